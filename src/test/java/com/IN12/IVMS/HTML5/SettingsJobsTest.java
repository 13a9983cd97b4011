/*
 * Covers platform limits and app settings. savePlatformLimitsFile stores a limits JSON that the
 * next platform login takes; getDeviceHasLimit takes a device id, channel and limit, and
 * getUserHasDefaultLimit takes a limit, both answering 0 or -1. saveAppInfo, initAppInfo and the
 * single-flag calls write SharedPreferences and change the app locale through MultiLanguageUtil,
 * whose instance is cleared before each test so each test sees it freshly created. The last test
 * shows how loosely the flag texts are read.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.IN12.IVMS.base.MyApplication;
import com.pelnodor.languagelib.MultiLanguageUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** Jobs L (platform limits) and M (app settings, language, boot). */
public class SettingsJobsTest extends PluginJobs {
    /**
     * Defaults 1 and 2; d1 has 1, 2 and 4 on every channel; d2 has only limit 1, and only on
     * channel 1.
     */
    private static final String LIMITS = "{\"default\":[1,2],\"devices\":[{\"ID\":\"d1\",\"limits\":[1,2,4]},"
            + "{\"ID\":\"d2\",\"ChannelID\":1,\"limits\":[1]}]}";
    private static final String PLATFORM = "{\"devices\":[" + CAM + "," + NVR + "],\"groups\":[]}";

    /**
     * Builds the settings JSON; every flag is sent as text, not as a JSON boolean.
     */
    private static String appInfo(int language, String appNotify, String apnsPush, String hardDecod, String showText) {
        return "{\"userType\":1,\"currentLanguage\":" + language + ",\"alarmNotify\":{\"apnsPush\":\"" + apnsPush
                + "\",\"appNotify\":\"" + appNotify + "\",\"appRedNote\":\"true\"},\"isHardDecod\":\"" + hardDecod
                + "\",\"videoFlowShow\":\"false\",\"videoBottomBarText\":\"" + showText + "\"}";
    }

