/*
 * Face-database calls declared native, with no Java logic or fields; every argument, including the
 * string lists, reaches native code without Java-side checks. The JNI library must be loaded
 * before any call, or UnsatisfiedLinkError is thrown.
 */
package com.IN12.IVMS.nativeFuntion;

public class FaceDataBaseManager {

    public native String registerFaceDataBase(String addr);

    public native void connClose();

    public native int addFaceDataBase(String JSON);

    public native int deleteFaceDataBase(String servList);

    public native int modifyFaceDataBase(String serv_list);
    public native int addFaceDataToDB(String addr, String serv_list);

    public native int modFaceData(String addr,String serv_list);

    public native String getPersonType();
    public native int delFaceData(String deleteList);

    public native String getDatabase();

    public native String getFaceByNode(String addr, String option_face_datas);

    public native String getFaceAllNode(String addr);

    public native void stopFaceDataBase();

    /**
     * Both path setters only hand a string to native code; nothing in this class keeps the value.
     */
    public native void setFilePath(String FilePath);
    public native void setDeviceFaceSearchImgPath(String FilePath);

    public native int searchDeviceFaceImg(String addr,String serv_list);

}
