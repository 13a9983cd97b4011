/*
 * Live-view screen callbacks: play or stop a window, refresh record status, show a page number.
 */
package com.IN12.IVMS.mvp.view;

import com.IN12.IVMS.view.VideoPlayWindow;

public interface LiveFragmentInterface {
    void play(final VideoPlayWindow playWindow);
    void stop(VideoPlayWindow playWindow);
    void refreshRecordstatu(int currentIndex);
    void showPageNumber(int pageNumber);
}
