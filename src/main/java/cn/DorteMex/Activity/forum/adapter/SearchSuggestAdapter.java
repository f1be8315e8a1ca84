/*
 * Shows search suggestions as one-line rows. A tap passes the row's key and the adapter's mode
 * flag to the click listener. A long press passes the row position to the long-click listener.
 * Rows whose key type is "2" also show an extra text view. setData and clear rebuild the whole
 * list at once.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<BBSSearchKey> searchKeys;
    private ItemClickListener clickListener;
    private Context context;
    /**
     * Fixed by the constructor and passed unchanged as the second argument of every onKeySelected
     * call.
     */
    private boolean isSearchMode;
    private ItemLongClickListener longClickListener;

    public SearchSuggestAdapter(@NonNull Context context, boolean isSearchAllMode) {
        this.context = context;
        this.isSearchMode = isSearchAllMode;
        inflater = LayoutInflater.from(context);
        searchKeys = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestViewHolder(inflater.inflate(R.layout.item_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
        final BBSSearchKey searchKey = searchKeys.get(position);
        // A null entry returns early, so the holder keeps whatever text, listeners and visibility
        // it had before.
        if (searchKey == null) {
            return;
        }

        // An empty name clears the text, so a recycled holder does not keep the previous text.
        if (!TextUtils.isEmpty(searchKey.getName())) {
            suggestViewHolder.suggestText.setText(searchKey.getName());
        } else {
            suggestViewHolder.suggestText.setText("");
        }

        suggestViewHolder.suggestLayout.setOnClickListener(v -> onKeyClicked(searchKey, v));
        // The position is taken at bind time; this is valid because every data change here redraws
        // the whole list.
        suggestViewHolder.suggestLayout.setOnLongClickListener(v -> dispatchLongPress(position, v));
        // Only type "2" shows the extra text; any other type, or a null one, hides it.
        if (TextUtils.equals("2", searchKey.getType())) {
            suggestViewHolder.nextText.setVisibility(View.VISIBLE);
        } else {
            suggestViewHolder.nextText.setVisibility(View.GONE);
        }

    }

    @SensorsDataInstrumented
    private void onKeyClicked(BBSSearchKey searchKey, View view) {
        if (clickListener != null) {
            // The third argument is always null from this adapter.
            clickListener.onKeySelected(searchKey, isSearchMode, null);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private boolean dispatchLongPress(int position, View view) {
        if (longClickListener != null) {
            longClickListener.onPositionLongClick(position);
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }

    @Override
    public int getItemCount() {
        return searchKeys == null ? 0 : searchKeys.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * A null argument leaves the rows unchanged; otherwise the adapter's own list is emptied and
     * refilled, so later changes to the caller's list are not seen.
     */
    public void setData(List<BBSSearchKey> searchKeys) {
        if (searchKeys == null) {
            return;
        }
        this.searchKeys.clear();
        this.searchKeys.addAll(searchKeys);
        notifyDataSetChanged();
    }

    public void clear() {
        // Skips the redraw when there is nothing to remove.
        if (searchKeys == null || searchKeys.isEmpty()) {
            return;
        }
        searchKeys.clear();

        notifyDataSetChanged();
    }

    /**
     * Does the same as the row's long-press handler; the view is not used.
     */
    public boolean onLongPress(int position, View view) {
        if (longClickListener != null) {
            longClickListener.onPositionLongClick(position);
        }
        return true;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    class SuggestViewHolder extends RecyclerView.ViewHolder {
        TextView suggestText;
        LinearLayout tagLayout;
        TextView nextText;
        LinearLayout suggestLayout;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            suggestLayout = itemView.findViewById(R.id.ll_suggest);
            suggestText = itemView.findViewById(R.id.tv_suggest);
            tagLayout = itemView.findViewById(R.id.ll_tag);
            nextText = itemView.findViewById(R.id.tv_next);
        }
    }

    public interface ItemClickListener {
        void onKeySelected(BBSSearchKey searchKey, boolean isSearchAllMode, String dtp);
    }

    public interface ItemLongClickListener {
        void onPositionLongClick(int position);
    }
}
