package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.LabelsBean;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.dortemex.util.DensityUtil;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDetail extends BaseRxActivity implements View.OnClickListener, EvaluateView, ClassificationTagAdapter.CheckListener {
    private Context mContext;
    private EditText mEtGoodsCommentContent;
    private EditText mEtStoreCommentContent;
    private EditText mEtProductComments;
    private String mOrderId;
    private TextView mViewSubmit;
    private RatingBar mRatingBarGoodsSatisfaction;
    private RatingBar mRatingBarOnTime;
    private RatingBar mRatingBarAttitude;
    private RatingBar mRatingBarProfessional;
    private RatingBar mRatingBarProductSatisfaction;
    private RatingBar mRatingBarStoreConditions;
    private RatingBar mRatingBarTechnicalSkills;
    private RatingBar mRatingBarServiceAttitude;
    private RatingBar mRatingBarTechnician;
    private ShopEmployee mShopEmployee;
    private LinearLayout mLlTechnicianInfo;
    private FlowLayout mFlowLayoutTechnician;
    private FlowLayout flow_layout_activity_store_comment;
    private List<ScoreTag> mTechTagList;
    private List<ScoreTag> mStoreTagList;
    private TagFlowLayout container_service_attitude, container_technical_skill, container_store_environment, container_technician;
    private ClassificationTagAdapter service_attitude_adapter, technical_skill_adapter, store_environment_adapter, technician_adapter;
    private int mUiFlag = -1;


    private boolean isClassificationTag;
    private LabelsBean satisfactionLabel, unSatisfactionLabel;


    /**
     * Decides whether the current form may be submitted, showing a toast for the first unmet rule.
     * Which ratings and text fields count depends on mUiFlag; any other flag value, including the
     * initial -1, is refused.
     */
    private boolean checkCommentCondition() {
        switch (mUiFlag) {
            case 0:
                addTrackSubmit(mOrderId, "商品评价");
                if(checkTire5()||StringUtil.getLength(mEtGoodsCommentContent)>0){
                    return true;
                } else {
                    showToastInfo("低于5分需要您填写评价内容");
                }
                return false;
            case 1:
                addTrackSubmit(mOrderId, "商品评价");
                if(checkGoods5()||StringUtil.getLength(mEtGoodsCommentContent)>0){
                    return true;
                } else {
                    showToastInfo("低于5分需要您填写评价内容");
                }
                return false;
            case 2:
                boolean checkGoods;
                addTrackSubmit(mOrderId, "商品评价");
                if(checkGoods5() || StringUtil.getLength(mEtGoodsCommentContent)>0){
                    checkGoods = true;
                } else {
                    checkGoods = false;
                    showToastInfo("低于5分需要您填写评价内容");
                }
                if(checkGoods){
                    if (mShopEmployee != null) {
                         // && binds tighter than ||, so this passes when all shop ratings and the
                         // technician rating are 5, or else when the store text is non-empty.
                         if(checkShopComment5() && checkTechnician5() || StringUtil.getLength(mEtStoreCommentContent) > 0){
                             return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                         }
                    } else {
                        if (checkShopComment5() || StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    }
                }
                // Reached only when the goods check failed; the toast is already shown and control
                // falls to the final return false.
                break;
            case 3:
            // Flags 3 and 5 share one rule set; only flag 5 records the submit event, and flag 3
            // records none.
            case 5:
                if (mUiFlag == 5) {
                    addTrackSubmit(mOrderId, "门店评价");
                }
                if (mShopEmployee != null) {
                    if(checkShopComment5() && checkTechnician5()) {
                        return true;
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        showToastInfo("四星及以下评价请选择标签");
                        return false;
                    }else {
                        // Tags are satisfied or not in use; a rating below 5 still needs some
                        // store text.
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("四星及以下评价请填写评价内容");
                            return false;
                        }
                    }

                } else {
                    if(checkShopComment5()) {
                        return true;
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        showToastInfo("四星及以下评价请选择标签");
                        return false;
                    }else {
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    }

                }
            // Same as flag 2, but the goods side is judged by checkTire5 instead of checkGoods5.
            case 4:
                boolean checkTire;
                addTrackSubmit(mOrderId, "商品评价");
                if(checkTire5()|| StringUtil.getLength(mEtGoodsCommentContent)>0){
                    checkTire = true;
                }else {
                    checkTire = false;
                    showToastInfo("低于5分需要您填写评价内容");
                }
                if(checkTire) {
                    if (mShopEmployee != null) {
                        if(checkShopComment5() && checkTechnician5() || StringUtil.getLength(mEtStoreCommentContent) > 0){
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    } else {
                        if (checkShopComment5() || StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    }

                }
                break;

            case 6:
                addTrackSubmit(mOrderId, "门店评价");
                // When false, flag 6 always passes, whatever the ratings or text.
                if (isNeedCheckContent) {
                    if (mShopEmployee != null) {
                        if(checkShopComment5() && checkTechnician5()) {
                            return true;
                        }else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                return true;
                            } else {
                                showToastInfo("四星及以下评价请填写评价内容");
                                return false;
                            }
                        }
                    } else {
                        if(checkShopComment5()) {
                            return true;
                        } else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                return true;
                            } else {
                                showToastInfo("低于5分需要您填写评价内容");
                                return false;
                            }
                        }

                    }
                }else {
                    return true;
                }
            // Flag 7 has no rule and records no event.
            case 7:
                return true;
            case 8:
                addTrackSubmit(mOrderId, "商品追评");
                // A length above 4 means at least 5 characters, matching the toast.
                if (StringUtil.getLength(mEtGoodsCommentContent) > 4) {
                    return true;
                } else {
                    showToastInfo("不能少于5个字");
                    return false;
                }
            case 9:
                addTrackSubmit(mOrderId, "商品评价");
                if (checkTechnicianAndProduct5() || StringUtil.getLength(mEtProductComments) > 0) {
                    return true;
                } else {
                    showToastInfo("低于5分需要您填写评价内容");
                    return false;
                }
            case 10:
                addTrackSubmit(mOrderId, "门店追评");
                // Either label alone is enough; a label that was never set is skipped, not treated
                // as unselected.
                if (satisfactionLabel != null && satisfactionLabel.isSelected()) {
                    return true;
                }
                if (unSatisfactionLabel != null && unSatisfactionLabel.isSelected()) {
                    return true;
                }
                // Neither label is selected, or both are null.
                showToastInfo("请选择是否满意处理结果");
                return false;
            default:
                return false;

        }
        return false;
    }

    private boolean checkGoods5() {
        return mRatingBarGoodsSatisfaction.getRating() == 5;
    }

    /**
     * Averages the given ratings. One value is returned as is, and null or no values give 0. For
     * 4, 5 and 3 the sum is 12 and the result is 4.0. A sum of zero or less is returned without
     * dividing.
     */
    private float checkRatingBarNum(float... number) {
        float value = 0;
        if (number != null && number.length > 0) {
            if (number.length == 1) {

                value = number[0];
            } else {
                float sum = 0;
                for (int i = 0; i < number.length; i++) {
                    sum += number[i];
                }
                if (sum > 0) {
                    value = sum / number.length;
                } else {
                    value = sum;
                }
            }
        }
        return value;
    }

    /**
     * All three store categories must be exactly 5; the technician rating is checked separately by
     * checkTechnician5.
     */
    private boolean checkShopComment5() {
        return (mRatingBarServiceAttitude.getRating() == 5
                && mRatingBarTechnicalSkills.getRating() == 5
                && mRatingBarStoreConditions.getRating() == 5
        );
    }

    /**
     * 如果评价分荏在的话是否需要评价内容
     */
    private boolean isNeedCheckContent;


    /**
     * Keeps the comment hints in step with the ratings. The "must" hint shows only when a rating
     * is below 5 and the field is still empty. Flags without a case leave the hints unchanged.
     */
    private void checkStar() {
        switch (mUiFlag) {
            case 0:
                if (checkTire5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 1:
                if (checkGoods5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 2:
                if (checkGoods5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                if (checkShopComment5()) {
                    mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 3:
            case 5:
                if (checkShopComment5()) {
                    mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 4:
                if (checkTire5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                if (checkShopComment5()) {
                    mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            // With an employee present, the technician hint replaces the plain shop hint, whether
            // all ratings are 5 or text has been entered.
            case 6:
                if (checkShopComment5()) {
                    if (mShopEmployee != null) {
                        mEtStoreCommentContent.setHint(R.string.add_evaluate_technician_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    }
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        if (mShopEmployee != null) {
                            mEtStoreCommentContent.setHint(R.string.add_evaluate_technician_msg);
                        } else {
                            mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                        }
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
        }
    }


    /**
     * Shows only the children whose tag_positive value equals isPositive and hides the rest. It
     * does nothing unless classification tags are in use.
     */
    private void checkStoreClassificationRatePositive(final FlowLayout layout, boolean isPositive) {
        if (!isClassificationTag || layout == null || layout.getChildCount() <= 0) return;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            // Every child must carry a Boolean under tag_positive; a missing tag fails when it is
            // unboxed.
            final boolean valueType = (boolean) childView.getTag(cn.dortemex.kf.R.id.tag_positive);
            childView.setVisibility(valueType == isPositive ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 按标签类型把评价标签分配到各分类容器并显示
     */
    private void checkStoreClassificationRate(List<OrderCommentsLabels> list) {
        // A null or empty list leaves the current views as they are.
        if (list == null || list.isEmpty()) return;

        // The plain flow layouts are hidden in favour of the per-category containers.
        flow_layout_activity_store_comment.setVisibility(View.GONE);
        mFlowLayoutTechnician.setVisibility(View.GONE);

        mStoreTagList.clear();
        mTechTagList.clear();


        for (OrderCommentsLabels item : list) {
            // Types 1 to 4 map to service attitude, technical skill, store environment and
            // technician. Other types are ignored, and containers for types absent from the list
            // keep their current visibility.
            switch (item.getLabelType()) {
                case 1:
                    service_attitude_adapter.setLabels(item);
                    container_service_attitude.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    technical_skill_adapter.setLabels(item);
                    container_technical_skill.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    store_environment_adapter.setLabels(item);
                    container_store_environment.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    technician_adapter.setLabels(item);
                    container_technician.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 判断评价标签是否被选择
     */
    private boolean checkStoreClassificationTagSelected() {
        // Each category passes if it is rated 5 or has at least one tag selected. All four must
        // pass, and the technician category is included even when its section is hidden.
        boolean isService = mRatingBarServiceAttitude.getRating() >= 5 || !service_attitude_adapter.getSelectedTags().isEmpty();
        boolean isSkill = mRatingBarTechnicalSkills.getRating() >= 5 || !technical_skill_adapter.getSelectedTags().isEmpty();
        boolean isStyle = mRatingBarStoreConditions.getRating() >= 5 || !store_environment_adapter.getSelectedTags().isEmpty();
        boolean isTechnician = mRatingBarTechnician.getRating() >= 5 || !technician_adapter.getSelectedTags().isEmpty();
        return isService && isSkill && isStyle && isTechnician;
    }

    /**
     * 根据评价标签生成可点击的标签视图
     */
    private void checkStoreRate(List<CommentLabels> list) {
        // A null or empty list leaves the current tags in place.
        if (list == null || list.isEmpty()) return;

        // Views are removed first so that repeated calls do not stack duplicate tags. Only
        // mStoreTagList is cleared here; mTechTagList is left as it is.
        flow_layout_activity_store_comment.removeAllViews();

        mStoreTagList.clear();

        // Flattens the labels of every group into one list, in order, so that position indexes
        // this combined list.
        List<ScoreTag> commentLables = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            commentLables.addAll(list.get(i).getCommentLables());
        }
        // Converts 10 dp to pixels once and uses it for the top and right margin of every tag.
        int dp10 = DensityUtil.dp2px(mContext, 10.0F);
        for (int i = 0; i < commentLables.size(); i++) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, dp10, dp10, 0);

            final TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(commentLables.get(i).getDescribe());
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
            textView.setGravity(Gravity.CENTER);

            // Sets the view's untyped tag to true, separate from any keyed tag.
            textView.setTag(true);
            // A final copy of the index is captured so that each click handler refers to its own
            // label.
            final int position = i;
            textView.setOnClickListener(v -> onRateLabelClicked(textView, commentLables, position, v));

            flow_layout_activity_store_comment.addView(textView);
        }
    }

    /**
     * Colours the submit button red when the rules in checkCommentCondition would pass for flags
     * 3, 5 and 6, and grey otherwise. Other flags leave the background unchanged, so both methods
     * must be changed together.
     */
    private void checkStoreSubmitBtn() {
        switch (mUiFlag) {
            case 3:
            case 5:
                if (mShopEmployee != null) {
                    if(checkShopComment5() && checkTechnician5()) {
                        mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                    }else {
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        } else {
                            mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                        }
                    }

                } else {
                    if(checkShopComment5()) {
                        mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                    }else {
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        } else {
                            mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                        }
                    }

                }
                break;
            case 6:
                // When no content check is needed, the button is always red.
                if (isNeedCheckContent) {
                    if (mShopEmployee != null) {
                        if(checkShopComment5() && checkTechnician5()) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        }else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                            } else {
                                mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                            }
                        }
                    } else {
                        if(checkShopComment5()) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        } else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                            } else {
                                mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                            }
                        }

                    }
                } else {
                    mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                }
                break;
        }
    }


    /**
     * Flag 9 requires all four of these ratings to be exactly 5, or else some text in the product
     * comment field.
     */
    private boolean checkTechnicianAndProduct5() {
        return (5 == mRatingBarAttitude.getRating() && 5 == mRatingBarOnTime.getRating()
                && 5 == mRatingBarProfessional.getRating() && 5 == mRatingBarProductSatisfaction.getRating());
    }

    private boolean checkTechnician5() {
        // A hidden technician section counts as fully rated, so it never blocks the store checks.
        return mLlTechnicianInfo.getVisibility()!= View.VISIBLE ||  mRatingBarTechnician.getRating() == 5;
    }
}
