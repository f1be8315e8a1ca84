/*
 * Binds a pattern review card from a TirePatternEvaluateEntity: image, title, description, date
 * and author, with margins set by item type. All child views and the image loader are fetched once
 * in the constructor and reused across binds.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.entity.TirePatternEvaluateEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;

public class TireCommentPatternViewHolder extends CommonViewHolder {

    private RelativeLayout relativeLayout;
    /**
     * Obtained once per holder from the item view's context and reused for every image this card
     * loads.
     */
    private ImageLoaderUtil imageLoader;
    private Context context;
    private ImageView imageView;
    private TextView titleView;
    private TextView authorView;
    private TextView timeView;
    private TextView descView;
    private LinearLayout rootLayout;

    public TireCommentPatternViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageLoader = ImageLoaderUtil.getInstance(context);
        imageView = (ImageView) getView(R.id.iv_fragment_tire_info_pattern_evaluate);
        titleView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_title);
        authorView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_favorite_author);
        timeView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_time);
        descView = (TextView) getView(R.id.tv_fragment_tire_info_pattern_evaluate_desc);
        rootLayout = (LinearLayout) getView(R.id.ll_fragment_tire_info_pattern_evaluate_root);

        // Author and time are hidden once here, and bind never makes them visible, so their text
        // is set but stays unseen.
        authorView.setVisibility(View.INVISIBLE);
        timeView.setVisibility(View.INVISIBLE);

    }

    /**
     * A null entity leaves the card exactly as the previous bind left it, margins included.
     */
    public void bindTirePattern(TirePatternEvaluateEntity tirePatternEvaluateEntity, int itemType) {
        if (tirePatternEvaluateEntity != null) {
            // Same margin rule as the question card: type 0 gets a 20dp right margin, other types
            // a -10dp left and 10dp right margin; the cast assumes the root layout is the row view
            // inside a RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            if (itemType == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 20.0F), 0);
            } else {
                layoutParams.setMargins(-DensityUtils.dp2px(context, 10.0F), 0, DensityUtils.dp2px(context, 10.0F), 0);
            }
            rootLayout.setLayoutParams(layoutParams);
            String image = tirePatternEvaluateEntity.getImage();
            String title = tirePatternEvaluateEntity.getTitle();
            String describe = tirePatternEvaluateEntity.getDescribe();
            String date = tirePatternEvaluateEntity.getDate();
            String author = tirePatternEvaluateEntity.getAuthor();
            // Image, title and description are cleared when missing; date and author are set only
            // when non-empty, so a recycled holder keeps the earlier card's text for those two.
            if (!TextUtils.isEmpty(image)) {
                imageLoader.loadImage(image, imageView);
            } else {
                // Dropping the drawable keeps a recycled card from showing the previous card's
                // image when this entity has none.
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
            }
            if (!TextUtils.isEmpty(author)) {
                authorView.setText(author);
            }
        }
    }
}
