/*
 * Groups a technician's certificates and medals, each as an ArrayList plus a separate count. The
 * public names differ from the fields: the certification accessors read and write titleCount and
 * titles.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.ArrayList;

public class TechnicianCertificationData implements Serializable {

    /**
     * Set independently of titles; nothing here checks it against titles.size(), so the two can
     * differ.
     */
    private int titleCount;
    private ArrayList<TechnicianCertification> titles;
    /**
     * Likewise independent of medals.size().
     */
    private int medalCount;
    private ArrayList<TechnicianMedal> medals;

    public int getCertificationCount() {
        return titleCount;
    }

    public ArrayList<TechnicianCertification> getCertificationList() {
        return titles;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public ArrayList<TechnicianMedal> getMedalList() {
        return medals;
    }

    public void setCertificationCount(int certificationCount) {
        this.titleCount = certificationCount;
    }

    public void setCertificationList(ArrayList<TechnicianCertification> certificationList) {
        this.titles = certificationList;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public void setMedalList(ArrayList<TechnicianMedal> medalList) {
        this.medals = medalList;
    }
}
