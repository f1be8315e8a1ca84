package cn.DorteMex.Activity.Found.photosPicker.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of device pictures: its display name, directory path and the pictures in it.
 */
public class PhotoFloder implements Serializable {

    private String name;
    private String dirPath;
    private List<Photo> photoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }
}
