/*
 * Builds its whole view tree in code: a FrameLayout root holds a white, bottom-aligned panel with
 * the title bar above a row of six equally wide wheels. Wheel indices map to time fields as
 * offsets: the year counts from START_YEAR, the month matches Calendar's zero-based month, the day
 * counts from 1, and hour, minute and second count from 0. setDate and getTime convert between the
 * two. Every wheel shares one listener, which resizes the day wheel to the chosen month and then
 * reports the time to the change listener. show either opens a Dialog or adds the root to the
 * Activity's content view, and dismiss undoes whichever of the two was used.
 */
package com.IN12.IVMS.view.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.view.pickerview.adapter.NumericWheelAdapter;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectChangeListener;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectListener;
import com.IN12.IVMS.view.pickerview.utils.PickerViewAnimateUtil;
import com.IN12.IVMS.view.wheelview.listener.OnItemSelectedListener;
import com.IN12.IVMS.view.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker: a title bar (cancel, title, confirm) over six wheels (year, month, day,
 * hour, minute, second). Confirm hands the wheels' time to OnTimeSelectListener and leaves the
 * picker open; the caller dismisses it.
 */
public class TimePickerView implements View.OnClickListener {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context mContext;
    private final OnTimeSelectListener mTimeSelectListener;
    private final OnTimeSelectChangeListener mTimeSelectChangeListener;
    private final FrameLayout mRootView;
    private final LinearLayout mContainer;
    /**
     * Indexed 0 to 5 as year, month, day, hour, minute and second; the type array from the builder
     * uses the same order.
     */
    private final WheelView[] mWheels = new WheelView[6];
    private final TextView mCancel;
    private Dialog mDialog;
    private View mClickView;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener timeSelectChangeListener, boolean[] type, boolean isDialog,
                          String titleText, int cancelColor, int submitColor) {
        mContext = context;
        mTimeSelectListener = timeSelectListener;
        mTimeSelectChangeListener = timeSelectChangeListener;
        // 12 dp of padding, turned into pixels, for the title bar's texts.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        mCancel = textView(context.getString(R.string.TK_Cancel), cancelColor, pad);
        TextView submit = textView(context.getString(R.string.TK_OK), submitColor, pad);
        TextView title = textView(titleText, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        mCancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        titleBar.addView(mCancel);
        // Zero width with weight 1 lets the title take the space left between cancel and confirm.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        OnItemSelectedListener changeListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day wheel is resized first, so the time reported uses the clamped day. Any
                // wheel settling runs this, even the hour wheel.
                updateDays();
                if (mTimeSelectChangeListener != null) {
                    mTimeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            }
        };
        // Months 1..12 have indices 0..11, which match Calendar.MONTH, so neither setDate nor
        // getTime shifts them.
        int[][] ranges = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = new WheelView(context);
            mWheels[i].setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            mWheels[i].setOnItemSelectedListener(changeListener);
            // A hidden wheel still keeps a value, and getTime uses it. Hidden wheels are GONE, so
            // the others share their width.
            mWheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        mContainer.addView(titleBar);
        mContainer.addView(wheels);
        mRootView = new FrameLayout(context);
        mRootView.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRootView);
            // The dialog's own background is made transparent, so only the white panel shows.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Starts on the current time. The wheels' setCurrentItem does not fire the listener, so no
        // change is reported here.
        setDate(Calendar.getInstance());
    }

    private TextView textView(String text, int color, int pad) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * The day wheel follows the length of the chosen month.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // clear() keeps the fields of the current time out of the month. Day 1 is always valid, so
        // getActualMaximum gives the month's length, such as 29 for February of a leap year.
        month.clear();
        month.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mWheels[2].getAdapter().getItemsCount() != days) {
            // A new adapter makes the wheel clamp its selection, so day 31 becomes 30 after
            // switching to a 30-day month. When the length is unchanged, the adapter is kept.
            mWheels[2].setAdapter(new NumericWheelAdapter(1, days));
        }
    }

    public void setDate(Calendar date) {
        mWheels[0].setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        mWheels[1].setCurrentItem(date.get(Calendar.MONTH));
        // The day wheel must get the month's length before the day is set; otherwise a day beyond
        // the previous month's length would be clamped.
        updateDays();
        mWheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        mWheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        mWheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        mWheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds, so equal wheel positions give equal Dates; the default
        // time zone applies.
        calendar.clear();
        calendar.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(),
                mWheels[2].getCurrentItem() + 1, mWheels[3].getCurrentItem(), mWheels[4].getCurrentItem(),
                mWheels[5].getCurrentItem());
        return calendar.getTime();
    }

    /**
     * Shows the picker; v is handed back to OnTimeSelectListener on confirm.
     */
    public void show(View v) {
        mClickView = v;
        // Without a dialog, mContext must be an Activity. The parent check keeps a second show
        // from adding the root twice.
        if (mDialog != null) {
            mDialog.show();
            // The window is widened after show, so the panel spans the screen width.
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (mRootView.getParent() == null) {
            ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).addView(mRootView);
        }
        // The animation is chosen from the panel's gravity, which is BOTTOM here; a result of -1
        // starts none.
        int anim = PickerViewAnimateUtil.getAnimationResource(((FrameLayout.LayoutParams) mContainer.getLayoutParams()).gravity, true);
        if (anim != -1) {
            mContainer.startAnimation(AnimationUtils.loadAnimation(mContext, anim));
        }
    }

    public void dismiss() {
        // Without a dialog, the root is removed from whatever parent holds it, so a later show can
        // add it again.
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    @Override
    public void onClick(View v) {
        // Only cancel and confirm register this listener, so every view other than cancel is
        // confirm.
        if (v == mCancel) {
            dismiss();
        } else {
            mTimeSelectListener.onTimeSelect(getTime(), mClickView);
        }
    }
}
