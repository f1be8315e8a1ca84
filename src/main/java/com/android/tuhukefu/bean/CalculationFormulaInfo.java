package com.android.tuhukefu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tire unit-price card ("ltPriceCard"): the price formula, totals, texts and the buy button.
 */
public class CalculationFormulaInfo implements Serializable {

    private String pid;
    private String activityId;
    private Double takePrice;
    private String takePriceDesc;
    private Double takeTotalPrice;
    private String takeTotalPriceDesc;
    private String unitDesc;
    private int quantity;
    private String calculationSign;
    private String pointTxt;
    private String optimalTxt;
    private String nowTime;
    private String buyButtonTxt;
    private String buyButtonTips;
    private int buyFloatLayerNum;
    private List<CalculationFormulaDetailInfo> calculationFormulaDetailInfoList;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Double getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(Double takePrice) {
        this.takePrice = takePrice;
    }

    public String getTakePriceDesc() {
        return takePriceDesc;
    }

    public void setTakePriceDesc(String takePriceDesc) {
        this.takePriceDesc = takePriceDesc;
    }

    public Double getTakeTotalPrice() {
        return takeTotalPrice;
    }

    public void setTakeTotalPrice(Double takeTotalPrice) {
        this.takeTotalPrice = takeTotalPrice;
    }

    public String getTakeTotalPriceDesc() {
        return takeTotalPriceDesc;
    }

    public void setTakeTotalPriceDesc(String takeTotalPriceDesc) {
        this.takeTotalPriceDesc = takeTotalPriceDesc;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCalculationSign() {
        return calculationSign;
    }

    public void setCalculationSign(String calculationSign) {
        this.calculationSign = calculationSign;
    }

    public String getPointTxt() {
        return pointTxt;
    }

    public void setPointTxt(String pointTxt) {
        this.pointTxt = pointTxt;
    }

    public String getOptimalTxt() {
        return optimalTxt;
    }

    public void setOptimalTxt(String optimalTxt) {
        this.optimalTxt = optimalTxt;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getBuyButtonTxt() {
        return buyButtonTxt;
    }

    public void setBuyButtonTxt(String buyButtonTxt) {
        this.buyButtonTxt = buyButtonTxt;
    }

    public String getBuyButtonTips() {
        return buyButtonTips;
    }

    public void setBuyButtonTips(String buyButtonTips) {
        this.buyButtonTips = buyButtonTips;
    }

    public int getBuyFloatLayerNum() {
        return buyFloatLayerNum;
    }

    public void setBuyFloatLayerNum(int buyFloatLayerNum) {
        this.buyFloatLayerNum = buyFloatLayerNum;
    }

    public List<CalculationFormulaDetailInfo> getCalculationFormulaDetailInfoList() {
        return calculationFormulaDetailInfoList;
    }

    public void setCalculationFormulaDetailInfoList(List<CalculationFormulaDetailInfo> calculationFormulaDetailInfoList) {
        this.calculationFormulaDetailInfoList = calculationFormulaDetailInfoList;
    }
}
