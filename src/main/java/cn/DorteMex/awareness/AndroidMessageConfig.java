package cn.DorteMex.awareness;

import java.io.Serializable;

/**
 * Android notification settings of a NotificationMaterial: vibrate (shock) and sound (voice).
 * Null when the server leaves a flag out. JSON keys follow the field names, as in
 * NotificationMaterial.
 */
public class AndroidMessageConfig implements Serializable {
    private Boolean shock;
    private Boolean voice;

    public Boolean getShock() {
        return shock;
    }

    public void setShock(Boolean shock) {
        this.shock = shock;
    }

    public Boolean getVoice() {
        return voice;
    }

    public void setVoice(Boolean voice) {
        this.voice = voice;
    }
}
