/*
 * Holds a parsed response with ServiceStatus, Code and a Refines array. praseFromJson copies each
 * key into its field through the setters, and newObject supplies blank instances for the ListItem
 * contract.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class ResultRefines implements ListItem {

    private String mServicestatus;
    private String mCode;
    private List<Refines> mRefines;

    @Override
    public ResultRefines newObject() {
        return new ResultRefines();
    }


    @Override
    public void praseFromJson(JsonHelper parser) {
        setServicestatus(parser.getString("ServiceStatus"));
        setCode(parser.getString("Code"));
        // The list field holds whatever the helper builds for the Refines key, with a new Refines
        // passed as the element argument, and the getter returns that same list object.
        setRefines(parser.getList("Refines",new Refines()));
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

    public List<Refines> getRefines() {
        return mRefines;
    }

    public void setRefines(List<Refines> refines) {
        mRefines = refines;
    }
}
