/*
 * Builds the first-level list of payment methods. Each row shows the method's name, icon, optional
 * badge, check mark, status and copy texts. It also shows a three-column instalment grid while the
 * method is checked, and a discount line ending in an icon drawn through an image span. setData
 * finds the first row marked as folded; from there on rows hide their method group, and that row
 * shows a "more" entry whose click clears the index and rebinds all rows. Instalment and discount
 * taps go to one OnParentItemClickListener with the row position.
 */
package com.dortemex.paysdk.ui.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.Exts;
import com.dortemex.paysdk.model.PayWayFenqiModel;
import com.dortemex.paysdk.model.PayWayModel;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import com.dortemex.paysdk.ui.fragment.HuaJFFragment;
import com.core.android.widget.iconfont.IconFontTextView;
import cn.DorteMex.Activity.AutomotiveProducts.View.MyImageSpan;
import com.dortemex.paysdk.ui.widget.view.PaySdkViewExtKt;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.WLLog;

import java.util.List;

import com.dortemex.paysdk.ui.recyclerview.adapter.CommonAdatper;
import com.dortemex.paysdk.ui.recyclerview.adapter.ViewHolder;

import app.util.ScreenUtils;

/**
 * 一级支付方式列表适配器
 */
public class PayWayAdapter extends CommonAdatper<PayWayModel> {
    /**
     * Adds nothing to the base ViewHolder; onCreateViewHolder wraps each inflated item_pay_way
     * view in it.
     */
    public static class PayWayViewHolder extends ViewHolder {
        public PayWayViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Marks that no row is folded; every fold check requires an index of 0 or more.
     */
    private static final int DEFAULT_FOLD_START_INDEX = -1;

    /**
     * Position of the first folded row, shared by all bound rows. setData recomputes it, and the
     * "more" click resets it to the default.
     */
    private int foldStartIndex = DEFAULT_FOLD_START_INDEX;

    public PayWayAdapter(Context act, RecyclerView.LayoutManager layoutManager) {
        super((Activity) act, layoutManager);
    }

    /**
     * Receives instalment picks with both the parent row and the chosen child, and discount-line
     * taps with the row position and its whole discount list.
     */
    public interface OnParentItemClickListener {
        void onItemClick(int parentIndex, PayWayModel parentData, int childIndex, PayWayFenqiModel childData);

        void onDiscountClick(int parentIndex, List<PaymentDiscountInfoEntity> marketList);
    }

    /**
     * Optional; each place that forwards to it checks it for null first.
     */
    private OnParentItemClickListener mOnParentItemClickListener;

    public void setOnParentItemClickListener(OnParentItemClickListener onItemClickListener) {
        this.mOnParentItemClickListener = onItemClickListener;
    }

    private void findFoldStartIndex(List<PayWayModel> cashierPaymentList) {
        // Reset first, so a null or empty list, or one without a folded entry, leaves folding off.
        foldStartIndex = DEFAULT_FOLD_START_INDEX;
        if (cashierPaymentList == null || cashierPaymentList.isEmpty()) {
            return;
        }
        for (int i = 0; i < cashierPaymentList.size(); i++) {
            PayWayModel can_useModel = cashierPaymentList.get(i);
            if (can_useModel == null || can_useModel.getExts() == null) {
                continue;
            }
            // isFold is compared through its string form, so it must print exactly as "1". For
            // example, entries with isFold 0, null exts, 1 and 1 give index 2, since only the
            // first match counts.
            if (TextUtils.equals("1", String.valueOf(can_useModel.getExts().getIsFold()))) {
                foldStartIndex = i;
                return;
            }
        }
    }

