/*
 * A callback that receives the touch coordinates, the resolved position and the raw motion event.
 */
package com.IN12.IVMS.view.phasedseekbar;

import android.view.MotionEvent;

public interface PhasedInteractionListener {
    void onInteracted(int x, int y, int position, MotionEvent event);
}
