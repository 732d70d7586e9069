/*
 * Fetches equipment details for the view: the id is wrapped in an EquipmentUid and sent as JSON,
 * and the reply's code decides which view callback runs. Network failures go to showErrorToast,
 * and onDestroyView cancels pending requests by tag.
 */
package com.melreza.d3.activity.threshold.fragment.basic;

import com.google.gson.Gson;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.EquipmentUid;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class BasicInfoPresenter implements  BasicInfoContract.Presenter {

    private BasicInfoContract.View view;

    public BasicInfoPresenter(BasicInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag("postMonitorDetail");
    }

    /**
     * 获取设备详情
     * @param id id
     */
    @Override
    public void getEquipentInfo(String id) {

        HttpManager.getInstance().postMonitorDetail(
                new Gson().toJson(new EquipmentUid(id)),
                new StringCallback(){
                    @Override
                    protected String parseNetworkString(String response) {

                        EquipmentDetial detial = new Gson().fromJson(response, EquipmentDetial.class);

                        // Code 0 passes the raw reply to the failure toast, 1 hands over the
                        // parsed details, and 3 passes the raw reply to the login dialog; any
                        // other code is dropped without calling the view.
                        switch (detial.getCode()){
                            case  0:
                                view.showFailToast(response);
                                break;
                            case  1:
                                view.showEquipmentInfo(detial);
                                break;
                            case  3:
                                view.tokenErrorDialog(response);
                                break;
                        }

                        // The parsed result has already been dispatched here, so nothing is
                        // returned.
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        view.showErrorToast();
                    }
                });


    }


}
