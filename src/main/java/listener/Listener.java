/*
 * Callback that reports a single int position through get.
 */
package listener;

public interface Listener {

    void get(int position);

}
