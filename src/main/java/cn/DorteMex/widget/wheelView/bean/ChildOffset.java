/*
 * Holds an item position together with an integer differ value, reachable both as public fields
 * and through getters and setters.
 */
package cn.DorteMex.widget.wheelView.bean;

/**
 * 子项偏移量
 */
public class ChildOffset {

    public int position;

    public int differ;

    public ChildOffset() {
    }

    public int getDiffer() {
        return differ;
    }

    public int getPosition() {
        return position;
    }

    public void setDiffer(int differ) {
        this.differ = differ;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "ChildOffset{" +
                "position=" + position +
                ", differ=" + differ +
                '}';
    }

    /**
     * Sets both fields at once; the no-argument constructor leaves both at 0.
     */
    public ChildOffset(int position, int differ) {
        this.position = position;
        this.differ = differ;
    }

}
