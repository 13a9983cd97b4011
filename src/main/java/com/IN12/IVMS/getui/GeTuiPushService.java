package com.IN12.IVMS.getui;

import com.igexin.sdk.PushService;

/**
 * 继承个推 SDK 的 PushService 实现推送后台服务
 */
public class GeTuiPushService extends PushService {
}
