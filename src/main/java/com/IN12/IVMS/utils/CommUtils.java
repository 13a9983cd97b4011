/*
 * Process-wide holder of UI and playback flags, created eagerly and reached through getInstant(),
 * so one screen can set a value that another screen later reads. Each field pairs with a plain
 * setter and getter that do no checks. A few fields are also public and can be written directly,
 * which reaches the same storage as their setters. A single shared Gson is handed out for JSON
 * work.
 */
package com.IN12.IVMS.utils;

import com.google.gson.Gson;

public class CommUtils {

    /**
     * Built once when the class loads, so the flags keep their values for the life of the process.
     */
    private static CommUtils commUtils = new CommUtils();
    public static CommUtils getInstant(){
        return commUtils;
    }

    //是否是回放的表示位
    private boolean isPB = false;
    //在后台做的一个标识位
    private boolean isInbackGround = false;
    /**
     * Has no accessor, so callers can only read and write it directly.
     */
    public boolean isAgreeCamerePermision = false;
    //是否登陆之后到视频列表界面
    private boolean isGoVideoViewByPreview = false;

    /**
     * Starts empty rather than null, so readers can call string methods before any setter runs.
     */
    private String myPlayBackTime = "";
    //是否是组织
    private int orgID = -1;
    //后台线程是否在运行
    private boolean isDrops = false;
    //第一次打开视频列表界面
    private boolean isFirst = true;
    //添加设备之后直接到视频界面
    public boolean isVideoAdd = false;
    //判断是否通过哪一种方式进入了视频界面
    public int goToVideoType = 0;
    //回放页面显示的时间标识位
    private boolean isShowText = false;
    //录像下载停止的标识
    public boolean stopRotation = false;
    //报警消息中是否有定义显示视频画面
    private boolean isGoVideoViewAlarm = false;
    //视频查看，是否有选中视频流
    private int selecteLiveChannel = -1;
    /**
     * Like selecteLiveChannel above, it holds -1 until a setter stores a channel.
     */
    private int selectePBChannel = -1;

    /**
     * One Gson reused by every caller of getGson instead of one built per call.
     */
    private Gson gson = new Gson();
    public Gson getGson(){
        return gson;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setDrops(boolean drops) {
        isDrops = drops;
    }

    public boolean getDrops() {
        return isDrops;
    }

    public void setIsFirstOpenVideo(boolean isfirst) {
        this.isFirst = isfirst;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsPB(boolean isPB) {
        this.isPB = isPB;
    }

    public boolean getIsPB() {
        return isPB;
    }

    public void setInbackGround(boolean inbackGround) {
        isInbackGround = inbackGround;
    }

    public boolean getInbackGround() {
        return isInbackGround;
    }

    public void setGoVideoViewByPreview(boolean goVideoViewByPreview) {
        isGoVideoViewByPreview = goVideoViewByPreview;
    }

    public boolean getGoVideoViewByPreview() {
        return isGoVideoViewByPreview;
    }

    public void setMyPlayBackTime(String sPlayTime) {
        myPlayBackTime = sPlayTime;
    }

    public String getMyPlayBackTime() {
        return myPlayBackTime;
    }

    /**
     * Writes the public isVideoAdd field, so direct assignment and this setter are
     * interchangeable.
     */
    public void setVideoAdd(boolean videoAdd) {
        isVideoAdd = videoAdd;
    }

    public boolean getVideoAdd() {
        return isVideoAdd;
    }

    public void setGoToVideoType(int videoType) {
        goToVideoType = videoType;
    }

    public int getGoToVideoType() {
        return goToVideoType;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public boolean getIsShowText() {
        return isShowText;
    }

    /**
     * Stores into the public stopRotation field; the setter and getter names differ from the field
     * name but refer to it.
     */
    public void setIsStopRotation(boolean stopRotation) {
        this.stopRotation = stopRotation;
    }

    public boolean getIsStopRotation() {
        return stopRotation;
    }

    public void setIsGoVideoViewAlarm(boolean isGoVideoViewAlarm) {
        this.isGoVideoViewAlarm = isGoVideoViewAlarm;
    }

    public boolean getIsGoVideoViewAlarm() {
        return isGoVideoViewAlarm;
    }

    public void setIsSelecteLiveChannel(int selecteChannel) {
        this.selecteLiveChannel = selecteChannel;
    }

    /**
     * Returns -1 until setIsSelecteLiveChannel is called.
     */
    public int getIsSelecteLiveChannel() {
        return selecteLiveChannel;
    }

    public void setIsSelectePBChannel(int selectePBChannel) {
        this.selectePBChannel = selectePBChannel;
    }

    public int getIsSelectePBChannel() {
        return selectePBChannel;
    }
}
