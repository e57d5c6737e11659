/*
 * Receives JPush callbacks and mostly just logs them. Custom messages are rebroadcast inside the
 * app, opening a notification launches the Spash screen, registration sends a broadcast, and
 * notification button clicks are logged by the extra they carry. The tag, alias, mobile number and
 * settings callbacks defer to the base receiver.
 */
package com.example.cartoon360.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.example.spash.Spash;

public class PushMessageReceiver extends JPushMessageReceiver {


	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		Log.e("PushMessageReceiver", "[onAliasOperatorResult] isOn:" + jPushMessage.toString());
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e("PushMessageReceiver", "[onConnected] " + isConnected);
	}

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e("PushMessageReceiver", "[onMessage] " + customMessage);
		// Listeners in this app must register for this exact action. The message text is under
		// the "msg" extra.
		Intent msgIntent = new Intent("com.jiguang.demo.message");
		// Limiting the intent to this package keeps the broadcast inside the app.
		msgIntent.setPackage(context.getPackageName());
		msgIntent.putExtra("msg", customMessage.message);
		context.sendBroadcast(msgIntent);

	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
		// The button's action extra is read from a fixed key; a null value ends the method, and
		// only my_extra1, my_extra2 and my_extra3 get their own log line.
		String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

		//开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
		if (nActionExtra == null) {
			Log.d("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		if (nActionExtra.equals("my_extra1")) {
			Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		super.onNotificationSettingsCheck(context, isOn, source);
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		Log.e("PushMessageReceiver", "[onNotifyMessageArrived] " + notificationMessage);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
		Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] " + notificationMessage);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
		Log.e("PushMessageReceiver", "[onNotifyMessageOpened] " + notificationMessage);
		// Any Throwable from building or starting the intent is caught, so the callback returns
		// normally either way.
		try {
			Intent resultIntent = new Intent(context, Spash.class);
			// The receiver's context is not an Activity, so starting an activity from it needs a
			// new task.
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(resultIntent);
		} catch (Throwable throwable) {
		}
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		Log.e("PushMessageReceiver", "[onRegister] " + registrationId);
		// The broadcast carries no extras, so listeners learn only that registration happened; the
		// id itself only reaches the log.
		context.sendBroadcast(new Intent("com.jiguang.demo.register"));
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onTagOperatorResult(context, jPushMessage);
	}
}
