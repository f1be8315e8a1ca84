/*
 * Builds the header row of a store comment list: a flow of tappable tag chips plus a "has content
 * only" toggle, and reports the user's choices to a CommentTagListener. bindData rebuilds every
 * chip from the tag list, sets the toggle icon from the passed flag, and reapplies the remembered
 * tag selection through ShopViewHelper.updateFilterTagSelection. onClick flips the toggle state.
 * The selected tag text lives in this holder and survives rebinds unless bindData is called with
 * refresh set.
 */
package cn.DorteMex.Activity.stores.comment.adapter.list;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.stores.comment.adapter.CommentTagListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.EvaluationTagBean;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import score.ShopViewHelper;

import java.util.List;

public class StoreCommentListHeaderVH extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "CommentHeaderVH";

    public StoreCommentListHeaderVH(View itemView) {
        super(itemView);
        mFlowLayoutComments = (FlowLayout) getView(R.id.fl_fragment_store_evaluation_comment_tags);
        mLlHasContentOnly = (LinearLayout) getView(R.id.ll_fragment_store_evaluation_has_content);
        mIvHasContent = (ImageView) getView(R.id.iv_fragment_store_evaluation_has_content);

    }
    /**
     * Text of the last tapped chip, reapplied by bindData after the chips are rebuilt; empty means
     * no chip was chosen, and bindData then passes true to updateFilterTagSelection.
     */
    private String mSelectedTagText = "";
    private FlowLayout mFlowLayoutComments;
    private LinearLayout mLlHasContentOnly;
    private ImageView mIvHasContent;
    private CommentTagListener mHeaderClickListener;
    /**
     * Overwritten by every bindData call and flipped by onClick, so the icon and the value sent to
     * the listener always come from here.
     */
    private boolean mHasContentOnly = true;

    public void bindData(List<EvaluationTagBean> mCommentTagList,
                         CommentTagListener mHeaderClickListener,boolean ismHasContentOnly,boolean refresh) {
        this.mHeaderClickListener = mHeaderClickListener;

        // A refresh drops the remembered chip, so the selection below falls back to the empty-text
        // branch.
        if (refresh) {
            mSelectedTagText = "";
        }

        // Registered before the empty-list check, so the toggle row stays clickable even when no
        // chips are shown.
        mLlHasContentOnly.setOnClickListener(this);
        mHasContentOnly = ismHasContentOnly;

        // This early return skips the icon update and the selection pass at the end, so both keep
        // whatever the previous bind left.
        if (mCommentTagList == null || mCommentTagList.isEmpty()) {
            mFlowLayoutComments.setVisibility(View.GONE);
            return;
        }
        mFlowLayoutComments.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated binds from stacking duplicate chips.
        mFlowLayoutComments.removeAllViews();
        int padding = DisplayUtil.dpToPx(context, 8);
        for (EvaluationTagBean bean : mCommentTagList) {
            if (bean == null) {
                continue;
            }
            final TextView view2 = new TextView(context);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtil.dpToPx(context, 24f));
            // Right margin 8dp and bottom margin 12dp space the chips horizontally and between
            // wrapped lines of the flow.
            mLayoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 8f), DisplayUtil.dpToPx(context, 12f));
            view2.setLayoutParams(mLayoutParams);
            final int type = bean.getCommentType();
            ShopViewHelper.setCommentTagStyle(view2,type);
            view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view2.setGravity(Gravity.CENTER);
            view2.setPadding(padding, DisplayUtil.dpToPx(context, 2f),
                    padding, DisplayUtil.dpToPx(context, 2f));
            view2.setTextColor(Color.parseColor("#101C28"));
            view2.setText(bean.getTagText());
            // The click handler reads a tag of 1 as already selected; 0 is the starting state for
            // a freshly built chip.
            view2.setTag(0);
            view2.setOnClickListener(v -> {
                // The cast works because the tag holds a boxed Integer.
                boolean pressed = ((int) view2.getTag() == 1);
                // Recorded even when the chip is already selected, so a repeat tap still keeps it
                // as the remembered choice.
                mSelectedTagText = bean.getTagText();
                if (!pressed) {
                    // Uses the same false-plus-text form that bindData uses for a non-empty
                    // remembered selection, and the listener is called only on this
                    // not-yet-selected path.
                    ShopViewHelper.updateFilterTagSelection(mFlowLayoutComments, false, view2.getText().toString());
                    if (this.mHeaderClickListener != null) {
                        this.mHeaderClickListener.clickTag(type,bean.isNoCommentComtent());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mFlowLayoutComments.addView(view2);
        }


        if (mHasContentOnly) {
            mIvHasContent.setImageResource(R.drawable.wash_check_on_green);
        } else {
            mIvHasContent.setImageResource(R.drawable.wash_check_off);
        }

        // Empty text selects with the true flag; otherwise the chip whose text matches the
        // remembered one is chosen.
        if (TextUtils.isEmpty(mSelectedTagText)) {
            ShopViewHelper.updateFilterTagSelection(mFlowLayoutComments, true, mSelectedTagText );
        }else {
            ShopViewHelper.updateFilterTagSelection(mFlowLayoutComments, false, mSelectedTagText );
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the toggle row changes state, but the tracking call below runs for any clicked
        // view.
        if (v.getId() == R.id.ll_fragment_store_evaluation_has_content) {
            mHasContentOnly = !mHasContentOnly;
            if (mHasContentOnly) {
                mIvHasContent.setImageResource(R.drawable.wash_check_on_green);
            } else {
                mIvHasContent.setImageResource(R.drawable.wash_check_off);
            }
            if (mHeaderClickListener != null) {
                mHeaderClickListener.clickContentOnly(mHasContentOnly);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
