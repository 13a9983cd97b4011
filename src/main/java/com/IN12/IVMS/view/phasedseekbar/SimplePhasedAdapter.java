/*
 * Loads every resource id once, at construction, into a fixed array whose order gives the
 * positions. Each id must name a selector drawable, or the cast throws ClassCastException.
 */
package com.IN12.IVMS.view.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;

/**
 * One selector drawable per position, loaded from the given resource ids.
 */
public class SimplePhasedAdapter implements PhasedAdapter {
    private StateListDrawable[] mItems;

    public SimplePhasedAdapter(Resources resources, int[] items) {
        mItems = new StateListDrawable[items.length];
        for (int i = 0; i < items.length; i++) {
            mItems[i] = (StateListDrawable) resources.getDrawable(items[i]);
        }
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public StateListDrawable getItem(int position) {
        // A position outside 0..length-1 throws ArrayIndexOutOfBoundsException.
        return mItems[position];
    }
}
