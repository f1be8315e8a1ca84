/*
 * Shows a title with either a hint or an image. An empty value shows the hint and hides the image.
 * Any other value is treated as an image source, loaded through ImageLoaderUtil, and the hint is
 * hidden.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.widget.BaseCleanViewHolder;

public class ViolationPayCostImgViewHolder extends BaseCleanViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    public TextView hintView;
    public ImageView imageView;
    public ImageView arrowView;

    public ViolationPayCostImgViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        hintView = itemView.findViewById(R.id.tv_hint);
        imageView = itemView.findViewById(R.id.iv_content);
        arrowView = itemView.findViewById(R.id.iv_right_arrow);
    }

    @Override
    public void bindData(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        hintView.setText(entity.getHint());

        // Setting resource 0 clears any image left from an earlier bind of a recycled view, even
        // while the view is hidden.
        if (TextUtils.isEmpty(entity.getValue())) {
            hintView.setVisibility(View.VISIBLE);

            imageView.setImageResource(0);
            imageView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.GONE);

            // The value is passed straight to the loader, so it must be a source the loader
            // accepts.
            ImageLoaderUtil.getInstance(context).loadImage(entity.getValue(), imageView);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
