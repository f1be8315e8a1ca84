package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Check result of one ad scheme: whether the scheme with this id may still be shown.
 */
public class SchemeCheckResultList implements Serializable {

    private String schemeId;
    private boolean result;

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
