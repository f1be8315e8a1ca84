/*
 * Represents one album image for a picker: an id, a selection flag, a file path and a content Uri.
 * Because android.net.Uri is not serializable, the Uri is kept transient and mirrored in
 * uriString, so an item survives Java serialization and getUri rebuilds the Uri afterwards.
 */
package cn.DorteMex.PhotoCamera.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * @Description 相册图片
 */
public class PhotoItem implements Serializable {
    private static final long serialVersionUID = 8682674788506891598L;

    private int photoID;
    private boolean select;
    private String path;
    private transient Uri uri;
    private String uriString;

    public PhotoItem(int photoID, String path, Uri uri) {
        this.photoID = photoID;
        this.select = false;
        this.path = path;
        this.uri = uri;
        // The string copy is what serialization keeps; setUri updates both fields together so they
        // never disagree.
        this.uriString = uri == null ? null : uri.toString();
    }

    /**
     * Leaves path, uri and uriString null, so getUri returns null for items built this way.
     */
    public PhotoItem(int photoID,boolean isSelect){
        this.photoID=photoID;
        this.select=isSelect;
    }

    public String getPath() {
        return path;
    }

    public int getPhotoID() {
        return photoID;
    }

    public Uri getUri() {
        // After deserialization only uriString is set, so the Uri is parsed once here and cached
        // for later calls.
        if (uri == null && uriString != null) {
            uri = Uri.parse(uriString);
        }
        return uri;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public void setSelect(boolean select) {
        this.select=select;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        this.uriString = uri == null ? null : uri.toString();
    }

    @Override
    public String toString() {
        return "PhotoItem{" +
                "photoID=" + photoID +
                ", select=" + select +
                ", path='" + path + '\'' +
                ", uri=" + getUri() +
                '}';
    }
}
