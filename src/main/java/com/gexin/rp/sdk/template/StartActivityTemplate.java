/*
 * Builds a notification push whose handling opens an Android intent. getActionChain returns a
 * fixed list of linked steps, with the notify style's own step placed inside it. The accepted
 * intent becomes the uri of the step that starts the activity. setStyle must be called before
 * getActionChain runs.
 */
package com.gexin.rp.sdk.template;

import com.gexin.rp.sdk.base.em.PushType;
import com.gexin.rp.sdk.dto.GtReq;
import com.gexin.rp.sdk.template.style.AbstractNotifyStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StartActivityTemplate extends AbstractTemplate{
	private String intent;                        // 打开activity地址
	private String transmissionContent;           // 透传内容
	/**
	 * Matches only strings that start with "intent:#Intent;" and end with ";end". Because both
	 * ends are anchored, a match found by find() covers the whole value, e.g.
	 * "intent:#Intent;action=view;end".
	 */
	private Pattern pattern = Pattern.compile("^(intent:#Intent;).*(;end)$");
	private AbstractNotifyStyle style = null;
	
	@Override
	protected List<GtReq.ActionChain> getActionChain() {
		List<GtReq.ActionChain> actionChains = new ArrayList<GtReq.ActionChain>();
		
		GtReq.ActionChain actionChain1 = GtReq.ActionChain.newBuilder()
				.setActionId(1)
				.setType(GtReq.ActionChain.Type.Goto)
				.setNext(10000)
				.build();

		// Uses the style set through setStyle; with no style this line throws
		// NullPointerException.
		GtReq.ActionChain getActionChain = style.getActionChain();

		GtReq.ActionChain actionChain3 = GtReq.ActionChain.newBuilder()
				.setActionId(10010)
				.setType(GtReq.ActionChain.Type.Goto)
				.setNext(11220)
				.build();

		GtReq.ActionChain actionChain4 = GtReq.ActionChain.newBuilder()
				.setActionId(11220)
				.setType(GtReq.ActionChain.Type.mmsinbox2)
				.setStype("startmyactivity")
				.addField(GtReq.InnerFiled.newBuilder() .setKey("uri").setVal(getIntent())
				.setType(GtReq.InnerFiled.Type.str).build())
				.addField(GtReq.InnerFiled.newBuilder().setKey("do_failed") .setVal("100")
				.setType(GtReq.InnerFiled.Type.str) .build()).setNext(100)
				.build();


		GtReq.ActionChain actionChain5 = GtReq.ActionChain.newBuilder() .setActionId(100)
				.setType(GtReq.ActionChain.Type.eoa)
				.build(); // 结束
		

		// Step ids chain together: 1 jumps to 10000, 10010 jumps to 11220, and 11220 goes on to
		// the end step 100, with do_failed also pointing there.
		actionChains.add(actionChain1);
		actionChains.add(getActionChain);
		actionChains.add(actionChain3);
		actionChains.add(actionChain4);
		actionChains.add(actionChain5);
		return actionChains;
	}
	
	private String getIntent() {
		return intent == null ? "" : intent;
	}
	
	@Override
	public String getTransmissionContent() {
		return transmissionContent;
	}
	
	@Override
	public String getPushType() {
		return PushType.NotifyMsg.toString();
	}
	
	public void setTransmissionContent(String transmissionContent) {
		this.transmissionContent = transmissionContent;
	}
	
	public void setStyle(AbstractNotifyStyle style) {
		this.style = style;
	}
	
	/**
	 * 设置打开程序地址
	 * @param intent
	 * @return true：设置intent成功,  false：intent不合法
	 */
	public boolean setIntent(String intent) {
		// A null argument throws at length(). A rejected value returns false and keeps any earlier
		// intent, e.g. a valid pattern of 1001 characters.
		if (intent.length() <= 1000 && pattern.matcher(intent).find()) {
			this.intent = intent;
			return true;
		}
		return false;
	} 
}
