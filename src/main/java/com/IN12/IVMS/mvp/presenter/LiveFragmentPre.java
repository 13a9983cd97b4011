/*
 * Runs a paged grid of live video windows. It sizes the adapter and pager for a screen mode, binds
 * device channels to grid windows, opens the windows on the visible page and stops those off it.
 * Per-window actions such as PTZ, audio, recording, capture and quality are passed to the window
 * at a grid position, and the int-returning ones give -1 when that position has no window. It also
 * turns a window's JSON parameter string into four pick lists and writes the picked values back to
 * the window. Favorites groups are updated through GroupManager, after which the newest
 * DeviceManagerActivity is given the refreshed group list.
 */
package com.IN12.IVMS.mvp.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.ActivityManager.DeviceActivityManager;
import com.IN12.IVMS.activity.DeviceManagerActivity;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.BaseCap;
import com.IN12.IVMS.bean.ChildModel;
import com.IN12.IVMS.bean.CurrentParam;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.EncoderParam;
import com.IN12.IVMS.bean.EncoderParamData;
import com.IN12.IVMS.bean.GroupInfo;
import com.IN12.IVMS.bean.GroupInfoList;
import com.IN12.IVMS.bean.GroupInfoRootBean;
import com.IN12.IVMS.fragment.LiveFragment;
import com.IN12.IVMS.manager.GroupManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.videoWindowMannager.LiveVideoManager;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter behind the live-view grid. Windows are looked up with getChildAt on the
 * DraggableGridViewPager, so selecteWindow and the loop indices are positions across all pages,
 * not within one page. The screen mode comes in two forms: setScreenNum takes the side length (1 to
 * 4), while the other methods take the cell count per page (1, 4, 9 or 16).
 */
public class LiveFragmentPre {
	/**
	 * View callback used to show the page number and to report which window positions are being
	 * closed.
	 */
	private LiveFragmentInterface mLiveFragmentInterface;
	private Context mContext;
	/**
	 * One Gson instance shared by group serialization, parameter parsing and getObjectList.
	 */
	private Gson gson = new Gson();
	private GroupInfoRootBean groupInfoRootBean;
	private GroupInfo groupInfo;
	private List<GroupInfo> devices;
	/**
	 * Single Toast reused by showToast, so a new message replaces the text of the current one
	 * instead of queueing another toast.
	 */
	private Toast toast;

	public LiveFragmentPre(Context context,
			LiveFragmentInterface p_LiveFragmentInterface) {
		mLiveFragmentInterface = p_LiveFragmentInterface;
		mContext = context;
	}

	/**
	 * p_screenNum is the grid side length, so one page holds p_screenNum squared cells. Returns
	 * without doing anything when deviceinfotList is null.
	 */
	public void setScreenNum(DraggableGridViewPager p_draggableGridViewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter,
			List<DeviceInfo> deviceinfotList, int p_screenNum,
			int selecteWindow) {
		if (deviceinfotList != null) {
			p_draggableGridViewPager.setColCount(p_screenNum);
			p_draggableGridViewPager.setRowCount(p_screenNum);
			// Adapter size before any trimming or padding; it is used both for the initial page
			// count and as the loop bound for playVideoSwitchScreen.
			int childnum = adapter.getCount();
			p_draggableGridViewPager
					.setPageCount(childnum / (p_screenNum * p_screenNum));
			int total = 0;
			// Counts the cells needed: each non-null device adds one cell per channel, or a single
			// cell when its channel list is null. Null entries add nothing.
			for (int i = 0; i < deviceinfotList.size(); i++) {
				DeviceInfo deviceinfo = deviceinfotList.get(i);
				if(deviceinfo!=null){
					List<DeviceInfo.Channels> channels = deviceinfo.getChannels();
					if (channels==null) {
						total++;
					}else{
						total += channels.size();
					}
				}
			}
			// With no channels at all the adapter is sized to exactly one page of empty cells;
			// each of the four branches makes the same call, and other side lengths leave the
			// adapter unchanged.
			if (total == 0) {
				if (p_screenNum == 1) {
					operatScreen(adapter, deviceinfotList, childnum, p_screenNum);
				} else if (p_screenNum == 2) {
					operatScreen(adapter, deviceinfotList, childnum, p_screenNum);
				} else if (p_screenNum == 3) {
					operatScreen(adapter, deviceinfotList, childnum, p_screenNum);
				} else if (p_screenNum == 4) {
					operatScreen(adapter, deviceinfotList, childnum, p_screenNum);
				}
			} else {
				// Runs before the adapter is resized, so windows are opened or stopped against the
				// old child count.
				playVideoSwitchScreen(p_draggableGridViewPager, adapter,
						p_screenNum, selecteWindow, childnum);
				// Padding needed to fill the last page, from 1 to side squared. Example: side 2,
				// total 5 gives 4 - 5 % 4 = 3, so the adapter ends with 5 + 3 = 8 cells, two full
				// pages.
				int num = p_screenNum * p_screenNum
						- (total % (p_screenNum * p_screenNum));
				if (num != 0) {
					try {
						// Removes the item at index total repeatedly (the i-- cancels the
						// increment) until only total items remain, dropping every cell after the
						// real channels.
						for (int i = total; i < childnum; i++) {
							if (adapter.getCount() != total) {
								adapter.remove(adapter.getItem(i));
								i--;
							}
						}
						// When total is already a multiple of a page, num equals a full page and
						// nothing is added, so no empty page is appended.
						if (num != p_screenNum * p_screenNum) {
							for (int j = 0; j < num; j++) {
								adapter.add(null);
							}
						}
					} catch (Exception e) {}
				}
			}
			// Page numbers shown are 1-based. Example: window 5 with side 2 is on page 5 / 4 + 1 =
			// 2.
			mLiveFragmentInterface.showPageNumber(selecteWindow
					/ (p_screenNum * p_screenNum) + 1);
		}
	}

