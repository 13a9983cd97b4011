package com.IN12.IVMS.fragment;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.GroupInfoList;
import com.IN12.IVMS.manager.GroupManager;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view fragment. The selected video is the child at selecteWindow in mDraggableGridViewPager.
 * getChildAt returns null for an index with no child, so each action checks for null first. The
 * normal and full-screen toolbars mirror each other, so a state change updates both sets of icons.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {


    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    /**
     * Static, so the list is shared by every instance of this fragment.
     */
    public static List<DeviceInfo> deviceInfoList;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private LiveFragmentPre mLiveFragmentPre;
    private DraggableGridViewPager mDraggableGridViewPager;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Layout count. 1 is the layout forced whenever fish-eye opens.
     */
    private int mScreenMode = 1;
    private RadioGroup live_screen_bt;
    private RadioGroup live_full_screen_bt;
    private LinearLayout live_full_qualitygroup;
    private LinearLayout live_full_fishmode;
    private boolean ShowScreenLayout = false;
    private ImageView live_play_stop;
    private ImageView live_record;

    private boolean isRecord = false;

    private LinearLayout live_full_alarm_group;
    private ImageView live_full_record;
    private ImageView live_full_stream;

    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;

    private boolean isClickStream = false;
    /**
     * Index of the selected child in mDraggableGridViewPager. Every action reads the window at
     * this index.
     */
    private int selecteWindow = 0;
    private int m_num;


    //dialog2
    private ImageView dialog2_fishmode_h;

    private ImageView dialog2_fishmode_panorama;


    //dialog1
    private LinearLayout live_fishmode_h_dialog1;
    private LinearLayout live_fishmode_h_dialog2;
    //dialog1
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    private LinearLayout live_land_scop_right;
    private ImageView live_full_alarm;
    private ImageView live_full_screen;
    private ImageView live_full_fish;
    private ImageView dialog_full_fishmode_h;
    private ImageView dialog_full_fishmode_column;
    private ImageView dialog_full_fishmode_180;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
    private ImageView live_full_play_stop;
    private ImageView live_full_play_mode;
    private ImageView live_full_add_favorites;
    private MarqueeMustView live_full_add_favorites_tv;

    private boolean isOpenFish = false;
    /**
     * Holds the mode last recorded by the handlers below: 1, 2, 3, 5, 7 or 8. dialogFishModeLoyout
     * reacts only to these values.
     */
    private int currentFishMode = 1;

    private RelativeLayout live_full_fish_layout;
    private LinearLayout full_favorites_layout;

    private int mLastScreenMode = 1;

    private List<GroupInfoList> groups = new ArrayList<>();
    private GroupManager mGroupManager;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private ImageView live_fishmode_h;
    private ImageView live_fishmode_v;
    private ImageView live_full_fishmode_h;
    private ImageView live_full_fishmode_v;


    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    private RelativeLayout live_full_ptz_camera_layout;


    /**
     * Toggles the full-screen favorites panel. Whichever way it goes, the other full-screen
     * pop-ups (alarm, stream, layout, fish-eye) are closed and their flags cleared.
     */
    private void fullAddFavorites() {

        // Groups are reloaded on every toggle, so the panel reflects the latest list held by
        // GroupManager.
        refreshRecycleView();
        fullRecyclerViewAdapter.notifyDataSetChanged();

        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window != null) {
            if (window.getVideoStatus() == 13) {
                // Fish-eye and panorama are turned off before the panel opens or closes, but only
                // in status 13. The fragment flag and the pager flag change together.
                if (isOpenFish) {

                    window.openFishEye(false);
                    mDraggableGridViewPager.isOpenFish = false;
                    isOpenFish = false;


                }

                if (isShowPanorama) {
                    fullPanoramaMode();
                }
            }

        }

        if (isShowFavorites) {
            isShowFavorites = false;
            full_favorites_layout.setVisibility(View.GONE);
            // When closing, the PTZ layout takes back the right side if PTZ was open. Otherwise
            // the usual right toolbar returns.
            if (isptzOpen) {
                live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                live_land_scop_right.setVisibility(View.GONE);

            } else {
                live_land_scop_right.setVisibility(View.VISIBLE);
            }

            live_full_add_favorites.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            full_favorites_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_ptz_camera_layout.setVisibility(View.GONE);

            isShowFavorites = true;
            live_full_add_favorites.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#00bcd4"));

            setTextViewColor(-1, false);
        }
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_fish_layout.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;

    }

    /**
     * Rebuilds groups from the JSON held by GroupManager. groups is cleared first, so a null or
     * empty result from Gson leaves it empty rather than stale.
     */
    private void refreshRecycleView() {
        groups.clear();
        mGroupManager = GroupManager.getInstanst();
        String strGroupList = mGroupManager.getGroupList();
        List<GroupInfoList> datas = new Gson().fromJson(strGroupList, new TypeToken<List<GroupInfoList>>() {
        }.getType());
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                GroupInfoList group = datas.get(i);
                // the first group without a name is the default collection
                if (i == 0 && "".equals(group.getName())) {
                    String name = UIUtils.getString(R.string.TK_MyCollection);
                    group.setName(name);
                }
                groups.add(group);
            }
        }
    }

    /**
     * Toggles play and stop on the selected window. Fish-eye, panorama, audio and PTZ are shut
     * first in any status. So when the status is neither 13 nor 15, those are closed and nothing
     * else happens.
     */
    private void playAndStop() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (isOpenFish) {
                openFishMode();//关闭鱼眼
            }

            if (isShowPanorama) {
                panoramaMode();
            }

            if (isAudioOpen) {
                clossAudio();
            }
            if (isptzOpen) {
                ptzButton();
            }
            // Stopping also resets both record icons and clears isRecord, so the UI no longer
            // shows recording.
            if (objPlayWindow.getVideoStatus() == 13) {
                live_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_play));
                live_record.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_record));
                live_full_record.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_record));
                isRecord = false;
                live_full_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_play));
                objPlayWindow.stopVideo();
            } else if (objPlayWindow.getVideoStatus() == 15) {
                live_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                objPlayWindow.openVideo();

            }
        }
    }


    private void fullOpenFishMode() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        // Fish-eye can be toggled only while the selected window is in status 13. Otherwise the
        // tap does nothing, and no toolbar state is reset either.
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13 && objPlayWindow.getVideoStatus() != 11) {
            if (isptzOpen) {
                closePTZ();
            }
            // Panorama is closed and the window's panoramic mode reset to 0, so switching fish-eye
            // never starts with panorama still on.
            if (isShowPanorama) {
                closePanorama();
                objPlayWindow.setPanoramicMode(0, false);
            }


            if (isOpenFish) {
                live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                live_full_fishmode.setVisibility(View.GONE);
                live_full_fish_layout.setVisibility(View.GONE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_qualitygroup.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.VISIBLE);

                // Keep the fragment flag and mDraggableGridViewPager.isOpenFish set together, as
                // every branch in this file does.
                objPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
                setTextViewColor(11, false);
                m_num = 11;

            } else {
                // Opening fish-eye forces the one-window layout and keeps the previous layout in
                // mLastScreenMode. Both radio groups are checked so the normal and full-screen
                // toolbars show the same layout before the presenter rebuilds the grid.
                if (mScreenMode != 1) {
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, selecteWindow);
                }
                // Every opening restarts at display mode 1, whatever mode was chosen last time.
                fishModeH();
                live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fish_layout.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.GONE);
                objPlayWindow.openFishEye(true);
                isOpenFish = true;
                mDraggableGridViewPager.isOpenFish = true;
                setTextViewColor(11, true);
                m_num = 11;
            }

            // Shared tail: opening or closing fish-eye also collapses the layout, stream,
            // play-mode, alarm and favorites pop-ups and clears their flags.
            ShowScreenLayout = false;
            isClickStream = false;
            isShowPlayMode = false;
            live_full_alarm_group.setVisibility(View.GONE);
            isClikAlarmBt = false;
            live_full_alarm.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
            full_favorites_layout.setVisibility(View.GONE);
            isShowFavorites = false;
            live_full_add_favorites.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        }
    }


    /**
     * Each dialog handler pairs an icon refresh with setFishDisplayMode and records the mode, and
     * only in status 13. The pairs are: panorama 7, dialog2 H 2, 90 gives 8, 180 gives 5, column
     * 3, H 1.
     */
    private void dialog2FishmodePanorama() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                //全景模式
                fishModeSeven();
                objPlayWindow.setFishDisplayMode(7);
                currentFishMode = 7;
            }
        }
    }

    private void dialog2FishmodeH() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeTwo();
                objPlayWindow.setFishDisplayMode(2);
                currentFishMode = 2;
            }
        }
    }

    private void dialogFishMode90() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeEight();
                objPlayWindow.setFishDisplayMode(8);
                currentFishMode = 8;
            }
        }
    }

    private void dialogFishMode180() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeFive();
                objPlayWindow.setFishDisplayMode(5);
                currentFishMode = 5;
            }
        }
    }


    private void dialogFishModeColumn() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeThree();
                objPlayWindow.setFishDisplayMode(3);
                currentFishMode = 3;
            }
        }
    }

    private void dialogFishModeH() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeOne();
                objPlayWindow.setFishDisplayMode(1);
                currentFishMode = 1;
            }
        }
    }

    /**
     * In the full-screen toolbar, modes 1, 3, 5 and 8 show the first sub-dialog and modes 2 and 7
     * show the second. Only modes 1 and 2 also switch the normal-toolbar dialogs. Any other value
     * leaves every dialog as it is.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            live_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_fishmode_h_dialog2.setVisibility(View.GONE);

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            live_fishmode_h_dialog1.setVisibility(View.GONE);
            live_fishmode_h_dialog2.setVisibility(View.VISIBLE);

            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }


    /**
     * Each icon helper highlights one button in both the normal and the full-screen copy of a
     * dialog. Update both copies together or they show different selections.
     */
    private void fishModeSeven() {
        {
            dialog2_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog2_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));

            dialog2_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog2_full_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        }

    }

    private void fishModeTwo() {
        {
            dialog2_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog2_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));

            dialog2_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog2_full_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        }

    }

    private void fishModeEight() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));


            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
        }

    }

    private void fishModeFive() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));


            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        }

    }

    private void fishModeThree() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        }

    }

    private void fishModeOne() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        }

    }


    /**
     * Marks v as selected in both toolbars and sets display mode 2 on the window when its status
     * is 13.
     */
    private void fishModeV() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {

                objPlayWindow.setFishDisplayMode(2);
            }
        }
        // Unlike the dialog handlers, the mode is recorded even when no window is selected or the
        // status is not 13. currentFishMode can then differ from what the window shows.
        currentFishMode = 2;
    }

    private void fishModeH() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                objPlayWindow.setFishDisplayMode(1);
            }
        }
        // Recorded unconditionally, as in fishModeV.
        currentFishMode = 1;
    }

}
