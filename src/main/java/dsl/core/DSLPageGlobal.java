package dsl.core;

import com.google.gson.JsonElement;

/**
 * Page-level part of a DSL page: the global content and the global events.
 */
public class DSLPageGlobal {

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
