package dsl.core;

import com.google.gson.JsonElement;

/**
 * One item of a DSL page module: its content and its events, as the page JSON carries them.
 */
public class DSLPageItem {

    private JsonElement content;
    private JsonElement events;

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
}
