/*
 * Represents one "evaluate" row: an image, a name, an HTML hint, and a button whose click is
 * debounced and then tracked. The list view creates it, fills it through the setters and adds it
 * to its container. Each setter does nothing if its view was not found in the inflated layout.
 */
package cn.DorteMex.Activity.evaluation.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;

import track.EvaluateTrackHelper;

public class EvaluateSuccessMoreCommentItemView extends LinearLayout {
    public ImageView iv;
    public TextView tv_name;
    public TextView tv_hint;
    public View view_line;
    public View btn_evaluate;

    public EvaluateSuccessMoreCommentItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so every lookup below searches those children.
        View view = View.inflate(getContext(), R.layout.item_view_evaluate_success_more_evaluate, this);
        iv = view.findViewById(cn.dortemex.kf.R.id.iv_img);
        tv_name = view.findViewById(cn.dortemex.kf.R.id.tv_name);
        tv_hint = view.findViewById(cn.dortemex.kf.R.id.tv_hint);
        btn_evaluate = view.findViewById(R.id.btn_evaluate);
        view_line = view.findViewById(cn.dortemex.kf.R.id.view_line);
    }

    /**
     * An empty or null hint leaves whatever text the hint view already shows. A non-empty hint is
     * parsed as HTML, so markup such as font tags is rendered rather than shown literally.
     */
    public void setHint(String hint) {
        if (tv_hint != null) {
            if (!TextUtils.isEmpty(hint)){
                tv_hint.setText(Html.fromHtml(hint));
            }
        }
    }

    /**
     * With a URL, the drawable serves as both fallback arguments of loadRounded, with a corner
     * radius of 4. Without a URL, the drawable resource itself is loaded through
     * loadRoundedResourceBlur.
     */
    public void setImage(String url, int resDrawable) {
        if (iv != null) {
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.withContext(getContext()).loadRounded(resDrawable, resDrawable, url, iv, 4.0F);
            } else {
                GlideImageLoader.withContext(getContext()).loadRoundedResourceBlur(resDrawable, iv, 4);
            }
        }
    }

    public void setName(String name) {
        if (tv_name != null) {
            tv_name.setText(name);
        }
    }

    public void setOnEvaluateClick(View.OnClickListener clickListener) {
        if (btn_evaluate != null) {
            btn_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks within 300 ms of the previous one are dropped before the listener
                    // runs or anything is tracked.
                    if (ClickUtil.isFastClickWithin(300L)) return;
                    if(null!=clickListener){
                        clickListener.onClick(view);
                    }
                    // The click is tracked even when no listener was supplied.
                    EvaluateTrackHelper.trackEvaluateClick();
                }
            });
        }
    }
}
