/*
 * Carries the switches and A/B-test data for a maintenance flow: several boolean flags, a user
 * grade string, a list of A/B test results and a flat list of key/value factors. The outer class
 * and both nested classes implement Serializable, so an instance can go through Java serialization
 * whole as long as the lists and map it holds are serializable too. There are only getters and
 * setters, so nothing is derived or checked. The lists stay null until they are set. The
 * welfare-center and intelligent-recommend switches start true, and the other booleans start
 * false.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MaintenanceProcessSwitchBean implements Serializable {
    /**
     * Null until setAbTestResults is called. The getter returns this same list, so changes made
     * through it show up here.
     */
    private List<MaintenanceABTestBean> abTestResults;

    public List<MaintenanceABTestBean> getAbTestResults() {
        return abTestResults;
    }

    private boolean maintenanceRN;
    /**
     * The field keeps the "is" prefix, but the accessor pair isNewUser/setNewUser exposes it as
     * the bean property newUser.
     */
    private boolean isNewUser;

    public boolean isMaintenanceRN() {
        return maintenanceRN;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setMaintenanceRN(boolean maintenanceRN) {
        this.maintenanceRN = maintenanceRN;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setAbTestResults(List<MaintenanceABTestBean> abTestResults) {
        this.abTestResults = abTestResults;
    }

    /**
     * The result of one A/B test: feature, name, a map of factors, a group id and a test code. All
     * of these are plain stored values.
     */
    public static class MaintenanceABTestBean implements Serializable{
        private String abTestFeature;
        private String abTestName;
        /**
         * A per-test string-to-string map, kept apart from the outer list of ABFactory pairs. It
         * is null until set and is handed out by reference.
         */
        private Map<String,String> factors;

        public String getAbTestFeature() {
            return abTestFeature;
        }

        public String getAbTestName() {
            return abTestName;
        }

        public Map<String, String> getFactors() {
            return factors;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getTestCode() {
            return testCode;
        }

        public void setAbTestFeature(String abTestFeature) {
            this.abTestFeature = abTestFeature;
        }

        public void setAbTestName(String abTestName) {
            this.abTestName = abTestName;
        }

        public void setFactors(Map<String, String> factors) {
            this.factors = factors;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        /**
         * Defaults to 0 when it is never set, so a group id of 0 cannot be told apart from an
         * unset one.
         */
        private int groupId;
        private String testCode;
    }

    /**
     * A top-level list of key/value pairs that is separate from each test's own factors map. Both
     * are named factors, so check which one a caller means.
     */
    private List<ABFactory> factors;

    private String userGrade;

    public List<ABFactory> getFactors() {
        return factors;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setFactors(List<ABFactory> factors) {
        this.factors = factors;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    /**
     * A single string key paired with a string value. Neither is checked, and both may be null.
     */
    public static class ABFactory implements Serializable{
        private String key;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        private String value;
    }

    public boolean isAbTestCouponFlag() {
        return abTestCouponFlag;
    }

    public void setAbTestCouponFlag(boolean abTestCouponFlag) {
        this.abTestCouponFlag = abTestCouponFlag;
    }

    /**
     * Starts false, like the other flags that have no initializer.
     */
    private boolean abTestCouponFlag;

    public boolean isListMerge() {
        return listMerge;
    }

    public void setListMerge(boolean listMerge) {
        this.listMerge = listMerge;
    }

    private boolean listMerge;

    /**
     * 福利中心开关
     */
    private boolean welfareCenterSwitch = true;

    /**
     * Returns true until it is set false, because the field starts true.
     */
    public boolean isWelfareCenterSwitch() {
        return welfareCenterSwitch;
    }

    public void setWelfareCenterSwitch(boolean welfareCenterSwitch) {
        this.welfareCenterSwitch = welfareCenterSwitch;
    }

    public boolean isIntelligentRecommendSwitch() {
        return intelligentRecommendSwitch;
    }

    public void setIntelligentRecommendSwitch(boolean intelligentRecommendSwitch) {
        this.intelligentRecommendSwitch = intelligentRecommendSwitch;
    }

    /**
     * Starts true, like welfareCenterSwitch, so a new instance has the switch on.
     */
    private boolean intelligentRecommendSwitch = true;
}
