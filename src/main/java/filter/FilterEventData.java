package filter;

import java.util.List;

/**
 * Event sent between the order list page and its modules: which list (item type, name type) an
 * event is for, the event name, where it came from, and the filter category codes chosen.
 */
public class FilterEventData {

    private String eventName;

    private String nameType;

    private int itemType;

    private int from;

    private List<String> filterCategoryCodes;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public List<String> getFilterCategoryCodes() {
        return filterCategoryCodes;
    }

    public void setFilterCategoryCodes(List<String> filterCategoryCodes) {
        this.filterCategoryCodes = filterCategoryCodes;
    }
}
