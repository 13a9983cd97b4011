/*
 * Holds the app's custom permission name as a constant nested under a permission class.
 */
package com.IN12.IVMS;

public final class Manifest {
    public static final class permission {
        public static final String IVMS="getui.permission.GetuiService.com.IN12.IVMS";
    }
}
