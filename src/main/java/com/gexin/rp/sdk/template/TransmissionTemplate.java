/*
 * Builds a pass-through push whose steps jump straight to an app-start step and then to the end
 * step. The stored content is returned as the transmission payload, and the push type is reported
 * as a transmission message.
 */
package com.gexin.rp.sdk.template;

import com.gexin.rp.sdk.base.em.PushType;
import com.gexin.rp.sdk.dto.GtReq;

import java.util.ArrayList;
import java.util.List;

public class TransmissionTemplate extends AbstractTemplate{
	 
    private int transmissionType;       // 透传消息类型
	private String transmissionContent; // 透传内容
	
	@Override
	protected List<GtReq.ActionChain> getActionChain() {
		List<GtReq.ActionChain> actionChains = new ArrayList<GtReq.ActionChain>();
		
	
			GtReq.ActionChain actionChain1 = GtReq.ActionChain.newBuilder()
					.setActionId(1)
					.setType(GtReq.ActionChain.Type.Goto)
					.setNext(10030)
					.build();
			
			GtReq.AppStartUp appStartUp = GtReq.AppStartUp.newBuilder()
					.setAndroid("")
					.setSymbia("")
					.setIos("")
					.build();
			
			// Autostart is true only when transmissionType is exactly 1; any other value,
			// including the unset default 0, gives false. Both the failure and the success paths
			// lead to step 100.
			GtReq.ActionChain actionChain2 = GtReq.ActionChain.newBuilder()
					.setActionId(10030)
					.setType(GtReq.ActionChain.Type.startapp)
					.setAppid("")
					.setAutostart(1 == transmissionType)
					.setAppstartupid(appStartUp)
					.setFailedAction(100)
					.setNext(100)
					.build();
			
			GtReq.ActionChain actionChain4 = GtReq.ActionChain.newBuilder()
					.setActionId(100)
					.setType(GtReq.ActionChain.Type.eoa)
					.build();
			

			// The order is entry step 1, app-start step 10030, then end step 100; the ids, not the
			// list positions, carry the jumps.
			actionChains.add(actionChain1);
			actionChains.add(actionChain2);
			actionChains.add(actionChain4);

		
		return actionChains;
	}
	
	@Override
	public String getTransmissionContent() {
		return transmissionContent;
	}
	
	@Override
	public String getPushType() {
		return PushType.TransmissionMsg.toString();
	}
	
	public void setTransmissionType(int transmissionType) {
		this.transmissionType = transmissionType;
	}
	
	public void setTransmissionContent(String transmissionContent) {
		this.transmissionContent = transmissionContent;
	}
}