	/**
	 * screenmode is the side length here. Opens windows on the page that holds selecteWindow and
	 * stops playing windows on every other page.
	 */
	private void playVideoSwitchScreen(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int screenmode,
			int selecteWindow, int childnum) {
		int pagerindex = selecteWindow / (screenmode * screenmode);
		// One page more than the adapter's count fills, so a partly filled last page still has a
		// page.
		p_gridviewPager.setPageCount(adapter.getCount()
				/ (screenmode * screenmode) + 1);
		p_gridviewPager.setCurrentItem(pagerindex);
		for (int i = 0; i < childnum; i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(i);
			if (videoPlayWindow != null) {
				// Example: side 2 and selecteWindow 5 give page 1, so windows 4 to 7 are opened
				// when their status is 15 or 11, and windows elsewhere with status 13 are stopped.
				int nIndexStart=pagerindex * screenmode * screenmode;
				int nIndexEnd=(pagerindex+1) * screenmode * screenmode;
				if (i >= nIndexStart&&i < nIndexEnd) {
					if (videoPlayWindow.getVideoStatus() == 15
							|| videoPlayWindow.getVideoStatus() == 11) {
						videoPlayWindow.openVideo();
					}
				} else {
					if (videoPlayWindow.getVideoStatus() == 13) {
						videoPlayWindow.stopVideo();
					}
				}
			}
		}
	}

	/**
	 * Forces the adapter to exactly p_screenNum squared cells, a single page.
	 */
	private void operatScreen(ArrayAdapter<DeviceInfo.Channels> adapter,
			List<DeviceInfo> deviceinfotList, int childnum, int p_screenNum) {
		if (childnum > p_screenNum * p_screenNum) {
			// i returns to 0 after every removal, so cells are taken off the front of the adapter
			// until one page remains. Example: side 3 with 16 cells removes the first 7 and keeps
			// 9.
			for (int i = 0; childnum - p_screenNum * p_screenNum > 0
					&& adapter.getCount() != p_screenNum * p_screenNum; i++) {
				if (adapter.getCount() != p_screenNum * p_screenNum) {
					adapter.remove(adapter.getItem(i));
					i--;
				}
			}
		} else if (childnum < p_screenNum * p_screenNum) {
			// Too few cells are padded with null entries. Example: side 3 with 4 cells adds 5.
			for (int i = childnum; i < p_screenNum * p_screenNum; i++) {
				adapter.add(null);
			}
		}
	}

	/**
	 * Position is across all pages. A position with no window is ignored.
	 */
	public void showRecordIcon(DraggableGridViewPager p_draggableGridViewPager,
			boolean flag, int selecteWindo) {
		VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager
				.getChildAt(selecteWindo);
		if (mVideoPlayWindow != null) {
			mVideoPlayWindow.showRecordIcon(flag);
		}
	}

