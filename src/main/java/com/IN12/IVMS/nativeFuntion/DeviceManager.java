/*
 * Device calls bridged to a JNI library. Several public methods (add, modify, deleteDevice,
 * searchDevice and others) just forward their arguments to a private native of a similar name and
 * return its result unchanged, with no checks or conversion; the remaining public methods are
 * natives called directly. The class holds no Java fields, so instances carry no state of their
 * own.
 */
package com.IN12.IVMS.nativeFuntion;

public class DeviceManager {
    /**
     * Only way to reach the private setAPNSClientID; both arguments pass through unchanged.
     */
    public void setGeTuiClientID(int p_nPhoneType, String p_strClientID) {
        setAPNSClientID(p_nPhoneType, p_strClientID);
    }

    /**
     * Public route to the private getDeviceOtherInfoByID; the returned string is not parsed or
     * checked here.
     */
    public String getDeviceInfoByID(String p_strID, int p_channelId) {
        return getDeviceOtherInfoByID(p_strID, p_channelId);
    }

    /**
     * Each native binds to a JNI symbol built from package, class and method name, so renaming a
     * native here, or this class or its package, needs the same change in the native library.
     */
    private native void setAPNSClientID(int p_nPhoneType, String p_strClientID);

    public native void stopDeviceStatusThread();

    /**
     * Capitalised private natives such as this one are reachable from outside only through their
     * lower-case public wrappers.
     */
    private native String RegisterDeviceManagerInfo(String strFilePath, String p_strDefaultImgPath, String alarmManagerFilePath);

    public String registerDeviceManagerInfo(String strFilePath, String p_strDefaultImgPath, String alarmManagerFilePath) {
        return RegisterDeviceManagerInfo(strFilePath, p_strDefaultImgPath, alarmManagerFilePath);
    }

    private native int JudgeAddDeviceIsOnline(String p_strParams);

    public int judgeAddDeviceIsOnline(String p_strParams) {
        return JudgeAddDeviceIsOnline(p_strParams);
    }

    private native String Add(String strParams);

    public String add(String strParams) {
        return Add(strParams);
    }

    private native String SearchDevice();

    public String searchDevice() {
        return SearchDevice();
    }

    private native String getDeviceOtherInfoByID(String strID, int p_nChannel);

    private native int Modify(String strParams);

    public int modify(String strParams) {
        return Modify(strParams);
    }

    /**
     * Callers outside go through deleteDevice, which hands back exactly the int this native
     * returns.
     */
    private native int DeleteDevice(String strId);

    public int deleteDevice(String strID) {
        return DeleteDevice(strID);
    }

    public native void registerDeleteDeviceInfo(String nodeID);

    public native void closeAllDevice();

    public native int setDeviceAPPPush(String strNodeID, int nIsAppPush);

    public native String readAppInfo(String p_nPhoneType);

    public native void writeAppInfo(String p_nPhoneType, String strInfo);

    public native int getLocalDeviceNumber(String strID);

    public native int saveAppPlatformFile(String strProjectName, String strInfo, String strTypeName);

    public native int writeLocalDeviceGroupToAppPlatformFile(String strProjectName, String strInfo, String strID, String strTypeName);

    public native String getBase64LocalDeviceGroup(String strUsrID, String strType);

    public native String getBase64PassWd(String strPasswd);

    public native int setAlarmInfoShow(int m_nShowAll, String NodeId, int channelID);

    public native int getIsFaceDevice(String strID);

    public native int getWebSocketPort(String strID, int isStream, int channelId);

    public native int getHttpPort(String strID, int channelId);

    public native int modifyDevicePassword(String strNodeId, String strPasswd);

    public native String getWIFIList(String strID);

    public native int rebootDevice(String strnodeId,int channelId);

    public native int resetDevice(String strnodeId,int channelId);

    public native int setWIFIParam(String strId, String strJson);

    public native int getUpgradeP2PPort(String strID);

    public native void deleteUpgradeP2PPort(String strID,int URL);

    public native void setUpgradeFlag(String strID, boolean flag);

    public native void setUpgradeFilePath(String strPath);

    public native String getUpgradeFileList();

    public native String getAlarmDeviceInfo(String strID, int channelld);


    /**
     * 把xml转成Json格式
     * @param xml
     * @param json
     */
    public native void setXmltoJson(String xml, String json);


}
