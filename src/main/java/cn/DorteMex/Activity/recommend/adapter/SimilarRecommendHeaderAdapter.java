/*
 * Supplies one header row for a vlayout recommendation list, showing the product that the similar
 * items are matched against. The caller stores the product, reason text and rank id through
 * setCurrentProduct. Binding passes the product and reason to SimilarRecommendHeaderViewHolder.
 * The click handler built in onCreateViewHolder reads the product and rank id from the same fields
 * at tap time. Because binding reads the fields, setCurrentProduct must be called before the row
 * is bound, and a later call only shows on screen once the row is rebound.
 */
package cn.DorteMex.Activity.recommend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.recommend.viewholder.SimilarRecommendHeaderViewHolder;
import cn.DorteMex.domain.home.RecommendFeedBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

import app.home.track.DradeRexTracker;

public class SimilarRecommendHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setCurrentProduct runs; both the holder binding and the click handler accept a
     * null product.
     */
    private RecommendFeedBean currentProduct;
    private String reasonStr;
    private String rankId;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder types are skipped; every holder this adapter creates passes, since it
        // reports a single view type.
        if (holder instanceof SimilarRecommendHeaderViewHolder) {
            ((SimilarRecommendHeaderViewHolder) holder).bindData(currentProduct, reasonStr);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so only one holder layout is ever created.
        return 101;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper lays the single header out as an ordinary row in the vlayout
        // stack.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimilarRecommendHeaderViewHolder headerViewHolder = new SimilarRecommendHeaderViewHolder(parent);
        headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap before a product is set, or on a product without element info, does
                // nothing except the analytics report below.
                if (currentProduct != null && currentProduct.getElementInfoBean() != null) {
                    // The click is reported with position 0, the "/findSimilar" path and the
                    // stored rank id, before any navigation.
                    DradeRexTracker.trackDradeRexClick(currentProduct, 0, "/findSimilar", rankId);

                    String linkUrl = currentProduct.getElementInfoBean().getLinkUrl();
                    // A null or empty link records the click but leaves the user on this page.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Router2.fromUrl(linkUrl)
                                .open(headerViewHolder.itemView.getContext());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return headerViewHolder;
    }


    @Override
    public int getItemCount() {
        // There is always exactly one header row, even before any product has been set.
        return 1;
    }

    public void setCurrentProduct(RecommendFeedBean currentProduct, String reasonStr, String rankId) {
        this.currentProduct = currentProduct;
        this.reasonStr = reasonStr;
        this.rankId = rankId;
    }
}
