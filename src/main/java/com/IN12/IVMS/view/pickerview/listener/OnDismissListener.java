/*
 * A callback for dismissal that is handed an untyped object.
 */
package com.IN12.IVMS.view.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object object);
}
