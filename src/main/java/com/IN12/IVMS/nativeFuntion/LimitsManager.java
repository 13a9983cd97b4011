/*
 * Limit-related calls declared native with no Java logic or fields; arguments and results pass
 * straight through JNI.
 */
package com.IN12.IVMS.nativeFuntion;

public class LimitsManager {
	public native void setUserType(int nUserType);
	public native void setAccType(int nAccType);
	public native int    getUserHasDefaultLimit(int nUserType);
	public native int writeLimits(String p_strOBDType, String p_strParams);
	public native String readLimits(String p_strOBDType);
	public native int getDeviceHasLimit(String NodeId,int channelId, int nLimitNum);
}
