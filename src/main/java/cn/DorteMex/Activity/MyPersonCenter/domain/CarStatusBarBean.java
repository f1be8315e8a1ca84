package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 爱车状态栏：车况评分、下次保养时间与里程、建议保养项目、需保养的套餐、是否有检测异常部件及智能检测入口
 */
public class CarStatusBarBean implements Serializable {

    private String totalScore;
    /** The last check report; JSON key not in the tree, named like its neighbours. */
    private CarReportBean report;

    public CarReportBean getReport() {
        return report;
    }

    public void setReport(CarReportBean report) {
        this.report = report;
    }
    private String nextBaoYangDateTime;
    private String nextDistance;
    private List<SuggestCategory> suggestCategorys;
    private String suggestCategoryCount;
    private List<Package> packages;
    private boolean hasException;
    private SmartCheckUrl smartCheckUrl;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getNextBaoYangDateTime() {
        return nextBaoYangDateTime;
    }

    public void setNextBaoYangDateTime(String nextBaoYangDateTime) {
        this.nextBaoYangDateTime = nextBaoYangDateTime;
    }

    public String getNextDistance() {
        return nextDistance;
    }

    public void setNextDistance(String nextDistance) {
        this.nextDistance = nextDistance;
    }

    public List<SuggestCategory> getSuggestCategorys() {
        return suggestCategorys;
    }

    public void setSuggestCategorys(List<SuggestCategory> suggestCategorys) {
        this.suggestCategorys = suggestCategorys;
    }

    public String getSuggestCategoryCount() {
        return suggestCategoryCount;
    }

    public void setSuggestCategoryCount(String suggestCategoryCount) {
        this.suggestCategoryCount = suggestCategoryCount;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public boolean isHasException() {
        return hasException;
    }

    public void setHasException(boolean hasException) {
        this.hasException = hasException;
    }

    public SmartCheckUrl getSmartCheckUrl() {
        return smartCheckUrl;
    }

    public void setSmartCheckUrl(SmartCheckUrl smartCheckUrl) {
        this.smartCheckUrl = smartCheckUrl;
    }

    /**
     * 需要保养的套餐：名称、紧急程度文案及其颜色
     */
    public static class Package implements Serializable {
        private String packageName;
        private String emergencyLevel;
        private String color;
        /** The package's health score (0-100); JSON key not in the tree, named like its neighbours. */
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getEmergencyLevel() {
            return emergencyLevel;
        }

        public void setEmergencyLevel(String emergencyLevel) {
            this.emergencyLevel = emergencyLevel;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * 建议保养的项目
     */
    public static class SuggestCategory implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 智能检测入口的跳转地址
     */
    public static class SmartCheckUrl implements Serializable {
        private String android;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
