package cn.DorteMex.Activity.Base;

/**
 * Sticky event naming the tab fragment now shown (by its hashCode), so views hosted in several
 * tabs can tell whether their tab is the current one.
 */
public class CurrentFragmentEvent {

    public final int fragmentHashCode;

    public CurrentFragmentEvent(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }

    public int getFragmentHashCode() {
        return fragmentHashCode;
    }
}
