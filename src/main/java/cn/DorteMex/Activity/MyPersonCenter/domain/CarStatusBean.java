package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Check state of the user's car in the person centre: whether the last check found an exception, the
 * check report, the maintenance packages found (only their presence is read, so elements stay untyped) and the
 * smart-check page.
 */
public class CarStatusBean implements Serializable {

    private boolean hasException;
    private Report report;
    private List<Object> packages;
    private SmartCheckUrl smartCheckUrl;

    public boolean isHasException() {
        return hasException;
    }

    public void setHasException(boolean hasException) {
        this.hasException = hasException;
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public List<Object> getPackages() {
        return packages;
    }

    public void setPackages(List<Object> packages) {
        this.packages = packages;
    }

    public SmartCheckUrl getSmartCheckUrl() {
        return smartCheckUrl;
    }

    public void setSmartCheckUrl(SmartCheckUrl smartCheckUrl) {
        this.smartCheckUrl = smartCheckUrl;
    }

    /** Last check report: images, when and at what mileage the car was at the shop, normal and abnormal item counts. */
    public static class Report implements Serializable {

        private List<String> imageList;
        private String shopServiceDate;
        private String shopServiceDistance;
        private int normalProjectCount;
        private int exceptionProjectCount;

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public String getShopServiceDate() {
            return shopServiceDate;
        }

        public void setShopServiceDate(String shopServiceDate) {
            this.shopServiceDate = shopServiceDate;
        }

        public String getShopServiceDistance() {
            return shopServiceDistance;
        }

        public void setShopServiceDistance(String shopServiceDistance) {
            this.shopServiceDistance = shopServiceDistance;
        }

        public int getNormalProjectCount() {
            return normalProjectCount;
        }

        public void setNormalProjectCount(int normalProjectCount) {
            this.normalProjectCount = normalProjectCount;
        }

        public int getExceptionProjectCount() {
            return exceptionProjectCount;
        }

        public void setExceptionProjectCount(int exceptionProjectCount) {
            this.exceptionProjectCount = exceptionProjectCount;
        }
    }

    /** Route of the smart-check page, per platform. */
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
