package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product of the car-goods list ("AdProduct" of the list reply): ids, name, image, price and
 * the number of buyers, all as the server's strings. JSON keys not in the tree: ProductID as the
 * neighbour ProductComment, VariantID as the page's extra, the others the field names in the
 * PascalCase of this app's beans.
 */
public class AutomotProduct implements Serializable {

    @SerializedName("ProductID")
    private String pid;
    @SerializedName("VariantID")
    private String vid;
    @SerializedName("Name")
    private String name;
    @SerializedName("Image")
    private String image;
    @SerializedName("Price")
    private String price;
    /** Number of buyers; "0" hides the count in the list. */
    @SerializedName("Num")
    private String num;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
