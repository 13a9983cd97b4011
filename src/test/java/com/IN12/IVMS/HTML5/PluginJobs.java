package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;

import com.IN12.IVMS.LauncherFixture;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The plugin's jobs on devices of the SDK stand-in: a camera on this machine and a two-channel recorder. */
abstract class PluginJobs extends LauncherFixture {
    static final String DATA = "/data/data/com.IN12.IVMS";
    static final String CAM = "{\"ID\":\"d1\",\"NickName\":\"door\",\"User\":\"admin\",\"Password\":\"pw\",\"NetLinkType\":1,"
            + "\"LocalPort\":30001,\"Address\":\"127.0.0.1\"}";
    static final String NVR = "{\"ID\":\"d2\",\"NickName\":\"yard\",\"User\":\"admin\",\"Password\":\"pw\",\"NetLinkType\":1,"
            + "\"LocalPort\":30002,\"Address\":\"127.0.0.2\",\"Channels\":[{\"ID\":1,\"NickName\":\"c1\"},{\"ID\":2,\"NickName\":\"c2\"}]}";

    static void write(String path, String text) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** The local device list holding these devices, registered by the local login; its reply's list. */
    JSONArray loginWith(String... devices) throws Exception {
        write(DATA + "/DeviceList.json", "[" + String.join(",", devices) + "]");
        return new JSONArray(call("initDeviceManager").getString("result"));
    }

    /** The page call's reply code. */
    int value(Object... args) throws Exception {
        return call(args).getInt("value");
    }

    /** The list in a reply whose code is 0. */
    static JSONArray list(JSONObject reply) throws Exception {
        assertEquals(0, reply.getInt("value"));
        return new JSONArray(reply.getString("result"));
    }

    /** A page call whose reply comes later (after another screen answers): where the reply lands. */
    AtomicReference<PluginResult> send(String action) throws Exception {
        final AtomicReference<PluginResult> reply = new AtomicReference<>();
        plugin.execute(action, new JSONArray().put(action), new CallbackContext(action, cordovaWebView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                reply.set(result);
            }
        });
        return reply;
    }
}
