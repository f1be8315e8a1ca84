/*
 * Binds one pay-cost entry to a row: the title opens a bottom-styled explanation dialog when
 * tapped, and the row shows either the hint text or the entry's image, depending on whether the
 * entry's value is empty. initView looks up the views from the item view, and bindData relies on
 * those fields being set before it runs.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.Activity.WeiZhang.widget.TakingPicturesExplainDialog;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.BaseCleanViewHolder;
import cn.dortemex.thcrashreporter.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ViolationPayCostPortraitViewHolder extends BaseCleanViewHolder<ViolationPayCostEntity> {
    /**
     * Filled by initView; bindData sets its text and click listener on every bind.
     */
    private TextView titleText; // 标题文字
    public TextView hintText; // 提示文字
    public ImageView contentImage; // 内容图片
    public ImageView arrowImage; // 右边箭头图片

    public ViolationPayCostPortraitViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initView() {
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        hintText = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.tv_hint);
        contentImage = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.iv_content);
        arrowImage = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.iv_right_arrow);
    }

    @Override
    public void bindData(ViolationPayCostEntity entity) {
        titleText.setText(entity.getTitle());
        // A new listener is set on each bind, so a recycled holder never keeps a previous entry's
        // listener.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new TakingPicturesExplainDialog(context, cn.DorteMex.android.R.style.MyDialogStyleBottomtishi).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });// 文字点击事件 拍照说明弹窗

        hintText.setText(entity.getHint());

        if (TextUtils.isEmpty(entity.getValue())) { // 没有图片
            hintText.setVisibility(View.VISIBLE);

            // The holder may be reused for a row that had an image, so the old drawable is dropped
            // before hiding the view.
            contentImage.setImageResource(0); // 清除图片
            contentImage.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.GONE);

            // The value is passed straight to ImageLoader as the image source to load.
            ImageLoader.with(context).loadImage(entity.getValue(), contentImage);
            contentImage.setVisibility(View.VISIBLE);
        }
    }
}
