/*
 * Shows one keyword-change tip row in a delegate layout. setContent stores the title, subtitle,
 * hint and style, and setFlags stores the divider and border flags. Each bind passes all of these,
 * plus the listener, to KeywordChangeViewHolder. The style in place when onCreateLayoutHelper runs
 * decides whether the row is sticky (style 3) or linear, so setContent must come before the helper
 * is built. setStickyOffset only has an effect on that sticky helper.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.holder.KeywordChangeViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

public class KeyChangeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_KEY_CHANGE = 1000;

    private LayoutHelper layoutHelper;

    private KeyChangeListener changeListener;

    public interface KeyChangeListener {
        void onKeyChanged(String keyword, String inputKeyword);
    }

    private String title;
    private String subtitle;
    private String hint;
    private int style;

    private boolean hasDivider = false;
    private boolean hasBorder = false;

    public KeyChangeAdapter(KeyChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeywordChangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_key_change_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeywordChangeViewHolder) {
            ((KeywordChangeViewHolder) holder).bindSearchTip(title, subtitle, hint, style, hasBorder, hasDivider, changeListener);
        }
    }

    @Override
    public int getItemCount() {
        // There is exactly one row at all times. Before setContent and setFlags run, the holder
        // gets null texts, style 0 and both flags false.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_KEY_CHANGE;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Style is read only when the helper is built, so a later setContent with a new style does
        // not switch between sticky and linear.
        if (style == 3) {
            //粘性布局
            layoutHelper = new StickyLayoutHelper();
        } else {
            //线性布局
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public void setFlags(boolean hasDivider, boolean hasBorder) {
        this.hasDivider = hasDivider;
        this.hasBorder = hasBorder;
        notifyDataSetChanged();
    }

    /**
     * Unlike setFlags, this stores the values without notifying, so the new text shows only at the
     * next rebind.
     */
    public void setContent(String title, String subtitle, String hint, int style) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.style = style;
    }

    /**
     * Does nothing unless the stored helper is a StickyLayoutHelper, which means it was built
     * while style was 3.
     */
    public void setStickyOffset(int offset) {
        if (layoutHelper instanceof StickyLayoutHelper) {
            ((StickyLayoutHelper) layoutHelper).setOffset(offset);
            notifyDataSetChanged();
        }
    }
}
