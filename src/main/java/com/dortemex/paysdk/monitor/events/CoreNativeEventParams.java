/*
 * Adds four string fields to the common event fields: instance id, result, exit way and step. Each
 * has a plain getter and setter.
 */
package com.dortemex.paysdk.monitor.events;

public class CoreNativeEventParams extends CommonEventParams {

    String instanceId;
    String result;
    String exitCashierWay;
    String step;

    /**
     * Writes the three inherited package-private fields directly. Every other field keeps its
     * default until a setter runs, and duration stays 0.
     */
    public CoreNativeEventParams(String orderid, String cashierType, String executeStepCount) {
        super();
        this.orderid = orderid;
        this.cashierType = cashierType;
        this.executeStepCount = executeStepCount;
    }

    /**
     * Leaves all fields at their defaults (null, and 0 for duration) for callers that fill the
     * object through setters.
     */
    public CoreNativeEventParams() {
    }

    public String getExitCashierWay() {
        return exitCashierWay;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getResult() {
        return result;
    }

    public String getStep() {
        return step;
    }

    public void setExitCashierWay(String exitCashierWay) {
        this.exitCashierWay = exitCashierWay;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
