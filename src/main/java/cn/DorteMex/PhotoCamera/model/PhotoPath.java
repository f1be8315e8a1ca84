package cn.DorteMex.PhotoCamera.model;

import android.net.Uri;

import java.io.Serializable;

/**
 *  描述：照片拍摄路径实体
 */
public class PhotoPath implements Serializable {
    // 相机临时访问地址，在此地址里面可以临时查看
    private Uri currentFilePath;
    // 应用存储地址，这个地址是真正例如Glide等缓存图片地址
    private Uri storageFilePath;

    /**
     * Either Uri may be null, but toString then fails.
     */
    public PhotoPath(Uri currentFilePath, Uri storageFilePath) {
        this.currentFilePath = currentFilePath;
        this.storageFilePath = storageFilePath;
    }

    public Uri getCurrentFilePath() {
        return currentFilePath;
    }

    public Uri getStorageFilePath() {
        return storageFilePath;
    }

    public void setCurrentFilePath(Uri currentFilePath) {
        this.currentFilePath = currentFilePath;
    }

    public void setStorageFilePath(Uri storageFilePath) {
        this.storageFilePath = storageFilePath;
    }

    /**
     * Both Uris must be non-null here, or getPath throws NullPointerException.
     */
    @Override
    public String toString() {
        return "PhotoPath{" +
                "currentFilePath=" + currentFilePath.getPath() +
                ", storageFilePath=" + storageFilePath.getPath() +
                '}';
    }
}
