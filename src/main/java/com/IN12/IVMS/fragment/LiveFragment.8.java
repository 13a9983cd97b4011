package com.IN12.IVMS.fragment;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.adapter.ExpandableListAdapter;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.ChildModel;
import com.IN12.IVMS.bean.CurrentParam;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.GroupInfoList;
import com.IN12.IVMS.manager.GroupManager;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.IN12.IVMS.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

    /**
     * Live view screen: a grid of play windows plus portrait and full-screen toolbars for layout,
     * stream, alarm, fisheye, panorama and favorites. The panels are mutually exclusive, so each
     * toggle below closes the others and clears their flags to keep icons and state in step.
     */
    public class LiveFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
            View.OnTouchListener, ExpandableListView.OnChildClickListener,
            ExpandableListView.OnGroupClickListener, VideoPlayWindow.LiveVideoPlayListener,LiveFragmentInterface,
            DraggableGridViewPager.VideoControlInterface, RecyclerViewAdapter.AddFavoritesInterface,
            RecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface,
             FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
            SunellSensorManager.PanoramicPlay
     {
        private DraggableGridViewPager mDraggableGridViewPager;
        private LiveFragmentPre mLiveFragmentPre;
        private ArrayAdapter<DeviceInfo.Channels> mAdapter;
        /**
         * Window count passed to setScreenNum; 1 is the layout that panorama mode forces.
         */
        private int mScreenMode = 1;
        private boolean ShowScreenLayout = false;
        private boolean isptzOpen = false;
        private boolean isClickStream = false;
        /**
         * Index of the chosen play window in mDraggableGridViewPager; every action below works on
         * that child.
         */
        private int selecteWindow = 0;
        private LinearLayout live_land_scop_right;
        public static List<DeviceInfo> deviceInfoList;
        public boolean mIsLand = false;
        private ImageView live_screen, live_stream, live_play_mode;
        private int mLastScreenMode = 1;
        private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
        private LinearLayout live_qualitygroup,live_alarm_group,live_fishmode;
        private ImageView live_alarm, live_fish;
        private boolean isOpenFish = false;
        private List<GroupInfoList> groups = new ArrayList<>();
        private RecyclerViewAdapter recyclerViewAdapter;
        private FullRecyclerViewAdapter fullRecyclerViewAdapter;
        private boolean isShowFavorites = false;
        private EditText add_favorites_et;
        private GroupManager mGroupManager;
        private Dialog dialog;
        private CurrentParam currentParam;
        public List<List<ChildModel>> childStrings;
        private List<List<ChildModel>> videoParam;
        private Dialog addFavoritesDialog;
        /**
         * The four headers of the parameter list; the collapse loops over groups 0 to 3 rely on
         * there being exactly four.
         */
        public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType), UIUtils.getString(R.string
                .TK_Resolution), UIUtils.getString(R.string.TK_Frame), UIUtils.getString(R.string.TK_Bitrate)};
        private ExpandableListView ex_list;
        private ExpandableListAdapter expandableListAdapter;
        private RadioGroup live_screen_bt,live_full_screen_bt;
        private RelativeLayout live_full_fish_layout,live_screen_layout;
        private LinearLayout full_favorites_layout;
        private boolean isClikAlarmBt = false;
        private ImageView live_full_screen,live_full_stream,live_full_add_favorites,live_full_alarm,live_full_play_mode,live_full_fish;
        private LinearLayout live_full_alarm_group,live_full_fishmode,live_full_qualitygroup;
        private boolean isShowPanorama = false;
        private ImageView live_panorama_mode,live_panorama_mode_view6,live_full_panorama_mode,live_full_panorama_mode_view6;
        private RadioGroup live_panorama_mode_layout,live_full_panorama_mode_layout;
        private boolean is_raote = false;
        /**
         * Stream quality passed to getVideoParam when loading the parameter choices.
         */
        private int quality = 2;
        private int  m_num;
        private WaitDialog m_WaitDialog = null;
        private boolean isShowPlayMode = false;
         /**
          * Returns to MainActivity's caller with the device id only when the selected window
          * reports no limit (0); any other value shows the no-privilege toast and keeps the screen
          * open. With no window at selecteWindow nothing happens.
          */
         private void activityFinish(String id, int code){
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (playWindow != null) {
                int nRet = playWindow.getDeviceHasLimit();
                if (nRet != 0) {
                    showToast(UIUtils.getString(R.string.TK_NOPrivilege));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("currentDeviceId", id);
                    ((MainActivity) getActivity()).setResult(code, intent);
                    ((MainActivity) getActivity()).finish();
                }
            }
        }
        /**
         * Sizes the settings dialog as a right-side panel 250dp wide and as tall as the display's
         * shorter side.
         */
        void horizontalScreenCustomer(){
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.RIGHT);
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            lp.width = UIUtils.dip2px(250);
            // Shorter side, so the panel fits in either orientation, e.g. 1920x1080 gives 1080.
            lp.height = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
            dialogWindow.setAttributes(lp);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // When the system bars come back, such as after a swipe, this reapplies the
            // full-screen flags so the dialog returns to immersive display.
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    // 0x00001000 is the value of SYSTEM_UI_FLAG_IMMERSIVE_STICKY, which exists
                    // only from API 19. Older versions fall back to 0x00000001,
                    // SYSTEM_UI_FLAG_LOW_PROFILE.
                    if (Build.VERSION.SDK_INT >= 19) {
                        uiOptions |= 0x00001000;
                    } else {
                        uiOptions |= 0x00000001;
                    }
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

                }
            });
        }
        /**
         * Creates a favorites group from the typed name. An empty name or one that already exists
         * returns silently and leaves the dialog open so the user can retype.
         */
        private void addFavoritesOK() {
            String trim = add_favorites_et.getText().toString().trim();
            int length = trim.length();
            if (!trim.equals("") && length != 0) {
                String s1 = String.valueOf(trim.charAt(0));
                String s2 = String.valueOf(trim.charAt(length - 1));
                if (s1.equals(" ") || s2.equals(" ")) {
                    return;
                } else {
                    String groupList = mGroupManager.getGroupList();
                    GroupInfoList newGroupInfoList = new GroupInfoList();
                    List<GroupInfoList> objectList = mLiveFragmentPre.getObjectList(groupList, GroupInfoList.class);
                    // If the stored list cannot be read, no duplicate check is made and the name
                    // is accepted.
                    if (objectList != null) {
                        for (int i = 0; i < objectList.size(); i++) {
                            GroupInfoList groupInfoList = objectList.get(i);
                            String groupName = groupInfoList.getName();
                            if (groupName.equals(trim)) {
                                return;
                            }
                        }
                    }
                // The local list and both adapters are updated before the presenter stores the
                // group, so the new entry shows in portrait and full-screen lists at once.
                addFavoritesDialog.dismiss();
                newGroupInfoList.setName(trim);
                groups.add(newGroupInfoList);
                recyclerViewAdapter.notifyDataSetChanged();
                fullRecyclerViewAdapter.notifyDataSetChanged();
                add_favorites_et.setText("");
                mLiveFragmentPre.addGroup(mDraggableGridViewPager, selecteWindow, mGroupManager, trim);
                }
            } else {
                return;
            }
        }
        /**
         * Applies the chosen video parameters to the selected window. Checks run in order
         * resolution, bitrate, frame rate; the first zero value stops with its toast and keeps the
         * parameter dialog open.
         */
        private void customizeSure() {
            initWaitDialog();
            for (int i = 0; i < 4; i++) {
                ex_list.collapseGroup(i);
            }
            m_WaitDialog.show();
            if (currentParam.getHight() == 0 || currentParam.getWidth() == 0) {
                showToast(UIUtils.getString(R.string.TK_SetVideoResolution));
                m_WaitDialog.canncel();
            } else if (currentParam.getBps() == 0) {
                 showToast(UIUtils.getString(R.string.TK_SetVideoBitRate));
                 m_WaitDialog.canncel();
            } else if (currentParam.getFps() == 0) {
                showToast(UIUtils.getString(R.string.TK_SetVideoFrameRate));
                m_WaitDialog.canncel();
            } else {
                // The device call runs on the pool thread; toasts and dialogs are posted back to
                // the UI thread.
                createNormalPoolProxy.execute(new Runnable() {
                    public void run() {
                        int nRet = mLiveFragmentPre.setVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, childStrings);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 0 from setVideoParam means success. The dialog is dismissed
                                // either way.
                                if(nRet == 0){
                                    showToast(UIUtils.getString(R.string.TK_SetVideoParamSuccess));
                                }else{
                                    showToast(UIUtils.getString(R.string.TK_SetVideoParamFailed));
                                }
                                m_WaitDialog.canncel();
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        }
        /**
         * Loads the selected window's parameter choices, then opens the dialog. The wait dialog is
         * shown before the background load and cancelled on both outcomes.
         */
        private void settingCustomize() {
            initWaitDialog();
            m_WaitDialog.show();
            // Created once and reused, so later opens start from the last chosen values.
            if (currentParam == null) {
                currentParam = new CurrentParam();
            }
            // Built once with the current childStrings; later loads only swap its data through
            // setList.
            if (expandableListAdapter == null) {
                expandableListAdapter = new ExpandableListAdapter(getActivity(), groupStrings, childStrings);
                ex_list.setAdapter(expandableListAdapter);
            }
            createNormalPoolProxy.execute(new Runnable() {
                public void run() {
                    videoParam = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, quality);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load shows a toast and never opens the dialog.
                            if (videoParam == null) {
                                showToast(UIUtils.getString(R.string.TK_GetVideoCapFailed));
                                m_WaitDialog.canncel();
                            } else {
                                // Keeps the loaded lists so customizeSure sends setVideoParam the
                                // same lists the dialog showed.
                                childStrings = videoParam;
                                expandableListAdapter.setList(videoParam, currentParam, quality);
                                expandableListAdapter.notifyDataSetChanged();
                                m_WaitDialog.canncel();
                                for (int i = 0; i < 4; i++) {
                                    ex_list.collapseGroup(i);
                                }
                                dialog.show();
                            }
                        }
                    });
                }
            });
        }
        /**
         * Full-screen panorama toggle. Windows reporting status 15 or 11 are ignored. PTZ and
         * fisheye are closed first because they cannot run alongside panorama.
         */
        private void fullPanoramaMode(){
            VideoPlayWindow full_panorama_mode_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt
                    (selecteWindow);
            if(full_panorama_mode_playWindow != null){
                int status = full_panorama_mode_playWindow.getVideoStatus();
                if (status != 15 && status != 11){
                    if (isptzOpen) {
                        closePTZ();
                    }
                    if (isOpenFish){
                        full_panorama_mode_playWindow.openFishEye(false);
                        isOpenFish = false;
                        mDraggableGridViewPager.isOpenFish = false;
                    }
                    // Turning off: closePanorama only resets flags and icons, so the window's
                    // panoramic mode is cleared here.
                    if(isShowPanorama){
                        closePanorama();
                        full_panorama_mode_playWindow.setPanoramicMode(0,false);
                        live_land_scop_right.setVisibility(View.VISIBLE);
                        m_num = 10;
                        setTextViewColor(10,false);
                    }else{
                        // Turning on: resets the other full-screen toolbar icons to unselected,
                        // hides their panels and clears their flags, so the next tap on any of
                        // them opens from a closed state.
                        isShowPanorama = true;
                        ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                        ((RadioButton)live_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
                        Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama_selected);
                        live_full_panorama_mode.setImageDrawable(panoramaDrawable);
                        Drawable full_layout = getActivity().getDrawable(R.mipmap.full_toolbar_layout);
                        live_full_screen.setImageDrawable(full_layout);
                        Drawable full_fish = getActivity().getDrawable(R.mipmap.full_toolbar_fish);
                        live_full_fish.setImageDrawable(full_fish);
                        Drawable full_stream = getActivity().getDrawable(R.mipmap.full_toolbar_stream);
                        live_full_stream.setImageDrawable(full_stream);
                        Drawable full_alarm = getActivity().getDrawable(R.mipmap.full_toolbar_io_2x);
                        live_full_alarm.setImageDrawable(full_alarm);
                        Drawable full_fav = getActivity().getDrawable(R.mipmap.full_toolbar_fav);
                        live_full_add_favorites.setImageDrawable(full_fav);
                        Drawable full_smooth = getActivity().getDrawable(R.mipmap.full_toolbar_smooth);
                        live_full_play_mode.setImageDrawable(full_smooth);
                        live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                        live_full_screen_bt.setVisibility(View.GONE);
                        live_land_scop_right.setVisibility(View.GONE);
                        live_full_qualitygroup.setVisibility(View.GONE);
                        live_full_alarm_group.setVisibility(View.GONE);
                        live_full_fishmode.setVisibility(View.GONE);
                        live_full_fish_layout.setVisibility(View.GONE);
                        full_favorites_layout.setVisibility(View.GONE);
                        mDraggableGridViewPager.isOpenPanorama = true;
                        isShowFavorites = false;
                        ShowScreenLayout = false;
                        isClickStream = false;
                        isShowPlayMode = false;
                        isClikAlarmBt = false;
                        full_panorama_mode_playWindow.setPanoramicMode(10,true);
                        setTextViewColor(10,true);
                        m_num = 10;
                    }
                }
            }
        }
        /**
         * Portrait panorama toggle, with the same status, PTZ and fisheye guards as
         * fullPanoramaMode. Auto-rotation is switched off first because set_panorama_raote flips
         * its state.
         */
        private void panoramaMode(){
            VideoPlayWindow panorama_mode_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (panorama_mode_playWindow != null) {
                int status = panorama_mode_playWindow.getVideoStatus();
                if (status != 15 && status != 11) {
                    if (isptzOpen) {
                        closePTZ();
                    }
                    if (isOpenFish){
                        panorama_mode_playWindow.openFishEye(false);
                        isOpenFish = false;
                        mDraggableGridViewPager.isOpenFish = false;
                    }
                    if (is_raote) {
                        set_panorama_raote();
                    }
                    // Turning off: hides both panorama bars in portrait and full screen, and stops
                    // the sensor that feeds panoramic play.
                    if (isShowPanorama) {
                        Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama);
                        live_panorama_mode.setImageDrawable(panoramaDrawable);
                        Drawable full_panoramaDrawable = getActivity().getDrawable(R.mipmap.full_toolbar_panorama);
                        live_full_panorama_mode.setImageDrawable(full_panoramaDrawable);
                        live_panorama_mode_layout.setVisibility(View.GONE);
                        live_full_panorama_mode_layout.setVisibility(View.GONE);
                        live_screen_layout.setVisibility(View.GONE);
                        captureAndRecLayoutWeightFour();
                        isShowPanorama = false;
                        mDraggableGridViewPager.isOpenPanorama = false;
                        panorama_mode_playWindow.setPanoramicMode(0, false);
                        SunellSensorManager.getSunellSensorManager().unregisterSensor();
                        setTextViewColor(3, false);
                        m_num = 3;
                    } else {
                        // Panorama needs the single-window layout. The current count is kept in
                        // mLastScreenMode, and the first layout radio in both bars is checked so
                        // the buttons match.
                        if (mScreenMode != 1) {
                            mLastScreenMode = mScreenMode;
                            mScreenMode = 1;
                            ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                            mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, selecteWindow);
                        }
                        // Both the portrait and full-screen panorama icons are set to selected, so
                        // switching orientation shows the same state.
                        Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama_selected);
                        live_panorama_mode.setImageDrawable(panoramaDrawable);
                        live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                        Drawable stream_Drawable = getActivity().getDrawable(R.mipmap.toolbar_stream);
                        live_stream.setImageDrawable(stream_Drawable);
                        Drawable play_Drawable = getActivity().getDrawable(R.mipmap.toolbar_smooth);
                        live_play_mode.setImageDrawable(play_Drawable);
                        Drawable layout = getActivity().getDrawable(R.mipmap.toolbar_layout);
                        live_screen.setImageDrawable(layout);
                        live_screen_layout.setVisibility(View.VISIBLE);
                        live_panorama_mode_layout.setVisibility(View.VISIBLE);
                        live_screen_bt.setVisibility(View.GONE);
                        live_qualitygroup.setVisibility(View.GONE);
                        live_alarm_group.setVisibility(View.GONE);
                        captureAndRecLayoutWeightThree();
                        // The layout bar is shown again only in portrait.
                        if (!mIsLand) {
                            live_screen_layout.setVisibility(View.VISIBLE);
                        }
                        live_screen_bt.setVisibility(View.GONE);
                        live_fishmode.setVisibility(View.GONE);
                        live_alarm_group.setVisibility(View.GONE);
                        isOpenFish = false;
                        mDraggableGridViewPager.isOpenFish = false;
                        mDraggableGridViewPager.isOpenPanorama = true;
                        isClickStream = false;
                        isShowPlayMode = false;
                        isClikAlarmBt = false;
                        ShowScreenLayout = false;
                        isShowPanorama = true;
                        Drawable alarm = getActivity().getDrawable(R.mipmap.toolbar_io_2x);
                        live_alarm.setImageDrawable(alarm);
                        Drawable fish = getActivity().getDrawable(R.mipmap.toolbar_fish);
                        live_fish.setImageDrawable(fish);
                        ((RadioButton) live_panorama_mode_layout.getChildAt(0)).setChecked(true);
                        // Enables panoramic mode 10. The text highlight index is 3 here and 10 in
                        // full screen.
                        panorama_mode_playWindow.setPanoramicMode(10, true);
                        setTextViewColor(3, true);
                        m_num = 3;
                    }
                }
            }
        }
        /**
         * Toggles auto-rotation on the selected window. Windows with status 15 or 11 are skipped
         * and the flag stays unchanged. Portrait and full-screen cruise icons are always set
         * together.
         */
        private void set_panorama_raote(){
            VideoPlayWindow raote_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if(raote_playWindow != null){
                int status = raote_playWindow.getVideoStatus();
                if (status != 15 && status != 11){
                    if (is_raote){
                        is_raote = false;
                        Drawable fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise);
                        live_panorama_mode_view6.setImageDrawable(fishmode_cruise);
                        Drawable full_fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise);
                        live_full_panorama_mode_view6.setImageDrawable(full_fishmode_cruise);
                        raote_playWindow.set_auto_rotate(0);
                    }else{
                        is_raote = true;
                        Drawable fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected);
                        live_panorama_mode_view6.setImageDrawable(fishmode_cruise);
                        Drawable full_fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected);
                        live_full_panorama_mode_view6.setImageDrawable(full_fishmode_cruise);
                        raote_playWindow.set_auto_rotate(1);       //1为自动旋转打开
                    }
                }
            }
        }
        /**
         * Resets panorama flags, icons and bars in both orientations without changing the play
         * window's mode; callers do that themselves.
         */
        private void closePanorama(){
            isShowPanorama = false;
            Drawable full_panoramaDrawable = getActivity().getDrawable(R.mipmap.full_toolbar_panorama);
            live_full_panorama_mode.setImageDrawable(full_panoramaDrawable);
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            mDraggableGridViewPager.isOpenPanorama = false;
            Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama);
            live_panorama_mode.setImageDrawable(panoramaDrawable);
            live_panorama_mode_layout.setVisibility(View.GONE);
            // Rotation is stopped through the toggle, which flips is_raote back to false.
            if(is_raote){
                set_panorama_raote();
            }
        }
    }
