package com.melreza.d3.activity.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.UpdateVersion;
import com.melreza.d3.entity.UserLoginInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Login with phone number, password and SMS code (the login.LoginActivity screen): sends the
 * requests through HttpManager and tells the view the outcome, always on the main thread.
 * After onDetach the view is told nothing more.
 */
public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Sets up the login form and checks for a newer app version.
     */
    @Override
    public void start() {
        view.showLoginView();
        checkAppVersion();
    }

    /**
     * Asks for the newest app version; the view gets the parsed reply, or null when the request
     * failed or the reply could not be read.
     */
    @Override
    public void checkAppVersion() {
        HttpManager.getInstance().checkAppVersion(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                UpdateVersion update = parse(response, UpdateVersion.class);
                onView(v -> v.checkAppVersionResult(update));
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                onView(v -> v.checkAppVersionResult(null));
            }
        });
    }

    /**
     * Sends the SMS code to the phone number in json ({"phone_number": ...}). Code 1 starts the
     * view's count down; every reply's message is shown.
     */
    @Override
    public void getLoginValidate(String json) {
        HttpManager.getInstance().getLoginValidate(json, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                PassBean bean = parse(response, PassBean.class);
                onView(v -> {
                    if (bean == null) {
                        v.loginError();
                        return;
                    }
                    if (bean.getCode() == 1) {
                        v.startTime();
                    }
                    v.showToast(bean.getMessage());
                });
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                onView(LoginContract.View::loginError);
            }
        });
    }

    /**
     * Logs in. Code 1 stores the user (nickname, token, phone number, head picture, admin level)
     * as signed in and opens the home screen; code 4 stores the token and asks for a new
     * password; any other code shows the server's message.
     */
    @Override
    public void login(String identifying_code, String username, String password) {
        if (TextUtils.isEmpty(username)) {
            view.showUsernameError();
            view.setBtnEnable(true);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showPasswordError();
            view.setBtnEnable(true);
            return;
        }
        view.createDialog();
        HttpManager.getInstance().httpLogin(identifying_code, username, password, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                UserLoginInfo info = parse(response.body().string(), UserLoginInfo.class);
                if (info != null && info.code == 1 && info.user != null) {
                    ShareUtils.setLoginData(info.user.nickname, info.token, username, info.user.headpic);
                    ShareUtils.setUnitId(info.user.unit_id);
                    ShareUtils.setLoginCreate("LOGIN");
                    ShareUtils.setNichen(info.user.nickname);
                    ShareUtils.setUseradmin(String.valueOf(info.user.user_admin));
                    ShareUtils.setLogin("login_in");
                    ShareUtils.putBoolean("is_Login_DianDD", true);
                    ShareUtils.putBoolean("is_login_wisdom", false);
                } else if (info != null && info.code == 4) {
                    ShareUtils.setLoginDataToken(info.token);
                }
                onView(v -> {
                    v.dismissDialog();
                    v.setBtnEnable(true);
                    if (info == null) {
                        v.loginError();
                    } else if (info.code == 1 && info.user != null) {
                        loginRongyun(info.user.rc_token);
                        v.loginSuccess();
                    } else if (info.code == 4) {
                        v.loginChangePassword(username, info.message);
                    } else {
                        v.loginFail(info.message);
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                onView(v -> {
                    v.dismissDialog();
                    v.setBtnEnable(true);
                    v.loginError();
                });
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Stops the requests still on the way and forgets the view.
     */
    @Override
    public void onDetach() {
        OkHttpUtils.getInstance().cancelTag(HttpManager.HTTP_LOGIN);
        OkHttpUtils.getInstance().cancelTag("getLoginValidate");
        OkHttpUtils.getInstance().cancelTag("checkAppVersion");
        view = null;
    }

    /**
     * Keeps the chat token the login returned (ShareUtils rc_tock), as the other logins do; an
     * empty token is reported to the view.
     */
    @Override
    public void loginRongyun(String token) {
        if (TextUtils.isEmpty(token)) {
            onView(LoginContract.View::loginRongyunTokenError);
            return;
        }
        ShareUtils.setRc_tock(token);
    }

    private interface ViewTask {
        void run(LoginContract.View view);
    }

    private void onView(ViewTask task) {
        UiUtils.runOnUiThread(() -> {
            LoginContract.View v = view;
            if (v != null) {
                task.run(v);
            }
        });
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
