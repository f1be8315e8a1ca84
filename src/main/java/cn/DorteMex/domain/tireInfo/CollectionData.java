package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Whether a product is in the user's favourites; code is set to "1" when the app changes the state itself.
 */
public class CollectionData implements Serializable {

    private String code;
    private boolean state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
