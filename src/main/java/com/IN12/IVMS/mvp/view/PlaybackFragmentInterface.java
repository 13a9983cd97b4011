package com.IN12.IVMS.mvp.view;

/**
 * Shares the Screen and refreshRecordstatu signatures with LiveFragmentInterface.
 */
public interface PlaybackFragmentInterface {
    void Screen(int screenType);
    void refreshRecordstatu(int currentIndex);
}
