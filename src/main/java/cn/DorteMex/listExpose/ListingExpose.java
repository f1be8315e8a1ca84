package cn.DorteMex.listExpose;

import java.util.List;

/**
 * One "listing" exposure event: the event name, its track id and the parallel lists of items,
 * contents and item indexes that are sent with it.
 */
public class ListingExpose {

    private String eventName;
    private String trackId;
    private List<String> items;
    private List<String> contents;
    private List<String> itemIndexs;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public List<String> getItemIndexs() {
        return itemIndexs;
    }

    public void setItemIndexs(List<String> itemIndexs) {
        this.itemIndexs = itemIndexs;
    }
}
