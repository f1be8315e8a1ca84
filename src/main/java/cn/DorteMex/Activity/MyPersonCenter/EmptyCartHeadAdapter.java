/*
 * Shows a single header row, inflated from the empty-shopping-cart layout and stacked by a vlayout
 * LinearLayoutHelper. The style given to the constructor is handed to each created view holder.
 * Calling setShowEmptyHint stores the flag and refreshes the adapter, and binding then hides the
 * head whenever the flag is false.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 空车和猜你喜欢头Adapter
 */
public class EmptyCartHeadAdapter extends DelegateAdapter.Adapter<CarNullOrWantedHeadViewHolder> {

    /**
     * The only view type this adapter reports, so both onCreateViewHolder and onBindViewHolder
     * handle just this case.
     */
    public final static int VIEW_TYPE_HEAD = 12;
    private Context context;
    private int headStyle;
    /**
     * Starts true, so the head stays visible until setShowEmptyHint(false) is called.
     */
    private boolean showEmptyHint = true;

    public EmptyCartHeadAdapter(int style, Context context) {
        headStyle = style;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public boolean getShowEmptyHint() {
        return showEmptyHint;
    }

    @Override
    public void onBindViewHolder(@NonNull CarNullOrWantedHeadViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEAD:
                if (holder instanceof CarNullOrWantedHeadViewHolder) {
                    // The flag is inverted because the holder takes a "hidden" value.
                    holder.setHeadHidden(!getShowEmptyHint());
                }
                break;
        }
    }

    @NonNull
    @Override
    public CarNullOrWantedHeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                return new CarNullOrWantedHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart_null, parent, false), headStyle);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_HEAD;
    }

    @Override
    public int getItemCount() {
        // Exactly one header row, whatever the flag says; the flag only changes what is visible
        // inside it.
        return 1;
    }

    public void setShowEmptyHint(boolean showEmptyHint) {
        this.showEmptyHint = showEmptyHint;
        // A full refresh rebinds the single row, so the new flag reaches the holder.
        notifyDataSetChanged();
    }
}
