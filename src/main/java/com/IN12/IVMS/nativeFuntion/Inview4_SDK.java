/*
 * Native calls for the Inview4 hotspot project, reached through one shared instance. That instance
 * is created eagerly when the class initialises and handed out by getInstant; the private
 * constructor stops anyone building another, and since every method here is a non-static native,
 * callers need that instance to reach them. The class keeps no Java state beyond the instance
 * reference.
 */
package com.IN12.IVMS.nativeFuntion;

/**
 * Inview4热点项目相关接口
 * 用法：
 *      Inview4_SDK inn4 = Inview4_SDK.getInstant();
 *
 */
public class Inview4_SDK {
    /**
     * Set during class initialisation, which the JVM runs once and thread-safely, so concurrent
     * first calls to getInstant all see the same object.
     */
    private static Inview4_SDK inview4_sdk = new Inview4_SDK();
    private Inview4_SDK(){

    }
    /**
     * Returns the same non-null instance on every call; there is no lazy creation or locking.
     */
    public static Inview4_SDK getInstant(){
           return inview4_sdk;
    }

    public native int init(String serv_list);//初始化inview4热点项目
    public native String Login(String url, String name, String psw);//登录时调用
    public native int deleteAllAlarm();///<清空数据库的告警消息
    public native int getUnreadNumber();///<获取所有未处理的告警数量
    public native int getAlarmSearchInview();//获取数据库的告警信息
    public native int LogOut();///<注销用户
    public native int setUnreadToRead(); ///<把所有的消息设置为已处理消息

    public native String getOverTempDiagnosis(int nOption, int nPage);//未处理的报警轮询

    public native String getRecentAlarmFromDB(String nodeId, int nOption);//从数据库获取告警信息
    public native String getAttendanceDetail(String serv_list);//获取人员考勤信息
    public native String getAttendancePersonGroup();//获取考勤人员组
    public native String getAttendanceStatisticInfo(String serv_list);//获取考勤统计
    public native String getGroupDataBaseSelector();//获取人脸库的下拉菜单
    public native String registerFaceDataBase();//人脸库注册
    public native String addPersonGroupDataBase(String serv_list);//添加人员组
    public native String updatePersonGroupDataBase(String serv_list);//更新人员组
    public native String deletePersonGroupDataBase(String nOption);//删除人员组
    public native String getGroupDataBaseForGroupCode(String nOption);//获取人员组下所有人员
    public native String addPerson(String serv_list, String LocalAddr);//添加人员
    /**
     * org_id is passed to native code as a Java int array; the Java side does not check its
     * length.
     */
    public native String getPersonList(int[] org_id, int nPersonType, String search_build); //条件获取人员
    public native String updatePerson(String serv_list, int nOption);//人员更新修改
    public native String deletePerson(String nOption);//删除人员
    public native int downPersonFaceImage(String group_key, String local_addr, int nOption);//下载人员头像
    public native String getPersonTypeList();//获取考勤人员分组
    /**
     * int org_id[] is the C-style array syntax and has the same int[] type as in getPersonList.
     */
    public native String getHealthArchive(int org_id[], int condition, int channel, int nOption, String serv_list, int nPage, String local_addr);//获取健康档案
    public native String addHealthArchive(int nOption , float nOption1, float nOption2, float nOption3, float nOption4, String serv_list, String local_addr);//添加健康档案
    public native String getPersonTempTrend(int nOption, int nOption1, String nOption2, String nOption3);//获取人员的体温走势
    public native String getFaceSearchResultImgDetail(String nOption);//获取人员详细信息
    public native String getTemperatureFilterParam();
    public native String getDeviceCurrentVersion(String serv_list, int nOption, int loginsson_OrgId);
    public native String getDevicePrivilegeListByID(int device_amount, String serv_list, int download_addr);
    /**
     * Separate JNI symbol from DeviceManager.resetDevice despite the shared name; the two take
     * different arguments.
     */
    public native int resetDevice(String nOption, int nOption1, int value_int);
    public native int rebootDevice(String nOption, int nOption1, int value_int);
    public native String getDeviceByOrgID(int orgId);//根据orgId获取设备列表
    public native String getAllFaceDevice();//获取全部人脸设备
    public native String searchSnapFace(int nOption, String deviceName, String NodeId, String time_begin, String time_end, String LocalAddr, String searchItem, String keyword, int rectFullOption);
}
