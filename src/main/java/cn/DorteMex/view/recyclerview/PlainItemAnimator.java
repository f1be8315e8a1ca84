package cn.DorteMex.view.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The plain RecyclerView item animations (fades for adds and removes, slides for moves, a
 * cross-fade for changes), for lists that drop a special add animation.
 */
public class PlainItemAnimator extends DefaultItemAnimator {

    public PlainItemAnimator() {
        super();
    }
}
