/*
 * Generic item source for a wheel, providing items by index, the count, and reverse lookup.
 */
package com.IN12.IVMS.view.wheelview.adapter;

public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();

    int indexOf(T item);
}
