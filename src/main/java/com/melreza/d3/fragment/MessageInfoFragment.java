/*
 * Shows the message screen: a pager with radio-button tabs and a changer button that, on the first
 * page, opens an action sheet for ignoring unread messages in bulk. The root view is inflated once
 * and reused. Each onCreateView binds it, registers on EventBus and rebuilds the pager, and
 * onDestroyView undoes the binding and the registration. Ignoring runs from showDialog, optionally
 * through selectorReadMessage, to clearMessage. That path gathers session ids from the local chat
 * list and posts them with a type code to the server. On success it updates the local database and
 * posts EventBus events so other screens refresh.
 */
package com.melreza.d3.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.MessageInfoPagerAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.SelectorDialog;
import com.melreza.d3.dialog.ShowChangerdiscussionPop;
import com.melreza.d3.entity.MultiReadMessage;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.net.event.MsgEvent;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息界面
 */
public class MessageInfoFragment extends BaseFragment implements View.OnClickListener , ViewPager.OnPageChangeListener{


    /**
     * Fields filled by ButterKnife; they are usable only between bind in onCreateView and unbind
     * in onDestroyView, which sets them back to null.
     */
    @Bind(R.id.rb_equipment_info)
    RadioButton rbEquipmentInfo;
    @Bind(R.id.rb_chat_info)
    RadioButton rbChatInfo;
    @Bind(R.id.vp_info)
    NoScrollViewPager vpInfo;
    /**
     * Kept across view recreation, so the same view instance is returned each time the fragment's
     * view is rebuilt.
     */
    private View mView;
    private MessageInfoPagerAdapter mAdapter;
    /**
     * Holds only the equipment-info fragment, which becomes page 0 of the pager.
     */
    ArrayList<Fragment> mListFragment = null;
    private MainEquipmentInfoFragment mainEquipmentInfoFragment;
    @Bind(R.id.iv_changer)
    ImageButton iv_changer;
    @Bind(R.id.iv_red)
    ImageView iv_red;
    private ShowChangerdiscussionPop pop;
    /**
     * Time of the last counted tap on the equipment tab; a second tap within 1000 ms of it counts
     * as a double click.
     */
    long clickTime;
    /**
     * Type codes sent to the server and passed to the local database update; every type except
     * TYPE_NORMAL_INFO also triggers REFRESH_MAIN_PAGE after success.
     */
    private static final int TYPE_ALARM_INFO = 1;//忽略重要报警 type1
    private static final int TYPE_NORMAL_INFO = 2;//忽略次要消息 type2
    private static final int TYPE_ALL_INFO = 3;// 全部忽略 是针对重要信息，会弹框选择报警消息忽略 type3
    private static final int TYPE_SERIOUS_INFO = 4;// 忽略严重报警 即 type4  这里指的是火苗信息

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent the first time only; later calls reuse the existing view.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_message_info, null);
        }

        // A view can have only one parent, so the reused view is detached from the container it
        // was attached to last time before it is returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null)
            parent.removeView(mView);

        Util.setSystemBar(getActivity());
        // Binding must happen before initDatas, which uses vpInfo and iv_red. The EventBus
        // registration is paired with the unregister in onDestroyView, so each view lifetime
        // registers exactly once.
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        initDatas();
        return mView;
    }

    /**
     * Builds a new page list and adapter each time the view is created, while the popup is created
     * only once per fragment instance. The child fragment manager ties the page fragments to this
     * fragment.
     */
    private void initDatas() {
        if (pop == null) {
            pop = new ShowChangerdiscussionPop(getActivity());
        }

        // Starting the clock now means a tap on the equipment tab within the first second after
        // setup is already treated as a double click.
        clickTime = System.currentTimeMillis();
        mListFragment = new ArrayList<>();
        mainEquipmentInfoFragment = new MainEquipmentInfoFragment();
        mListFragment.add(mainEquipmentInfoFragment);
        mAdapter = new MessageInfoPagerAdapter(getChildFragmentManager(), mListFragment);
        vpInfo.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching pages does not
        // destroy them.
        vpInfo.setOffscreenPageLimit(2);
        vpInfo.setOnPageChangeListener(this);
        setRedPointVisible();
    }

    /**
     * 收到小红点刷新事件时更新小红点
     */
    public void onEventMainThread(EventType eventType) {
        // The method name follows greenrobot EventBus's convention for delivery on the main
        // thread. Only the red-point refresh event is handled; every other event type is ignored.
        switch (eventType) {
            case  RFRESH_FRAGMENT1_RED_POINT:
                setRedPointVisible();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏小红点
     */
    public void setRedPointVisible(){
        // Hides the dot unconditionally; nothing in this file makes it visible again.
        iv_red.setVisibility(View.GONE);

    }

    /**
     * 取消提醒
     */
    private void showDialog(){
        // Read once when the sheet is built, so each item acts on the chat list as it was when the
        // sheet opened.
        final List<MsgList> allChatList = DBInterface.instance().getAllChatList();
        // Created once per showDialog call and filled by whichever per-category item is tapped.
        ArrayList<String >list = new ArrayList<>();
        new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("批量操作", ActionSheetDialog.SheetItemColor.Gray,null)
                .addSheetItem("全部忽略", ActionSheetDialog.SheetItemColor.Red, which -> {

                    if (allChatList == null) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    // A session with alarm or serious counts goes to the alarm list, and one with
                    // normal or slight counts goes to the normal list. A session can land in both:
                    // alarm 2 and normal 1 puts its id in each list.
                    ArrayList<String> mAlarmlist = new ArrayList<>();
                    ArrayList<String>mNormallist = new ArrayList<>();
                    for (MsgList chatInfo : allChatList) {
                        if (chatInfo.getAlarm_messages_count()>0||chatInfo.getSerious_alarm_count()>0){
                            mAlarmlist.add(chatInfo.getS_Id());
                        }

                        if (chatInfo.getNormal_messages_count()>0||chatInfo.getSlight_alarms_count()>0){
                            mNormallist.add(chatInfo.getS_Id());
                        }
                    }

                    if (mAlarmlist.size() == 0&&mNormallist.size()==0) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                     // When alarm sessions exist, the user picks which of them to ignore, and the
                     // normal list is carried along to be cleared afterwards. Otherwise the normal
                     // sessions are cleared at once, with the toast shown.
                     if (mAlarmlist.size()>0){
                         selectorReadMessage(mNormallist,mAlarmlist,TYPE_ALL_INFO);
                     }else {
                         clearMessage(null,mNormallist,TYPE_NORMAL_INFO,true);//当报警消息为0的时候，直接去清空次要消息
                     }
                         
                })
                .addSheetItem("忽略次要报警消息(红点)", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    if (allChatList == null) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    // Slight alarms and normal messages together form the red-dot category.
                    for (MsgList chatInfo : allChatList) {
                        if (chatInfo.getSlight_alarms_count()>0||chatInfo.getNormal_messages_count()>0){
                            list.add(chatInfo.getS_Id());
                        }
                    }
                    if (list.size() == 0) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    clearMessage(null,list,TYPE_NORMAL_INFO);
                })
                .addSheetItem("忽略重要报警消息(数字)", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    // list2 collects sessions with normal messages; they are cleared silently
                    // before the alarm sessions go to the selector.
                    ArrayList<String>list2 = new ArrayList<>();
                    if (allChatList == null) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    for (MsgList chatInfo : allChatList) {
                        if (chatInfo.getAlarm_messages_count()>0){
                            list.add(chatInfo.getS_Id());
                        }
                        if (chatInfo.getNormal_messages_count()>0){
                            list2.add(chatInfo.getS_Id());
                        }
                    }

                    if (list.size() == 0) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    if (list2.size() > 0) {
                        clearMessage(null,list2,TYPE_NORMAL_INFO,false);
                    }
                    // No normal list is passed here, so cancelling the selector clears nothing
                    // further.
                    selectorReadMessage(null,list,TYPE_ALARM_INFO);
                })
                .addSheetItem("忽略严重报警消息(火苗)", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    if (allChatList == null) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    for (MsgList chatInfo : allChatList) {
                        // Only the serious-alarm count decides membership in this category.
                        if (chatInfo.getSerious_alarm_count()>0){
                            list.add(chatInfo.getS_Id());
                        }
                    }
                    if (list.size() == 0) {
                        ToastUtil.showToast("消息为空");
                        return;
                    }
                    selectorReadMessage(null,list,TYPE_SERIOUS_INFO);

                }).show();
    }


     /**
     * 选择性忽略消息
     */
    private  void selectorReadMessage( final  ArrayList <String> normalList,final  ArrayList <String> alarmList,final int type){
        // The dialog lists the alarm sessions; its callback receives the subset the user ticked,
        // and the type decides which request is sent.
        final SelectorDialog selectorDialog = new SelectorDialog(getActivity(), alarmList,type);
        selectorDialog.setOnSelectorMessageListener(new SelectorDialog.SelectorMessageListener() {
            @Override
            public void selectListener(ArrayList<String> list) {

                // For "ignore all", two requests go out: the chosen alarm sessions with type 3,
                // then the normal sessions with type 2 and no toast.
                if (type ==TYPE_ALL_INFO){

                    if (list.size()>0){
                        clearMessage(normalList,list,TYPE_ALL_INFO); // 这个list是选中的报警消息 normalList 是要清空的次要消息
                        clearMessage(null,normalList,TYPE_NORMAL_INFO,false);//清空，即忽略次要非严重消息
                        selectorDialog.dismiss();

                    }else {
                        // An empty selection keeps the dialog open and only shows a toast.
                        ToastUtil.showToast("尚未选中报警消息!");
                    }

                }else if (type ==TYPE_ALARM_INFO){
                    if (list.size()>0){
                        clearMessage(null,list,TYPE_ALARM_INFO);
                        selectorDialog.dismiss();
                    }else {
                        ToastUtil.showToast("尚未选中报警消息!");
                    }

                }else if(type ==TYPE_SERIOUS_INFO){
                    if (list.size()>0){
                        clearMessage(null,list,TYPE_SERIOUS_INFO);
                        selectorDialog.dismiss();
                    }else {
                        ToastUtil.showToast("尚未选中报警消息!");
                    }
                }

            }

            @Override
            public void disimissDialog() {
                  // 如果选择性弹窗取消掉 则将其他消息也全部忽略
               if(type==TYPE_ALL_INFO&&normalList!=null&&normalList.size()!=0){
                 // Cancelling the "ignore all" selector still clears the normal sessions gathered
                 // earlier, as long as there are any.
                 clearMessage(null,normalList,TYPE_NORMAL_INFO,false);//清空，即忽略非火苗消息
               }
            }
        });
    }


     /** 请求忽略消息接口
      * @param normalList  在弹框显示时专用，非弹框可传null
     */
    private void clearMessage (final ArrayList<String> normalList, final ArrayList<String> alarmList, final int messageType){
        // The request list leaves out normalList when the type is TYPE_ALL_INFO, but the database
        // update below still receives it. Example: normal [a], alarm [b], type 3 sends [b], yet
        // the update gets both lists.
        ArrayList<String> list = new ArrayList<>();

        if (normalList!=null&&messageType!=TYPE_ALL_INFO){
            list.addAll(normalList);//弹框时用于清空消息且非忽略全部消息
        }

        if (alarmList!=null){
            list.addAll(alarmList);
        }

        // The body is the Gson JSON of the id list and type, sent with the login token as a
        // header.
        MultiReadMessage message = new MultiReadMessage(list, messageType);
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://msg.example/api/v3650/multi-read-message")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(message))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // This callback runs off the main thread, so the body is read here and all
                        // parsing and UI work is posted to the UI thread.
                        final String s = response.body().string();

                        Activity activity = getActivity();
                        // When the fragment is detached, the response is dropped: no toast, no
                        // database update and no events.
                        if (activity == null) {
                            return null;
                        }
                        activity.runOnUiThread(() -> {
                            ParserWeb web = new Gson().fromJson(s, ParserWeb.class);
                            // Code 1 shows the message, updates the database and posts refresh
                            // events. Code 0 only shows the message, code 3 opens the login dialog
                            // with the raw body, and any other code does nothing.
                            if (web.getCode()==1){
                                ToastUtil.showToast(web.getMessage());
                                DBInterface.instance().updataChatListEmptyMesage(normalList,alarmList,messageType);
                                EventBus.getDefault().post(new MsgEvent("", null, 7));
                                if (messageType!=TYPE_NORMAL_INFO){ // 非次要消息时通知刷新主页
                                    EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE);
                                }
                            }else if (web.getCode()==0) {
                                ToastUtil.showToast(web.getMessage());
                            }else if (web.getCode()==3) {
                                DialogUtils.showLoginDialog(getActivity(), s);
                            }
                        });

                        // Returning null means onResponse gets null, and it does nothing anyway.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The error toast is shown only while the fragment is attached; the error
                        // is always logged.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                        }
                        Log.e(TAG, "error  clearMessage" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }


    /**
     *
     * @param normalList  在弹框时用于清空非火苗消息，不弹框时可传null
     * @param showToast 是否吐司提示
     */
    private void clearMessage (final ArrayList<String> normalList, final ArrayList<String> alarmList, final int messageType,final boolean showToast){
        // Unlike the three-argument version, this one always includes normalList in the request,
        // shows the success toast only when showToast is true, and ignores code 0 silently.
        ArrayList<String> list = new ArrayList<>();
        if (normalList!=null){
            list.addAll(normalList);//弹框时用于清空消息
        }

        if (alarmList!=null){
            list.addAll(alarmList);
        }

        MultiReadMessage message = new MultiReadMessage(list, messageType);
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://msg.example/api/v3650/multi-read-message")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(message))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String s = response.body().string();

                        Activity activity = getActivity();
                        if (activity == null) {
                            return null;
                        }
                        activity.runOnUiThread(() -> {
                            ParserWeb web = new Gson().fromJson(s, ParserWeb.class);
                            if (web.getCode()==1){
                                if (showToast){
                                    ToastUtil.showToast(web.getMessage());
                                }

                                // The database update gets the two lists exactly as passed,
                                // alongside the type.
                                DBInterface.instance().updataChatListEmptyMesage(normalList,alarmList,messageType);
                                EventBus.getDefault().post(new MsgEvent("", null, 7));
                                // Success with a normal-only type refreshes the message list but
                                // not the main page.
                                if (messageType!=TYPE_NORMAL_INFO){ // 非次要消息时通知刷新主页
                                    EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE);
                                }
                            }else if (web.getCode()==0) {
                            }else if (web.getCode()==3) {
                                DialogUtils.showLoginDialog(getActivity(), s);
                           }
                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                        }
                        Log.e(TAG, "error  clearMessage" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onCreateView did: view fields become null and the EventBus registration
        // ends, so a later onCreateView can register again.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rb_equipment_info, R.id.rb_chat_info,R.id.iv_changer})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_equipment_info:
                // On page 0, a tap more than 1000 ms after clickTime only resets it, and a quicker
                // tap posts the double-click event without resetting it. With clickTime 5000, a
                // tap at 5600 posts the event, and a tap at 6200 resets clickTime to 6200.
                if (vpInfo.getCurrentItem()==0){
                    if ((System.currentTimeMillis()-clickTime)>1000){
                        clickTime = System.currentTimeMillis();
                    }else {
                        EventBus.getDefault().post(EventType.SEND_EQUIPMENT_DOUBLE_CLICK);
                    }
                }else {
                    vpInfo.setCurrentItem(0);
                }
                break;
            case R.id.rb_chat_info:
                vpInfo.setCurrentItem(1);
                break;

            case R.id.iv_changer:
                // On page 0 the button opens the ignore sheet, but only when a network connection
                // is detected. On other pages it shows the popup anchored to the button, unless it
                // is already showing.
                if (vpInfo.getCurrentItem()==0){
                    if (new ConnectionDetector(getActivity()).isConnectingToInternet()){
                        showDialog();
                    }else {
                        ToastUtil.showToast("当前网络不佳,无法清空消息!");
                    }

                }else {
                    if (!pop.isShowing()) {
                        pop.show(iv_changer);
                    }
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the button icon and the checked tab in step with the page; any position other than
        // 0 is treated as the chat page.
        if (position==0){
            iv_changer.setImageResource(R.drawable.iv_selector_message);
            rbEquipmentInfo.setChecked(true);
        }else {
            iv_changer.setImageResource(R.drawable.add_discussion);
            rbChatInfo.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
