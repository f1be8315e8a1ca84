/*
 * Groups three maintenance snapshots, last, current and next, each a MaintPeriod with a date
 * string, a distance string and a list of package types. The outer bean only stores and returns
 * the three references, and any of them is null until set. Both classes are Serializable, and
 * MaintPeriod is static so it can be serialized without an enclosing instance.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * 保养周期
 */
public class MaintenancePeriodBean implements Serializable {

    /**
     * 上次保养
     */
    private MaintPeriod lastMaint;
    /**
     * 本次保养
     */
    private MaintPeriod currentMaint;
    /**
     * 下次保养
     */
    private MaintPeriod nextMaint;

    public MaintPeriod getCurrentMaint() {
        return currentMaint;
    }

    public MaintPeriod getLastMaint() {
        return lastMaint;
    }

    public MaintPeriod getNextMaint() {
        return nextMaint;
    }

    public void setCurrentMaint(MaintPeriod currentMaint) {
        this.currentMaint = currentMaint;
    }

    public void setLastMaint(MaintPeriod lastMaint) {
        this.lastMaint = lastMaint;
    }

    public void setNextMaint(MaintPeriod nextMaint) {
        this.nextMaint = nextMaint;
    }

    public static class MaintPeriod implements Serializable {
        private String baoYangDateTime;
        /**
         * Distance is kept as text, not as a number, so callers must parse it before any
         * arithmetic.
         */
        private String distance;
        /**
         * 包类型列表
         */
        private List<String> packages;

        public String getBaoYangDateTime() {
            return baoYangDateTime;
        }

        public String getDistance() {
            return distance;
        }

        public List<String> getPackages() {
            return packages;
        }

        public void setBaoYangDateTime(String baoYangDateTime) {
            this.baoYangDateTime = baoYangDateTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setPackages(List<String> packages) {
            this.packages = packages;
        }
    }
}
