package cn.DorteMex.domain;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One A/B test assignment as the server sends it and as it is kept in the local table: test and
 * scene codes, the group the user falls in, the result strings reported for shunt tracking (the
 * pre-check results replace them when preCheckStatus is 1), and the router factor copied out of
 * factors before the row is saved.
 */
@Table(name = "cn_DorteMex_domain_ABAppResultEntity")
public class ABAppResultEntity implements Serializable {

    @Column(autoGen = true, isId = true, name = "id", property = "NOT NULL")
    private int id;
    @Column(name = "testCode")
    private String testCode;
    @Column(name = "sceneCode")
    private String sceneCode;
    @Column(name = "groupId")
    private int groupId;
    @Column(name = "groupName")
    private String groupName;
    @Column(name = "results")
    private String results;
    @Column(name = "preCheckResults")
    private String preCheckResults;
    @Column(name = "preCheckStatus")
    private int preCheckStatus;
    @Column(name = "shuntType")
    private int shuntType;
    @Column(name = "shuntId")
    private String shuntId;
    @Column(name = "sdkVersion")
    private String sdkVersion;
    @Column(name = "abtestRouterFactor")
    private String abtestRouterFactor;
    /** Routing factors of the reply; not stored, its abtestRouterFactor is copied to the column. */
    private Factors factors;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public String getPreCheckResults() {
        return preCheckResults;
    }

    public void setPreCheckResults(String preCheckResults) {
        this.preCheckResults = preCheckResults;
    }

    public int getPreCheckStatus() {
        return preCheckStatus;
    }

    public void setPreCheckStatus(int preCheckStatus) {
        this.preCheckStatus = preCheckStatus;
    }

    public int getShuntType() {
        return shuntType;
    }

    public void setShuntType(int shuntType) {
        this.shuntType = shuntType;
    }

    public String getShuntId() {
        return shuntId;
    }

    public void setShuntId(String shuntId) {
        this.shuntId = shuntId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAbtestRouterFactor() {
        return abtestRouterFactor;
    }

    public void setAbtestRouterFactor(String abtestRouterFactor) {
        this.abtestRouterFactor = abtestRouterFactor;
    }

    public Factors getFactors() {
        return factors;
    }

    public void setFactors(Factors factors) {
        this.factors = factors;
    }

    public static class Factors implements Serializable {
        private String abtestRouterFactor;

        public String getAbtestRouterFactor() {
            return abtestRouterFactor;
        }

        public void setAbtestRouterFactor(String abtestRouterFactor) {
            this.abtestRouterFactor = abtestRouterFactor;
        }
    }
}
