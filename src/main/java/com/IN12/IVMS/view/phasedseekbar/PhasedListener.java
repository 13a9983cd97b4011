package com.IN12.IVMS.view.phasedseekbar;

/**
 * A callback that reports which position has been selected, as a single integer.
 */
public interface PhasedListener {
    void onPositionSelected(int position);
}
