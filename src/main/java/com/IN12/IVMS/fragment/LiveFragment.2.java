package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.manager.MediaPlayerManager;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.IN12.IVMS.view.WaitDialog;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Live preview screen. It lays video windows out in 1, 4, 9 or 16 windows per page and keeps two
 * matching control sets: portrait (live_*) and full screen (live_full_*).
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay,View.OnTouchListener{

    /**
     * control buttons
     */
    private ImageView live_play_stop, live_full_play_stop;
    private ImageView live_audio_open, live_full_audio_open;
    private LiveFragmentPre mLiveFragmentPre;

    /**
     * ViewPager
     */
    public static List<DeviceInfo> deviceInfoList;
    private DraggableGridViewPager mDraggableGridViewPager;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private RadioGroup live_screen_bt, live_full_screen_bt;

    /**
     * screen mode
     */
    private int mScreenMode = 1;
    private boolean isRecord = false;
    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;

    private int selecteWindow = 0;

    private TextView live_pager_num, live_full_pager_num;
    private LinearLayout live_point, live_full_point;
    public boolean mIsLand = false;
    /**
     * The multi-window mode that a double click returns to from single-window mode. It is set to 1
     * once that return happens.
     */
    private int mLastScreenMode = 1;
    private int mCurrentPager = 0;

    /**
     * for double click
     */
    private boolean isDoubleClick = false;
    /**
     * Set in onPause and cleared at the end of onResume and in onDestroyView. While it is true,
     * onResume rebuilds the surfaces instead of refilling the adapter.
     */
    private boolean isInBackground = false;

    private boolean isOpenFish = false;

    private boolean isAlarmPBVideo = false;
    private Dialog fishModeDialog;
    private LinearLayout live_fishmode_h_dialog1, live_fishmode_h_dialog2;
    private ImageView dialog_fishmode_h, dialog_fishmode_column, dialog_fishmode_180, dialog_fishmode_90, dialog2_fishmode_h, dialog2_fishmode_panorama;
    private LinearLayout live_full_add_favorites_layout;
    private LinearLayout live_add_favorites_lyout;
    private Dialog alarmDialog;
    private TextView alarm_out_open, alarm_out_close;
    private boolean isOpen;
    /**
     * Alarm output id passed to controlAlarmOutPut. No shown code changes it from 1.
     */
    private int mAlarmId = 1;


    private boolean isShowPanorama = false;

    /**
     * Given to every VideoPlayWindow the adapter creates, so window events come back to this
     * fragment.
     */
    private Handler mHandler;

    private WaitDialog m_WaitDialog = null;

    private MediaPlayerManager mediaPlayerManager;

    private boolean isPlayBack = false;
    private boolean isSetDeviceInfo = false;
    private boolean isOpenIntercom = false;
    boolean m_bNu = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final LinearLayout mLiveView = (LinearLayout) inflater.inflate(R.layout.live_fragment, container, false);
        // Views must exist first, because every later init step looks up or configures them.
        initView(mLiveView);
        // Comes before initData so that windows created by the adapter get a non-null handler.
        initHandler();
        initData();
        initDialog();
        initFavoritesDialog();
        initDeviceMenuListDialog();
        initAddFavoritesDialog();
        initCustomerDialog();
        initListener();
        startListener();
        initAlarmDailog();

        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();


        isRecord = false;
        selecteWindow = 0;
        // The saved mode replaces the default. When nothing is stored, this falls back to 1.
        mScreenMode = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", 1);
        // onCreateView can run again for the same fragment, and EventBus throws if a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mLiveView;
    }

    private void initAlarmDailog() {
        alarmDialog = new Dialog(getActivity(), R.style.AlarmOutDailogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        alarm_out_open = (TextView) inflate.findViewById(R.id.alarm_open);
        alarm_out_open.setText(UIUtils.getString(R.string.TK_Open));
        alarm_out_close = (TextView) inflate.findViewById(R.id.alarm_close);
        alarm_out_close.setText(UIUtils.getString(R.string.TK_Close));

        alarm_out_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on first use and reused after that.
                initWaitDialog();
                isOpen = true;
                m_WaitDialog.show();
                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (playWindow != null && playWindow.getVideoStatus() == 13) {
                    // The open button sends 1 and the close button sends 0 for the same alarm id.
                    // The command is only sent when the selected window reports status 13.
                    int nRet = playWindow.controlAlarmOutPut(mAlarmId, 1);
                    // Only -1 is handled as a failure here. The wait dialog is cancelled on that
                    // path alone.
                    if (nRet == -1) {
                        showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
                        m_WaitDialog.canncel();
                    }
                }
                alarmDialog.dismiss();
            }
        });
        alarm_out_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWaitDialog();
                isOpen = false;
                m_WaitDialog.show();
                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (playWindow != null && playWindow.getVideoStatus() == 13) {
                    int nRet = playWindow.controlAlarmOutPut(mAlarmId, 0);
                    if (nRet == -1) {
                        showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
                        m_WaitDialog.canncel();
                    }
                }
                alarmDialog.dismiss();
            }
        });

        alarmDialog.setContentView(inflate);
        Window dialogWindow = alarmDialog.getWindow();
        // Anchored to the bottom edge. With bottom gravity, lp.y is an offset in pixels up from
        // that edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
    }

    private void initWaitDialog() {
        if (m_WaitDialog == null) {
            m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Operating);
        }
    }

    /**
     * Dialogs fishmode
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        /*******************************fish mode*********************************************************/
        live_fishmode_h_dialog1 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);

        live_fishmode_h_dialog2 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);

        fishModeDialog.setContentView(view);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        // Full display width. Height is 120 dp converted to pixels.
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);
        fishModeDialog.setCancelable(true);

    }

    @Override
    public void onResume() {
        super.onResume();

        live_add_favorites_lyout.setVisibility(View.VISIBLE);
        live_full_add_favorites_layout.setVisibility(View.VISIBLE);
        // On return from the background, or when no device list has been set, the presenter
        // restores the saved mode, page and selected window instead of reloading devices.
        if (isInBackground || deviceInfoList == null) {
            // 后台重新进入
            mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        } else {
            try {
                // Refills with every channel of every device, in list order. Devices whose channel
                // list is null add nothing.
                mAdapter.clear();
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                    List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                    if (channels != null) {
                        int size = channels.size();
                        for (int j = 0; j < size; j++) {
                            mAdapter.add(deviceInfo.getChannels().get(j));
                        }
                    }
                }

                // Automatic play is skipped while alarm playback or playback is being shown.
                if (!isAlarmPBVideo && !isPlayBack) {
                    devicePlayList();
                }

                // Counts devices, not channels.
                int size = deviceInfoList.size();
                // With no devices, mode 1 is laid out directly. Modes 4, 9 and 16 check radio
                // children 1, 2 and 3, and the dot indicator replaces the page number.
                if (size == 0) {
                    m_bNu = true;
                    if (mScreenMode == 1) {
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);
                    } else if (mScreenMode == 4) {
                        ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 9) {
                        ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 16) {
                        ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }
                } else {
                    m_bNu = true;
                    // When arriving from the preview, the device count picks the layout. One
                    // device gives single window, 2 to 4 give four, 5 to 9 give nine, and more
                    // than 9 give sixteen. For example, 6 devices check child 2. Otherwise the
                    // single-window layout is always checked.
                    if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                        if (size == 1 || size == 0) {
                            ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                        } else if (size > 1 && size <= 4) {
                            ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        } else if (size > 4 && size <= 9) {
                            ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        } else if (size > 9) {
                            ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        }
                    } else {
                        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    }
                }
            } catch (Exception e) {
                // Failures are only logged, and the flag below is still cleared.
                e.printStackTrace();
            }
        }
        isInBackground = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInBackground = false;
        // Only the in-memory value is reset. The next onCreateView reads the saved mode again.
        mScreenMode = 1;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isSetDeviceInfo = false;
        isInBackground = true;
        // Every cleanup step below depends on a window existing at the selected index. If there is
        // none, nothing is closed.
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow != null) {
            if (isptzOpen) {
                closePTZ();
            }
            if (isOpenFish) {
                closeFishEyeUI(playWindow);
            }

            // The flag is set back to true between the two calls, so fullPanoramaMode starts from
            // the same state that panoramaMode saw.
            if (isShowPanorama) {
                panoramaMode();
                isShowPanorama = true;
                fullPanoramaMode();
            }

            // Restores the audio icons and clears isAudioOpen so that the next resume starts with
            // audio off.
            if (playWindow.getIsOpenAudio()) {
                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;
            }

            // Calls intercom() while the flag is still set, then clears the flag.
            if (isOpenIntercom) {
                intercom();
                isOpenIntercom = false;
            }

            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

            // Runs last, after the PTZ, fish-eye, panorama, audio and intercom state has been
            // reset.
            mLiveFragmentPre.closeAllVedio(mDraggableGridViewPager);
        }
    }

    private void initData() {
        mLiveFragmentPre = new LiveFragmentPre(getActivity(), this);
        // The layout resource id 0 is never inflated, because getView always supplies a
        // VideoPlayWindow. A recycled convertView is returned unchanged.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    VideoPlayWindow videoPlayWindow = new VideoPlayWindow(getActivity());
                    videoPlayWindow.setHandler(mHandler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        mDraggableGridViewPager.setAdapter(mAdapter);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, which is the main thread when
     * called from onCreateView.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        // double click
                        isDoubleClick = true;
                        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        // Double clicks are ignored when no window is selected or the window has
                        // no device.
                        if (playWindow != null && playWindow.getDeviceInfo() != null) {
                            // Status 11 cancels the double click and clears the flag.
                            if (playWindow.getVideoStatus() == 11) {
                                isDoubleClick = false;
                                break;
                            }
                            IntercomState(playWindow);
                            // Toggles between single window and the last multi-window mode. For
                            // example, in mode 9 a double click gives mode 1 with mLastScreenMode
                            // 9, and a second double click gives mode 9 with mLastScreenMode 1. If
                            // mLastScreenMode is already 1, no button is checked and the mode
                            // stays 1.
                            if (mScreenMode == 1) {
                                // back to the last multi-window mode
                                int nLastScreenMode = mLastScreenMode;
                                mScreenMode = nLastScreenMode;
                                mLastScreenMode = 1;
                                if (mScreenMode == 4) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                                } else if (mScreenMode == 9) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                                } else if (mScreenMode == 16) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                                }
                                if (mIsLand) {
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                }
                            } else {
                                // switch to single window
                                int nScreenMode = mScreenMode;
                                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                                // Saved before mScreenMode is overwritten with 1.
                                mLastScreenMode = nScreenMode;
                                mScreenMode = 1;
                                if (mIsLand) {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // The presenter receives both the new mode and the mode to return to.
                            mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, mScreenMode, mLastScreenMode, selecteWindow, deviceInfoList);
                            // Page dots exist only in multi-window modes.
                            if (mScreenMode != 1) {
                                mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                            }
                            // In landscape the full-screen controls are shown. Otherwise the
                            // portrait ones are.
                            if (mIsLand) {
                                if (mScreenMode != 1) {
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mScreenMode != 1) {
                                    live_point.setVisibility(View.VISIBLE);
                                    live_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_point.setVisibility(View.GONE);
                                    live_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            // Cleared only after the whole layout switch has finished.
                            isDoubleClick = false;
                        }
                        break;
                }
            }
        };
    }

}
