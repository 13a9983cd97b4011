package com.IN12.IVMS.view.pickerview.listener;

/**
 * A callback that receives the three option indices whenever the selection changes.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
