/*
 * Holds the result of showing a scene scheme for a page: the page id, a machine time string, the
 * list of ModuleActionList entries, a fatigue record, optional expansion-coupon data, proof and
 * session ids, and a map of DSL pages. Each member is a field with a getter and setter. The list
 * and the map are stored by reference, not copied.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import dsl.core.DSLPageData;

public class ShowSchemeData implements Serializable {
    private String pageId;
    private String machineTime;
    /**
     * moduleActionList may be null or empty; the class neither checks nor sorts it.
     */
    private List<ModuleActionList> moduleActionList;

    private FatigueRecord fatigueRecord;

    /**
     * The order page's expansion / addition coupon offer; null when the JSON omits it.
     */
    private MlpRecommendCouponData mlpCouponData;

    public MlpRecommendCouponData getMlpCouponData() {
        return mlpCouponData;
    }

    public FatigueRecord getFatigueRecord() {
        return fatigueRecord;
    }

    public String getMachineTime() {
        return machineTime;
    }

    public List<ModuleActionList> getModuleActionList() {
        return moduleActionList;
    }

    public String getPageId() {
        return pageId;
    }

    public void setFatigueRecord(FatigueRecord fatigueRecord) {
        this.fatigueRecord = fatigueRecord;
    }

    public void setMachineTime(String machineTime) {
        this.machineTime = machineTime;
    }

    public void setModuleActionList(List<ModuleActionList> moduleActionList) {
        this.moduleActionList = moduleActionList;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    private String proofId;
    private String sessionId;

    public String getProofId() {
        return proofId;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** DSL pages of the popups, keyed by module type written as a decimal string. */
    private Map<String, DSLPageData> dsl;

    /**
     * Keys are strings, so a lookup for module type 2 must use "2", for example
     * String.valueOf(moduleType); the map is null until setDsl runs.
     */
    public Map<String, DSLPageData> getDsl() {
        return dsl;
    }

    public void setDsl(Map<String, DSLPageData> dsl) {
        this.dsl = dsl;
    }
}
