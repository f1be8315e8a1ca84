/*
 * Renders one page of a topic banner carousel. createView inflates the banner card, keeps its card
 * and image views, and must run before bindView, which uses them. bindView loads the bean's cover
 * image with a default drawable as placeholder and error image, then sets a click on the card.
 * When the bean has a nonzero id, that click records a banner-click event and opens the topic
 * details screen with the id as a string extra.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSTopImgBannerVH implements BannerViewHolder<TopicDetailBean> {
    private Context context;
    private ImageView bannerImage;
    private CardView bannerCardView;

    @Override
    public View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.bbs_img_banner, null);
        bannerCardView = inflate.findViewById(R.id.cv_banner);
        bannerImage = inflate.findViewById(R.id.img_banner);
        this.context = context;
        return inflate;
    }

    @Override
    public void bindView(Context context, int position, final TopicDetailBean bean) {
        // A null bean leaves the views as they were, so a recycled page keeps its previous image
        // and click listener.
        if (bean == null) {
            return;
        }
        // Concatenating "" turns the URL into a String; a null URL becomes the text "null".
        ImageLoaderUtil.getInstance(context).loadWithPlaceholder(R.drawable.bbs_banner_default, R.drawable.bbs_banner_default, bean.getCover_image_url() + "", bannerImage);
        bannerCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An id of 0 marks a banner with no topic, so the click neither tracks nor
                // navigates. The view click is still reported below.
                if (bean.getId() != 0) {
                    SensorCommonEventUtil.trackBannerClick(bean.getId() + "", "bbs_listing", bean.getCover_image_url(), "", position);

                    // The context here is bindView's parameter, not the field stored by
                    // createView.
                    Intent intent = new Intent(context, TopicDetailsAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", bean.getId() + "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
