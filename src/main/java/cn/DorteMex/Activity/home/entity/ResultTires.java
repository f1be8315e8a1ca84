/*
 * Parses a tire response: a list of Tires items read through JsonUtil.getListItems with a blank
 * Tires as the element template, plus service status and code strings.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class ResultTires implements ListItem {

    private List<Tires> mTires;
    private String mServicestatus;
    private String mCode;

    public String getCode() {
        return mCode;
    }

    public String getServicestatus() {
        return mServicestatus;
    }

    public List<Tires> getTires() {
        return mTires;
    }

    @Override
    public void praseFromJson(JsonUtil content) {
        // Each key is fetched independently, so reading the list before the status and code does
        // not change the result.
        setTires(content.getListItems("Tires", new Tires()));
        setServicestatus(content.getString("ServiceStatus"));
        setCode(content.getString("Code"));
    }

    @Override
    public ResultTires newObject() {
        return new ResultTires();
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setServicestatus(String servicestatus) {
        mServicestatus = servicestatus;
    }

    public void setTires(List<Tires> tires) {
        mTires = tires;
    }
}
