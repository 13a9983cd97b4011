/*
 * Builds its content once, the first time it is attached, and after that only reacts to taps.
 * build turns the record-date bean into a set of zero-padded day keys, works out the first month
 * to show, and calls addMonth for each month up to the current one. addMonth lays out a title, a
 * weekday header and rows of seven cells, styles each past or present day through mark, and
 * remembers the preselected cell. onClick moves the selection by re-marking the old and new cells,
 * then passes the tapped cell's Date tag to the listener.
 */
package com.IN12.IVMS.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.calendar.constant.MNConst;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.fragment.PlaybackFragment;
import com.IN12.IVMS.utils.CommUtils;
import com.google.gson.Gson;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Playback day calendar: the months from 30 days ago (or the play date, if earlier) to this month,
 * one under another. Days with recordings (PlaybackFragment.recordDateList) are ringed, the play
 * date (CommUtils.getMyPlayBackTime) starts selected, future days can't be picked, and a tapped
 * day is reported through OnCalendarRangeChooseListener.
 */
public class MNCalendarVertical extends ScrollView implements View.OnClickListener {
    /**
     * Month and day may have one or two digits, so unpadded forms also match; groups 1 to 3 are
     * year, month and day.
     */
    private static final Pattern DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    private final LinearLayout mMonths;
    /**
     * Recording days in the padded shape that build writes; mark looks up each cell's formatted
     * date here, so the two forms must agree.
     */
    private final Set<String> mRecordDays = new HashSet<>();
    /**
     * Screen density, used to turn dp sizes (40 row height, 8 padding, 20 corner, 2 stroke) into
     * pixels.
     */
    private final float mDensity;
    private OnCalendarRangeChooseListener mRangeChooseListener;
    /**
     * The cell currently drawn as selected; null until one is preselected or tapped.
     */
    private TextView mSelectedView;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // A single vertical child holds every month block, because a ScrollView accepts only one
        // direct child.
        mMonths = new LinearLayout(context);
        mMonths.setOrientation(LinearLayout.VERTICAL);
        addView(mMonths);
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        mRangeChooseListener = listener;
    }

    // Built on attach: the fragment stores the play date only after inflating this view.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Prevents a second build when the view is detached and attached again, which would
        // duplicate every month.
        if (mMonths.getChildCount() == 0) {
            build();
        }
    }

    private void build() {
        // The bean's days are read from its JSON form, whatever fields hold them.
        if (PlaybackFragment.recordDateList != null) {
            // Serializing and then scanning works for any field layout; each match is re-padded,
            // so month 7 and day 3 become -07-03.
            Matcher m = DAY.matcher(new Gson().toJson(PlaybackFragment.recordDateList));
            while (m.find()) {
                mRecordDays.add(String.format(Locale.US, "%s-%02d-%02d", m.group(1),
                        Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            }
        }
        Calendar today = Calendar.getInstance();
        // Falls back to today when the play time is missing or unparsable, because the exception
        // is swallowed.
        Calendar selected = Calendar.getInstance();
        try {
            selected.setTime(MNConst.sdf_yyy_MM_dd.parse(CommUtils.getInstant().getMyPlayBackTime()));
        } catch (Exception e) {
        }
        Calendar month = Calendar.getInstance();
        // Starts 30 days back, or at the play date if that is earlier, so an older play date still
        // gets its month shown.
        month.add(Calendar.DATE, -30);
        if (selected.before(month)) {
            month.setTime(selected.getTime());
        }
        // Snaps to the first of that month at midnight; addMonth relies on this to find the
        // weekday of day 1.
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        String todayKey = MNConst.sdf_yyy_MM_dd.format(today.getTime());
        String selectedKey = MNConst.sdf_yyy_MM_dd.format(selected.getTime());
        View selectedMonth = null;
        // Months are compared as year*12+month so the loop crosses year ends: month 11 of year Y
        // is 12Y+11, below month 0 of Y+1 at 12Y+12.
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)
                <= today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH)) {
            View block = addMonth(month, todayKey, selectedKey);
            if (selectedKey.startsWith(MNConst.sdf_yyyy_MM.format(month.getTime()))) {
                selectedMonth = block;
            }
            month.add(Calendar.MONTH, 1);
        }
        final View scrollTarget = selectedMonth;
        if (scrollTarget != null) {
            // The scroll is posted because child tops are only known after layout.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, scrollTarget.getTop());
                }
            });
        }
    }

    private View addMonth(Calendar month, String todayKey, String selectedKey) {
        LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(LinearLayout.VERTICAL);
        TextView title = cell(MNConst.sdf_yyyy_MM.format(month.getTime()));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        block.addView(title);
        LinearLayout row = new LinearLayout(getContext());
        // Short weekday names are indexed by the Calendar constants 1 to 7, so index 0 is never
        // used.
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            row.addView(cell(weekdays[i]), new LinearLayout.LayoutParams(0, (int) (40 * mDensity), 1));
        }
        block.addView(row);
        Calendar day = (Calendar) month.clone();
        // Number of blank cells before day 1: 0 when the month starts on Sunday, 6 when it starts
        // on Saturday.
        int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int cells = lead + day.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks; with lead 3 and 31 days, cells is 34 and (34+6)/7*7 gives 35
        // slots.
        for (int i = 0; i < (cells + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                block.addView(row);
            }
            boolean isDay = i >= lead && i < cells;
            TextView cell = cell(isDay ? String.valueOf(i - lead + 1) : "");
            row.addView(cell, new LinearLayout.LayoutParams(0, (int) (40 * mDensity), 1));
            if (isDay) {
                day.set(Calendar.DATE, i - lead + 1);
                String key = MNConst.sdf_yyy_MM_dd.format(day.getTime());
                // The tag carries the Date used by mark and onClick; getTime returns a new Date on
                // each call, so each cell has its own.
                cell.setTag(day.getTime());
                // String order matches date order only if the key format is fixed-width with the
                // year first; later days are greyed and never get a click handler.
                if (key.compareTo(todayKey) > 0) {
                    cell.setTextColor(Color.LTGRAY);
                } else {
                    cell.setOnClickListener(this);
                    mark(cell, key.equals(selectedKey));
                    if (key.equals(selectedKey)) {
                        mSelectedView = cell;
                    }
                }
            }
        }
        mMonths.addView(block);
        return block;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(0, (int) (8 * mDensity), 0, (int) (8 * mDensity));
        return view;
    }

    // Selected: filled in the timeline colour; with recordings: ringed in the event colour.
    private void mark(TextView cell, boolean selected) {
        // Formats the cell's Date tag to look it up in mRecordDays; blank cells have no tag, so
        // only day cells may be passed here.
        boolean record = mRecordDays.contains(MNConst.sdf_yyy_MM_dd.format((Date) cell.getTag()));
        int eventColor = ContextCompat.getColor(getContext(), R.color.mn_calendar_color_event_bg);
        GradientDrawable background = null;
        // A cell that is neither selected nor recorded gets a null background, which clears any
        // earlier fill or ring.
        if (selected || record) {
            background = new GradientDrawable();
            background.setCornerRadius(20 * mDensity);
            if (selected) {
                background.setColor(ContextCompat.getColor(getContext(), R.color.playback_timeline_color));
            } else {
                background.setStroke((int) (2 * mDensity), eventColor);
            }
        }
        cell.setBackground(background);
        cell.setTextColor(selected ? Color.WHITE : record ? eventColor : Color.DKGRAY);
    }

    @Override
    public void onClick(View v) {
        // The previous cell is un-marked first; re-marking restores its ring if that day has
        // recordings.
        if (mSelectedView != null) {
            mark(mSelectedView, false);
        }
        mSelectedView = (TextView) v;
        mark(mSelectedView, true);
        if (mRangeChooseListener != null) {
            // The listener receives the tapped day at midnight, taken from its tag; no time of day
            // is carried.
            mRangeChooseListener.onRangeDate((Date) v.getTag());
        }
    }
}
