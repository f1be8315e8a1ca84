/*
 * Tells a view that work of an integer type started or failed.
 */
package progress;

public interface BaseCommentView {

    void onStart(int type);

    void onFailed(int type);

}
