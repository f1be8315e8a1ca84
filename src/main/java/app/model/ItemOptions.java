/*
 * Item settings built by chained calls: each with method mutates this same instance and returns
 * it, so chains share one object, and fields never set stay false or null.
 */
package app.model;

/**
 * Generic item options.
 */
public class ItemOptions {

    public String title;
    public boolean editable;
    public boolean visible;
    public boolean selected;

    public String getTitle() {
        return title;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets both fields together, overwriting the title even when the new one is null.
     */
    public ItemOptions withEditableTitle(boolean editable, String title) {
        this.editable = editable;
        this.title = title;
        return this;
    }

    public ItemOptions withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ItemOptions withVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
