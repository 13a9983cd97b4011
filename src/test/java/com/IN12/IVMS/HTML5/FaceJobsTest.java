/*
 * Drives the plugin's face jobs through the page-call helpers it inherits, after initDeviceManager
 * and addDevice, with initFaceDataBase opening a device's face store for the library, person and
 * search actions that follow. Each reply is a JSON object whose "value" holds the code and whose
 * "result" holds the payload. The first test adds, renames and deletes libraries and persons, and
 * checks the photo copies the plugin keeps. The second pages through searchDeviceFaceImg results
 * grouped by day and expects stopFaceDataBase to send no reply. The third shows the face calls it
 * makes answering -1 for a device at an address that gets no answer.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs H and I: a face device's libraries and name list, and the face search, page by page. */
public class FaceJobsTest extends PluginJobs {
    /** A face picture the page hands over (the cropped photo of job J). */
    private static String picture(String name) throws Exception {
        // The file's text names the picture, so a later read of the plugin's stored copy shows
        // which photo was kept; the path returned is what the page would hand over.
        String path = Environment.getExternalStorageDirectory() + "/faces/" + name;
        write(path, "JPEG " + name);
        return path;
    }

    @Test
    public void librariesAndPersonsOfAFaceDeviceAreAddedEditedListedAndDeleted() throws Exception {
        call("initDeviceManager");
        call("addDevice", CAM);
        call("addDevice", NVR);
        // A fresh face store has no libraries yet, so the list is empty.
        assertEquals("[]", call("initFaceDataBase", "d1").getString("result"));
        assertEquals(0, value("addFaceDataBase", "{\"name\":\"staff\"}"));
        assertEquals(0, value("addFaceDataBase", "{\"name\":\"visitors\"}"));
        // Ids follow the order of adding: staff got 1 and visitors 2, so id 2 renames visitors,
        // which is then the second entry of getPersonType.
        assertEquals(0, value("editFaceDataBase", "{\"id\":2,\"name\":\"guests\"}"));
        assertEquals("guests", list(call("getPersonType")).getJSONObject(1).getString("name"));
        // Deleting id 1 (staff) leaves one library, the renamed one.
        assertEquals(0, value("deleteFaceDataBase", "{\"id\":1}"));
        assertEquals(1, list(call("getPersonType")).length());
        // With an empty argument, both added devices are listed in the order they were added.
        JSONArray nodes = list(call("getFaceAllNode", ""));
        assertEquals("d1", nodes.getJSONObject(0).getString("ID"));
        assertEquals("d2", nodes.getJSONObject(1).getString("ID"));

        // Type 2 puts the person in library 2; the second argument is the photo path.
        assertEquals(0, value("addNewList", "{\"name\":\"Ann\",\"type\":2}", picture("ann.jpg")));
        assertEquals(0, value("addNewList", "{\"name\":\"Bob\",\"type\":2}", picture("bob.jpg")));
        // Editing with a new photo replaces both the name and the image of person 2.
        assertEquals(0, value("editNewList", "{\"id\":2,\"name\":\"Rob\"}", picture("rob.jpg")));
        JSONArray persons = list(call("getFaceByNode", "{\"type\":2}"));
        assertEquals("Rob", persons.getJSONObject(1).getString("name"));
        // The img field points to the plugin's own copy under FaceImg, not to the page's path, and
        // its text shows rob.jpg replaced bob.jpg.
        File robImage = new File(persons.getJSONObject(1).getString("img"));
        assertEquals(Environment.getExternalStorageDirectory() + "/com.IN12.IVMS/FaceImg", robImage.getParent());
        assertEquals("JPEG rob.jpg", read(robImage.getPath()));

        // The argument is a JSON array of person ids; removing 1 (Ann) leaves Rob alone in library
        // 2.
        assertEquals(0, value("deleteNewList", "[1]"));
        persons = list(call("getFaceByNode", "{\"type\":2}"));
        assertEquals(1, persons.length());
        assertEquals("Rob", persons.getJSONObject(0).getString("name"));
    }

