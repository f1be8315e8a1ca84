/*
 * Groups a shop's images under one album name. It holds a ShopImage list read from the Items key,
 * a separate list of strings, and a chosen flag.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopImageAlbum implements Serializable{

    private boolean choose;

    @SerializedName("ImageName")
    private String imageName;
    @SerializedName("Items")
    private List<ShopImage> items;

    private ArrayList<String> imageList;


    public ShopImageAlbum(){
    }

    /**
     * Leaves items null, so getItems returns null for an album built this way.
     */
    public ShopImageAlbum(String imageName, ArrayList<String> imageList) {
        this.imageName = imageName;
        this.imageList = imageList;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isChose() {
        return choose;
    }

    public void setChose(boolean choose) {
        this.choose = choose;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Runs on every call and overwrites each image's name with the album's. For example, an album
     * named Front that holds two images returns both images named Front. A null or empty list is
     * returned unchanged.
     */
    public List<ShopImage> getItems() {
        if (items != null && !items.isEmpty()) {
            for (ShopImage image : items) {
                image.setImageName(imageName);
            }
        }
        return items;
    }

    public void setItems(List<ShopImage> items) {
        this.items = items;
    }
}
