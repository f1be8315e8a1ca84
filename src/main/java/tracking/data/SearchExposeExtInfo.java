/*
 * Serializable carrier of a single recall flag, given by the boolean constructor or setRecall and
 * returned by isRecall; it is false when built with no argument.
 */
package tracking.data;

import java.io.Serializable;

public class SearchExposeExtInfo implements Serializable {

    public SearchExposeExtInfo(){
    }

    private boolean isRecall;

    public boolean isRecall() {
        return isRecall;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public SearchExposeExtInfo(boolean isRecall) {
        this.isRecall = isRecall;
    }
}
