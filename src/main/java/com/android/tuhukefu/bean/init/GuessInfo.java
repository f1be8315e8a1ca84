/*
 * Carries one "guess what you want to ask" block as plain data: a rank id, a title, a message type
 * string, a vehicle-check flag and a list of RobotMenuBean entries. Each getter returns its field
 * as stored, and each setter overwrites it with no validation or copying.
 */
package com.android.tuhukefu.bean.init;

import com.android.tuhukefu.bean.BaseBean;
import com.android.tuhukefu.bean.RobotMenuBean;

import java.util.List;

/**
 * Description: 猜你想问
 */
public class GuessInfo extends BaseBean {

    private String rankId;
    private String title;
    private String orgMessageType;
    /**
     * Defaults to false until setUesCheckVehicle is called.
     */
    private boolean uesCheckVehicle;
    private List<RobotMenuBean> guessList;

    /**
     * Returns the stored list object itself, or null if it was never set; changes made through it
     * alter this bean's list.
     */
    public List<RobotMenuBean> getGuessList() {
        return guessList;
    }

    public String getOrgMessageType() {
        return orgMessageType;
    }

    public String getRankId() {
        return rankId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUesCheckVehicle() {
        return uesCheckVehicle;
    }

    public void setGuessList(List<RobotMenuBean> guessList) {
        this.guessList = guessList;
    }

    public void setOrgMessageType(String orgMessageType) {
        this.orgMessageType = orgMessageType;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUesCheckVehicle(boolean uesCheckVehicle) {
        this.uesCheckVehicle = uesCheckVehicle;
    }

}
