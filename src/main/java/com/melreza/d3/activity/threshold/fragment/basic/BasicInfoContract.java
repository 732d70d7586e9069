package com.melreza.d3.activity.threshold.fragment.basic;

import com.melreza.d3.entity.EquipmentDetial;

/**
 * Contract between BasicInfoFragment and BasicInfoPresenter.
 */
public interface BasicInfoContract {

    interface View {

        /**
         * 失败弹出框
         * @param error false 原因
         */
        void showFailToast(String error);

        /**
         * 当token 失效并重新登录
         * @param error error 信息
         */
        void tokenErrorDialog(String error);

        /**
         * 联网失败， 提示
         */
        void showErrorToast();

        /**
         * Called when the detail response carries code 1.
         */
        void showEquipmentInfo(EquipmentDetial detial);

    }


    interface Presenter {

        /**
         * view 销毁 调用
         */
        void onDestroyView();

        /**
         * 获取设备详情
         * @param id id
         */
        void getEquipentInfo(String id);

    }


}
