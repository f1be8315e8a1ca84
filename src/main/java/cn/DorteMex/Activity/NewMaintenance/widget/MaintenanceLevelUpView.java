/*
 * Lays out text in a vertical stack of child TextViews, limited to about two lines. setFirstText
 * shows one text in at most 2 lines, ending in an ellipsis. setSecondText measures first + second
 * at the width recorded in onMeasure. If that takes more than two lines, it splits first into a
 * full-width line plus a row that holds first's remainder, ellipsized, and then second. The static
 * getStaticLayout helpers build layouts that mirror a TextView's own settings.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dortemex.android.maintenance.R;

public class MaintenanceLevelUpView extends LinearLayout {
    /**
     * Holds the width from the most recent onMeasure. It is 0 until the view has been measured,
     * and setSecondText measures against it.
     */
    private int mWidth;
    /**
     * setSecondText measures text with this paint, not with the paints of the TextViews it
     * creates.
     */
    private TextPaint mFirstTextPaint;
    private TextPaint mSecondTextPaint;
    private float mFirstTextSize;
    private int mFirstTextColor;
    private float mSecondTextSize;
    private int mSecondTextColor;

    public MaintenanceLevelUpView(Context context) {
        this(context, null);
    }

    public MaintenanceLevelUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        init(context);
    }

    /**
     * Mirrors the TextView's text, paint, line spacing, font padding and ellipsize in a
     * StaticLayout built with the older constructor, using the layout width as the ellipsized
     * width.
     */
    private static StaticLayout getStaticLayout(TextView textView,int width){
        return new StaticLayout(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),
                textView.getEllipsize(),
                width
        );
    }
    /**
     * The API 23 builder also copies break strategy and hyphenation. It copies max lines too,
     * mapping -1 (no limit) to Integer.MAX_VALUE, and copies justification from O onwards.
     */
    @RequiresApi(23)
    private static StaticLayout getStaticLayout23(TextView textView,int width){
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is copied only for non-editable text, that is, when there is no key
        // listener.
        if (textView.getEllipsize()!= null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(width);
        }
        return builder.build();
    }

    private void init(Context context) {
        mFirstTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mFirstTextPaint.setAntiAlias(true);
        // Paint text size is in raw pixels, so 12 here means 12 px.
        mFirstTextPaint.setTextSize(12);
        mFirstTextPaint.setColor(context.getResources().getColor(R.color.color666666));

        mSecondTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mSecondTextPaint.setAntiAlias(true);
        mSecondTextPaint.setTextSize(12);
        mSecondTextPaint.setColor(context.getResources().getColor(R.color.color666666));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps only the size part of the spec and ignores its mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setFirstText(String first) {
        // Clears the previous children, so each call replaces the shown text.
        removeAllViews();
        TextView tvFirst = new TextView(getContext());
        tvFirst.setText(first);
        tvFirst.setMaxLines(2);
        tvFirst.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvFirst);
    }

    public void setSecondText(String first, String second) {
        removeAllViews();
        String text = first + second;
        // Counts the lines of the combined text at mWidth, with a spacing multiplier of 1 and no
        // extra spacing or padding.
        int lineCount = new StaticLayout(text, mFirstTextPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getLineCount();
        //如果文字超过两行，拆分显示
        if (lineCount > 2) {
            // breakText returns how many characters of first fit in mWidth, not a width. If 14
            // fit, s is first[0, 14) and the rest goes to the second row.
            int newWidth = mFirstTextPaint.breakText(first, 0, first.length(), true, mWidth, null);
            String s = first.substring(0, newWidth);
            TextView child = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            child.setText(s);
            child.setLayoutParams(layoutParams);
            addView(child);
            //第二行拆分
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(HORIZONTAL);
            LayoutParams containerPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            TextView childone = new TextView(getContext());
            // The remainder of first is limited to one ellipsized line, so second stays on the
            // same row.
            childone.setText(first.substring(newWidth, first.length()));
            childone.setMaxLines(1);
            childone.setEllipsize(TextUtils.TruncateAt.END);
            container.addView(childone);
            TextView childtwo = new TextView(getContext());
            childtwo.setText(second);
            LinearLayout.LayoutParams containerSecondPara = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 gives second the space left in the row after childone's wrap-content width.
            containerSecondPara.weight = 1;
            childtwo.setLayoutParams(containerSecondPara);
            container.addView(childtwo);
            container.setLayoutParams(containerPara);
            addView(container);

        } else {
            //如果文字没有换行
            TextView child = new TextView(getContext());
            // When the text fits in two lines or fewer, one TextView shows it whole, with no line
            // cap.
            child.setText(text);
            addView(child);
        }

    }


}
