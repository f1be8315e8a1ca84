/*
 * Extends the sales-guide binding to also look up the four views that only ResultSalesGuideAHolder
 * declares. The parent constructor binds the shared fields first. unbind() clears this class's
 * fields and then delegates to the parent, so both levels are released in one call.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;

public class ResultSalesGuideAHolder_ViewBinding extends ResultSalesGuideHolder_ViewBinding {

    /**
     * The subclass keeps its own reference to the holder and uses its null state to detect a
     * repeated unbind().
     */
    private ResultSalesGuideAHolder target2;

    @UiThread
    public ResultSalesGuideAHolder_ViewBinding(ResultSalesGuideAHolder holder, View source) {
        super(holder, source);
        this.target2 = holder;
        // Each lookup fails at construction if the layout lacks the id or the view has a different
        // type.
        holder.pgc_tag = Utils.findRequiredViewAsType(source, R.id.guide_tag, "field 'pgc_tag'", LabelLayout.class);
        holder.mLlProductAttribute = Utils.findRequiredViewAsType(source, R.id.search_result_attribute_ll, "field 'mLlProductAttribute'", LinearLayout.class);
        holder.goodsImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_goods_two, "field 'goodsImgTwo'", ImageView.class);
        holder.goodsImgThree = Utils.findRequiredViewAsType(source, R.id.iv_goods_three, "field 'goodsImgThree'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResultSalesGuideAHolder target = this.target2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is nulled before anything else, so a second call throws above and never reaches
        // super.unbind().
        this.target2 = null;

        target.pgc_tag = null;
        target.mLlProductAttribute = null;
        target.goodsImgTwo = null;
        target.goodsImgThree = null;

        // The parent's unbind runs last, after the subclass fields are cleared, and releases the
        // fields the parent bound.
        super.unbind();
    }
}
