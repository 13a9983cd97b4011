package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;

public class LiveFragment extends Fragment implements LiveFragmentInterface, View.OnClickListener, SunellSensorManager.PanoramicPlay, VideoPlayWindow.LiveVideoPlayListener, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener, RecyclerViewAdapter.AddFavoritesInterface, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface {

    /*
     * Live_Tool_Bar 实况工具栏
     * */
    private ImageView live_capture, live_audio_open, live_ptz, live_fullscreen, live_fish, live_play_stop, live_device_intercom;
    private ImageView live_full_capture, live_full_record, live_full_screen, live_full_audio_open, live_full_ptz, live_full_fullscreen,
            live_full_fish, live_full_play_stop, live_full_device_intercom, live_full_device_menu_list, live_full_panorama_mode;

    private RadioGroup live_full_screen_bt;
    private TextView live_qualityHD, live_qualityFluency, live_qualityMobile;
    private TextView live_full_qualityHD, live_full_qualityFluency, live_full_qualityMobile;
    private ImageView dialog_fishmode_column, dialog_fishmode_h, dialog_fishmode_180, dialog_fishmode_90, dialog2_fishmode_panorama,
            dialog_full_fishmode_column, dialog_full_fishmode_h, dialog_full_fishmode_180, dialog_full_fishmode_90, dialog2_full_fishmode_panorama,
            dialog2_fishmode_h, dialog2_full_fishmode_h;
    private RadioGroup live_panorama_mode_layout, live_full_panorama_mode_layout;
    private RadioButton live_alarm_one, live_alarm_tow, live_alarm_three, live_alarm_four, live_full_alarm_one, live_full_alarm_tow, live_full_alarm_three, live_full_alarm_four;
    private LinearLayout live_point, live_full_point;
    private Button live_menu_deiviceEdte, live_menu_faceDataBase, live_menu_faceSearch, live_menu_configuration,
            live_menu_live, live_menu_playback;

    private ExpandableListView ex_list;
    private Button ex_list_sure;
    private TextView add_favorites_cancel, add_favorites_ok;

    private ImageView live_full_stream, live_play_mode, live_full_play_mode;
    private TextView live_real_time_mode, live_customer;
    private TextView live_full_real_time_mode, live_full_smoooth_mode, live_full_customer, live_full_pager_num, live_pager_num;
    private ImageView live_ptz_bt_top, live_ptz_bt_top_right, live_ptz_bt_right, live_ptz_bt_bottom_right,
            live_ptz_bt_bottom, live_ptz_bt_bottom_left, live_ptz_bt_left, live_ptz_bt_top_left, live_ptz_bt_scan,
            live_image_zoom_add, live_image_zoom_reduce, live_image_iris_add, live_image_iris_reduce, live_image_focus_add, live_image_focus_reduce;
    private ImageView live_full_ptz_bt_top, live_full_ptz_bt_top_right, live_full_ptz_bt_right, live_full_ptz_bt_bottom_right,
            live_full_ptz_bt_bottom, live_full_ptz_bt_bottom_left, live_full_ptz_bt_left, live_full_ptz_bt_top_left, live_full_ptz_bt_scan,
            live_full_image_zoom_add, live_full_image_zoom_reduce, live_full_image_iris_add, live_full_image_iris_reduce, live_full_image_focus_add, live_full_image_focus_reduce;

    private ImageView live_device_menu_list, live_alarm, live_full_alarm, live_panorama_mode, live_fishmode_cruise, live_full_fishmode_cruise,
            live_fishmode_h, live_fishmode_v, live_full_fishmode_h, live_full_fishmode_v, live_add_favorites, live_full_add_favorites, live_panorama_mode_view6,
            live_full_panorama_mode_view6, live_fishshow_fish, live_full_fishshow_fish;

