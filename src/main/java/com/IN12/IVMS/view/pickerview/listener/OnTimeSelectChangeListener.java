/*
 * A callback that receives the newly selected Date whenever the selection changes.
 */
package com.IN12.IVMS.view.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
