package listener;

/**
 * Hears the "not interested" choice of a recommendation: the selected reasons, joined with ";".
 */
public interface OnNotLikeListener {

    void onNotLike(String reasons);
}
