/*
 * Holds one album folder for the picker: its display name, directory path, the PhotoData entries
 * found in it and whether the folder is currently selected. The list is stored and returned
 * exactly as given, with no copy made.
 */
package cn.DorteMex.PhotoCamera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件夹bean
 */
public class PhotoPicture implements Serializable {
    private String name;
    private String dirPath;
    // 每个文件夹里面的照片
    private List<PhotoData> photoDataList;
    // 是否被选中
    private boolean isSelected;

    public String getDirPath() {
        return dirPath;
    }

    public String getName() {
        return name;
    }

    public List<PhotoData> getPhotoDataList() {
        return photoDataList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Serializing this object also writes the list, so the list and every PhotoData in it must be
     * serializable or writing fails.
     */
    public void setPhotoDataList(List<PhotoData> photoDataList) {
        this.photoDataList = photoDataList;
    }

    @Override
    public String toString() {
        return "PhotoPicture{" +
                "name='" + name + '\'' +
                ", dirPath='" + dirPath + '\'' +
                ", photoDataList=" + photoDataList +
                ", isSelected=" + isSelected +
                '}';
    }
}
