/*
 * Process-wide setup that runs once when the application starts. It keeps the application context
 * in a static field for code that has no Context of its own, initialises AppConfig, and registers
 * with the XG push service, which reports the outcome to PushRegisterCallback.
 */
package com.eldero.android.application.control.activity;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.eldero.util.AppConfig;
import com.tencent.android.tpush.XGPushManager;

public class MyApplication extends Application {

	/**
	 * Set in onCreate, so it stays null until the Application has been created.
	 */
	public static Context context;
	/**系统版本号*/
	public static String sdkVersion  = Build.VERSION.SDK;
	/**系统发行号*/
	public static String releaseVersion = Build.VERSION.RELEASE;
	
	@Override
	public void onCreate() {
		
		super.onCreate();
		
		context = getApplicationContext();
		
		AppConfig.init("com.example.android", context);

		XGPushManager.registerPush(context, new PushRegisterCallback(MyApplication.this));
		
	}
	
}
