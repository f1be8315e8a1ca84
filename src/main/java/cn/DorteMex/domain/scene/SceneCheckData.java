package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the scene check: one result per scheme that was sent.
 */
public class SceneCheckData implements Serializable {

    private List<SchemeCheckResultList> schemeCheckResultList;

    public List<SchemeCheckResultList> getSchemeCheckResultList() {
        return schemeCheckResultList;
    }

    public void setSchemeCheckResultList(List<SchemeCheckResultList> schemeCheckResultList) {
        this.schemeCheckResultList = schemeCheckResultList;
    }
}
