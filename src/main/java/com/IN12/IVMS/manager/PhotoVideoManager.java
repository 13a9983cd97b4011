/*
 * Scans the app's PhotoAlbum folder on external storage and groups its files into per-day entries,
 * keyed by the file name text before the first space. There are three cached views: all files,
 * only .jpg and only .mp4. Each view has its own map and list, which getImgVideoList builds on
 * first request and which are reused until the view's init flag is cleared. deleteImgVideo removes
 * files, asks the media scanner to rescan them and clears all three flags, so the next getter call
 * rebuilds from disk. The setters let callers force the same rebuild.
 */
package com.IN12.IVMS.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.Imagevideo;
import com.IN12.IVMS.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoVideoManager {

    private static PhotoVideoManager instance = new PhotoVideoManager();
    private Context mContext = null;
    private ContentResolver mResolver = null;
    /**
     * Computed when the eager singleton is constructed, so MyApplication's context must already
     * exist the first time this class is touched.
     */
    private String mMediaPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
    /**
     * Each map and list pair shares the same Imagevideo objects: the map finds a day's group by
     * key, and the list keeps groups in the order they were first seen.
     */
    private HashMap<String, Imagevideo> mImgVideoBucketList = new HashMap<String, Imagevideo>();
    private HashMap<String, Imagevideo> mImgBucketList = new HashMap<String, Imagevideo>();
    private HashMap<String, Imagevideo> mVideoBucketList = new HashMap<String, Imagevideo>();
    private List<Imagevideo> mImgVideoList = new ArrayList<Imagevideo>();
    private List<Imagevideo> mImgList = new ArrayList<Imagevideo>();
    private List<Imagevideo> mVideoList = new ArrayList<Imagevideo>();
    /**
     * Set once a view is built. While a flag is true, its getter returns the cached list without
     * touching the disk.
     */
    private boolean mIsImgInitDate = false;
    private boolean mIsVideoInitDate = false;
    private boolean mIsImgVideoInitDate = false;

    private PhotoVideoManager() {}

    public static PhotoVideoManager getInstanst() {
        return instance;
    }

    public List<Imagevideo> getAllBucketList() {
        if (!mIsImgVideoInitDate) {
            // Clearing both containers first is required because getImgVideoList only appends;
            // without it a rebuild would duplicate every entry.
            mImgVideoBucketList.clear();
            mImgVideoList.clear();
            getImgVideoList(mImgVideoBucketList, mImgVideoList, 1);
            mIsImgVideoInitDate = true;
        }
        // Returns the internal list itself, so callers see the cache directly.
        return mImgVideoList;
    }

    public List<Imagevideo> getImgBucketList() {
        if (!mIsImgInitDate) {
            mImgBucketList.clear();
            mImgList.clear();
            getImgVideoList(mImgBucketList, mImgList, 2);
            mIsImgInitDate = true;
        }
        return mImgList;
    }

    public List<Imagevideo> getVideoBucketList() {
        if (!mIsVideoInitDate) {
            mVideoBucketList.clear();
            mVideoList.clear();
            getImgVideoList(mVideoBucketList, mVideoList, 3);
            mIsVideoInitDate = true;
        }
        return mVideoList;
    }

    /*
    * 删除图片
    */
    public boolean deleteImgVideo(String[] urls) {

        boolean b_Ret = false;
        // The returned value reflects only the last URL in the array, and an empty array returns
        // false.
        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            b_Ret = FileUtils.deleteFile(url);
            // The scan broadcast is sent whether or not the deletion succeeded.
            MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(url))));
            // Clearing all flags makes every getter rebuild from disk on its next call.
            mIsImgInitDate = false;
            mIsVideoInitDate = false;
            mIsImgVideoInitDate = false;
            if (b_Ret == true) {
                // Only the combined all-files map is pruned in place. The path up to its first
                // space is compared with each day key by containment: a path like album/K rest.jpg
                // splits to album/K, which contains key K.
                String[] split = url.split(" ");
                for (Map.Entry<String, Imagevideo> entry : mImgVideoBucketList.entrySet()) {
                    if (split[0].contains(entry.getKey())) {
                        List<Imagevideo.ImgUrl> list = entry.getValue().getList();
                        for (int j = 0; j < list.size(); j++) {
                            Imagevideo.ImgUrl imgUrl = list.get(j);
                            if (imgUrl.getImgUrl().equals(url)) {
                                list.remove(j);
                            }
                        }
                    }
                }
            }
        }
        return b_Ret;
    }

    /**
     * Deletes MediaStore image rows whose DATA path starts with filepath, using LIKE with a
     * trailing %. A folder path therefore removes every image row under it. Uses no instance
     * state.
     */
    public static void updateFileFromDatabase(Context context, String filepath) {
        String where = MediaStore.Images.Media.DATA + " like ?";//删除图片时，同时刷新媒体库  
        int deletedRows = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{filepath + "%"});
        if (deletedRows > 0) {
            Log.e("", "媒体库更新成功！");
        }
    }

    public void setIsImgInitDate(boolean isImgInitDate){
        mIsImgInitDate=isImgInitDate;
    }

    public void setIsVideoInitDate(boolean isVideoInitDate){
        mIsVideoInitDate=isVideoInitDate;
    }

    public void setIsImgVideoInitDate(boolean isImgVideoInitDate){
        mIsImgVideoInitDate=isImgVideoInitDate;
    }

    /**
     * Appends into the given map and list without clearing them, so callers clear them first. Type
     * 1 keeps every file, 2 keeps only names containing .jpg and 3 keeps only names containing
     * .mp4.
     */
    public void getImgVideoList(HashMap<String, Imagevideo> hashMap, List<Imagevideo> objList, int type) {

        File mediaDir = new File(mMediaPath);
        // A missing folder or a null listing leaves both containers untouched.
        if (mediaDir.exists()) {
            File[] mediaFiles = mediaDir.listFiles();
            if (mediaFiles != null) {
                for (int i = 0; i < mediaFiles.length; i++) {

                    String mediaFileName = mediaFiles[i].getName();
                    // The day key is the name up to the first space. A name without a space uses
                    // the whole name as its key.
                    String[] split = mediaFileName.split(" ");
                    // A known key adds the file to that day's existing group. The order returned
                    // by listFiles decides which file creates each group.
                    if (hashMap.containsKey(split[0])) {
                        if (type == 1) {
                            Imagevideo imagevideo = hashMap.get(split[0]);
                            imagevideo.setDate(split[0]);
                            imagevideo.setIsDown(true);
                            // Only the all-files view resets the all-select flag when adding to an
                            // existing group.
                            imagevideo.setIsAllSelect(false);
                            Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                            imgUrl.setIsSelect(false);
                            imgUrl.setImgUrl(mediaFiles[i].getAbsolutePath());
                            List<Imagevideo.ImgUrl> list = imagevideo.getList();
                            list.add(imgUrl);
                        } else if (type == 2) {
                            if (mediaFileName.contains(".jpg")) {
                                Imagevideo imagevideo = hashMap.get(split[0]);
                                imagevideo.setDate(split[0]);
                                imagevideo.setIsDown(true);
                                Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                                imgUrl.setIsSelect(false);
                                imgUrl.setImgUrl(mediaFiles[i].getAbsolutePath());
                                List<Imagevideo.ImgUrl> list = imagevideo.getList();
                                list.add(imgUrl);
                            }
                        } else if (type == 3) {
                            if (mediaFileName.contains(".mp4")) {
                                Imagevideo imagevideo = hashMap.get(split[0]);
                                imagevideo.setDate(split[0]);
                                imagevideo.setIsDown(true);
                                Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                                imgUrl.setIsSelect(false);
                                imgUrl.setImgUrl(mediaFiles[i].getAbsolutePath());
                                List<Imagevideo.ImgUrl> list = imagevideo.getList();
                                list.add(imgUrl);
                            }
                        }
                    } else {
                        // The group is built before the type filter runs, so a file that fails the
                        // filter creates a group that is then discarded and records nothing.
                        Imagevideo imagevideo = new Imagevideo();
                        imagevideo.setIsAllSelect(false);
                        imagevideo.setDate(split[0]);
                        imagevideo.setIsDown(true);
                        Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                        imgUrl.setIsSelect(false);
                        imgUrl.setImgUrl(mediaFiles[i].getAbsolutePath());
                        List<Imagevideo.ImgUrl> list = imagevideo.getList();
                        list.add(imgUrl);
                        if (type == 1) {
                            hashMap.put(split[0], imagevideo);
                            objList.add(imagevideo);
                        } else if (type == 2) {
                            if (mediaFileName.contains(".jpg")) {
                                hashMap.put(split[0], imagevideo);
                                objList.add(imagevideo);
                            }
                        } else if (type == 3) {
                            if (mediaFileName.contains(".mp4")) {
                                hashMap.put(split[0], imagevideo);
                                objList.add(imagevideo);
                            }
                        }
                    }
                }
            }
        }
    }

}
