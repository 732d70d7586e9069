/*
 * Logs the user out. It clears the local database tables, device info, login id and token, and
 * stored flags, broadcasts LOGIN_OUT on EventBus, stops the TCP connection, closes the database
 * and turns off push. Then it opens either the login host screen or the start screen. The Activity
 * and Context forms of exitlogin take the login-screen route, and the form with a boolean always
 * passes false to exit and takes the start-screen route.
 */
package com.melreza.d3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.StartActivity;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.net.config.NetWorkConsts;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.event.LoginEvent;
import com.melreza.d3.net.manager.IMDeviceInfoManager;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

public class ExitUtil {

  public static void exitlogin(Activity activity) {
    // The cast selects the Context overload rather than calling this method again.
    exitlogin((Context) activity);
  }


	public static void exitlogin(Context context) {
		exit(context, true);
	}

	public static void exitlogin(Context context, boolean cancelPost) {
		exit(context, false);
	}

	/**
	 * When flag is true, context is cast to Activity, so that route requires an Activity. It
	 * finishes the activity and opens LoginHostActivity as a fresh task. When flag is false, every
	 * BaseActivity is killed and StartActivity is started in a new task.
	 */
	public static void exit(Context context, boolean flag) {
		ShareUtils.setFirstLogin(false);
		DBInterface.instance().emptyTable();
		DBInterface.instance().emptyMsgListTable();
		DBInterface.instance().equipmentChatListDao().deleteAll();
		IMDeviceInfoManager.instance().clear();

		DBInterface.instance().deleteAllEquipment();

		// The in-memory login id and token are cleared before LOGIN_OUT is posted, so subscribers
		// already see the logged-out state.
		DBInterface.loginuserId = "";
		NetWorkConsts.token = "";
		ShareUtils.setLogin("login_out");
		// 广播类型为退出
		EventBus.getDefault().post(LoginEvent.LOGIN_OUT);
		TcpManager.getInstance().stop();
		ShareUtils.setFirstLogin(false);
		ShareUtils.putString("is_agent", "");
		// The database is closed only after all the table clears above have run through the same
		// instance.
		DBInterface.instance().close();

		// 关闭推送
		PushManager.getInstance().turnOffPush(context);
		if(flag){
			((Activity) context).finish();
			Intent intent = new Intent(context, LoginHostActivity.class);
			// NEW_TASK together with CLEAR_TASK removes the old task's activities, so the back key
			// cannot return to logged-in screens.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		} else {
			BaseActivity.killAll();
			Intent intent = new Intent(context, StartActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}

		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}


}
