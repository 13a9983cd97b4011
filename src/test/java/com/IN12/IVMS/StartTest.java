/*
 * Checks what a first start leaves in place. The launcher shows Launch.html and holds a nativeSDK
 * as its "nativeSDK" plugin. A push client id is set, the UpgradePackage folder exists under
 * external storage, and a connectivity broadcast reaches the page as a monitorMobile call.
 */
package com.IN12.IVMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.IN12.IVMS.HTML5.nativeSDK;
import com.IN12.IVMS.shadows.DeviceSdk;

import org.junit.Test;

import java.io.File;

/** The start job: the launcher comes up, loads the page, and Cordova registers and initialises the plugin. */
public class StartTest extends LauncherFixture {

    @Test
    public void launcherLoadsThePageWithThePluginAndReportsNetworkChanges() throws Exception {
        assertEquals("file:///android_asset/www/CommonCode/Launch.html", lastPageUrl());
        assertTrue(plugin instanceof nativeSDK);
        // waitFor keeps idling the main looper until pushClientId is non-null, so this also passes
        // when the id is set some time after setup returns.
        assertTrue(waitFor(() -> DeviceSdk.pushClientId).endsWith("_65"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.IN12.IVMS/UpgradePackage").isDirectory());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // pageGot scans every URL loaded since launch, newest first, so the match holds even if a
        // device status URL was loaded after it.
        waitFor(() -> pageGot("javascript:monitorMobile('"));
    }
}
