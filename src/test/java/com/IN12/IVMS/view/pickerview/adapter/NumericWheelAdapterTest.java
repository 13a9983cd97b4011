/*
 * Checks NumericWheelAdapter(0, 23) as an hour wheel: 24 items, index 23 gives 23, index 24 gives
 * 0, and indexOf finds the Integer 18 but not the String "18".
 */
package com.IN12.IVMS.view.pickerview.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time picker's hour wheel: 0..23 by index, both ends counted. */
public class NumericWheelAdapterTest {

    @Test
    public void hourWheelMapsIndexesToHoursAndBack() {
        NumericWheelAdapter hours = new NumericWheelAdapter(0, 23);
        assertEquals(24, hours.getItemsCount());
        assertEquals(23, hours.getItem(23));
        assertEquals(0, hours.getItem(24));
        assertEquals(18, hours.indexOf(18));
        assertEquals(-1, hours.indexOf("18"));
    }
}
