package cn.DorteMex.Activity.Found.photosPicker.beans;

import java.io.Serializable;

/**
 * One picture on the device, by its file path.
 */
public class Photo implements Serializable {

    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
