// Stands in for the device SDK's native library behind nativeFuntion.FaceDataBaseManager: the face
// libraries ("db") and the persons of the name list ("list", each with its face picture) that a face
// device keeps, saved as <setFilePath folder>/<device ID>.json, and the face search, which finds the
// persons whose picture is the searched one (every person when no picture is given) and writes each hit
// as "<yyyy-MM-dd HH-mm-ss>_<id>.jpg" (the time the person was added) into the search folder.
package com.IN12.IVMS.shadows;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@Implements(className = "com.IN12.IVMS.nativeFuntion.FaceDataBaseManager")
public class ShadowFaceDataBaseManager {

    /** Connects to a face device; answers its libraries, "" when it does not answer. */
    @Implementation
    protected String registerFaceDataBase(String addr) {
        DeviceSdk.faceDevice = addr;
        return ready() ? part(store(), "db").toString() : "";
    }

    @Implementation
    protected int addFaceDataBase(String JSON) {
        return add("db", JSON, null);
    }

    @Implementation
    protected int deleteFaceDataBase(String servList) {
        return remove("db", servList);
    }

    @Implementation
    protected int modifyFaceDataBase(String serv_list) {
        return modify("db", serv_list, null);
    }

    /** Adds a person (JSON) with the face picture at the given path. */
    @Implementation
    protected int addFaceDataToDB(String addr, String serv_list) {
        return add("list", addr, serv_list);
    }

    @Implementation
    protected int modFaceData(String addr, String serv_list) {
        return modify("list", addr, serv_list);
    }

    /** The types a person can have are the device's libraries. */
    @Implementation
    protected String getPersonType() {
        return ready() ? part(store(), "db").toString() : "";
    }

    @Implementation
    protected int delFaceData(String deleteList) {
        return remove("list", deleteList);
    }

    /** The persons of the device, their pictures copied into the given folder: "0~[...]". */
    @Implementation
    protected String getFaceByNode(String addr, String option_face_datas) {
        if (!ready()) {
            return "-1~";
        }
        JSONArray persons = part(store(), "list");
        for (int i = 0; i < persons.length(); i++) {
            JSONObject p = persons.optJSONObject(i);
            File img = new File(p.optString("img"));
            if (img.isFile()) {
                File copy = new File(addr, p.optInt("id") + ".jpg");
                DeviceSdk.put(p, "img", copy(img, copy) ? copy.getPath() : "");
            }
        }
        return "0~" + persons;
    }

    /** The face devices (nodes): the devices of the list that answer. */
    @Implementation
    protected String getFaceAllNode(String addr) {
        JSONArray nodes = new JSONArray();
        JSONArray list = DeviceSdk.list();
        for (int i = 0; i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            if (DeviceSdk.answers(e)) {
                JSONObject n = new JSONObject();
                DeviceSdk.put(n, "ID", e.optString("ID"));
                DeviceSdk.put(n, "NickName", e.optString("NickName"));
                nodes.put(n);
            }
        }
        return nodes.toString();
    }

    @Implementation
    protected void setFilePath(String FilePath) {
        DeviceSdk.faceDir = FilePath;
    }

    @Implementation
    protected void setDeviceFaceSearchImgPath(String FilePath) {
        DeviceSdk.faceSearchDir = FilePath;
    }

    @Implementation
    protected int searchDeviceFaceImg(String addr, String serv_list) {
        if (!ready() || DeviceSdk.faceSearchDir == null) {
            return -1;
        }
        byte[] face = bytes(serv_list == null ? null : new File(serv_list));
        JSONArray persons = part(store(), "list");
        for (int i = 0; i < persons.length(); i++) {
            JSONObject p = persons.optJSONObject(i);
            byte[] img = bytes(new File(p.optString("img")));
            if (img != null && (face == null || Arrays.equals(face, img))) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(DeviceSdk.parse(p.optString("time")));
                copy(new File(p.optString("img")), new File(DeviceSdk.faceSearchDir, time + "_" + p.optInt("id") + ".jpg"));
            }
        }
        return 0;
    }

    static boolean ready() {
        return DeviceSdk.faceDir != null && DeviceSdk.faceDevice != null && DeviceSdk.answers(DeviceSdk.faceDevice);
    }

    static File file() {
        return new File(DeviceSdk.faceDir, DeviceSdk.faceDevice + ".json");
    }

    static JSONObject store() {
        JSONObject o = DeviceSdk.object(DeviceSdk.read(file().getPath()));
        return o == null ? new JSONObject() : o;
    }

    static JSONArray part(JSONObject store, String key) {
        JSONArray a = store.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            DeviceSdk.put(store, key, a);
        }
        return a;
    }

    static synchronized int add(String key, String json, String img) {
        JSONObject o = DeviceSdk.object(json);
        if (!ready() || o == null) {
            return -1;
        }
        JSONObject store = store();
        JSONArray a = part(store, key);
        int id = 0;
        for (int i = 0; i < a.length(); i++) {
            id = Math.max(id, a.optJSONObject(i).optInt("id"));
        }
        DeviceSdk.put(o, "id", id + 1);
        DeviceSdk.put(o, "time", DeviceSdk.fmt(System.currentTimeMillis()));
        picture(o, img);
        a.put(o);
        return DeviceSdk.write(file().getPath(), store.toString()) ? 0 : -1;
    }

    static synchronized int modify(String key, String json, String img) {
        JSONObject o = DeviceSdk.object(json);
        if (!ready() || o == null) {
            return -1;
        }
        JSONObject store = store();
        JSONArray a = part(store, key);
        for (int i = 0; i < a.length(); i++) {
            JSONObject old = a.optJSONObject(i);
            if (old.optInt("id") == o.optInt("id", -1)) {
                for (String k : ShadowDeviceManager.iterable(o)) {
                    DeviceSdk.put(old, k, o.opt(k));
                }
                picture(old, img);
                return DeviceSdk.write(file().getPath(), store.toString()) ? 0 : -1;
            }
        }
        return -1;
    }

    /** Removes the entries named by an id, an object with "id", or an array of either. */
    static synchronized int remove(String key, String json) {
        Set<Integer> ids = new HashSet<Integer>();
        try {
            Object v = new JSONTokener(json).nextValue();
            JSONArray list = v instanceof JSONArray ? (JSONArray) v : new JSONArray().put(v);
            for (int i = 0; i < list.length(); i++) {
                ids.add(list.opt(i) instanceof JSONObject ? list.optJSONObject(i).optInt("id") : list.optInt(i));
            }
        } catch (Exception e) {
            return -1;
        }
        if (!ready()) {
            return -1;
        }
        JSONObject store = store();
        JSONArray a = part(store, key);
        int n = a.length();
        for (int i = a.length() - 1; i >= 0; i--) {
            if (ids.contains(a.optJSONObject(i).optInt("id"))) {
                new File(DeviceSdk.faceDir, DeviceSdk.faceDevice + "_" + a.optJSONObject(i).optInt("id") + ".jpg").delete();
                a.remove(i);
            }
        }
        return a.length() < n && DeviceSdk.write(file().getPath(), store.toString()) ? 0 : -1;
    }

    /** Keeps a copy of the person's picture next to the device's file. */
    static void picture(JSONObject o, String img) {
        if (img != null && new File(img).isFile()) {
            File copy = new File(DeviceSdk.faceDir, DeviceSdk.faceDevice + "_" + o.optInt("id") + ".jpg");
            if (copy(new File(img), copy)) {
                DeviceSdk.put(o, "img", copy.getPath());
            }
        }
    }

    static boolean copy(File from, File to) {
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static byte[] bytes(File f) {
        try {
            return f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
