package tracking.data;

import java.io.Serializable;

/**
 * Extra exposure data sent as JSON with a tracked item: the screen page (1 = first screen,
 * 2 = second) the item was shown on.
 */
public class ExposeExtInfo implements Serializable {

    private int pageNumber;

    public ExposeExtInfo() {
    }

    public ExposeExtInfo(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
