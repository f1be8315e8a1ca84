/*
 * Fills one live-stream card from the ElementInfoBean of a RecommendFeedBean. The cover and title
 * are set first, and then the live status string chooses one of three looks. Each look decides
 * whether the text badge or the animated badge shows, what the count line says and which
 * background sits behind the state area. A status that matches none of the three strings leaves
 * the badge, the count text and the backgrounds as an earlier bind left them.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

/**
 * 直播
 *
 */

public class HomeLiveFeedVH extends CommonViewHolder {

    private Context mContext;
    private TextView tv_live_look_num, tv_title, tv_room_status;
    private ImageView img_cover;
    private LinearLayout ll_live_state;
    /**
     * The three status strings are compared with infoBean.getLiveStatus() through
     * TextUtils.equals, which also accepts a null status without throwing.
     */
    private String LIVING = "LIVING";
    private String WAIT = "WAIT";
    private String TERMINATION = "TERMINATION";
    private LottieAnimationView iv_room_status;

    public HomeLiveFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = getView(R.id.img_cover);
        tv_title = getView(cn.dortemex.kf.R.id.tv_title);
        ll_live_state = getView(R.id.ll_live_state);
        iv_room_status = getView(R.id.iv_room_status);
        tv_room_status = getView(R.id.tv_room_status);
        tv_live_look_num = getView(R.id.tv_live_look_num);
    }

    /**
     * Returns at once when the bean or its ElementInfoBean is null, so nothing on the card
     * changes.
     */
    public void bindData(RecommendFeedBean feedBean) {
        if (feedBean == null || feedBean.getElementInfoBean() == null) return;
        ElementInfoBean infoBean = feedBean.getElementInfoBean();

        if (TextUtils.isEmpty(infoBean.getImage())) {
            img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
        } else {
            GlideImageLoader.withContext(mContext).setLowQualityMode(true).loadRoundedCorners(infoBean.getImage(), img_cover, 4, GlideRoundTransform.CornerType.TOP);
        }

        tv_title.setText(StringUtils.nullToEmpty(infoBean.getContent()));

        // In the waiting state the text badge replaces the animation, and the count line shows the
        // live duration rather than an audience count.
        if (TextUtils.equals(WAIT, infoBean.getLiveStatus())) {
            tv_room_status.setVisibility(View.VISIBLE);
            tv_room_status.setText("预告");
            iv_room_status.setVisibility(View.GONE);
            tv_room_status.setBackgroundResource(cn.dortemex.kf.R.drawable.live_rect_blue);
            tv_live_look_num.setText(infoBean.getLiveDuration());
            ll_live_state.setBackgroundResource(cn.dortemex.kf.R.drawable.live_rect_black);

        } else if (TextUtils.equals(LIVING, infoBean.getLiveStatus())) {
            iv_room_status.setVisibility(View.VISIBLE);
            tv_room_status.setVisibility(View.GONE);
            // With a blank audience count the text is cleared and setBackgroundResource(0) removes
            // the dark backing, so no empty pill is drawn.
            if (StringUtils.isBlankText(infoBean.getAudienceCount())) {
                tv_live_look_num.setText("");
                ll_live_state.setBackgroundResource(0);
            } else {
                ll_live_state.setBackgroundResource(cn.dortemex.kf.R.drawable.live_rect_black);
                // For example, a count of "120" is written as 120 followed by the fixed suffix for
                // viewers now watching.
                tv_live_look_num.setText(String.format(Locale.CHINA, "%s人 观看", infoBean.getAudienceCount()));
            }

        } else if (TextUtils.equals(TERMINATION, infoBean.getLiveStatus())) {
            // The ended state mirrors the live branch but uses the text badge with the dark blue
            // background and a different fixed suffix after the count.
            tv_room_status.setVisibility(View.VISIBLE);
            tv_room_status.setText("回放");
            iv_room_status.setVisibility(View.GONE);
            tv_room_status.setBackgroundResource(R.drawable.live_rect_blue_dark);
            if (StringUtils.isBlankText(infoBean.getAudienceCount())) {
                tv_live_look_num.setText("");
                ll_live_state.setBackgroundResource(0);
            } else {
                ll_live_state.setBackgroundResource(cn.dortemex.kf.R.drawable.live_rect_black);
                tv_live_look_num.setText(String.format(Locale.CHINA, "%s人 已看", infoBean.getAudienceCount()));
            }
        }
    }
}
