/*
 * Handles callbacks from the XG push SDK, and only a notification click does any work. When a
 * notification is clicked in the status bar (action type 0), the click's custom content is parsed
 * as JSON. If it holds a non-null "id", that id is sent through a PushClickRequester together with
 * this receiver's handler. Every other callback is empty.
 */
package com.eldero.android.application.control.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.eldero.android.application.service.push.PushClickRequester;
import com.eldero.android.base.infolist.model.InfoListEntity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送接收器
 */
@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
	
	private String notificationId;
	InfoListEntity infoListEntity = new InfoListEntity(); 
	Context context;
	/**
	 * A PushHandler bound to this receiver; it is handed to each PushClickRequester so the request
	 * can report back through it.
	 */
	public Handler handler = new PushHandler(this);
	
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult notification) {
		// Kept in the field, so each click overwrites the context stored by the previous one.
		this.context = context;
		// 动作类型0：通知在通知栏被点击
		if (notification.getActionType() == 0L) {
			String customContent = notification.getCustomContent();
			try {
				// Content that is not a JSON object throws JSONException, which is caught below
				// and only printed, so that click sends nothing.
				JSONObject json = new JSONObject(customContent);

				// isNull is true both for a missing key and for a JSON null, so a push without an
				// id is ignored.
				if (!json.isNull("id")) {
					notificationId = json.getString("id");

					// The id is sent with an empty string as the second argument.
					new PushClickRequester(context, handler).request(notificationId, "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notification) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		
	}
}
