package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.GroupInfoList;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view screen. Most controls exist twice: live_* fields belong to the portrait layout and
 * live_full_* fields to the landscape full-screen layout. The state flags carry open panels from
 * one layout to the other.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener,
       SunellSensorManager.PanoramicPlay,View.OnTouchListener{

    private HorizontalScrollView live_Vertical_screen_bottom;
    private TextView live_pager_num;
    private RadioGroup live_screen_bt;
    private LinearLayout live_capture_and_rec;

    private ImageView live_full_screen;
    private TextView live_full_pager_num;
    private RadioGroup live_full_screen_bt;

    private RelativeLayout live_screen_layout;
    private LinearLayout live_land_scop_bottom, live_land_scop_right;
    private RelativeLayout live_viewgroup;
    private LinearLayout live_ptz_camera_layout;
    private RelativeLayout live_full_ptz_camera_layout;
    private LinearLayout live_full_qualitygroup, live_qualitygroup;
    private TextView live_full_qualityHD, live_full_qualityFluency;
    private MarqueeMustView live_full_ptz_tv, live_ptz_tv;

    private DraggableGridViewPager mDraggableGridViewPager;

    private int mScreenMode = 1;//1表示1表示为单分屏，4表示4分屏
    private boolean ShowScreenLayout = false;//设备支持多分屏点击分屏选择按钮
    private boolean isptzOpen = false;//PTZ按钮是被被打开

    private ImageView player_landscape_screen;

    private OrientationEventListener mOrientationListener;
    private Dialog dialog;

    private boolean isClickStream = false, isClickFullScreen = false;
   /**
    * True once the landscape layout has been applied, false after portrait.
    */
   public  boolean mIsLand = false;//竖屏
    private boolean mClickLand = true;
    private boolean mClickPort = true;

    private ImageView live_panorama_mode, live_full_panorama_mode;
    private RadioGroup live_panorama_mode_layout, live_full_panorama_mode_layout;
    private LinearLayout live_full_alarm_group;
    private ImageView live_full_alarm, live_full_fish,live_full_stream,live_full_play_mode;

    private RelativeLayout live_full_fish_layout;
    //全屏控制控件
    private ImageView live_full_add_favorites;

    private MarqueeMustView live_full_add_favorites_tv;
    private LinearLayout live_full_fishmode;
    private ImageView live_full_device_intercom;
    private LinearLayout live_full_fishmode_h_dialog1,live_full_fishmode_h_dialog2,live_full_point;

    private boolean isShow = false;//Y用于判断显示隐藏标题栏和工具栏，防止竖屏时右上角显示隐藏两个按钮
    private  boolean isOpenFish = false;
    private List<GroupInfoList> groups = new ArrayList<>();

    private RecyclerView live_favorites_group;
    private RecyclerViewAdapter recyclerViewAdapter;
    private Dialog favoritesDialog,fishModeDialog;
    private Dialog addFavoritesDialog;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;//是否显示全景图
    private TextView add_to_favorites,live_full_customer,live_full_real_time_mode,live_full_smoooth_mode;
    private EditText add_favorites_et;
    private TextView add_favorites_dialog, add_favorites_cancel, add_favorites_ok;

    /**
     * Labels coloured by setTextViewColor. Indices 0–6 get black as their default colour and 7 and
     * up get white; the landscape switch adds 7 to the index.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private boolean isShowPlayMode = false;

    private boolean isSelecte = false;//用于标记左右流PTZ是否被点击
    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;

    private boolean isOpenIntercom = false;//是否打开了双向语音
    private int m_num ;//Y用于标记图标的Id
    private boolean isShow1 = false;//Y是左流还是右流

    /**
     * Highlights label num and resets the others to the default colour of their layout. Also
     * stores isSelecte in the field.
     */
    private void setTextViewColor(int num, boolean isSelecte) {
        this.isSelecte = isSelecte;
        if (tvList != null) {
            for (int i=0;i<tvList.size();i++){
                // Indices 0 to 6 reset to black and 7 and up reset to white. Only the entry equal
                // to num, when isSelecte is true, gets the highlight colour.
                if (i>6){
                    if (num==i&&isSelecte){
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    }else {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }
                }else {
                    if (num==i&&isSelecte){
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    }else {
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }

        // 3 and 4 pair with 10 and 11 (3 + 7, 4 + 7). Selecting either pair resets the PTZ label
        // of that same layout.
        if (num==3||num==4){
            live_ptz_tv.setTextColor(Color.parseColor("#000000"));
        }else if (num==10||num==11){
            live_full_ptz_tv.setTextColor(Color.parseColor("#ffffff"));
        }

        // num -1 means nothing is selected, so the favourites label keeps its current colour.
        if (num!=-1){
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void initFavoritesDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.favorites_layout, null);
        live_favorites_group = (RecyclerView) view.findViewById(R.id.favorites_group);
        add_to_favorites = (TextView) view.findViewById(R.id.add_to_favorites);
        add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        final LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        live_favorites_group.setLayoutManager(mLayoutManage);
        // The list is emptied before the adapter is built, so the dialog opens with no groups
        // until they are loaded again.
        groups.clear();
        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), groups);
        recyclerViewAdapter.setShowAddFavoritesDialogInterface(LiveFragment.this);
        recyclerViewAdapter.setAddFavoritesInterface(LiveFragment.this);
        live_favorites_group.setAdapter(recyclerViewAdapter);
        //为recyclerView添加头布局
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_layout, live_favorites_group, false);
        TextView add_favorites_tx = (TextView) header.findViewById(R.id.add_favorites_tx);
        add_favorites_tx.setText(UIUtils.getString(R.string.TK_AddFavorite));
        // The header is the first row and holds the add-favourite entry.
        recyclerViewAdapter.setHeadView(header);

        // favoritesDialog must already exist when this runs.
        favoritesDialog.setContentView(view);
        Window dialogWindow = favoritesDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽度
        // Full display width, 200 dp high, anchored to the bottom.
        lp.width = (int) (d.getWidth()); // 宽度设置为屏幕
        lp.height = UIUtils.dip2px(200);
        dialogWindow.setAttributes(lp);
        favoritesDialog.setCancelable(true);
    }

    private void initAddFavoritesDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_favorites, null);
        add_favorites_et = (EditText) view.findViewById(R.id.add_favorites_et);
        add_favorites_dialog = (TextView) view.findViewById(R.id.add_favorites_dialog);
        add_favorites_dialog.setText(UIUtils.getString(R.string.TK_AddFavorite));
        add_favorites_cancel = (TextView) view.findViewById(R.id.add_favorites_cancel);
        add_favorites_cancel.setText(UIUtils.getString(R.string.TK_Close));
        add_favorites_ok = (TextView) view.findViewById(R.id.add_favorites_ok);
        add_favorites_ok.setText(UIUtils.getString(R.string.TK_Save));
        addFavoritesDialog.setContentView(view);

        Window dialogWindow = addFavoritesDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽度
        // Integer maths multiplies before dividing: a 1080 px wide display gives 1080 * 3 / 4 =
        // 810 px.
        lp.width = (int) (d.getWidth() * 3 / 4); // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);
        addFavoritesDialog.setCancelable(true);
    }

    private void initDeviceMenuListDialog() {

        // deviceMenuListDialog and deviceMenuListView must both be set before this runs.
        deviceMenuListDialog.setContentView(deviceMenuListView);
        Window dialogWindow = deviceMenuListDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽度
        lp.width = (int) (d.getWidth()); // 宽度设置为屏幕
        // Full width, 220 dp high, anchored to the bottom.
        lp.height = UIUtils.dip2px(220);
        dialogWindow.setAttributes(lp);
        deviceMenuListDialog.setCancelable(true);
    }

