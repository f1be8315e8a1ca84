/*
 * Holds a block of display content: a head, a title, body text, a background image, a background
 * color and a nested list of ProductList entries. praseFromJson fills the five strings from their
 * keys and builds the list with JsonHelper.parseList, using a blank ProductList for the element
 * type. toString prints all six fields, with the list shown in its own toString form.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

@Deprecated
public class Beautify implements ListItem {

    /**
     * The fields start with a capital letter to match the JSON keys. The setters can assign them
     * without this because their parameters are lowercase and do not shadow the fields.
     */
    private String Head;
    private String Title;
    private String Context;
    private String bagImg;
    private String bgColor;
    private List<ProductList> productList;

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getBagImg() {
        return bagImg;
    }

    public void setBagImg(String bagImg) {
        this.bagImg = bagImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public List<ProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "Beautify [Head="
               + Head
               + ", Title="
               + Title
               + ", Context="
               + Context
               + ", bagImg="
               + bagImg
               + ", bgColor="
               + bgColor
               + ", productList="
               + productList
               + "]";
    }

    /**
     * Returns a new blank Beautify, playing the same role for this class that the blank
     * ProductList plays in the parseList call below.
     */
    @Override
    public Beautify newObject() {
        return new Beautify();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setHead(reader.getString("Head"));
        setTitle(reader.getString("Title"));
        setContext(reader.getString("Context"));
        setBagImg(reader.getString("bagImg"));// 背景图片地址
        setBgColor(reader.getString("bgColor"));// 背景颜色
        // The key has a capital P while the field is productList; the result is whatever
        // JsonHelper.parseList returns for a missing or empty array.
        setProductList(JsonHelper.parseList(reader.getJsonArray("ProductList"), new ProductList()));// 产品
    }
}
