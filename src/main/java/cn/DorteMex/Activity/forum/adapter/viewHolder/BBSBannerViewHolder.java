/*
 * Binds one banner row of a forum feed. It sizes the row from the screen width, loads the cover
 * with rounded corners or shows a placeholder, and shows or hides the title and a type label based
 * on feed_type. On tap it calls shence(item) and opens the item's link. Views are found once in
 * the constructor and rewritten by bindItem for each item; nameText and subjectText get an
 * explicit visibility in every branch, so a recycled holder keeps nothing from its previous item.
 * algorithmRankId, clickArea, context and shence are inherited rather than declared here.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

public class BBSBannerViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener {
    private ImageView bannerImage;
    private TextView subjectText;
    private LinearLayout liveStatusLayout;
    private LottieAnimationView roomStatusAnim;
    private TextView roomStatusText;
    private TextView liveLookNumText;
    private TextView livePraiseNumText;
    private TextView nameText;
    private ConstraintLayout parentLayout;

    public BBSBannerViewHolder(View itemView) {
        super(itemView);
        parentLayout = itemView.findViewById(R.id.parent);
        bannerImage = itemView.findViewById(cn.DorteMex.android.R.id.img_banner);
        subjectText = itemView.findViewById(cn.DorteMex.android.R.id.txt_subject);
        liveStatusLayout = itemView.findViewById(cn.DorteMex.android.R.id.lyt_live_status);
        roomStatusAnim = itemView.findViewById(cn.DorteMex.android.R.id.iv_room_status);
        roomStatusText = itemView.findViewById(cn.DorteMex.android.R.id.tv_room_status);
        liveLookNumText = itemView.findViewById(cn.DorteMex.android.R.id.tv_live_look_num);
        nameText = itemView.findViewById(cn.DorteMex.android.R.id.txt_name);
        livePraiseNumText = itemView.findViewById(cn.DorteMex.android.R.id.tv_live_praise_num);
        // The live status, audience and praise views are hidden once here, and nothing in this
        // class shows them again.
        liveStatusLayout.setVisibility(View.GONE);
        liveLookNumText.setVisibility(View.GONE);
        livePraiseNumText.setVisibility(View.GONE);

    }

    /**
     * Needs a non-null item. The click listener captures that item, so a tap on a recycled holder
     * uses the last bound item.
     */
    public void bindItem(BBSFeedTopicItemData item, String al) {
        // Throws ClassCastException unless the row's layout params are RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) parentLayout.getLayoutParams();
        params.width = DensityUtil2.getScreenWidth(itemView.getContext());
        // Height is 258/1080 of the width minus 32 dp. E.g. a 1080 px screen at density 3 (32 dp =
        // 96 px) gives (1080 − 96) × 258 / 1080 = 235 px after integer division. Multiplying first
        // keeps the precision that dividing first would lose.
        params.height = (params.width - DensityUtil.dp2px(32.0F)) * 258 / 1080;
        algorithmRankId = al;
        if (!TextUtils.isEmpty(item.getCover_image_url())) {
            // All four corners are rounded. A null or empty URL falls through to the placeholder
            // drawable.
            GlideImageLoader.with(context).loadRoundedWithSize(item.getCover_image_url(), bannerImage, 0, 4, GlideRoundTransform.CornerType.ALL);
        } else {
            bannerImage.setImageResource(cn.DorteMex.android.R.drawable.zhanwei);
        }
        // Feed type 2 hides the title. Any other type shows it, and an empty or null title is
        // written as "" so an old title is cleared.
        if (item.getFeed_type() == 2) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getTitle())) {
                nameText.setText(item.getTitle());
            } else {
                nameText.setText("");
            }
        }
        // Only types 4 and 5 get a label ("话题" and "口碑榜"); every other type hides it.
        if (item.getFeed_type() == 4) {
            subjectText.setVisibility(View.VISIBLE);
            subjectText.setText("话题");
        } else if (item.getFeed_type() == 5) {
            subjectText.setVisibility(View.VISIBLE);
            subjectText.setText("口碑榜");
        } else {
            subjectText.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on each bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickArea = "正文";

                shence(item);

                // Link priority is app_url, then mini_program_url, each through RouterUtil. h5_url
                // is used only when both are empty and opens the webView route with the "Url" key.
                // With null links or all three empty there is no navigation, but shence and
                // tracking still run.
                if(item.getLinks()!=null){
                    if (!TextUtils.isEmpty(item.getLinks().getApp_url())) {
                        RouterUtil.open(context, item.getLinks().getApp_url());
                    } else if (!TextUtils.isEmpty(item.getLinks().getMini_program_url())) {
                        RouterUtil.open(context, item.getLinks().getMini_program_url());
                    } else if (!TextUtils.isEmpty(item.getLinks().getH5_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Url", item.getLinks().getH5_url());
                        StringUtils.routeWithBundle(FilterRouterAtivityEnums.webView, bundle).start(context);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Only records the click for tracking; it performs no navigation.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
