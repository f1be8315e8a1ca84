package cn.DorteMex.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The XRecyclerView that layouts name YRecyclerView: it starts with a one-column GridLayoutManager, so
 * setSpanCount turns it into a grid at any time and getLayoutManager can be cast to GridLayoutManager.
 */
public class YRecyclerView extends XRecyclerView {

    public YRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public YRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 1));
    }
}
