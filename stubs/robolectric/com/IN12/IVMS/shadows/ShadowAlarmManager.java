// Stands in for the device SDK's native library behind nativeFuntion.AlarmManager: the alarm store
// (AlarmDevice.db, SQLite, the path given to DeviceManager.registerDeviceManagerInfo) and the alarm thread.
package com.IN12.IVMS.shadows;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(className = "com.IN12.IVMS.nativeFuntion.AlarmManager")
public class ShadowAlarmManager {

    @Implementation
    protected void stopAlarmStatusThread() {
        DeviceSdk.stopAlarmStatus();
    }

    @Implementation
    protected int deleteAllAlarm() {
        synchronized (DeviceSdk.class) {
            SQLiteDatabase db = DeviceSdk.db();
            if (db == null) {
                return -1;
            }
            db.delete("alarm", null, null);
            return 0;
        }
    }

    @Implementation
    protected int getUnreadNumber() {
        synchronized (DeviceSdk.class) {
            SQLiteDatabase db = DeviceSdk.db();
            return db == null ? 0 : (int) DatabaseUtils.queryNumEntries(db, "alarm", "unread = ?", new String[] {"1"});
        }
    }

    /** Up to count alarms older than the given time (the newest when it is empty), newest first. */
    @Implementation
    protected String getRecentAlarmFromDB(String strNodeID, int count) {
        boolean all = strNodeID == null || strNodeID.isEmpty();
        return DeviceSdk.alarms(all ? null : "time < ?", all ? null : new String[] {strNodeID}, String.valueOf(count));
    }

    @Implementation
    protected int setUnreadToRead() {
        synchronized (DeviceSdk.class) {
            SQLiteDatabase db = DeviceSdk.db();
            if (db == null) {
                return -1;
            }
            ContentValues read = new ContentValues();
            read.put("unread", 0);
            db.update("alarm", read, "unread = ?", new String[] {"1"});
            return 0;
        }
    }

    /** The device's own alarms of a channel (0 = all) in a time range, of one major type (0 or less = all). */
    @Implementation
    protected String getAlarmSearchFromDevice(String strNodeID, int channelId, String strFromTime, String strToTime, int type) {
        if (!DeviceSdk.answers(strNodeID)) {
            return "";
        }
        List<String> args = new ArrayList<String>(Arrays.asList(strNodeID, strFromTime, strToTime));
        String where = "device_id = ? AND time BETWEEN ? AND ?";
        if (channelId != 0) {
            where += " AND src_id = ?";
            args.add(String.valueOf(channelId));
        }
        if (type > 0) {
            where += " AND major_type = ?";
            args.add(String.valueOf(type));
        }
        return DeviceSdk.alarms(where, args.toArray(new String[0]), null);
    }
}
