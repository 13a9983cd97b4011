package com.IN12.IVMS.bean.initAppInfo;

/**
 * AppInfo.inviewUser; no member is read by the app
 */
public class InviewUser {
}
