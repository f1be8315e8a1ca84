/*
 * Binds one payment method to a cashier list row: the name and icon, an optional badge image, and
 * a state mark in which the no-clickable state outranks selection. It also fills optional
 * description and copywriting lines and a discount line. getDiscountView builds the discount line
 * as a spannable string: the copywriting is tinted red, and a trailing placeholder character is
 * replaced by an icon drawn from a view. enableClickDiscountView applies the same size and
 * detailShow test that the icon choice uses. foldPayMethodToView separately hides the rows after a
 * selected position and shows a fold control on that position.
 */
package com.dortemex.android.cashier.viewholder;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.ViewExtensionsKt;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.cashier.adapter.HuaBeiRateAdapter;
import com.dortemex.android.cashier.entity.PayWayEntity;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;

import java.util.List;

public class PayWayViewHolder extends RecyclerView.ViewHolder {

  public TextView tv_show_name;
  public ImageView iv_icon;
  public ImageView iv_img;
  public ImageView iv_checked;
  public TextView tv_show_copy_writing;
  public TextView tv_show_pay_desc;
  public ScrollGridView gv_huabei;
  /**
   * 折起view
   */
  public LinearLayout ll_cashier_fold_pay_method_more;
  public LinearLayout ll_cashier_pay_method_group;
  public HuaBeiRateAdapter huaBeiRateAdapter;

  public THDesignTextView pay_method_discount_desc;

  public PayWayViewHolder(@NonNull View itemView) {
    super(itemView);
    ll_cashier_fold_pay_method_more = itemView.findViewById(R.id.ll_cashier_fold_pay_method_more);
    ll_cashier_pay_method_group = itemView.findViewById(R.id.ll_cashier_pay_method_group);
    tv_show_name = itemView.findViewById(R.id.tv_show_name);
    iv_icon = itemView.findViewById(cn.dortemex.kf.R.id.iv_icon);
    iv_img = itemView.findViewById(cn.dortemex.kf.R.id.iv_img);
    iv_checked = itemView.findViewById(R.id.iv_checked);
    tv_show_copy_writing = itemView.findViewById(R.id.tv_show_copy_writing);
    tv_show_pay_desc = itemView.findViewById(R.id.tv_show_pay_desc);
    gv_huabei = itemView.findViewById(R.id.gv_huabei);
    pay_method_discount_desc = itemView.findViewById(R.id.pay_method_discount_desc);
  }

  /**
   * Every optional view gets its visibility set in both branches, because the holder is recycled
   * across entries and would otherwise keep the previous method's state.
   */
  public void bindDataToView(PayWayEntity payWayEntity) {
    tv_show_name.setText(payWayEntity.getShowName());
    ImageLoader.with(itemView.getContext())
        .url(payWayEntity.getShowIcon())
        .override(20, 20).into(iv_icon);

    // Unlike the icon, the badge image is loaded only for a non-empty URL; otherwise its view is
    // hidden.
    if (!TextUtils.isEmpty(payWayEntity.getShowImg())) {
      iv_img.setVisibility(View.VISIBLE);
      ImageLoader.with(itemView.getContext())
          .url(payWayEntity.getShowImg())
          .override(15, 10).into(iv_img);
    } else {
      iv_img.setVisibility(View.GONE);
    }

    // isNoClickable is checked first, so a method that is both no-clickable and checked shows the
    // forbid icon.
    if (payWayEntity.isNoClickable()) {
      iv_checked.setImageResource(R.drawable.icon_forbid);
    } else if (payWayEntity.isChecked()) {
      iv_checked.setImageResource(R.drawable.ic_checked);
    } else {
      iv_checked.setImageResource(R.drawable.ic_no_checked);
    }

    // Requires exts to be non-null, the key to be present and its value to be non-null;
    // String.valueOf then renders any value type as text.
    if (payWayEntity.getExts() != null && payWayEntity.getExts().containsKey(
        "contractPayCopywriting")
        && payWayEntity.getExts().get("contractPayCopywriting") != null) {
      tv_show_pay_desc.setVisibility(View.VISIBLE);
      CharSequence text =
          TextUtil.nullToEmpty(String.valueOf(payWayEntity.getExts().get("contractPayCopywriting")));
      tv_show_pay_desc.setText(text);
    } else {
      tv_show_pay_desc.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(payWayEntity.getShowCopywriting())) {
      tv_show_copy_writing.setVisibility(View.GONE);
    } else {
      tv_show_copy_writing.setVisibility(View.VISIBLE);
      tv_show_copy_writing.setText(payWayEntity.getShowCopywriting());
    }

    // A non-empty list can still end hidden, because getDiscountView hides the view when the first
    // entry is null.
    if (payWayEntity.getMarketCopyWritingInfos() == null || payWayEntity.getMarketCopyWritingInfos().isEmpty()) {
      pay_method_discount_desc.setVisibility(View.GONE);
    } else {
      pay_method_discount_desc.setVisibility(View.VISIBLE);
      getDiscountView(pay_method_discount_desc, payWayEntity.getMarketCopyWritingInfos());
    }
  }

