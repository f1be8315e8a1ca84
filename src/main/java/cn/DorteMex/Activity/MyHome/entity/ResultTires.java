/*
 * Holds a parsed response with a Tires array plus ServiceStatus and Code, filled by praseFromJson
 * through the setters. newObject gives the blank instance that the ListItem contract asks for.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class ResultTires implements ListItem {

    private List<Tires> mTires;
    private String mServicestatus;
    private String mCode;

    @Override
    public ResultTires newObject() {
        return new ResultTires();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setTires(parser.getList("Tires",new Tires()));
        setServicestatus(parser.getString("ServiceStatus"));
        setCode(parser.getString("Code"));
    }

    /**
     * The getter returns the stored list itself, not a copy, so changes made through it are seen
     * by every later caller of getTires.
     */
    public List<Tires> getTires() {
        return mTires;
    }

    public void setTires(List<Tires> tires) {
        mTires = tires;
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
}
