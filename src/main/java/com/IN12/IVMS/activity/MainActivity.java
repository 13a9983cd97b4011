/*
 * Hosts a two-tab screen, live view at index 0 and recorded playback at index 1, in a ViewPager.
 * The device list arrives as JSON in the launching intent. Tab clicks route through onTitleClick
 * or setTitleClick into live() or playBack(). Each of these turns off the other fragment's active
 * modes, stops that side's open video windows, calls the native closeAllDevice, then starts its
 * own fragment. The activity registers itself as the only entry in MainActivityManager's list, so
 * upDataFlow and upDataAudioDB can reach the running instance from any thread. Alarms show a popup
 * that holds back further alarms for two seconds.
 */
package com.IN12.IVMS.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.ActivityManager.MainActivityManager;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.AlarmInfo;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.Devices;
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.Imagevideo;
import com.IN12.IVMS.bean.MessageEvent;
import com.IN12.IVMS.factory.FragmentFactory;
import com.IN12.IVMS.fragment.LiveFragment;
import com.IN12.IVMS.fragment.PlaybackFragment;
import com.IN12.IVMS.manager.PhotoVideoManager;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.videoWindowMannager.LiveVideoManager;
import com.IN12.IVMS.videoWindowMannager.PlayBackVideoManager;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.astuetz.PagerSlidingTabStrip;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives clicks on the back, navigation-list and popup-close buttons, and tab-title clicks from
 * the strip; the tab-title clicks are the entry point for switching between live and playback.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        PagerSlidingTabStrip.OnTitleClickListener {
    private ImageView live_back;
    private PagerSlidingTabStrip mTabs;
    private ViewPager mViewPager;
    private String[] mTitles;
    private PopupWindow mPopupWindow;
    private ImageView alarm_cansle;
    private TextView alarm_type;
    private TextView device_alarm_info;
    private RelativeLayout tab_slid;
    private ImageView nav_list;
    private TextView m_tv;
    private ImageView audio_info_mic;
    private RelativeLayout m_tv_layout;
    /**
     * downX and downY are the touch point relative to the dragged view at ACTION_DOWN. downViewX
     * is the view's own X at that moment; ACTION_UP compares against it to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private float downViewX;
    /**
     * Implemented in native code; it is called on every tab switch, when leaving with the back
     * button, and in onDestroy.
     */
    public native void closeAllDevice();

    private WindowManager wm ;
    private DisplayMetrics outMetrics;
    /**
     * Screen size in pixels, used as the drag bounds; onConfigurationChanged refreshes it so the
     * bounds follow rotation.
     */
    private int screenWidth;
    private int height;

    private View objPopupView;
    private MyFragmentStatePagerAdapter adapter;
    private List<DeviceInfo> liveDeviceInfoList = new ArrayList<>();
    private List<DeviceInfo> playbackDeviceInfoList = new ArrayList<>();

    /**
     * Gate for the alarm popup. It is false while a popup is on screen and is set back to true by
     * the timer's onFinish or by the close button.
     */
    private boolean isShowPopuwindow = true;
    /**
     * -1 means no tab has been picked by a click yet, so the first click on either tab always runs
     * the switch logic.
     */
    private int mPosition = -1;
    private boolean isShowFavorites = false;
    private List<DeviceInfo> deviceInfoList;
    private boolean alarmPBVideo = false;
    private String alarmPBVideoTime;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * The shared list from MainActivityManager; it holds only this activity, which lets upDataFlow
     * and upDataAudioDB find it.
     */
    private ArrayList<MainActivity> mainActivityList;
    /**
     * saveDisplayCutoutLength keeps the notch's top safe inset. displayCutoutLength is the value
     * in use as the popup's Y offset, and it is set to 0 in landscape.
     */
    private  int saveDisplayCutoutLength = 0;
    private int displayCutoutLength = 0;
    /**
     * Read from the "PlayBackVideo" preferences; when true the screen opens on the playback tab
     * and both fragments are told so in onResume.
     */
    private boolean isPlayBack = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Full-screen window, so the popup's Y offset only has to account for the notch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        m_tv_layout = (RelativeLayout) findViewById(R.id.m_tv_layout);
        audio_info_mic = (ImageView) findViewById(R.id.audio_info_mic);
        m_tv = (TextView)findViewById(R.id.m_tv);

        String deviceInfo = getIntent().getStringExtra("deviceInfo");
        // deviceInfoList keeps the parsed objects, and goToPreViewList later reads the selection
        // state from it.
        deviceInfoList = CommUtils.getInstant().getGson().fromJson(deviceInfo, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        // Live and playback get separate lists. Playback reads its own copy of the devices, since it
        // replaces the channels of single-channel devices with its own.
        liveDeviceInfoList.addAll(deviceInfoList);
        // addAll copies only references, so liveDeviceInfoList holds the very objects in
        // deviceInfoList. Parsing the JSON a second time is what gives playback DeviceInfo objects
        // of its own.
        playbackDeviceInfoList.addAll(CommUtils.getInstant().getGson().<List<DeviceInfo>>fromJson(deviceInfo, new TypeToken<List<DeviceInfo>>() {
        }.getType()));


        // Set when the activity is started for an alarm recording; it opens the playback tab at
        // alarmPBVideoTime.
        alarmPBVideo = getIntent().getBooleanExtra("alarmPBVideo", false);
        alarmPBVideoTime = getIntent().getStringExtra("alarmPBVideoTime");

        isPlayBack = MyApplication.getContext().getSharedPreferences("PlayBackVideo", Context.MODE_PRIVATE).
                                            getBoolean("isPlayBack",false);
        // Order matters: initView fills the view fields that initViewListener attaches to, and
        // initData creates the adapter that onResume and onWindowFocusChanged read.
        initView();

        initViewListener();
        initData();

        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Clearing first and then adding leaves exactly this activity in the shared list, so
        // get(0) in the upData methods returns it.
        MainActivityManager.getInstance().getVideoWindowList().clear();
        mainActivityList = MainActivityManager.getInstance().getVideoWindowList();
        mainActivityList.add(this);
        wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        wm.getDefaultDisplay().getMetrics(outMetrics);
         screenWidth = outMetrics.widthPixels;
         height = outMetrics.heightPixels;

         // Both overlays, the flow text and the mic icon, can be dragged around the screen through
         // viewOnTouch.
         m_tv_layout.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                 return viewOnTouch(m_tv_layout,event);

             }
         });
        audio_info_mic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewOnTouch(audio_info_mic,event);
            }
        });

        // Default result code 9. Only goToPreViewList replaces it, with code 3 and the selected
        // channels.
        setResult(9);

        // Runs after the layout is set, because the cutout is read from the decor view's insets.
        hasNotchInScreen();
    }

    @Nullable
    private boolean viewOnTouch(View v,MotionEvent event) {
        boolean isShow = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downViewX = v.getX();
                break;

            case MotionEvent.ACTION_UP:
                float upViewX = v.getX();
                int halfScreenWidth = screenWidth /2;
                if(v.getX() > halfScreenWidth){ //移动到右边
                    v.setX(screenWidth - v.getWidth());
                }else { //移动到左边
                    v.setX(0);
                }
                // an unmoved view lets the tap through
                if(downViewX == upViewX){
                    isShow = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // event.getX is relative to the view, and the view moves with the finger. The
                // offset from the grab point is therefore the step still to go: grabbed at 20, now
                // reported at 35, the view moves 15 px right.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                float viewX = v.getX();
                float viewY = v.getY();
                int touchedViewWidth = v.getWidth();
                int touchedViewHeight = v.getHeight();

                // Each axis is handled the same way: past the far bound the view is pinned to that
                // bound, at or below zero it is pinned to 0, and otherwise the offset is applied.
                if (viewX+moveX + touchedViewHeight> screenWidth) {
                    v.setX(screenWidth - touchedViewHeight);
                }else if(viewX + moveX <= 0){
                    v.setX(0);
                }else {
                    v.setX(viewX + moveX);
                }
                if (viewY+moveY + touchedViewWidth > height) {
                    v.setY( height - touchedViewWidth);
                }else if(viewY + moveY <= 0){
                    v.setY(0);
                }else {
                    v.setY(viewY + moveY);
                }
                break;

            default:
                isShow = false;
                break;
        }

        return isShow;
    }

    /**
     * Only on API 28 and later; on older versions both cutout lengths stay 0 and the popup sits at
     * the very top.
     */
    private void hasNotchInScreen() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final View decorView = getWindow().getDecorView();

            // Posted so it runs after the decor view is attached, when getRootWindowInsets has
            // values to report.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();

                    if (displayCutout != null) {
                        saveDisplayCutoutLength = displayCutout.getSafeInsetTop();
                        displayCutoutLength = saveDisplayCutoutLength;
                    }
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground and turns push off while this screen is visible;
        // onPause turns push back on.
        CommUtils.getInstant().setInbackGround(false);
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
        // The fragments are taken straight from FragmentFactory through getItem, not from the
        // ViewPager.
        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);

        if (isPlayBack){
            playbackFragment.setIsPlayBack(isPlayBack);
        }

        // Both branches pass the flag on; the alarm time is forwarded only for an alarm launch,
        // and otherwise the playback time is cleared with "".
        if (alarmPBVideo) {
            liveFragment.setIsAlarmPB(alarmPBVideo);
            playbackFragment.setAlarmPBTime(alarmPBVideo,alarmPBVideoTime);

        }else {
            liveFragment.setIsAlarmPB(alarmPBVideo);
            playbackFragment.setAlarmPBTime(alarmPBVideo,"");
        }
        liveFragment.setIsPlayBack(isPlayBack);

        // The flow overlay is hidden unless the "VideoFlow" preference enables it; nothing here
        // makes it visible again.
        boolean videoFlowShow = MyApplication.getContext().getSharedPreferences("VideoFlow", Context.MODE_PRIVATE).
                getBoolean("videoFlowShow",false);
        if(!videoFlowShow){
            m_tv_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);

        // -1 means no pending selection. The value is reset before it is applied, so a selection
        // is consumed once, and both fragments then move to the same window.
        int pendingChannel = CommUtils.getInstant().getIsSelecteLiveChannel();
        if (pendingChannel != -1 ){
            CommUtils.getInstant().setIsSelecteLiveChannel(-1);
            liveFragment.setCurrentWindow(pendingChannel);
            playbackFragment.setCurrentWindow(pendingChannel);
        }
    }

    /**
     * Each active live-mode toggle (fish, screen layout, stream, record) is switched off by
     * calling its toggle method before the windows are closed. Then the live windows stop, the
     * native close runs, and the playback fragment starts recording playback.
     */
    private void playBack() {


        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);

        //如果是闹钟跳转过来的，就把回放详情的时间重置
        playbackFragment.setAlarmPBTime(false,"");

        if (liveFragment.getIsOpenFish()) {
            liveFragment.openFishMode();
        }

        if (liveFragment.getIsShowScreenLayout()) {
            liveFragment.screenModel();
        }

        if (liveFragment.getIsClickStream()) {
            liveFragment.streamModule();
        }

        if (liveFragment.getIsRecord()) {
            liveFragment.recordeButton();
        }

        // Closing here, after the toggles, means recordings are stopped by the fragment first and
        // then by closeLiveVedio for any window still recording.
        closeLiveVedio();
        closeAllDevice();
        playbackFragment.startRecordPlay();

    }

    private void initViewListener() {
        live_back.setOnClickListener(this);
        alarm_cansle.setOnClickListener(this);
        nav_list.setOnClickListener(this);
    }

    private void initView() {

        live_back = (ImageView) findViewById(R.id.live_back);
        mTabs = (PagerSlidingTabStrip) findViewById(R.id.pagerSliding);
        tab_slid = (RelativeLayout) findViewById(R.id.tab_slid);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // The popup layout is inflated once and reused for every alarm; its text views and close
        // button are found in this view, not in the activity layout.
        objPopupView = LayoutInflater.from(this).inflate(R.layout.alarm_popuwindow, null);
        alarm_cansle = (ImageView) objPopupView.findViewById(R.id.alarm_cansle);


        nav_list = (ImageView) findViewById(R.id.nav_list);
        nav_list.setVisibility(View.VISIBLE);

        device_alarm_info = (TextView) objPopupView.findViewById(R.id.device_alarm_info);
        alarm_type = (TextView) objPopupView.findViewById(R.id.alarm_type);
    }


    private void initData() {
        // The titles array sets the page count through getCount, so it must be loaded before the
        // adapter is attached.
        mTitles = UIUtils.getStrings(R.array.titles);
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        mTabs.setViewPager(mViewPager);

        // Opens directly on playback when launched for an alarm recording or when the preference
        // asks for it; mPosition stays -1, so a later click on tab 1 still runs playBack().
        if (alarmPBVideo || isPlayBack) {
            mViewPager.setCurrentItem(1);
            mTabs.setCurPosition(1);
            mTabs.notifyDataSetChanged();
        }

        mTabs.setOnTitleClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Back stops both kinds of video, runs the native close, and empties the shared list so
        // the upData methods stop reaching this instance; it then finishes with result 9. The nav
        // button returns to the preview list in live mode.
        switch (v.getId()) {
            case R.id.alarm_cansle:
                // Re-arms the gate so the next alarm can show, even before the timer ends.
                isShowPopuwindow = true;
                mPopupWindow.dismiss();
                break;
            case R.id.live_back:   //返回

                closeLiveVedio();
                closePlaybackVedio();
                closeAllDevice();
                mainActivityList.clear();
                finish();
                break;
            case R.id.nav_list:
                CommUtils.getInstant().setVideoAdd(false);
                goToPreViewList(false);
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Only windows in STATUS_OPENED are touched, and null entries are skipped. A recording is
     * stopped before its video so the recording ends while the stream is still running.
     */
    private void closeLiveVedio() {
        ArrayList<VideoPlayWindow> videoWindowList = LiveVideoManager.getInstance().getVideoWindowList();
        for (int i = 0; i < videoWindowList.size(); i++) {
            VideoPlayWindow videoPlayWindow = videoWindowList.get(i);
            if (videoPlayWindow != null) {
                if (videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    if (videoPlayWindow.getIsRecord()) {
                        videoPlayWindow.stopRecord();
                    }
                    videoPlayWindow.stopVideo();
                    videoPlayWindow.hideSurfaceView();
                }
            }
        }
    }


    @Override
    public void onTitleClick(int position) {
        if (mPosition != position) {
            if (position == 0) {
               live();

            } else if (position == 1) {
                playBack();
            }
            mPosition = position;
        }
    }

    /**
     * Programmatic version of onTitleClick: it also moves the pager and the strip's highlight,
     * then redraws the strip.
     */
    public void setTitleClick(int position) {
        if (mPosition != position) {
            if (position == 0) {
                mViewPager.setCurrentItem(0);
                mTabs.setCurPosition(0);
                live();
            } else if (position == 1) {
                mViewPager.setCurrentItem(1);
                mTabs.setCurPosition(1);
                playBack();
            }
            mPosition = position;
            mTabs.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of playBack(): it clears the alarm flag, turns off the playback fragment's active
     * toggles, closes playback windows and devices, then starts the live device list.
     */
    private void live() {
        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);

        liveFragment.setIsAlarmPB(false);
        if (playbackFragment.getIsOpenFish()) {

            playbackFragment.openFishMode();
        }
        if (playbackFragment.getIsShowScreenLayout()) {
            playbackFragment.screenModel();
        }
        if (playbackFragment.getIsClickStream()) {
            playbackFragment.streamModule();
        }
        if (playbackFragment.getIsRecord()) {
            playbackFragment.recordeButton();
        }
        closePlaybackVedio();
        closeAllDevice();
        liveFragment.devicePlayList();
    }

    private void closePlaybackVedio() {
        ArrayList<VideoPlaybackWindow> videoWindowList = PlayBackVideoManager.getInstance().getVideoWindowList();
        for (int i = 0; i < videoWindowList.size(); i++) {
            VideoPlaybackWindow videoPlayWindow = videoWindowList.get(i);
            if (videoPlayWindow != null) {
                if (videoPlayWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                    if (videoPlayWindow.getIsRecord()) {
                        videoPlayWindow.stopRecord();
                    }
                    videoPlayWindow.stopVideo();
                    videoPlayWindow.hideSurfaceView();
                }
            }
        }
    }

    /**
     * Shows or hides the whole tab bar.
     */
    public void hideTabSlid(boolean hide) {
        if (hide) {
            tab_slid.setVisibility(View.GONE);
        } else {
            tab_slid.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stops every open window of both kinds, marks the app as in the background, and turns push on
     * when "AlarmPushFlag" is 1. The default is 1 when the flag was never stored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeLiveVedio();
        closePlaybackVedio();
        CommUtils.getInstant().setInbackGround(true);
        int alarmPushFlag = MyApplication.getContext().getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE).getInt("AlarmPushFlag", 1);
        if(alarmPushFlag == 1){
            PushManager.getInstance().turnOnPush(MyApplication.getContext());
        }

        //**刷新相册
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            PhotoVideoManager p_PhotoVideoManager = PhotoVideoManager.getInstanst();

                            if (p_PhotoVideoManager != null) {

                                java.util.List<Imagevideo> p_list = p_PhotoVideoManager.getAllBucketList();

                                if (p_list != null) {
                                    for (int i = 0; i < p_list.size(); i++) {

                                        Imagevideo p_Imagevideo = p_list.get(i);

                                        java.util.List<Imagevideo.ImgUrl> list = p_Imagevideo.getList();

                                        if (list == null) {
                                            return;
                                        }
                                        for (int k = 0; k < list.size(); k++) {
                                            MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(list.get(k).getImgUrl()))));
                                        }
                                    }
                                }
                            }
                    }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases the managers and clears FragmentFactory.mCacheFramgents, so a later instance starts
     * from empty managers and an empty fragment cache. It also unregisters from EventBus and turns
     * push off.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        closeAllDevice();
        MyApplication.isStartActivity = false;
        MainActivityManager.getInstance().release();

        LiveVideoManager.getInstance().release();
        PlayBackVideoManager.getInstance().release();
        FragmentFactory.mCacheFramgents.clear();
        CommUtils.getInstant().setIsStopRotation(false);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }

    /**
     * May be called from any thread; all the work is posted to the UI thread. The popup is built
     * lazily on the first call, even if the gate then blocks it.
     */
    public void showAlarmPopupWindow(final AlarmInfo alarmInfo) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow == null) {
                    WindowManager m = MainActivity.this.getWindowManager();
                    Display d = m.getDefaultDisplay();

                    // Width is the shorter display side minus 100 px (1080 by 1920 gives 980), and
                    // height is 60 dp. The focusable flag and the background let an outside touch
                    // dismiss it.
                    mPopupWindow = new PopupWindow(objPopupView,
                            (d.getWidth() > d.getHeight() ? d.getHeight()-100: d.getWidth()-100),
                            UIUtils.dip2px(60), true);
                    mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setClippingEnabled(false);
                    ColorDrawable dw = new ColorDrawable(0xDDFFFFFF);
                    mPopupWindow.setBackgroundDrawable(dw);
                    mPopupWindow.update();
                }
                if (!isShowPopuwindow) {
                    return;
                }

                int minor_type = alarmInfo.getMinor_type();
                int major_type = alarmInfo.getMajor_type();
                // Alarm type mapping: major 1 with minor 1 or 10 shows IO; major 6 shows smart;
                // major 1 with minor 2 shows motion; anything else shows other.
                if (major_type == 1 && (minor_type == 1 || minor_type == 10)) {
                    alarm_type.setText(UIUtils.getString(R.string.TK_AlarmByIO));
                } else if (major_type == 6) {
                    alarm_type.setText(UIUtils.getString(R.string.TK_AlarmBySmart));
                } else if (major_type == 1 && minor_type == 2) {
                    alarm_type.setText(UIUtils.getString(R.string.TK_AlarmByMove));
                } else {
                    alarm_type.setText(UIUtils.getString(R.string.TK_OtherAlarm));
                }

                // For a channel alarm (src_id above 0), an empty channel nickname gives "name
                // (channel label:3)" and a non-empty one gives "name (channel nickname)". If a
                // needed nickname is null, the text from the previous alarm is left as it was.
                int src_id = alarmInfo.getSrc_id();
                if (src_id > 0) {
                    if (alarmInfo.getChannelNickname() != null) {
                        if (alarmInfo.getChannelNickname().length() == 0) {
                            String strAddChannel = alarmInfo.getNickname() + " ("
                                    + UIUtils.getString(R.string.TK_Channel) + ":" + src_id + ")";
                            device_alarm_info.setText(strAddChannel);
                        } else if (alarmInfo.getChannelNickname().length() > 0) {
                            device_alarm_info.setText(alarmInfo.getNickname() + " ("
                                    + alarmInfo.getChannelNickname() + ")");
                        }
                    } else if (alarmInfo.getNickname() != null) {
                        device_alarm_info.setText(alarmInfo.getNickname());
                    }
                } else {
                    if (alarmInfo.getNickname() != null) {
                        device_alarm_info.setText(alarmInfo.getNickname());
                    }
                }
                try {
                    // In portrait the cutout inset pushes the popup below the notch. If showing
                    // throws, the exception is swallowed and the gate stays open.
                    mPopupWindow.showAtLocation(tab_slid, Gravity.TOP, 0, displayCutoutLength);
                    timer.start();
                    // Only a shown popup holds later alarms back; the timer re-arms the flag.
                    isShowPopuwindow = false;
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Runs for 2000 ms; the 10 ms ticks do nothing, and all the work happens in onFinish.
     */
    CountDownTimer timer = new CountDownTimer(2000,10) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // After dismissing and re-arming the gate, any fragment that is in landscape gets
            // hideBottomUIMenu called again.
            mPopupWindow.dismiss();
            isShowPopuwindow  = true;
            for (int i = 0;i < adapter.getCount();i++){
                if (i == 0){
                    LiveFragment  liveFragment = (LiveFragment) adapter.getItem(0);
                    if (liveFragment.mIsLand) {
                        liveFragment.hideBottomUIMenu();
                    }
                }else  if(i == 1){
                    PlaybackFragment  playbackFragment = (PlaybackFragment) adapter.getItem(1);
                    if(playbackFragment.mIsLand){
                        playbackFragment.hideBottomUIMenu();
                    }
                }
            }
        }
    };

    /**
     * Reapplies the stored language, refreshes the drag bounds for the new orientation, and drops
     * the cutout offset in landscape, restoring it in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MultiLanguageUtil.init(MyApplication.getContext());
        int languageID = MultiLanguageUtil.getInstance().getLanguageType();
        MultiLanguageUtil.getInstance().updateLanguage(languageID);

        wm.getDefaultDisplay().getMetrics(outMetrics);
         screenWidth = outMetrics.widthPixels;
         height = outMetrics.heightPixels;

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            displayCutoutLength = 0;
        }else {
            displayCutoutLength =  saveDisplayCutoutLength;
        }
    }

    /**
     * Builds one Devices entry for each selected channel, stores the isPB choice in CommUtils, and
     * finishes with result code 3 carrying the list as JSON. A device with channels 1 and 2 where
     * only 2 is selected gives one entry (that device, channel 2); devices with no channels add
     * nothing.
     */
    public void goToPreViewList(boolean isPB) {

        if (isPB) {
            CommUtils.getInstant().setIsPB(true);

        } else {
            CommUtils.getInstant().setIsPB(false);
        }
        List<Devices> devicesList = new ArrayList<>();

        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            List<DeviceInfo.Channels> channelList = deviceInfo.getChannels();

            if (channelList.size() == 1) {
                if (channelList.get(0) != null && channelList.get(0).getIsSelect()) {
                    String deviceId = deviceInfo.getID();
                    int channelId = channelList.get(0).getID();
                    Devices devices = new Devices();
                    devices.setChannelID(channelId);
                    devices.setID(deviceId);
                    devices.setSelect(channelList.get(0).getIsSelect());
                    devices.setStatus(channelList.get(0).getStatus());
                    devicesList.add(devices);
                }
            } else if (channelList.size() > 1) {
                for (int j = 0; j < channelList.size(); j++) {
                    DeviceInfo.Channels channels = channelList.get(j);
                    if (channels.getIsSelect()) {
                        String deviceId = deviceInfo.getID();
                        int channelId = channels.getID();
                        Devices devices = new Devices();
                        devices.setChannelID(channelId);
                        devices.setID(deviceId);
                        devices.setSelect(channels.getIsSelect());
                        devices.setStatus(channels.getStatus());
                        devicesList.add(devices);
                    }
                }
            }
        }
        Intent intent = new Intent();


        intent.putExtra("devicesList", CommUtils.getInstant().getGson().toJson(devicesList));
        setResult(3, intent);
        finish();
    }

    /**
     * Delivered on the main thread while registered, from onCreate until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event (MessageEvent messageEvent){

        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {

        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {

        }
    }


    public MyFragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The page count follows mTitles, and each page comes from FragmentFactory with the live and
     * playback device lists.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.createFragment(position, liveDeviceInfoList, playbackDeviceInfoList);
        }

        @Override
        public int getCount() {
            return mTitles != null ? mTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Writes the text on the instance found in the shared list, not necessarily this, and posts to
     * its UI thread so callers can be on any thread. Once the list is empty, as it is after back,
     * the call does nothing.
     */
    public void upDataFlow(final String p_strFlow) {
        final ArrayList<MainActivity> mainActivityList = MainActivityManager.getInstance().getVideoWindowList();

        if (mainActivityList.size() != 0) {
            final MainActivity mainActivity = mainActivityList.get(0);
            if (mainActivity != null){
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.getTextView().setText(p_strFlow);
                    }
                });
            }
        }
    }


    /**
     * A null or empty value hides the mic icon. Otherwise the icon is shown and its image is
     * picked by level: 0 or less gives image 1, 1–20 gives 2, 21–40 gives 3, and 41–80 gives 4.
     * For example, "35" shows info_mic_3.
     */
    public void upDataAudioDB(final String p_strAudioDB) {
         final ArrayList<MainActivity> mainActivityList = MainActivityManager.getInstance().getVideoWindowList();

        if (mainActivityList.size() != 0) {
            final MainActivity mainActivity = mainActivityList.get(0);
            if (mainActivity != null){
                mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (p_strAudioDB != null && p_strAudioDB.length() > 0) {
                        int p_nAudioDB = Integer.parseInt(p_strAudioDB);

                        if (mainActivity.getAudio_info_mic().getVisibility() != View.VISIBLE) {
                            mainActivity.getAudio_info_mic().setVisibility(View.VISIBLE);
                        }
                        if (p_nAudioDB > 0 && p_nAudioDB <= 20) {
                            mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_2_2x));
                        } else if (p_nAudioDB > 20 && p_nAudioDB <= 40) {
                            mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_3_2x));
                        } else if (p_nAudioDB > 40 && p_nAudioDB <= 60) {
                            mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_4_2x));
                        } else if (p_nAudioDB > 60 && p_nAudioDB <= 80) {
                            mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_4_2x));
                        } else if (p_nAudioDB <= 0) {
                            mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_1_2x));
                        }
                    } else {
                        mainActivity.getAudio_info_mic().setVisibility(View.GONE);
                    }
                            }
                        });

            }
        }
    }
    /**
     * Used by upDataFlow on the registered instance.
     */
    public TextView getTextView(){
    return m_tv;
    }
    /**
     * Used by upDataAudioDB on the registered instance.
     */
    public ImageView getAudio_info_mic(){
    return audio_info_mic;
    }

}
