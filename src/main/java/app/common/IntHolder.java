/*
 * A mutable box for one int, read and written through its public field or its accessors.
 */
package app.common;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
