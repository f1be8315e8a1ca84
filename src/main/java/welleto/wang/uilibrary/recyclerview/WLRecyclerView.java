package welleto.wang.uilibrary.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the cashier lists; the adapter is attached through {@link #setRvAdapter}.
 */
public class WLRecyclerView extends RecyclerView {

    public WLRecyclerView(Context context) {
        super(context);
    }

    public WLRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WLRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRvAdapter(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter) {
        setRvAdapter(adapter);
    }
}
