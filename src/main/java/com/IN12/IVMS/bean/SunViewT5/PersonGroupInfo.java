package com.IN12.IVMS.bean.SunViewT5;

/**
 * PersonGroupInfoList.IDList entry; no member is read by the app
 */
public class PersonGroupInfo {
}
