/*
 * Mutable holder for one int count; the three static mode constants stand apart from the count,
 * which may take any int.
 */
package app.model;

/**
 * Count model with mode constants.
 */
public class CounterState {

    public static int DEFAULT_MODE = 0x0;
    public static int MODE_ONE = 0x01;
    public static int MODE_TWO = 0x02;

    public int count;

    public CounterState(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
