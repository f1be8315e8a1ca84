/*
 * Holds one mutable int, reachable directly or via accessors.
 */
package app.model2;

public class ValueHolder {
    public int value;
    public int getValue(){return value;}

    public void setValue(int value) {
        this.value = value;
    }
}
