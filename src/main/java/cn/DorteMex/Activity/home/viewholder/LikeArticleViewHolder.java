/*
 * Binds one article card in the home waterfall feed. It shows a cover image sized to the image's
 * own aspect ratio, the author's avatar and name, the publish time, the title and the description.
 * A click tracks the item and its position and then routes to the item's content URL. The
 * constructor gives the cover a half-screen width with wrap-content height, and bind later
 * replaces that with either a computed size or the same default.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.WaterfallData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LikeArticleViewHolder extends BaseViewHolder {
    /**
     * Last computed cover size; recomputed on every bind that has a known image size.
     */
    private int imageWidth;
    private int imageHeight;
    private ImageView image1;
    private ImageView image2;
    private TextView text1,text2,text3,text4;

    public LikeArticleViewHolder(View view) {
        super(view);
        image1 = getView(R.id.like_qa_img1);
        image2 = getView(R.id.like_qa_img2);
        text1 = getView(R.id.like_qa_text1);
        text2 = getView(R.id.like_qa_text2);
        text3 = getView(R.id.like_qa_text3);
        text4 = getView(R.id.like_qa_text4);
        int windowWidth = DisplayUtil.getScreenWidth(view.getContext());
        int windowPadding = DensityUtils.dp2px(view.getContext(),15);
        // The default cover width is half of the screen width minus 15dp. These RelativeLayout
        // params are what bind later casts image1's params to.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((windowWidth-windowPadding)/2,RelativeLayout.LayoutParams.WRAP_CONTENT);
        image1.setLayoutParams(layoutParams);
    }

    public void bind(final WaterfallData item, final int position) {
        if (item == null) return;
        // Reads the image size from ImageLoaderUtil by URL as a {width, height} pair; 0 for either
        // value selects the default layout branch.
        int[] imageSize = ImageLoaderUtil.getInstance(itemView.getContext()).getImageSize(item.getImage());
        int imageW = imageSize[0];
        int imageH = imageSize[1];
        // Without a known positive size the starting layout params are restored, which also
        // prevents division by zero.
        if (imageW > 0 && imageH > 0) {
            // Half the screen width minus 24dp. Height keeps the image's ratio, multiplied before
            // dividing to keep integer precision. For example, a 1080px screen at density 3 gives
            // (1080 - 72) / 2 = 504, and an 800x600 image gets 504 * 600 / 800 = 378.
            imageWidth = (DisplayUtil.getScreenWidth(itemView.getContext()) - DensityUtils.dp2px(itemView.getContext(), 24)) / 2;
            imageHeight = imageWidth * imageH / imageW;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image1.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            image1.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image1.getLayoutParams();
            layoutParams.width = (DisplayUtil.getScreenWidth(itemView.getContext()) - DensityUtils.dp2px(itemView.getContext(), 15)) / 2;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            image1.setLayoutParams(layoutParams);
        }

        displayImage(item.getImage(),image1);

        WaterfallData.AuthorInfoBean authorInfo = item.getAuthorInfo();
        if (authorInfo != null) {
            // Avatar and name come from the author info when it exists.
            displayImage(authorInfo.getAuthorHead(),image2);

            text1.setText(authorInfo.getAuthorName());
        } else {
            // Without author info, the launcher icon and an empty name overwrite anything left
            // from the holder's previous item.
            image2.setImageResource(R.mipmap.ic_launcher);
            text1.setText("");
        }
        text2.setText(item.getPublishDateTimeDes());
        text3.setText(item.getTitle());
        text4.setText(item.getDescribe());

        // Replaced on each bind so the click reports and opens the item and position now bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeTrackUtil.trackDradeRexItemClick(item, position);
                HomeTrackUtil.trackGuessClick(item, position);
                RouterUtil.openWithIntent(getContext(), item.getContentUrl(), (IgetIntent) null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
