/*
 * Keeps one shared, lazily created object holding the current selection in public fields and a
 * private snapshot of one PriviRaDetailModel's values. updateCurrentModel records that snapshot,
 * isOldValueUnchanged compares the live nian and paiLiang against it, and clearOldValues or
 * clearAll reset the snapshot or the live fields. Every caller gets the same object, so a value
 * set in one place is seen everywhere until it is cleared.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;

import java.util.List;

public class PriviRaDetailModelInstance {


    public String carNumber;
    public String paiLiang;
    public String nian;
    public String liYangId;
    public PriviRaDetailModel carModel;
    public boolean selected;
    public List<String> historyList;

    public String vehicleName;

    private String ownerName;

    private String oldLiYangName;

    private String oldLiYangId;

    private String oldTid;

    private String oldNian;

    private String oldPaiLiang;

    /**
     * Null until updateCurrentModel gets a model, and isOldValueUnchanged returns false while it
     * is null.
     */
    private PriviRaDetailModel currentModel;

    private static PriviRaDetailModelInstance instance = null;

    /**
     * Tests null outside the lock to skip locking once the object exists, and again inside it so a
     * thread that waited on the lock does not build a second object.
     */
    public static PriviRaDetailModelInstance getInstance() {
        if (instance == null) {
            synchronized (PriviRaDetailModelInstance.class) {
                if (instance == null) {
                    instance = new PriviRaDetailModelInstance();
                }
            }
        }
        return instance;
    }

    private PriviRaDetailModel getCurrentModel() {
        return currentModel;
    }

    /**
     * A null model is ignored, so the previous model and snapshot stay rather than being cleared.
     */
    private void updateCurrentModel(PriviRaDetailModel navtionModel) {
        if (navtionModel == null) {
            return;
        }
        this.currentModel = navtionModel;
        // The values are copied at this call, so the later comparison uses what the model held
        // now.
        this.oldNian = navtionModel.getNian();
        this.oldPaiLiang = navtionModel.getPaiLiang();
        this.oldLiYangName = navtionModel.getLiYangName();
        this.oldLiYangId = navtionModel.getLiYangID();
        this.oldTid = navtionModel.getTID();
    }

    /*
     * 重置新车项目
     */
    private void clearOldValues() {
        // currentModel is kept, so isOldValueUnchanged afterwards returns false on the empty
        // oldLiYangName check.
        this.oldLiYangName = null;
        this.oldLiYangId = null;
        this.oldTid = null;
        this.oldNian = null;
        this.oldPaiLiang = null;
    }

    private boolean isOldValueUnchanged() {
        if (currentModel == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("old_PaiLiangStr").append(oldPaiLiang).append(";").append(paiLiang).append("___old_NianStr")
                .append(oldNian).append(";").append(nian);
        LogUtil.log();
        // TextUtils.equals counts two nulls as equal. Example: oldNian and nian both "2015",
        // oldPaiLiang and paiLiang both "1.6", oldLiYangName "A" gives true; setting nian to
        // "2016" gives false.
        return TextUtils.equals(oldPaiLiang, paiLiang) && TextUtils.equals(oldNian, nian)
                && !TextUtils.isEmpty(oldLiYangName);
    }

    private String getPaiLiang() {
        return paiLiang;
    }

    private void setPaiLiang(String paiLiang) {
        this.paiLiang = paiLiang;
    }

    private String getNian() {
        return nian;
    }

    private void setNian(String nian) {
        this.nian = nian;
    }

    private String getLiYangId() {
        return liYangId;
    }

    private void setLiYangId(String liYangId) {
        this.liYangId = liYangId;
    }

    private String getVehicleName() {
        return vehicleName;
    }

    private void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    private String getCarNumber() {
        return carNumber;
    }

    private void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    private String getOldNian() {
        return oldNian;
    }

    private void setOldNian(String oldNian) {
        this.oldNian = oldNian;
    }

    private String getOldPaiLiang() {
        return oldPaiLiang;
    }

    private void setOldPaiLiang(String oldPaiLiang) {
        this.oldPaiLiang = oldPaiLiang;
    }

    private String getOldLiYangName() {
        return oldLiYangName;
    }

    private void setOldLiYangName(String oldLiYangName) {
        this.oldLiYangName = oldLiYangName;
    }

    private String getOwnerName() {
        return ownerName;
    }

    private void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    private String getOldLiYangId() {
        return oldLiYangId;
    }

    private void setOldLiYangId(String oldLiYangId) {
        this.oldLiYangId = oldLiYangId;
    }

    private String getOldTid() {
        return oldTid;
    }

    private void setOldTid(String oldTid) {
        this.oldTid = oldTid;
    }

    /**
     * Clears only liYangId, carNumber and vehicleName, leaving nian and paiLiang to
     * clearNianPaiLiang.
     */
    private void clearLiYangFields() {
        this.liYangId = null;
        this.carNumber = null;
        this.vehicleName = null;
    }

    private void clearNianPaiLiang() {
        this.nian = null;
        this.paiLiang = null;
    }

    /**
     * clear all value
     */
    public final void clearAll() {
        // Resets the five live fields only; carModel, selected, historyList, ownerName,
        // currentModel and the snapshot stay, so isOldValueUnchanged then compares null nian and
        // paiLiang against the snapshot.
        this.liYangId = null;
        this.carNumber = null;
        this.vehicleName = null;
        this.nian = null;
        this.paiLiang = null;
    }

    private PriviRaDetailModel getCarModel() {
        return carModel;
    }

    private void setCarModel(PriviRaDetailModel carModel) {
        this.carModel = carModel;
    }

    private boolean isSelected() {
        return selected;
    }

    private void setSelected(boolean selected) {
        this.selected = selected;
    }

    private List<String> getHistoryList() {
        return historyList;
    }

    private void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

}
