/*
 * Checks the first-run conversion: beforeLaunch writes an old XML device list before the launcher
 * starts the plugin, so by the time the test body runs the XML has been read and deleted.
 * initDeviceManager then answers the devices as a JSON list in the XML's order, with their
 * attributes and child elements as fields.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.junit.Test;

import java.io.File;

/** The start job: on the first run the plugin turns an old XML device list into DeviceList.json. */
public class FirstRunDeviceListTest extends PluginJobs {
    /**
     * Lives in the app's data folder, where the plugin looks for the old list at start.
     */
    private static final String XML = DATA + "/DeviceInfoManager.xml";

    /**
     * Runs before launch because the conversion happens when the plugin starts, not on a page
     * call.
     */
    @Override
    protected void beforeLaunch() throws Exception {
        write(XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><DeviceInfoManager>"
                + "<Device ID=\"x1\" NickName=\"door\"><Address>127.0.0.1</Address><LocalPort>30001</LocalPort></Device>"
                + "<Device ID=\"x2\" NickName=\"yard\"><Address>127.0.0.2</Address><LocalPort>30002</LocalPort></Device>"
                + "</DeviceInfoManager>");
    }

    @Test
    public void anOldXmlDeviceListBecomesTheJsonListAndIsDeleted() throws Exception {
        // No page call has been made yet, so the file's absence shows the start itself removed it.
        assertFalse(new File(XML).exists());
        JSONArray list = new JSONArray(call("initDeviceManager").getString("result"));
        assertEquals(2, list.length());
        assertEquals("door", list.getJSONObject(0).getString("NickName"));
        assertEquals("127.0.0.2", list.getJSONObject(1).getString("Address"));
        // Converted entries also gain a Status field; x2, at a local address, has 1.
        assertEquals(1, list.getJSONObject(1).getInt("Status"));
    }
}
