/*
 * A callback that receives the chosen Date along with a view.
 */
package com.IN12.IVMS.view.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
