/*
 * Shows brand names as a RecyclerView list, one item_search_hot_brand row per string, and hands
 * the tapped name to an optional callback. A null list counts as zero rows, and the list is kept
 * by reference.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.viewholder.SearchHotBrandHolder;

import com.android.tuhukefu.callback.StringCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import java.util.List;

public class SearchHotBrandAdapter extends RecyclerView.Adapter<SearchHotBrandHolder> {

    private List<String> brands;

    private StringCallback<String> clickCallback;

    private LayoutInflater inflater;

    public SearchHotBrandAdapter(Context context, List<String> brands) {
        this.brands = brands;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return brands != null ? brands.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHotBrandHolder holder, int position) {
        // Captured as final so the listener reports the brand bound now. The listener is replaced
        // on each bind, so recycled rows report their current name.
        final String brand = brands.get(position);
        holder.hotBrandText.setText(brand);
        // The tap is taken on the text view rather than on the row's item view.
        holder.hotBrandText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onResult(brand);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public SearchHotBrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView does the attaching itself.
        return new SearchHotBrandHolder(inflater.inflate(R.layout.item_search_hot_brand, parent, false));
    }

    public void setClickCallback(StringCallback<String> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
