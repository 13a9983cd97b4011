/*
 * Runs the maintenance and network jobs against a camera and a two-channel recorder registered by
 * loginWith. Calls take a device id first; replies carry a code in "value" and, for queries, the
 * answer in "result". After rebootDevice or resetDevice, later queries on that device answer -1.
 * The phone's own network is set through Robolectric shadows of ConnectivityManager and
 * WifiManager before getSSID and getNetType read it. The second test sends each device call an
 * unknown id and an empty id and expects -1 every time.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Job C: maintenance and network settings of two devices, and the phone's own network. */
public class MaintenanceJobsTest extends PluginJobs {
    /**
     * The Wi-Fi settings JSON that setWIFI stores and getWIFIList answers back.
     */
    private static final String WIFI = "{\"ssid\":\"lab\",\"key\":\"k\"}";

    @Test
    public void maintainTwoDevicesAndReadPortsAndTheNetwork() throws Exception {
        loginWith(CAM, NVR);
        // The HTTP port of d1 equals its LocalPort.
        assertEquals(30001, call("getHttpPort", "d1", 1).getInt("result"));
        // The third argument, 7681, is what comes back as d2's port.
        assertEquals(7681, call("getWebSocketPort", "d2", 1, 7681).getInt("result"));
        assertEquals(1, call("getIsFaceDevice", "d1").getInt("result"));
        assertEquals(0, call("setDeviceAPPPsuh", "d1", 0).getInt("value"));
        assertEquals(0, call("setAlarmInfoShow", 0, "d2", 0).getInt("value"));

        assertEquals(0, call("setWIFI", "d1", WIFI).getInt("value"));
        // The JSON stored for d1 comes back as the single element of its list; d2 has none.
        assertEquals("[" + WIFI + "]", call("getWIFIList", "d1").getString("result"));
        assertEquals("[]", call("getWIFIList", "d2").getString("result"));
        assertEquals(0, call("modifyDevicePassword", "d2", "{\"Password\":\"new\"}").getInt("value"));
        // A new password is written into DeviceList.json.
        assertTrue(read(DATA + "/DeviceList.json").contains("\"Password\":\"new\""));

        assertEquals(0, call("rebootDevice", "d1", 1).getInt("value"));
        // After the reboot, d1 no longer answers the port query.
        assertEquals(-1, call("getHttpPort", "d1", 1).getInt("value"));
        assertEquals(0, call("resetDevice", "d2", 1).getInt("value"));
        assertEquals(-1, call("getWIFIList", "d2").getInt("value"));

        // Marks the phone connected to Wi-Fi named lab, both as the Wi-Fi network and as the
        // active one.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("lab");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("lab", call("getSSID").getString("result"));
        // Net type 0 stands for the Wi-Fi connection set above.
        assertEquals(0, call("getNetType").getInt("result"));
    }

    @Test
    public void unknownOrEmptyDevicesAndNoWifiAreReportedAsFailures() throws Exception {
        loginWith(CAM);
        // Both an unknown id and an empty id must fail every device call below.
        for (String id : new String[] {"nope", ""}) {
            JSONObject port = call("getHttpPort", id, 1);
            assertEquals(-1, port.getInt("value"));
            // A failed query leaves result null rather than a default port.
            assertTrue(port.isNull("result"));
            assertEquals(-1, call("getWebSocketPort", id, 1, 0).getInt("value"));
            assertEquals(-1, call("getIsFaceDevice", id).getInt("value"));
            assertEquals(-1, call("getWIFIList", id).getInt("value"));
            assertEquals(-1, call("setWIFI", id, WIFI).getInt("value"));
            assertEquals(-1, call("modifyDevicePassword", id, "x").getInt("value"));
            assertEquals(-1, call("rebootDevice", id, 1).getInt("value"));
            assertEquals(-1, call("resetDevice", id, 1).getInt("value"));
            assertEquals(-1, call("setDeviceAPPPsuh", id, 0).getInt("value"));
            assertEquals(-1, call("setAlarmInfoShow", 0, id, 1).getInt("value"));
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is now disconnected; the SSID query fails and the net type becomes 1.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        assertEquals(-1, call("getSSID").getInt("value"));
        assertEquals(1, call("getNetType").getInt("result"));
    }
}
