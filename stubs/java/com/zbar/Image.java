// Stands in for ZBar's com.zbar.Image: one camera frame; the stand-in keeps "Y800" (8-bit grey) data.
package com.zbar;

public class Image {
    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
