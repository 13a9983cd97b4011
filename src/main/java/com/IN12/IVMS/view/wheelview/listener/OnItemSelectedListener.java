/*
 * A callback that receives the index of the wheel item that was selected.
 */
package com.IN12.IVMS.view.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
