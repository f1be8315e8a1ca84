package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches whether a phone number is still entered (OrderAftersales.setIphoneEdTextContent): the
 * clear button shows only while there is text, and typing clears the red mark of an empty or
 * invalid number.
 */
class PhoneTextWatcher implements TextWatcher {

    private final OrderAftersales activity;

    PhoneTextWatcher(OrderAftersales activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.delete.setVisibility(View.VISIBLE);
            activity.linyout_iphone_warp.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            activity.delete.setVisibility(View.GONE);
        }
    }
}
