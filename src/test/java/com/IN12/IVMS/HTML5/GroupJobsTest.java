/*
 * Exercises local groups kept in GroupJson.json and the groups of a platform login.
 * initGroupManager loads the file and fills each group's channel entries from the registered
 * device list; modifyGroup and deleteGroup rewrite the file. These two answer with an empty
 * "value" and put the code, 0 or -1, in "result", the reverse of most other jobs.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Job E: the local groups (favourites) and the platform's groups. */
public class GroupJobsTest extends PluginJobs {
    /**
     * Group 1 has an empty name and no devices; group 2 holds channel 2 of d2.
     */
    private static final String TWO_GROUPS = "[{\"ID\":\"1\",\"name\":\"\",\"devices\":[]},"
            + "{\"ID\":\"2\",\"name\":\"yard\",\"devices\":[{\"ID\":\"d2\",\"ChannelID\":\"2\"}]}]";

    @Test
    public void loadEditAndDeleteLocalGroupsAndLoadThePlatformGroups() throws Exception {
        loginWith(CAM, NVR);
        write(DATA + "/GroupJson.json", TWO_GROUPS);
        JSONArray groups = new JSONArray(call("initGroupManager").getString("result"));
        assertEquals(2, groups.length());
        // NVR lists channel 2 of d2 with NickName c2, so the group's entry took that name from the
        // device list.
        assertEquals("c2", groups.getJSONObject(1).getJSONArray("devices").getJSONObject(0).getString("NickName"));

        JSONObject modified = call("modifyGroup", "{\"ID\":\"2\",\"name\":\"garden\"}");
        assertEquals("", modified.getString("value"));
        assertEquals(0, modified.getInt("result"));
        assertEquals(0, call("deleteGroup", "1").getInt("result"));
        // The file now holds only group 2, with its new name.
        JSONArray left = new JSONArray(read(DATA + "/GroupJson.json"));
        assertEquals(1, left.length());
        assertEquals("garden", left.getJSONObject(0).getString("name"));

        call("appPlatformLogin", "{\"devices\":[" + CAM + "],\"groups\":" + TWO_GROUPS + "}", "", true, false, 1);
        // With arguments 1 and false both platform groups come back; with 2 and true only one, the
        // group with the empty name.
        assertEquals(2, new JSONArray(call("getAppPlatformGroupInfo", 1, false).getString("result")).length());
        JSONArray subUser = new JSONArray(call("getAppPlatformGroupInfo", 2, true).getString("result"));
        assertEquals(1, subUser.length());
        assertEquals("", subUser.getJSONObject(0).getString("name"));
    }

    @Test
    public void unknownGroupsAreNotChanged() throws Exception {
        write(DATA + "/GroupJson.json", TWO_GROUPS);
        call("initGroupManager");
        JSONObject deleted = call("deleteGroup", "9");
        assertEquals("", deleted.getString("value"));
        assertEquals(-1, deleted.getInt("result"));
        assertEquals(-1, call("modifyGroup", "{\"ID\":\"9\",\"name\":\"x\"}").getInt("result"));
        // JSON that does not parse also answers -1.
        assertEquals(-1, call("modifyGroup", "{\"name\":").getInt("result"));
        // After all the failed calls, the file's text is exactly what was written.
        assertEquals(TWO_GROUPS, read(DATA + "/GroupJson.json"));
    }
}
