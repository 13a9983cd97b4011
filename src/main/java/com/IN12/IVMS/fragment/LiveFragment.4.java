package com.IN12.IVMS.fragment;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;

/**
 * Live-view fragment. Most controls exist twice: a portrait set and a landscape set whose names
 * contain "full". The fragment itself is registered as the listener for the radio groups, clicks,
 * video windows, both favorites adapters, the draggable pager, the expandable list and touch
 * events.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,View.OnClickListener,
        LiveFragmentInterface ,VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener,
                        ExpandableListView.OnGroupClickListener , SunellSensorManager.PanoramicPlay, View.OnTouchListener {

    /**
     * Adapter for the landscape favorites list, created in initView over the groups collection.
     */
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    /**
     * Last label index IntercomState handed to setTextViewColor: 12 in landscape, 5 in portrait.
     */
    private int m_num;
    private Dialog addFavoritesDialog;
    private Dialog deviceMenuListDialog;

    private ImageView live_fish;
    private HorizontalScrollView live_Vertical_screen_bottom;
    private LinearLayout live_fishmode;
    private ImageView live_fishmode_h;
    private ImageView live_fishmode_v;
    private ImageView live_fishmode_cruise;
    private ImageView live_fishshow_fish;
    private Dialog fishModeDialog;
    private Dialog favoritesDialog;
    private ImageView dialog_full_fishmode_h;
    private ImageView dialog_full_fishmode_column;
    private ImageView dialog_full_fishmode_180;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;

    private TextView live_customer;
    private ImageView live_full_capture;
    private ImageView live_full_audio_open;
    private LinearLayout live_full_fishmode;
    private ImageView live_full_fishmode_h;
    private ImageView live_full_fishmode_v;
    private ImageView live_full_fishmode_cruise;
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    private ImageView live_full_fishshow_fish;
    private ImageView live_full_alarm;
    private ImageView live_full_play_stop;
    private ImageView live_full_panorama_mode;
    private ImageView live_full_panorama_mode_view6;
    private ImageView live_full_fullscreen;
    private ImageView live_full_ptz;
    private TextView live_full_customer;
    private ImageView live_full_play_mode;
    private ImageView live_full_fish;
    private ImageView live_device_menu_list;
    private TextView live_device_menu_list_name;
    private RadioGroup live_full_panorama_mode_layout;
    private ImageView live_full_device_menu_list;
    private View deviceMenuListView;

    private ImageView live_alarm;
    private ImageView live_add_favorites;
    private LinearLayout live_add_favorites_lyout;
    private ImageView live_full_add_favorites;
    private LinearLayout live_full_add_favorites_layout;
    private LinearLayout live_capture_and_rec;

    private RadioButton live_alarm_one;
    private RadioButton live_alarm_tow;
    private RadioButton live_alarm_three;
    private RadioButton live_alarm_four;
    private RadioButton live_full_alarm_one;
    private RadioButton live_full_alarm_tow;
    private RadioButton live_full_alarm_three;
    private RadioButton live_full_alarm_four;
    private LinearLayout live_alarm_group;
    private LinearLayout live_full_alarm_group;

    private ImageView live_capture;
    private ImageView live_audio_open;

    private TextView live_full_pager_num;

    private LinearLayout live_full_point;

    private AnimationDrawable animationDrawableTop;
    private AnimationDrawable animationDrawableBot;
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;

    /**
     * While true, delayedHideMenu does not start the auto-hide countdown.
     */
    private boolean isptzOpen = false;
    /**
     * Orientation flag that IntercomState and delayedHideMenu read to choose between the landscape
     * and portrait cases.
     */
    public boolean mIsLand = false;
    private RelativeLayout delecte_window;
    private ImageView live_full_device_intercom;
    private ImageView live_full_ptz_bt_top;
    private ImageView live_full_ptz_bt_right;
    private ImageView live_full_ptz_bt_bottom_right;
    private ImageView live_full_ptz_bt_bottom;
    private ImageView live_full_ptz_bt_bottom_left;
    private ImageView live_full_ptz_bt_left;
    private ImageView live_full_ptz_bt_top_left;
    private ImageView live_full_ptz_bt_scan;
    private ImageView live_full_image_zoom_add;
    private MarqueeMustView live_full_device_intercom_tv;


    private ImageView live_full_image_zoom_reduce;
    private ImageView live_full_image_iris_add;
    private ImageView live_full_image_iris_reduce;
    private ImageView live_full_image_focus_add;
    private ImageView live_full_image_focus_reduce;
    private MarqueeMustView live_audio_open_tv;
    private MarqueeMustView live_fish_tv;
    private MarqueeMustView live_device_menu_list_tv;
    private MarqueeMustView live_alarm_tv;
    private MarqueeMustView live_add_favorites_tv;

    private RecyclerView full_favorites_group;
    private LinearLayout full_favorites_layout;
    private TextView full_add_to_favorites;
    private MarqueeMustView live_full_audio_open_tv;
    private MarqueeMustView live_full_panorama_mode_tv;
    private MarqueeMustView live_full_fish_tv;
    private MarqueeMustView live_full_alarm_tv;
    private MarqueeMustView live_full_add_favorites_tv;
    private MarqueeMustView live_full_play_stop_tv;
    private MarqueeMustView live_full_fullscreen_tv;
    private MarqueeMustView live_full_play_mode_tv;
    private MarqueeMustView live_device_intercom_tv;
    private MarqueeMustView live_full_device_menu_list_tv;
    private RelativeLayout live_full_fish_layout;

    private RadioGroup live_alarm_tabs_container;
    private RadioGroup live_full_alarm_tabs_container;
    /**
     * Mirrors the talkback state last read by IntercomState.
     */
    private boolean isOpenIntercom = false;

    /**
     * One of the three conditions delayedHideMenu checks before starting the countdown.
     */
    private boolean isShow=false;
    /**
     * Total 10000 ms with a 1000 ms tick. Ticks are ignored, so the only effect is a single
     * landSingleClick call ten seconds after start(). The timer is created with the fragment, so
     * its callbacks go to the looper of the thread that constructed the fragment.
     */
    CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //单击
            landSingleClick();
        }
    };

    /**
     * Syncs the intercom button with the talkback state of the given window. The icon on
     * live_device_intercom and isOpenIntercom both follow getIsStartTalkBack(). The label index is
     * 12 in landscape and 5 in portrait, and m_num keeps whichever index was used. initView must
     * have run first, since this reads live_device_intercom, and the fragment must be attached,
     * since it calls getActivity().
     */
    private void IntercomState(VideoPlayWindow vpw) {
        if (vpw.getIsStartTalkBack()) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            isOpenIntercom = true;
            if(mIsLand) {
                setTextViewColor(12, true);
                m_num=12;
            }else {
                setTextViewColor(5, true);
                m_num=5;
            }

        } else {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
            isOpenIntercom = false;
            if(mIsLand) {
                setTextViewColor(12, false);
                m_num=12;
            }else {
                setTextViewColor(5, false);
                m_num=5;
            }
        }
    }
    /**
     * 点击屏幕，延迟隐藏菜单
     */
    private void delayedHideMenu() {
        // Cancel first so that every tap restarts the full ten seconds and an earlier countdown
        // cannot fire early. Cancelling a timer that was never started has no effect.
        timer.cancel();
        landSingleClick();
        // This test runs after landSingleClick, so it sees any state that call changed. The
        // countdown is started only in landscape, with isShow set and PTZ closed. In every other
        // case nothing schedules a later landSingleClick.
        if (mIsLand&&isShow&&!isptzOpen) {//横屏
            timer.start();
        }
    }

    private ImageView live_device_intercom;
    /**
     * Binds every portrait and landscape control from the inflated live layout, sets their
     * localized texts, creates the four dialogs and builds the landscape favorites list. It calls
     * getActivity() throughout, so the fragment must be attached. Each call also appends fourteen
     * labels to tvList, so the label indices hold only for the first call.
     */
    private void initView(LinearLayout mLiveView) {
        live_capture = (ImageView) mLiveView.findViewById(R.id.live_capture);
        live_record=(ImageView) mLiveView.findViewById(R.id.live_record);
        live_screen = (ImageView) mLiveView.findViewById(R.id.live_screen);
        live_audio_open = (ImageView) mLiveView.findViewById(R.id.live_audio_open);
        live_ptz = (ImageView) mLiveView.findViewById(R.id.live_ptz);
        live_stream = (ImageView) mLiveView.findViewById(R.id.live_stream);
        live_fullscreen = (ImageView) mLiveView.findViewById(R.id.live_fullscreen);
        live_screen_bt = (RadioGroup) mLiveView.findViewById(R.id.live_screen_bt);
        // Selects the first screen-switch option by default. The first child of live_screen_bt
        // must be a RadioButton, otherwise this cast throws.
        RadioButton rad = (RadioButton) live_screen_bt.getChildAt(0);
        rad.setChecked(true);
        mDraggableGridViewPager = (DraggableGridViewPager) mLiveView.findViewById(R.id.live_scroll_view);
        mDraggableGridViewPager.setisRealOrPlayback(true);
        live_screen_layout = (RelativeLayout) mLiveView.findViewById(R.id.live_screen_layout);
        live_qualitygroup = (LinearLayout) mLiveView.findViewById(R.id.live_qualitygroup);
        live_viewgroup = (RelativeLayout) mLiveView.findViewById(R.id.live_viewgroup);
        live_point = (LinearLayout) mLiveView.findViewById(R.id.live_point);//实时界面的小白点
        live_capture_and_rec= (LinearLayout) mLiveView.findViewById(R.id.live_capture_and_rec);//抓拍、录制小视图
        //竖屏
        live_qualityHD = (TextView) mLiveView.findViewById(R.id.live_qualityHD);
        live_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_qualityFluency = (TextView) mLiveView.findViewById(R.id.live_qualityFluency);
        live_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_qualityMobile = (TextView) mLiveView.findViewById(R.id.live_qualityMobile);
        live_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        live_pager_num=(TextView)mLiveView.findViewById(R.id.live_pager_num);
        live_full_pager_num=(TextView)mLiveView.findViewById(R.id.live_full_pager_num);
        // Both page counters start at one page of one.
        live_pager_num.setText("1/1");
        live_full_pager_num.setText("1/1");
        live_Vertical_screen_bottom = (HorizontalScrollView) mLiveView.findViewById(R.id.live_Vertical_screen_bottom);
        live_fish = (ImageView) mLiveView.findViewById(R.id.live_fish);
        live_play_stop = (ImageView) mLiveView.findViewById(R.id.live_play_stop);
        live_customer = (TextView) mLiveView.findViewById(R.id.live_customer);
        live_customer.setText(UIUtils.getString(R.string.TK_Customize));
        live_fishmode = (LinearLayout) mLiveView.findViewById(R.id.live_fishmode);
        live_fishmode_h = (ImageView) mLiveView.findViewById(R.id.live_fishmode_h);
        live_fishmode_v= (ImageView) mLiveView.findViewById(R.id.live_fishmode_v);
        live_fishmode_cruise= (ImageView) mLiveView.findViewById(R.id.live_fishmode_cruise);
        live_fishshow_fish= (ImageView) mLiveView.findViewById(R.id.live_fishshow_fish);
        live_panorama_mode= (ImageView) mLiveView.findViewById(R.id.live_panorama_mode);
        live_panorama_mode_view6= (ImageView) mLiveView.findViewById(R.id.live_panorama_mode_view6);
        live_panorama_mode_layout= (RadioGroup) mLiveView.findViewById(R.id.live_panorama_mode_layout);
        // All four dialogs share one style and are tied to the activity that is current when
        // initView runs.
        fishModeDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        favoritesDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        deviceMenuListDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        addFavoritesDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        live_add_favorites=(ImageView) mLiveView.findViewById(R.id.live_add_favorites);
        live_add_favorites_lyout= (LinearLayout) mLiveView.findViewById(R.id.live_add_favorites_lyout);
        live_alarm= (ImageView) mLiveView.findViewById(R.id.live_alarm);
        live_alarm_group= (LinearLayout) mLiveView.findViewById(R.id.live_alarm_group);
        live_alarm_tabs_container = (RadioGroup)mLiveView.findViewById(R.id.live_alarm_tabs_container);
        live_alarm_one= (RadioButton) mLiveView.findViewById(R.id.live_alarm_one);
        live_alarm_tow= (RadioButton) mLiveView.findViewById(R.id.live_alarm_tow);
        live_alarm_three= (RadioButton) mLiveView.findViewById(R.id.live_alarm_three);
        live_alarm_four= (RadioButton) mLiveView.findViewById(R.id.live_alarm_four);
        live_device_menu_list= (ImageView) mLiveView.findViewById(R.id.live_device_menu_list);
        // Inflated without a parent, so the root's layout parameters are dropped and the view is
        // attached nowhere here. The menu buttons below are looked up inside this view, not in
        // mLiveView.
        deviceMenuListView= LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout,null);
        live_device_menu_list_name= (TextView) deviceMenuListView.findViewById(R.id.live_device_menu_list_name);
        live_menu_faceDataBase= (Button) deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        live_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        live_menu_faceSearch= (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        live_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        live_menu_deiviceEdte= (Button) deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        live_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        live_menu_configuration= (Button) deviceMenuListView.findViewById(R.id.live_menu_configuration);
        live_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        live_menu_live= (Button) deviceMenuListView.findViewById(R.id.live_menu_live);
        live_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        live_menu_playback= (Button) deviceMenuListView.findViewById(R.id.live_menu_playback);
        live_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        live_real_time_mode= (TextView) mLiveView.findViewById(R.id.live_real_time_mode);
        live_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_smoooth_mode= (TextView) mLiveView.findViewById(R.id.live_smoooth_mode);
        live_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_play_mode = (ImageView) mLiveView.findViewById(R.id.live_play_mode);

        live_screen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_screen_tv);
        live_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_stream_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_stream_tv);
        live_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_ptz_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_ptz_tv);
        live_ptz_tv.setText(UIUtils.getString(R.string.TK_PTZ));
        live_panorama_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_panorama_mode_tv);
        live_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_fish_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_fish_tv);
        live_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_alarm_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_alarm_tv);
        live_alarm_tv.setText(UIUtils.getString(R.string.TK_AlarmIO));
        live_audio_open_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_audio_open_tv);
        live_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_add_favorites_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_add_favorites_tv);
        live_add_favorites_tv.setText(UIUtils.getString(R.string.TK_Favorites));
        live_fullscreen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_fullscreen_tv);
        live_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));
        live_play_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_play_mode_tv);
        live_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_device_menu_list_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_device_menu_list_tv);
        live_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));

        live_device_intercom = (ImageView) mLiveView.findViewById(R.id.live_device_intercom);
        live_device_intercom_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_device_intercom_tv);
        live_device_intercom_tv.setText(UIUtils.getString(R.string.TK_Voice));
        // The add order fixes each label's position in tvList. When the list starts empty,
        // portrait labels take 0 to 6 and landscape labels take 7 to 13. That puts the intercom
        // labels at 5 and 12, the two numbers IntercomState passes to setTextViewColor. Inserting,
        // removing or reordering an add here shifts those numbers.
        tvList.add(live_screen_tv);
        tvList.add(live_stream_tv);
        tvList.add(live_play_mode_tv);
        tvList.add(live_panorama_mode_tv);
        tvList.add(live_fish_tv);
        tvList.add(live_device_intercom_tv);
        tvList.add(live_alarm_tv);

        //横屏
        live_full_screen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_screen_tv);
        live_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_full_stream_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_stream_tv);
        live_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_full_ptz_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_ptz_tv);
        live_full_ptz_tv.setText(UIUtils.getString(R.string.TK_PTZ));
        live_full_panorama_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_panorama_mode_tv);
        live_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_full_fish_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_fish_tv);
        live_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_full_alarm_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_alarm_tv);
        live_full_alarm_tv.setText(UIUtils.getString(R.string.TK_AlarmIO));
        live_full_add_favorites_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_add_favorites_tv);
        live_full_add_favorites_tv.setText(UIUtils.getString(R.string.TK_Favorites));
        live_full_play_stop_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_play_stop_tv);
        live_full_play_stop_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        live_full_fullscreen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_fullscreen_tv);
        live_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        live_full_audio_open_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_audio_open_tv);
        live_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_full_play_mode= (ImageView) mLiveView.findViewById(R.id.live_full_play_mode);
        live_full_play_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_play_mode_tv);
        live_full_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_full_real_time_mode= (TextView) mLiveView.findViewById(R.id.live_full_real_time_mode);
        live_full_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_full_smoooth_mode= (TextView) mLiveView.findViewById(R.id.live_full_smoooth_mode);
        live_full_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_full_device_menu_list_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_device_menu_list_tv);
        live_full_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));
        live_full_device_intercom = (ImageView) mLiveView.findViewById(R.id.live_full_device_intercom);
        live_full_device_intercom_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_device_intercom_tv);
        live_full_device_intercom_tv.setText(UIUtils.getString(R.string.TK_Voice));
        tvList.add(live_full_screen_tv);
        tvList.add(live_full_stream_tv);
        tvList.add(live_full_play_mode_tv);
        tvList.add(live_full_panorama_mode_tv);
        tvList.add(live_full_fish_tv);
        tvList.add(live_full_device_intercom_tv);
        tvList.add(live_full_alarm_tv);


        // Labels are forced visible only when "isShowText" in the "ShowText" preferences is true,
        // which is also the default when the key is absent. When it is false, nothing here hides
        // them, and they keep the visibility set in the layout.
        boolean isShowText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).getBoolean("isShowText", true);
        if (isShowText) {
            live_screen_tv.setVisibility(View.VISIBLE);
            live_stream_tv.setVisibility(View.VISIBLE);
            live_ptz_tv.setVisibility(View.VISIBLE);
            live_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_fish_tv.setVisibility(View.VISIBLE);
            live_alarm_tv.setVisibility(View.VISIBLE);
            live_audio_open_tv.setVisibility(View.VISIBLE);
            live_add_favorites_tv.setVisibility(View.VISIBLE);
            live_play_mode_tv.setVisibility(View.VISIBLE);
            live_device_menu_list_tv.setVisibility(View.VISIBLE);
            live_device_intercom_tv.setVisibility(View.VISIBLE);

            live_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_screen_tv.setVisibility(View.VISIBLE);
            live_full_stream_tv.setVisibility(View.VISIBLE);
            live_full_ptz_tv.setVisibility(View.VISIBLE);
            live_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_full_fish_tv.setVisibility(View.VISIBLE);
            live_full_alarm_tv.setVisibility(View.VISIBLE);
            live_full_add_favorites_tv.setVisibility(View.VISIBLE);
            live_full_play_stop_tv.setVisibility(View.VISIBLE);
            live_full_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_audio_open_tv.setVisibility(View.VISIBLE);
            live_full_play_mode_tv.setVisibility(View.VISIBLE);
            live_full_device_menu_list_tv.setVisibility(View.VISIBLE);
            live_full_device_intercom_tv.setVisibility(View.VISIBLE);

        }


        live_land_scop_right = (LinearLayout) mLiveView.findViewById(R.id.live_land_scop_right);
        live_full_capture = (ImageView) mLiveView.findViewById(R.id.live_full_capture);
        live_full_record=(ImageView) mLiveView.findViewById(R.id.live_full_record);

        live_full_screen_bt = (RadioGroup) mLiveView.findViewById(R.id.live_full_screen_bt);
        live_full_qualitygroup = (LinearLayout) mLiveView.findViewById(R.id.live_full_qualitygroup);
        live_full_qualityHD = (TextView) mLiveView.findViewById(R.id.live_full_qualityHD);
        live_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_full_qualityFluency = (TextView) mLiveView.findViewById(R.id.live_full_qualityFluency);
        live_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_full_qualityMobile = (TextView) mLiveView.findViewById(R.id.live_full_qualityMobile);

        live_land_scop_bottom = (LinearLayout) mLiveView.findViewById(R.id.live_land_scop_bottom);
        live_full_screen = (ImageView) mLiveView.findViewById(R.id.live_full_screen);
        live_full_audio_open = (ImageView) mLiveView.findViewById(R.id.live_full_audio_open);
        live_full_ptz = (ImageView) mLiveView.findViewById(R.id.live_full_ptz);
        live_full_stream = (ImageView) mLiveView.findViewById(R.id.live_full_stream);
        live_full_fullscreen = (ImageView) mLiveView.findViewById(R.id.live_full_fullscreen);
        live_full_play_stop = (ImageView) mLiveView.findViewById(R.id.live_full_play_stop);
        live_full_point = (LinearLayout) mLiveView.findViewById(R.id.live_full_point);
        //横屏添加收藏
        live_full_add_favorites = (ImageView) mLiveView.findViewById(R.id.live_full_add_favorites);
        live_full_add_favorites_layout = (LinearLayout) mLiveView.findViewById(R.id.live_full_add_favorites_layout);
        full_favorites_layout = (LinearLayout) mLiveView.findViewById(R.id.full_favorites_layout);
        full_add_to_favorites=(TextView) full_favorites_layout.findViewById(R.id.full_add_to_favorites);
        full_add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        //收藏夹列表
        full_favorites_group = (RecyclerView) mLiveView.findViewById(R.id.full_favorites_group);
        // Vertical list for the landscape favorites groups.
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        full_favorites_group.setLayoutManager(mLayoutManage);

        // The adapter shares the groups collection, and the fragment receives both of its
        // callbacks: one for showing the add-favorites dialog and one for adding to favorites.
        fullRecyclerViewAdapter = new FullRecyclerViewAdapter(getActivity(), groups);
        fullRecyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        fullRecyclerViewAdapter.setAddFavoritesInterface(this);
        full_favorites_group.setAdapter(fullRecyclerViewAdapter);
        // Inflated against the list with attachToRoot false, so it picks up RecyclerView layout
        // parameters without being added to the list directly. The adapter then takes it as its
        // head view.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.full_item_head_layout, full_favorites_group, false);
        TextView add_favorites_tx = (TextView)head.findViewById(R.id.full_add_favorites_tx);
        add_favorites_tx.setText(UIUtils.getString(R.string.TK_Add));
        fullRecyclerViewAdapter.setHeadView(head);

        //横屏鱼眼
        live_full_fish = (ImageView) mLiveView.findViewById(R.id.live_full_fish);
        live_full_fish_layout = (RelativeLayout) mLiveView.findViewById(R.id.live_full_fish_layout);
        live_full_fishmode = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode);
        live_full_fishmode_h_dialog1 = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode_h_dialog1);
        live_full_fishmode_h_dialog2= (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode_h_dialog2);
        live_full_fishmode_h= (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_h);
        live_full_fishmode_v= (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_v);
        live_full_fishmode_cruise=(ImageView) mLiveView.findViewById(R.id.live_full_fishmode_cruise);
        live_full_fishshow_fish=(ImageView) mLiveView.findViewById(R.id.live_full_fishshow_fish);
        dialog_full_fishmode_h= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_h);
        dialog_full_fishmode_column= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_column);
        dialog_full_fishmode_180= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_180);
        dialog_full_fishmode_90= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_90);
        dialog2_full_fishmode_h= (ImageView) mLiveView.findViewById(R.id.dialog2_full_fishmode_h);
        dialog2_full_fishmode_panorama= (ImageView) mLiveView.findViewById(R.id.dialog2_full_fishmode_panorama);
        live_full_alarm = (ImageView) mLiveView.findViewById(R.id.live_full_alarm);

        live_full_panorama_mode = (ImageView) mLiveView.findViewById(R.id.live_full_panorama_mode);
        live_full_panorama_mode_view6 = (ImageView) mLiveView.findViewById(R.id.live_full_panorama_mode_view6);
        live_full_panorama_mode_layout= (RadioGroup) mLiveView.findViewById(R.id.live_full_panorama_mode_layout);

        live_full_alarm_group = (LinearLayout) mLiveView.findViewById(R.id.live_full_alarm_group);
        live_full_alarm_tabs_container = (RadioGroup)mLiveView.findViewById(R.id.live_full_alarm_tabs_container);
        live_full_alarm_one= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_one);
        live_full_alarm_tow= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_tow);
        live_full_alarm_three= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_three);
        live_full_alarm_four= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_four);

        live_full_customer = (TextView) mLiveView.findViewById(R.id.live_full_customer);
        // Unlike the portrait customize text, the landscape one is made visible unconditionally.
        live_full_customer.setVisibility(View.VISIBLE);
        live_full_customer.setText(UIUtils.getString(R.string.TK_Customize));


        live_full_device_menu_list= (ImageView) mLiveView.findViewById(R.id.live_full_device_menu_list);
        delecte_window=(RelativeLayout) mLiveView.findViewById(R.id.delecte_window);
        // The pager is given the delete-window view bound just above.
        mDraggableGridViewPager.setRemoveWindowView(delecte_window);
        //ptz
        live_ptz_img_layout=(RelativeLayout) mLiveView.findViewById(R.id.live_ptz_img_layout);
        live_ptz_img_top=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_top) ;
        live_ptz_img_bot=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_bot) ;
        live_ptz_img_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_left) ;
        live_ptz_img_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_right) ;
        // All four direction arrows show ptz_animlist. The casts below require that resource to be
        // an animation-list. Any other drawable type makes the cast throw ClassCastException.
        live_ptz_img_top.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_bot.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_left.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_right.setImageResource(R.drawable.ptz_animlist);
        animationDrawableTop= (AnimationDrawable) live_ptz_img_top.getDrawable();
        animationDrawableBot= (AnimationDrawable) live_ptz_img_bot.getDrawable();
        animationDrawableLeft= (AnimationDrawable) live_ptz_img_left.getDrawable();
        animationDrawableRight= (AnimationDrawable) live_ptz_img_right.getDrawable();

        player_landscape_screen= (ImageView) mLiveView.findViewById(R.id.player_landscape_screen);

        live_ptz_camera_layout=(LinearLayout) mLiveView.findViewById(R.id.live_ptz_camera_layout);
        live_full_ptz_camera_layout=(RelativeLayout) mLiveView.findViewById(R.id.live_full_ptz_camera_layout);
        live_ptz_bt_top=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_top);
        live_ptz_bt_top_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_top_right);
        live_ptz_bt_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_right);
        live_ptz_bt_bottom_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_bottom_right);
        live_ptz_bt_bottom=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_bottom);
        live_ptz_bt_bottom_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_bottom_left);
        live_ptz_bt_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_left);
        live_ptz_bt_top_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_top_left);
        live_ptz_bt_scan=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_scan);

        live_image_zoom_add=(ImageView) mLiveView.findViewById(R.id.live_image_zoom_add);
        live_image_zoom_reduce=(ImageView) mLiveView.findViewById(R.id.live_image_zoom_reduce);
        live_image_iris_add=(ImageView) mLiveView.findViewById(R.id.live_image_iris_add);
        live_image_iris_reduce=(ImageView) mLiveView.findViewById(R.id.live_image_iris_reduce);
        live_image_focus_add=(ImageView) mLiveView.findViewById(R.id.live_image_focus_add);
        live_image_focus_reduce=(ImageView) mLiveView.findViewById(R.id.live_image_focus_reduce);

        live_full_ptz_bt_top=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_top);
        live_full_ptz_bt_top_right=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_top_right);
        live_full_ptz_bt_right=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_right);
        live_full_ptz_bt_bottom_right=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_bottom_right);
        live_full_ptz_bt_bottom=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_bottom);
        live_full_ptz_bt_bottom_left=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_bottom_left);
        live_full_ptz_bt_left=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_left);
        live_full_ptz_bt_top_left=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_top_left);
        live_full_ptz_bt_scan=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_scan);
        live_full_image_zoom_add=(ImageView) mLiveView.findViewById(R.id.live_full_image_zoom_add);
        live_full_image_zoom_reduce=(ImageView) mLiveView.findViewById(R.id.live_full_image_zoom_reduce);
        live_full_image_iris_add=(ImageView) mLiveView.findViewById(R.id.live_full_image_iris_add);
        live_full_image_iris_reduce=(ImageView) mLiveView.findViewById(R.id.live_full_image_iris_reduce);
        live_full_image_focus_add=(ImageView) mLiveView.findViewById(R.id.live_full_image_focus_add);
        live_full_image_focus_reduce=(ImageView) mLiveView.findViewById(R.id.live_full_image_focus_reduce);
    }
}
