/*
 * Maps a gravity value and a direction flag to an animation resource id.
 */
package com.IN12.IVMS.view.pickerview.utils;

import android.view.Gravity;

import com.IN12.IVMS.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Only Gravity.BOTTOM is mapped, to the slide-in resource when isInAnimation is true and to
     * the slide-out resource otherwise; every other gravity returns -1, which callers must check
     * before using the id.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int i;
        switch (gravity) {
            case Gravity.BOTTOM:
                i = isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;
            default:
                i = INVALID;
                break;
        }
        return i;
    }
}
