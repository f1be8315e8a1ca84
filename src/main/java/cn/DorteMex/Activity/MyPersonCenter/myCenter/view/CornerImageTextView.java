/*
 * A card view that inflates a fixed layout into itself and binds its icon, corner mark, title and
 * description views. It exposes setters that fill those views. Callers construct it, then call
 * setImage, setTitle, setDescription and setCorner in any order, because each setter touches only
 * its own child views.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.kf.R;
import cn.dortemex.util.ViewHelper;

public class CornerImageTextView extends FrameLayout {
    @BindView(R.id.ll_container)
    public LinearLayout rlContainer;
    @BindView(R.id.img_icon)
    public ImageView imgIcon;
    @BindView(cn.DorteMex.android.R.id.tv_top_right_mark)
    public TextView tvMark;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_description)
    public TextView tvDescription;

    public GlideImageLoader imageLoaderUtil;

    public ViewHelper viewHelper;

    private final String titleDefaultColor = "#333333";
    private final String bgDefaultColor = "#ffffff";

    public CornerImageTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the inflated child
     * views by id. The image loader and view helper are created afterwards so the setters can use
     * them.
     */
    private void init() {
        inflate(getContext(), cn.DorteMex.android.R.layout.item_person_center_img_text_vertical, this);
        ButterKnife.bind(this, this);
        viewHelper = new ViewHelper();
        imageLoaderUtil = GlideImageLoader.withContext(getContext());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null or empty content hides the mark with GONE, so it takes no space. Any other text shows
     * the mark with that text; for example, "New" makes it visible and displays "New".
     */
    public void setCorner(String content) {
        if (tvMark != null) {
            if (!TextUtils.isEmpty(content)) {
                tvMark.setVisibility(VISIBLE);
                tvMark.setText(content);
            } else {
                tvMark.setVisibility(GONE);
            }
        }
    }

    public void setDescription(String description, String color) {
        tvDescription.setText(description);
        // The last argument is handed to the helper as a fallback colour string, passed alongside
        // the caller's color.
        viewHelper.setTextColorSafe(tvDescription, color, "#999999");
    }

    public void setImage(String url, @DrawableRes int defaultRes) {
        // Only a null url falls back to the drawable resource; an empty string still goes to the
        // loader.
        if (url == null) {
            imgIcon.setImageResource(defaultRes);
        } else {
            imageLoaderUtil.loadSimple(url, imgIcon);
        }
    }

    public void setTitle(String title, String color) {
        tvTitle.setText(title);
        viewHelper.setTextColorSafe(tvTitle, color, titleDefaultColor);
    }
}
