/*
 * Holds one entry made of a name, detail text, image and id, read from JSON by praseFromJson;
 * newObject returns a fresh blank instance. The same shape is used for both the subject list and
 * the category list in the other beans.
 */
package cn.DorteMex.Activity.Found.PersonalPage.Beans;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ConcernSpecialBean implements ListItem {
    private String spe_name;
    private String spe_detail;
    private String spe_img;
    private String spe_id;

    public String getSpe_detail() {
        return spe_detail;
    }

    public void setSpe_detail(String spe_detail) {
        this.spe_detail = spe_detail;
    }

    public String getSpe_id() {
        return spe_id;
    }

    public void setSpe_id(String spe_id) {
        this.spe_id = spe_id;
    }

    public String getSpe_img() {
        return spe_img;
    }

    public void setSpe_img(String spe_img) {
        this.spe_img = spe_img;
    }

    public String getSpe_name() {
        return spe_name;
    }

    public void setSpe_name(String spe_name) {
        this.spe_name = spe_name;
    }


    @Override
    public void praseFromJson(JsonHelper json) {
        // The id comes from PKID and is kept as a String, unlike the int PKIDs in MyAnswersBean
        // and ReceiveGrateBean.
        setSpe_detail(json.getString("Content"));
        setSpe_id(json.getString("PKID"));
        setSpe_img(json.getString("SmallImage"));
        setSpe_name(json.getString("SmallTitle"));
    }

    /**
     * Returns a new blank bean that shares no fields with this one.
     */
    @Override
    public ConcernSpecialBean newObject() {
        return new ConcernSpecialBean();
    }
}
