package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

/**
 * Waist banner of the tire list: its title, type, the list position it goes to (1-based) and its pit texts.
 */
public class LumbarPitBean implements Serializable {

    private String title;
    private int type;
    private int position;
    private List<String> pits;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getPits() {
        return pits;
    }

    public void setPits(List<String> pits) {
        this.pits = pits;
    }
}
