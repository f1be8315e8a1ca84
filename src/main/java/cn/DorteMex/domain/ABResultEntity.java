/*
 * Describes one stored test assignment: scene, layer, region and test codes, the chosen group's id
 * and name, a results string and a free-form factors value. xUtils annotations map each field to a
 * column of the named table, and plain getters and setters expose every field except id.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "cn_DorteMex_domain_ABResultEntity", onCreated = "")
public class ABResultEntity implements Serializable {

    /**
     * Primary key managed by the database layer; no accessor exposes it.
     */
    @Column(isId = true, name = "id", property = "NOT NULL")
    private int id;

    @Column(name = "sceneCode")
    private String sceneCode;

    @Column(name = "layerCode")
    private String layerCode;

    @Column(name = "regionCode")
    private String regionCode;

    @Column(name = "testCode")
    private String testCode;

    /**
     * Typed as Object, so setFactors accepts any value, and what getFactors returns depends on
     * what was stored.
     */
    @Column(name = "factors")
    private Object factors;

    /**
     * Primitive int, so a record whose group was never set reports 0 rather than null.
     */
    @Column(name = "groupId")
    private int groupId;

    @Column(name = "groupName")
    private String groupName;

    @Column(name = "results")
    private String results;

    public Object getFactors() {
        return factors;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLayerCode() {
        return layerCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getResults() {
        return results;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setFactors(Object factors) {
        this.factors = factors;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLayerCode(String layerCode) {
        this.layerCode = layerCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }
}
