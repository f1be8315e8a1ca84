/*
 * Shows a list of gifts in a RecyclerView: each row is inflated from the gift item layout and
 * handed to a GiftViewHolder, which sets its text and click behaviour from the gift at that
 * position.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Maintenance.domain.SingleGift;

import com.dortemex.android.maintenance.R;

import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<GiftViewHolder> {

    private Context context;
    private List<SingleGift> gifts;

    public GiftListAdapter(Context context, List<SingleGift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder giftViewHolder, int i) {
        giftViewHolder.bindGift(gifts.get(i));
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false so the RecyclerView attaches it itself. The
        // constructor's context, not the parent's, inflates the row and goes to the holder for
        // icons and navigation.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_maintence_gift, viewGroup, false);
        return new GiftViewHolder(context, itemView);
    }
}
