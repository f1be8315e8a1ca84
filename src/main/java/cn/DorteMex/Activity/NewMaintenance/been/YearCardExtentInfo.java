package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Extra information of a year card package: the card proof, the package type it stands for,
 * its title and the quantity bought.
 */
public class YearCardExtentInfo implements Serializable {

    private String ProofId;
    private String RealPackageType;
    private String Title;
    private int Quantity;

    public String getProofId() {
        return ProofId;
    }

    public void setProofId(String proofId) {
        ProofId = proofId;
    }

    public String getRealPackageType() {
        return RealPackageType;
    }

    public void setRealPackageType(String realPackageType) {
        RealPackageType = realPackageType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }
}
