/*
 * Mutable pair of a list position and its checked flag; the position is stored exactly as given,
 * with no range check, and both fields are also public.
 */
package app.model;

/**
 * Position with checked state.
 */
public class CheckedPosition {

    public int position;
    public boolean checked;

    public CheckedPosition(int position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