    @Before
    public void newProcessLanguage() {
        // A new process would start the language helper anew; it keeps the context it was first given.
        ReflectionHelpers.setStaticField(MultiLanguageUtil.class, "instance", null);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void limitsSavedForTheNextPlatformLoginGovernTwoDevicesAndTheDefaults() throws Exception {
        assertEquals(0, value("savePlatformLimitsFile", LIMITS));
        assertEquals(LIMITS, read(DATA + "/PlatformLimitsInfo.json"));
        // A user-type-2 login with no limits of its own uses the saved file.
        call("appPlatformLogin", PLATFORM, "", true, false, 2);

        assertEquals(0, value("getDeviceHasLimit", "d1", 2, 2));
        // Channel -1 still matches d1, whose entry names no channel; limit 3 is not in d1's list.
        assertEquals(0, value("getDeviceHasLimit", "d1", -1, 4));
        assertEquals(-1, value("getDeviceHasLimit", "d1", 1, 3));
        assertEquals(0, value("getDeviceHasLimit", "d2", 1, 1));
        // d2's entry is for channel 1, so channel 2 gets nothing.
        assertEquals(-1, value("getDeviceHasLimit", "d2", 2, 1));
        assertEquals(0, value("getUserHasDefaultLimit", 2));
        assertEquals(-1, value("getUserHasDefaultLimit", 3));
    }

    @Test
    public void localUsersAndAdministratorsHaveEveryLimitAndALoginWithNewLimitsReplacesTheSavedOnes() throws Exception {
        call("savePlatformLimitsFile", LIMITS);
        // Before any platform login every limit is granted, even 3 on a channel the file gives
        // nothing.
        assertEquals(0, value("getDeviceHasLimit", "d2", 2, 3));
        // A login as user type 1 still grants everything, including default 3.
        call("appPlatformLogin", PLATFORM, "", true, false, 1);
        assertEquals(0, value("getDeviceHasLimit", "d2", 2, 3));
        assertEquals(0, value("getUserHasDefaultLimit", 3));
        // These limits replace the saved ones: d2's entry, with no channel, now covers channel 2
        // for limit 3; d1 is absent and the defaults are empty, so those checks fail.
        call("appPlatformLogin", PLATFORM, "{\"default\":[],\"devices\":[{\"ID\":\"d2\",\"limits\":[3]}]}", false, true, 2);
        assertEquals(0, value("getDeviceHasLimit", "d2", 2, 3));
        assertEquals(-1, value("getDeviceHasLimit", "d1", 1, 1));
        assertEquals(-1, value("getUserHasDefaultLimit", 1));
    }

    @Test
    public void settingsAreSavedReadAppliedAndTheLanguageChanges() throws Exception {
        // Nothing has been saved yet, so reading fails.
        assertEquals(-1, value("readAppInfo"));
        String saved = appInfo(23, "false", "true", "false", "false");
        assertEquals(0, value("saveAppInfo", saved));
        assertEquals(saved, call("readAppInfo").getString("result"));
        assertFalse(prefs("ShowText").getBoolean("isShowText", true));
        assertFalse(prefs("hardDecod").getBoolean("hardDecodFlag", true));
        // appNotify "false" gives 0 and apnsPush "true" gives 1.
        assertEquals(0, prefs("AlarmNotif").getInt("AlarmNotifyFlag", -1));
        assertEquals(1, prefs("AlarmNotif").getInt("AlarmPushFlag", -1));
        assertFalse(prefs("VideoFlow").getBoolean("videoFlowShow", true));
        // Language 23 switches the locale to German.
        assertEquals(Locale.GERMAN, app.getResources().getConfiguration().locale);

        // initAppInfo applies the settings like saveAppInfo and answers the app's own data:
        // language id, version, name, phone name and screenshot folder.
        JSONObject init = new JSONObject(call("initAppInfo", appInfo(4, "true", "false", "true", "true")).getString("result"));
        assertEquals(4, init.getInt("languageID"));
        assertEquals("1.0", init.getString("version"));
        assertEquals("IVMS", init.getString("appname"));
        assertEquals(Build.DEVICE, init.getString("phoneName"));
        assertEquals(Environment.getExternalStorageDirectory() + "/com.IN12.IVMS/ChannelIcon/", init.getString("ScreenshotPath"));
        assertEquals(Locale.FRENCH, app.getResources().getConfiguration().locale);
        assertTrue(prefs("hardDecod").getBoolean("hardDecodFlag", false));
        assertEquals(0, prefs("AlarmNotif").getInt("AlarmPushFlag", -1));
        // initAppInfo also writes "OK" under continue in TK_SSL.
        assertEquals("OK", prefs("TK_SSL").getString("continue", null));

        assertEquals(0, value("changeLanguage", 2));
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);
        // No reply: a callback would be used (and fail) if the plugin answered.
        assertTrue(plugin.execute("setIsHardDecodFlag", new JSONArray().put("setIsHardDecodFlag").put(false), null));
        assertTrue(plugin.execute("setIsShowText", new JSONArray().put("setIsShowText").put(false), null));
        assertFalse(prefs("hardDecod").getBoolean("hardDecodFlag", true));
        assertFalse(prefs("ShowText").getBoolean("isShowText", true));
        // Booleans true and false leave the notify flag at 0 and the push flag at 1.
        call("setAlarmNotifyFlag", true, false);
        assertEquals(0, prefs("AlarmNotif").getInt("AlarmNotifyFlag", -1));
        assertEquals(1, prefs("AlarmNotif").getInt("AlarmPushFlag", -1));

        MyApplication.isLoadOver = false;
        // isLoaded answers nothing and sets the application's load flag.
        assertNull(call("isLoaded"));
        assertTrue(MyApplication.isLoadOver);
    }

    @Test
    public void languageZeroFollowsTheSystemAndOnlyExactFlagTextsCount() throws Exception {
        // Language 0 follows the system and comes back as 1; the flag texts are matched exactly.
        JSONObject init = new JSONObject(call("initAppInfo", appInfo(0, "notfalse", "TRUE", "no", "")).getString("result"));
        assertEquals(1, init.getInt("languageID"));
        assertEquals(1, MultiLanguageUtil.getInstance().getLanguageType());
        // Push flags become 1 only for the exact text "true", so "notfalse" and "TRUE" both give
        // 0.
        assertEquals(0, prefs("AlarmNotif").getInt("AlarmNotifyFlag", -1));
        assertEquals(0, prefs("AlarmNotif").getInt("AlarmPushFlag", -1));
        // Decoding and bar text are turned off only by the exact text "false"; "no" and an empty
        // text leave them on.
        assertTrue(prefs("hardDecod").getBoolean("hardDecodFlag", false));
        assertTrue(prefs("ShowText").getBoolean("isShowText", false));
    }
}
