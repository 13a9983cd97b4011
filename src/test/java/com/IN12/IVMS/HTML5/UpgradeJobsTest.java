/*
 * Checks the upgrade package jobs against an HTTP server started on a free local port:
 * downloadUpgradeFile fetches a URL into the UpgradePackage folder under the given name,
 * getUpgradeFileList lists that folder, and deleteLocalUpgradeFile removes a file by path. The
 * upgrade port calls run between setUpgradeFlag 1 and 0. The second test shows names and paths
 * that leave the folder, a 404 fetch and an unknown device all answering -1, with no request sent
 * and no file touched.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** Job D: upgrade packages fetched from a server on this machine, listed, deleted; the devices' upgrade port. */
public class UpgradeJobsTest extends PluginJobs {
    /**
     * Includes a zero and a 0xff byte, so only a byte-exact copy matches.
     */
    private static final byte[] PACKAGE = {'F', 'W', 1, 2, 3, 0, (byte) 0xff};
    /**
     * Counts every request, so a refused download can be shown never to have reached the server.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** Serves the package at /fw.bin (404 elsewhere) on 127.0.0.1; its base URL. */
    private String serve() throws Exception {
        // Port 0 lets the system choose a free port, read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/fw.bin");
            // A length of -1 tells HttpServer the 404 has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? PACKAGE.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(found ? PACKAGE : new byte[0]);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static File upgradeFolder() {
        return new File(Environment.getExternalStorageDirectory(), "com.IN12.IVMS/UpgradePackage");
    }

    @Test
    public void downloadListAndDeleteTwoPackagesAndOpenTheUpgradePort() throws Exception {
        loginWith(CAM, NVR);
        String url = serve() + "/fw.bin";
        // The arguments are the URL and the file name inside UpgradePackage; the result is the
        // saved path.
        JSONObject ipc = call("downloadUpgradeFile", url, "ipc.bin");
        JSONObject nvr = call("downloadUpgradeFile", url, "nvr.bin");
        assertEquals(new File(upgradeFolder(), "ipc.bin").getPath(), ipc.getString("result"));
        assertArrayEquals(PACKAGE, Files.readAllBytes(new File(nvr.getString("result")).toPath()));
        assertEquals(2, new JSONArray(call("getUpgradeFileList").getString("result")).length());

        assertEquals(0, call("setUpgradeFlag", "d2", 1).getInt("value"));
        // The upgrade port of d2 is its LocalPort, 30002.
        assertEquals(30002, call("getUpgradeP2PPort", "d2").getInt("result"));
        assertEquals(0, call("deleteUpgradeP2PPort", "d2", 30002).getInt("value"));
        assertEquals(0, call("setUpgradeFlag", "d2", 0).getInt("value"));

        // Deleting takes the full path that the download answered.
        assertEquals(0, call("deleteLocalUpgradeFile", ipc.getString("result")).getInt("value"));
        assertFalse(new File(ipc.getString("result")).exists());
        JSONArray left = new JSONArray(call("getUpgradeFileList").getString("result"));
        assertEquals("nvr.bin", left.getJSONObject(0).getString("name"));
        assertEquals(1, left.length());
    }

    @Test
    public void pathsOutsideTheUpgradeFolderAndFailedFetchesAreRefused() throws Exception {
        loginWith(CAM);
        String base = serve();
        // No package has been fetched yet, and listing then fails.
        assertEquals(-1, call("getUpgradeFileList").getInt("value"));
        // A name that climbs out of the folder is refused before any request is made.
        assertEquals(-1, call("downloadUpgradeFile", base + "/fw.bin", "../escape.bin").getInt("value"));
        assertEquals(0, requests.get());
        assertFalse(new File(upgradeFolder().getParentFile(), "escape.bin").exists());
        // A 404 answers -1 and leaves no partial file.
        assertEquals(-1, call("downloadUpgradeFile", base + "/missing.bin", "m.bin").getInt("value"));
        assertFalse(new File(upgradeFolder(), "m.bin").exists());

        File outside = new File(upgradeFolder().getParentFile(), "keep.bin");
        // A folder whose name only starts with UpgradePackage must also count as outside.
        File sibling = new File(upgradeFolder().getPath() + "2", "keep.bin");
        write(outside.getPath(), "x");
        write(sibling.getPath(), "x");
        // Paths outside, in the sibling folder, climbing back out, or naming a missing file each
        // answer -1.
        for (String path : new String[] {outside.getPath(), sibling.getPath(), upgradeFolder() + "/../keep.bin", upgradeFolder() + "/none.bin"}) {
            assertEquals(path, -1, call("deleteLocalUpgradeFile", path).getInt("value"));
        }
        assertTrue(outside.exists() && sibling.exists());

        JSONObject none = call("getUpgradeP2PPort", "nope");
        assertEquals(-1, none.getInt("value"));
        // An unknown device answers -1 as both the code and the port.
        assertEquals(-1, none.getInt("result"));
    }
}
