/*
 * Holds one photo album: a name, a count kept as text, an int named bitmap and the list of its
 * PhotoItem entries. Both constructors leave the list as an empty ArrayList. getBitList therefore
 * returns a non-null list unless setBitList was given null, and it returns the stored list itself.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.PhotoCamera.bean.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAibum implements Serializable {
    /**
     * A fixed serialization id. Serializing an album also needs every PhotoItem in the list to be
     * Serializable.
     */
    private static final long serialVersionUID = 1;
    private List<PhotoItem> bitList = new ArrayList<>();
    private int bitmap;
    private String count;
    private String name;

    public PhotoAibum() {
    }

    public List<PhotoItem> getBitList() {
        return this.bitList;
    }

    public int getBitmap() {
        return this.bitmap;
    }

    public String getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    public void setBitList(List<PhotoItem> list) {
        this.bitList = list;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which calls toString on each PhotoItem.
        return StringUtils.newBuilder("PhotoAibum [name=").append(this.name).append(", count=").append(this.count)
                .append(", bitmap=").append(this.bitmap).append(", bitList=").append(this.bitList).append("]")
                .toString();
    }

    public PhotoAibum(String name, String count, int bitmap) {
        this.name = name;
        this.count = count;
        this.bitmap = bitmap;
    }
}
