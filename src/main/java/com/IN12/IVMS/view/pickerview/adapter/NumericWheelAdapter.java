/*
 * Serves the consecutive integers from minValue to maxValue, inclusive, as wheel items, mapping
 * each index to minValue plus that index. getItemsCount, getItem and indexOf all derive their
 * results from the two bounds set in the constructor.
 */
package com.IN12.IVMS.view.pickerview.adapter;

import com.IN12.IVMS.view.wheelview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * For an index outside 0 to count minus 1 the method returns 0 instead of throwing, so with
     * bounds 5 to 9, index 2 gives 7 and index 5 gives 0.
     */
    @Override
    public Object getItem(int index) {
        Integer integer;
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            integer = value;
        } else {
            integer = 0;
        }
        return integer;
    }

    /**
     * The bounds are inclusive, so 5 to 9 gives 5 items; if maxValue is below minValue the count
     * is zero or negative and every getItem returns 0.
     */
    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        int i = -1;
        // A null or non-Integer argument throws inside the cast, and the empty catch leaves i at
        // -1.
        try {
            i = ((Integer) o).intValue() - minValue;
        } catch (Exception e) {}
        return i;
    }
}
