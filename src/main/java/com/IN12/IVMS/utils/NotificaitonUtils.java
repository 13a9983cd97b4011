/*
 * Turns push payloads of the form "<text>,push_v2:<json>" into Android notifications. A lazily
 * created singleton holds the state that both senders share: a running counter used as
 * notification id and PendingIntent request code, the NotificationManager, reused tap and delete
 * Intents, and a builder for releases before API 26. sendSimpleNotification downloads the image
 * named in the JSON and shows it beside the text. sendPlatformNotification reads a main type and,
 * for attendance, fills a custom view with up to three person rows or one group summary. Both are
 * synchronized on the instance, create the "notification_simple" channel on API 26 and later, and
 * clear every notification once the counter reaches 100, 150 and so on.
 */
package com.IN12.IVMS.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.IN12.IVMS.R;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.AlarmPushType.AttandenceGroupMessageList;
import com.IN12.IVMS.bean.AlarmPushType.AttandencePersonMessageList;
import com.IN12.IVMS.bean.AlarmPushType.PushType;
import com.IN12.IVMS.bean.GeTuiAlarmPushImg;
import com.IN12.IVMS.broadcast.NotificationBroadcastReceiver;
import com.IN12.IVMS.service.NotificationService;

public class NotificaitonUtils {
    public final static String ACTION_SIMPLE = "com.android.peter.notificationdemo.ACTION_SIMPLE";
    /**
     * Set as the action of the delete intent sent to NotificationService, which carries the
     * dismissed notification's id in its "num" extra.
     */
    public final static String ACTION_DELETE = "com.android.example.notificationdemo.ACTION_DELETE";
    /**
     * volatile lets getInstance's unlocked first check see a fully constructed instance, never a
     * reference published before its fields are set.
     */
    private static volatile NotificaitonUtils sInstance = null;
    /**
     * Raised once for each notification actually posted, before it is built. That value then
     * serves as the notify id and as both request codes. It starts at 0, so the first post gets id
     * 1. Nothing in this class resets it.
     */
    public int num = 0;
    /**
     * Passed as the channel's user-visible name.
     */
    public static final String IMPORTANCE = "importance";
    public static final String DEFAULT = "default";
    public static final String MEDIA = "media";
    public static final String CRITICAL = "critical";
    public static final String LOW = "low";
    /**
     * Fetched from the application context on the first post and kept afterwards.
     */
    private NotificationManager mNM;
    /**
     * Computed once, when the singleton is constructed, so MyApplication's context must already
     * exist at the first getInstance call. The trailing slash matters because the file name is
     * appended straight onto it.
     */
    private String notificationImgPath = Environment.getExternalStorageDirectory().toString()+"/"+MyApplication.getContext().getPackageName()+"/NotificationImg/";

