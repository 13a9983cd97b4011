/*
 * Eager singleton whose group operations all run in native code: registering a group file path,
 * listing, adding, modifying and deleting groups, and attaching or detaching devices. Deletions
 * and edits return integer codes.
 */
package com.IN12.IVMS.manager;

public class GroupManager {

    private GroupManager() {

    }

    private static GroupManager instance = new GroupManager();

    public static GroupManager getInstanst() {
        return instance;
    }

    public native String registerGroupManagerInfo(String groupFilePath);

    public native String getGroupList();

    public native String addGroup(String groupJson);

    public native int deleteGroup(String groupId);

    public native int modifyGroup(String groupJson);

    public native int addDeviceToGroup(String groupId, String deviceId, int channelId);

    public native void deleteDeviceFormGroup(String deviceId);

    public native void clearGroupList(String groupFilePath);


}
