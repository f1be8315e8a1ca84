/*
 * Connects a ProductAllCommentHolder to its inflated layout: each view field is looked up by id in
 * the source view and cast to its type. The score row and the "see all" count get debouncing
 * listeners that call the holder's onClick. unbind nulls every field and detaches both listeners.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

public class ProductAllCommentHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A second unbind therefore finds null and
     * throws.
     */
    private ProductAllCommentHolder target;

    /**
     * The two views that got click listeners are kept so unbind can detach them.
     */
    private View viewLlScore;
    private View viewSeeAllCommentNum;

    @UiThread
    public ProductAllCommentHolder_ViewBinding(final ProductAllCommentHolder target, View source) {
        this.target = target;

        View view;
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // Looked up as a plain View first, because it serves both as a field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.ll_score, "field 'll_score' and method 'onClick'");
        target.ll_score = Utils.castView(view, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        viewLlScore = view;
        // DebouncingOnClickListener drops repeated taps that come too close together, and passes
        // the others to onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'tvScoreTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fragment_car_detail_see_all_comment_num, "field 'tvSeeAllCommentNum' and method 'onClick'");
        target.tvSeeAllCommentNum = Utils.castView(view, R.id.tv_fragment_car_detail_see_all_comment_num, "field 'tvSeeAllCommentNum'", TextView.class);
        viewSeeAllCommentNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDetailsCommentsParent = Utils.findRequiredViewAsType(source, R.id.ll_fragement_car_goods_details_comments, "field 'mDetailsCommentsParent'", LinearLayout.class);
        target.ll_comment_list = Utils.findRequiredViewAsType(source, R.id.car_produce_detail_comment_list_layout, "field 'll_comment_list'", LinearLayout.class);
        target.flCommentTags = Utils.findRequiredViewAsType(source, R.id.fl_product_comment_tags, "field 'flCommentTags'", FlowLayout.class);
        target.rlCommentTagsRoot = Utils.findRequiredViewAsType(source, R.id.rl_product_comment_tags_root, "field 'rlCommentTagsRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductAllCommentHolder target = this.target;
        // Stops a repeated unbind with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScore = null;
        target.ll_score = null;
        target.tvScoreTitle = null;
        target.tvSeeAllCommentNum = null;
        target.mDetailsCommentsParent = null;
        target.ll_comment_list = null;
        target.flCommentTags = null;
        target.rlCommentTagsRoot = null;

        // Detaching the listeners stops the views from calling into the old target.
        viewLlScore.setOnClickListener(null);
        viewLlScore = null;
        viewSeeAllCommentNum.setOnClickListener(null);
        viewSeeAllCommentNum = null;
    }
}
