/*
 * Wraps a list of TireSectionEntity sections. The list is returned as stored and may be null.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;
import java.util.List;

public class TirePkData implements Serializable {

    private List<TireSectionEntity> sections;

    public List<TireSectionEntity> getSections() {
        return sections;
    }

    public void setSections(List<TireSectionEntity> sections) {
        this.sections = sections;
    }
}
