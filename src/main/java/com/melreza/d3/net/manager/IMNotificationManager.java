/*
 * Raises system notifications for chat messages, fire alarms and pushed alarm records, and adds
 * sound and vibration that follow the ringer mode. Each public entry point first stores the
 * NotificationManager in the shared field and builds an Intent for the target activity. The
 * notification is then built with a channel on API 26 and later, or as a NotificationCompat before
 * that. Every notification goes through showNotify, which checks the channel, posts under a fresh
 * counter id and may call showHint. The single eager instance reaches the system through ctx,
 * which comes from IMManager.
 */
package com.melreza.d3.net.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.FireAlarmActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.net.event.MsgEvent;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import de.greenrobot.event.EventBus;

public class IMNotificationManager extends IMManager {

	/**
	 * Created when the class loads, so all callers share one notificationmanager field, one
	 * notification counter and one cached Ringtone.
	 */
	private static IMNotificationManager inst = new IMNotificationManager();
	private NotificationManager notificationmanager;
	private static final String TAG = "IMNotificationManager";

	public static IMNotificationManager instance() {
		return inst;
	}

	/**
	 * Posts the MsgEvent before notifying, so bus subscribers still get the message when
	 * showNotify drops the notification because its channel is blocked.
	 */
	public void show(String title, MsgList msg, String content) {
		EventBus.getDefault().post(
				new MsgEvent(title, msg, 6));
		// Must be set before setNotufucationSetting runs, since it and showNotify call this field
		// without a null check.
		notificationmanager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(ctx, MainHostActivity.class);
		// A distinct request code stops FLAG_UPDATE_CURRENT from overwriting the PendingIntent of
		// an earlier notification built from an equal intent. The int cast wraps once uptime
		// passes 2,147,483,647 ms (about 24.9 days), which gives negative codes that still change.
		setNotufucationSetting(content, intent, (int) SystemClock.uptimeMillis());
	}

	/**
	 * Posts FIRE_ALARM on the bus, then shows a notification with a fixed alarm text; tapping it
	 * opens FireAlarmActivity with CURRENT_TABS set to 2.
	 */
	public void showAlarm() {
		EventBus.getDefault().post(EventType.FIRE_ALARM);
		notificationmanager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(ctx, FireAlarmActivity.class);
		intent.putExtra("CURRENT_TABS", 2);
		// If FireAlarmActivity is already in the task, CLEAR_TOP closes the activities above it
		// instead of stacking another copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setNotufucationSetting("火灾报警", intent, (int) SystemClock.uptimeMillis());
	}

	// 通知 id 计数器，每条通知使用新的 id
	int notificationCounter = 0;

	/**
	 * Used by show, showAlarm and showEmptyNotify. It builds on my_channel_02 from API 26 on, or
	 * as an ongoing compat notification before that, then hands the result to showNotify. The
	 * title and icon are fixed; only the text follows content.
	 */
	private void setNotufucationSetting(String content, Intent intent,int requestCode) {
		final PendingIntent contentIntent = PendingIntent.getActivity(ctx, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = null;
		// 判断是否是8.0Android.os.Build.VERSION_CODES.O
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 用来设置提示音、振动、指示灯
			String id = "my_channel_02";
			String description = "示例应用后台消息";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(id,
					description, importance);
			Log.i(TAG, mChannel.toString());

			// Creating a channel whose id already exists does not raise its importance again, so
			// calling this for every notification keeps any lower level the user chose.
			notificationmanager.createNotificationChannel(mChannel);
			// Android 8.0使用Notification.Builder
			notification = new Notification.Builder(
					ctx).setChannelId(id).setTicker("示例应用")
					// 设置收到通知时在顶部显示的文字信息
					.setContentTitle("示例应用")
					// 设置通知标题
					.setContentText(content)
					// 设置通知内容
					.setContentIntent(contentIntent)
					// 关联 PendingIntent
					.setDefaults(
							Notification.DEFAULT_ALL
									| Notification.FLAG_SHOW_LIGHTS)
					// 设置新信息提示方式，包括指示灯、铃声、震动
					.setSmallIcon(R.drawable.log_one).build();

		} else {
			// 只用来设置提示音、振动
			notification = new NotificationCompat.Builder(ctx)
					.setContentTitle("示例应用")
					.setContentText(content)
					.setSmallIcon(R.drawable.log_one).setContentIntent(contentIntent)
					.setDefaults(Notification.DEFAULT_ALL)
					.setOngoing(true).build();
		}
		// 通知显示显示
		showNotify(notification);
	}

