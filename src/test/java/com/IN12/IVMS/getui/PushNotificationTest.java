/*
 * Checks the push path: payloads go in through the push SDK's deliverTransmitMessage, and the
 * tests read the notifications posted to the shadow NotificationManager, their RemoteViews applied
 * into a FrameLayout, and the activity or service their intents start. A loopback HTTP server
 * serves one generated JPEG for any path starting with /alarm and answers 404 otherwise, so a
 * payload's img_url decides whether a picture can be fetched. Payloads have the form
 * "text,push_v2:{json}", where the text part of an attendance push is a JSON list. The
 * notification helper's singleton is cleared before each test, and after each test the server
 * stops and the alarm flag in CommUtils is cleared.
 */
package com.IN12.IVMS.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.IN12.IVMS.LauncherFixture;
import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.DeviceManagerActivity;
import com.IN12.IVMS.service.NotificationService;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.NotificaitonUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Push: transmit messages become alarm or attendance notifications; tap, dismiss, and the SDK's own notifications. */
public class PushNotificationTest extends LauncherFixture {
    /**
     * Two entries with states "3" and "1", which the tests expect to show as late and normal;
     * main_type 1000 marks the push as attendance.
     */
    private static final String ATTENDANCE = "[{\"time\":\"08:59\",\"name\":\"Li\",\"attendance_state\":\"3\"},"
            + "{\"time\":\"09:00\",\"name\":\"Wu\",\"attendance_state\":\"1\"}],push_v2:{\"main_type\":1000,\"time\":\"09:00\"}";
    private HttpServer server;
    private NotificationManager nm;

