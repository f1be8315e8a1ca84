/*
 * Pairs two Uris for a captured photo, the camera's temporary location and the app storage
 * location, and makes the pair Java-serializable even though Uri is not. Both fields are
 * transient; writeObject appends them as strings after the default fields and readObject parses
 * them back in the same order.
 */
package cn.DorteMex.PhotoCamera.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  描述：照片拍摄路径实体
 */
public class PhotoPath implements Serializable {
    // 相机临时访问地址，在此地址里面可以临时查看
    private transient Uri currentFilePath;
    // 应用存储地址，这个地址是真正例如Glide等缓存图片地址
    private transient Uri storageFilePath;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null Uri is written as a null object, so readObject restores null instead of parsing a
        // string; the current path must be written before the storage path.
        out.writeObject(currentFilePath == null ? null : currentFilePath.toString());
        out.writeObject(storageFilePath == null ? null : storageFilePath.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads must follow the write order exactly, current then storage, or the two Uris come
        // back swapped.
        String current = (String) in.readObject();
        String storage = (String) in.readObject();
        currentFilePath = current == null ? null : Uri.parse(current);
        storageFilePath = storage == null ? null : Uri.parse(storage);
    }

    @Override
    public String toString() {
        return "PhotoPath{" +
                "currentFilePath=" + currentFilePath.getPath() +
                ", storageFilePath=" + storageFilePath.getPath() +
                '}';
    }
}