	/**
	 * Clears the windows held by LiveVideoManager, then binds every channel of every non-null
	 * device, in list order, to consecutive grid children, registering each window with the
	 * manager and the fragment.
	 */
	public void devicePlayList(List<DeviceInfo> deviceinfotList,
			ArrayAdapter<DeviceInfo.Channels> adapter,
			DraggableGridViewPager p_draggableGridViewPager, int screenmode,
			int selecteWindow, int mCurrentPager,LiveFragment liveFragment) {
		LiveVideoManager videoPlayerManager = LiveVideoManager.getInstance();
		videoPlayerManager.deleteWindow();
		int number = 0;
		// Null devices are skipped without using a grid slot. A non-null device needs a non-null
		// channel list here.
		for (int i = 0; i < deviceinfotList.size(); i++) {
			DeviceInfo deviceInfo = deviceinfotList.get(i);
			if (deviceInfo != null) {
				List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
				for (int j = 0; j < channels.size(); j++, number++) {
					VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager
							.getChildAt(number);
					// Binding stops at the first missing grid child, and in that case no video is
					// opened for the current page either.
					if (videoPlayWindow == null) {
						return;
					}
					// Only the first channel of the first device gets focus; every other bound
					// window is unfocused.
					if (i == 0 && j == 0) {
						videoPlayWindow.focuseWindow(true);
					} else {
						videoPlayWindow.focuseWindow(false);
					}
					videoPlayerManager.addLiveVideoPlayer(videoPlayWindow);
					videoPlayWindow.initPlayer(deviceInfo, deviceInfo
							.getChannels().get(j));
					videoPlayWindow.setLiveVideoPlayListener(liveFragment);
				}
			}
		}
		// screenmode is the cell count per page here, not the side length. Values other than 1, 4,
		// 9 or 16 bind the windows without opening any.
		switch (screenmode) {
		case 1:
			firstOpenVideo(adapter, p_draggableGridViewPager, 1, selecteWindow,
					mCurrentPager);
			break;
		case 4:
			firstOpenVideo(adapter, p_draggableGridViewPager, 4, selecteWindow,
					mCurrentPager);
			break;
		case 9:
			firstOpenVideo(adapter, p_draggableGridViewPager, 9, selecteWindow,
					mCurrentPager);
			break;
		case 16:
			firstOpenVideo(adapter, p_draggableGridViewPager, 16, selecteWindow,
					mCurrentPager);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the windows on page pagerindex. Example: 4 cells and page 2 cover positions 8 to 11.
	 */
	private void firstOpenVideo(ArrayAdapter<DeviceInfo.Channels> adapter,
			DraggableGridViewPager p_gridviewPager, int screenmode,
			int selecteWindow, int pagerindex) {
		int n_start = screenmode * pagerindex;
		int n_end = n_start + screenmode;
		p_gridviewPager.setCurrentItem(pagerindex);
		// Lays the pager out again after switching pages and before its children are read.
		p_gridviewPager.requestLayout();
		for (int i = n_start; i < n_end; i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(i);
			if (videoPlayWindow == null) {// 到最后一页 返回
				return;
			}
			if (videoPlayWindow != null
					&& videoPlayWindow.getVideoStatus() == 15
					|| videoPlayWindow.getVideoStatus() == 11) {
				videoPlayWindow.openVideo();
			}
		}
	}

	/**
	 * screenmode is the cell count per page. Values other than 1, 4, 9 or 16 leave every window as
	 * it is.
	 */
	public void onPageSlected(int screenmode, int pagerindex,
			DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter) {
		switch (screenmode) {
		case 1:
			selectedPageVideo(pagerindex, 1, p_gridviewPager, adapter);
			break;
		case 4:
			selectedPageVideo(pagerindex, 4, p_gridviewPager, adapter);
			break;
		case 9:
			selectedPageVideo(pagerindex, 9, p_gridviewPager, adapter);
			break;
		case 16:
			selectedPageVideo(pagerindex, 16, p_gridviewPager, adapter);
			break;
		default:
			break;
		}
	}

	/**
	 * Walks every adapter position. Windows on the chosen page are opened when their status is 15
	 * or 11, and windows on other pages with status 13 are stopped. The walk ends at the first
	 * position without a child.
	 */
	private void selectedPageVideo(int pagerindex, int screenmode,
			DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter) {
		int childnum = adapter.getCount();
		for (int i = 0; i < childnum; i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(i);
			if (videoPlayWindow == null) {// 到最后一页 返回
				return;
			}
			// Example: 9 cells and page 1 cover positions 9 to 17.
			if (i >= pagerindex * screenmode
					&& i < (pagerindex + 1) * screenmode) {
				if (videoPlayWindow != null
						&& videoPlayWindow.getVideoStatus() == 15
						|| videoPlayWindow.getVideoStatus() == 11) {
					videoPlayWindow.openVideo();
				}
			} else {
				if (videoPlayWindow != null
						&& videoPlayWindow.getVideoStatus() == 13) {
					// Recording is stopped and the surface hidden before the stream is stopped.
					if (videoPlayWindow.getIsRecord()) {
						videoPlayWindow.stopRecord();
					}
					videoPlayWindow.hideSurfaceView();
					videoPlayWindow.stopVideo();
				}
			}
		}
	}

	/**
	 * p_screenmode is a cell count and is turned into the side length setScreenNum needs. Example:
	 * 9 gives 3 and 16 gives 4.
	 */
	public void videoWindowDouble(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int p_screenmode,
			int lastscreenmode, int selecteWindow,
			List<DeviceInfo> p_deviceInfoList) {
		int screenModes = (int) Math.sqrt(p_screenmode);
		setScreenNum(p_gridviewPager, adapter, p_deviceInfoList, screenModes,
				selecteWindow);
	}

	/**
	 * Closes PTZ on the window at selecteWindow.
	 */
	public void stopPTZ(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		videoPlayWindow.closePTZ();
	}

	/**
	 * Returns -1 when no window exists at selecteWindow, otherwise the value from openPTZ. The
	 * same rule holds for the audio, record, quality and capture methods below.
	 */
	public int startPTZ(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		return videoPlayWindow == null?-1:videoPlayWindow.openPTZ();
	}

	public int openAudio(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		return videoPlayWindow == null?-1:videoPlayWindow.startAudio();
	}

	public int closeAudio(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		return videoPlayWindow == null?-1:videoPlayWindow.stopAudio();
	}

	public int starRecord(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		return videoPlayWindow == null?-1:videoPlayWindow.startRecord();
	}

	public void stopRecord(DraggableGridViewPager p_gridviewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		if(videoPlayWindow!=null){
			videoPlayWindow.stopRecord();
		}
	}

	public int setVideoQuality(DraggableGridViewPager p_gridviewPager,
			int selecteWindow, int quality) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(selecteWindow);
		return videoPlayWindow == null?-1:videoPlayWindow.setQuality(quality);
	}

	public int capture(DraggableGridViewPager p_draggableGridViewPager,
			int selecteWindow) {
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager.getChildAt(selecteWindow);
		return videoPlayWindow == null?-1:videoPlayWindow.capture();
	}

	/**
	 * Loops over every grid child so that exactly one window, the one at selecteWindow, ends up
	 * focused. If selecteWindow has no child, every window is unfocused.
	 */
	public void focuseWindow(DraggableGridViewPager p_gridviewPager,
			int lastSelecteWindow, int selecteWindow) {
		//将上一个选中的视频窗口取消选中
		for (int i = 0; i < p_gridviewPager.getChildCount(); i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(i);
			if(videoPlayWindow!=null){
				if (i == selecteWindow) {
					videoPlayWindow.focuseWindow(true);
				} else {
					videoPlayWindow.focuseWindow(false);
				}
			}
		}
	}

	/**
	 * Reopens every window in the grid whose status is 15, on any page, whatever the current page
	 * is.
	 */
	public void resetSurface(DraggableGridViewPager p_draggableGridViewPager,
			ArrayAdapter<DeviceInfo.Channels> adapter, int mScreenMode,
			int lastPagerindext, int selecteWindow) {
		for (int i = 0; i < p_draggableGridViewPager.getChildCount(); i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager.getChildAt(i);
			if (videoPlayWindow != null) {
				if (videoPlayWindow.getVideoStatus() == 15) {
					videoPlayWindow.openVideo();
				}
			}
		}
	}

	/**
	 * Rebuilds the page-indicator dots in both the normal and full-screen rows, one dot per pager
	 * page, with left margins of 10 and 20 pixels.
	 */
	public void setPointNum(LinearLayout p_point, LinearLayout p_full_point,
			DraggableGridViewPager p_draggableGridViewPager, Context context,
			int pagerindex) {
		int PageCount = p_draggableGridViewPager.getPageCount();
		p_point.removeAllViews();
		p_full_point.removeAllViews();
		LinearLayout.LayoutParams lp = null;
		LinearLayout.LayoutParams full_lp = null;
		for (int i = 0; i < PageCount; i++) {
			// Each row creates one LayoutParams object and shares it with every dot in that row.
			if (lp == null) {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			if (full_lp == null) {
				full_lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			lp.setMargins(10, 0, 0, 0);// 设置点点点view的左边距
			ImageView objImageView = new ImageView(context);
			objImageView.setLayoutParams(lp);
			full_lp.setMargins(20, 0, 0, 0);// 设置点点view的左边距
			ImageView full_objImageView = new ImageView(context);
			full_objImageView.setLayoutParams(full_lp);
			p_point.addView(objImageView);
			p_full_point.addView(full_objImageView);
			// The first dot gets the focused image. When pagerindex is 1 every dot gets it;
			// otherwise all dots after the first get the unfocused image.
			if (i == 0||pagerindex==1) {
				objImageView
						.setBackgroundResource(R.mipmap.livepreview_focused);
				full_objImageView
				.setBackgroundResource(R.mipmap.livepreview_focused);
			} else {
				objImageView
						.setBackgroundResource(R.mipmap.livepreview_unfocused);
				full_objImageView
				.setBackgroundResource(R.mipmap.livepreview_unfocused);
			}
		}
	}

	/**
	 * Stops every window whose status is 13, telling the view each window's position first so it
	 * can update that window's record state.
	 */
	public void closeAllVedio(DraggableGridViewPager p_gridviewPager) {
		for (int i = 0; i < p_gridviewPager.getChildCount(); i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(i);
			if (videoPlayWindow != null) {
				if (videoPlayWindow.getVideoStatus() == 13) {
					mLiveFragmentInterface.refreshRecordstatu(i);
					videoPlayWindow.stopVideo();
				}
			}
		}
	}

	/**
	 * screenmode is the cell count per page. Like selectedPageVideo, but it walks the grid's child
	 * count, opens windows on the page only when their status is 15, and stops others without
	 * ending their recording.
	 */
	public void playCurrentPagerVideo(int pagerindex, int screenmode,
			DraggableGridViewPager p_gridviewPager) {
		int childnum = p_gridviewPager.getChildCount();
		for (int i = 0; i < childnum; i++) {
			VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_gridviewPager.getChildAt(i);
			if (videoPlayWindow == null) {// 到最后一页 返回
				return;
			}
			if (i >= pagerindex * screenmode
					&& i < (pagerindex + 1) * screenmode) {
				if (videoPlayWindow != null
						&& videoPlayWindow.getVideoStatus() == 15) {
					videoPlayWindow.openVideo();
				}
			} else {
				if (videoPlayWindow != null
						&& videoPlayWindow.getVideoStatus() == 13) {
					videoPlayWindow.stopVideo();
				}
			}
		}
	}
	
	/**
	 * groupInfoRootBean and groupInfo are fields reused across calls, so each call overwrites the
	 * same objects. The root's device list is reset and devices is cleared, so a new group carries
	 * at most the selected channel, and none when the window's channel is not selected.
	 */
	public void addGroup(DraggableGridViewPager p_draggableGridViewPager,
			int selecteWindow,GroupManager groupManager, String favoritesName) {
		// The root bean's name is always updated, and its device list is cleared before the
		// selected channel is checked.
		if(groupInfoRootBean==null){
			groupInfoRootBean = new GroupInfoRootBean();
		}
		groupInfoRootBean.setName(favoritesName);
		groupInfoRootBean.setDevices(null);
		if(groupInfo==null){
			groupInfo = new GroupInfo();
		}
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager.getChildAt(selecteWindow);
		// Assumes a window exists at selecteWindow; the method returns early without saving a
		// group only when that window has no device or no channel.
		DeviceInfo deviceInfo = videoPlayWindow.getDeviceInfo();
		if(deviceInfo==null){
			return;
		}
		DeviceInfo.Channels channelInfo = videoPlayWindow.getChannelInfo();
		if(channelInfo==null){
			return;
		}
		// Builds the entry from the device ID and the channel ID as a string, because GroupInfo
		// stores the channel ID as text.
		if(channelInfo.getIsSelect()){
			groupInfo.setChannelID(channelInfo.getID()+"");
			groupInfo.setID(deviceInfo.getID());
			if(devices==null){
				devices = new ArrayList<GroupInfo>();
			}
			devices.clear();
			devices.add(groupInfo);
			groupInfoRootBean.setDevices(devices);
		}
		String json = gson.toJson(groupInfoRootBean);

		// The group is saved even when it has no devices, so a group with an empty device list can
		// be created.
		groupManager.addGroup(json);
		
		// Only the most recently added DeviceManagerActivity is refreshed, with the group list
		// read back from the GroupManager singleton.
		ArrayList<DeviceManagerActivity> videoWindowList = DeviceActivityManager.getInstance().getVideoWindowList();
		int size = videoWindowList.size();
		if (size!=0) {
			DeviceManagerActivity deviceManagerActivity = videoWindowList.get(size-1);
			if (deviceManagerActivity!=null) {
				deviceManagerActivity.updateGroupList(GroupManager.getInstanst().getGroupList());
			}
		}
	}
	
	/**
	 * position indexes the group list stored by GroupManager, and groupInfoList supplies the group
	 * ID that the device is added to.
	 */
	public void addDeviceToFavorites(DraggableGridViewPager p_draggableGridViewPager,
			int selecteWindow,GroupInfoList groupInfoList,int position){
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager.getChildAt(selecteWindow);
		if(videoPlayWindow!=null){
			DeviceInfo.Channels ChannelInfo = videoPlayWindow.getChannelInfo();
			if(ChannelInfo!=null){
				// An unselected channel gets a toast and stops here. A window with no channel, or
				// no window at all, returns without a message.
				if(!ChannelInfo.getIsSelect()){
					showToast(UIUtils.getString(R.string.TK_ChooseDevice));
					return;
				}
			}else{
				return;
			}
			DeviceInfo deviceInfo = videoPlayWindow.getDeviceInfo();
			if(deviceInfo==null){
				return;
			}
			DeviceInfo.Channels channelInfo = videoPlayWindow.getChannelInfo();
			if(channelInfo==null){
				return;
			}
			
			GroupManager groupManager = GroupManager.getInstanst();
			String groupList = GroupManager.getInstanst().getGroupList();
			// Re-reads the stored groups from JSON so the duplicate check sees the saved data.
			// position must be a valid index into that list.
			List<GroupInfoList> groupListData = getObjectList(groupList, GroupInfoList.class);
			GroupInfoList storedGroup = groupListData.get(position);
			List<GroupInfo> groupDevices = storedGroup.getDevices();
			if (groupDevices!=null) {
				for (int i = 0; i < groupDevices.size(); i++) {
					GroupInfo groupDevice = groupDevices.get(i);
					if (groupDevice!=null) {
						if (groupDevice.getID()!=null&&groupDevice.getChannelID()!=null) {
							// A duplicate is an entry whose device ID and channel ID (compared as
							// text) both match; it gets a toast and nothing is added.
							if (groupDevice.getID().equals(deviceInfo.getID())&&groupDevice.getChannelID().equals(""+channelInfo.getID())) {
								showToast(UIUtils.getString(R.string.TK_Exist));	
								return;
							}
						}
					}
				}
				
			}
			int addDeviceToGroup = groupManager.addDeviceToGroup(groupInfoList.getID(), deviceInfo.getID(), channelInfo.getID());
			// The success toast appears only when addDeviceToGroup returns 0, but the
			// DeviceManagerActivity list is refreshed whatever it returns.
			if (addDeviceToGroup==0) {
				showToast(UIUtils.getString(R.string.TK_AddedSuccessfully));
			}
			ArrayList<DeviceManagerActivity> videoWindowList = DeviceActivityManager.getInstance().getVideoWindowList();
			int size = videoWindowList.size();
			if (size!=0) {
				DeviceManagerActivity deviceManagerActivity = videoWindowList.get(size-1);
				if (deviceManagerActivity!=null) {
					deviceManagerActivity.updateGroupList(GroupManager.getInstanst().getGroupList());
				}
			}
		}
	}
	
	/**
	 * If parsing fails, the list holds whatever was parsed before the failure, which
	 * may be nothing.
	 */
	public List<GroupInfoList> getObjectList(String jsonString,Class<GroupInfoList> cls){
		List<GroupInfoList> list = new ArrayList<GroupInfoList>();
		try {  
			// Expects a top-level JSON array and converts each element to cls on its own.
			JsonArray arry = new JsonParser().parse(jsonString).getAsJsonArray();		
			for (JsonElement jsonElement : arry) {
				list.add(gson.fromJson(jsonElement, cls));  	    
			}  
		} catch (Exception e) {  
			e.printStackTrace();
		}	
		return list;  
	}
	
	/**
	 * When a toast already exists its text is replaced and it is shown again, using the
	 * application context so no Activity is held.
	 */
	private void showToast(String msg){
    	if(toast!=null){
			toast.setText(msg);	
		}else{
			toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);	
		}
    	toast.show();
    }


	/**
	 * Returns four lists for the picker (stream, resolution, frame rate, bitrate) and fills
	 * p_currentParam with the values to edit. An empty list means no window or a window whose
	 * status is not 13; null means a parameter section is missing.
	 */
	public List<List<ChildModel>> getVideoParam(DraggableGridViewPager p_draggableGridViewPager,
			int selecteWindow,CurrentParam p_currentParam,int quality) {
		List<List<ChildModel>> capParamList = new ArrayList<List<ChildModel>>();
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager.getChildAt(selecteWindow);
		if(videoPlayWindow!=null){
			if(videoPlayWindow.getVideoStatus()!=13){
				return capParamList;
			}
			String videoParam = videoPlayWindow.getVideoParam();
			// The window's parameter string holds two JSON parts split on "~": the current
			// settings first, then the encoder capabilities.
			String[] split = videoParam.split("~");
			CurrentParam currentParam = gson.fromJson(split[0],CurrentParam.class);
			if (currentParam==null) {
				return null;
			}
			// When the requested stream is the current one, every current setting is copied into
			// p_currentParam. The bit type is set twice.
			if(quality==currentParam.getStream()){
				p_currentParam.setStreamname(currentParam.getStreamname());
				p_currentParam.setBps(currentParam.getBps());
				p_currentParam.setFps(currentParam.getFps());
				p_currentParam.setWidth(currentParam.getWidth());
				p_currentParam.setHight(currentParam.getHight());
				p_currentParam.setStream(currentParam.getStream());
				
				p_currentParam.setBit_type(currentParam.getBit_type());
				p_currentParam.setA_enc(currentParam.getA_enc());
				p_currentParam.setBit_type(currentParam.getBit_type());
				p_currentParam.setChn(currentParam.getChn());
				p_currentParam.setI_unit(currentParam.getI_unit());
				p_currentParam.setIf_int(currentParam.getIf_int());
				p_currentParam.setQuality(currentParam.getQuality());
				p_currentParam.setV_enc(currentParam.getV_enc());
				p_currentParam.setV_enc_level(currentParam.getV_enc_level());
			}
			EncoderParam encoderParam = gson.fromJson(split[1],EncoderParam.class);
			if (encoderParam==null) {
				return null;
			}
			List<EncoderParamData> encoderParamDataList = encoderParam.getData();
			if(encoderParamDataList==null||encoderParamDataList.size()==0){
				return null;
			}
			// quality is a 1-based stream number and indexes the capability list directly, so it
			// must be between 1 and the list's size.
			EncoderParamData encoderParamData = encoderParamDataList.get(quality-1);
			// Switching to another stream takes the resolution from that stream's first capability
			// and clamps fps and bps into its range. Example: fps 30 with range 1 to 25 becomes
			// 25.
			if(quality!=currentParam.getStream()){
				encoderParamData = encoderParamDataList.get(quality-1);
				List<BaseCap> base_cap = encoderParamData.getBase_cap();
				BaseCap baseCap = base_cap.get(0);
				p_currentParam.setWidth(baseCap.getWidth());
				p_currentParam.setHight(baseCap.getHeight());
				int nCurrentParamFps = p_currentParam.getFps();
				int nCurrentParamBps = p_currentParam.getBps();
				if(nCurrentParamFps<baseCap.getMin_fps()){
					p_currentParam.setFps(baseCap.getMin_fps());
				}else if(nCurrentParamFps>baseCap.getMax_fps()){
					p_currentParam.setFps(baseCap.getMax_fps());
				}
				if(nCurrentParamBps<baseCap.getMin_bps()){
					p_currentParam.setBps(baseCap.getMin_bps());
				}else if(nCurrentParamBps>baseCap.getMax_bps()){
					p_currentParam.setBps(baseCap.getMax_bps());
				}
			}
			List<BaseCap> base_cap = encoderParamData.getBase_cap();
			// Always builds exactly four groups in a fixed order; setVideoParam reads them back by
			// that same index.
			for (int i=0;i<4;i++) {
				if(i==0){
					List<ChildModel> CodeStream = new ArrayList<ChildModel>();
					for (int j=0; j<encoderParamDataList.size(); j++) {
						ChildModel childModel = new ChildModel();
						// The first three streams get localized names; a fourth or later stream
						// keeps no name. The requested stream is the checked one.
						if((j+1)==1){
							childModel.setName(MyApplication.getContext().getString(R.string.TK_HighDefinition));
						}else if((j+1)==2){
							childModel.setName(MyApplication.getContext().getString(R.string.TK_Fluency));
						}else if((j+1)==3){
							childModel.setName(MyApplication.getContext().getString(R.string.TK_Stream3));
						}
						if(quality==(j+1)){
							childModel.setChecked(true);
						}else {
							childModel.setChecked(false);
						}
						CodeStream.add(childModel);
					}
					capParamList.add(CodeStream);
				}else if(i==1){
					//分辨率id
					List<ChildModel> Resolution = new ArrayList<ChildModel>();
					for (int j=0; j<base_cap.size(); j++) {
						BaseCap baseCap = base_cap.get(j);
						ChildModel childModel = new ChildModel();
						// Marks the capability that matches the current width and height; the name
						// format "width*height" is parsed by setVideoParam.
						if(p_currentParam.getHight()==baseCap.getHeight()&&p_currentParam.getWidth()==baseCap.getWidth()){
							childModel.setChecked(true);
							p_currentParam.setWidth(baseCap.getWidth());
							p_currentParam.setHight(baseCap.getHeight());
						}else{
							childModel.setChecked(false);
						}
						childModel.setName(baseCap.getWidth()+"*"+baseCap.getHeight());
						Resolution.add(childModel);
					}
					capParamList.add(Resolution);
				}else if(i==2){
					// Uses the capability for the current resolution, or the first one when
					// nothing matches.
					BaseCap matchingBaseCap = null;
					for (int j=0; j<base_cap.size(); j++) {
						BaseCap baseCap = base_cap.get(j);
						if(p_currentParam.getHight()==baseCap.getHeight()&&p_currentParam.getWidth()==baseCap.getWidth()){
							matchingBaseCap = baseCap;
							break;
						}
					}
					if(matchingBaseCap==null){
						matchingBaseCap = base_cap.get(0);
					}
					//getFps 
					int min_fps = matchingBaseCap.getMin_fps();
					int max_fps = matchingBaseCap.getMax_fps();
					List<ChildModel> frameRate = new ArrayList<ChildModel>();
					// Lists every whole frame rate from min_fps to max_fps inclusive. Example: 1
					// to 25 gives 25 entries.
					for (int j=min_fps-1; j<max_fps; j++) {
						ChildModel childModel = new ChildModel();
						childModel.setName((j+1)+"");
						if(p_currentParam.getFps()==(j+1)){
							childModel.setChecked(true);
						}else {
							childModel.setChecked(false);
						}
						frameRate.add(childModel);
					}
					capParamList.add(frameRate);
				}else if(i==3){
					BaseCap matchingBaseCap = null;
					for (int j=0; j<base_cap.size(); j++) {
						BaseCap baseCap = base_cap.get(j);
						if(p_currentParam.getHight()==baseCap.getHeight()&&p_currentParam.getWidth()==baseCap.getWidth()){
							matchingBaseCap = baseCap;
							break;
						}
					}
					if(matchingBaseCap==null){
						matchingBaseCap = base_cap.get(0);
					}
					//代码流
					int max_bps = matchingBaseCap.getMax_bps();
					int min_bps = matchingBaseCap.getMin_bps();
					List<ChildModel> baseRate = new ArrayList<ChildModel>();
					// Bitrate options start at min_bps and double each step, and a current bitrate
					// that falls between two steps is added as a checked entry. Example: 256 to
					// 2048 with current 700 gives 256, 512, 700, 1024, 2048.
					while(min_bps<max_bps){
						ChildModel childModel = new ChildModel();
						childModel.setName(min_bps+"");
						if(p_currentParam.getBps()==min_bps){
							childModel.setChecked(true);
						}else {
							childModel.setChecked(false);
						}
						baseRate.add(childModel);
						min_bps = min_bps*2;
						if(p_currentParam.getBps()>(min_bps/2)&&p_currentParam.getBps()<min_bps){
							ChildModel childModel2 = new ChildModel();
							childModel2.setName(p_currentParam.getBps()+"");
							childModel2.setChecked(true);
							baseRate.add(childModel2);
						}
					}
					// max_bps is always added last, even when it is not a power-of-two step from
					// min_bps.
					ChildModel childModel = new ChildModel();
					childModel.setName(max_bps+"");
					if(p_currentParam.getBps()==max_bps){
						childModel.setChecked(true);
					}else {
						childModel.setChecked(false);
					}
					baseRate.add(childModel);
					capParamList.add(baseRate);
				}
			}
		}
		return capParamList;
	}

	/**
	 * Reads the checked entry of each group produced by getVideoParam, by group index, into
	 * p_currentParam, and sends the result as JSON only when the window's status is 13. Otherwise
	 * it returns -1.
	 */
	public int setVideoParam(DraggableGridViewPager p_draggableGridViewPager, int selecteWindow,
			CurrentParam p_currentParam,List<List<ChildModel>> capParamList) {
		for (int i = 0; i < capParamList.size(); i++) {
			List<ChildModel> childModelList = capParamList.get(i);
			for (int j = 0; j < childModelList.size(); j++) {
				ChildModel childModel = childModelList.get(j);
				boolean checked = childModel.isChecked();
				if(checked){
					String name = childModel.getName();
					if(i==0){
						if(name!=null&&name!=""){
							// Stream names are matched against the same localized strings
							// getVideoParam used, so they give stream numbers 1, 2 or 3.
							if(name.contains(MyApplication.getContext().getString(R.string.TK_HighDefinition))){
								p_currentParam.setStream(1);
							}else if(childModel.getName().contains(MyApplication.getContext().getString(R.string.TK_Fluency))){
								p_currentParam.setStream(2);
							}else if(childModel.getName().contains(MyApplication.getContext().getString(R.string.TK_Stream3))){
								p_currentParam.setStream(3);
							}
						}
					}else if(i==1){
						//分辨率ID
						if(name!=null&&name!=""){
							// Splits the "width*height" name built by getVideoParam. The star is
							// escaped because split takes a regular expression.
							String[] split = name.split("\\*");
							p_currentParam.setWidth(Integer.parseInt(split[0]));
							p_currentParam.setHight(Integer.parseInt(split[1]));
						}
					}else if(i==2){
						//设置帧率
						if(name!=null&&name!=""){
							p_currentParam.setFps(Integer.parseInt(name));
						}
					}else if(i==3){
						//设置代码流
						if(name!=null&&name!=""){
							p_currentParam.setBps(Integer.parseInt(name));
						}
					}
				}
			}
		}
		VideoPlayWindow videoPlayWindow = (VideoPlayWindow) p_draggableGridViewPager.getChildAt(selecteWindow);
		if(videoPlayWindow!=null){
			return videoPlayWindow.getVideoStatus()==13?
					videoPlayWindow.setVideoParam(gson.toJson(p_currentParam)) : -1 ;
		}else {
			return -1;
		}
	}

	/**
	 * Detaches the window's channel from two lists. saveDeviceInfoList loses the channel, or the
	 * whole device if it was its only channel. p_deviceinfolist keeps its slots but marks them
	 * empty.
	 */
	public void closeVideo(List<DeviceInfo> saveDeviceInfoList, List<DeviceInfo> p_deviceinfolist,
			VideoPlayWindow videoPlayWindow) {
		for (int i = 0; i < saveDeviceInfoList.size(); i++) {
			DeviceInfo deviceInfo = saveDeviceInfoList.get(i);
			if(deviceInfo!=null){
				DeviceInfo deviceinfo = videoPlayWindow.getDeviceInfo();
				if(deviceinfo!=null){
					// Devices are matched by ID and channels by ID. The window must have channel
					// info whenever its device matches.
					if(deviceinfo.getID().equals(deviceInfo.getID())){
						List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
						if(channels!=null){
							// A single matching channel marks the device empty (ID "-1", blank
							// nickname), replaces its channels with one null placeholder and
							// removes it from the saved list. The loop stops there, so the index
							// shift does not matter.
							if(channels.size()==1){
								DeviceInfo.Channels channel = channels.get(0);
								if(videoPlayWindow.getChannelInfo().getID()==channel.getID()){
									deviceInfo.setID("-1");
									deviceInfo.setNickName("");
									channels.clear();
									channels.add(null);
									saveDeviceInfoList.remove(i);
									break;
								}
							}else if(channels.size()>1){
								// With several channels only the matching one is removed; the
								// device stays in the saved list.
								for (int j = 0; j < channels.size(); j++) {
									DeviceInfo.Channels channel = channels.get(j);
									if(videoPlayWindow.getChannelInfo().getID()==channel.getID()){
										channels.remove(j);
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < p_deviceinfolist.size(); i++) {
			DeviceInfo deviceInfo = p_deviceinfolist.get(i);
			if(deviceInfo!=null){
				DeviceInfo deviceinfo = videoPlayWindow.getDeviceInfo();
				if(deviceinfo!=null){
					if(deviceinfo.getID().equals(deviceInfo.getID())){
						List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
						if(channels!=null){
							if(channels.size()==1){
								DeviceInfo.Channels channel = channels.get(0);
								// A device whose only channel is already the null placeholder is
								// just marked empty, and the method returns.
								if(channel==null){
									deviceInfo.setID("-1");
									deviceInfo.setNickName("");
									return;
								}
								if(videoPlayWindow.getChannelInfo().getID()==channel.getID()){
									deviceInfo.setID("-1");
									deviceInfo.setNickName("");
									// The channel's flags are reset before it is swapped for the
									// null placeholder, so any other holder of that channel object
									// sees it as unselected and removed.
									channels.get(0).setStatus(0);
									channels.get(0).setIsSelect(false);
									channels.get(0).setIsRemoveWindow(true);
									channels.clear();
									channels.add(null);
									return;
								}
							}else if(channels.size()>1){
								// With several channels the matching one stays in the list but is
								// reset (ID -1, blank name, unselected, removed), which keeps
								// every other channel at its position.
								for (int j = 0; j < channels.size(); j++) {
									DeviceInfo.Channels channel = channels.get(j);
									if(videoPlayWindow.getChannelInfo().getID()==channel.getID()){
										channel.setID(-1);
										channel.setNickName("");
										channel.setStatus(0);
										channel.setIsSelect(false);
										channel.setIsRemoveWindow(true);
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	
	}

	/**
	 * Maps each PTZ button, in both normal and full-screen layouts, to a movement speed pair or an
	 * operation code; the two layouts use the same values. Always returns true, so the touch is
	 * consumed.
	 */
	public boolean ptzOnTouch(View v, MotionEvent event, VideoPlayWindow videoPlayWindow) {
		switch (v.getId()) {
		case R.id.live_ptz_bt_top_left:// 左上
			movePTZ(v, event, videoPlayWindow, 1, 1);
			break;
		case R.id.live_ptz_bt_top://上
			movePTZ(v, event, videoPlayWindow, 1, 3);
			break;
		case R.id.live_ptz_bt_top_right://右上
			movePTZ(v, event, videoPlayWindow, -1, 2);
			break;
		case R.id.live_ptz_bt_left:
			movePTZ(v, event, videoPlayWindow, 1, 0);
			break;
			case R.id.live_full_ptz_bt_top_left:// 左上
				movePTZ(v, event, videoPlayWindow, 1, 1);
				break;
			case R.id.live_full_ptz_bt_top://上
				movePTZ(v, event, videoPlayWindow, 1, 3);
				break;
			case R.id.live_full_ptz_bt_top_right://右上
				movePTZ(v, event, videoPlayWindow, -1, 2);
				break;
			case R.id.live_full_ptz_bt_left:
				movePTZ(v, event, videoPlayWindow, 1, 0);
				break;

		case R.id.live_ptz_bt_right:
			movePTZ(v, event, videoPlayWindow, -1, 0);
			break;
			case R.id.live_full_ptz_bt_right:
				movePTZ(v, event, videoPlayWindow, -1, 0);
				break;

		case R.id.live_ptz_bt_bottom_left:
			movePTZ(v, event, videoPlayWindow, 1, -1);
			break;
		case R.id.live_ptz_bt_bottom:
			movePTZ(v, event, videoPlayWindow, -1, -3);
			break;
		case R.id.live_ptz_bt_bottom_right:
			movePTZ(v, event, videoPlayWindow, -1, -1);
			break;
			case R.id.live_full_ptz_bt_bottom_left:
				movePTZ(v, event, videoPlayWindow, 1, -1);
				break;
			case R.id.live_full_ptz_bt_bottom:
				movePTZ(v, event, videoPlayWindow, -1, -3);
				break;
			case R.id.live_full_ptz_bt_bottom_right:
				movePTZ(v, event, videoPlayWindow, -1, -1);
				break;

		case R.id.live_image_zoom_reduce:
			ptzZoom(v, event, videoPlayWindow, 10);
			break;
		case R.id.live_image_zoom_add:
			ptzZoom(v, event, videoPlayWindow, 9);
			break;
			case R.id.live_full_image_zoom_reduce:
				ptzZoom(v, event, videoPlayWindow, 10);
				break;
			case R.id.live_full_image_zoom_add:
				ptzZoom(v, event, videoPlayWindow, 9);
				break;

		case R.id.live_image_iris_reduce:
			ptzIris(v, event, videoPlayWindow, 14);
			break;
		case R.id.live_image_iris_add:
			ptzIris(v, event, videoPlayWindow, 13);
			break;
			case R.id.live_full_image_iris_reduce:
				ptzIris(v, event, videoPlayWindow, 14);
				break;
			case R.id.live_full_image_iris_add:
				ptzIris(v, event, videoPlayWindow, 13);
				break;

		case R.id.live_image_focus_reduce:
			ptzFocus(v, event, videoPlayWindow, 12);
			break;
		case R.id.live_image_focus_add:
			ptzFocus(v, event, videoPlayWindow, 11);
			break;
			case R.id.live_full_image_focus_reduce:
				ptzFocus(v, event, videoPlayWindow, 12);
				break;
			case R.id.live_full_image_focus_add:
				ptzFocus(v, event, videoPlayWindow, 11);
				break;

		default:
			break;
		}
		return true;
	}
	
	/**
	 * Pressing dims the button and starts moving; releasing restores it and stops PTZ. Other touch
	 * actions are ignored. zoom, iris and focus below follow the same press and release pattern.
	 */
	private void movePTZ(View view, MotionEvent event,
			VideoPlayWindow playWindow, int p_speedX, int p_speedY) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setAlpha(0.2f);
			playWindow.movePTZ(p_speedX, p_speedY);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setAlpha(1f);
			playWindow.stopPTZ();
		}
	}

	/**
	 * Starts the zoom operation p_nOperation on press and stops PTZ on release.
	 */
	private void ptzZoom(View view, MotionEvent event,
			VideoPlayWindow playWindow, int p_nOperation) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setAlpha(0.2f);
			playWindow.ptzZoom(p_nOperation);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setAlpha(1f);
			playWindow.stopPTZ();
		}
	}

	/**
	 * Starts the iris operation p_nOperation on press and stops PTZ on release.
	 */
	private void ptzIris(View view, MotionEvent event,
VideoPlayWindow playWindow, int p_nOperation) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setAlpha(0.2f);
			playWindow.ptzIris(p_nOperation);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setAlpha(1f);
			playWindow.stopPTZ();
		}
	}

	/**
	 * Starts the focus operation p_nOperation on press and stops PTZ on release.
	 */
	private void ptzFocus(View view, MotionEvent event,
						 VideoPlayWindow playWindow, int p_nOperation) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setAlpha(0.2f);
			playWindow.ptzFocus(p_nOperation);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setAlpha(1f);
			playWindow.stopPTZ();
		}
	}
	
}
