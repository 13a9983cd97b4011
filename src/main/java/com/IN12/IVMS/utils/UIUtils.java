package com.IN12.IVMS.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.IN12.IVMS.base.MyApplication;

/**
 * Resource and size helpers on the application context, so texts follow the language that
 * MultiLanguageUtil applied to it.
 */
public class UIUtils {

    public static String getString(int resId) {
        return MyApplication.getContext().getResources().getString(resId);
    }

    public static String[] getStrings(int resId) {
        return MyApplication.getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }

    public static int dip2px(int dip) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int px2dp(int px) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Posts action to the UI thread of the screen's activity. Nothing runs once the screen is
     * left: neither when it has no activity now nor when it has none by the time action would run.
     */
    public static void runOnScreen(final Fragment screen, final Runnable action) {
        Activity activity = screen.getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (screen.getActivity() != null) action.run();
            }
        });
    }
}
