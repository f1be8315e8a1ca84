/*
 * Base RecyclerView adapter that puts an optional header row before the items and an optional
 * error row when there is no data, and leaves item views to subclasses. getItemCount and
 * getItemViewType agree on the layout: view type -1 is the header at position 0, and -3 is the
 * error row right after it, or at 0 without a header. Every other position goes to getViewType.
 * onBindViewHolder shifts positions past the header before calling bindItem and wiring the item
 * click. A CountProvider, when set, replaces items.size() as the data count and makes bindItem
 * receive null items.
 */
package cn.DorteMex.view.recyclerview.customheaderandfooter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.CommonViewHolder;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.ErrorViewHolder;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.HeaderViewHolder;
import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertErrorListener;
import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertHeadViewListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected List<T> items = new ArrayList<T>();
    protected int selectedPosition = RecyclerView.NO_POSITION;
    protected int layoutRes;
    protected Context context;
    protected LongItemClickListener longItemClickListener;
    private LayoutInflater inflater;
    private ConvertHeadViewListener headViewListener;
    private ConvertErrorListener convertErrorListener;
    private boolean headVisible = true;
    private int errorLayoutId, headLayoutId;
    private ItemClickListener itemClickListener;
    private CountProvider countProvider;
    /**
     * The header and error holders are created once and returned for every later request of their
     * view type.
     */
    private HeaderViewHolder cachedHeaderHolder;
    private ErrorViewHolder cachedErrorHolder;

    public CommonAdapter(Context context, int layoutRes) {
        this(context, layoutRes, new ArrayList<T>());
    }

    /**
     * Every count and view-type decision uses this value, so a CountProvider overrides
     * items.size() throughout.
     */
    private int getDataCount() {
        if (countProvider != null) return countProvider.getCount();
        return items.size();
    }

    public LongItemClickListener getLongItemClickListener() {
        return longItemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ConvertErrorListener getConvertErrorListener() {
        return convertErrorListener;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isHeadVisible() {
        return headVisible;
    }

    /**
     * This notifies the last adapter position; with a count of zero it passes -1.
     */
    public void notifyFooterChanged() {
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).convert((HeaderViewHolder) holder);
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).convert((ErrorViewHolder) holder);
        } else {
            // Example: with the header shown, adapter position 3 becomes data index 2.
            int newPosition = position;
            if (headViewListener != null && headVisible) {
                --newPosition;
            }
            // With a CountProvider the list is not read, so bindItem gets null.
            T item = countProvider != null ? null : items.get(newPosition);
            bindItem(holder, item, newPosition);
            // The index is captured at bind time, so a click reports the data index from the last
            // bind, not the holder's current position.
            final int clickPosition = newPosition;
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The selection changes only when a listener is set; analytics tracking runs
                    // on every click.
                    if (itemClickListener != null) {
                        selectedPosition = clickPosition;
                        itemClickListener.onItemClick(clickPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder vh;
        if (viewType == -1) {
            if (cachedHeaderHolder == null)
                cachedHeaderHolder = (HeaderViewHolder) HeaderViewHolder.create(context, parent, headLayoutId, headViewListener);
            vh = cachedHeaderHolder;
        } else if (viewType == -3) {
            if (cachedErrorHolder == null)
                cachedErrorHolder = (ErrorViewHolder) ErrorViewHolder.create(context, parent, errorLayoutId, convertErrorListener);
            vh = cachedErrorHolder;
        } else {
            vh = createItemViewHolder(parent, viewType);
        }
        return vh;
    }

    public void setCountProvider(CountProvider cp) {
        countProvider = cp;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLongItemClickListener(LongItemClickListener listener) {
        this.longItemClickListener = listener;
    }

    public void setHeadVisible(boolean headVisible) {
        this.headVisible = headVisible;
    }

    public void setConvertErrorListener(ConvertErrorListener errorListener, int errorLayoutId) {
        this.convertErrorListener = errorListener;
        this.errorLayoutId = errorLayoutId;
    }

    public void setHeadViewListener(ConvertHeadViewListener headViewListener, int headLayoutId) {
        this.headViewListener = headViewListener;
        // Setting a header listener always makes the header visible again, undoing an earlier
        // setHeadVisible(false).
        headVisible = true;
        this.headLayoutId = headLayoutId;
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        // Example: 5 items with a header gives 6, and 0 items with a header and an error listener
        // gives 2. The last check overrides the two above.
        if (headViewListener != null && headVisible) {
            count = getDataCount() + 1;
        }
        if (convertErrorListener != null && getDataCount() == 0) {
            count = getDataCount() + 1;
        }
        if (headViewListener != null && headVisible && convertErrorListener != null && getDataCount() == 0) {
            count = getDataCount() + 2;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 whenever it is set and visible, even with no data.
        if (headViewListener != null && headVisible && position == 0) {
            return -1;
        }

        // The error row appears only when there is no data; its position is 1 with a visible
        // header, otherwise 0.
        if (null != convertErrorListener && getDataCount() == 0) {
            if (headViewListener != null && headVisible && position == 1) {
                return -3;
            }

            if ((headViewListener == null || !headVisible) && position == 0) {
                return -3;
            }
        }
        // Positions are passed unshifted, so with a header the subclass sees the data index plus
        // 1.
        return getViewType(position);
    }

    /**
     * This receives raw adapter positions. Returning -1 or -3 would make onCreateViewHolder hand
     * back the cached header or error holder.
     */
    public abstract int getViewType(int position);

    public abstract CommonViewHolder createItemViewHolder(ViewGroup parent, int viewType);
    public abstract void bindItem(CommonViewHolder holder, T item, int position);

    public CommonAdapter(Context context, int layoutRes, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void appendItems(List<T> data) {
        // Null or empty input clears all items instead of appending nothing.
        if (data == null || data.isEmpty()) {
            items.clear();
        } else {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public interface CountProvider {
        int getCount();
    }

    public interface LongItemClickListener {
        void onLongItemClick(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
