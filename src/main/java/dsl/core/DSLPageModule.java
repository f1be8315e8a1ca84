package dsl.core;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * One module of a DSL page: its code, content, events and items.
 */
public class DSLPageModule {

    private String code;
    private JsonElement content;
    private JsonElement events;
    private List<DSLPageItem> items;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public JsonElement getContent() {
        return content;
    }

    public void setContent(JsonElement content) {
        this.content = content;
    }

    public JsonElement getEvents() {
        return events;
    }

    public void setEvents(JsonElement events) {
        this.events = events;
    }

    public List<DSLPageItem> getItems() {
        return items;
    }

    public void setItems(List<DSLPageItem> items) {
        this.items = items;
    }
}
