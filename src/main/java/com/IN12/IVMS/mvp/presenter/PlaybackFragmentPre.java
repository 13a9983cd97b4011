/*
 * Drives a grid of VideoPlaybackWindow children held in a DraggableGridViewPager for
 * recorded-video playback. On every call the fragment passes in the grid, its adapter, the
 * selected window index and the screen mode. Beyond the view callback, this presenter keeps only
 * formatters and a Gson instance. Layout changes go through setScreenNum, which trims or pads the
 * adapter to whole pages and then calls playVideoSwitchScreen to open the windows on the current
 * page and stop those off it. Record lists come from a window as JSON, are parsed into RecordData,
 * and setTimeStruct merges them into the fragment's RecordTimeSegment list. The per-window actions
 * look up a child by index and return -1 when there is none.
 */
package com.IN12.IVMS.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.RecordData;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.bean.TimeStruct;
import com.IN12.IVMS.fragment.PlaybackFragment;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.videoWindowMannager.PlayBackVideoManager;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackFragmentPre {
    private final Context mContext;
    /**
     * Gives the date-only key that saveCalendar uses to ask a window for one day's records.
     * SimpleDateFormat is not thread-safe, so both formatter fields need external synchronization
     * if calls ever come from more than one thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full timestamp format used for play and seek times, and as the text that setTimeStruct
     * compares against the record entries' s_time and e_time strings.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Gson gson = new Gson();
    /**
     * Callback into the fragment, used to show the page number and to refresh record state when a
     * window is stopped.
     */
    private PlaybackFragmentInterface mPlaybackFragmentInterface;


    public PlaybackFragmentPre(Context context, PlaybackFragmentInterface playbackFragmentInterface) {
        mPlaybackFragmentInterface = playbackFragmentInterface;
        mContext = context;
    }

    /**
     * Merges dataList into mRecordTimeList in place. With type 1 the entries are appended in
     * order; with any other value they are inserted at the front, keeping their order. dataList
     * must be non-empty, because its first and last entries are read straight away. The method
     * returns early, adding nothing, when an existing segment already matches the whole span of
     * dataList.
     */
    public void setTimeStruct(List<RecordTimeSegment> mRecordTimeList, List<RecordData.Data> dataList, int type) {
        RecordData.Data firstRecordData = dataList.get(0);
        RecordData.Data lastRecordData = dataList.get(dataList.size() - 1);
        // Pruning pass. With type 1, the begin of segment i is measured against the end of the
        // list's last segment. Otherwise the begin of the first segment is measured against the
        // end of segment i. When that span reaches 48 hours, segment i is removed. Example with
        // type 1: segment 0 begins on day 1 at 00:00 and the last segment ends on day 3 at 01:00,
        // a span of 49 hours, so segment 0 is dropped.
        for (int i = 0; i < mRecordTimeList.size(); i++) {
            RecordTimeSegment one = null;
            RecordTimeSegment last = null;
            if (type == 1) {
                one = mRecordTimeList.get(i);
                last = mRecordTimeList.get(mRecordTimeList.size() - 1);
            } else {
                one = mRecordTimeList.get(0);
                last = mRecordTimeList.get(i);
            }
            TimeStruct recordBeginTime = one.getRecordBeginTime();
            TimeStruct recordEndTime = last.getRecordEndTime();

            Calendar recordBeginTimeCalendar = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment, and each field is then
            // overwritten. Fields that are not set, such as MILLISECOND, keep the current value.
            recordBeginTimeCalendar.set(Calendar.YEAR, recordBeginTime.getYear());
            // TimeStruct months run from 1 to 12, as the +1 in the reverse conversion below shows,
            // while Calendar months start at 0, hence the -1.
            recordBeginTimeCalendar.set(Calendar.MONTH, recordBeginTime.getMonth() - 1);
            recordBeginTimeCalendar.set(Calendar.DAY_OF_MONTH, recordBeginTime.getDay());
            recordBeginTimeCalendar.set(Calendar.HOUR_OF_DAY, recordBeginTime.getHour());
            recordBeginTimeCalendar.set(Calendar.MINUTE, recordBeginTime.getMinute());
            recordBeginTimeCalendar.set(Calendar.SECOND, recordBeginTime.getSecond());


            Calendar recordEndTimeCalendar = Calendar.getInstance();
            recordEndTimeCalendar.set(Calendar.YEAR, recordEndTime.getYear());
            recordEndTimeCalendar.set(Calendar.MONTH, recordEndTime.getMonth() - 1);
            recordEndTimeCalendar.set(Calendar.DAY_OF_MONTH, recordEndTime.getDay());
            recordEndTimeCalendar.set(Calendar.HOUR_OF_DAY, recordEndTime.getHour());
            recordEndTimeCalendar.set(Calendar.MINUTE, recordEndTime.getMinute());
            recordEndTimeCalendar.set(Calendar.SECOND, recordEndTime.getSecond());

            long timeDifference = recordEndTimeCalendar.getTime().getTime() - recordBeginTimeCalendar.getTime().getTime();
            // 1000*60*60*48 is 172,800,000. This fits in an int, so the product does not overflow
            // before it is compared with the long difference.
            if (timeDifference >= 1000 * 60 * 60 * 48) {
                mRecordTimeList.remove(i);
                // Stepping back keeps i on the element that shifted into the removed slot, so that
                // element is not skipped.
                i--;
            }
        }
        // Duplicate check. The formatted begin and end of each remaining segment are tested
        // against the first entry's s_time and the last entry's e_time. Both must match on the
        // same single segment for the merge to be skipped.
        for (int i = 0; i < mRecordTimeList.size(); i++) {
            RecordTimeSegment recordTimeSegment = mRecordTimeList.get(i);
            TimeStruct recordBeginTime = recordTimeSegment.getRecordBeginTime();
            TimeStruct recordEndTime = recordTimeSegment.getRecordEndTime();

            Calendar recordBeginTimeCalendar = Calendar.getInstance();
            recordBeginTimeCalendar.set(Calendar.YEAR, recordBeginTime.getYear());
            recordBeginTimeCalendar.set(Calendar.MONTH, recordBeginTime.getMonth() - 1);
            recordBeginTimeCalendar.set(Calendar.DAY_OF_MONTH, recordBeginTime.getDay());
            recordBeginTimeCalendar.set(Calendar.HOUR_OF_DAY, recordBeginTime.getHour());
            recordBeginTimeCalendar.set(Calendar.MINUTE, recordBeginTime.getMinute());
            recordBeginTimeCalendar.set(Calendar.SECOND, recordBeginTime.getSecond());


            Calendar recordEndTimeCalendar = Calendar.getInstance();
            recordEndTimeCalendar.set(Calendar.YEAR, recordEndTime.getYear());
            recordEndTimeCalendar.set(Calendar.MONTH, recordEndTime.getMonth() - 1);
            recordEndTimeCalendar.set(Calendar.DAY_OF_MONTH, recordEndTime.getDay());
            recordEndTimeCalendar.set(Calendar.HOUR_OF_DAY, recordEndTime.getHour());
            recordEndTimeCalendar.set(Calendar.MINUTE, recordEndTime.getMinute());
            recordEndTimeCalendar.set(Calendar.SECOND, recordEndTime.getSecond());
            String recordBeginTimeFormat = simpleDateFormat.format(recordBeginTimeCalendar.getTime());
            String recordEndTimeFormat = simpleDateFormat.format(recordEndTimeCalendar.getTime());
            String s_time = firstRecordData.getS_time();
            String e_time = lastRecordData.getE_time();
            // String.contains on "yyyy-MM-dd HH:mm:ss" text. An s_time in the same format matches
            // only when the timestamps are equal to the second.
            if (recordBeginTimeFormat.contains(s_time) && recordEndTimeFormat.contains(e_time)) {
                return;
            }
        }

        if (type == 1) {
            for (int i = 0; i < dataList.size(); i++) {
                RecordData.Data data = dataList.get(i);
                boolean is_alarm = data.getIs_alarm();
                String s_time = data.getS_time();
                String e_time = data.getE_time();
                // stringToDate returns null when parsing fails, and Calendar.setTime(null) then
                // throws a NullPointerException. A malformed time string therefore aborts the
                // merge partway through the list.
                Date s_date = stringToDate(s_time);
                Calendar s_calendar = Calendar.getInstance();
                s_calendar.setTime(s_date);
                Date e_date = stringToDate(e_time);
                Calendar e_calendar = Calendar.getInstance();
                e_calendar.setTime(e_date);
                RecordTimeSegment recordTimeSegment = new RecordTimeSegment();
                recordTimeSegment.setAlarmRecordFlag(is_alarm);

                TimeStruct m_objRecordBeginTime = new TimeStruct();
                m_objRecordBeginTime.setDay(s_calendar.get(Calendar.DAY_OF_MONTH));
                m_objRecordBeginTime.setHour(s_calendar.get(Calendar.HOUR_OF_DAY));
                m_objRecordBeginTime.setMinute(s_calendar.get(Calendar.MINUTE));
                // Converts the zero-based Calendar month back to the 1 to 12 month that TimeStruct
                // holds.
                m_objRecordBeginTime.setMonth(s_calendar.get(Calendar.MONTH) + 1);
                m_objRecordBeginTime.setSecond(s_calendar.get(Calendar.SECOND));
                m_objRecordBeginTime.setYear(s_calendar.get(Calendar.YEAR));


                TimeStruct m_objRecordEndTime = new TimeStruct();
                m_objRecordEndTime.setDay(e_calendar.get(Calendar.DAY_OF_MONTH));
                m_objRecordEndTime.setHour(e_calendar.get(Calendar.HOUR_OF_DAY));
                m_objRecordEndTime.setMinute(e_calendar.get(Calendar.MINUTE));
                m_objRecordEndTime.setMonth(e_calendar.get(Calendar.MONTH) + 1);
                m_objRecordEndTime.setSecond(e_calendar.get(Calendar.SECOND));
                m_objRecordEndTime.setYear(e_calendar.get(Calendar.YEAR));

                recordTimeSegment.setRecordBeginTime(m_objRecordBeginTime);
                recordTimeSegment.setRecordEndTime(m_objRecordEndTime);
                mRecordTimeList.add(recordTimeSegment);
            }
        } else {
            // Walks dataList backwards and inserts each entry at index 0, so the original order is
            // kept ahead of the existing segments. Example: data [A, B] and list [X] give [B, X]
            // and then [A, B, X].
            for (int i = dataList.size() - 1; i >= 0; i--) {
                RecordData.Data data = dataList.get(i);
                boolean is_alarm = data.getIs_alarm();
                String s_time = data.getS_time();
                String e_time = data.getE_time();
                Date s_date = stringToDate(s_time);
                Calendar s_calendar = Calendar.getInstance();
                s_calendar.setTime(s_date);
                Date e_date = stringToDate(e_time);
                Calendar e_calendar = Calendar.getInstance();
                e_calendar.setTime(e_date);
                RecordTimeSegment recordTimeSegment = new RecordTimeSegment();
                recordTimeSegment.setAlarmRecordFlag(is_alarm);

                TimeStruct m_objRecordBeginTime = new TimeStruct();
                m_objRecordBeginTime.setDay(s_calendar.get(Calendar.DAY_OF_MONTH));
                m_objRecordBeginTime.setHour(s_calendar.get(Calendar.HOUR_OF_DAY));
                m_objRecordBeginTime.setMinute(s_calendar.get(Calendar.MINUTE));
                m_objRecordBeginTime.setMonth(s_calendar.get(Calendar.MONTH) + 1);
                m_objRecordBeginTime.setSecond(s_calendar.get(Calendar.SECOND));
                m_objRecordBeginTime.setYear(s_calendar.get(Calendar.YEAR));


                TimeStruct m_objRecordEndTime = new TimeStruct();
                m_objRecordEndTime.setDay(e_calendar.get(Calendar.DAY_OF_MONTH));
                m_objRecordEndTime.setHour(e_calendar.get(Calendar.HOUR_OF_DAY));
                m_objRecordEndTime.setMinute(e_calendar.get(Calendar.MINUTE));
                m_objRecordEndTime.setMonth(e_calendar.get(Calendar.MONTH) + 1);
                m_objRecordEndTime.setSecond(e_calendar.get(Calendar.SECOND));
                m_objRecordEndTime.setYear(e_calendar.get(Calendar.YEAR));

                recordTimeSegment.setRecordBeginTime(m_objRecordBeginTime);
                recordTimeSegment.setRecordEndTime(m_objRecordEndTime);
                mRecordTimeList.add(0, recordTimeSegment);
            }

        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. On ParseException it prints the stack
     * trace and returns null. A new formatter is built for each call because the method is static
     * and cannot share the instance fields.
     */
    public static Date stringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Clears the manager's window list, then binds each channel of each device to the next grid
     * child in order. Only the first child gets focus. The child index keeps counting across
     * devices, so devices with 2 and 3 channels fill children 0 to 4. The method returns before
     * the screen switch if a device has null channels or the grid runs out of children.
     */
    public void starRecordPlay(ArrayAdapter<DeviceInfo.Channels> mAdapter, DraggableGridViewPager mGridViewPager, List<DeviceInfo> deviceInfoList, int mSelecteWindowID, int mScreenMode, PlaybackFragment playbackFragment) {
        int childWindowIndex = 0;
        PlayBackVideoManager playBackVideoManager = PlayBackVideoManager.getInstance();
        playBackVideoManager.deleteWindow();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            List<DeviceInfo.Channels> deviceChannels = deviceInfo.getChannels();
            if (deviceChannels == null) {
                return;
            }
            for (int j = 0; j < deviceChannels.size(); j++) {
                // The child index must stay in step with the adapter order of channels, because
                // the later page maths maps window IDs straight to these children.
                VideoPlaybackWindow childAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(childWindowIndex);
                if (childAt == null) {
                    return;
                }
                if (i == 0 & j == 0) {
                    childAt.focuseWindow(true);
                } else {
                    childAt.focuseWindow(false);
                }
                childAt.setWindowId(childWindowIndex);
                CommUtils instant = CommUtils.getInstant();
                instant.getOrgID();
                DeviceInfo.Channels channel = deviceChannels.get(j);
                childAt.registerDeviceInfo(deviceInfo, channel);
                childAt.setHideFishModeListener(playbackFragment);
                // Registration order with the manager follows childWindowIndex, because the list
                // was emptied by deleteWindow above.
                playBackVideoManager.addLiveVideoPlayer(childAt);
                childWindowIndex++;
            }
        }
        // mScreenMode is a cell count here, and its square root gives the side length: 16 gives 4
        // and 9 gives 3. A non-square value is truncated, so 8 gives 2.
        int fullScreenSize = (int) Math.sqrt(mScreenMode);
        playVideoSwitchScreen(mGridViewPager, mAdapter, fullScreenSize, mSelecteWindowID, mAdapter.getCount());
    }

    /**
     * Called when a day is picked. It asks the selected window for that day's record JSON and
     * seeks the window to the start of the first record. In synchronized mode, the other windows
     * with status 13 are seeked too. Finally the window's "~"-separated record text is passed to
     * the fragment's setDayRecord. The selected child must exist, and the parsed data must be
     * non-empty.
     */
    public void saveCalendar(PlaybackFragment playbackFragment, Date mClickData, DraggableGridViewPager mGridViewPager, int mSelecteWindowID, List<RecordTimeSegment> mRecordTimeList, boolean isSynchronize) {
        String chooseData = sdf.format(mClickData);
        int nStart = 0;
        int nEnd = 0;
        // The range covers every child when synchronized. Otherwise it covers only the selected
        // index, and since the loop below skips that index, no other window is touched. Example:
        // selected 2 and not synchronized gives nStart 2 and nEnd 3, and j = 2 is skipped.
        if (isSynchronize) {
            nStart = 0;
            nEnd = mGridViewPager.getChildCount();
        } else {
            nStart = mSelecteWindowID;
            nEnd = mSelecteWindowID + 1;
        }
        VideoPlaybackWindow childAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        String dayRecordList = childAt.getDayRecordList(chooseData);
        Log.d("ContentValues", "handleMessage:1111 chooseData = " + chooseData + " dayRecordList = " + dayRecordList);
        // Gson.fromJson returns null for null or empty JSON, and that is the case skipped by the
        // check below.
        RecordData recordData = gson.fromJson(dayRecordList, RecordData.class);
        if (recordData != null) {
            List<RecordData.Data> data = recordData.getData();
            String s_time = data.get(0).getS_time();
            // The choose-date is set before the seek so that the window already holds the picked
            // day when it seeks.
            childAt.setChooseData(chooseData);
            childAt.seek(s_time);

            for (int j = nStart; j < nEnd; j++) {
                if (j != mSelecteWindowID) {
                    VideoPlaybackWindow windowOther = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);
                    if (windowOther != null && windowOther.getVideoStatus() == 13) {
                        windowOther.setChooseData(chooseData);
                        windowOther.seek(s_time);
                    }
                }
            }
            // Java's split drops trailing empty strings. Text with no "~" gives one part, so both
            // ends of the day record receive the whole string. Text made only of separators, such
            // as "~", gives zero parts and returns.
            String[] split = childAt.getDayRecordeList().split("~");
            if (split.length == 0) {
                return;
            } else if (split.length == 1) {
                playbackFragment.setDayRecord(split[0], split[0], mRecordTimeList, false, mSelecteWindowID);
            } else {
                playbackFragment.setDayRecord(split[0], split[1], mRecordTimeList, false, mSelecteWindowID);
            }
        }
    }

    /**
     * Here num is the side length, 1 to 4. Columns and rows are set to num, and the page count is
     * the adapter size divided by num*num using integer division: 10 items with num 3 give 1 page.
     * The channel total is summed over all devices, so every device must have a non-null channel
     * list here. With no channels at all, operatScreen trims or pads the adapter to exactly one
     * page. Otherwise the windows are switched and the adapter is trimmed back to the channel
     * count and padded with null cells.
     */
    public void setScreenNum(DraggableGridViewPager mGridViewPager, ArrayAdapter<DeviceInfo.Channels> mAdapter, List<DeviceInfo> deviceInfoList, int num, int selecteWindow) {
        mGridViewPager.setColCount(num);
        mGridViewPager.setRowCount(num);
        int childNum = mAdapter.getCount();
        int pageCount = childNum / (num * num);
        mGridViewPager.setPageCount(pageCount);
        int size = 0;
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
            size += channels.size();
        }
        if (size == 0) {
            if (num == 1) {
                //单分屏
                operatScreen(mAdapter, deviceInfoList, childNum, num);
            } else if (num == 2) {
                //四分屏
                operatScreen(mAdapter, deviceInfoList, childNum, num);
            } else if (num == 3) {
                //九分屏
                operatScreen(mAdapter, deviceInfoList, childNum, num);
            } else if (num == 4) {
                //十六分屏
                operatScreen(mAdapter, deviceInfoList, childNum, num);
            }
        } else {
            int fullScreenSize = num;
            playVideoSwitchScreen(mGridViewPager, mAdapter, fullScreenSize, selecteWindow, childNum);
            // Cells needed to finish the last page. Example: 5 channels with num 2 give 4 - 5 % 4
            // = 3 blanks, for 8 cells over 2 pages.
            int blankCellCount = (num * num) - size % (num * num);
            if (blankCellCount == 0) {
            } else {
                int i = size;
                // Any exception while trimming or padding is swallowed, so the layout request and
                // page number below still run.
                try {
                    // Keep removing the item at index "size" until only the channel items remain
                    while (i < childNum) {
                        if (mAdapter.getCount() == size) {
                            break;
                        }
                        mAdapter.remove(mAdapter.getItem(i));
                        // i stays at size, so the item
                        // just past the channel items is removed on each pass. The loop ends
                        // through the break.
                    }
                    // When the channel count is already a multiple of num*num, blankCellCount
                    // equals num*num and no null cells are added.
                    if (blankCellCount != num * num) {
                        for (int blankIndex = 0; blankIndex < blankCellCount; blankIndex++) {
                            mAdapter.add(null);
                        }
                    }
                } catch (Exception E) {

                }
            }

        }
        // Makes the grid re-measure with the new column and row counts and the new adapter
        // contents.
        mGridViewPager.requestLayout();
        // The page number shown is 1-based. Selected window 5 with num 2 gives 5 / 4 + 1 = 2.
        mPlaybackFragmentInterface.showPageNumber(selecteWindow / (num * num) + 1);
    }

    /**
     * Used only when there are no channels. Brings the adapter to exactly num*num entries,
     * trimming from the front when it holds more and padding with null when it holds fewer.
     * Example: 2 items with num 2 get 2 nulls added. An adapter that is already the right size is
     * left as it is.
     */
    private void operatScreen(ArrayAdapter<DeviceInfo.Channels> mAdapter, List<DeviceInfo> deviceInfoList, int childNum, int num) {
        if (childNum > num * num) {
            int frontIndex = 0;
            // Keep removing the first item until the adapter holds exactly one screen
            while ((childNum - (num * num)) > 0) {
                if (mAdapter.getCount() == (num * num)) {
                    break;
                }
                mAdapter.remove(mAdapter.getItem(frontIndex));
            }
        } else if (childNum < num * num) {
            for (int blankIndex = childNum; blankIndex < num * num; blankIndex++) {
                mAdapter.add(null);
            }
        }
    }

    /**
     * The current page is the selected index divided by the cells per page. Selected 5 with side 2
     * gives page 1, which covers children 4 to 7. On that page, children with status 15 or 11 are
     * opened ten minutes before now and other statuses have their surface reset. Off the page,
     * children with status 13 are stopped. The loop ends at the first missing child.
     */
    private void playVideoSwitchScreen(DraggableGridViewPager mGridViewPager, ArrayAdapter<DeviceInfo.Channels> mAdapter, int fullScreenSize, int selecteWindow, int childNum) {
        int currentPageAfter = selecteWindow / (fullScreenSize * fullScreenSize);
        // The page count is recomputed from the adapter as it is now. setScreenNum calls this
        // before its trimming and padding, so the count reflects the adapter size at that moment.
        int pageCount = mAdapter.getCount() / (fullScreenSize * fullScreenSize);
        mGridViewPager.setPageCount(pageCount);
        mGridViewPager.setCurrentItem(currentPageAfter);

        for (int j = 0; j < childNum; j++) {
            VideoPlaybackWindow childAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);
            if (childAt == null) {
                break;
            }
            if (j >= currentPageAfter * fullScreenSize * fullScreenSize && j < (currentPageAfter + 1) * fullScreenSize * fullScreenSize) {
                if ((childAt != null && childAt.getVideoStatus() == 15) || childAt.getVideoStatus() == 11) {
                    long currentTimmeMillis = System.currentTimeMillis();
                    // 10 * 60 * 1000 is 600,000 ms, so playback starts ten minutes before the
                    // current time.
                    currentTimmeMillis -= (10 * 60 * 1000);
                    Date date = new Date(currentTimmeMillis);
                    String timeBeforeTenMinute = simpleDateFormat.format(date);
                    childAt.setPlayTime(timeBeforeTenMinute);
                    childAt.openVideo();
                } else {
                    childAt.resetSurface();
                }
            } else {
                if (childAt != null && childAt.getVideoStatus() == 13) {
                    childAt.stopVideo();
                }
            }
        }
    }

    /**
     * Like the per-window actions below, it returns the window's own result, or -1 when the grid
     * has no child at that index.
     */
    public int openAudio(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null) return -1;
        return playWindow.openAudio();
    }

    public int closeAudio(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null) {
            return -1;
        }
        return playWindow.closeAudio();
    }

    public int pause(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null) {
            return -1;
        }
        return playWindow.pause();
    }

    public int resume(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null) {
            return -1;
        }
        return playWindow.resume();
    }

    public int stopRecord(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null) {
            return -1;
        }
        return playWindow.stopRecord();
    }

    public int starRecord(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null) {
            return -1;
        }
        return playWindow.startRecord();
    }

    public void showRecordIcon(DraggableGridViewPager mDraggableGridViewPager, boolean isRecord, int selecteWindow) {
        VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (mVideoPlayWindow != null) {
            mVideoPlayWindow.showRecordIcon(isRecord);
        }
    }

    /**
     * Sets the play time to the calendar's moment, formatted as a full timestamp, before applying
     * the quality. It returns the window's result, or -1 when there is no child.
     */
    public int setVideoQuality(DraggableGridViewPager mGridViewPager, int mSelecteWindowID, Calendar calendar, int qualityHd) {
        VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (mVideoPlayWindow == null) {
            return -1;
        }
        Date time = calendar.getTime();
        String chooseData = simpleDateFormat.format(time);
        mVideoPlayWindow.setPlayTime(chooseData);
        return mVideoPlayWindow.setVideoQuality(qualityHd);
    }

    public int capture(DraggableGridViewPager mGridViewPager, int mSelecteWindowID) {
        VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        return mVideoPlayWindow == null ? -1 : mVideoPlayWindow.capture();
    }

    /**
     * mScreenMode is a cell count here (1, 4, 9 or 16), unlike the side length that setScreenNum
     * takes. Any other value does nothing.
     */
    public void onPageSlected(int mScreenMode, int currentPage, int lastPager, DraggableGridViewPager mGridViewPager, ArrayAdapter<DeviceInfo.Channels> mAdapter) {
        switch (mScreenMode) {
            case 1:
                selectedPageVideo(currentPage, lastPager, 1, mGridViewPager, mAdapter);
                break;
            case 4:
                selectedPageVideo(currentPage, lastPager, 4, mGridViewPager, mAdapter);
                break;
            case 9:
                selectedPageVideo(currentPage, lastPager, 9, mGridViewPager, mAdapter);
                break;
            case 16:
                selectedPageVideo(currentPage, lastPager, 16, mGridViewPager, mAdapter);
                break;
        }
    }

    /**
     * Works in two passes. The first stops every off-page window with status 13, ending its
     * recording first if one is running, then hiding its surface. The second opens the on-page
     * windows with status 15 or 11 at ten minutes before now. Page range example: page 2 with 4
     * cells covers children 8 to 11. A missing child returns at once, which ends both passes.
     */
    private void selectedPageVideo(int currentPage, int lastPager, int screenMode, DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter) {
        int childNum = adapter.getCount();
        for (int i = 0; i < childNum; i++) {
            VideoPlaybackWindow videoWindow = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                return;
            }
            if (!(i >= currentPage * screenMode && i < (currentPage + 1) * screenMode)) {
                if (videoWindow != null && videoWindow.getVideoStatus() == 13) {
                    if (videoWindow.getIsRecord()) {
                        videoWindow.stopRecord();
                    }
                    videoWindow.hideSurfaceView();
                    videoWindow.stopVideo();
                }
            }
        }
        for (int i = 0; i < childNum; i++) {
            VideoPlaybackWindow videoWindow = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                return;
            }
            if (i >= currentPage * screenMode && i < (currentPage + 1) * screenMode) {
                if ((videoWindow != null && videoWindow.getVideoStatus() == 15) || videoWindow.getVideoStatus() == 11) {
                    long currentTimmeMillis = System.currentTimeMillis();
                    currentTimmeMillis -= (10 * 60 * 1000);
                    Date date = new Date(currentTimmeMillis);
                    String timeBeforeTenMinute = simpleDateFormat.format(date);
                    videoWindow.setPlayTime(timeBeforeTenMinute);
                    videoWindow.openVideo();
                }
            }
        }
    }

    /**
     * Only the child at selecteWindow gets focus, and every other child loses it. Missing children
     * are skipped rather than ending the loop.
     */
    public void focuseWindow(DraggableGridViewPager mDraggableGridViewPager, int lastSelecteWindow, int selecteWindow) {
        for (int i = 0; i < mDraggableGridViewPager.getChildCount(); i++) {
            VideoPlaybackWindow videoWindow = (VideoPlaybackWindow) mDraggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                continue;
            }
            if (i == selecteWindow) {
                videoWindow.focuseWindow(true);
            } else {
                videoWindow.focuseWindow(false);
            }
        }
    }

    /**
     * Converts the cell count to a side length and delegates to setScreenNum. For example, 4 gives
     * 2.
     */
    public void videoWindowDouble(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int screenMode, int lastScreenMode, int selecteWindow, List<DeviceInfo> deviceInfoList) {
        int mode = (int) Math.sqrt(screenMode);
        setScreenNum(draggableGridViewPager, adapter, deviceInfoList, mode, selecteWindow);
    }

    /**
     * mScreenMode is a cell count here. Only on-page windows with status 15 or 11 are reopened, at
     * ten minutes before now. Windows off the page, and windows with other statuses, are left
     * alone.
     */
    public void resetSurface(DraggableGridViewPager mDraggableGridViewPager, final ArrayAdapter<DeviceInfo.Channels> mAdapter, int mScreenMode, int mCurrentPager, int selecteWindow) {
        for (int i = 0; i < mDraggableGridViewPager.getChildCount(); i++) {
            VideoPlaybackWindow videoWindow = (VideoPlaybackWindow) mDraggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                break;
            }
            if (i >= mCurrentPager * mScreenMode && i < (mCurrentPager + 1) * mScreenMode) {
                if ((videoWindow != null && videoWindow.getVideoStatus() == 15) || videoWindow.getVideoStatus() == 11) {
                    long currentTimmeMillis = System.currentTimeMillis();
                    currentTimmeMillis -= (10 * 60 * 1000);
                    Date date = new Date(currentTimmeMillis);
                    String timeBeforeTenMinute = simpleDateFormat.format(date);
                    videoWindow.setPlayTime(timeBeforeTenMinute);
                    videoWindow.openVideo();
                }
            }
        }

    }

    /**
     * Rebuilds both indicator rows with one ImageView per page. The margins are given in pixels,
     * 10 for the normal row and 20 for the full-screen row. Dot 0 gets the focused image, and when
     * mCurrentPager equals 1 every dot does.
     */
    public void setPointNum(LinearLayout live_point, LinearLayout live_full_point, DraggableGridViewPager mDraggableGridViewPager, Context context, int mCurrentPager) {
        int pageCount = mDraggableGridViewPager.getPageCount();
        live_point.removeAllViews();
        live_full_point.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 0, 0);
            LinearLayout.LayoutParams fullLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fullLp.setMargins(20, 0, 0, 0);

            ImageView objImageView = new ImageView(context);
            ImageView fullObjImageView = new ImageView(context);
            objImageView.setLayoutParams(lp);
            fullObjImageView.setLayoutParams(fullLp);
            live_point.addView(objImageView);
            live_full_point.addView(fullObjImageView);
            if (i == 0 || mCurrentPager == 1) {
                objImageView.setBackgroundResource(R.mipmap.livepreview_focused);
                fullObjImageView.setBackgroundResource(R.mipmap.livepreview_focused);
            } else {
                objImageView.setBackgroundResource(R.mipmap.livepreview_unfocused);
                fullObjImageView.setBackgroundResource(R.mipmap.livepreview_unfocused);
            }
        }
    }

    /**
     * For each child with status 13, the fragment is told to refresh that index's record state
     * before the video is stopped. Children with other statuses are skipped.
     */
    public void closeAllVedio(DraggableGridViewPager mDraggableGridViewPager) {
        for (int i = 0; i < mDraggableGridViewPager.getChildCount(); i++) {
            VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mDraggableGridViewPager.getChildAt(i);
            if (playWindow == null || playWindow.getVideoStatus() != 13) {
                continue;
            }
            mPlaybackFragmentInterface.refreshRecordstatu(i);
            playWindow.stopVideo();
        }
    }

    /**
     * Seeks to a picked moment. The segments are rebuilt in a fresh local list from the second "~"
     * part of the selected window's record text. The method finds the first segment containing the
     * moment and seeks the selected window there, plus the synchronized windows with status 13. It
     * then dismisses the picker and refreshes the day record.
     */
    public void selectedTimePlay(PlaybackFragment playbackFragment, DraggableGridViewPager mGridViewPager, int mSelecteWindowID, Date date, List<RecordTimeSegment> mRecordTimeList, TimePickerView pvTime, ScalePanel playback_ScalePanel, boolean isSynchronize) {
        int nStart = 0;
        int nEnd = 0;

        if (isSynchronize) {
            nStart = 0;
            nEnd = mGridViewPager.getChildCount();
        } else {
            nStart = mSelecteWindowID;
            nEnd = mSelecteWindowID + 1;
        }

        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow == null) {
            return;
        }
        List<RecordTimeSegment> recordTimeList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String seekTime = simpleDateFormat.format(calendar.getTime());
        // Unlike saveCalendar, the choose-date here is the full timestamp, the same string as
        // seekTime.
        String chooseData = simpleDateFormat.format(calendar.getTime());
        playbackWindow.setChooseData(chooseData);
        String[] split = playbackWindow.getDayRecordeList().split("~");
        if (split.length < 2) {
            return;
        }
        // The second "~" part is the chosen day's list; without it that day has no records.
        RecordData recordData = gson.fromJson(split[1], RecordData.class);
        // The list is empty, so the pruning and duplicate loops do nothing, and type 1 then
        // appends every entry in order. recordData must be non-null with non-empty data.
        setTimeStruct(recordTimeList, recordData.getData(), 1);
        boolean isSeekOk = false;
        RecordTimeSegment recordTimeSegment;
        for (int i = 0; i < recordTimeList.size(); i++) {
            recordTimeSegment = recordTimeList.get(i);
            TimeStruct recordBeginTime = recordTimeSegment.getRecordBeginTime();
            TimeStruct recordEndTime = recordTimeSegment.getRecordEndTime();
            Date recordBeginTimeCalendar = playback_ScalePanel.timeStructToDate(recordBeginTime);
            Date recordEndTimeCalendar = playback_ScalePanel.timeStructToDate(recordEndTime);
            // Both bounds are inclusive. A moment equal to a segment's begin or end still matches.
            if (calendar.getTime().getTime() < recordBeginTimeCalendar.getTime()) {
                continue;
            }
            if (calendar.getTime().getTime() > recordEndTimeCalendar.getTime()) {
                continue;
            }
            isSeekOk = true;
            // Exceptions from the seeks or the dismiss are swallowed. isSeekOk is already true by
            // then, so the day record is refreshed anyway.
            try {
                playbackWindow.seek(seekTime);
                for (int j = nStart; j < nEnd; j++) {
                    if (j != mSelecteWindowID) {
                        VideoPlaybackWindow windowOther = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);
                        if (windowOther != null && windowOther.getVideoStatus() == 13) {
                            windowOther.setChooseData(chooseData);
                            windowOther.seek(seekTime);
                        }
                    }
                }
                pvTime.dismiss();
            } catch (Exception e) {

            }
            // Stops at the first matching segment, even if the seek threw.
            break;
        }
        // When no segment contains the moment, nothing is seeked, the picker stays open and
        // setDayRecord is not called.
        if (isSeekOk) {
            if (split.length == 1) {
                playbackFragment.setDayRecord(split[0], split[0], mRecordTimeList, false, mSelecteWindowID);
            } else {
                playbackFragment.setDayRecord(split[0], split[1], mRecordTimeList, false, mSelecteWindowID);
            }
        }
    }
}
