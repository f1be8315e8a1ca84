/*
 * Holds one mutable int value, which the constructor sets and the setter replaces.
 */
package cn.DorteMex.Activity.live.helper;

public class LiveIMEvent {
    private int value;

    public LiveIMEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
