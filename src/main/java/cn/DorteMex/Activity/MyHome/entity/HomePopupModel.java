/*
 * Models one home-page popup entry. newObject creates the entry, and praseFromJson fills it from
 * six JSON keys: id, sort order, image URL, link URL, display period and a second link URL. The
 * getters and setters drop the m prefix of the field names, except the mNewLinkUrl pair, which
 * keeps it.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class HomePopupModel implements ListItem {

    private int mPkid;            //广告id
    private int mSort;
    private String mImageurl;     //图片地址
    private String mLinkurl;      //链接地址
    private int mPeriod;          //显示周期
    private String mNewLinkUrl;   //跳转地址

    @Override
    public HomePopupModel newObject() {
        return new HomePopupModel();
    }

    /**
     * JSON keys are capitalised and do not match the setter names exactly. For example, ImageUrl
     * feeds setImageurl and NewLinkUrl feeds setmNewLinkUrl.
     */
    @Override
    public void praseFromJson(JsonHelper parser) {
        setPkid(parser.getInt("Pkid"));
        setSort(parser.getInt("Sort"));
        setImageurl(parser.getString("ImageUrl"));
        setLinkurl(parser.getString("LinkUrl"));
        setPeriod(parser.getInt("Period"));
        setmNewLinkUrl(parser.getString("NewLinkUrl"));
    }


    public String getmNewLinkUrl() {
        return mNewLinkUrl;
    }

    public void setmNewLinkUrl(String mNewLinkUrl) {
        this.mNewLinkUrl = mNewLinkUrl;
    }

    public int getPkid() {
        return mPkid;
    }

    public void setPkid(int pkid) {
        mPkid = pkid;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public String getImageurl() {
        return mImageurl;
    }

    public void setImageurl(String imageurl) {
        mImageurl = imageurl;
    }

    public String getLinkurl() {
        return mLinkurl;
    }

    public void setLinkurl(String linkurl) {
        mLinkurl = linkurl;
    }

    public int getPeriod() {
        return mPeriod;
    }

    public void setPeriod(int period) {
        mPeriod = period;
    }
}
