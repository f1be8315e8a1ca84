/*
 * Feeds a list of coupon entries into a RecyclerView using two row layouts: the first row gets the
 * style-one holder and every later row gets the style-two holder. On each bind it gives the row
 * its position and the shared click listener before the entry data. Both holders read that
 * position inside bindData to decide whether to show their tip line.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.widget.BaseCleanViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import listener.PopupCouponClickListener;

public class SceneCouponNewCustomerAdapter extends RecyclerView.Adapter<BaseCleanViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any type
     * other than ITEM_STYLE_ONE builds a style-two holder.
     */
    private final int ITEM_STYLE_ONE = 1;
    private final int ITEM_STYLE_TWO = 2;
    private final Context context;
    private final List<PackContent> popupCouponInfoList;
    private PopupCouponClickListener onPopupCouponClickListener;

    public SceneCouponNewCustomerAdapter(Context context, List<PackContent> popupCouponInfoList, PopupCouponClickListener onPopupCouponClickListener) {
        this.context = context;
        this.popupCouponInfoList = popupCouponInfoList;
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return popupCouponInfoList == null ? 0 : popupCouponInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseCleanViewHolder holder, int position) {
        if (holder instanceof SceneCouponNewCustomerOneDialogViewHolder) {
            SceneCouponNewCustomerOneDialogViewHolder holderOne = (SceneCouponNewCustomerOneDialogViewHolder) holder;
            // Position must be set before bindData, which reads it to show or hide the tip line.
            holderOne.setPosition(position);
            holderOne.setOnPopupCouponClickListener(onPopupCouponClickListener);
            if (popupCouponInfoList != null && popupCouponInfoList.size() > 0) {
                holderOne.bindData(popupCouponInfoList.get(position));
            }
        } else if (holder instanceof SceneCouponNewCustomerTwoDialogViewHolder) {
            SceneCouponNewCustomerTwoDialogViewHolder holderOne = (SceneCouponNewCustomerTwoDialogViewHolder) holder;
            holderOne.setPosition(position);
            holderOne.setOnPopupCouponClickListener(onPopupCouponClickListener);
            if (popupCouponInfoList != null && popupCouponInfoList.size() > 0) {
                holderOne.bindData(popupCouponInfoList.get(position));
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public BaseCleanViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_STYLE_ONE) {
            return new SceneCouponNewCustomerOneDialogViewHolder(context, parent);
        } else {
            return new SceneCouponNewCustomerTwoDialogViewHolder(context, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 maps to style one; for example, a list of three entries yields styles 1,
        // 2, 2.
        return position == 0 ? ITEM_STYLE_ONE : ITEM_STYLE_TWO;
    }
}
