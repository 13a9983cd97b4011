package com.IN12.IVMS.bean.SunViewT5;

/**
 * Data.GroupList entry; no member is read by the app
 */
public class GroupList {
}
