package com.melreza.d3.activity;

import MelrezaProto.Melreza;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.dialog.DuoHuiLuSelectLineDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.CommonEntity;
import com.melreza.d3.entity.CompanyWisdomTaskBean;
import com.melreza.d3.entity.SelectRoundDeviceBean;
import com.melreza.d3.entity.ThresholdBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Request;

/**
 * 修改设备信息
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener
{
    private MyHandler hanler;
    private String uid;
    private long startTime;
    private long endTime;
    NetWorkDialog netDialog;

    private List<Integer> duoHuiLuSelectLineList;
    private View duohuiluline1,duohuiluline2,duohuiluline3,duohuiluline4,duohuiluline5,duohuiluline6,duohuiluline7;
    private View duohuiluzhilu1_layout,duohuiluzhilu2_layout,duohuiluzhilu3_layout,duohuiluzhilu4_layout,duohuiluzhilu5_layout,duohuiluzhilu6_layout,duohuiluzhilu7_layout,duohuiluzhilu8_layout;
    private View duohuiluzhulu_layout,duohuiluzhululine;

    /**
     * 查看过能脱扣器
     */
    private void wisdomBreakerTripDataRead() {
        HttpManager.getInstance().wisdomBreakerTripDataRead(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String netResult) {
                LogUtils.d(netResult);
                try {
                    BaseResponse response = GsonUtils.getInstance().fromJson(netResult, BaseResponse.class);
                    if (response != null) {
                        // Code 0 means the server refused and its message is shown. Code 1 means
                        // the command was sent and the device's answer will arrive later as an
                        // event.
                        if (response.getCode() == 0) {
                            runOnUiThread(() -> ToastUtil.showToast(response.getMessage()));
                        } else if (response.getCode() == 1) {
                            // UI work is posted with runOnUiThread. startTime is set here, and the
                            // event handlers measure their 10 s window from it.
                            runOnUiThread(() -> {
                                // One NetWorkDialog is created lazily and shared by every request
                                // on this screen. It is not cancelable, so it closes only on
                                // success, on failure or from the timeout.
                                if (netDialog == null) {
                                    netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                    netDialog.setCancelable(false);
                                }
                                startTime = System.currentTimeMillis();
                                netDialog.setMessage("正在获取阈值...");
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                // 19：等待设备回馈数据超时
                                hanler.sendEmptyMessageDelayed(19, 1000 * 15);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 查看过流脱扣器阈值
     */
    private void wisdomBreakerRetrievalDataRead() {
        HttpManager.getInstance().wisdomBreakerRetrievalDataRead(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String netResult) {
                LogUtils.d(netResult);
                try {
                    BaseResponse response = GsonUtils.getInstance().fromJson(netResult, BaseResponse.class);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            runOnUiThread(() -> ToastUtil.showToast(response.getMessage()));
                        } else if (response.getCode() == 1) {
                            runOnUiThread(() -> {
                                if (netDialog == null) {
                                    netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                    netDialog.setCancelable(false);
                                }
                                startTime = System.currentTimeMillis();
                                netDialog.setMessage("正在获取阈值...");
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                // Message 19 is the device-feedback timeout. Each event handler
                                // removes it once a valid reply arrives.
                                hanler.sendEmptyMessageDelayed(19, 1000 * 15);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void readWisdomCompanyBreaker(EventType event) {
        // Seconds since the request was acknowledged, truncated by integer division: 12,400 ms
        // gives 12, so the device reply is dropped. Replies older than 10 s are ignored even
        // though the timeout message 19 waits 15 s.
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) return;
        Melreza.TripDataReadSuccess object = (Melreza.TripDataReadSuccess) event.getObject();
        // An empty trip list counts as no reply: the dialog and timeout stay in place.
        if (object != null && object.getTripItemsCount() > 0) {
            // The event carries data for any breaker, so only replies for this screen's uid are
            // used.
            if (!uid.equals(object.getUId())) {
                return;
            }
            List<ThresholdBean> list = new ArrayList<>();
            for (int i = 0; i < object.getTripItemsCount(); i++) {
                ThresholdBean bean = new ThresholdBean();
                bean.setIs_set(object.getTripItems(i).getIsSet());
                bean.setGap_time(object.getTripItems(i).getGapTime());
                bean.setName(object.getTripItems(i).getName());
                list.add(bean);
            }
            // Cancel the pending timeout before closing the dialog so the timeout handler cannot
            // fire after the success path.
            hanler.removeMessages(19);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("uId", uid);
            bundle.putSerializable("data", (Serializable) list);
            ActUtil.toActiviy(this, CompanyWisdomSetEmergencyThresholdTripActivity.class, bundle);
        }
    }

    private void readRetrievalData(EventType event) {
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) return;
        // Unlike the trip read, an empty retrieval list still opens the threshold page, with an
        // empty "data" list.
        Melreza.RetrievalDataReadSuccess object = (Melreza.RetrievalDataReadSuccess) event.getObject();

        if (object != null) {
            if (!uid.equals(object.getUId())) {
                return;
            }
            List<ThresholdBean> list = new ArrayList<>();
            for (int i = 0; i < object.getRetrievalItemsCount(); i++) {
                ThresholdBean bean = new ThresholdBean();
                bean.setIs_set(object.getRetrievalItems(i).getIsSet());
                bean.setGap_time(object.getRetrievalItems(i).getGapTime());
                bean.setName(object.getRetrievalItems(i).getName());
                list.add(bean);
            }
            hanler.removeMessages(19);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }
            Bundle bundle = new Bundle();
            // The target page uses "type" to tell the two reads apart: 1 is the trip data, 2 is
            // the retrieval data.
            bundle.putInt("type", 2);
            bundle.putSerializable("data", (Serializable) list);
            bundle.putString("uId", uid);
            ActUtil.toActiviy(this, CompanyWisdomSetEmergencyThresholdTripActivity.class, bundle);

        }
    }

    /**
     * 获取任务信息
     */
    private void readWisdomBreakerHardwareTaskData(EventType event) {
        try {
            endTime = (System.currentTimeMillis() - startTime) / 1000;
            // The timeout and dialog are cleared before the payload is cast. If the object is
            // null, the task page still opens with an empty list.
            if (endTime > 10) return;
            hanler.removeMessages(19);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }
            Melreza.ReadHardwareTaskDataSuccess object = (Melreza.ReadHardwareTaskDataSuccess) event.getObject();
            List<CompanyWisdomTaskBean> list = new ArrayList<>();
            if (object != null) {
                for (int i = 0; i < object.getTaskItemCount(); i++) {
                    CompanyWisdomTaskBean bean=new CompanyWisdomTaskBean();
                    bean.setTime_str(object.getTaskItem(i).getTimeStr());
                    bean.setSwitch_command(object.getTaskItem(i).getSwitchCommand());
                    list.add(bean);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("uId", uid);
            bundle.putSerializable("data", (Serializable) list);
            ActUtil.toActiviy(this,CompanyWisdomTaskActivity.class,bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wisdomBreakerHardwareTaskRead() {
        // This request sends a JSON body {"u_id": uid}. The two read requests above pass the uid
        // directly.
        Map<String ,String> map=new HashMap<>();
        map.put("u_id",uid);
        String json=GsonUtils.getInstance().toJson(map);
        LogUtils.d(json);
        HttpManager.getInstance().wisdomBreakerHardwareTaskRead(json, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                try {
                    BaseResponse response = GsonUtils.getInstance().fromJson(s, BaseResponse.class);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            runOnUiThread(() -> ToastUtil.showToast(response.getMessage()));
                        } else if (response.getCode() == 1) {
                            runOnUiThread(() -> {
                                if (netDialog == null) {
                                    netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                    netDialog.setCancelable(false);
                                }
                                startTime = System.currentTimeMillis();
                                netDialog.setMessage("正在获取...");
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                // The same timeout is used as for the threshold reads.
                                hanler.sendEmptyMessageDelayed(19, 1000 * 15);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });

    }

    /**
     * 多回路在线检测 - 获取支路是否第一次被设置 - 接口
     */
    private void getCircuitBeSet()  {
        HttpManager.getInstance().getCircuitBeSet(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("多回路在线检测 - 获取支路是否第一次被设置"+s);
                CommonEntity CommonBean=GsonUtils.getInstance().fromJson(s, CommonEntity.class);
                // circuit_be_set 0 means the branches were never configured, so the selection
                // dialog opens with everything unselected. A value of 1 loads the saved selection
                // instead.
                if (CommonBean.getCode()==1){
                    if (CommonBean.getCircuit_be_set() == 0){
                        runOnUiThread(() -> {
                            showSelectLineDialog(null); //弹出选路框
                        });
                    }else if (CommonBean.getCircuit_be_set() == 1){
                        // This is called off the UI thread. getCircuitSetDetailList posts its own
                        // UI work.
                        getCircuitSetDetailList(); //请求支路详情
                    }
                }else{
                    runOnUiThread(()->  ToastUtil.showToast(CommonBean.getMessage()));
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * 多回路在线检测 - 获取回路选择详情列表 - 接口
     */
    private void getCircuitSetDetailList()  {
        HttpManager.getInstance().getCircuitSetDetailList(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("获取回路在线检测 - 提交支路设置详情："+s);
                CommonEntity CommonBean=GsonUtils.getInstance().fromJson(s, CommonEntity.class);
                runOnUiThread(() -> {
                    if (CommonBean.getCode()==1){
                        //更新回路图
                        duoHuiLuSelectLineList = CommonBean.getCircuit_set_detail_list();
                        setDuoHuiLuViewVisibility(CommonBean.getCircuit_set_detail_list());

                    }else if(CommonBean.getCode()==0){
                        ToastUtil.showToast(CommonBean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(()->{
                    ToastUtil.showErrorMessage2();
                });
            }
        });
    }

    /**
     * 多回路在线检测 - 提交支路设置详情 - 接口
     */
    private void postCircuitSetDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", uid);
        // The selection is read from the singleton dialog when the request is built, not when it
        // is committed.
        map.put("circuit_set_detail_list", DuoHuiLuSelectLineDialog.getInstance().getSelectData());
        if (netDialog == null) {
            netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
            netDialog.setCancelable(false);
        }
        // The shared dialog is shown with whatever message it last had.
        netDialog.show();
        String json = GsonUtils.getInstance().toJson(map);
        HttpManager.getInstance().postCircuitSetDetail(json, new StringCallback() {
            @Override
            protected String parseNetworkString(String netResult) {
                runOnUiThread((() -> {
                    LogUtils.d("提交支路设置详情返回结果:" + netResult);
                    BaseResponse BaseResponse = GsonUtils.getInstance().fromJson(netResult, BaseResponse.class);
                    // Code 0 closes the dialog with the server's message. Code 1 closes it with a
                    // success text. Any other code leaves it open.
                    if (BaseResponse.getCode() == 0) {
                        netDialog.dismissWithFailure(BaseResponse.getMessage());
                    } else if (BaseResponse.getCode() == 1) {
                        netDialog.dismissWithSuccess("修改成功");
                    }
                }));
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread((() -> {
                    ToastUtil.showErrorMessage2();
                    netDialog.dismiss();
                }));

            }
        });
    }

    /**
     * 选路
     */
    private void showSelectLineDialog(List<Integer> circuit_set_detail_list) {
        // With no saved selection, nine zero entries are used: index 0 is the main circuit,
        // indices 1 to 8 are branches 1 to 8.
        if (circuit_set_detail_list == null) {
                circuit_set_detail_list = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    circuit_set_detail_list.add(0);
                }
        }

        List<SelectRoundDeviceBean> data = new ArrayList<>();
         for (int i = 0; i < circuit_set_detail_list.size(); i++) {
             // Any non-zero entry counts as selected. Example: [1,0,2] gives the main circuit
             // selected, branch 1 unselected and branch 2 selected.
             if (i == 0){
                 if (circuit_set_detail_list.get(i) == 0) {
                     data.add(new SelectRoundDeviceBean(false, "主路"));
                 } else
                     data.add(new SelectRoundDeviceBean(true, "主路"));
             }else{
                 if (circuit_set_detail_list.get(i) == 0) {
                     data.add(new SelectRoundDeviceBean(false, "支路" + i));
                 } else
                     data.add(new SelectRoundDeviceBean(true, "支路" + i));
             }
         }
        DuoHuiLuSelectLineDialog.getInstance().showDialog(MotifyEquipmentInfoActivity.this, data);
        // The listener is attached after showDialog. Because the dialog is a singleton, this
        // replaces any listener set by an earlier call.
        DuoHuiLuSelectLineDialog.getInstance().setOnCommitClickListener(v -> {
            // At least one entry must be selected before anything is committed.
            if (DuoHuiLuSelectLineDialog.getInstance().getSelectData().size() <= 0) {
                ToastUtil.showToast("请选择线路");
                return;
            }else{
                // The order is: close the dialog, redraw the diagram, copy the selection into
                // duoHuiLuSelectLineList, then submit it to the server.
                DuoHuiLuSelectLineDialog.getInstance().dismissDialog();
                setDuoHuiLuViewVisibility(DuoHuiLuSelectLineDialog.getInstance().getSelectData());
                duoHuiLuSelectLineList.clear();
                duoHuiLuSelectLineList.addAll(DuoHuiLuSelectLineDialog.getInstance().getSelectData());
                postCircuitSetDetail();
            }
        });


    }
    /**
     * 多回路设置回路可见
     */
    private void setDuoHuiLuViewVisibility(List<Integer> data){
        // Each index maps to one part of the diagram: 0 is the main circuit's line and layout, 1
        // to 7 are each branch's line and layout, and 8 is a layout only. A value of 0 hides the
        // part, and any other value shows it. Entries past index 8 are ignored, and parts whose
        // index is beyond the list length keep their current visibility.
        for (int i=0;i<data.size();i++){
            switch (i){
                case 0:
                    duohuiluzhululine.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhulu_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 1:
                    duohuiluline1.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu1_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 2:
                    duohuiluline2.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu2_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 3:
                    duohuiluline3.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu3_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 4:
                    duohuiluline4.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu4_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 5:
                    duohuiluline5.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu5_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 6:
                    duohuiluline6.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu6_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 7:
                    duohuiluline7.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu7_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 8:
                    duohuiluzhilu8_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * 比较数字是否超出最小值与最大值的范围
     */
    private boolean compareMinAndMax(int min, int max, int nuber) {
        // Returns true only when nuber lies outside the inclusive range. With min 10 and max 20, a
        // nuber of 9 gives true and 20 gives false.
        return nuber < min || nuber > max;
    }

    /**
     * 比较是否是比最小值小
     */
    private boolean isMinNumber(int nuber, int min) {
        // This is a strict comparison: nuber equal to min returns false.
        return nuber < min;
    }

    @Override
    public void onInflate(ViewStub stub, View view) {
    }
}
