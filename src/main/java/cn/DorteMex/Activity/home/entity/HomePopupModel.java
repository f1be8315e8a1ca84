/*
 * A home popup entry that fills itself from a JsonWrapper through praseFromJson, mapping each key
 * onto one field, and supplies fresh instances through newObject.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class HomePopupModel implements ListItem {

    /**
     * The quoted names are the JSON keys read in praseFromJson; mFileUrl is read from "FileUrl".
     */
    private int mPkid;                // "Pkid"
    private int mSort;                // "Sort"
    /**
     * Stored as a plain int exactly as read; this class gives it no unit.
     */
    private int mPeriod;              // "Period"
    private String mImageurl;         // "ImageUrl"
    private String mLinkurl;          // "LinkUrl"
    private String mNewLinkUrl;       // "NewLinkUrl"
    private String mFileUrl;

    public String getFileUrl() {
        return mFileUrl;
    }

    public void setFileUrl(String mFileUrl) {
        this.mFileUrl = mFileUrl;
    }

    public int getPkid() {
        return mPkid;
    }

    public void setPkid(int pkid) {
        this.mPkid = pkid;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        this.mSort = sort;
    }

    public String getmNewLinkUrl() {
        return mNewLinkUrl;
    }

    public void setmNewLinkUrl(String mNewLinkUrl) {
        this.mNewLinkUrl = mNewLinkUrl;
    }


    public String getImageurl() {
        return mImageurl;
    }

    public void setImageurl(String imageurl) {
        this.mImageurl = imageurl;
    }

    public String getLinkurl() {
        return mLinkurl;
    }

    public void setLinkurl(String linkurl) {
        this.mLinkurl = linkurl;
    }

    public int getPeriod() {
        return mPeriod;
    }

    public void setPeriod(int period) {
        this.mPeriod = period;
    }


    @Override
    public void praseFromJson(JsonWrapper jw) {
        setPkid(jw.getInt("Pkid"));
        setSort(jw.getInt("Sort"));
        setImageurl(jw.getString("ImageUrl"));
        setLinkurl(jw.getString("LinkUrl"));
        setPeriod(jw.getInt("Period"));
        setmNewLinkUrl(jw.getString("NewLinkUrl"));
        setFileUrl(jw.getString("FileUrl"));
    }

    @Override
    public HomePopupModel newObject() {
        return new HomePopupModel();
    }
}
