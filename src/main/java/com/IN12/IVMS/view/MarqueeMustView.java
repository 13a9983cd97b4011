/*
 * A single-line TextView that scrolls its text as a marquee endlessly, even when it does not have
 * focus.
 */
package com.IN12.IVMS.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终滚动的文字（跑马灯）
 */
public class MarqueeMustView extends TextView {

    public MarqueeMustView(Context context) {
        this(context, null);
    }

    public MarqueeMustView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeMustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A marquee needs a single line, and it scrolls only when the text is wider than the view.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    // 一直认为有焦点，跑马灯就一直滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
