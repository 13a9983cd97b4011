/*
 * Declares no methods; TAG is implicitly public, static and final.
 */
package com.IN12.IVMS.mvp.view;

public interface VideoPlayWindowInterfase {
    String TAG = "VideoPlayWindowInterfase";
}
