package com.IN12.IVMS.view.pickerview.listener;

/**
 * A callback that takes no arguments and fires when the time selection changes.
 */
public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
