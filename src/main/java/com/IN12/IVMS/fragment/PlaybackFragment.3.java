package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.DeviceVersionSuppor;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    /**
     * Used as a child index into mGridViewPager.
     */
    private int mSelecteWindowID = 0; // 当前被选中的播放窗口ID
    /**
     * Starts at 1, so the first double-click in single mode leaves the layout unchanged.
     */
    private int mLastScreenMode = 1; // 上一个变换的布局
    private int mScreenMode = 1;
    private boolean isPause = false;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    public boolean mIsLand = false;
    private int mCurrentPager = 0;
    private LinearLayout playback_fishmode_h_dialog1;
    private LinearLayout playback_fishmode_h_dialog2;
    private Dialog fishModeDialog;
    private boolean isShowScalePanel = false;
    private Handler handler;
    private List<RecordTimeSegment> mRecordTimeList;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_fishmode_180;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    /**
     * Static, so every instance of this fragment shares one list.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    /**
     * True only while a double-click message is being handled.
     */
    private boolean isDoubleClick = false;

    /**
     * Needs fishModeDialog to exist already, since only its content and window are set here. The
     * dialog sits at the bottom, as wide as the screen and 120 dp tall.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        playback_fishmode_h_dialog1 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        playback_fishmode_h_dialog2 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(view);
        // 获得dialog的window窗口
        Window window = fishModeDialog.getWindow();
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置window窗口的底部对齐
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        // 设置窗口宽度为屏幕宽度
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(120);

        // 将属性设置给窗口
        window.setAttributes(lp);
        fishModeDialog.setCancelable(true);
    }

    /**
     * The no-argument Handler binds to the Looper of the calling thread. Run this before the
     * adapter builds windows, because each new window keeps the handler it was given.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        isDoubleClick = true;
                        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        if (null != playWindow && playWindow.getDeviceInfo() != null) {
                            // A window in status 11 ignores the double-click and only clears the
                            // flag.
                            if (playWindow.getVideoStatus() == 11) {
                                isDoubleClick = false;
                                return;
                            }
                            isShowScalePanel = true;
                            //双击视频显示比例控制条
                            if (mScreenMode == 1) {
                                mScreenMode = mLastScreenMode;
                                mLastScreenMode = 1;
                                // Layouts 4, 9 and 16 match radio children 1, 2 and 3, and mode 1
                                // matches child 0. Both groups are checked so portrait and
                                // landscape bars agree.
                                if (mScreenMode == 4) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                                }
                                else if (mScreenMode == 9) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(2)).setChecked(true);
                                }
                                else if (mScreenMode == 16) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(3)).setChecked(true);
                                }
                            } else {
                                // Saved before the radio buttons are checked and written back
                                // after, so the fields end as the old layout and 1 whatever a
                                // checked-change callback does in between.
                                int lastScreenMode = mScreenMode;
                                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                                mLastScreenMode = lastScreenMode;
                                mScreenMode = 1;
                            }
                            //执行双击放大还原操作
                            mPlaybackFragmentPre.videoWindowDouble(mGridViewPager, mAdapter, mScreenMode, mLastScreenMode, mSelecteWindowID, playbackDeviceInfoList);
                            // Page dots belong to multi-window layouts only. Single mode shows the
                            // page number text instead.
                            if(mScreenMode != 1) {
                                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
                            }
                            if (mIsLand) {
                                if(mScreenMode!=1) {
                                    playback_full_point.setVisibility(View.VISIBLE);
                                    playback_full_pager_num.setVisibility(View.GONE);
                                }else{
                                    playback_full_point.setVisibility(View.GONE);
                                    playback_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if(mScreenMode!=1) {
                                    playback_point.setVisibility(View.VISIBLE);
                                    playback_pager_num.setVisibility(View.GONE);
                                }else{
                                    playback_point.setVisibility(View.GONE);
                                    playback_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // A double-click always resumes the selected window, so the buttons
                            // switch to the pause icon.
                            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
                            isPause = false;
                            isDoubleClick = false;
                        }
                        break;
                    case 100:
                        isSupportVideoSpeed();
                        // msg.obj must be a "~"-separated string with at least four fields, and
                        // the fourth must parse as an int. Otherwise split or parseInt throws
                        // here.
                        String[] all = ((String) msg.obj).split("~");
                        setDayRecord(all[0],all[1],mRecordTimeList,true,Integer.parseInt(all[3]));
                        startUpdateScalePanleThread();
                        break;

                    default:
                        break;
                }
            }

        };
    }

    /**
     * Speed buttons are enabled only when the selected window is in status 13 and its support JSON
     * reports video speed. If that JSON parses to null, the buttons keep their current state.
     */
    private void isSupportVideoSpeed() {
        String deviceIsSuppert;
        VideoPlaybackWindow playWindow = ((VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID));
        if (null != playWindow && playWindow.getVideoStatus() == 13) {
            deviceIsSuppert = playWindow.getDeviceIsSuppert();
            DeviceVersionSuppor deviceVersionSuppor = CommUtils.getInstant().getGson().fromJson(deviceIsSuppert, DeviceVersionSuppor.class);
            if (deviceVersionSuppor == null) return;
            if (!deviceVersionSuppor.getVideoSpeed()) {
                playback_speed.setClickable(false);
                playback_speed.setAlpha(0.3f);
                playback_full_speed.setAlpha(0.3f);
                playback_full_speed.setClickable(false);
            } else {
                playback_speed.setClickable(true);
                playback_speed.setAlpha(1.0f);
                playback_full_speed.setAlpha(1.0f);
                playback_full_speed.setClickable(true);
            }
        } else {
            playback_speed.setClickable(false);
            playback_speed.setAlpha(0.3f);
            playback_full_speed.setAlpha(0.3f);
            playback_full_speed.setClickable(false);
        }
    }

    private void initData() {
        mPlaybackFragmentPre = new PlaybackFragmentPre(getActivity(), this);
        // Resource id 0 is never inflated because getView is overridden. A window gets its id from
        // its position only when first created; a recycled view keeps the id it already had.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    VideoPlaybackWindow videoPlayWindow = new VideoPlaybackWindow(getActivity());
                    videoPlayWindow.setWindowId(position);
                    videoPlayWindow.setHandler(handler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        // One null item makes the count 1, so the pager starts with a single playback window.
        mAdapter.add(null);
        mGridViewPager.setAdapter(mAdapter);

    }

}
