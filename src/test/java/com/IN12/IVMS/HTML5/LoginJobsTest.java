/*
 * Checks how the local and platform logins register their device lists and the files they keep.
 * loginWith writes DeviceList.json and calls initDeviceManager; appPlatformLogin takes the
 * platform JSON, a limits JSON, two flags and a number, and answers its device list with a Status
 * per device. Backups come back as Base64 JSON, and saveAppPlatformFile replaces the platform list
 * or answers the current one. The second test shows a login whose first flag is false, an
 * argument-less save and an unparsable save all leaving the platform list as it was.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Job A: the local and the platform login register their device lists. */
public class LoginJobsTest extends PluginJobs {
    private static final String PLATFORM = "{\"devices\":[{\"ID\":\"p1\",\"NickName\":\"hall\",\"Address\":\"127.0.0.3\",\"LocalPort\":30003},"
            + "{\"ID\":\"p2\",\"NickName\":\"gate\",\"Address\":\"10.0.0.4\",\"LocalPort\":30004}],\"groups\":[]}";

    private static JSONObject backup(JSONObject reply) throws Exception {
        // The result is Base64 of a UTF-8 JSON object holding a "devices" array.
        return new JSONObject(new String(Base64.getDecoder().decode(reply.getString("result")), StandardCharsets.UTF_8));
    }

    @Test
    public void localAndPlatformLoginsRegisterTheirDeviceLists() throws Exception {
        JSONArray local = loginWith(CAM, NVR);
        assertEquals("d1", local.getJSONObject(0).getString("ID"));
        assertEquals(1, local.getJSONObject(1).getInt("Status"));
        // The count comes back as a string, and the platform login below does not change it.
        assertEquals("2", call("getLocalDeviceNumber").getString("result"));
        assertEquals(2, backup(call("getBase64LocalDeviceGroup", 1)).getJSONArray("devices").length());

        // Copies the local list into PlatformDeviceInfo.json and answers the copied list.
        JSONObject moved = call("updateLocalDeviceGroupToAppPlatformFile");
        assertEquals(2, new JSONArray(moved.getString("result")).length());
        assertEquals(2, new JSONArray(read(DATA + "/PlatformDeviceInfo.json")).length());

        // The limits argument is written to PlatformLimitsInfo.json exactly as given.
        JSONObject platform = call("appPlatformLogin", PLATFORM, "{\"default\":[1]}", true, true, 2);
        JSONArray devices = new JSONArray(platform.getString("result"));
        assertEquals(0, platform.getInt("value"));
        // p1, on the local address, gets Status 1; p2 gets 0.
        assertEquals(1, devices.getJSONObject(0).getInt("Status"));
        assertEquals(0, devices.getJSONObject(1).getInt("Status"));
        assertEquals("{\"default\":[1]}", read(DATA + "/PlatformLimitsInfo.json"));

        // With 1 and a JSON argument, the platform list is replaced by the new one.
        JSONObject saved = call("saveAppPlatformFile", 1, "{\"devices\":[{\"ID\":\"p3\",\"Address\":\"127.0.0.5\"}],\"groups\":[]}");
        assertEquals("p3", new JSONArray(saved.getString("result")).getJSONObject(0).getString("ID"));
        assertEquals("2", call("getLocalDeviceNumber").getString("result"));
    }

    @Test
    public void platformFilesChangeOnlyWhenAskedAndFailedSavesKeepThem() throws Exception {
        loginWith(CAM);
        call("appPlatformLogin", PLATFORM, "", true, false, 1);
        // With the first flag false, the empty device list is not taken and the two platform
        // devices stay.
        JSONObject kept = call("appPlatformLogin", "{\"devices\":[]}", "", false, false, 1);
        assertEquals(2, new JSONArray(kept.getString("result")).length());
        // With 2 and no JSON, or with text that does not parse, the save answers the current
        // two-device list.
        assertEquals(2, new JSONArray(call("saveAppPlatformFile", 2).getString("result")).length());
        assertEquals(2, new JSONArray(call("saveAppPlatformFile", 1, "not json").getString("result")).length());

        // Argument 2 gives the platform backup and 1 the local one.
        assertEquals("p1", backup(call("getBase64LocalDeviceGroup", 2)).getJSONArray("devices").getJSONObject(0).getString("ID"));
        assertEquals("d1", backup(call("getBase64LocalDeviceGroup", 1)).getJSONArray("devices").getJSONObject(0).getString("ID"));
    }
}
