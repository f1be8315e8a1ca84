package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Word count of the after-sale description (OrderAftersales.setEdTextContent): text past
 * MAX_LENGTH is cut off, the count shows as "n/MAX_LENGTH", and typing clears the red mark that
 * setSubmit puts on an empty description.
 */
class ContentTextWatcher implements TextWatcher {

    private final OrderAftersales activity;

    ContentTextWatcher(OrderAftersales activity) {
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
        if (s.length() > activity.MAX_LENGTH) {
            s.delete(activity.MAX_LENGTH, s.length());
            activity.edTextContent.setSelection(s.length());
        }
        activity.after_ed_text_content.setText(s.length() + "/" + activity.MAX_LENGTH);
        if (s.length() > 0) {
            activity.frame_background.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
