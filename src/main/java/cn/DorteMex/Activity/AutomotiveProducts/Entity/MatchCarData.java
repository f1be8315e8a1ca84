package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * Result of checking a product against the user's car: whether the check succeeded, whether the\nproduct fits, and whether its category has fitment data at all.
 */
public class MatchCarData implements Serializable {

    private boolean successful;
    private boolean match;
    private boolean hasCategoryAdaptive;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public boolean isHasCategoryAdaptive() {
        return hasCategoryAdaptive;
    }

    public void setHasCategoryAdaptive(boolean hasCategoryAdaptive) {
        this.hasCategoryAdaptive = hasCategoryAdaptive;
    }
}
