/*
 * Holds one image view for an ActivityBean row: initView finds the view by id, and bindData loads
 * the bean's image URL into it through GlideImageLoader using the holder's context.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.domain.activity.ActivityBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.BaseCleanViewHolder;

import com.core.android.R;

public class ActivityDialogImgViewHolder extends BaseCleanViewHolder<ActivityBean> {

    private ImageView ivItemImg;

    public ActivityDialogImgViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView() {
        ivItemImg = itemView.findViewById(R.id.iv_item_img);
    }

    @Override
    public void bindData(ActivityBean info) {
        // Needs ivItemImg to have been set by initView, and info must be non-null because its URL
        // is read directly.
        GlideImageLoader.createForContext(context)
                .loadSimple(info.getImageUrl(), ivItemImg);

    }
}