    @Before
    public void startPictureServer() throws Exception {
        // A new process would make the notification helper anew (it keeps the storage path and the manager).
        ReflectionHelpers.setStaticField(NotificaitonUtils.class, "sInstance", null);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 320 px wide, so the test can tell the fetched picture apart by its bitmap width.
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.RED);
        g.fillOval(120, 50, 80, 80);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encoded once, and the same bytes are served for every /alarm request.
        ImageIO.write(image, "jpg", jpeg);
        // Port 0 lets the system pick a free port on the loopback address; alarm() reads the port
        // back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().startsWith("/alarm");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? jpeg.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    jpeg.writeTo(out);
                }
            }
        });
        server.start();
    }

    @After
    public void stopPictureServer() {
        server.stop(0);
        CommUtils.getInstant().setIsGoVideoViewAlarm(false);
    }

    private String alarm(String text, String picture) {
        // picture is a path, e.g. "/alarm1.jpg", appended to this server's address.
        return text + ",push_v2:{\"img_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + picture + "\"}";
    }

    private boolean push(String payload) {
        // Returns the SDK's answer, which the tests use to tell whether a message was taken.
        return PushManager.getInstance().deliverTransmitMessage(app, payload.getBytes(StandardCharsets.UTF_8));
    }

    private void toBackground() {
        // Pause and stop put the app in the background, because a push that arrives while it is in
        // front gives false and is not shown.
        launcher.pause().stop();
    }

    private View shown(RemoteViews views) {
        // Applying the RemoteViews to a parent builds the real view tree that the notification
        // would show.
        return views.apply(app, new FrameLayout(app));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmPushShowsItsPictureAndATapTakesThePageToIt() throws Exception {
        toBackground();
        assertTrue(push(alarm("Motion on cam1", "/alarm1.jpg")));
        // Notification IDs count up from 1 in posting order.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Motion on cam1", n.extras.getString(Notification.EXTRA_TEXT));
        View big = shown(n.bigContentView);
        assertEquals("Motion on cam1", text(big, R.id.tv_summery));
        assertEquals(320, ((BitmapDrawable) ((ImageView) big.findViewById(R.id.iv_content)).getDrawable()).getBitmap().getWidth());

        int picture = n.bigContentView.estimateMemoryUsage();
        push(alarm("IO on cam2", "/alarm2.jpg"));
        // Each notification's view holds its own picture alone.
        assertEquals(picture, shadowOf(nm).getNotification(2).bigContentView.estimateMemoryUsage());
        n.contentIntent.send();
        Intent opened = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(DeviceManagerActivity.class.getName(), opened.getComponent().getClassName());
        launcher.newIntent(opened).restart().resume();
        // The reopened page is handed the tapped alarm's push_v2 JSON.
        assertEquals("javascript:handleSelectTabType({\"img_url\":\"http://127.0.0.1:" + server.getAddress().getPort()
                + "/alarm1.jpg\"})", lastPageUrl());
    }

    @Test
    public void alarmAndAttendanceNotificationsInTurnEachShowTheirOwnView() throws Exception {
        toBackground();
        push(alarm("Motion on cam1", "/alarm1.jpg"));
        push(ATTENDANCE);
        push(alarm("IO on cam2", "/alarm2.jpg"));
        // The attendance push, second in order, is notification 2.
        View attendance = shown(shadowOf(nm).getNotification(2).contentView);
        assertEquals(UIUtils.getString(R.string.TK_Attendance), text(attendance, R.id.tv_title));
        assertEquals("08:59 Li " + UIUtils.getString(R.string.TK_Late), text(attendance, R.id.tv_attendance_Content_1));
        assertEquals("09:00 Wu " + UIUtils.getString(R.string.TK_Normal), text(attendance, R.id.tv_attendance_Content_2));
        // Only two entries exist, so the third line is hidden.
        assertEquals(View.GONE, attendance.findViewById(R.id.tv_attendance_Content_3).getVisibility());
        View alarm = shown(shadowOf(nm).getNotification(3).bigContentView);
        assertEquals("IO on cam2", text(alarm, R.id.tv_summery));
        assertNotNull(((ImageView) alarm.findViewById(R.id.iv_content)).getDrawable());

        // A tap on the attendance notification carries no alarm of the one before it.
        shadowOf(nm).getNotification(2).contentIntent.send();
        launcher.newIntent(waitFor(() -> shadowOf(app).getNextStartedActivity())).restart().resume();
        assertEquals("javascript:handleSelectTabType(null)", lastPageUrl());
        // An unreadable state leaves the state's text empty, as an unknown one does.
        toBackground();
        push(ATTENDANCE.replace("\"3\"", "\"x\""));
        assertEquals("08:59 Li ", text(shown(shadowOf(nm).getNotification(4).contentView), R.id.tv_attendance_Content_1));
    }

    @Test
    public void dismissingANotificationCancelsItThroughNotificationService() throws Exception {
        toBackground();
        push(alarm("Motion on cam1", "/alarm1.jpg"));
        push(alarm("Motion on cam2", "/alarm2.jpg"));
        shadowOf(app).clearStartedServices();
        shadowOf(nm).getNotification(2).deleteIntent.send();
        // The dismiss intent starts NotificationService, which is run here by hand with that same
        // intent so that it cancels notification 2 alone.
        Robolectric.buildService(NotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertNull(shadowOf(nm).getNotification(2));
        assertNotNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void sdkNotificationsWakeTheScreenOnArrivalAndAClickBringsTheAppBack() throws Exception {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        toBackground();
        // With the screen off, an SDK notification takes a wake lock and releases it again.
        shadowOf(power).setIsInteractive(false);
        assertTrue(PushManager.getInstance().deliverNotificationMessage(app, false));
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        assertTrue(PushManager.getInstance().deliverNotificationMessage(app, true));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), opened.getComponent().getClassName());
        // A click while the app is in the background brings back the launcher activity; once the
        // app is in front, no activity is started.
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));

        launcher.restart().resume();
        PushManager.getInstance().deliverNotificationMessage(app, true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messagesNotForTheAppOrWhosePictureCannotBeFetchedShowNothing() throws Exception {
        // Delivered while the app is in front, so the SDK answers false.
        assertFalse(push(alarm("while in front", "/alarm1.jpg")));
        toBackground();
        assertTrue(push("some other message"));
        push(alarm("picture gone", "/missing.jpg"));
        int closedPort;
        // The socket closes when the try block ends, leaving a port where nothing listens.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        push("no server,push_v2:{\"img_url\":\"http://127.0.0.1:" + closedPort + "/alarm3.jpg\"}");
        // A push_v2 with main_type 1001 and no picture is expected to post nothing, like the cases
        // above it.
        push("x,push_v2:{\"main_type\":1001}");
        assertEquals(0, shadowOf(nm).size());
        push(alarm("Motion on cam1", "/alarm1.jpg"));
        assertNotNull(shadowOf(nm).getNotification(1));
        // An unreadable message is dropped, and the posted one stays.
        push("cut off,push_v2:{\"img_url\":\"http://127.0.0.1/alarm4.jpg");
        assertNotNull(shadowOf(nm).getNotification(1));
    }
}
