package com.IN12.IVMS.fragment;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.MessageEvent;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback screen for recorded video. It keeps portrait and full-screen copies of each control in
 * step, and tracks its overlay state in the boolean fields below.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {
    /**
     * Static, so these lists and the saved window id outlive any single fragment instance and are
     * shared by all of them.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();
    /**
     * -1 means no window id has been saved through saveVideoWindowId().
     */
    private static int playBackWindowId = -1;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    public boolean mIsLand = false;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    private Handler handler;
    private boolean isPlayBack;
    private int mSelecteWindowID = 0;
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isAudioOpen = false;
    private int mScreenMode = 1;
    private boolean isPause = false;
    private boolean isRecord = false;
    private boolean isClickFullScreen = false;
    private int mCurrentPager = 0;
    private boolean isInBackground = false;
    private boolean isShowScalePanel = false;
    private boolean isOpenFish = false;
    private boolean isOK = true;
    private boolean isAlarmPBVideo = false;
    private boolean isShowSynchronizeLayout = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private String mAlarmPBVideoTime;
    private boolean isSetDeviceInfo = false;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_record)
    ImageView playback_record;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * PermissionUtils calls this once a requested permission is granted, which retries the audio
     * toggle.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    /**
     * When isInBackground is false, which it is on the first resume after the view is created
     * because onDestroyView clears it, the channel adapter is rebuilt from the device list. A
     * resume after onPause only resets the surfaces.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isInBackground) {
            try {
                mAdapter.clear();
                if (playbackDeviceInfoList != null) {
                    for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                        DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                        // A device of type 1 always gets a fresh one-element channel list with ID
                        // 1 and status 1, replacing any channels it already had.
                        if (deviceInfo.getDeviceType() == 1) {
                            DeviceInfo.Channels channels = deviceInfo.new Channels();
                            channels.setID(1);
                            channels.setNickName(UIUtils.getString(R.string.TK_Channel));
                            channels.setStatus(1);
                            deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                            deviceInfo.getChannels().add(channels);
                        }
                        List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                        // A device with a null channel list ends onResume here, so later devices
                        // are not added and neither playback start nor layout selection runs.
                        if (channels == null) {
                            return;
                        }
                        for (int j = 0; j < channels.size(); j++) {
                            mAdapter.add(channels.get(j));
                        }
                    }
                    // Alarm playback starts even when isPlayBack is false.
                    if (isAlarmPBVideo) {
                        startRecordPlay();
                    }else {
                        if (isPlayBack){
                            startRecordPlay();
                        }
                    }
                    int size = playbackDeviceInfoList.size();
                    // With no devices, mode 1 lays out a single window. Any other mode checks the
                    // second layout button and shows the page dots instead of the page number.
                    if (size == 0) {
                        if (mScreenMode == 1) {
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            playback_pager_num.setVisibility(View.GONE);
                            playback_point.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When coming from preview, one device selects the first layout button and
                        // more than one selects the second. Otherwise the first button is always
                        // selected.
                        if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                            if (size == 1 || size == 0) {
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                            } else {
                                if (size > 1) {
                                    ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                                }
                            }
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the rebuild is only printed, which can leave the adapter
                // partly filled.
                e.printStackTrace();
            }
        } else {
            mPlaybackFragmentPre.resetSurface(mGridViewPager, mAdapter, mScreenMode, mCurrentPager, mSelecteWindowID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting isInBackground makes the next onResume reset surfaces instead of rebuilding the
        // channel list.
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            if (isOpenFish) {
                closeFishEye(playWindow);
            }
            if (isShowPanorama) {
                panoramaMode();
                // The flag is set back to true after panoramaMode(), so fullScreenPanorama() runs
                // with it set and it is still set when the fragment returns.
                isShowPanorama = true;
                fullScreenPanorama();
            }
            // Every video is closed below, so the audio icons and isAudioOpen go back to their off
            // state. The play icons are reset the same way.
            if (playWindow.getIsOpenAudio()) {
                playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;
            }
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            if (isShowSpeedUi) {
                // After 50 ms both speed bars return to position 0, which onPositionSelected maps
                // to set_pb_video_speed(0, 0).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(0);
                        playback_full_psb_hor.setPosition(0);
                    }
                }, 50);
            }
            // Videos are closed only when the selected window exists. Otherwise none of the resets
            // above run.
            mPlaybackFragmentPre.closeAllVedio(mGridViewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These resets make the next view start with a full rebuild in a single-window layout, on
        // window 0.
        isInBackground = false;
        mScreenMode = 1;
        mSelecteWindowID = 0;
        // The registration check keeps a second unregister from reaching EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void Screen(int currentPager) {
        // The total uses integer division. For example, 9 channels in 4-window mode give "1/2".
        playback_pager_num.setText(currentPager + "/" + (mAdapter.getCount() / mScreenMode));
        int count = mAdapter.getCount();
        // Window ids are renumbered by child position. This stops at the first missing child, so
        // later windows keep their old ids.
        for (int i = 0; i < count; i++) {
            VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            if (mVideoPlayWindow == null) {
                break;
            } else {
                mVideoPlayWindow.setWindowId(i);
            }
        }
    }

    /**
     * Fragment-level recording on windowId is stopped first, then any recording the window itself
     * still reports.
     */
    @Override
    public void refreshRecordstatu(int windowId) {
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mPlaybackFragmentPre.stopRecord(mGridViewPager, windowId);
            isRecord = false;
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord, windowId);
        }
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (playWindow != null) {
            if (playWindow.getIsRecord()) {
                playWindow.stopRecord();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        } else {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        }
        // The result is passed on to PermissionUtils, which calls mPermissionGrant when the
        // request was granted.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    public void hideFishMode(int mWindowId) {
        if (mIsLand) {
            if (mWindowId == mSelecteWindowID && isOpenFish) {
                landLingleClick();
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else {
                if (mWindowId == mSelecteWindowID && isShowPanorama) {
                    landLingleClick();
                }
            }
        }
    }

    /**
     * Toggles the full-screen overlay. isShowScalePanel holds whether it is shown. Each side panel
     * follows its own flag, and the page number appears only in single-window mode.
     */
    private void landLingleClick() {
        if (mIsLand||isClickFullScreen) {
            hideBottomUIMenu();
            if (isShowScalePanel) {
                Animation scalePanelOutAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out);
                Animation land_scape_bottom_outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                full_playback_ScalePanel.startAnimation(scalePanelOutAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_outAnima);
                playback_land_scop_bottom.setVisibility(View.INVISIBLE);
                full_playback_ScalePanel.setVisibility(View.INVISIBLE);
                if (mScreenMode==1) {
                    playback_full_pager_num.setVisibility(View.GONE);
                }
                isShowScalePanel = false;
                if (ShowScreenLayout) {
                    playback_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream) {
                    playback_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish) {
                    playback_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowSpeedUi) {
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                }
                if (isShowPanorama) {
                    playback_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                // The right column is hidden here only when no side panel flag is set.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.GONE);
                }
                if (isShowSynchronizeLayout) {
                    playback_full_synchronize_layout.setVisibility(View.GONE);
                }
            } else {
                full_playback_ScalePanel.setVisibility(View.VISIBLE);
                playback_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation scalePanelInAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in);
                Animation land_scape_bottom_inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                full_playback_ScalePanel.startAnimation(scalePanelInAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_inAnima);
                isShowScalePanel = true;
                if (mScreenMode==1) {
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                }
                if (ShowScreenLayout) {
                    playback_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream) {
                    playback_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish) {
                    playback_full_fish_layout.setVisibility(View.VISIBLE);
                }
                if (isShowSynchronizeLayout) {
                    playback_full_synchronize_layout.setVisibility(View.VISIBLE);
                }
                if (isShowSpeedUi) {
                    playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
                }
                if (isShowPanorama) {
                    playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                // On show, the right column is made visible only when no side panel flag is set.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Must be called before onResume for alarm playback to start there.
     */
    public void setAlarmPBTime(boolean alarmPBVideo, String alarmPBVideoTime) {
        isAlarmPBVideo = alarmPBVideo;
        mAlarmPBVideoTime = alarmPBVideoTime;
    }

    /**
     * Stops the window at position and clears both timelines. It then removes that window's
     * channel from the saved and current device lists.
     */
    @Override
    public void closeVideo(int position) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
        if (playWindow != null) {
            playWindow.stopVideo();
            if (isRecord) {
                playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                // Fragment-level recording is stopped only while isOK is true. The icons and
                // isRecord are reset either way.
                if (isOK) {
                    mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
                }
                isRecord = false;
            }
            if (mRecordTimeList==null) {
                mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // In the saved list, a single-channel device whose channel matches is turned into a
            // placeholder (ID "-1", empty nickname, channel list [null]) and removed. For a
            // multi-channel device, only the matching channel is dropped.
            for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackSaveDeviceInfoList.get(i);
                if (deviceInfo != null) {
                    DeviceInfo deviceInfo1 = playWindow.getDeviceInfo();
                    if (deviceInfo1 != null) {
                        if (deviceInfo1.getID().equals(deviceInfo.getID())) {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels != null) {
                                if (channels.size() == 1) {
                                    DeviceInfo.Channels channel = channels.get(0);
                                    // The null channel check in the second loop is not made here.
                                    // A saved single-channel device is expected to hold a real
                                    // channel.
                                    int id = playWindow.getChannelInfo().getID();
                                    int id1 = channel.getID();
                                    if (id == id1) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        channels.clear();
                                        channels.add(null);
                                        playbackSaveDeviceInfoList.remove(i);
                                        break;
                                    }
                                } else {
                                    if (channels.size() > 1) {
                                        for (int j = 0; j < channels.size(); j++) {
                                            DeviceInfo.Channels channel = channels.get(j);
                                            int id = playWindow.getChannelInfo().getID();
                                            int id1 = channel.getID();
                                            if (id == id1) {
                                                channels.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The same match is made on the current list, but a matching single-channel device
            // stays in the list as a placeholder instead of being removed.
            for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                if (deviceInfo != null) {
                    DeviceInfo deviceInfo1 = playWindow.getDeviceInfo();
                    if (deviceInfo1 != null) {
                        if (deviceInfo1.getID().equals(deviceInfo.getID())) {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels != null) {
                                if (channels.size() == 1) {
                                    DeviceInfo.Channels channel = channels.get(0);
                                    // A placeholder that already holds a null channel is re-marked
                                    // with ID "-1" and an empty nickname, and the search stops.
                                    if (channel == null) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        break;
                                    }
                                    int id = playWindow.getChannelInfo().getID();
                                    int id1 = channel.getID();
                                    if (id == id1) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        // The channel is marked stopped, unselected and removed
                                        // from its window before the list is cleared, so other
                                        // holders of that object see the new state.
                                        channels.get(0).setStatus(0);
                                        channels.get(0).setIsSelect(false);
                                        channels.get(0).setIsRemoveWindow(true);
                                        channels.clear();
                                        channels.add(null);
                                        break;
                                    }
                                } else {
                                    if (channels.size() > 1) {
                                        for (int j = 0; j < channels.size(); j++) {
                                            DeviceInfo.Channels channel = channels.get(j);
                                            int id = playWindow.getChannelInfo().getID();
                                            int id1 = channel.getID();
                                            if (id == id1) {
                                                channels.remove(j);
                                                // The removed channel gets the same stopped,
                                                // unselected and removed-from-window marks.
                                                channel.setStatus(0);
                                                channel.setIsSelect(false);
                                                channel.setIsRemoveWindow(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null entry in the current list ends the method, so removeVedioUI() is not
                    // called.
                    return;
                }
            }
            playWindow.removeVedioUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO || messageEvent.getFLAG() != FLAG.REMOVE_CHANNEL) {
        }
    }

    @Override
    public void onPositionSelected(int position) {
        // The full-screen speed bar is assumed to have at least as many labels as the portrait
        // one, since both are indexed by the same i.
        int childCount = playback_advance_retreat_tv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
            TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
            // The label at the selected position is hidden in both bars, presumably where the
            // thumb sits, and the others are shown.
            if (i == position) {
                childAt.setVisibility(View.INVISIBLE);
                full_childAt.setVisibility(View.INVISIBLE);
            } else {
                childAt.setVisibility(View.VISIBLE);
                full_childAt.setVisibility(View.VISIBLE);
            }
        }
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            // Only positions 0 and 1 change playback speed. Other positions update the labels
            // only.
            switch (position) {
                case 0:
                    playWindow.set_pb_video_speed(0, 0);
                    break;
                case 1:
                    playWindow.set_pb_video_speed(1, 2);
                    break;
            }
        }
    }

    public void saveVideoWindowId(int mWindowId) {
        // The id is written to the static field, so every instance sees it.
        playBackWindowId = mWindowId;
    }

    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }
    public void setCurrentWindow(int selecteChannel) {
        mSelecteWindowID = selecteChannel;
    }

}