    /**
     * Shared by both senders. Each call changes it and hands a copy to its PendingIntent, so later
     * changes don't reach notifications already posted.
     */
    private Intent intent;
    private Intent deleteIntent;
    /**
     * Used only below API 26 and kept between calls. Its settings carry over from one post to the
     * next.
     */
    private Notification.Builder legacyBuilder;
    private RemoteViews remoteViews;
    /**
     * Holds the last view built. sendPlatformNotification also reads it as the sign that there is
     * something to post.
     */
    private RemoteViews customView;
    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private NotificaitonUtils(){
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static NotificaitonUtils getInstance(){
        if(sInstance==null){
            synchronized(NotificaitonUtils.class){
                if(sInstance==null){
                    sInstance = new NotificaitonUtils();
                }
            }
        }
        return sInstance;
    }


    /**
     * 普通推送信息
     *
     * @param p_alarmPushMessage
     */
    public synchronized void sendSimpleNotification(Context context, String p_alarmPushMessage) {
        try {
            // The payload is "<text>,push_v2:<json>". split[0] is the display text and split[1] is
            // the JSON. A message without the separator makes split[1] throw, and the catch below
            // reports it.
            String[] split = p_alarmPushMessage.split(",push_v2:");
            // Gson returns null for empty JSON text, so an empty part after the separator fails on
            // the next line and ends in the catch.
            GeTuiAlarmPushImg geTuiAlarmPushImg = CommUtils.getInstant().getGson().fromJson(split[1], GeTuiAlarmPushImg.class);
            String img_url = geTuiAlarmPushImg.getImg_url();
            // Without an image URL nothing is posted and the counter stays unchanged.
            if (img_url != null && img_url.length() != 0) {
                // The file name is the last "/" segment: "a/b/c.jpg" gives "c.jpg", saved as
                // notificationImgPath + "c.jpg". A URL made only of slashes splits to an empty
                // array, leaving fileName null, so the path ends in "null".
                String[] split1 = img_url.split("/");
                String fileName = null;
                if(split1.length>0 ){
                    fileName = split1[split1.length - 1];
                }
                String pathName = notificationImgPath + fileName;
                // The download runs on the calling thread while holding this instance's lock, so a
                // concurrent send waits for it. On failure the method returns before num++, and
                // the counter moves only for posted notifications.
                boolean isSuccess = NetUtils.downloadImg(img_url, pathName);
                if (isSuccess == false) {
                    return;
                }

                num++;
                if (mNM == null) {
                    mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists only updates its name and
                    // description. The lights, vibration and importance set here therefore take
                    // effect only the first time the channel is created on the device.
                    NotificationChannel channel = new NotificationChannel("notification_simple", IMPORTANCE, NotificationManager.IMPORTANCE_HIGH);
                    //灯光
                    channel.enableLights(true);
                    //震动
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400});
                    if (channel.canBypassDnd()) {//可否绕过、突破 Do Not Disturb
                        channel.setBypassDnd(true);//设置可以绕过、突破 Do Not Disturb
                    }
                    if (channel.canShowBadge()) {//桌面launcher消息角标
                        channel.setShowBadge(true);//是否允许显示角标
                    }
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    mNM.createNotificationChannel(channel);
                }


                if (this.intent == null) {
                    this.intent = new Intent(context, NotificationBroadcastReceiver.class);
                }
                // Categories form a set, so adding the launcher category on every call leaves a
                // single entry.
                this.intent.addCategory(Intent.CATEGORY_LAUNCHER);
                this.intent.setAction("Activity_Message_Action");
                // Replaces whatever payload an earlier call left in the shared intent.
                this.intent.putExtra("AlarmPushMessage", split[1]);
                // The notification's id as request code gives each notification a PendingIntent
                // of its own, made from a copy of the shared intent, so a tap delivers that
                // notification's split[1].
                PendingIntent pi = PendingIntent.getBroadcast(context, num, new Intent(this.intent), PendingIntent.FLAG_UPDATE_CURRENT);
                if (this.deleteIntent == null) {
                    this.deleteIntent = new Intent(context, NotificationService.class);
                }
                this.deleteIntent.setAction(ACTION_DELETE);
                this.deleteIntent.putExtra("num", num);
                // Keyed by the id too, so its "num" extra names this notification.
                PendingIntent deleteIntent = PendingIntent.getService(context, num, this.deleteIntent, 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // The fixed titles and the picture fill the style's expanded layout. Setting
                    // bigContentView below replaces that layout with the custom view.
                    Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle()
                            .setBigContentTitle("Big picture style notification ~ Expand title")
                            .setSummaryText("Demo for big picture style notification ! ~ Expand summery")
                            .bigPicture(PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));

                    // legacyBuilder is reused across calls, so anything an earlier call set on it stays
                    // unless overwritten here.
                    if (this.legacyBuilder == null) {
                        this.legacyBuilder = new Notification.Builder(context);
                    }
                    this.legacyBuilder.setSmallIcon(R.mipmap.icon2x);
                    this.legacyBuilder.setAutoCancel(true);
                    this.legacyBuilder.setContentIntent(pi);
                    this.legacyBuilder.setDeleteIntent(deleteIntent);
                    // The counter is appended to the title, so the third post reads "Simple
                    // notification3".
                    this.legacyBuilder.setContentTitle("Simple notification" + num);
                    this.legacyBuilder.setContentText("Demo for simple notification !" + num);//内容
                    this.legacyBuilder.setDefaults(Notification.DEFAULT_ALL);
                    // The same file is decoded into a bitmap separately for the large icon, the
                    // big picture and the custom view.
                    this.legacyBuilder.setLargeIcon(PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));
                    this.legacyBuilder.setStyle(bigPictureStyle);


                    // A view of its own for each notification: a reused one would keep every
                    // earlier picture and grow with each push.
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);
                    remoteViews.setImageViewBitmap(R.id.iv_content, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));
                    remoteViews.setTextViewText(R.id.tv_summery, split[0]);

                    // The builder does not receive the custom view before build. Instead, the
                    // built notification's contentView and bigContentView fields are assigned
                    // directly, so both the collapsed and the expanded states show the custom
                    // layout.
                    Notification notification = this.legacyBuilder.build();
                    notification.bigContentView = remoteViews;
                    notification.contentView = remoteViews;
                    // Calling setContent after build leaves this notification unchanged. The view
                    // stays on the reused builder and goes into its later builds.
                    this.legacyBuilder.setContent(remoteViews);
                    // A distinct id for each post makes every push a separate notification instead
                    // of replacing the previous one.
                    mNM.notify(num, notification);

                } else {

                    // Made anew for each notification, as remoteViews is above.
                    customView = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);
                    customView.setImageViewBitmap(R.id.iv_content, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));
                    customView.setTextViewText(R.id.tv_summery, split[0]);
                    // The channel id matches the channel created above. On API 26 and later, a
                    // notification posted to a channel that does not exist is not shown.
                    NotificationCompat.Builder nb = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple")
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.mipmap.icon2x)
                            .setContentTitle("Simple notification" + num)
                            .setContentText(split[0])
                            .setAutoCancel(true)
                            .setContentIntent(pi)
                            .setDeleteIntent(deleteIntent)
                            .setLargeIcon(PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName))
                            .setCustomBigContentView(customView);

                    // On a secure lock screen only basic information is shown and the content is
                    // hidden.
                    nb.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                    // The pattern alternates off and on in milliseconds: wait 100, vibrate 200,
                    // wait 300, vibrate 400. It matches the channel's pattern.
                    nb.setVibrate(new long[]{100, 200, 300, 400});
                    mNM.notify(num, nb.build());
                }

                // The first clearing happens at num 100. The 100th notification is posted and then
                // removed along with all earlier ones. After that, clearing repeats at 150, 200
                // and so on.
                if (num > 50 && num % 50 == 0) {
                    mNM.cancelAll();
                    System.gc();
                }
            }
        } catch (Exception e) {
            // A message that can't be read or shown is reported and dropped; posted ones stay.
            Log.e("NotificaitonUtils", "push message not shown: " + p_alarmPushMessage, e);
            // System.gc only asks the runtime to collect. The method returns normally, so the
            // caller never sees the exception.
            System.gc();
        }
    }

    /**
     * Cancels through the manager it is given, so it works before any post has set mNM. The
     * counter is not reset, so later ids continue from where they were.
     */
    public void clearAllNotification(NotificationManager nm) {
        nm.cancelAll();
    }


    /**
     * 平台推送信息
     * push_v2 具体数据
     *
     * @param p_alarmPushMessage
     */

    public synchronized void sendPlatformNotification(Context context, String p_alarmPushMessage) {
        try {
            // A payload without the separator yields a single element, fails the length check
            // below, and posts nothing.
            String[] split = p_alarmPushMessage.split(",push_v2:");
            // Logs the whole payload at debug level under an empty tag.
            Log.d("", "sendPlatformNotification: " + p_alarmPushMessage);
            // Content is filled only when the payload splits in exactly two and names main_type.
            // Otherwise no view is made and nothing is posted.
            customView = null;
            if (split.length == 2 && split[1] != null && split[1].contains("main_type")) {
                // A main_type missing from the JSON reads as 0, which matches no branch, so
                // nothing is posted.
                PushType pushType = CommUtils.getInstant().getGson().fromJson(split[1], PushType.class);
                int main_type = pushType.getMain_type();
                // Only 1000 (attendance) fills the view. 1001 and 1002 make none, so they post
                // nothing.
                if (main_type == 1000) {
                    // Wraps the text part so it parses as the messageList field. A text part of
                    // "[{...},{...}]" becomes {"messageList":[{...},{...}]}. If the text part is
                    // not such a list, parsing below throws into the catch.
                    String attendancePushMessage = "{\"messageList\":" + split[0] + "}";
                    customView = new RemoteViews(context.getPackageName(), R.layout.custom_view_attendance_layout);
                    customView.setTextViewText(R.id.tv_title, UIUtils.getString(R.string.TK_Attendance));
                    // All three rows are hidden first; each entry of this message shows its own.
                    customView.setViewVisibility(R.id.tv_attendance_Content_1, View.GONE);
                    customView.setViewVisibility(R.id.tv_attendance_Content_2, View.GONE);
                    customView.setViewVisibility(R.id.tv_attendance_Content_3, View.GONE);

                    // The image is used only when the URL contains ".jpg" or ".png" anywhere. If
                    // that download fails, the method returns and the whole notification is
                    // dropped, not only its picture, with the counter unchanged.
                    if (pushType.getImg_url() != null && (pushType.getImg_url().contains(".jpg") || pushType.getImg_url().contains(".png"))) {
                        String img_url = pushType.getImg_url();
                        String[] split1 = img_url.split("/");
                        String fileName = null;
                        if(split1.length>0 ){
                             fileName = split1[split1.length - 1];
                        }
                        String pathName = notificationImgPath + fileName;
                        boolean isSuccess = NetUtils.downloadImg(img_url, pathName);
                        if (isSuccess == false) {
                            return;
                        }
                        customView.setViewVisibility(R.id.img_attendance, View.VISIBLE);
                        customView.setImageViewBitmap(R.id.img_attendance, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));
                    }
                    // The whole payload is searched. A payload containing both markers is treated
                    // as a person message. A payload containing neither still posts a view that
                    // shows only the title.
                    if (p_alarmPushMessage.contains("attendance_state")) {//个人考勤
                        AttandencePersonMessageList personMessageList = CommUtils.getInstant().getGson().fromJson(attendancePushMessage, AttandencePersonMessageList.class);
                        // An empty or missing list leaves all three rows hidden. The view is still
                        // non-null, so a title-only notification is posted.
                        if (personMessageList != null && personMessageList.getMessageList() != null && personMessageList.getMessageList().size() > 0) {
                            for (int i = 0; i < personMessageList.getMessageList().size(); i++) {
                                AttandencePersonMessageList.AttandencePersonMessage personMessage = personMessageList.getMessageList().get(i);
                                // States outside 1 to 9, and a missing or non-numeric one, leave
                                // the status text empty.
                                int state = 0;
                                try {
                                    state = Integer.parseInt(personMessage.getAttendance_state());
                                } catch (NumberFormatException e) {
                                }
                                String strAttendanceState = "";
                                if (state == 1) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_Normal);
                                } else if (state == 2) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_Absenteeism);
                                } else if (state == 3) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_Late);
                                } else if (state == 4) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_LeaveEarly);
                                } else if (state == 5) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_ArriveLateAndLeaveEarly);
                                } else if (state == 6) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_AbsenteeismAndLate);
                                } else if (state == 7) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_AbsenteeismAndEarly);
                                } else if (state == 8) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_NotCheckedIn);
                                } else if (state == 9) {
                                    strAttendanceState = UIUtils.getString(R.string.TK_NotCheckedOut);
                                }

                                // Only the first three entries get a row. Later entries are parsed
                                // and mapped but not shown. Each row reads "time name status",
                                // with an empty status when the state is unknown.
                                if (i == 0) {
                                    customView.setTextViewText(R.id.tv_attendance_Content_1, personMessage.getTime() + " " + personMessage.getName() + " " + strAttendanceState);
                                    customView.setViewVisibility(R.id.tv_attendance_Content_1, View.VISIBLE);
                                } else if (i == 1) {
                                    customView.setTextViewText(R.id.tv_attendance_Content_2, personMessage.getTime() + " " + personMessage.getName() + " " + strAttendanceState);
                                    customView.setViewVisibility(R.id.tv_attendance_Content_2, View.VISIBLE);
                                } else if (i == 2) {
                                    customView.setTextViewText(R.id.tv_attendance_Content_3, personMessage.getTime() + " " + personMessage.getName() + " " + strAttendanceState);
                                    customView.setViewVisibility(R.id.tv_attendance_Content_3, View.VISIBLE);
                                }
                            }
                        }
                    } else if (p_alarmPushMessage.contains("attendance_group")) {//群组考勤
                        AttandenceGroupMessageList groupMessageList = CommUtils.getInstant().getGson().fromJson(attendancePushMessage, AttandenceGroupMessageList.class);
                        if (groupMessageList != null && groupMessageList.getMessageList() != null && groupMessageList.getMessageList().size() > 0) {
                            // Only the first group entry is shown, in the first row.
                            AttandenceGroupMessageList.AttandenceGroupMessage groupMessage = groupMessageList.getMessageList().get(0);
                            // Each count is appended as "label:value " only when present. An entry
                            // with late 2 and absent 1 and nothing else gives "time group Late:2
                            // Absenteeism:1 ", using the localized labels.
                            String text = groupMessage.getTime() + " " + groupMessage.getAttendance_group() + " ";
                            if (groupMessage.getLate() != null)
                                text += UIUtils.getString(R.string.TK_Late) + ":" + groupMessage.getLate() + " ";
                            if (groupMessage.getLeave_early() != null)
                                text += UIUtils.getString(R.string.TK_LeaveEarly) + ":" + groupMessage.getLeave_early() + " ";
                            if (groupMessage.getAbsent() != null)
                                text += UIUtils.getString(R.string.TK_Absenteeism) + ":" + groupMessage.getAbsent() + " ";
                            if (groupMessage.getNormal_clock_in() != null)
                                text += UIUtils.getString(R.string.TK_NormalCheckedIn) + ":" + groupMessage.getNormal_clock_in() + " ";
                            if (groupMessage.getNormal_clock_out() != null)
                                text += UIUtils.getString(R.string.TK_NormalCheckedOut) + ":" + groupMessage.getNormal_clock_out() + " ";
                            if (groupMessage.getNo_clock_in() != null)
                                text += UIUtils.getString(R.string.TK_NotCheckedIn) + ":" + groupMessage.getNo_clock_in() + " ";
                            if (groupMessage.getNo_clock_out() != null)
                                text += UIUtils.getString(R.string.TK_NotCheckedOut) + ":" + groupMessage.getNo_clock_out();
                            customView.setTextViewText(R.id.tv_attendance_Content_1, text);
                            customView.setViewVisibility(R.id.tv_attendance_Content_1, View.VISIBLE);
                        }
                    }


                } else if (main_type == 1001) {

                } else if (main_type == 1002) {

                }
            }

            // Only a view that the branch above filled is posted.
            if (customView == null) {
                return;
            }
            // Raised only now, once a view exists, so skipped messages do not use up ids.
            num++;
            if (mNM == null) {
                mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("notification_simple", IMPORTANCE, NotificationManager.IMPORTANCE_HIGH);
                //灯光
                channel.enableLights(true);
                //震动
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400});
                if (channel.canBypassDnd()) {//可否绕过、突破 Do Not Disturb
                    channel.setBypassDnd(true);//设置可以绕过、突破 Do Not Disturb
                }
                if (channel.canShowBadge()) {//桌面launcher消息角标
                    channel.setShowBadge(true);//是否允许显示角标
                }
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNM.createNotificationChannel(channel);
            }


            if (this.intent == null) {
                this.intent = new Intent(context, NotificationBroadcastReceiver.class);
            }
            this.intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The intent is shared with sendSimpleNotification: its alarm payload is not this one's.
            this.intent.removeExtra("AlarmPushMessage");
            // A copy keeps later changes to the shared intent out of this notification's
            // PendingIntent.
            PendingIntent pi = PendingIntent.getBroadcast(context, num, new Intent(this.intent), PendingIntent.FLAG_UPDATE_CURRENT);
            if (this.deleteIntent == null) {
                this.deleteIntent = new Intent(context, NotificationService.class);
            }
            this.deleteIntent.setAction(ACTION_DELETE);
            this.deleteIntent.putExtra("num", num);
            PendingIntent deleteIntent = PendingIntent.getService(context, num, this.deleteIntent, 0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // The style has no picture or texts. It is set only so that any style an earlier
                // call left on the builder does not apply.
                Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();

                if (this.legacyBuilder == null) {
                    this.legacyBuilder = new Notification.Builder(context);
                }
                this.legacyBuilder.setSmallIcon(R.mipmap.icon2x);
                this.legacyBuilder.setAutoCancel(true);
                this.legacyBuilder.setContentIntent(pi);
                this.legacyBuilder.setDeleteIntent(deleteIntent);
                this.legacyBuilder.setDefaults(Notification.DEFAULT_ALL);
                // Title, text and large icon are not set here, so a builder last used by
                // sendSimpleNotification still carries them into this notification.
                this.legacyBuilder.setStyle(bigPictureStyle);

                Notification notification = this.legacyBuilder.build();
                // Only the collapsed layout is replaced. The expanded state is left to the
                // builder's style, unlike the simple path, which also sets bigContentView.
                notification.contentView = customView;
                this.legacyBuilder.setContent(customView);
                mNM.notify(num, notification);
            } else {
                // Passes the view through setContent, which makes it the collapsed layout. The
                // simple path instead sets a custom expanded view.
                NotificationCompat.Builder nb = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.icon2x)
                        .setAutoCancel(true)
                        .setContentIntent(pi)
                        .setDeleteIntent(deleteIntent)
                        .setContent(customView);
                nb.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                nb.setVibrate(new long[]{100, 200, 300, 400});
                mNM.notify(num, nb.build());
            }

            // Both senders share the same counter, so this clearing at 100, 150 and so on counts
            // posts from both methods together.
            if (num > 50 && num % 50 == 0) {
                mNM.cancelAll();
                System.gc();
            }
        } catch (Exception e) {
            // A message that can't be read or shown is reported and dropped; posted ones stay.
            Log.e("NotificaitonUtils", "push message not shown: " + p_alarmPushMessage, e);
            // Drops only this message. num, the shared intents and the builder keep whatever state
            // they reached before the failure.
            System.gc();
        }
    }
}
