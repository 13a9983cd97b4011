/*
 * A callback that receives a view so the caller can set up a custom layout.
 */
package com.IN12.IVMS.view.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
