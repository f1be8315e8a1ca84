/*
 * Parses a care module response. It reads a title, service status, code, suggested count and
 * suggested price, plus a nested list of Cares items. praseFromJson reads the scalar keys first,
 * then passes the Cares array key to JsonUtil.getListItems with a blank Cares instance as the
 * element template.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class ResultCares implements ListItem {
    private String mModuletitle;
    private String mServicestatus;
    private String mCode;
    private List<Cares> mCares;
    /**
     * The only numeric field, read with getInt. The suggested price stays a string.
     */
    private int mSuggestCount;
    private String mSuggestPrice;

    public List<Cares> getCares() {
        return mCares;
    }

    public String getCode() {
        return mCode;
    }

    public String getModuletitle() {
        return mModuletitle;
    }

    public String getServicestatus() {
        return mServicestatus;
    }

    public int getSuggestCount() {
        return mSuggestCount;
    }

    public String getSuggestPrice() {
        return mSuggestPrice;
    }

    @Override
    public void praseFromJson(JsonUtil content) {
        setModuletitle(content.getString("ModuleTitle"));
        setServicestatus(content.getString("ServiceStatus"));
        setCode(content.getString("Code"));
        // SuggestCount is the one key read as an int, so the server must send it in a form getInt
        // accepts.
        setSuggestCount(content.getInt("SuggestCount"));
        setSuggestPrice(content.getString("SuggestPrice"));
        // The blank Cares passed here is the element template for building the list. It is not
        // itself added to the result.
        setCares(content.getListItems("Cares", new Cares()));
    }

    @Override
    public ResultCares newObject() {
        return new ResultCares();
    }

    public void setCares(List<Cares> cares) {
        mCares = cares;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setModuletitle(String moduletitle) {
        mModuletitle = moduletitle;
    }

    public void setServicestatus(String servicestatus) {
        mServicestatus = servicestatus;
    }

    public void setSuggestCount(int suggestCount) {
        mSuggestCount = suggestCount;
    }

    public void setSuggestPrice(String suggestPrice) {
        mSuggestPrice = suggestPrice;
    }

}
