/*
 * Stores the application context statically in onCreate so getContext works anywhere afterwards;
 * before that it returns null.
 */
package com.IN12.IVMS.base;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

	private static Context context;

	public static boolean isStartActivity = false;

	public static boolean isLoadOver = false;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() { return context; }
}