	/*推送弹出窗*/
	@SuppressWarnings("deprecation")
	public void createNotify(String failurePhenomenonId, String deviceCode,
			int prompType) {

		// Alarm variant on my_channel_01. Whether it is shown depends on the check of its own
		// channel in showNotify.
		notificationmanager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent;
		// The saved is_login_wisdom flag picks the landing activity; either one gets the same id,
		// name and type extras.
		if (ShareUtils.getBoolean("is_login_wisdom"))
			 intent = new Intent(ctx, WisdomMainActivity.class);
		else
			 intent = new Intent(ctx, MainHostActivity.class);

		intent.putExtra("id", failurePhenomenonId);
		intent.putExtra("name", deviceCode);
		intent.putExtra("type", prompType);
		// The MAIN action, the LAUNCHER category and the flags below match a home-screen launch of
		// the chosen activity.
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code from uptime, so the id, name and type extras of an earlier alarm
		// notification are not replaced under FLAG_UPDATE_CURRENT.
		final PendingIntent contentIntent = PendingIntent.getActivity(ctx, (int) SystemClock.uptimeMillis(),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = null;
		// 判断是否是8.0Android.os.Build.VERSION_CODES.O
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			// 创建通知渠道Android 8.0使用NotificationChannel
			String id = "my_channel_01";
			// A channel apart from my_channel_02 lets alarms be blocked or lowered separately from
			// ordinary messages.
			String description = "示例应用报警消息";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(id,
					description, importance);
			Log.i(TAG, mChannel.toString());
			notificationmanager.createNotificationChannel(mChannel);
			// Android 8.0为NotificationCompat指定渠道
			notification = new NotificationCompat.Builder(ctx)
					.setChannelId(id).setTicker("示例应用")
					// 设置收到通知时在顶部显示的文字信息
					.setContentTitle("示例应用")
					// 设置通知标题
					.setContentText("收到一条报警消息")
					// 设置通知内容
					.setContentIntent(
							contentIntent)
					// 关联PendingIntent
					.setDefaults(
							Notification.DEFAULT_ALL
									| Notification.FLAG_SHOW_LIGHTS)
					// 设置新信息提示方式，包括指示灯、铃声、震动
					.setSmallIcon(R.drawable.log_one).build();

		} else {
			// Android 8.0之前使用NotificationCompat
			notification = new NotificationCompat.Builder(ctx)
					.setContentTitle("示例应用")
					.setContentText("收到一条报警消息")
					.setSmallIcon(R.drawable.log_one)
					.setContentIntent(contentIntent)
					.setDefaults(Notification.DEFAULT_ALL)
					.setOngoing(true).build();
		}
		// 通知显示显示
		showNotify(notification);
	}

	/**
	 * On API 26+, a missing or blocked channel of the notification opens its settings screen and the
	 * notification is dropped, not queued. Ids count up from 1, so notifications stack instead of
	 * replacing each other.
	 */
	private void showNotify(Notification notification) {
		//通知显示
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel id is read from the built notification, so messages are checked against
			// my_channel_02 and pushed alarms against my_channel_01.
			boolean enable = checkNotificationsChannelEnabled(ctx,notification.getChannelId());
			if (!enable) {
				openChannelSetting(notification.getChannelId());
			} else {
				// Neither builder sets auto-cancel, so it is added here; a tap then removes the
				// entry.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notificationmanager.notify(++notificationCounter, notification);

				NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
				// This always reads my_channel_02, whichever channel the notification used, so an
				// alarm gets the extra hint only when the message channel's importance has been
				// lowered.
				NotificationChannel notificationChannel = manager
						.getNotificationChannel("my_channel_02");
				if (notificationChannel != null) {
					Log.e("日志", "级别" + notificationChannel.getImportance());
					// Below IMPORTANCE_HIGH the channel may stay quiet, so sound and vibration are
					// played here. Before API 26 this runs every time.
					if (notificationChannel.getImportance() < NotificationManager.IMPORTANCE_HIGH) {
						showHint();
					}
				}
			}
		} else {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notificationmanager.notify(++notificationCounter, notification);
			showHint();
		}
	}

	// 按照系统铃声模式播放提示音和/或震动
	private void showHint() {
		AudioManager audioManager =(AudioManager)this.ctx.getSystemService(this.ctx.AUDIO_SERVICE);
		boolean vibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ON;
		int ringerMode = audioManager.getRingerMode();
		boolean ringerNormal = ringerMode == AudioManager.RINGER_MODE_NORMAL;
		// Worked cases: NORMAL always gets sound plus a 500 ms vibration, whether or not the
		// vibrate setting is on. VIBRATE gets only the vibration. SILENT gets nothing.
		if (vibrate & ringerNormal) {
			playVoice();
			vibrator();
		}else{
			if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
				return;
			} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
				//震动
				vibrator();
			} else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
				playVoice();
				vibrator();
			}
		}
	}

	/**
	 * Fetched on the first call and reused after that, so a later change of the default
	 * notification sound is not picked up by this instance.
	 */
	private Ringtone mRingtone;
	private void playVoice() {
		Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		if (mRingtone == null) {
			mRingtone = RingtoneManager.getRingtone(ctx, alert);
		}
		mRingtone.play();
	}


	private void vibrator() {
		Vibrator vibrator = (Vibrator) ctx.getSystemService(ctx.VIBRATOR_SERVICE);
		vibrator.vibrate(500);
	}

	/**
	 * Plain-text notification through the same builder as show. It lands on the activity chosen
	 * the same way as in createNotify, but with no extras and no bus event.
	 */
	public void showEmptyNotify(String string) {
		notificationmanager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent;
		if (ShareUtils.getBoolean("is_login_wisdom"))
			intent = new Intent(ctx, WisdomMainActivity.class);
		else
			intent = new Intent(ctx, MainHostActivity.class);

		setNotufucationSetting(string, intent, (int) SystemClock.uptimeMillis());
	}

	/**
	 * 检查服务通知栏
	 * @param context
	 * @return boolean
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	public boolean checkNotificationsChannelEnabled(Context context, String channelID){
		// Falls back to the passed context when no entry point has set the field yet; a null
		// service still gives false.
		if (notificationmanager == null) {
			notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (notificationmanager == null)
			return false;
		NotificationChannel notificationChannel = notificationmanager.getNotificationChannel(channelID);
		if (notificationChannel == null)
			return false;
		// IMPORTANCE_NONE is what a blocked channel reports; every other level, MIN and LOW
		// included, counts as enabled.
		if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
			return false;
		}
		return true;
	}

	/**
	 * 打开通知栏设置
	 *
	 * @param channelID
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void openChannelSetting(String channelID) {
		Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName());
		intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelID);
		// Checking resolveActivity first avoids ActivityNotFoundException on devices that lack
		// this settings screen; the dropped notification is not posted again afterwards.
		if (ctx.getPackageManager().resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY) != null) {
			ctx.startActivity(intent);
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void doOnStart() {

	}

}
