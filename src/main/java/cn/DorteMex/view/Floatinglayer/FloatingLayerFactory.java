package cn.DorteMex.view.Floatinglayer;

import android.app.Activity;
import android.widget.RelativeLayout.LayoutParams;

import cn.DorteMex.android.R;

/**
 * Builds the floating layers that a screen lays over its own content.
 */
public class FloatingLayerFactory {

    /**
     * The car archive layer (the user's cars), added over the activity's content at full size, as
     * JaldaTiaArchivesActivity adds it.
     */
    public static JaldaTiaArchivesFloating create(Activity activity) {
        JaldaTiaArchivesFloating floating = new JaldaTiaArchivesFloating(activity,
                R.layout.lovecararchivesfloating_layout);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        floating.ViewAddToParent(2, lp);
        return floating;
    }
}
