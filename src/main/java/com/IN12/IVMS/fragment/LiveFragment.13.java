package com.IN12.IVMS.fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.GroupInfoList;
import com.IN12.IVMS.bean.MessageEvent;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.IN12.IVMS.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Live-view screen that lays out the video windows in a paged grid and routes their toolbar,
 * panorama, alarm, favorites and permission callbacks through LiveFragmentPre.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener{

    /**
     * Number of windows per page: 1, 4, 9 or 16. It divides the channel count when page numbers
     * are built, and every shown assignment is one of these values, so it is never zero.
     */
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private OrientationEventListener mOrientationListener;
    private boolean isShowFavorites = false;//收藏设备列表是否显示

    private boolean isAudioOpen = false;//音频是否打开
    private int selecteWindow = 0;// 选中的窗口
    public boolean mIsLand = false;//是否是横屏
    private int mCurrentPager = 0;//当前页
    private LiveFragmentPre mLiveFragmentPre;
    private boolean isShow = false; //横屏时下的所有图标是否显示
    private boolean isClickStream = false;//主子的图片是否点击
    private boolean isAlarmPBVideo = false; //判断是否是报警回放
    private boolean isClikAlarmBt = false;
    private int mAlarmId = 1;
    private boolean isShowPanorama = false;//是否显示全景模式操作方式
    /**显示通道名称列表*/
    private List<MarqueeMustView> tvList = new ArrayList<MarqueeMustView>();
    private boolean isShowPlayMode = false;

    private Dialog addFavoritesDialog;
    private Dialog alarmDialog;
    private LinearLayout full_favorites_layout;
    private boolean isOpen;
    private LinearLayout live_full_alarm_group;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout live_full_fishmode;
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    private TextView live_full_pager_num;
    private RadioGroup live_full_panorama_mode_layout;
    private ImageView live_full_play_stop;
    private LinearLayout live_full_point;
    private RelativeLayout live_full_ptz_camera_layout;
    private LinearLayout live_full_qualitygroup;
    private ImageView live_full_record;
    private LinearLayout live_land_scop_bottom;
    private LinearLayout live_land_scop_right;
    private Button live_menu_live;
    private Button live_menu_playback;
    private TextView live_pager_num;
    private ImageView live_play_stop;
    private LinearLayout live_point;
    private ImageView live_record;
    private DraggableGridViewPager mDraggableGridViewPager;
    private boolean isRecord = false;
    private boolean isptzOpen = false;
    private int mLastScreenMode = 1;
    private boolean isDoubleClick = false;
    private boolean isInBackground = false;
    private boolean isOpenFish = false;
    private WaitDialog m_WaitDialog = null;
    boolean m_bNu = false;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing is handled while isDoubleClick is set or until m_bNu becomes true. m_bNu starts
        // false.
        if (!isDoubleClick && m_bNu) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            // If the selected slot has no window, the change is ignored and the screen mode is not
            // saved either.
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (playWindow != null) {
                switch (checkedId) {
                    case R.id.live_panorama_mode_view1:
                        closeVRAndGravity(playWindow);
                        // The normal and full-screen radio groups use the same mode codes (10, 11,
                        // 12, 0), so keep both sets of cases in step.
                        setPanoramicMode(10, true);
                        break;

                    case R.id.live_panorama_mode_view2:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(11, true);
                        break;

                    case R.id.live_panorama_mode_view4:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(12, true);
                        break;

                    case R.id.live_panorama_mode_view5:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(0, true);
                        break;

                    case R.id.live_panorama_mode_view_gravity:
                        playWindow.handleRoateGravity(1);
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        break;

                    case R.id.live_panorama_mode_view_vr:
                        // The sensor and this listener are registered before VR rotation is turned
                        // on. VR also switches to the same mode code as view2 (11).
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        setPanoramicMode(11, true);
                        playWindow.handleRoateVR(1);
                        break;

                    case R.id.live_full_panorama_mode_view1:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(10, true);
                        break;

                    case R.id.live_full_panorama_mode_view2:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(11, true);
                        break;

                    case R.id.live_full_panorama_mode_view4:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(12, true);
                        break;

                    case R.id.live_full_panorama_mode_view5:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(0, true);
                        break;

                    case R.id.live_full_panorama_mode_view_gravity:
                        playWindow.handleRoateGravity(1);
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        break;

                    case R.id.live_full_panorama_mode_view_vr:
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        setPanoramicMode(11, true);
                        playWindow.handleRoateVR(1);
                        break;

                    case R.id.live_onescreen:
                        // Remember the previous mode before overwriting it.
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 1;
                        // The presenter takes the grid side, not the cell count: side 1, 2, 3 or 4
                        // gives 1, 4, 9 or 16 windows (for example 3 × 3 = 9).
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);
                        live_pager_num.setVisibility(View.VISIBLE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.GONE);
                        break;

                    case R.id.live_full_onescreen:
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.VISIBLE);
                        live_full_point.setVisibility(View.GONE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 1;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);
                        break;

                    case R.id.live_fourscreen:
                        //图片切换
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 4;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 2, selecteWindow);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                        break;

                    case R.id.live_full_fourscreen:
                        live_full_pager_num.setVisibility(View.GONE);
                        live_full_point.setVisibility(View.VISIBLE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 4;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 2, selecteWindow);
                        break;

                    case R.id.live_ninescreen:
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 9;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, selecteWindow);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                        break;

                    case R.id.live_full_ninescreen:
                        live_full_pager_num.setVisibility(View.GONE);
                        live_full_point.setVisibility(View.VISIBLE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 9;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, selecteWindow);
                        break;

                    case R.id.live_full_sixteenscreen:
                        live_full_pager_num.setVisibility(View.GONE);
                        live_full_point.setVisibility(View.VISIBLE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 16;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, selecteWindow);
                        break;

                    case R.id.live_sixteenscreen:
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 16;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, selecteWindow);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                        break;
                }
                // This runs for every checked id, panorama ones included. In those cases
                // mScreenMode is unchanged and the same value is written again. commit() writes
                // synchronously.
                saveScreenMode = mScreenMode;
                SharedPreferences sp = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("screenMode", mScreenMode);
                edit.commit();
                // The page dots are only refreshed in multi-window modes. Single mode shows the
                // page text instead.
                if (mScreenMode != 1) {
                    mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                }
            }
        }
    }

    /**
     * 使重力感应和VR设置为关闭
     */
    private void closeVRAndGravity(VideoPlayWindow playWindow){
        // Both are switched off with 0 before a fixed panorama mode is applied.
        playWindow.handleRoateGravity(0);
        playWindow.handleRoateVR(0);
    }

    /**
     * 设置全景模式
     *
     * @param p_nMode
     * */
    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // The mode is applied only when the window status is 13. In any other status the request
        // is dropped without notice.
        if (mVideoPlayWindow != null && mVideoPlayWindow.getVideoStatus() == 13) {
            mVideoPlayWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
        }
    }

    @Override
    public void Screen(int autualScreenNum) {
        // Integer division, so a partial last page is not counted: 10 channels in 4-screen mode
        // show "/2". devicePlayList rounds up to "/3".
        live_pager_num.setText(autualScreenNum + "/" + (mAdapter.getCount() / mScreenMode));
        live_full_pager_num.setText(autualScreenNum + "/" + (mAdapter.getCount() / mScreenMode));
        int nCount = mAdapter.getCount();
        // Window ids are renumbered to match their child index. The loop stops at the first
        // missing child, so later ids are left as they were.
        for (int i = 0; i < nCount; i++) {
            VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
            if (mVideoPlayWindow == null) {
                break;
            }
            mVideoPlayWindow.setWindowId(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mOrientationListener must have been created before the fragment is destroyed.
        mOrientationListener.disable();
        // Only instance fields are reset. The static lists and saveScreenMode keep their values.
        isInBackground = false;
        mScreenMode = 1;
        selecteWindow = 0;
        tvList.clear();
    }

    /**
     * Static, so the lists are shared by every instance of this fragment and outlive it. onDestroy
     * does not clear them.
     */
    public static List<DeviceInfo> deviceInfoList;
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    private RadioGroup live_full_screen_bt;
    /**
     * Static copy of the last chosen mode, kept when this fragment is destroyed and recreated,
     * unlike mScreenMode.
     */
    private static int saveScreenMode = 1;

    @Override
    public void play(VideoPlayWindow videoPlayWindow) {
    }

    @Override
    public void stop(VideoPlayWindow videoPlayWindow) {
    }

    @Override
    public void refreshRecordstatu(int selecteWindow) {
        // The parameter hides the field of the same name, so the window index passed by the caller
        // is the one used.
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;
            mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
        }
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // This also stops a recording the window tracks itself, even when isRecord was already
        // false.
        if(null!=playWindow&&playWindow.getIsRecord()){
            playWindow.stopRecord();
        }
    }

    /*****************************************************************/
    //                         接口回调                              //
    /*****************************************************************/
    /**开启设备列表中的videoview*/
    public void devicePlayList() {
        mLiveFragmentPre.devicePlayList(deviceInfoList, mAdapter, mDraggableGridViewPager, mScreenMode, selecteWindow, mCurrentPager, this);// 设置列表播放
        // With no channels the label reads "1/0".
        if (mAdapter.getCount() == 0) {
            live_pager_num.setText("1/" + mAdapter.getCount());
            live_full_pager_num.setText("1/" + mAdapter.getCount());
        } else {
            // Page count rounded up: 10 channels in 4-screen mode give 10 % 4 = 2 and 10 / 4 = 2,
            // so the total shows as 3.
            int count = mAdapter.getCount() % mScreenMode;
            int count2 = mAdapter.getCount() / mScreenMode;
            if (count == 0) {
                live_pager_num.setText((mCurrentPager + 1) + "/" + count2);
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + count2);
            } else {
                live_pager_num.setText((mCurrentPager + 1) + "/" + (count2 + 1));
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + (count2 + 1));
            }
        }
        live_menu_live.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_live_selected), null, null);
        live_menu_live.setTextColor(getResources().getColor(R.color.playback_timeline_color));
        live_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_playback), null, null);
        live_menu_playback.setTextColor(Color.BLACK);
        // The surfaces are reset after the menu is set to the Live state, and the play icon is
        // then set to pause.
        mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
    }

    private Toast toast;

    private void showToast(String text) {
        // A single Toast is reused, so a new message replaces the text on screen instead of
        // queuing behind the old one.
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Once permission is granted, the audio action that asked for it is run again.
            audioButton();
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A failure toast is shown when the result array is empty or the first permission is
        // denied. The result is still passed to PermissionUtils either way.
        if(grantResults.length<=0||grantResults[0]!= PackageManager.PERMISSION_GRANTED){
            Toast.makeText(getActivity(), UIUtils.getString(R.string.TK_FailToOpenPermission),Toast.LENGTH_LONG).show();
        }
        PermissionUtils.requestPermissionsResult(getActivity(),requestCode,permissions,grantResults,mPermissionGrant);
    }

    @Override
    public void hideFishMode(int windowId) {
        // Only in landscape, and only for the selected window. The fisheye menu takes priority
        // over the panorama one.
        if (mIsLand) {
            if (windowId == selecteWindow && isOpenFish) {
                delayedHideMenu();
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else if (windowId == selecteWindow && isShowPanorama) {
                delayedHideMenu();
            }
        }
    }


    @Override
    public void openVideoSuccec(int windowID) {
        if (selecteWindow == windowID) {
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (playWindow != null && playWindow.getVideoStatus() == 13) {
            }
        }
    }

    @Override
    public void ioAlarm(int retcode) {
        // 113 and 114 report that opening or closing failed. 115 and 116 report the state held in
        // isOpen.
        if (retcode == 113) {
            showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
        } else if (retcode == 114) {
            showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
        } else if (retcode == 115 || retcode == 116) {
            if (isOpen) {
                showToast(UIUtils.getString(R.string.TK_Open));
            } else {
                showToast(UIUtils.getString(R.string.TK_Close));
            }
        }
        // The wait dialog is cancelled for every return code, including ones not listed. It must
        // have been created before this callback arrives.
        m_WaitDialog.canncel();
    }

    @Override
    public void isDownOrMove(boolean down) {
        // Only a press in landscape calls delayedHideMenu. Moves and portrait touches are ignored.
        if (down && mIsLand) {
            delayedHideMenu();
        }
    }

    /**
     * 单击屏幕
     */
    private void landSingleClick() {
        // Toggles the landscape overlay on each tap. Does nothing in portrait.
        if (mIsLand) {
            hideBottomUIMenu();
            if (isShow) {//消失
                // Animation errors are ignored. The bar is still hidden and isShow still flips.
                try {
                    Animation outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                    live_land_scop_bottom.startAnimation(outAnima);
                    // INVISIBLE keeps the bar's layout space, while the side panels below use
                    // GONE.
                    live_land_scop_bottom.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                }

                isShow = false;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream || isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowFavorites) {
                    full_favorites_layout.setVisibility(View.GONE);
                }
                if (isClikAlarmBt) {
                    live_full_alarm_group.setVisibility(View.GONE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.GONE);
                }
                // The right bar is touched only when none of the sub-panels is active.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.GONE);
                }
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.GONE);
                }
            } else {
                // Made visible before the animation starts so the slide-in can be seen.
                live_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                live_land_scop_bottom.startAnimation(inAnima);//显示动画
                isShow = true;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream || isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.VISIBLE);
                }
                if (isShowFavorites) {
                    full_favorites_layout.setVisibility(View.VISIBLE);
                }
                if (isClikAlarmBt) {
                    live_full_alarm_group.setVisibility(View.VISIBLE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                }
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isShowFavorites && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.VISIBLE);
                }
                // In single-window mode the page number is shown and hidden together with the
                // overlay.
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showAlarmOutDialog(final int channelid) {
        // The channel id is stored for the dialog to use. alarmDialog must already exist.
        mAlarmId = channelid;
        alarmDialog.show();
    }

    @Override
    public void showDialog(int c) {
        // The argument is not used.
        addFavoritesDialog.show();
    }

    @Override
    public void addDeviceToFavorites(int position, GroupInfoList group) {
        mLiveFragmentPre.addDeviceToFavorites(mDraggableGridViewPager, selecteWindow, group, position);
    }

    public void setIsAlarmPB(boolean b) {
        isAlarmPBVideo = b;
    }

    @Override
    public void closeVideo(int windowId) {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(windowId);
        if(playWindow!=null){
            // Recording is stopped and the icons reset before the stream is stopped.
            if(isRecord){
                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
                isRecord = false;
            }
            // The REMOVE_CHANNEL event is posted only when the window has a channel. In that case
            // getDeviceInfo() is also assumed non-null.
            if(playWindow.getChannelInfo()!=null){
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setFLAG(FLAG.REMOVE_CHANNEL);
                messageEvent.setChanneleID(playWindow.getChannelInfo().getID());
                messageEvent.setDeviceID(playWindow.getDeviceInfo().getID());
                EventBus.getDefault().post(messageEvent);
            }
            playWindow.stopVideo();
            if (isAudioOpen) {
                clossAudio();
            }
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // The presenter updates both lists before the window's video UI is removed, which is
            // the last step.
            mLiveFragmentPre.closeVideo(saveDeviceInfoList, deviceInfoList, playWindow);
            playWindow.removeVedioUI();
        }

    }
}