//启动方向监听
   private final void startListener() {

        mOrientationListener = new OrientationEventListener(getActivity()) {

            @Override
            public void onOrientationChanged(int rotation) {

                // The sensor can still report after the fragment is detached. Every branch below
                // needs the activity.
                if (getActivity() == null) {

                    return;
                }

                //是否走行该判断
                if ( CommUtils.getInstant().getIsStopRotation()) {

                    return;
                }


                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat.
                if (rotation == -1) {

                    return;
                }

                Log.e("ContentValues", "onOrientationChanged: " + rotation );


                //根据角度的范围就，改变横竖屏的状态
                if ((rotation > 0 && rotation <= 30) || rotation >= 330) {

                    // After a layout switch made by tapping, a portrait reading only syncs the
                    // flags and clears the click marker. No orientation is requested, so the
                    // sensor does not undo the tap.
                    if (isClickFullScreen) {
                        if (!mIsLand || mClickLand) {
                            mClickPort = true;
                            isClickFullScreen = false;
                            mIsLand = false;
                        }

                    } else {

                        if (mIsLand) {
                            getActivity().setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;

                            // dialog must already exist before the listener starts. If it is open,
                            // it is re-laid out for the new orientation.
                            if(dialog.isShowing()){
                                verticalScreenCustomer();
                            }

                        }

                    }

                } else if (((rotation >= 230 && rotation <= 300) || (rotation > 60 && rotation <= 90))) {
                    // As in the portrait branch, after a switch made by tapping only the flags are
                    // updated.
                    if (isClickFullScreen) {
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            isClickFullScreen = false;
                            mIsLand = true;
                        }
                    } else {
                        if (!mIsLand) {

                            // Within the outer range this maps 230–300 to LANDSCAPE and 61–90 to
                            // REVERSE_LANDSCAPE.
                            if (rotation >= 230 && rotation <= 310) {
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (rotation > 30 && rotation <= 90) {
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                            if(dialog.isShowing()){
                                horizontalScreenCustomer();
                            }
                        }
                    }
                }

            }
        };


        // Without an orientation sensor the listener stays off and no automatic rotation happens.
        if (mOrientationListener.canDetectOrientation()) {

            mOrientationListener.enable();

        } else {

            mOrientationListener.disable();
        }
    }

    //隐藏状态栏和导航栏
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        try {
            // API 12–18 have no immersive mode. On API 19+ IMMERSIVE_STICKY makes a swipe show the
            // bars briefly before they hide again. Any exception is swallowed and leaves the bars
            // as they were.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = getActivity().getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {

        }
    }

    //显示状态栏和导航栏
    protected void showBottomUIMenu() {
        //显示虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getActivity().getWindow().getDecorView();
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set by hideBottomUIMenu,
            // immersive mode included.
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * getDrawable(int) used below exists from API 21. This annotation silences the lint warning
     * for it.
     */
    @SuppressLint("NewApi")
    private void setOrientationLandScape() {

        player_landscape_screen.setVisibility(View.VISIBLE);
        hideBottomUIMenu();
        mDraggableGridViewPager.isScroll = false;

        if (isptzOpen || isOpenFish) {
            live_land_scop_bottom.setVisibility(View.VISIBLE);
        }
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.VISIBLE);
        // A one-view page shows the page number text. Multi-view pages show the point indicator
        // instead.
        if(mScreenMode == 1){
            live_full_point.setVisibility(View.GONE);
            live_full_pager_num.setVisibility(View.VISIBLE);
        }else {
            live_full_point.setVisibility(View.VISIBLE);
            live_full_pager_num.setVisibility(View.GONE);
        }


        //隐藏
        favoritesDialog.dismiss();
        live_capture_and_rec.setVisibility(View.GONE);
        live_Vertical_screen_bottom.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_viewgroup.setVisibility(View.GONE);
        live_pager_num.setVisibility(View.GONE);

        live_panorama_mode_layout.setVisibility(View.GONE);
        live_ptz_camera_layout.setVisibility(View.GONE);


        //横屏全屏
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar. FLAG_LAYOUT_NO_LIMITS lets the window extend under
        // the screen decorations.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mIsLand = true;
        // The sensor callback reads this together with isClickFullScreen to decide whether to
        // re-request an orientation.
        mClickLand = false;

        // Title and tool bars start out hidden in landscape.
        isShow = false;

        if (ShowScreenLayout) {
            live_full_screen_bt.setVisibility(View.VISIBLE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_screen_bt.setVisibility(View.GONE);
        }
        if (isShowFavorites) {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
        } else {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        }

        if (isClickStream&&!isShow1) {
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_qualityHD.setVisibility(View.VISIBLE);
            live_full_qualityFluency.setVisibility(View.VISIBLE);
            live_full_customer.setVisibility(View.VISIBLE);
            live_full_real_time_mode.setVisibility(View.GONE);
            live_full_smoooth_mode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_qualitygroup.setVisibility(View.GONE);
        }

        if (isShowPlayMode&&isShow1){
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_qualityHD.setVisibility(View.GONE);
            live_full_qualityFluency.setVisibility(View.GONE);
            live_full_customer.setVisibility(View.GONE);
            live_full_real_time_mode.setVisibility(View.VISIBLE);
            live_full_smoooth_mode.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        }else {
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        }

        if (isOpenFish) {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            // In landscape the fish-eye modes show inline, so the separate dialog is closed.
            fishModeDialog.dismiss();
        } else {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }

        if(isShowPanorama){
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode_layout.setVisibility(View.VISIBLE);

            // Copies the portrait panorama choice to the landscape group by position. Both groups
            // must hold at least 6 RadioButton children in the same order, or the cast or call
            // fails.
            for (int i = 0;i<6;i++){
                RadioButton m_rb = (RadioButton) live_panorama_mode_layout.getChildAt(i);
                if (m_rb.isChecked()){
                    RadioButton m_rb1 = (RadioButton) live_full_panorama_mode_layout.getChildAt(i);
                    m_rb1.setChecked(true);
                }
            }
        }else {
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        if(isptzOpen){
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
        }else {
            live_full_ptz_camera_layout.setVisibility(View.GONE);
        }

        if (isOpenIntercom){
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        }else {
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_mic_2x));
        }

        // Any open side panel hides the right toolbar. This decides the final state of
        // live_land_scop_right, overriding the earlier settings in this method.
        if (ShowScreenLayout || isClickStream || isOpenFish || isClikAlarmBt || isShowPanorama||isShowPlayMode||isptzOpen) {
            live_land_scop_right.setVisibility(View.GONE);
        }else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }

        if(isClikAlarmBt){
            live_full_alarm_group.setVisibility(View.VISIBLE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        }else {
            live_full_alarm_group.setVisibility(View.GONE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        }

        // Copies the checked split-screen button by position. Both groups need at least 4
        // RadioButton children in matching order.
        for (int i=0;i<4;i++){
            RadioButton m_rb = (RadioButton) live_screen_bt.getChildAt(i);
            if (m_rb.isChecked()){
                RadioButton m_rb1 = (RadioButton) live_full_screen_bt.getChildAt(i);
                m_rb1.setChecked(true);
            }
        }

        if (isSelecte){
            // Portrait label indices shift by 7 to their landscape twins, e.g. a selected portrait
            // PTZ label 3 becomes 10. m_num keeps the shifted value afterwards.
            m_num+=7;
            setTextViewColor(m_num,true);
        }
        delayedHideMenu();
        ((MainActivity) getActivity()).hideTabSlid(true);
    }



}
