/*
 * Holds one parsed response object with the keys ModuleTitle, ServiceStatus, Code, SuggestCount
 * and SuggestPrice, plus a Cares array. Through the ListItem contract, newObject hands out a blank
 * instance and praseFromJson then fills every field from a JsonHelper. After that, the getters and
 * setters only read or replace the stored values.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class ResultCares implements ListItem {

    private String mModuletitle;
    private String mServicestatus;
    private String mCode;
    private int mSuggestCount;
    private String mSuggestPrice;
    private List<Cares> mCares;

    /**
     * Returns a new, empty instance rather than this one, so a caller can create objects of this
     * type from any existing instance without touching its state.
     */
    @Override
    public ResultCares newObject() {
        return new ResultCares();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setModuletitle(parser.getString("ModuleTitle"));
        setServicestatus(parser.getString("ServiceStatus"));
        setCode(parser.getString("Code"));
        // SuggestCount is read as an int while SuggestPrice stays a String, so the price text is
        // kept as the helper returns it and no number parsing happens here.
        setSuggestCount(parser.getInt("SuggestCount"));
        setSuggestPrice(parser.getString("SuggestPrice"));
        setCares(parser.getList("Cares",new Cares()));
    }

    public String getModuletitle() {
        return mModuletitle;
    }

    public void setModuletitle(String moduletitle) {
        mModuletitle = moduletitle;
    }

    public String getServicestatus() {
        return mServicestatus;
    }

    public void setServicestatus(String servicestatus) {
        mServicestatus = servicestatus;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public int getSuggestCount() {
        return mSuggestCount;
    }

    public void setSuggestCount(int suggestCount) {
        mSuggestCount = suggestCount;
    }

    public String getSuggestPrice() {
        return mSuggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        mSuggestPrice = suggestPrice;
    }

    public List<Cares> getCares() {
        return mCares;
    }

    public void setCares(List<Cares> cares) {
        mCares = cares;
    }
}
