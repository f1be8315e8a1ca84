package cn.DorteMex.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.Activity.forum.view.RoundImageView;

/**
 * Image view with rounded corners, each corner radius set on its own; the item layouts name it
 * under this package.
 */
public class SelectableRoundImageView extends RoundImageView {

    public SelectableRoundImageView(Context context) {
        super(context);
    }

    public SelectableRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
