package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the check before a car is deleted: status 2 means it may be deleted after a plain
 * confirmation, status 1 means the car still has assets (carAssetList) to show with the reason dialog.
 */
public class CheckDeleteUserCarBean implements Serializable {

    private int status;
    private List<String> carAssetList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getCarAssetList() {
        return carAssetList;
    }

    public void setCarAssetList(List<String> carAssetList) {
        this.carAssetList = carAssetList;
    }
}
