/*
 * Binds one pattern-evaluation card in a RecyclerView list. The constructor looks up the child
 * views and the image loader once. bind fills those views from a TirePatternEvaluateEntity and
 * sets the card's margins from its position. Author and time views get text on every bind but stay
 * invisible, because only the constructor touches their visibility.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.entity.TirePatternEvaluateEntity;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;

public class PatternEvaluateViewHolder extends BaseViewHolder {

    private Context        context;
    private GlideImageLoader imageLoader;
    private ImageView      imageView;
    private TextView       titleView;
    private TextView       authorView;
    private TextView       timeView;
    private TextView       descView;
    private RelativeLayout container;
    private LinearLayout   rootLayout;

    /**
     * Author and time are hidden once here, and bind never changes their visibility, so they stay
     * hidden for every item this holder shows.
     */
    public PatternEvaluateViewHolder(View view) {
        super(view);
        context = getContext();
        imageLoader = GlideImageLoader.getInstance(context);
        imageView = (ImageView) getView(R.id.iv_fragment_tire_info_pattern_evaluate);
        titleView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_title);
        authorView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_favorite_author);
        timeView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_time);
        descView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_desc);
        rootLayout = (LinearLayout) getView(R.id.ll_fragment_tire_info_pattern_evaluate_root);
        authorView.setVisibility(View.INVISIBLE);
        timeView.setVisibility(View.INVISIBLE);
    }

    /**
     * A null entity returns without touching any view, so a recycled holder keeps showing the
     * previous item.
     */
    public void bind(TirePatternEvaluateEntity obj, int position) {

        if (obj != null) {
            // The cast requires the root layout to carry RecyclerView layout params, meaning it
            // must be the item view laid out directly by the list; other params would throw
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)
                    rootLayout.getLayoutParams();
            // The first card gets no left margin and a 20dp right margin. Each later card is
            // pulled 10dp left and keeps a 10dp right margin. For example, card 0's 20dp plus card
            // 1's -10dp leaves 10dp between them, while between later cards 10dp and -10dp cancel
            // to no gap.
            if (position == 0) {
                layoutParams.setMargins(0, 0, DensityUtil2.dp2px(context, 20), 0);
            } else {
                layoutParams.setMargins(-DensityUtil2.dp2px(context, 10),
                        0, DensityUtil2.dp2px(context, 10), 0);
            }
            // Setting the params back makes the view request layout, so the changed margins take
            // effect.
            rootLayout.setLayoutParams(layoutParams);

            String image = obj.getImage();
            String title = obj.getTitle();
            String describe = obj.getDescribe();
            String date = obj.getDate();
            String author = obj.getAuthor();

            // Empty fields clear their view, so a recycled holder shows nothing from the
            // previous item.
            if (!TextUtils.isEmpty(image)) {
                imageLoader.loadImage(image, imageView);
            } else {
                imageView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(describe)) {
                descView.setText(describe);
            } else {
                descView.setText("");
            }
            if (!TextUtils.isEmpty(date)) {
                timeView.setText(date);
            } else {
                timeView.setText("");
            }
            if (!TextUtils.isEmpty(author)) {
                authorView.setText(author);
            } else {
                authorView.setText("");
            }
        }
    }
}
