package com.IN12.IVMS.mvp.view;

/**
 * Shares the Screen and refreshRecordstatu signatures with LiveFragmentInterface.
 */
public interface PlaybackFragmentInterface {
    void Screen(int pageNumber);
    void refreshRecordstatu(int currentIndex);
}
