package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.CommentLabelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.CommentProductItemBean;
import cn.DorteMex.android.databinding.ItemEvaluateProductBinding;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;

/**
 * One product of the comment page: its picture and name, and the star rating of its comment
 * label (a {@link CommentRateItemView}). A new score is written into the product's label and
 * passed to the listener. The bottom line is left out for the last product, the line between
 * product and rating for a page with a single product.
 */
public class EvaluateProductItemView extends LinearLayout {

    public interface ProductItemListener {
        void onScoreChanged(int score);
    }

    public EvaluateProductItemView(Context context, CommentProductItemBean productItem, boolean isSingleItem,
                                   boolean isBottomItem, ProductItemListener listener) {
        super(context);
        setOrientation(VERTICAL);
        ItemEvaluateProductBinding binding = ItemEvaluateProductBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewLineBottom.setVisibility(isBottomItem ? View.GONE : View.VISIBLE);
        binding.viewProductLineRate.setVisibility(isSingleItem ? View.GONE : View.VISIBLE);
        if (productItem == null) {
            return;
        }
        GlideImageLoader.getInstance(context).load(productItem.getSkuImage(), binding.ivProduct);
        binding.tvProduct.setText(TextUtil.nullToEmpty(productItem.getSkuName()));
        final CommentLabelBean label = productItem.getCommentLabelListModel();
        if (label != null) {
            CommentRateItemView rateView = new CommentRateItemView(context);
            rateView.init(context, label, true);
            rateView.setRateChangeListener(score -> {
                label.setScore(score);
                if (listener != null) {
                    listener.onScoreChanged(score);
                }
            });
            binding.llProductRate.addView(rateView);
        }
    }
}
