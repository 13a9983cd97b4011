/*
 * Each test starts from an album of two pictures and one video spread over two days, written under
 * external storage by the @Before method. searchImage reduces the page's JSON to "date=count"
 * pairs, so one string checks both grouping and order. As the assertions show, type 1 lists
 * pictures and videos together, type 2 only pictures and type 3 only videos. Groups come newest
 * day first.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.IN12.IVMS.manager.PhotoVideoManager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

/** Job K: the album of snapshots and recordings, grouped by day, newest day first; delete; hand to the gallery. */
public class AlbumJobsTest extends PluginJobs {
    private String album;

    /** Snapshots and recordings of two days, named as the SDK writes them into PhotoAlbum. */
    @Before
    public void albumOfTwoDays() throws Exception {
        // A new process would scan the album anew; the manager is a singleton kept across tests.
        PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
        PhotoVideoManager.getInstanst().setIsImgInitDate(false);
        PhotoVideoManager.getInstanst().setIsVideoInitDate(false);
        // The album folder sits under external storage, inside a folder named after the package.
        album = Environment.getExternalStorageDirectory() + "/com.IN12.IVMS/PhotoAlbum/";
        write(album + "2024-03-01 10:00:00.jpg", "jpg");
        write(album + "2024-03-01 10-05-00.mp4", "mp4");
        write(album + "2024-03-02 09:00:00.jpg", "jpg");
    }

    /** The page's album for a media type: [date, number of files] per group. */
    private String searchImage(int type) throws Exception {
        // The result is a JSON array held inside a string, so it is parsed a second time.
        JSONArray groups = new JSONArray(call("searchImage", type).getString("result"));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < groups.length(); i++) {
            s.append(groups.getJSONObject(i).getString("date")).append('=').append(groups.getJSONObject(i).getJSONArray("list").length()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void picturesAndVideosAreListedByDayDeletedAndHandedToTheGallery() throws Exception {
        // The later day comes first, and the earlier day holds both the picture and the video.
        assertEquals("2024-03-02=1 2024-03-01=2", searchImage(1));
        assertEquals("2024-03-02=1 2024-03-01=1", searchImage(2));
        assertEquals("2024-03-01=1", searchImage(3));

        String pictures = "[\"" + album + "2024-03-01 10:00:00.jpg\",\"" + album + "2024-03-02 09:00:00.jpg\"]";
        // Both listed pictures are deleted in one call, which takes the paths as a JSON array.
        assertEquals(0, call("deleteImage", pictures).getInt("value"));
        assertFalse(new File(album + "2024-03-02 09:00:00.jpg").exists());
        assertEquals("2024-03-01=1", searchImage(1));
        // A type with no files left gives an empty array, so the summary is the empty string.
        assertEquals("", searchImage(2));

        String video = album + "2024-03-01 10-05-00.mp4";
        // Handing a file to the gallery broadcasts a media scan of its Uri and leaves the file in
        // place.
        assertEquals(0, call("saveImageToPhotoAlbum", video).getInt("value"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(video)), scan.getData());
        assertTrue(new File(video).exists());
    }

    @Test
    public void deletingOneFileOrAMissingOneReportsTheOutcome() throws Exception {
        searchImage(1);
        // A path that does not exist answers -1.
        assertEquals(-1, call("deleteImage", "[\"" + album + "2024-03-05 10:00:00.jpg\"]").getInt("value"));
        assertEquals(0, call("deleteImage", "[\"" + album + "2024-03-01 10-05-00.mp4\"]").getInt("value"));
        // With the video gone, its day keeps only the picture, and the video type lists nothing.
        assertEquals("2024-03-02=1 2024-03-01=1", searchImage(1));
        assertEquals("", searchImage(3));
    }
}
