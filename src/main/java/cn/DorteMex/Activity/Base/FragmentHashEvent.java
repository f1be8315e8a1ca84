package cn.DorteMex.Activity.Base;

/**
 * Sticky event naming the fragment the tab screen shows now, by its hashCode, so a fragment can
 * tell whether it is the visible one.
 */
public class FragmentHashEvent {

    private int hashCode;

    public FragmentHashEvent(int hashCode) {
        this.hashCode = hashCode;
    }

    public int getHashCode() {
        return hashCode;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }
}
