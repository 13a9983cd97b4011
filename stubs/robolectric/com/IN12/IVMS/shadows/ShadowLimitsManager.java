// Stands in for the device SDK's native library behind nativeFuntion.LimitsManager: the platform limits
// file, {"default":[limit,...],"devices":[{"ID":id,"ChannelID":ch (absent = every channel),"limits":[limit,...]}]}.
// A local user (type 1) and an account of type 1 have every limit.
package com.IN12.IVMS.shadows;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.IN12.IVMS.nativeFuntion.LimitsManager")
public class ShadowLimitsManager {

    @Implementation
    protected void setUserType(int nUserType) {
        DeviceSdk.userType = nUserType;
    }

    @Implementation
    protected void setAccType(int nAccType) {
        DeviceSdk.accType = nAccType;
    }

    @Implementation
    protected int getUserHasDefaultLimit(int nUserType) {
        synchronized (DeviceSdk.class) {
            return DeviceSdk.userType != 3 || DeviceSdk.accType == 1
                    || DeviceSdk.contains(DeviceSdk.limits.optJSONArray("default"), nUserType) ? 0 : -1;
        }
    }

    @Implementation
    protected int writeLimits(String p_strOBDType, String p_strParams) {
        return DeviceSdk.write(p_strOBDType, p_strParams) ? 0 : -1;
    }

    @Implementation
    protected String readLimits(String p_strOBDType) {
        String text = DeviceSdk.read(p_strOBDType);
        JSONObject o = DeviceSdk.object(text);
        synchronized (DeviceSdk.class) {
            DeviceSdk.limits = o == null ? new JSONObject() : o;
        }
        return text;
    }

    @Implementation
    protected int getDeviceHasLimit(String NodeId, int channelId, int nLimitNum) {
        return DeviceSdk.hasLimit(NodeId, channelId, nLimitNum) ? 0 : -1;
    }
}
