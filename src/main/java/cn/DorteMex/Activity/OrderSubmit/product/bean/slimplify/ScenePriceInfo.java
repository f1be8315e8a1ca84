/*
 * Price figures for one scene. It holds reference and taken prices for the scene and for its
 * install service, a flag and two Strings for an install-fee reduction tag, and the package types
 * the scene covers. ConfirmPriceInfo holds a list of these. None of the fields has
 * @SerializedName, so unless the Gson instance has a naming policy, JSON keys must match these
 * field names exactly; the capitalized alternates accepted in ConfirmPriceInfo are not accepted
 * here. Every getter returns the stored value unchanged.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;
import java.util.List;

public class ScenePriceInfo implements Serializable {

    /**
     * 当前场景参考价
     */
    private double sceneReferencePrice;

    /**
     * 当前场景立减优惠后的费用
     */
    private double sceneTakePrice;

    /**
     * 场景安装费参考价
     */
    private double sceneInstallServiceReferencePrice;

    /**
     * 场景安装费
     */
    private double sceneInstallServicePrice;

    /**
     * 场景ID
     */
    private String sceneId;

    /**
     * 是否显示安装费减免标签
     */
    private boolean showSceneInstallServiceReductionTag;

    /**
     * 优惠金额
     */
    private String sceneInstallServiceReductionPreferentialPrice;

    /**
     * 优惠提示
     */
    private String sceneInstallServiceReductionMsg;

    /**
     * Has no comment or annotation. It is null when the key is absent, so callers must check it
     * before iterating.
     */
    private List<String> packageTypes;

    public List<String> getPackageTypes() {
        return packageTypes;
    }

    public String getSceneId() {
        return sceneId;
    }

    public double getSceneInstallServicePrice() {
        return sceneInstallServicePrice;
    }

    public String getSceneInstallServiceReductionMsg() {
        return sceneInstallServiceReductionMsg;
    }

    /**
     * Kept as a String, unlike the double prices beside it, so any caller that wants to do
     * arithmetic with it has to parse it first.
     */
    public String getSceneInstallServiceReductionPreferentialPrice() {
        return sceneInstallServiceReductionPreferentialPrice;
    }

    public double getSceneInstallServiceReferencePrice() {
        return sceneInstallServiceReferencePrice;
    }

    public double getSceneReferencePrice() {
        return sceneReferencePrice;
    }

    public double getSceneTakePrice() {
        return sceneTakePrice;
    }

    /**
     * Is false unless the JSON carries the key or the setter is called, because a boolean field
     * defaults to false.
     */
    public boolean isShowSceneInstallServiceReductionTag() {
        return showSceneInstallServiceReductionTag;
    }

    public void setPackageTypes(List<String> packageTypes) {
        this.packageTypes = packageTypes;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneInstallServicePrice(double sceneInstallServicePrice) {
        this.sceneInstallServicePrice = sceneInstallServicePrice;
    }

    public void setSceneInstallServiceReductionMsg(String sceneInstallServiceReductionMsg) {
        this.sceneInstallServiceReductionMsg = sceneInstallServiceReductionMsg;
    }

    public void setSceneInstallServiceReductionPreferentialPrice(String sceneInstallServiceReductionPreferentialPrice) {
        this.sceneInstallServiceReductionPreferentialPrice = sceneInstallServiceReductionPreferentialPrice;
    }

    public void setSceneInstallServiceReferencePrice(double sceneInstallServiceReferencePrice) {
        this.sceneInstallServiceReferencePrice = sceneInstallServiceReferencePrice;
    }

    public void setSceneReferencePrice(double sceneReferencePrice) {
        this.sceneReferencePrice = sceneReferencePrice;
    }

    public void setSceneTakePrice(double sceneTakePrice) {
        this.sceneTakePrice = sceneTakePrice;
    }

    public void setShowSceneInstallServiceReductionTag(boolean showSceneInstallServiceReductionTag) {
        this.showSceneInstallServiceReductionTag = showSceneInstallServiceReductionTag;
    }
}
