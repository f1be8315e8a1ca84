package app.model;

/**
 * Event asking the tab screen to move its bottom tab bar by offset pixels (0 puts it back).
 */
public class TabTranslationEvent {

    public int offset;

    public TabTranslationEvent(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
