/*
 * Interface for recomputing a display area and registering one change listener.
 */
package app.display;

public interface DisplayAreaWatcher {


    void computeDisplayAreaChanged();

    void setDisplayListener(DisplayListener displayListener);
}
