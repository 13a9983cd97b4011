/*
 * Declares a count plus one state-list drawable per position, so a caller can fetch each item by
 * index.
 */
package com.IN12.IVMS.view.phasedseekbar;

import android.graphics.drawable.StateListDrawable;

public interface PhasedAdapter {
    int getCount();

    StateListDrawable getItem(int position);
}
