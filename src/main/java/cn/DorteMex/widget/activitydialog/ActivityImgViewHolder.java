/*
 * Shows an activity's image: binding passes the bean's image URL to GlideImageLoader for the
 * holder's single ImageView found in initView.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.domain.activity.ActivityBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.BaseViewHolder;

import com.core.android.R;

public class ActivityImgViewHolder extends BaseViewHolder<ActivityBean> {

    private ImageView imageView;

    ActivityImgViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        imageView = itemView.findViewById(R.id.iv_item_img);
    }

    @Override
    public void bind(ActivityBean activity) {
        bindData(activity);
    }

    public void bindData(ActivityBean activity) {

        GlideImageLoader.fromContext(context)
                .loadImage(activity.getImageUrl(), imageView);
    }
}