    @Override
    public void setData(List<PayWayModel> data) {
        // The index is set before the base class gets the list, so any binding that follows uses
        // the new list's fold position.
        findFoldStartIndex(data);
        super.setData(data);
    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, PayWayModel data, int viewType) {
        super.bindDataToView(holder, position, data, viewType);
        View mContentView = holder.itemView.findViewById(R.id.content_view);
        // The first row gets rounded top corners, the last row rounded bottom corners, and the
        // others plain white. With one row only the top shape applies, because position 0 is
        // checked first. Hidden rows still count toward positions.
        if (position == 0) {
            mContentView.setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_8);
        } else if (position == getmData().size() - 1) {
            mContentView.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_8);
        } else {
            mContentView.setBackgroundColor(act.getResources().getColor(R.color.color_FFFFFF));
        }
        // A null model or an isHidden of "true" collapses the row, and none of the views below are
        // updated.
        if (data == null || TextUtils.equals("true", data.getIsHidden())) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);

            // 填充视图
            holder.getTextView(R.id.tv_show_name).setText(data.getShowName());
            ImageLoader.with(act)
                    .url(data.getShowIcon())
                    .override(20, 20)
                    .into(holder.getImageView(R.id.iv_icon));

            // Visibility is set in both branches because a reused row may still show the previous
            // item's badge.
            if (data.getExts() != null && !TextUtils.isEmpty(data.getExts().getShowImg())) {
                holder.getImageView(R.id.iv_img).setVisibility(View.VISIBLE);
                ImageLoader.with(act)
                        .url(data.getExts().getShowImg())
                        .override(16, 16)
                        .into(holder.getImageView(R.id.iv_img));
            } else {
                holder.getImageView(R.id.iv_img).setVisibility(View.GONE);
            }

            if (data.isChecked()) {
                holder.getImageView(R.id.iv_checked).setImageResource(R.drawable.ic_checked);
            } else {
                holder.getImageView(R.id.iv_checked).setImageResource(R.drawable.ic_no_checked);
            }

            // RONGSHU_POINTS rows always get the blue "which banks are supported?" link and its
            // click handler, whatever the copywriting. Other codes show the gray copy only when
            // exts has a non-empty showCopywriting; otherwise both labels are hidden. A null exts
            // falls to the else branch.
            if (data.getExts() != null && TextUtils.isEmpty(data.getExts().getShowCopywriting())) {
                if (data.getCode().equals("RONGSHU_POINTS")) {
                    holder.getTextView(R.id.tv_status_desc).setText("支持哪些银行?");
                    holder.getTextView(R.id.tv_status_desc).setTextColor(act.getResources().getColor(R.color.color_FF527DB0));
                    holder.getTextView(R.id.tv_status_desc).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_status_desc_gray).setVisibility(View.GONE);
                    supportWhichBanks(holder, data);
                } else {
                    holder.getTextView(R.id.tv_status_desc).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_status_desc_gray).setVisibility(View.GONE);
                }
            } else {
                if (data.getCode().equals("RONGSHU_POINTS")) {
                    holder.getTextView(R.id.tv_status_desc).setText("支持哪些银行?");
                    holder.getTextView(R.id.tv_status_desc).setTextColor(act.getResources().getColor(R.color.color_FF527DB0));
                    holder.getTextView(R.id.tv_status_desc).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_status_desc_gray).setVisibility(View.GONE);
                    supportWhichBanks(holder, data);
                } else {
                    if (data.getExts() != null && !TextUtils.isEmpty(data.getExts().getShowCopywriting())) {
                        holder.getTextView(R.id.tv_status_desc).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_status_desc_gray).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_status_desc_gray).setText(data.getExts().getShowCopywriting());
                    } else {
                        holder.getTextView(R.id.tv_status_desc).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_status_desc_gray).setVisibility(View.GONE);
                    }
                }
            }


            // The contract-pay line appears only when exts has non-empty text for it.
            if (data.getExts() != null && !TextUtils.isEmpty(data.getExts().getContractPayCopywriting())) {
                holder.getTextView(R.id.tv_pay_free_desc).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_pay_free_desc).setText(data.getExts().getContractPayCopywriting());
            } else
                holder.getTextView(R.id.tv_pay_free_desc).setVisibility(View.GONE);

            if (TextUtils.isEmpty(data.getStatus())) {
                holder.getTextView(R.id.tv_status).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.tv_status).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_status).setText(data.getStatus());
            }

            RecyclerView rv_fenqi = (RecyclerView) holder.getView(R.id.recycler_view_fenqi);
            // The grid stays hidden without exts, huabei info or a non-empty instalment list.
            // Otherwise it is visible only while this method is checked. A new three-column
            // GridLayoutManager and PayWayFenqiAdapter are created on each bind.
            if (data.getExts() == null || data.getExts().getHuabeiInfo() == null ||
                    data.getExts().getHuabeiInfo().getInstalmentQueryResponseList() == null ||
                    data.getExts().getHuabeiInfo().getInstalmentQueryResponseList().isEmpty()) {
                rv_fenqi.setVisibility(View.GONE);
            } else {
                rv_fenqi.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
                GridLayoutManager layoutManager = new GridLayoutManager(mContentView.getContext(), 3);
                rv_fenqi.setLayoutManager(layoutManager);
                PayWayFenqiAdapter payFenqiAdapter = new PayWayFenqiAdapter(act, layoutManager);
                rv_fenqi.setAdapter(payFenqiAdapter);
                payFenqiAdapter.setData(data.getExts().getHuabeiInfo().getInstalmentQueryResponseList());
                payFenqiAdapter.setOnChildItemClickListener(new PayWayFenqiAdapter.OnChildItemClickListener() {
                    @Override
                    public void onItemClick(int childIndex, PayWayFenqiModel childData) {
                        if (mOnParentItemClickListener != null) {
                            mOnParentItemClickListener.onItemClick(position, data, childIndex, childData);
                        }
                    }
                });
            }

            // With foldStartIndex 2, rows 0 and 1 show their group, row 2 hides its group and
            // shows only the "more" entry, and rows 3 and up hide their group. With the default
            // -1, every group shows and no "more" entry appears.
            holder.getView(R.id.ll_cashier_fold_pay_method_more).setVisibility(foldStartIndex >= 0 && foldStartIndex == position ? View.VISIBLE : View.GONE);
            holder.getView(R.id.ll_cashier_pay_method_group).setVisibility(foldStartIndex >= 0 && position >= foldStartIndex ? View.GONE : View.VISIBLE);
            holder.getView(R.id.ll_cashier_fold_pay_method_more).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Clearing the index and rebinding everything unfolds all rows. A later
                    // setData folds again if the new list marks a row.
                    foldStartIndex = DEFAULT_FOLD_START_INDEX;
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Shown only for a non-empty discount list, whose content getDiscountView builds.
            if (data.getMarketCopyWritingResponseList() != null && ! data.getMarketCopyWritingResponseList().isEmpty()) {
                holder.getView(R.id.pay_method_discount_desc).setVisibility(View.VISIBLE);
                getDiscountView(holder.itemView.getContext(), (THDesignTextView) holder.getView(R.id.pay_method_discount_desc),  data.getMarketCopyWritingResponseList());
            }else {
                holder.getView(R.id.pay_method_discount_desc).setVisibility(View.GONE);
            }
            holder.getView(R.id.pay_method_discount_desc).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taps are forwarded only when enableClickDiscountView allows it, which
                    // matches the cases that get a trailing icon.
                    if (enableClickDiscountView(data.getMarketCopyWritingResponseList()) && mOnParentItemClickListener != null) {
                        mOnParentItemClickListener.onDiscountClick(position, data.getMarketCopyWritingResponseList());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * True for more than one entry, or for exactly one non-null entry with detailShow 1; a null or
     * empty list gives false. For example, two entries give true, and one entry with detailShow 0
     * gives false.
     */
    public boolean enableClickDiscountView(List<PaymentDiscountInfoEntity> list) {
        return null != list && !list.isEmpty() && (list.size() > 1 || (null != list.get(0) && list.get(0).getDetailShow() == 1));
    }

    /**
     * Only the first entry's copy is shown, colored red, followed by one placeholder character
     * that an image span draws as an icon. The icon is a right arrow for several entries, a
     * question icon for one entry with detailShow 1, and has no text otherwise. Any exception is
     * printed and leaves the text unchanged, apart from visibility already set.
     */
    public void getDiscountView(Context context,THDesignTextView discountTextView,List<PaymentDiscountInfoEntity> list){
        try {
            PaymentDiscountInfoEntity currentDiscount = list.get(0);
            // A null first entry hides the whole discount line.
            if (currentDiscount == null) {
                discountTextView.setVisibility(View.GONE);
                return;
            }
            discountTextView.setVisibility(View.VISIBLE);
            String tempText = "";
            SpannableStringBuilder spanneStr = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(currentDiscount.getMarketCopyWriting())) {
                THDesignTextView discountActivityLabel = new THDesignTextView(context);
                discountActivityLabel.setTextSize(11);
                discountActivityLabel.setTextColor(context.getResources().getColor(R.color.ued_red6));
                String activityLabel = TextUtils.isEmpty(currentDiscount.getMarketCopyWriting()) ? "" : currentDiscount.getMarketCopyWriting();
                tempText = tempText + activityLabel;
                discountActivityLabel.setText(activityLabel);
                discountActivityLabel.setPadding(0, 0, ScreenUtils.dp2px(context, 4.0F), 0);
                spanneStr.append(activityLabel);
                // tempText starts empty, so the red span covers exactly the copy, for example 0 to
                // 6 for a six-character copy.
                spanneStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ued_red6)), 0, tempText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            LinearLayout linearLayout = new LinearLayout(context);
            IconFontTextView rightArrowIcon = new IconFontTextView(context);
            rightArrowIcon.setTextIsUsedFont(true);
            rightArrowIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            rightArrowIcon.setPadding(ScreenUtils.dp2px(context, 4.0F), 0, 0, 0);
            rightArrowIcon.setTextColor(context.getResources().getColor(R.color.ued_red6));
            if (list.size() > 1) {
                rightArrowIcon.setText(context.getResources().getString(R.string.paysdk_arrow_right_normal));
            } else {
                if (currentDiscount.getDetailShow() == 1){
                    rightArrowIcon.setText(context.getResources().getString(R.string.paysdk_icon_question));
                }
            }
            linearLayout.addView(rightArrowIcon);
            // The icon is wrapped in a LinearLayout and turned into a Drawable. Its bounds take
            // the icon's measured width and height, read after that conversion.
            Drawable drawable = PaySdkViewExtKt.createDrawable(linearLayout);
            drawable.setBounds(0, 0, rightArrowIcon.getMeasuredWidth(), rightArrowIcon.getMeasuredHeight());
            MyImageSpan imageSpan = new MyImageSpan(drawable);

            // placeholder character that the image span replaces
            String s = tempText + "占";
            spanneStr.append("占");
            spanneStr.setSpan(imageSpan, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountTextView.setText(spanneStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The click re-checks the code, logs the exts as JSON and acts only when the host is a
     * FragmentActivity. It adds HuaJFFragment, built from the row's exts, to R.id.content, hides
     * the fragment found there and puts the transaction on the back stack, so back reverses it.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state.
     */
    private void supportWhichBanks(ViewHolder holder, PayWayModel data) {
        holder.getTextView(R.id.tv_status_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if ("RONGSHU_POINTS".equals(data.getCode())) {
                    Exts mExt = data.getExts();
                    WLLog.e("supportBank", GsonUtils.toJson(mExt));
                    HuaJFFragment huaJFFragment = HuaJFFragment.Companion.newInstance(mExt);
                    if (act instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) act;
                        FragmentManager manager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
                        transaction.add(R.id.content, huaJFFragment).show(huaJFFragment).hide(currentFragment).addToBackStack(null).commitAllowingStateLoss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(act).inflate(R.layout.item_pay_way, parent, false);
        return new PayWayViewHolder(act, view);
    }
}
