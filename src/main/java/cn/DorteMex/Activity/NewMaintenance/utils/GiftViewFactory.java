/*
 * Builds gift rows in code for a list of gifts, and each method returns a fresh RelativeLayout
 * that carries LinearLayout params, so it can be added straight to a vertical LinearLayout. Every
 * row pins a "more" view to the right edge, vertically centred, and lays the tag and content text
 * out to its left. Because the content is bounded by LEFT_OF on that view, long text stops short
 * of it. The image row always shows a right-arrow drawable. The two tag rows share one layout and
 * differ only in tag size (10 vs 12), content margin (8 vs 4), row top margin (16 vs 12) and
 * content font padding.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.TagAndContentLayout;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.maintenance.R;

public class GiftViewFactory {


    public static View createGiftRowImage(Context context,String content){
        RelativeLayout row = new RelativeLayout(context);

        ImageView more = new ImageView(context);
        more.setImageResource(R.drawable.ic_battery_coupon_list_right);
        // The id lets the content's LEFT_OF rule below resolve this sibling, and ids only need to
        // be unique within one row.
        more.setId(R.id.easyMaintenanceGiftMore);

        RelativeLayout.LayoutParams morParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        morParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        morParams.addRule(RelativeLayout.CENTER_VERTICAL);
        more.setLayoutParams(morParams);

        row.addView(more);

        // TagAndContentLayout draws the tag and the content text together, so this row needs no
        // separate tag view.
        TagAndContentLayout tagAndContentLayout = new TagAndContentLayout(context);
        tagAndContentLayout.setTagText("赠");
        tagAndContentLayout.setData(content);
        tagAndContentLayout.setEasyMaintenanceGiftStyle();

        row.addView(tagAndContentLayout);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // LEFT_OF together with ALIGN_PARENT_LEFT stretches the content from the left edge up to
        // the arrow, leaving a 9 gap before it via rightMargin.
        contentParams.addRule(RelativeLayout.LEFT_OF, more.getId());
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentParams.rightMargin = DensityUtil2.dp2px(context,9);

        tagAndContentLayout.setLayoutParams(contentParams);


        // The row's own params are LinearLayout params, and the top margin spaces consecutive rows
        // apart, 12 here.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil2.dp2px(context,12);

        row.setLayoutParams(layoutParams);

        return row;
    }

    /**
     * Small-tag variant of the row: the "more" view is an icon-font glyph from
     * R.string.click_more, and ifShowMore picks whether it is shown.
     */
    public static View createGiftRowSmallTag(Context context, String content, int ifShowMore){

        RelativeLayout row = new RelativeLayout(context);


        IconFontTextView more = new IconFontTextView(context);
        more.setText(R.string.click_more);
        more.setTextColor(context.getResources().getColor(R.color.color999999));
        more.setTextIsUsedFont(true);
        more.setId(R.id.easyMaintenanceGiftMore);

        RelativeLayout.LayoutParams morParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        morParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        morParams.addRule(RelativeLayout.CENTER_VERTICAL);
        more.setLayoutParams(morParams);

        row.addView(more);


        TextView textView = new TextView(context);

        textView.setText("赠");
        textView.setTextSize(10);
        textView.setTextColor(context.getResources().getColor(com.core.android.R.color.tuhu_red));
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(R.drawable.bg_baoyang_gift_tag);
        // The tag id is the anchor for the content's RIGHT_OF rule, so the content starts just
        // after the tag.
        textView.setId(R.id.easyMaintenanceGiftTag);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params);

        row.addView(textView);


        TextView contentView = new TextView(context);
        // One line with end ellipsis makes over-long gift text end in "…" instead of wrapping and
        // growing the row.
        contentView.setLines(1);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setSingleLine();
        contentView.setText(content);
        contentView.setTextColor(context.getResources().getColor(R.color.color666666));
        contentView.setTextSize(12);
        contentView.setIncludeFontPadding(false);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        contentParams.leftMargin = DensityUtil2.dp2px(context,8);
        // Bounded on both sides, the content fills only the space between the tag and the "more"
        // glyph.
        contentParams.addRule(RelativeLayout.RIGHT_OF, textView.getId());
        contentParams.addRule(RelativeLayout.LEFT_OF, more.getId());
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);

        contentView.setLayoutParams(contentParams);

        row.addView(contentView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil2.dp2px(context,16);

        row.setLayoutParams(layoutParams);
        // Only 0 shows the glyph, and any other value hides it. INVISIBLE keeps its space, so the
        // content width is the same either way.
        if (ifShowMore == 0) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.INVISIBLE);
        }
        return row;
    }


    /**
     * Large-tag variant: a 12-size tag, a 4 gap before the content and a 12 top margin, with
     * content font padding left at its default.
     */
    public static View createGiftRowLargeTag(Context context, String content,int ifShowMore){
        RelativeLayout row = new RelativeLayout(context);

        IconFontTextView more = new IconFontTextView(context);
        more.setText(R.string.click_more);
        more.setTextColor(context.getResources().getColor(R.color.color999999));
        more.setTextIsUsedFont(true);
        more.setId(R.id.easyMaintenanceGiftMore);

        RelativeLayout.LayoutParams morParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        morParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        morParams.addRule(RelativeLayout.CENTER_VERTICAL);
        more.setLayoutParams(morParams);

        row.addView(more);


        TextView textView = new TextView(context);

        textView.setText("赠");
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(com.core.android.R.color.tuhu_red));
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(R.drawable.bg_baoyang_gift_tag);
        textView.setId(R.id.easyMaintenanceGiftTag);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params);

        row.addView(textView);


        TextView contentView = new TextView(context);
        contentView.setLines(1);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setSingleLine();
        contentView.setText(content);
        contentView.setTextColor(context.getResources().getColor(R.color.color666666));
        contentView.setTextSize(12);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        contentParams.leftMargin = DensityUtil2.dp2px(context,4);
        contentParams.addRule(RelativeLayout.RIGHT_OF, textView.getId());
        contentParams.addRule(RelativeLayout.LEFT_OF, more.getId());
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);

        contentView.setLayoutParams(contentParams);

        row.addView(contentView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil2.dp2px(context,12);

        row.setLayoutParams(layoutParams);

        // Same rule as the small variant: 0 shows the glyph, and anything else hides it while
        // keeping its space.
        if (ifShowMore == 0) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
