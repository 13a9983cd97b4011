/*
 * Native calls for the T5 hotspot project behind an eagerly built singleton: the static field is
 * filled during class initialisation, the private constructor blocks other instances, and
 * getInstant returns that one object. Every method is a non-static native with no Java logic, so
 * arguments and results pass through JNI unchanged.
 */
package com.IN12.IVMS.nativeFuntion;

/**
 * T5热点项目相关接口
 * 用法：
 *      SunViewT5JNI sunViewT5JNI = SunViewT5JNI.getInstant();
 *
 */
public class SunViewT5JNI {
    private static SunViewT5JNI sunViewT5JNI = new SunViewT5JNI();

    private SunViewT5JNI(){

    }
    /**
     * Never returns null once the class has initialised, and returns the same object on every
     * call.
     */
    public static SunViewT5JNI getInstant(){
           return sunViewT5JNI;
    }

    public native String init(String serv_list);//SDK初始化
    public native  String TransEncrypt(String serv_list);//加密
    public native  String TransDecrypt(String serv_list);//解密
    public native void setTiem(String serv_list, String local_addr);//时间校正
    public native int SetOverTemperatureAlarmMessage(String serv_list);
    public native  int downloadFileOpen(String serv_list, String local_addr);//开启下载线程
    /**
     * Unlike Inview4_SDK.deleteAllAlarm this returns nothing, so callers get no status.
     */
    public native void deleteAllAlarm();///<清空数据库的告警消息
    public native  String getRecentAlarmFromDB(String nodeId, int nOption); //从数据库获取消息
    public native String OverTemperatureAlarmQuery(String nodeId);
    public native String getTemperatureStatisticsOfPersons(int nOption, String startTime,String endTime, int type,int index, int pageStart); //获取当前id下的温度日志信息
    public native String getTemperatureStatisticsOfPerson(int nOption, int nOption1, String startTime, String endTime);
    /**
     * index_array reaches native code as a Java int array, with no length check on this side.
     */
    public native  String getTemperatureStatisticsOfGroups(int nOption, String startTime, String endTime, int[] index_array, int nOption1);
    public native String getTemperatureStatisticsOfGroup(int nOption, String startTime, String endTime,  int nOption1, int index);
    public native String getTemperatureStatisticsDistributionOfGroups(String serv_list);
    public native String get_person_group();///<获取探头所有人员信息
    public native String get_organization();//获取探头组织机构信息
    public native  String getPersonGroupInfo();//获取人员组
    public native String getPersonGroupName(int nOption);//根据id获取对应的组名称
    public native String get_snap_compare_result(int id, int type, int nPage, String start_time, String keyword, String local_res, int nOption,int end_time);//获取快照数据

}
