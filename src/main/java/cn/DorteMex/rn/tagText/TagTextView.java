/*
 * Renders a title with inline badges in a TextView. Each label's text is placed at the front of
 * the content, and each of those character ranges is covered by a CenterAlignImageSpan. The span
 * draws a bitmap of the tag_in_text layout filled with that label's text and colours.
 * setContentAndTag and setContentAndImgTag render at once from their arguments. show renders from
 * the state set by the chained setters, using tags first, then imgResource, then plain text.
 */
package cn.DorteMex.rn.tagText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import common.android.app.util.CommonUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

public class TagTextView extends AppCompatTextView {
    private Context mContext;

    private int marginLeftDp = 0;
    private int marginRightDp = 0;

    /**
     * content, imgResource and tags are inputs read only by show; imgResource 0 (the default)
     * means no leading image.
     */
    public String content;
    public int imgResource;
    public List<Label> tags;

    public TagTextView setContent(String content) {
        this.content = content;
        return this;
    }

    public TagTextView(Context context) {
        super(context);
        mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * 以图片标签 title
     */
    public void setContentAndImgTag(String content, int imgRes, int marginLeft, int marginRight) {
        marginLeftDp = marginLeft;
        marginRightDp = marginRight;
        // The image span covers index 0 to 1, so the first character of this string is drawn as
        // the drawable instead of as text.
        String container = CommonUtils.concat("", content);
        SpannableString spannableString = new SpannableString(container);
        Drawable drawable = getResources().getDrawable(imgRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE,
                DisplayUtil.dpToPx(getContext(), marginLeft), DisplayUtil.dpToPx(getContext(), marginRight));
        // The margins are converted from dp to pixels for the span.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * 以文字标签 title
     */
    public void setContentAndTag(String content, List<Label> tags, int marginLeft, int marginRight) {
        marginLeftDp = marginLeft;
        marginRightDp = marginRight;
        if (tags != null && !tags.isEmpty()) {
            StringBuffer mBuffer = new StringBuffer();
            for (Label label : tags) {
                // Blank labels are still appended here, so the character offsets from
                // getLastLength stay in line with this buffer even though the loop below skips
                // those labels.
                mBuffer.append(TextUtil.nullToEmpty(label.getLongTab()));
            }
            mBuffer.append(content);

            final SpannableString spannableString = new SpannableString(mBuffer);
            for (int i=0 ; i<tags.size() ; i++) {
                Label label = tags.get(i);

                View view = LayoutInflater.from(mContext).inflate(R.layout.tag_in_text, null);

                // A blank label contributes no characters and gets no span.
                if (TextUtil.isBlankText(label.getLongTab())) {
                    continue;
                }
                String tabs =TextUtil.nullToEmpty(label.getLongTab());
                tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                tv_tag.setText(tabs);
                // The resource colours white and color00BC6B are passed as the alternatives to
                // ColorUtil.parseColorOr for the text and the background.
                tv_tag.setTextColor(ColorUtil.parseColorOr(TextUtil.nullToEmpty(label.getFontColor()), getResources().getColor(R.color.white)));
                // The cast requires the tv_tag background in the tag_in_text layout to be a
                // GradientDrawable; any other drawable throws ClassCastException.
                GradientDrawable drawable = (GradientDrawable) tv_tag.getBackground();
                drawable.setColor(ColorUtil.parseColorOr(TextUtil.nullToEmpty(label.getColor()), getResources().getColor(R.color.color00BC6B)));
                // An empty border colour replaces the whole background with bg_yellow9_radius_2,
                // so the fill colour set just above is not shown for that label.
                if (label.getBorderColor().equals("")) {
                    tv_tag.setBackgroundResource(R.drawable.bg_yellow9_radius_2);
                }

                Bitmap temp = convertViewToBitmap(view);
                Drawable mDrawable = new BitmapDrawable(temp);
                // view.getWidth() and getHeight() are valid only because convertViewToBitmap has
                // already laid the view out at its measured size.
                mDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_BASELINE,
                        DisplayUtil.dpToPx(getContext(), marginLeft), DisplayUtil.dpToPx(getContext(), marginRight));

                // For labels "NEW", "", "HOT" and content "Shoe", the text is "NEWHOTShoe". Label
                // 0 covers [0,3), label 1 is skipped, and label 2 starts at 3+0 and covers [3,6).
                int start = getLastLength(tags, i);
                int end = start + tabs.length();

                spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            setText(spannableString);
            setGravity(Gravity.CENTER_VERTICAL);
        }else {
            setText(content);
            setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    /**
     * Setters only store state; nothing changes on screen until show is called.
     */
    public TagTextView setImgTag(@DrawableRes int imgRes) {
        imgResource = imgRes;
        return this;
    }

    public TagTextView setMarginLeft(int marginLeft) {
        marginLeftDp = marginLeft;
        return this;
    }

    public TagTextView setMarginRight(int marginRight) {
        marginRightDp = marginRight;
        return this;
    }

    /**
     * Replaces any earlier tags with a new one-element list.
     */
    public TagTextView setTag(Label tag) {
        List<Label> list = new ArrayList<>();
        list.add(tag);
        tags = list;
        return this;
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes before show are seen by show.
     */
    public TagTextView setTags(List<Label> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * Reassigned for every rendered label, so after rendering it refers to the TextView of the
     * last non-blank label.
     */
    private TextView tv_tag;

    public void show() {
        if (tags != null && !tags.isEmpty()) {
            StringBuffer mBuffer = new StringBuffer();
            for (Label label : tags) {
                mBuffer.append(TextUtil.nullToEmpty(label.getLongTab()));
            }
            mBuffer.append(content);

            final SpannableString spannableString = new SpannableString(mBuffer);
            for (int i=0 ; i<tags.size() ; i++) {
               Label label = tags.get(i);

                View view = LayoutInflater.from(mContext).inflate(R.layout.tag_in_text, null);

                if (TextUtil.isBlankText(label.getLongTab())) {
                    continue;
                }
                String tabs =TextUtil.nullToEmpty(label.getLongTab());
                tv_tag = (TextView) view.findViewById(R.id.tv_tag);

                tv_tag.setText(tabs);
                tv_tag.setTextColor(ColorUtil.parseColorOr(TextUtil.nullToEmpty(label.getFontColor()), getResources().getColor(R.color.white)));
                GradientDrawable drawable = (GradientDrawable) tv_tag.getBackground();
                drawable.setColor(ColorUtil.parseColorOr(TextUtil.nullToEmpty(label.getColor()), getResources().getColor(R.color.color00BC6B)));
                if (label.getBorderColor().equals("")) {
                    tv_tag.setBackgroundResource(R.drawable.bg_yellow9_radius_2);
                }

                Bitmap temp = convertViewToBitmap(view);
                Drawable mDrawable = new BitmapDrawable(temp);
                mDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
                // Unlike setContentAndTag, this path uses the stored margins from
                // setMarginLeft/setMarginRight, which default to 0 dp.
                CenterAlignImageSpan span = new CenterAlignImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_BASELINE,
                        DisplayUtil.dpToPx(getContext(), marginLeftDp), DisplayUtil.dpToPx(getContext(), marginRightDp));

                int start = getLastLength(tags, i);
                int end = start + tabs.length();
                spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            setText(spannableString);
        } else {
            // With no tags, an imgResource of 0 or less means plain content text.
            if (imgResource <= 0) {
                setText(content);
            } else {
                // A leading space is added here so the image span at [0,1) covers that space
                // rather than the first character of content.
                String container = new StringBuilder(" ").append(content).toString();
                // 将内容写入SpannableString
                SpannableString spannableString = new SpannableString(container);
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), imgResource, null);
                // If no drawable is returned, the text is still set, only with the extra leading
                // space and no image.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable,
                            DynamicDrawableSpan.ALIGN_BASELINE, DisplayUtil.dpToPx(getContext(), marginLeftDp),
                            DisplayUtil.dpToPx(getContext(), marginRightDp));

                    spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                setText(spannableString);
            }
        }
    }

    private static Bitmap convertViewToBitmap(View view){
        // UNSPECIFIED on both axes lets the detached view take whatever size its content asks for.
        // The layout call then fixes that size so the drawing cache has something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * Returns the total length of the label texts before index end, counting null or blank labels
     * as their nullToEmpty length. For "NEW", "", "HOT" and end 2 this is 3.
     */
    private int getLastLength(List<Label> tags , int end){
        int lastlength = 0;
        for(int i = 0 ;i<end ;i++){
            Label label = tags.get(i);
            lastlength += TextUtil.nullToEmpty(label.getLongTab()).length();
        }

        return lastlength;
    }
}
