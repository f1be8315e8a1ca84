package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Posted on the EventBus by the search result pages back to the search page: type 0 clears the
 * search box and shows the history; any other type closes the search page.
 */
public class BBSSearchEvent implements Serializable {

    private int type;

    public BBSSearchEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
