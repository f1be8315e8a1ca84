package cn.DorteMex.weidget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;

import price.DefaultPriceSymbolFactory;
import price.PriceSymbolFactory;

/**
 * A price text: the amount is prefixed with the currency symbol of its symbol type (2 = none),
 * formatted to the set decimal places (trailing zeros dropped when omitEndZero), and either the
 * symbol (symbolBigger) or the integer part is drawn at biggerTextSize when one is set.
 * setText(CharSequence) keeps the symbol type of the last setText(String, int).
 */
public class THDesignPriceTextView extends THDesignTextView {

    /**
     * The symbol types: 0 RMB, 1 USD, 2 none, 3 HKD.
     */
    @IntDef({0, 1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SymbolType {
    }

    private PriceSymbolFactory priceSymbolFactory;
    private int symbolType = 0;
    private int biggerTextSize;
    private boolean symbolBigger;
    /**
     * 0 or less keeps the decimals as given.
     */
    private int decimalPointNum;
    private boolean omitEndZero = true;

    public THDesignPriceTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public THDesignPriceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public THDesignPriceTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        priceSymbolFactory = new DefaultPriceSymbolFactory();
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    /**
     * Shows the price with the symbol of symbolType (2 = no symbol).
     */
    public void setText(String price, @SymbolType int symbolType) {
        this.symbolType = symbolType;
        setText(price);
    }

    public void setPriceSymbolFactory(@NonNull PriceSymbolFactory priceSymbolFactory) {
        this.priceSymbolFactory = priceSymbolFactory;
        setText(getText());
    }

    public void setSymbolBigger(boolean symbolBigger) {
        this.symbolBigger = symbolBigger;
        setText(getText());
    }

    public void setDecimalFormat(int decimalPointNum, boolean omitEndZero) {
        this.decimalPointNum = decimalPointNum;
        this.omitEndZero = omitEndZero;
        setText(getText());
    }

    /**
     * @param biggerTextSize size in sp
     */
    public void setBiggerTextSize(float biggerTextSize) {
        setBiggerTextSizePx((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, biggerTextSize,
                getResources().getDisplayMetrics()));
    }

    public void setBiggerTextSizePx(int biggerTextSize) {
        this.biggerTextSize = biggerTextSize;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The TextView constructor sets text before the fields exist.
        if (priceSymbolFactory == null || TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        super.setText(formatPrice(text.toString()), type);
    }

    private CharSequence formatPrice(String text) {
        String symbol = priceSymbolFactory.getSymbol(symbolType);
        if (symbol == null) {
            symbol = "";
        }
        String amount = text;
        // Text set again from getText() already carries the symbol.
        if (!symbol.isEmpty() && amount.startsWith(symbol)) {
            amount = amount.substring(symbol.length());
        }
        amount = formatAmount(amount.trim());
        SpannableStringBuilder builder = new SpannableStringBuilder(symbol).append(amount);
        if (biggerTextSize > 0) {
            if (symbolBigger) {
                if (!symbol.isEmpty()) {
                    builder.setSpan(new AbsoluteSizeSpan(biggerTextSize), 0, symbol.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                int point = amount.indexOf('.');
                int end = symbol.length() + (point >= 0 ? point : amount.length());
                if (end > symbol.length()) {
                    builder.setSpan(new AbsoluteSizeSpan(biggerTextSize), symbol.length(), end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Text that is not a number is kept as it is.
     */
    private String formatAmount(String amount) {
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return amount;
        }
        if (decimalPointNum > 0) {
            value = value.setScale(decimalPointNum, RoundingMode.HALF_UP);
        }
        String result = value.toPlainString();
        if (omitEndZero && result.indexOf('.') >= 0) {
            result = result.replaceAll("0+$", "");
            if (result.endsWith(".")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }
}
