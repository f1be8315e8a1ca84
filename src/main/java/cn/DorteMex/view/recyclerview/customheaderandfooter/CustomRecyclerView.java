/*
 * A RecyclerView that, on top of the normal adapter setup, keeps a typed reference to the adapter
 * whenever it is a CommonAdapter. The two shorter constructors chain to the three-argument one
 * with null attributes and style 0.
 */
package cn.DorteMex.view.recyclerview.customheaderandfooter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;

public class CustomRecyclerView extends RecyclerView {

    private CommonAdapter commonAdapter;

    public CustomRecyclerView(Context context) {
        this(context,null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves the earlier reference in place.
        if (adapter instanceof CommonAdapter){
            this.commonAdapter = (CommonAdapter) adapter;
        }
    }
}
