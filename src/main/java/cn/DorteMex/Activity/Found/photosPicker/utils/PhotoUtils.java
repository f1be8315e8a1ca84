/*
 * Builds a map of photo folders from the MediaStore external images table. Each image is filed
 * under its parent directory's absolute path and also added to a combined "所有图片" folder, both in
 * newest-first order.
 */
package cn.DorteMex.Activity.Found.photosPicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.DorteMex.Activity.Found.photosPicker.beans.Photo;
import cn.DorteMex.Activity.Found.photosPicker.beans.PhotoFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtils {

    /**
     * 加载照片文件夹列表
     * @param context 上下文
     * @return 照片文件夹列表
     */
    public static Map<String, PhotoFloder> loadPhotoFolders(Context context) {
        // The combined folder uses "所有图片" as both its key and its dirPath. Absolute directory
        // paths can never equal this string, so it never clashes with a real folder.
        Map<String, PhotoFloder> mPhotoFloderMap = new HashMap<>();
        PhotoFloder mAllPhotoFloder = new PhotoFloder();
        mAllPhotoFloder.setName("所有图片");
        mAllPhotoFloder.setDirPath("所有图片");
        mAllPhotoFloder.setPhotoList(new ArrayList<Photo>());
        mPhotoFloderMap.put("所有图片", mAllPhotoFloder);
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; //得到sd卡内所有图片的URI
        ContentResolver mContentResolver =context.getContentResolver();
        // All columns are requested but only DATA is read. Sorting by DATE_ADDED descending makes
        // every list newest first.
        Cursor cursor = mContentResolver.query(mImageUri,
                null,null, null,
                MediaStore.Images.Media.DATE_ADDED+" desc"); //按添加时间倒序查询所有图片
        // With no cursor, the map holds only the empty combined folder.
        if (cursor == null) return mPhotoFloderMap;
        int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String dirPath;
            String path = cursor.getString(pathIndex); //得到图片的路径
            // Rows with a null path or a path without a parent are skipped.
            File parent = path == null ? null : new File(path).getParentFile();
            if (parent != null) {
                dirPath = parent.getAbsolutePath();
            } else {
                continue;
            }
            if (mPhotoFloderMap.containsKey(dirPath)) { //如果mPhotoFloderMap中已经有这个文件夹路径的key值部分
                //将图片添加到相对应的文件夹集合中
                Photo photo = new Photo(path);
                // The same Photo instance goes into its folder and into the combined list.
                mPhotoFloderMap.get(dirPath).getPhotoList().add(photo);
                mPhotoFloderMap.get("所有图片").getPhotoList().add(photo);
            } else {
                //如果mPhotoFloderMap中没有这个文件夹路径的key值部分
                //那么新建文件夹并添加这张照片
                PhotoFloder photoFloder = new PhotoFloder();
                List<Photo> photos = new ArrayList<>();
                Photo photo = new Photo(path);
                photos.add(photo);
                photoFloder.setPhotoList(photos);
                photoFloder.setDirPath(dirPath);
                // The display name is the last path segment, e.g. /sdcard/DCIM/Camera becomes
                // Camera.
                photoFloder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1));
                mPhotoFloderMap.put(dirPath, photoFloder);
                //所有图片文件夹也添加这张照片
                mPhotoFloderMap.get("所有图片").getPhotoList().add(photo);
            }
        }
        cursor.close();
        return mPhotoFloderMap;
    }
}
