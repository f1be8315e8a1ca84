/*
 * Binds a ViolationPayCostEntity row that shows a title and then either a hint text or an image.
 * bind picks one of the two by whether the entity's value is empty: an empty value shows the hint
 * and hides the image, while any other value is passed to the image loader as the picture to show
 * and the hint is hidden. initView must run before bind, because bind uses the views it finds.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.BaseViewHolder;
import cn.dortemex.thcrashreporter.R;

public class HintImageViewHolder extends BaseViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    public TextView hintView;
    public ImageView imageView,arrowView;

    public HintImageViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        hintView = itemView.findViewById(cn.DorteMex.android.R.id.tv_hint);
        imageView = itemView.findViewById(cn.DorteMex.android.R.id.iv_content);
        arrowView = itemView.findViewById(cn.DorteMex.android.R.id.iv_right_arrow);
    }

    @Override
    public void bind(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        hintView.setText(entity.getHint());
        // Clearing the image resource removes any picture left from an earlier bind, so a null or
        // empty value never shows a stale image.
        if (TextUtils.isEmpty(entity.getValue())){
            hintView.setVisibility(View.VISIBLE);
            imageView.setImageResource(0);
            imageView.setVisibility(View.GONE);
        }else {
            hintView.setVisibility(View.GONE);
            // The value goes to the loader as it is, with no check that it is a valid image
            // source.
            GlideImageLoader.fromContext(context).loadImage(entity.getValue(), imageView);
            imageView.setVisibility(View.VISIBLE);
        }

    }

}
