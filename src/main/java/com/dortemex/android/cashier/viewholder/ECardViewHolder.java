/*
 * Binds one card entry to a list row: the name, the total and balance converted from cent strings
 * to 元 text, an optional expiry date, a checked or unchecked mark, and a usability hint. Cards
 * that cannot be used are dimmed and show the memo as the reason instead of the products they
 * apply to.
 */
package com.dortemex.android.cashier.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;

import com.dortemex.paysdk.model.CardListModel;
import com.dortemex.paysdk.utils.UtilsKt;

import java.text.DecimalFormat;

public class ECardViewHolder extends RecyclerView.ViewHolder {

  public LinearLayout ll_bg;

  public TextView tv_name;
  public TextView tv_total_price;

  public TextView tv_date;

  public ImageView iv_checked;

  public TextView tv_can_used_hint;
  public TextView tv_can_not_used_hint;
  public TextView tv_balance_price;

  /**
   * Views are looked up once here, and bindDataToView reuses them for every entry the recycled row
   * shows; the ids come from two different R classes.
   */
  public ECardViewHolder(@NonNull View itemView) {
    super(itemView);
    ll_bg = itemView.findViewById(R.id.ll_bg);
    tv_name = itemView.findViewById(R.id.tv_name);
    tv_date = itemView.findViewById(cn.DorteMex.android.R.id.tv_date);
    tv_total_price = itemView.findViewById(R.id.tv_total_price);
    iv_checked = itemView.findViewById(cn.DorteMex.android.R.id.iv_checked);
    tv_balance_price = itemView.findViewById(cn.DorteMex.android.R.id.tv_balance_price);
    tv_can_used_hint = itemView.findViewById(cn.DorteMex.android.R.id.tv_can_used_hint);
    tv_can_not_used_hint = itemView.findViewById(cn.DorteMex.android.R.id.tv_can_not_used_hint);
  }

  public void bindDataToView(CardListModel eCardEntity) {
    tv_name.setText(eCardEntity.getAcctName());

    DecimalFormat df = new DecimalFormat("0.##");
    // The amount string is parsed as a long and divided by 100, and "0.##" keeps at most two
    // decimals and drops trailing zeros, so "12350" gives 123.5 and "10000" gives 100.
    float cardNominal = TextUtil.parseLongSafe(eCardEntity.getCardNominal().getAmount()) / 100f;
    String money = df.format(cardNominal);
    tv_total_price.setText(String.format("总额：%s元", TextUtil.formatStringNumber(money)));
    // Both branches set the text and the visibility, so a recycled row never keeps the previous
    // card's date.
    if (!TextUtils.isEmpty(eCardEntity.getExpiredTime())) {
      tv_date.setVisibility(View.VISIBLE);
      tv_date.setText(String.format("%s到期",
          UtilsKt.dateFormat(eCardEntity.getExpiredTime(), "yyyy.MM.dd")));
    } else {
      tv_date.setText("");
      tv_date.setVisibility(View.GONE);
    }

    if (eCardEntity.isChecked()) {
      iv_checked.setImageResource(cn.DorteMex.android.R.drawable.ic_checked);
    } else {
      iv_checked.setImageResource(cn.DorteMex.android.R.drawable.ic_no_checked);
    }

    // The balance follows the same cents-to-元 path, but it is parsed with parseIntegerSafe and
    // then styled by buildNumberSpanFromString with the sizes and colour passed here.
    String money_balance =
        new DecimalFormat("0.##").format(
            TextUtil.parseIntegerSafe(eCardEntity.getBalance().getAmount()) / 100f);
    CharSequence priceSb =
        CarTextUtils.buildNumberSpanFromString(money_balance, 32, 22, "#FF270A");
    tv_balance_price.setText(priceSb);

    // For unsupported cards the row drops to 60% opacity and the usable-for hint is hidden. The
    // memo is shown as the reason only when it is non-empty, and the early return skips the
    // applicable-products logic.
    if (!eCardEntity.getSupport()) {
      ll_bg.setAlpha(0.6f);
      tv_can_used_hint.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(eCardEntity.getMemo())) {
        tv_can_not_used_hint.setText(
            String.format("不可用原因：%s", eCardEntity.getMemo()));
        tv_can_not_used_hint.setVisibility(View.VISIBLE);
      } else {
        tv_can_not_used_hint.setText("");
        tv_can_not_used_hint.setVisibility(View.GONE);
      }
      return;
    } else {
      ll_bg.setAlpha(1f);
      tv_can_not_used_hint.setVisibility(View.GONE);
      if (eCardEntity.getApplyProduct() != null && eCardEntity.getApplyProduct().size() > 0) {
        StringBuilder spannableStringBuilder = new StringBuilder("可用于");
        // Joins the product names after the prefix with " | " between them and none after the
        // last, so ["A", "B"] gives "可用于A | B".
        for (int j = 0; j < eCardEntity.getApplyProduct().size(); j++) {
          spannableStringBuilder.append(eCardEntity.getApplyProduct().get(j));
          if (j < eCardEntity.getApplyProduct().size() - 1) {
            spannableStringBuilder.append(" | ");
          }
        }
        tv_can_used_hint.setText(spannableStringBuilder);
        tv_can_used_hint.setVisibility(View.VISIBLE);
      } else {
        tv_can_used_hint.setText("");
        tv_can_used_hint.setVisibility(View.GONE);
      }

    }

  }

}
