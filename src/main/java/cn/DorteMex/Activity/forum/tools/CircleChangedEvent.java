package cn.DorteMex.Activity.forum.tools;

/**
 * Posted (sticky) when the user's circles change: joining or leaving a circle posts it without a
 * type; login posts type 1 and logout type 2, which make the forum home pick its default tab again.
 */
public class CircleChangedEvent {
    private int type;

    public CircleChangedEvent() {
    }

    public CircleChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
