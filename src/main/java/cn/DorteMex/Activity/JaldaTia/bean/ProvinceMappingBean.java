package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * One province of the plate-prefix mapping: its full name and the one-character short name that starts a licence plate.
 */
public class ProvinceMappingBean implements Serializable {

    private String name;
    private String simpleName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }
}
