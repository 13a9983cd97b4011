package com.IN12.IVMS.mvp.view;

/**
 * Shares the showPageNumber and refreshRecordstatu signatures with LiveFragmentInterface.
 */
public interface PlaybackFragmentInterface {
    void showPageNumber(int pageNumber);
    void refreshRecordstatu(int currentIndex);
}
