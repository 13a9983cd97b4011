package com.IN12.IVMS.fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.ExpandableListAdapter;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.ChildModel;
import com.IN12.IVMS.bean.CurrentParam;
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.MessageEvent;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends android.support.v4.app.Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener
        , LiveFragmentInterface
        , VideoPlayWindow.LiveVideoPlayListener
        , RecyclerViewAdapter.ShowAddFavoritesDialogInterface
        , RecyclerViewAdapter.AddFavoritesInterface
        , FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface
        , FullRecyclerViewAdapter.AddFavoritesInterface
        , DraggableGridViewPager.VideoControlInterface
        , ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {


    /**
     * Static, so the saved window id is shared by every instance of this fragment and outlives any
     * one of them.
     */
    private static int mWindowId = -1;
    private int selecteWindow = 0;//选中的窗口
    private List<List<ChildModel>> videoParam;
    private boolean isPlayBack = false;
    private ExpandableListAdapter expandableListAdapter;
    private CurrentParam currentParam;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false keeps the default expand and collapse on a group tap.
        return false;
    }

    public List<List<ChildModel>> childStrings;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition == 0) {
            for (int i = 0; i < 4; i++) {
                if (groupPosition != 0) ex_list.collapseGroup(i);
            }
            // Group 0 picks a stream by its 1-based number, so child 0 is sent as 1. A null result
            // leaves the current lists and adapter untouched.
            List<List<ChildModel>> videoParam = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, childPosition + 1);
            if (videoParam != null) {
                childStrings = videoParam;
                expandableListAdapter.setList(childStrings, currentParam, childPosition + 1);
            }
        } else {
            // Acts like a radio group. Checking a child unchecks every sibling. Tapping the
            // checked child again leaves none checked, and currentParam keeps the last value set.
            for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
                if (i == childPosition) {
                    ChildModel childModel = childStrings.get(groupPosition).get(i);
                    if (childModel.isChecked()) {
                        childModel.setChecked(false);
                    } else {
                        childModel.setChecked(true);
                        if (groupPosition == 1) {
                            // Names in group 1 take the form "width*height". The asterisk is
                            // escaped because split takes a regex. For example, "1920*1080" gives
                            // width 1920 and height 1080. Integer.parseInt throws if either part
                            // is not plain digits.
                            String[] split = childModel.getName().split("\\*");
                            currentParam.setWidth(Integer.parseInt(split[0]));
                            currentParam.setHight(Integer.parseInt(split[1]));
                        } else if (groupPosition == 2) {
                            currentParam.setFps(Integer.parseInt(childModel.getName()));
                        } else if (groupPosition == 3) {
                            currentParam.setBps(Integer.parseInt(childModel.getName()));
                        }
                    }
                } else {
                    childStrings.get(groupPosition).get(i).setChecked(false);
                }
            }
        }
        expandableListAdapter.notifyDataSetChanged();
        // Returning false lets the list view apply its default click handling.
        return false;
    }


    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {
            // getChildAt returns null when selecteWindow has no child, hence the check.
            VideoPlayWindow window = ((VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow));
            if (window != null) window.getChannelInfo().setIsSelect(false);
        }
    }
    


    public void saveVideoWindowId(int windowId) {
        mWindowId = windowId;
    }
    
    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }

    @Override
    public void handleRoateMatrix(float[] matrix) {
        VideoPlayWindow window = ((VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow));
        if (window != null) window.handleRoateMatrix(matrix);
    }

    public void setCurrentWindow(int i) {
        mDraggableGridViewPager.setCurrentItem(i);
    }
    
    private void pztLayouWeightThree(){
        // The params object is changed in place. setLayoutParams is what makes the layout apply
        // the new weight.
        LinearLayout.LayoutParams live_ptz_camera_layout_lp = (LinearLayout.LayoutParams) live_ptz_camera_layout.getLayoutParams();
        live_ptz_camera_layout_lp.weight=3;
        live_ptz_camera_layout.setLayoutParams(live_ptz_camera_layout_lp);
    }
    private void pztLayouWeightFour(){
        LinearLayout.LayoutParams live_ptz_camera_layout_lp = (LinearLayout.LayoutParams) live_ptz_camera_layout.getLayoutParams();
        live_ptz_camera_layout_lp.weight=4;
        live_ptz_camera_layout.setLayoutParams(live_ptz_camera_layout_lp);
    }

    private void captureAndRecLayoutWeightFour(){
        LinearLayout.LayoutParams live_capture_and_rec_lp = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        live_capture_and_rec_lp.weight=4;
        live_capture_and_rec.setLayoutParams(live_capture_and_rec_lp);
    }
    private void captureAndRecLayoutWeightThree(){
        LinearLayout.LayoutParams live_capture_and_rec_lp = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        live_capture_and_rec_lp.weight=3;
        live_capture_and_rec.setLayoutParams(live_capture_and_rec_lp);
    }
    private LiveFragmentPre mLiveFragmentPre;
    private DraggableGridViewPager mDraggableGridViewPager;
    private ImageView live_full_play_stop;
    private ImageView live_play_stop;
    private ExpandableListView ex_list;
    private LinearLayout live_ptz_camera_layout;
    private LinearLayout live_capture_and_rec;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        VideoPlayWindow window = ((VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow));
        mLiveFragmentPre.ptzOnTouch(view, motionEvent, window);
        // Returning true consumes the event, so later move and up events of the same gesture also
        // reach this listener.
        return true;
    }


}
