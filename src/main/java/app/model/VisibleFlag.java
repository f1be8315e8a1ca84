package app.model;

/**
 * Simple flag model.
 */
public class VisibleFlag {

    /**
     * Public field; set once here but writable by any holder.
     */
    public boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
}
