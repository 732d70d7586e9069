/*
 * Declares the two sides of the login screen: the view shows input errors, dialogs and results,
 * while the presenter runs version checks, code requests and login.
 */
package com.melreza.d3.activity.login;

import com.melreza.d3.activity.base.BasePresenter;
import com.melreza.d3.activity.base.BaseView;
import com.melreza.d3.entity.UpdateVersion;

/**
 * 登录
 */

public interface LoginContract {

    /**
     * Implemented by LoginFragment; the presenter calls these to push each outcome back to the
     * screen.
     */
    interface View extends BaseView<Presenter> {

        //吐司
        void showToast(String message);

        //显示登录视图
        void showLoginView();

        //密码
        void showPasswordError();


        //用户名
        void showUsernameError();

        //创建dialog
        void createDialog();

        //dismiss dialog
        void dismissDialog();

        //登录错误
        void loginError();

        //登录成功
        void loginSuccess();

        //登录成功修改密码
        void loginChangePassword(String phone, String message);

        //登录失败
        void loginFail(String message);

        //按钮设置可点击状态
        void setBtnEnable(boolean isEnable);

        //验证码发送成功，开始倒计时
        void startTime();

        //检查版本更新
        void checkAppVersionResult(UpdateVersion updateVersion);

        //融云登录token无效
        void loginRongyunTokenError();

        //融云登陆失败
        void loginRongyunFail();

    }

    /**
     * Called by the fragment: login takes the code first, then username and password, and
     * getLoginValidate takes the phone number already serialized as JSON.
     */
    interface Presenter extends BasePresenter {

        //启动检验更新
        void checkAppVersion();

        //发送验证码
        void getLoginValidate(String json);

        //登录
        void login(String identifying_code, String username, String password);

        //fragment失活
        void onDetach();

        //自己开发的注册方式登录成功后请求融云token进行登录

        void loginRongyun(String token);
    }
}
