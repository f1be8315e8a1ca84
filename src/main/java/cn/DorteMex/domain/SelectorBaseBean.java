package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * An item of a bottom selector list: it remembers whether the user picked it. Items travel in
 * Intents as Serializable extras.
 */
public class SelectorBaseBean implements Serializable {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
