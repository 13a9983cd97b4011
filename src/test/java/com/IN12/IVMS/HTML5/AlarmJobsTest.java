/*
 * Runs the alarm calls through the plugin helpers of PluginJobs against the devices added as CAM
 * and NVR, whose ids are d1 and d2. Alarms are raised by switching alarm outputs on. The tests
 * then check the unread count, the recent list from the database, the search on a device, marking
 * alarms read, vibration and deletion. Searches that find nothing answer with value -1.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.IN12.IVMS.nativeFuntion.LiveVideoPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Job G: the alarms the devices raise are counted, listed, searched, marked read and deleted. */
public class AlarmJobsTest extends PluginJobs {
    /**
     * Time strings from an hour before and an hour after the class loads; they bracket the alarms
     * raised during the tests.
     */
    private static final String HOUR_AGO = time(-3600000), IN_AN_HOUR = time(3600000);

    private static String time(long offset) {
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() + offset);
    }

    /** The Live tab's switch of alarm output 1: the output is wired to the device's IO input, which raises an alarm. */
    private static void switchOnAlarmOutput(String id, int channel) {
        // As the counts in the tests show, each call adds one unread alarm.
        assertEquals(0, LiveVideoPlayer.getInstant().ControlAlarmOutPut(id, channel, 1, 1));
    }

    @Test
    public void alarmsOfTwoDevicesAreCountedListedSearchedReadAndDeleted() throws Exception {
        call("initDeviceManager");
        call("addDevice", CAM);
        call("addDevice", NVR);
        switchOnAlarmOutput("d2", 1);
        switchOnAlarmOutput("d2", 2);
        switchOnAlarmOutput("d1", 1);
        assertEquals(3, call("getUnreadNumber").getInt("result"));

        // An empty first argument with limit 10 lists all three alarms; limit 2 cuts the list to
        // two.
        assertEquals(3, list(call("getRecentAlarmFromDB", "", 10)).length());
        JSONArray two = list(call("getRecentAlarmFromDB", "", 2));
        assertEquals(2, two.length());
        assertEquals(1, two.getJSONObject(0).getInt("major_type"));
        assertEquals(1, two.getJSONObject(0).getInt("minor_type"));
        // Channel 0 matches both alarms of d2, while channel 2 returns the one alarm along with
        // its channel's and its device's nicknames.
        assertEquals(2, list(call("getAlarmSearchFromDevice", "d2", 0, HOUR_AGO, IN_AN_HOUR, 0)).length());
        JSONObject yard = list(call("getAlarmSearchFromDevice", "d2", 2, HOUR_AGO, IN_AN_HOUR, 1)).getJSONObject(0);
        assertEquals("c2", yard.getString("channelNickname"));
        assertEquals("yard", yard.getString("nickname"));

        // Marking the alarms read zeroes the count but keeps them in the database.
        assertEquals(0, value("setUnreadToRead"));
        assertEquals(0, call("getUnreadNumber").getInt("result"));
        assertEquals(3, list(call("getRecentAlarmFromDB", "", 10)).length());
        assertEquals(0, value("setAlarmShock"));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration pattern is read back from the vibrator's shadow.
        assertArrayEquals(new long[] {100, 400, 100, 400}, shadowOf(vibrator).getPattern());

        assertEquals(0, value("deleteAllAlarm"));
        // An empty database answers -1 instead of an empty list, and the unread count stays 0.
        assertEquals(-1, value("getRecentAlarmFromDB", "", 10));
        assertEquals(0, call("getUnreadNumber").getInt("result"));
    }

    @Test
    public void searchesOutsideTheAlarmsOrOnADeviceThatDoesNotAnswerFindNothing() throws Exception {
        call("initDeviceManager");
        assertEquals(-1, value("getRecentAlarmFromDB", "", 10));
        call("addDevice", NVR);
        // The camera is added at an unreachable address, so it cannot answer a search.
        call("addDevice", CAM.replace("127.0.0.1", "10.0.0.9"));
        switchOnAlarmOutput("d2", 1);

        // A window that starts after the alarm finds nothing.
        assertEquals(-1, value("getAlarmSearchFromDevice", "d2", 1, IN_AN_HOUR, time(7200000), 0));
        JSONObject offline = call("getAlarmSearchFromDevice", "d1", 0, HOUR_AGO, IN_AN_HOUR, 0);
        assertEquals(-1, offline.getInt("value"));
        // A device that does not answer gives value -1 and no result at all.
        assertTrue(offline.isNull("result"));
        // Only a first argument later than the alarm returns it: an hour back finds nothing, while
        // an hour ahead finds the one alarm.
        assertEquals(-1, value("getRecentAlarmFromDB", HOUR_AGO, 10));
        assertEquals(1, list(call("getRecentAlarmFromDB", IN_AN_HOUR, 10)).length());
        assertEquals(1, call("getUnreadNumber").getInt("result"));
    }
}
