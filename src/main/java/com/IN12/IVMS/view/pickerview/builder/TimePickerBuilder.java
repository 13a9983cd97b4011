/*
 * Holds the settings of one time picker through chainable setters, each returning this, and
 * build() passes all of them to the TimePickerView constructor. The select listener is required at
 * construction, while the change listener may stay null.
 */
package com.IN12.IVMS.view.pickerview.builder;

import android.content.Context;

import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectChangeListener;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectListener;
import com.IN12.IVMS.view.pickerview.view.TimePickerView;

/**
 * Collects the picker's settings; build() makes the TimePickerView.
 */
public class TimePickerBuilder {
    private Context mContext;
    private OnTimeSelectListener mTimeSelectListener;
    private OnTimeSelectChangeListener mTimeSelectChangeListener;
    // Shown wheels: year, month, day, hour, minute, second.
    private boolean[] mType = {true, true, true, true, true, true};
    private boolean mIsDialog;
    private String mTitleText = "";
    /**
     * Cancel and confirm share the same opaque default color, given as ARGB.
     */
    private int mCancelColor = 0xFF057DFF;
    private int mSubmitColor = 0xFF057DFF;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mTimeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mTimeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        // The array is kept, not copied. TimePickerView reads its first six entries, so it needs
        // at least six.
        mType = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        mIsDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        mCancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        mSubmitColor = submitColor;
        return this;
    }

    public TimePickerView build() {
        // Each build() makes a new picker with its own views, so settings changed afterwards reach
        // only later builds.
        return new TimePickerView(mContext, mTimeSelectListener, mTimeSelectChangeListener, mType, mIsDialog,
                mTitleText, mCancelColor, mSubmitColor);
    }
}
