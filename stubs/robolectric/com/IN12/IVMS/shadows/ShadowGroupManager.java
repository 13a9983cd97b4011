// Stands in for the device SDK's native library behind manager.GroupManager: the group file
// (GroupJson.json or a platform group file), a JSON array of {"ID","name","devices":[{"ID","ChannelID"}]}.
// The list handed out carries each channel's current NickName, DeviceType and Status from the device list.
package com.IN12.IVMS.shadows;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.IN12.IVMS.manager.GroupManager")
public class ShadowGroupManager {

    /** Loads the group file; a file without groups gets the unnamed default group ("my collection"). */
    @Implementation
    protected String registerGroupManagerInfo(String groupFilePath) {
        synchronized (DeviceSdk.class) {
            DeviceSdk.groupFile = groupFilePath;
            JSONArray groups = groups();
            if (groups.length() == 0) {
                JSONObject g = new JSONObject();
                DeviceSdk.put(g, "ID", "1");
                DeviceSdk.put(g, "name", "");
                DeviceSdk.put(g, "devices", new JSONArray());
                DeviceSdk.write(groupFilePath, groups.put(g).toString());
            }
            return shown(groups);
        }
    }

    @Implementation
    protected String getGroupList() {
        return shown(groups());
    }

    /** Adds a group {"name","devices"} under a new ID and returns it. */
    @Implementation
    protected String addGroup(String groupJson) {
        JSONObject g = DeviceSdk.object(groupJson);
        if (g == null) {
            return "";
        }
        synchronized (DeviceSdk.class) {
            JSONArray groups = groups();
            int id = 0;
            for (int i = 0; i < groups.length(); i++) {
                id = Math.max(id, groups.optJSONObject(i).optInt("ID"));
            }
            DeviceSdk.put(g, "ID", String.valueOf(id + 1));
            if (g.optJSONArray("devices") == null) {
                DeviceSdk.put(g, "devices", new JSONArray());
            }
            DeviceSdk.write(DeviceSdk.groupFile, groups.put(g).toString());
            return g.toString();
        }
    }

    @Implementation
    protected int deleteGroup(String groupId) {
        synchronized (DeviceSdk.class) {
            JSONArray groups = groups();
            int i = indexOf(groups, groupId);
            if (i < 0) {
                return -1;
            }
            groups.remove(i);
            return DeviceSdk.write(DeviceSdk.groupFile, groups.toString()) ? 0 : -1;
        }
    }

    /** Takes the name and devices of the group with the same ID. */
    @Implementation
    protected int modifyGroup(String groupJson) {
        JSONObject g = DeviceSdk.object(groupJson);
        synchronized (DeviceSdk.class) {
            JSONArray groups = groups();
            int i = g == null ? -1 : indexOf(groups, g.optString("ID"));
            if (i < 0) {
                return -1;
            }
            for (String key : ShadowDeviceManager.iterable(g)) {
                DeviceSdk.put(groups.optJSONObject(i), key, g.opt(key));
            }
            return DeviceSdk.write(DeviceSdk.groupFile, groups.toString()) ? 0 : -1;
        }
    }

    /** Adds a channel to a group; -1 when the group is missing or already holds it. */
    @Implementation
    protected int addDeviceToGroup(String groupId, String deviceId, int channelId) {
        synchronized (DeviceSdk.class) {
            JSONArray groups = groups();
            int i = indexOf(groups, groupId);
            if (i < 0) {
                return -1;
            }
            JSONArray devices = groups.optJSONObject(i).optJSONArray("devices");
            if (devices == null) {
                devices = new JSONArray();
                DeviceSdk.put(groups.optJSONObject(i), "devices", devices);
            }
            for (int k = 0; k < devices.length(); k++) {
                JSONObject d = devices.optJSONObject(k);
                if (d != null && d.optString("ID").equals(deviceId) && d.optInt("ChannelID") == channelId) {
                    return -1;
                }
            }
            JSONObject d = new JSONObject();
            DeviceSdk.put(d, "ID", deviceId);
            DeviceSdk.put(d, "ChannelID", String.valueOf(channelId));
            devices.put(d);
            return DeviceSdk.write(DeviceSdk.groupFile, groups.toString()) ? 0 : -1;
        }
    }

    @Implementation
    protected void clearGroupList(String groupFilePath) {
        DeviceSdk.write(groupFilePath, "[]");
    }

    /** A deleted device leaves every group; the page gets the new list through updateGroupList. */
    static void removeDevice(String id) {
        synchronized (DeviceSdk.class) {
            if (DeviceSdk.groupFile == null) {
                return;
            }
            JSONArray groups = groups();
            boolean changed = false;
            for (int i = 0; i < groups.length(); i++) {
                JSONArray devices = groups.optJSONObject(i).optJSONArray("devices");
                for (int k = devices == null ? -1 : devices.length() - 1; k >= 0; k--) {
                    if (devices.optJSONObject(k) != null && devices.optJSONObject(k).optString("ID").equals(id)) {
                        devices.remove(k);
                        changed = true;
                    }
                }
            }
            if (changed) {
                DeviceSdk.write(DeviceSdk.groupFile, groups.toString());
                DeviceSdk.groupsChanged(shown(groups));
            }
        }
    }

    static JSONArray groups() {
        JSONArray groups = DeviceSdk.array(DeviceSdk.read(DeviceSdk.groupFile));
        for (int i = groups.length() - 1; i >= 0; i--) {
            if (groups.optJSONObject(i) == null) {
                groups.remove(i);
            }
        }
        return groups;
    }

    static int indexOf(JSONArray groups, String id) {
        for (int i = 0; i < groups.length(); i++) {
            if (groups.optJSONObject(i).optString("ID").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    static String shown(JSONArray groups) {
        for (int i = 0; i < groups.length(); i++) {
            JSONArray devices = groups.optJSONObject(i).optJSONArray("devices");
            for (int k = 0; devices != null && k < devices.length(); k++) {
                JSONObject d = devices.optJSONObject(k);
                JSONObject e = d == null ? null : DeviceSdk.entry(d.optString("ID"));
                if (e != null) {
                    JSONObject c = DeviceSdk.channel(e, d.optInt("ChannelID"));
                    DeviceSdk.put(d, "NickName", c == null ? "" : c.optString("NickName"));
                    DeviceSdk.put(d, "DeviceType", DeviceSdk.withStatus(e).optInt("DeviceType"));
                    DeviceSdk.put(d, "Status", e.optInt("Status"));
                }
            }
        }
        return groups.toString();
    }
}