    @Test
    public void faceSearchPagesGroupTheFoundFacesByDayNewestFirstAndStopWithoutReply() throws Exception {
        call("initDeviceManager");
        call("addDevice", CAM);
        call("initFaceDataBase", "d1");
        call("addNewList", "{\"name\":\"Ann\"}", picture("ann.jpg"));
        call("addNewList", "{\"name\":\"Bob\"}", picture("bob.jpg"));
        // Moving Ann to a fixed past time splits the search results into two day groups: today for
        // Bob and that past day for Ann.
        call("editNewList", "{\"id\":1,\"time\":\"2024-03-01 08:00:00\"}", "");

        // The arguments are the filter JSON, an empty picture path and page 1.
        JSONObject page1 = call("searchDeviceFaceImg", "{}", "", 1);
        assertEquals(0, page1.getInt("value"));
        JSONArray days = new JSONArray(page1.getString("result"));
        assertEquals(2, days.length());
        // Day groups come newest first, so today's group, formatted with the same pattern, comes
        // before Ann's day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis()), days.getJSONObject(0).getString("date"));
        assertEquals("2024-03-01", days.getJSONObject(1).getString("date"));
        String annFound = days.getJSONObject(1).getJSONArray("list").getJSONObject(0).getString("imgUrl");
        // Found faces are saved under DeviceFaceSearchImage, named after the person's time with
        // dashes in place of colons plus a suffix, _1 for Ann.
        assertEquals(Environment.getExternalStorageDirectory() + "/com.IN12.IVMS/DeviceFaceSearchImage/2024-03-01 08-00-00_1.jpg", annFound);

        // A third person with bob.jpg's photo gives the search by that picture a second match.
        call("addNewList", "{\"name\":\"Bo\"}", picture("bob.jpg"));
        // Page 2 of the search by bob.jpg holds one day with a single face, the one saved with _3.
        JSONArray page2 = new JSONArray(call("searchDeviceFaceImg", "{}", picture("bob.jpg"), 2).getString("result"));
        assertEquals(1, page2.length());
        assertEquals(1, page2.getJSONObject(0).getJSONArray("list").length());
        assertTrue(page2.getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("imgUrl").endsWith("_3.jpg"));

        // send keeps any reply instead of failing, so the final check can show that
        // stopFaceDataBase answered nothing even after another search ran.
        AtomicReference<PluginResult> stopped = send("stopFaceDataBase");
        // After the stop, page 1 of the same picture search lists both matches in the first day,
        // and the image saved for Ann earlier is gone.
        JSONArray again = new JSONArray(call("searchDeviceFaceImg", "{}", picture("bob.jpg"), 1).getString("result"));
        assertEquals(2, again.getJSONObject(0).getJSONArray("list").length());
        assertFalse(new File(annFound).exists());
        assertNull(stopped.get());
    }

    @Test
    public void aDeviceThatDoesNotAnswerHasNoLibraryNorSearch() throws Exception {
        call("initDeviceManager");
        // The same camera, moved to an address that gets no answer.
        call("addDevice", CAM.replace("127.0.0.1", "10.0.0.9"));
        JSONObject offline = call("initFaceDataBase", "d1");
        // A failed open answers -1 with a null result, and the calls that follow answer -1 too;
        // the search still gives an empty list as its result.
        assertEquals(-1, offline.getInt("value"));
        assertTrue(offline.isNull("result"));
        assertEquals(-1, value("addFaceDataBase", "{\"name\":\"staff\"}"));
        assertEquals(-1, value("getPersonType"));
        assertEquals(-1, value("getFaceByNode", "{}"));
        JSONObject search = call("searchDeviceFaceImg", "{}", "", 1);
        assertEquals(-1, search.getInt("value"));
        assertEquals("[]", search.getString("result"));
    }
}
