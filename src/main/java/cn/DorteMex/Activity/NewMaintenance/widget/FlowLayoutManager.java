package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Lays the items out in rows that wrap like text. The flag says whether the list scrolls
 * vertically; the navigation grid passes false so it shows all items at full height.
 */
public class FlowLayoutManager extends FlexboxLayoutManager {

    private final boolean scrollVertically;

    public FlowLayoutManager(Context context, boolean scrollVertically) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
        this.scrollVertically = scrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVertically && super.canScrollVertically();
    }
}
