package com.IN12.IVMS.view.pickerview.listener;

import android.view.View;

/**
 * A callback that receives the three chosen option indices together with a view.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View view);
}
