package cn.DorteMex.domain.store;

import java.io.Serializable;

/**
 * Medal earned by a technician: its name and frame image.
 */
public class TechnicianMedal implements Serializable {

    private String name;
    private String frame;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }
}
