// Stands in for the device SDK's native library behind nativeFuntion.DeviceManager: the device list
// file (add, modify, delete, count, lookups), the app info, platform and upgrade files, base64, and
// the stand-in devices' answers (see DeviceSdk).
package com.IN12.IVMS.shadows;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

@Implements(className = "com.IN12.IVMS.nativeFuntion.DeviceManager")
public class ShadowDeviceManager {

    /** The push client id that the SDK registers for the devices' alarm pushes. */
    @Implementation
    protected void setAPNSClientID(int p_nPhoneType, String p_strClientID) {
        DeviceSdk.pushClientId = p_strClientID;
    }

    @Implementation
    protected void stopDeviceStatusThread() {
        DeviceSdk.stopDeviceStatus();
    }

    /** Loads the device list, starts the status and alarm threads and returns the list with live states. */
    @Implementation
    protected String RegisterDeviceManagerInfo(String strFilePath, String p_strDefaultImgPath, String alarmManagerFilePath) {
        synchronized (DeviceSdk.class) {
            DeviceSdk.deviceFile = strFilePath;
            DeviceSdk.alarmDbPath = alarmManagerFilePath;
            DeviceSdk.reported.clear();
            JSONArray list = DeviceSdk.list();
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.optJSONObject(i);
                if (e != null) {
                    DeviceSdk.reported.put(e.optString("ID"), DeviceSdk.withStatus(e).optInt("Status"));
                }
            }
            DeviceSdk.startStatusThreads();
            return list.toString();
        }
    }

    /** The entry with the same ID, or (without an ID) the same Address and LocalPort. */
    static int indexOf(JSONArray list, JSONObject d) {
        String id = d.optString("ID");
        for (int i = 0; i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            if (e != null && (id.isEmpty() ? e.optString("Address").equals(d.optString("Address"))
                    && e.optInt("LocalPort") == d.optInt("LocalPort") : e.optString("ID").equals(id))) {
                return i;
            }
        }
        return -1;
    }

    /** 0 online, -2 still logging in (a moment after Add), -1 not in the list or not answering. */
    @Implementation
    protected int JudgeAddDeviceIsOnline(String p_strParams) {
        JSONObject d = DeviceSdk.object(p_strParams);
        synchronized (DeviceSdk.class) {
            JSONArray list = DeviceSdk.list();
            int i = d == null ? -1 : indexOf(list, d);
            if (i < 0 || !DeviceSdk.answers(list.optJSONObject(i))) {
                return -1;
            }
            return DeviceSdk.dev(list.optJSONObject(i).optString("ID")).loginAt > System.currentTimeMillis() ? -2 : 0;
        }
    }

    /** Stores the device (replacing the same device) and answers "entry~0"; the request back with -1 for unreadable JSON. */
    @Implementation
    protected String Add(String strParams) {
        JSONObject d = DeviceSdk.object(strParams);
        if (d == null) {
            return strParams + "~-1";
        }
        synchronized (DeviceSdk.class) {
            JSONArray list = DeviceSdk.list();
            int i = indexOf(list, d);
            if (i >= 0) {
                DeviceSdk.put(d, "ID", list.optJSONObject(i).optString("ID"));
                DeviceSdk.put(d, "AddTime", list.optJSONObject(i).optString("AddTime"));
            }
            if (d.optString("ID").isEmpty()) {
                DeviceSdk.put(d, "ID", UUID.randomUUID().toString());
            }
            if (d.optString("AddTime").isEmpty()) {
                DeviceSdk.put(d, "AddTime", DeviceSdk.fmt(System.currentTimeMillis()));
            }
            DeviceSdk.withStatus(d);
            DeviceSdk.put(list, i >= 0 ? i : list.length(), d);
            DeviceSdk.save(list);
            DeviceSdk.dev(d.optString("ID")).loginAt = System.currentTimeMillis() + 300;
            return d + "~0";
        }
    }

    /** The devices a LAN search finds: those of the list that answer on this machine. */
    @Implementation
    protected String SearchDevice() {
        JSONArray found = new JSONArray();
        JSONArray list = DeviceSdk.list();
        for (int i = 0; i < list.length(); i++) {
            if (DeviceSdk.answers(list.optJSONObject(i))) {
                found.put(DeviceSdk.withStatus(list.optJSONObject(i)));
            }
        }
        return found.length() == 0 ? "" : found.toString();
    }

    /** "nick~0~channelNick~type" (type 0 single-channel, 1 multi-channel); "~-1~~-1" when not in the list. */
    @Implementation
    protected String getDeviceOtherInfoByID(String strID, int p_nChannel) {
        JSONObject e = DeviceSdk.entry(strID);
        if (e == null) {
            return "~-1~~-1";
        }
        JSONObject c = DeviceSdk.channel(e, p_nChannel);
        return e.optString("NickName") + "~0~" + (c == null ? "" : c.optString("NickName")) + "~"
                + (DeviceSdk.channelCount(e) > 1 ? 1 : 0);
    }

    @Implementation
    protected String getAlarmDeviceInfo(String strID, int channelld) {
        return getDeviceOtherInfoByID(strID, channelld) + "~" + strID;
    }

    @Implementation
    protected int Modify(String strParams) {
        JSONObject d = DeviceSdk.object(strParams);
        synchronized (DeviceSdk.class) {
            JSONArray list = DeviceSdk.list();
            int i = d == null || d.optString("ID").isEmpty() ? -1 : indexOf(list, d);
            if (i < 0) {
                return -1;
            }
            JSONObject e = list.optJSONObject(i);
            for (String key : iterable(d)) {
                DeviceSdk.put(e, key, d.opt(key));
            }
            DeviceSdk.save(list);
            return 0;
        }
    }

    static Iterable<String> iterable(final JSONObject o) {
        return o::keys;
    }

    /** Removes the device, notes it in the delete list, closes its streams and takes it out of the groups. */
    @Implementation
    protected int DeleteDevice(String strId) {
        synchronized (DeviceSdk.class) {
            JSONArray list = DeviceSdk.list();
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.optJSONObject(i);
                if (e != null && e.optString("ID").equals(strId)) {
                    list.remove(i);
                    DeviceSdk.save(list);
                    if (DeviceSdk.deleteFile != null) {
                        DeviceSdk.write(DeviceSdk.deleteFile, DeviceSdk.array(DeviceSdk.read(DeviceSdk.deleteFile)).put(e).toString());
                    }
                    DeviceSdk.closeAll(strId, 0);
                    DeviceSdk.devs.remove(strId);
                    ShadowGroupManager.removeDevice(strId);
                    return 0;
                }
            }
            return -1;
        }
    }

    @Implementation
    protected void registerDeleteDeviceInfo(String nodeID) {
        DeviceSdk.deleteFile = nodeID;
    }

    @Implementation
    protected void closeAllDevice() {
        DeviceSdk.closeAll(null, 0);
    }

    @Implementation
    protected int setDeviceAPPPush(String strNodeID, int nIsAppPush) {
        if (DeviceSdk.entry(strNodeID) == null) {
            return -1;
        }
        DeviceSdk.dev(strNodeID).appPush = nIsAppPush;
        return 0;
    }

    @Implementation
    protected String readAppInfo(String p_nPhoneType) {
        return DeviceSdk.read(p_nPhoneType);
    }

    @Implementation
    protected void writeAppInfo(String p_nPhoneType, String strInfo) {
        DeviceSdk.write(p_nPhoneType, strInfo);
    }

    @Implementation
    protected int getLocalDeviceNumber(String strID) {
        return DeviceSdk.array(DeviceSdk.read(strID)).length();
    }

    /** Splits the platform's {"devices":[...],"groups":[...]} into the platform device and group files. */
    @Implementation
    protected int saveAppPlatformFile(String strProjectName, String strInfo, String strTypeName) {
        JSONObject o = DeviceSdk.object(strTypeName);
        if (o == null) {
            return -1;
        }
        JSONArray devices = o.optJSONArray("devices"), groups = o.optJSONArray("groups");
        return DeviceSdk.write(strProjectName, devices == null ? "[]" : devices.toString())
                && DeviceSdk.write(strInfo, groups == null ? "[]" : groups.toString()) ? 0 : -1;
    }

    @Implementation
    protected int writeLocalDeviceGroupToAppPlatformFile(String strProjectName, String strInfo, String strID, String strTypeName) {
        return DeviceSdk.write(strID, DeviceSdk.array(DeviceSdk.read(strProjectName)).toString())
                && DeviceSdk.write(strTypeName, DeviceSdk.array(DeviceSdk.read(strInfo)).toString()) ? 0 : -1;
    }

    /** Base64 of {"devices":[...],"groups":[...]}, the form saveAppPlatformFile takes back. */
    @Implementation
    protected String getBase64LocalDeviceGroup(String strUsrID, String strType) {
        JSONObject o = new JSONObject();
        DeviceSdk.put(o, "devices", DeviceSdk.array(DeviceSdk.read(strUsrID)));
        DeviceSdk.put(o, "groups", DeviceSdk.array(DeviceSdk.read(strType)));
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected String getBase64PassWd(String strPasswd) {
        return Base64.getEncoder().encodeToString(strPasswd.getBytes(StandardCharsets.UTF_8));
    }

    /** Shows (flag 1) or hides a device's alarms; all devices when the first argument is 1. */
    @Implementation
    protected int setAlarmInfoShow(int m_nShowAll, String NodeId, int channelID) {
        JSONArray list = DeviceSdk.list();
        int n = 0;
        for (int i = 0; i < list.length(); i++) {
            String id = list.optJSONObject(i) == null ? "" : list.optJSONObject(i).optString("ID");
            if (m_nShowAll == 1 || id.equals(NodeId)) {
                DeviceSdk.dev(id).alarmShow = channelID != 0;
                n++;
            }
        }
        return n > 0 ? 0 : -1;
    }

    @Implementation
    protected int getIsFaceDevice(String strID) {
        return DeviceSdk.isFaceDevice(strID);
    }

    @Implementation
    protected int getWebSocketPort(String strID, int isStream, int channelId) {
        JSONObject e = DeviceSdk.entry(strID);
        return !DeviceSdk.answers(e) ? -1 : channelId > 0 ? channelId : e.optInt("LocalPort");
    }

    @Implementation
    protected int getHttpPort(String strID, int channelId) {
        JSONObject e = DeviceSdk.entry(strID);
        return DeviceSdk.answers(e) ? e.optInt("LocalPort") : -1;
    }

    /** The device takes the new password (a bare string, or the Password of a JSON object); so does its entry. */
    @Implementation
    protected int modifyDevicePassword(String strNodeId, String strPasswd) {
        JSONObject o = DeviceSdk.object(strPasswd);
        JSONObject d = new JSONObject();
        DeviceSdk.put(d, "ID", strNodeId);
        DeviceSdk.put(d, "Password", o == null ? strPasswd : o.optString("Password", strPasswd));
        return DeviceSdk.answers(strNodeId) ? Modify(d.toString()) : -1;
    }

    /** "networks~0": the network the device was given by setWIFIParam, if any; "~-1" when it does not answer. */
    @Implementation
    protected String getWIFIList(String strID) {
        if (!DeviceSdk.answers(strID)) {
            return "~-1";
        }
        String wifi = DeviceSdk.dev(strID).wifi;
        return (wifi == null ? "[]" : "[" + wifi + "]") + "~0";
    }

    @Implementation
    protected int rebootDevice(String strnodeId, int channelId) {
        return restart(strnodeId, false);
    }

    @Implementation
    protected int resetDevice(String strnodeId, int channelId) {
        return restart(strnodeId, true);
    }

    /** The device goes away for 10 s (its streams fail with 105); a reset also drops its own settings. */
    static int restart(String id, boolean reset) {
        synchronized (DeviceSdk.class) {
            if (!DeviceSdk.answers(id)) {
                return -1;
            }
            if (reset) {
                DeviceSdk.devs.remove(id);
            }
            DeviceSdk.dev(id).downUntil = System.currentTimeMillis() + 10000;
            DeviceSdk.closeAll(id, 105);
            return 0;
        }
    }

    @Implementation
    protected int setWIFIParam(String strId, String strJson) {
        if (!DeviceSdk.answers(strId)) {
            return -1;
        }
        DeviceSdk.dev(strId).wifi = strJson;
        return 0;
    }

    @Implementation
    protected int getUpgradeP2PPort(String strID) {
        JSONObject e = DeviceSdk.entry(strID);
        return DeviceSdk.answers(e) && e.optInt("LocalPort") > 0 ? e.optInt("LocalPort") : -1;
    }

    @Implementation
    protected void setUpgradeFlag(String strID, boolean flag) {
        DeviceSdk.dev(strID).upgrade = flag;
    }

    @Implementation
    protected void setUpgradeFilePath(String strPath) {
        DeviceSdk.upgradeDir = strPath;
    }

    /** [{"name","path","size"}] of the packages in the upgrade folder; "" when there are none. */
    @Implementation
    protected String getUpgradeFileList() {
        File[] files = DeviceSdk.upgradeDir == null ? null : new File(DeviceSdk.upgradeDir).listFiles();
        JSONArray a = new JSONArray();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile()) {
                JSONObject f = new JSONObject();
                DeviceSdk.put(f, "name", files[i].getName());
                DeviceSdk.put(f, "path", files[i].getPath());
                DeviceSdk.put(f, "size", files[i].length());
                a.put(f);
            }
        }
        return a.length() == 0 ? "" : a.toString();
    }

    /** Turns an XML device list (one element per device: attributes and child elements) into the JSON list. */
    @Implementation
    protected void setXmltoJson(String xml, String json) {
        File f = new File(xml);
        if (!f.isFile()) {
            return;
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            NodeList nodes = builder.parse(f).getDocumentElement().getChildNodes();
            JSONArray list = new JSONArray();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i) instanceof Element) {
                    JSONObject d = new JSONObject();
                    NamedNodeMap attrs = nodes.item(i).getAttributes();
                    for (int k = 0; k < attrs.getLength(); k++) {
                        DeviceSdk.put(d, attrs.item(k).getNodeName(), attrs.item(k).getNodeValue());
                    }
                    for (Node c = nodes.item(i).getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element) {
                            DeviceSdk.put(d, c.getNodeName(), c.getTextContent());
                        }
                    }
                    list.put(d);
                }
            }
            DeviceSdk.write(json, list.toString());
        } catch (Exception e) {
            // not an XML device list: nothing to convert
        }
    }
}
