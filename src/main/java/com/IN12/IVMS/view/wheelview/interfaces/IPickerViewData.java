/*
 * Lets a data object supply the text that a picker displays for it.
 */
package com.IN12.IVMS.view.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