  public boolean enableClickDiscountView(List<PaymentDiscountInfoEntity> discountInfoEntities) {
    // True for two or more entries, or for a single non-null first entry whose detailShow equals
    // 1. These are exactly the cases in which getDiscountView gives the icon text, so a single
    // entry with any other detailShow is not clickable.
    return null != discountInfoEntities && !discountInfoEntities.isEmpty() && (discountInfoEntities.size() > 1 || (discountInfoEntities.get(0) != null && discountInfoEntities.get(0).getDetailShow() == 1));
  }

  /**
   * With selectedPosition 2, position 2 shows the fold control and hides its group, positions
   * above 2 hide both, and positions 0 and 1 show only the group. Any negative selectedPosition
   * shows every group and no fold control.
   */
  public void foldPayMethodToView(int selectedPosition, int pos) {
    ll_cashier_fold_pay_method_more.setVisibility(selectedPosition >= 0 && selectedPosition == pos ? View.VISIBLE : View.GONE);
    ll_cashier_pay_method_group.setVisibility(selectedPosition >= 0 && pos >= selectedPosition ? View.GONE : View.VISIBLE);
  }

  public void getDiscountView(THDesignTextView textView, List<PaymentDiscountInfoEntity> discountInfoEntities) {
    // Needs a non-empty list, because get(0) throws on an empty one; bindDataToView checks this
    // before calling.
    PaymentDiscountInfoEntity discountEntity = discountInfoEntities.get(0);
    if (discountEntity == null) {
      textView.setVisibility(View.GONE);
      return;
    }
    textView.setVisibility(View.VISIBLE);
    SpannableStringBuilder discountDesc = new SpannableStringBuilder();
    String text1 = "";
    // Only the first entry's copywriting is shown, and the red span covers it alone; text1 stays
    // empty when there is none.
    if (!TextUtils.isEmpty(discountEntity.getMarketCopyWriting())) {
      THDesignTextView featureDescriptionTextView = new THDesignTextView(itemView.getContext());
      featureDescriptionTextView.setTextSize(11);
      featureDescriptionTextView.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
      text1 = TextUtils.isEmpty(discountEntity.getMarketCopyWriting()) ? "" : discountEntity.getMarketCopyWriting();
      text1 = text1 + "";
      featureDescriptionTextView.setText(text1);
      featureDescriptionTextView.setPadding(0, 0, DisplayUtil.dpToPx(itemView.getContext(), 4), 0);
      discountDesc.append(text1);
      // 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The span covers only text1, from 0 to its length.
      discountDesc.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6)), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // The icon text view is wrapped in a layout and turned into a drawable, so it can sit inside
    // the text as an image span.
    LinearLayout commonDiscountView = new LinearLayout(itemView.getContext());
    IconFontTextView arrowView = new IconFontTextView(itemView.getContext());
    arrowView.setTextIsUsedFont(true);
    arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    arrowView.setPadding(DisplayUtil.dpToPx(itemView.getContext(), 4), 0, 0, 0);
    arrowView.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
    // The icon choice mirrors enableClickDiscountView. When neither case holds, the arrow view
    // gets no text, and the span still holds an icon with no glyph.
    if (discountInfoEntities.size() > 1) {
      arrowView.setText(itemView.getResources().getString(cn.dortemex.kf.R.string.arrow_right_normal));
    } else if (discountEntity.getDetailShow() == 1) {
      arrowView.setText(itemView.getResources().getString(cn.dortemex.kf.R.string.icon_question));
    }

    commonDiscountView.addView(arrowView);
    Drawable mDrawable = ViewExtensionsKt.toDrawable(commonDiscountView);
    // The bounds come from arrowView's measured width and height, not from the wrapping layout's.
    mDrawable.setBounds(0, 0, arrowView.getMeasuredWidth(), arrowView.getMeasuredHeight());
    CenteredImageSpan arrowSpan = new CenteredImageSpan(mDrawable);
    // placeholder character replaced by the arrow drawable span
    String replace = "占";
    String text2 = text1 + replace;
    discountDesc.append(replace);
    // discountDesc holds exactly text1 followed by the placeholder, so the span starts at
    // text1.length(). With a two-character text1 it covers index 2 to 3, and with no copywriting
    // it covers index 0 to 1.
    discountDesc.setSpan(arrowSpan, text2.length() - replace.length(), text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(discountDesc);
  }

}