    /**
     * Wires every toolbar, panel and dialog control of both the windowed and the full-screen
     * layouts to this fragment, which dispatches on the view. Every field used here must already
     * be bound to its view. Otherwise the first unbound one throws NullPointerException and the
     * rest stay unwired.
     */
    private void initListener() {
        live_screen_bt.setOnCheckedChangeListener(this);
        live_capture.setOnClickListener(this);
        live_record.setOnClickListener(this);
        live_screen.setOnClickListener(this);
        live_audio_open.setOnClickListener(this);
        live_ptz.setOnClickListener(this);
        live_fullscreen.setOnClickListener(this);
        live_screen_bt.setOnClickListener(this);
        live_stream.setOnClickListener(this);
        live_qualityHD.setOnClickListener(this);
        live_qualityFluency.setOnClickListener(this);
        live_qualityMobile.setOnClickListener(this);
        live_play_stop.setOnClickListener(this);
        live_fish.setOnClickListener(this);
        live_fishmode_h.setOnClickListener(this);
        live_fishmode_v.setOnClickListener(this);
        live_fishmode_cruise.setOnClickListener(this);
        live_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        live_add_favorites.setOnClickListener(this);
        add_favorites_cancel.setOnClickListener(this);
        add_favorites_ok.setOnClickListener(this);
        live_customer.setOnClickListener(this);
        ex_list.setOnChildClickListener(this);
        ex_list.setOnGroupClickListener(this);
        ex_list_sure.setOnClickListener(this);
        live_alarm.setOnClickListener(this);
        live_alarm_one.setOnClickListener(this);
        live_alarm_tow.setOnClickListener(this);
        live_alarm_three.setOnClickListener(this);
        live_alarm_four.setOnClickListener(this);
        live_panorama_mode.setOnClickListener(this);
        live_panorama_mode_view6.setOnClickListener(this);
        live_panorama_mode_layout.setOnCheckedChangeListener(this);
        live_device_menu_list.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_faceDataBase.setOnClickListener(this);
        live_menu_faceSearch.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_configuration.setOnClickListener(this);
        live_menu_live.setOnClickListener(this);
        live_menu_playback.setOnClickListener(this);
        live_real_time_mode.setOnClickListener(this);
        live_smoooth_mode.setOnClickListener(this);
        live_play_mode.setOnClickListener(this);
        live_device_intercom.setOnClickListener(this);
        live_full_capture.setOnClickListener(this);
        live_full_record.setOnClickListener(this);
        live_full_screen.setOnClickListener(this);
        live_full_audio_open.setOnClickListener(this);
        live_full_ptz.setOnClickListener(this);
        live_full_stream.setOnClickListener(this);
        live_full_fullscreen.setOnClickListener(this);
        live_full_screen_bt.setOnCheckedChangeListener(this);
        live_full_qualityHD.setOnClickListener(this);
        live_full_qualityFluency.setOnClickListener(this);
        live_full_qualityMobile.setOnClickListener(this);
        live_full_fish.setOnClickListener(this);
        live_full_play_stop.setOnClickListener(this);
        live_full_customer.setOnClickListener(this);
        live_full_fishmode_h.setOnClickListener(this);
        live_full_fishmode_v.setOnClickListener(this);
        live_full_fishmode_cruise.setOnClickListener(this);
        live_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        live_full_add_favorites.setOnClickListener(this);
        live_full_panorama_mode.setOnClickListener(this);
        live_full_panorama_mode_view6.setOnClickListener(this);
        live_full_panorama_mode_layout.setOnCheckedChangeListener(this);
        live_full_alarm.setOnClickListener(this);
        live_full_alarm_one.setOnClickListener(this);
        live_full_alarm_tow.setOnClickListener(this);
        live_full_alarm_three.setOnClickListener(this);
        live_full_alarm_four.setOnClickListener(this);
        live_full_real_time_mode.setOnClickListener(this);
        live_full_smoooth_mode.setOnClickListener(this);
        live_full_play_mode.setOnClickListener(this);
        live_full_device_menu_list.setOnClickListener(this);
        player_landscape_screen.setOnClickListener(this);
        live_full_device_intercom.setOnClickListener(this);



        // The pager calls back into this fragment for video control events.
        mDraggableGridViewPager.setVideoControlInterface(this);

        // PTZ, zoom, iris and focus buttons take touch listeners. These receive every motion
        // event, press and release alike, instead of one click after release.
        live_ptz_bt_top.setOnTouchListener(this);
        live_ptz_bt_top_right.setOnTouchListener(this);
        live_ptz_bt_right.setOnTouchListener(this);
        live_ptz_bt_bottom_right.setOnTouchListener(this);
        live_ptz_bt_bottom.setOnTouchListener(this);
        live_ptz_bt_bottom_left.setOnTouchListener(this);
        live_ptz_bt_left.setOnTouchListener(this);
        live_ptz_bt_top_left.setOnTouchListener(this);
        live_ptz_bt_scan.setOnTouchListener(this);
        live_image_zoom_add.setOnTouchListener(this);
        live_image_zoom_reduce.setOnTouchListener(this);
        live_image_iris_add.setOnTouchListener(this);
        live_image_iris_reduce.setOnTouchListener(this);
        live_image_focus_add.setOnTouchListener(this);
        live_image_focus_reduce.setOnTouchListener(this);

        // These are the same controls in the full-screen toolbar. Each windowed control has a
        // full-screen twin, and both go to the same handlers.
        live_full_ptz_bt_top.setOnTouchListener(this);
        live_full_ptz_bt_top_right.setOnTouchListener(this);
        live_full_ptz_bt_right.setOnTouchListener(this);
        live_full_ptz_bt_bottom_right.setOnTouchListener(this);
        live_full_ptz_bt_bottom.setOnTouchListener(this);
        live_full_ptz_bt_bottom_left.setOnTouchListener(this);
        live_full_ptz_bt_left.setOnTouchListener(this);
        live_full_ptz_bt_top_left.setOnTouchListener(this);
        live_full_ptz_bt_scan.setOnTouchListener(this);
        live_full_image_zoom_add.setOnTouchListener(this);
        live_full_image_zoom_reduce.setOnTouchListener(this);
        live_full_image_iris_add.setOnTouchListener(this);
        live_full_image_iris_reduce.setOnTouchListener(this);
        live_full_image_focus_add.setOnTouchListener(this);
        live_full_image_focus_reduce.setOnTouchListener(this);

        //分屏监听
        mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPager = position;
                // While a double click is in progress the focused window is kept as it is.
                if (!isDoubleClick) {
                    lastSelecteWindow = selecteWindow;
                    // Focus jumps to the first window of the new page. With four windows per page,
                    // page index 2 gives window 8.
                    selecteWindow = mScreenMode * position;
                }

                // In single-window mode the dot indicators are left untouched. Both dot rows are
                // indexed together, so live_full_point needs at least as many children as
                // live_point.
                if (mScreenMode != 1) {
                    for (int i = 0; i < live_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }

                mLiveFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mDraggableGridViewPager, mAdapter);
                int child_count = mAdapter.getCount();//通道数
                // The page counter divides the channel count by the windows per page with integer
                // division. With 16 channels in four-window mode, page index 2 reads "3/4".
                live_pager_num.setText((position + 1) + "/" + child_count / mScreenMode);
                live_full_pager_num.setText((position + 1) + "/" + child_count / mScreenMode);
                //焦点窗口改变时，根据当前窗口的状态更新工具条
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // This only clears the record state. A recording window does not set it here, and
                // a missing window leaves the icon unchanged.
                if (videoPlayWindow!=null&&!videoPlayWindow.getIsRecord()) {
                    live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }

                showStreamType();
                // Moves the focus highlight from lastSelecteWindow to selecteWindow.
                mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                // After a page change the play/stop buttons always show the pause icon.
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                // The "_selected" audio icon marks audio as off, as in the click handler below.
                // The toolbar drops to it when audio was on but the newly focused window has it
                // off.
                if (isAudioOpen && !videoPlayWindow.getIsOpenAudio()) {

                    live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }


                // Play-mode texts are recoloured only while that panel is shown. Mode 1 highlights
                // real-time, mode 0 highlights smooth, and the other text goes black.
                if (isShowPlayMode) {
                    live_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });
        //单击监听
        mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Context.getDrawable(int) needs API 21, and the annotation silences lint for it in
            // this method.
            @Override
            @SuppressLint("NewApi")
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                DeviceInfo.Channels selected = mAdapter.getItem(position);
                // Empty windows have no channel item, so tapping one changes neither focus nor
                // toolbar.
                if (selected != null) {
                    //切换上一个和当前选中的窗口
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    //隐藏动态下是显示工具条
                    delayedHideMenu();

                    //由上一个焦点窗口和当前的焦点窗口不相同才改变焦点
                    if (selecteWindow != lastSelecteWindow) {
                        // The toolbar is refreshed only when focus actually moves. Tapping the
                        // focused window again only reaches delayedHideMenu.
                        mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                        VideoPlayWindow newWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (newWindow!=null) {
                            if (newWindow.getIsRecord()) {
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                                isRecord = true;
                            } else {
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                                isRecord = false;
                            }
                            if (newWindow.getIsOpenAudio()) {
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                                isAudioOpen = true;
                            } else {
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                                isAudioOpen = false;
                            }

                            IntercomState(newWindow);

                            if (newWindow.getIsOpenPTZ()) {
                                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                                isptzOpen = true;
                                // The pager keeps its own PTZ flag, which must stay equal to
                                // isptzOpen.
                                mDraggableGridViewPager.isOpenPTZ = true;
                            } else {
                                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz));
                                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_ptz));
                                isptzOpen = false;
                                mDraggableGridViewPager.isOpenPTZ = false;
                            }

                            // 13: playing, 15: stopped
                            if (newWindow.getVideoStatus() == 13) {
                                // Any other status leaves the play/stop icon as it was.
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            } else if (newWindow.getVideoStatus() == 15) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));

                            }

                            //点击了新窗口，关闭电子鱼眼，清除标志位
                            if (newWindow.getVideoStatus() == 13 && isOpenFish) {
                                // Electronic fisheye is switched off on the new window only while
                                // it is playing. Both the fragment's flag and the pager's flag are
                                // cleared with it.
                                newWindow.openFishEye(false);
                                isOpenFish = false;
                                mDraggableGridViewPager.isOpenFish = false;
                            }
                            if (isClickStream) {//切换码流类型面板切换
                                showStreamModule();
                            }

                            if (isShowPlayMode) {
                                live_real_time_mode.setTextColor(newWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                                live_full_real_time_mode.setTextColor(newWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                                live_smoooth_mode.setTextColor(newWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                                live_full_smoooth_mode.setTextColor(newWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            }
                        }


                    }
                }
            }
        });
        //长按监听
        mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {

                DeviceInfo.Channels selected = mAdapter.getItem(position);

                if (selected != null) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager,
                            lastSelecteWindow, selecteWindow);
                }
                // Returning true consumes the long press, so no ordinary click follows it. Focus
                // moves here but the toolbar is not refreshed, and empty windows also return true.
                return true;
            }
        });
        //双击监听
        mDraggableGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {

            @Override
            public void onDoubleClick() {
                // The double click is posted to mHandler as message 2, so it runs later from the
                // handler's queue rather than inside the pager's touch handling.
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);

            }
        });
        //重排监听
        mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {

            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                // Both items are read before reordering, so they refer to the positions before the
                // swap. An empty window reads as null.
                DeviceInfo.Channels selected = mAdapter.getItem(oldIndex);//拖动项
                DeviceInfo.Channels selected2 = mAdapter.getItem(newIndex);//被拖动覆盖的项
                if (selected != null) {
                    //切换上一个和当前选中的窗口
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = newIndex;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                } else if (selected == null && selected2 != null) {//拖动空白的窗口
                    lastSelecteWindow = selecteWindow;
                    selecteWindow += 1;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }
                // Stops each remove and insert below from refreshing the grid on its own. The
                // single notifyDataSetChanged after the swap redraws once and turns automatic
                // notification back on.
                mAdapter.setNotifyOnChange(false);

                DeviceInfo.Channels oldItem = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels newItem = mAdapter.getItem(newIndex);
                // Swaps the two items in the adapter. Example: with [A,B,C,D], old 3 and new 1,
                // removing D and inserting it at 1 gives [A,D,B,C]. B now sits at new+1, so
                // removing it and inserting it at 3 gives [A,D,C,B]. Moving right, with old 1 and
                // new 3, the first step gives [A,C,D,B]. D is then at new-1, and it ends at 1:
                // [A,D,C,B].
                mAdapter.remove(oldItem);
                mAdapter.insert(oldItem, newIndex);
                if (oldIndex > newIndex) {
                    mAdapter.remove(mAdapter.getItem(newIndex + 1));
                    mAdapter.insert(newItem, oldIndex);
                } else {
                    mAdapter.remove(mAdapter.getItem(newIndex - 1));
                    mAdapter.insert(newItem, oldIndex);
                }
                mAdapter.notifyDataSetChanged();

                //这里改变的是通道，对应的界面也应相应的改变
                VideoPlayWindow newWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(newIndex);
                // The windows at both positions now hold each other's channels, so both reset
                // their video.
                VideoPlayWindow oldWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(oldIndex);

                newWindow.rearrangeResetVideo();
                oldWindow.rearrangeResetVideo();

                // The toolbar shows pause after any rearrange, whatever the focused window is
                // doing.
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

            }
        });
    }


}
