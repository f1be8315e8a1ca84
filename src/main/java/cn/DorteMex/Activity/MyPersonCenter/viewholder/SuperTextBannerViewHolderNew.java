/*
 * Inflates the newer super-member banner and writes one line of text into its text view. For the
 * SAVE_MONEY type with a non-empty money value, the money is substituted into the text as a format
 * argument, and its first occurrence is enlarged and colored. Any other item shows its text
 * unchanged.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.IllegalFormatException;

import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBannerItem;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

public class SuperTextBannerViewHolderNew {


    public final THDesignTextView textView;
    public final THDesignTextView moneyView,yuanView;
    public final Context context;
    public final View view;
    public String cachedText;

    public SuperTextBannerViewHolderNew(Context context) {
        this(LayoutInflater.from(context), context);

    }

    public void bind(SuperMemberBannerItem dataItem, boolean isDarkTheme) {
        if (dataItem == null) {
            return;
        }
        String textType = dataItem.getTextType();
        String text = dataItem.getText();
        String money = dataItem.getMoney();
        // text is checked for null because String.format throws NullPointerException on a null
        // format string.
        if ("SAVE_MONEY".equals(textType) && text != null && !TextUtils.isEmpty(money)) {
            // A text that is not a valid format string is shown as it is.
            String fulText;
            // Example: text "Saved %s yuan" with money "12.5" gives "Saved 12.5 yuan". The money
            // starts at index 6, so characters 6 to 10 become 18dp and red.
            try {
                fulText = String.format(text, money);
            } catch (IllegalFormatException e) {
                fulText = text;
            }
            SpannableString spannableStr = new SpannableString(fulText);
            // Only the first occurrence of the money string is styled. If the money string does
            // not appear at all, index is -1 and the text is shown without spans.
            int index = fulText.indexOf(money);
            if (index >= 0) {
                // 设置字号
                spannableStr.setSpan(new AbsoluteSizeSpan(18, true),
                        index, index + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int color = ContextCompat.getColor(context, R.color.ued_red6);
                // 设置颜色
                spannableStr.setSpan(new ForegroundColorSpan(color),
                        index, index + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableStr);
        } else {
            textView.setText(text);
        }
    }

    public View getView() {
        return view;
    }

    public SuperTextBannerViewHolderNew(@NonNull LayoutInflater inflater, Context context) {
        this.context = context;
        // The layout is inflated with no parent, so the caller attaches getView() to its own
        // container.
        view = inflater.inflate(cn.DorteMex.android.R.layout.item_personal_center_super_text_banner_new, null);
        textView = (THDesignTextView) view.findViewById(cn.DorteMex.android.R.id.tv_super_text);
        moneyView = (THDesignTextView) view.findViewById(cn.DorteMex.android.R.id.tv_super_savingMoney);
        yuanView = (THDesignTextView) view.findViewById(cn.DorteMex.android.R.id.tv_super_text_yuan);
    }
}
