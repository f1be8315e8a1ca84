package text.theme;

import android.content.Context;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import io.noties.markwon.core.MarkwonTheme;

/**
 * 富文本各段落样式（引用条、列表、代码、标题）的尺寸与画笔设置，取自 Markwon 的主题
 */
public class SpanConfig {

    private final MarkwonTheme theme;

    public SpanConfig(@NonNull MarkwonTheme theme) {
        this.theme = theme;
    }

    /**
     * 按 context 的字号与颜色生成默认样式
     */
    @NonNull
    public static SpanConfig create(@NonNull Context context) {
        return new SpanConfig(MarkwonTheme.create(context));
    }

    /** 段落左侧缩进 */
    public int getBlockMargin() {
        return theme.getBlockMargin();
    }

    /** 引用条宽度 */
    public int getStripeWidth() {
        return theme.getBlockQuoteWidth();
    }

    public void applyStripeStyle(@NonNull Paint paint) {
        theme.applyBlockQuoteStyle(paint);
    }

    public void applyListItemStyle(@NonNull Paint paint) {
        theme.applyListItemStyle(paint);
    }

    public int getBulletWidth(int lineHeight) {
        return theme.getBulletWidth(lineHeight);
    }

    /** 行内代码 */
    public void applyInlineTextStyle(@NonNull Paint paint) {
        theme.applyCodeTextStyle(paint);
    }

    public int getInlineBackgroundColor(@NonNull Paint paint) {
        return theme.getCodeBackgroundColor(paint);
    }

    /** 代码块 */
    public void applyBlockTextStyle(@NonNull Paint paint) {
        theme.applyCodeBlockTextStyle(paint);
    }

    public int getBlockBackgroundColor(@NonNull Paint paint) {
        return theme.getCodeBlockBackgroundColor(paint);
    }

    public int getBlockMarginStart() {
        return theme.getCodeBlockMargin();
    }

    /** 标题 */
    public void applyHeadingTextStyle(@NonNull Paint paint, int level) {
        theme.applyHeadingTextStyle(paint, level);
    }

    public void applyHeadingBreakStyle(@NonNull Paint paint) {
        theme.applyHeadingBreakStyle(paint);
    }
}
