package com.IN12.IVMS.fragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.IN12.IVMS.R;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.manager.MediaPlayerManager;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.WaitDialog;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;
import com.IN12.IVMS.view.phasedseekbar.SimplePhasedAdapter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Playback screen: a grid of playback windows with a toolbar whose playback_full_* views repeat
 * the normal ones for full screen.
 */
public class PlaybackFragment extends Fragment implements
        View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    private Dialog record_playback_select;
    private int mScreenMode = 1;
    private Dialog fishModeDialog;
    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;
    private Button playback_menu_faceDataBase;
    private Button playback_menu_faceSearch;
    private Button playback_menu_deiviceEdte;
    private Button playback_menu_configuration;
    private TextView playback_device_menu_list_name;
    private Button playback_menu_live;
    private Button playback_menu_playback;
    private boolean isRecord = false;
    private MediaPlayerManager mediaPlayerManager;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_qualityHD)
    TextView playback_qualityHD;
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;
    @BindView(R.id.playback_device_menu_list_tv)
    MarqueeMustView playback_device_menu_list_tv;
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_asynchronous_play)
    TextView playback_asynchronous_play;
    @BindView(R.id.playback_panorama_mode_tv)
    MarqueeMustView playback_panorama_mode_tv;
    @BindView(R.id.live_panorama_mode_view_gravity)
    RadioButton playback_panorama_mode_view_gravity;
    @BindView(R.id.live_panorama_mode_view_vr)
    RadioButton playback_panorama_mode_view_vr;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_asynchronous_play)
    TextView playback_full_asynchronous_play;
    @BindView(R.id.playback_full_synchronize_play)
    TextView playback_full_synchronize_play;
    @BindView(R.id.playback_full_panorama_mode_tv)
    MarqueeMustView playback_full_panorama_mode_tv;
    @BindView(R.id.live_full_panorama_mode_view_gravity)
    RadioButton playback_full_panorama_mode_view_gravity;
    @BindView(R.id.live_full_panorama_mode_view_vr)
    RadioButton playback_full_panorama_mode_view_vr;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_fish_tv)
    MarqueeMustView playback_fish_tv;
    @BindView(R.id.playback_full_device_menu_list_tv)
    MarqueeMustView playback_full_device_menu_list_tv;
    @BindView(R.id.playback_full_fish_tv)
    MarqueeMustView playback_full_fish_tv;
    @BindView(R.id.playback_full_stream_tv)
    MarqueeMustView playback_full_stream_tv;
    @BindView(R.id.delecte_window)
    RelativeLayout delecte_window;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    @BindView(R.id.playback_screen_tv)
    MarqueeMustView playback_screen_tv;
    @BindView(R.id.playback_date_tv)
    MarqueeMustView playback_date_tv;
    @BindView(R.id.playback_full_play_tv)
    MarqueeMustView playback_full_play_tv;
    @BindView(R.id.playback_audio_open_tv)
    MarqueeMustView playback_audio_open_tv;
    @BindView(R.id.playback_full_screen_tv)
    MarqueeMustView playback_full_screen_tv;
    @BindView(R.id.playback_full_date_tv)
    MarqueeMustView playback_full_date_tv;
    @BindView(R.id.playback_full_time_tv)
    MarqueeMustView playback_full_time_tv;
    @BindView(R.id.playback_full_synchronize_tv)
    MarqueeMustView playback_full_synchronize_tv;
    @BindView(R.id.playback_full_speed_tv)
    MarqueeMustView playback_full_speed_tv;
    @BindView(R.id.playback_full_audio_open_tv)
    MarqueeMustView playback_full_audio_open_tv;
    @BindView(R.id.playback_full_fullscreen_tv)
    MarqueeMustView playback_full_fullscreen_tv;
    @BindView(R.id.playback_fullscreen_tv)
    MarqueeMustView playback_fullscreen_tv;
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private WaitDialog m_WaitDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout mPlaybackView = (RelativeLayout) inflater.inflate(R.layout.playback_fragment, container, false);
        record_playback_select = new Dialog(getActivity(), R.style.DialogStyle);
        // Binding must come before the init calls, which all use the bound views.
        ButterKnife.bind(this, mPlaybackView);
        initHandler();
        initView();
        initDialog();
        initViewListener();
        initData();
        // This must follow initView, which creates deviceMenuListDialog and its content view.
        initDeviceMenuListDialog();
        startListener();
        initTimePicker();
        mGridViewPager.setisRealOrPlayback(false);
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        isRecord = false;
        // Uses the stored screen mode, or 1 when none was saved, replacing the field default.
        mScreenMode = MyApplication.getContext().getSharedPreferences(
                "pb_ScreenMode", Context.MODE_PRIVATE).getInt(
                "screenMode", 1);
        // onCreateView runs again when the view is recreated for the same fragment, and EventBus
        // throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mPlaybackView;
    }


    private void initDeviceMenuListDialog() {
        deviceMenuListDialog.setContentView(deviceMenuListView);
        Window dialogWindow = deviceMenuListDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        // The dialog is a bottom sheet spanning the full display width, 220 dp tall after
        // conversion to pixels.
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(220);
        dialogWindow.setAttributes(lp);
        deviceMenuListDialog.setCancelable(true);
    }

    private void initView() {
        playback_pager_num.setText("1/1");
        playback_full_pager_num.setText("1/1");
        // The first child must be a RadioButton; it becomes the default selection.
        RadioButton radioButton = (RadioButton) playback_screen_bt.getChildAt(0);
        radioButton.setChecked(true);
        playback_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        playback_asynchronous_play.setText(UIUtils.getString(R.string.TK_Sync));
        playback_full_asynchronous_play.setText(UIUtils.getString(R.string.TK_Sync));
        playback_synchronize_play.setText(UIUtils.getString(R.string.TK_Async));
        playback_full_synchronize_play.setText(UIUtils.getString(R.string.TK_Async));
        playback_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        playback_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        fishModeDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_QueryingRecord);
        deviceMenuListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        deviceMenuListView = LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout, null);
        playback_device_menu_list_name = (TextView) deviceMenuListView.findViewById(R.id.live_device_menu_list_name);
        playback_menu_faceDataBase = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        playback_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        playback_menu_faceSearch = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        playback_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        playback_menu_deiviceEdte = (Button) deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        playback_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        playback_menu_configuration = (Button) deviceMenuListView.findViewById(R.id.live_menu_configuration);
        playback_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        playback_menu_live = (Button) deviceMenuListView.findViewById(R.id.live_menu_live);
        playback_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        playback_menu_playback = (Button) deviceMenuListView.findViewById(R.id.live_menu_playback);
        playback_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        playback_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        playback_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        playback_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_seelecte_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
        playback_synchronize_tv.setText(UIUtils.getString(R.string.TK_SyncAsyncPlay));
        playback_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
        playback_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        playback_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        playback_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        playback_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));

        playback_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        playback_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        playback_full_play_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        playback_full_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_full_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
        playback_full_synchronize_tv.setText(UIUtils.getString(R.string.TK_SyncAsyncPlay));
        playback_full_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
        playback_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        playback_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        playback_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        playback_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        playback_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));

        playback_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        playback_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));

        mGridViewPager.setRemoveWindowView(delecte_window);

        // The bar has two speed phases and starts at the first; the full-screen bar is set up the
        // same way.
        playback_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[]{R.drawable.toolbar_seep_1_selector, R.drawable.toolbar_seep_2_selector}));
        playback_psb_hor.setListener(this);
        playback_psb_hor.setPosition(0);
        playback_full_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[]{R.drawable.toolbar_seep_1_selector, R.drawable.toolbar_seep_2_selector}));
        playback_full_psb_hor.setListener(this);
        playback_full_psb_hor.setPosition(0);
        // Holds the normal and full-screen toolbar labels. The date, time, play, audio, fullscreen
        // and device menu labels are left out.
        tvList.add(playback_screen_tv);
        tvList.add(playback_stream_tv);
        tvList.add(playback_synchronize_tv);
        tvList.add(playback_speed_tv);
        tvList.add(playback_panorama_mode_tv);
        tvList.add(playback_fish_tv);
        tvList.add(playback_full_screen_tv);
        tvList.add(playback_full_stream_tv);
        tvList.add(playback_full_synchronize_tv);
        tvList.add(playback_full_speed_tv);
        tvList.add(playback_full_panorama_mode_tv);
        tvList.add(playback_full_fish_tv);
        // Defaults to true when nothing was stored. When false, the labels keep the visibility
        // they were inflated with.
        boolean isShowText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).getBoolean("isShowText", true);
        if (isShowText) {
            playback_screen_tv.setVisibility(View.VISIBLE);
            playback_stream_tv.setVisibility(View.VISIBLE);
            playback_synchronize_tv.setVisibility(View.VISIBLE);
            playback_speed_tv.setVisibility(View.VISIBLE);
            playback_panorama_mode_tv.setVisibility(View.VISIBLE);
            playback_fish_tv.setVisibility(View.VISIBLE);
            playback_date_tv.setVisibility(View.VISIBLE);
            playback_seelecte_time_tv.setVisibility(View.VISIBLE);
            playback_audio_open_tv.setVisibility(View.VISIBLE);
            playback_fullscreen_tv.setVisibility(View.VISIBLE);

            playback_device_menu_list_tv.setVisibility(View.VISIBLE);
            playback_full_screen_tv.setVisibility(View.VISIBLE);
            playback_full_stream_tv.setVisibility(View.VISIBLE);
            playback_full_synchronize_tv.setVisibility(View.VISIBLE);
            playback_full_speed_tv.setVisibility(View.VISIBLE);
            playback_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            playback_full_fish_tv.setVisibility(View.VISIBLE);
            playback_full_play_tv.setVisibility(View.VISIBLE);
            playback_full_date_tv.setVisibility(View.VISIBLE);
            playback_full_time_tv.setVisibility(View.VISIBLE);
            playback_full_audio_open_tv.setVisibility(View.VISIBLE);
            playback_full_fullscreen_tv.setVisibility(View.VISIBLE);
            playback_full_device_menu_list_tv.setVisibility(View.VISIBLE);
        }

        // The panorama mode choices start hidden in both layouts, whatever the label setting.
        playback_panorama_mode_view_vr.setVisibility(View.GONE);
        playback_panorama_mode_view_gravity.setVisibility(View.GONE);
        playback_full_panorama_mode_view_vr.setVisibility(View.GONE);
        playback_full_panorama_mode_view_gravity.setVisibility(View.GONE);
    }


    /**
     * These are static, so the window list and layout carry over between fragment instances for as
     * long as the process lives.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();
    /**
     * 0 means no saved mode, and the incoming list is then taken as is. Otherwise this is the
     * window count that the list is padded up to.
     */
    private static int playBackSaveScreenMode = 0;
    /**
     * -1 turns off the in-place replacement of a single window. Any other value must be a valid
     * index into playbackDeviceInfoList.
     */
    private static int playBackWindowId = -1;
    /**
     * This is per instance, unlike the static lists, so a second call on the same fragment is
     * ignored.
     */
    private boolean isSetDeviceInfo = false;

    /**
     * Chooses the device list shown in the playback windows. It runs once per fragment instance,
     * and the result is static, so it carries over to later instances. The window merge runs only
     * when both CommUtils checks pass and the new channel count equals the saved one or exceeds it
     * by one. Otherwise the incoming list is used as given.
     */
    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        if (isSetDeviceInfo) return;
        isSetDeviceInfo = true;
        int saveDeviceNum = 0;
        int newDeviceNum = 0;
        List<DeviceInfo> newDeviceInfoList = new ArrayList<>();
        // This copy is taken before the matching loop below removes entries from deviceInfoList.
        // It becomes the saved list at the end and the replacement list on two of the early
        // returns. deviceInfoList must be non-null, since addAll runs before any null check.
        newDeviceInfoList.addAll(deviceInfoList);

        // Count channels of the saved and the new list, and split multi-channel devices into one entry per channel
        if (playbackSaveDeviceInfoList != null
                && deviceInfoList != null && playbackDeviceInfoList != null
                && CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
            // A device with a null channel list counts as one window; otherwise it counts one per
            // channel. Null entries count as none. Example: A with 2 channels and B with null
            // channels gives 3.
            for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
                DeviceInfo dInfo = playbackSaveDeviceInfoList.get(i);
                if (dInfo != null) {
                    List<DeviceInfo.Channels> channels = dInfo.getChannels();
                    if (channels == null){
                        saveDeviceNum += 1;
                    }else {
                        saveDeviceNum += channels.size();
                    }
                }
            }
            for (int i = 0; i < deviceInfoList.size(); i++) {
                DeviceInfo dInfo = deviceInfoList.get(i);
                if (dInfo != null) {
                    List<DeviceInfo.Channels> channels = dInfo.getChannels();
                    if (channels == null){
                        newDeviceNum += 1;
                    }else {
                        newDeviceNum += channels.size();
                    }
                }
            }

            // Only devices with more than one channel produce entries here. Each copy carries
            // exactly one of the channels, plus the parent's ID, address, port, link type and user
            // and password. The list is replaced only if at least one entry was produced.
            List<DeviceInfo> deviceInfos = new ArrayList<>();
            for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                if (deviceInfo != null) {
                    List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                    if (channels != null && channels.size() > 1) {
                        for (int j = 0; j < channels.size(); j++) {
                            DeviceInfo deviceInfo1 = new DeviceInfo();
                            deviceInfo1.setNickName(deviceInfo.getNickName());
                            deviceInfo1.setDeviceType(deviceInfo.getDeviceType());
                            deviceInfo1.setStatus(deviceInfo.getStatus());
                            deviceInfo1.setID(deviceInfo.getID());
                            deviceInfo1.setAddress(deviceInfo.getAddress());
                            deviceInfo1.setLocalPort(deviceInfo.getLocalPort());
                            deviceInfo1.setNetLinkType(deviceInfo.getNetLinkType());
                            deviceInfo1.setPassword(deviceInfo.getPassword());
                            deviceInfo1.setUser(deviceInfo.getUser());
                            List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                            channelsList.add(channels.get(j));
                            deviceInfo1.setChannels(channelsList);
                            deviceInfos.add(deviceInfo1);
                        }
                    }
                }
            }
            if (deviceInfos.size() > 0){
                playbackDeviceInfoList = deviceInfos;
            }
        }


        // Operator precedence groups this as (new count is exactly one more than saved, or the two
        // are equal), and both CommUtils checks must also pass. Example: saved 4 channels with new
        // 5 enters the merge, while new 6 or 3 falls to the else branch.
        if (((newDeviceNum > saveDeviceNum)  && (newDeviceNum - saveDeviceNum == 1) || (saveDeviceNum == newDeviceNum)) && CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
            int saveWindowNum = 0;
            if (playbackDeviceInfoList != null) {

                for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                    DeviceInfo dInfo = playbackDeviceInfoList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null){
                            saveWindowNum += 1;
                        }else {
                            saveWindowNum += channels.size();
                        }
                    }
                }

                if (playBackSaveScreenMode == 0 ) {
                    playbackDeviceInfoList = deviceInfoList;
                    // This returns before the saved list is refreshed at the end, so the next call
                    // still compares against the previous saved list. The later early returns skip
                    // that refresh too.
                    return;
                }

                // The saved mode only grows. If the list already holds more windows than the mode,
                // the mode becomes that window count, with 1 as the minimum. Example: mode 4 with
                // 6 windows becomes 6.
                if (saveWindowNum > playBackSaveScreenMode) {
                    if (saveWindowNum == 1 || saveWindowNum == 0) {
                        playBackSaveScreenMode = 1;
                    } else if (saveWindowNum > 1){
                        playBackSaveScreenMode = saveWindowNum;
                    }
                }
                // Pad with empty windows up to the saved screen mode
                for (int i = saveWindowNum; i < playBackSaveScreenMode; i++) {
                    // A placeholder's channel list holds a single null entry, so it still counts
                    // as one window. Example: 3 windows with mode 4 adds one placeholder.
                    DeviceInfo deviceInfo = new DeviceInfo();
                    List<DeviceInfo.Channels> channels = new ArrayList<>();
                    channels.add(null);
                    deviceInfo.setChannels(channels);
                    playbackDeviceInfoList.add(deviceInfo);
                }

                // Drop entries that are already shown in a window
                boolean isSame = true;
                for (int a = 0; a < deviceInfoList.size(); a++) {
                    DeviceInfo dInfo = deviceInfoList.get(a);
                    for (int b = 0; b < playbackDeviceInfoList.size(); b++) {
                        DeviceInfo deviceInfo = playbackDeviceInfoList.get(b);
                        // Entries with ID "-1" are passed over and never match.
                        if (deviceInfo == null || deviceInfo.getID().equals("-1")) {
                        } else {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels == null){
                                continue;
                            }else {
                                // A match needs the same device ID and the same first channel ID.
                                // Only the first channel of each entry is compared.
                                if (deviceInfo.getID().equals(dInfo.getID()) && (deviceInfo.getChannels().get(0).getID() == dInfo.getChannels().get(0).getID())) {
                                    try {
                                        // This removes from the caller's own list, so the argument
                                        // is changed by this call. The a-- keeps the element that
                                        // shifts into index a from being skipped.
                                        deviceInfoList.remove(a);
                                        a--;
                                    }catch (Exception e){
                                    }
                                    // isSame is overwritten for every compared pair, so after the
                                    // loops it reflects only the last comparison. It stays true
                                    // when no pair was compared.
                                    isSame = true;
                                } else {
                                    isSame = false;
                                }
                            }
                        }
                    }

                }
                // This is true when the remaining entry count equals the new channel count, as
                // when nothing matched and every device has one channel or a null channel list.
                // Example: two new single-channel devices that are not shown gives size 2, equal
                // to 2.
                if (deviceInfoList.size() == newDeviceNum) {
                    playbackDeviceInfoList = newDeviceInfoList;
                    return;
                }

                // The channel count is unchanged but the last compared pair differed, so the
                // window list is replaced by the untouched input.
                if ((saveDeviceNum == newDeviceNum) && !isSame) {
                    playbackDeviceInfoList = newDeviceInfoList;
                    return;
                }

                // With exactly one new device left and a window index set, that window's entry is
                // overwritten in place. The list keeps its order and size.
                if (deviceInfoList.size() == 1 && playBackWindowId != -1) {
                    DeviceInfo deviceInfo = deviceInfoList.get(0);
                    DeviceInfo deviceInfo1 = playbackDeviceInfoList.get(playBackWindowId);
                    deviceInfo1.setNickName(deviceInfo.getNickName());
                    deviceInfo1.setDeviceType(deviceInfo.getDeviceType());
                    deviceInfo1.setStatus(deviceInfo.getStatus());
                    deviceInfo1.setID(deviceInfo.getID());
                    deviceInfo1.setAddress(deviceInfo.getAddress());
                    deviceInfo1.setLocalPort(deviceInfo.getLocalPort());
                    deviceInfo1.setNetLinkType(deviceInfo.getNetLinkType());
                    deviceInfo1.setPassword(deviceInfo.getPassword());
                    deviceInfo1.setUser(deviceInfo.getUser());
                    // The channel list is shared with the incoming entry, not copied.
                    deviceInfo1.setChannels(deviceInfo.getChannels());
                }
            }
        } else {
            // This covers a count change other than +1 or a failed CommUtils check. The incoming
            // list object itself becomes the window list.
            playbackDeviceInfoList = deviceInfoList;
        }
        // The saved list always becomes the untouched input copy, not the merged window list. Its
        // channel count is what the next call compares against.
        playbackSaveDeviceInfoList.clear();
        playbackSaveDeviceInfoList.addAll(newDeviceInfoList);
    }

}
