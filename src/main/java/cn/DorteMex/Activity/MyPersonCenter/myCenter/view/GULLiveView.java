/*
 * Shows one live-stream item of a recommendation feed as a cover image, a title and a status badge
 * with a viewer-count or duration line. cellInitialized caches the cell's feed bean, initView
 * looks up the child views once, and postBindView later fills them from that bean, so the bean
 * must be cached before binding. The badge is chosen by comparing the element's live status with
 * three fixed strings, and unbinding does nothing.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.Locale;

public class GULLiveView extends BaseGulLayout implements CellLifecycleListener {
    private RecommendFeedBean recommendFeed;
    private TextView tv_room_status;
    private LottieAnimationView iv_room_status;
    private LinearLayout ll_live_state;
    private TextView tv_live_look_num;
    /**
     * LIVING, WAIT and TERMINATION are matched with TextUtils.equals, which accepts null, so a
     * null or unknown status matches no branch and postBindView leaves the badge, count and
     * background as the previous bind set them.
     */
    private String LIVING = "LIVING";

    private String WAIT = "WAIT";

    private String TERMINATION = "TERMINATION";
    private ImageView img_cover;
    private TextView tv_title;

    public GULLiveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Only a GuessULikeCell supplies the feed; for any other cell recommendFeed keeps its
        // earlier value, possibly null, and a null value makes postBindView skip all work.
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        // The title id is taken from the cn.dortemex.thcrashreporter R class rather than this module's
        // R, so the layout must contain a view with that exact id.
        tv_title = findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
        ll_live_state = findViewById(R.id.ll_live_state);
        iv_room_status = findViewById(R.id.iv_room_status);
        tv_room_status = findViewById(R.id.tv_room_status);
        tv_live_look_num = findViewById(R.id.tv_live_look_num);
    }

    /**
     * Binding sets views for the matched status and hides whichever of tv_room_status or
     * iv_room_status that status does not use, so a reused view drops the previous badge.
     */
    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null && recommendFeed.getElementInfoBean() != null) {
            // Click handling is registered only when there is element data to show.
            cell.setOnClickListener(this, 0);

            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            // An empty or null image URL shows the placeholder drawable instead of loading, which
            // also replaces a cover left over on a reused view.
            if(TextUtils.isEmpty(elementInfoBean.getImage())){
                img_cover.setImageResource(R.drawable.lable_zhanwei);
            }else{
                loadImg(img_cover,elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
            }
            tv_title.setText(StringUtils.safeText(elementInfoBean.getContent()));
            if(TextUtils.equals(WAIT,elementInfoBean.getLiveStatus())){
                tv_room_status.setVisibility(View.VISIBLE);
                iv_room_status.setVisibility(View.GONE);
                tv_room_status.setText("预告");
                tv_room_status.setBackgroundResource(R.drawable.live_rect_blue);
                // For a scheduled stream the count line holds the live duration rather than an
                // audience figure.
                tv_live_look_num.setText(elementInfoBean.getLiveDuration());
                ll_live_state.setBackgroundResource(R.drawable.live_rect_black);
            }else if(TextUtils.equals(LIVING,elementInfoBean.getLiveStatus())){
                iv_room_status.setVisibility(View.VISIBLE);
                tv_room_status.setVisibility(View.GONE);
                // With no audience count the text is cleared and background resource 0 removes the
                // dark box, so no empty pill is drawn.
                if(StringUtils.isEmpty(elementInfoBean.getAudienceCount())){
                    tv_live_look_num.setText("");
                    ll_live_state.setBackgroundResource(0);
                }else {
                    ll_live_state.setBackgroundResource(R.drawable.live_rect_black);
                    // The count is inserted as a string with Locale.CHINA; for example "350"
                    // yields "350人 观看".
                    tv_live_look_num.setText(String.format(Locale.CHINA, "%s人 观看", elementInfoBean.getAudienceCount()));
                }
            }else if(TextUtils.equals(TERMINATION,elementInfoBean.getLiveStatus())){
                tv_room_status.setVisibility(View.VISIBLE);
                iv_room_status.setVisibility(View.GONE);
                tv_room_status.setText("回放");
                tv_room_status.setBackgroundResource(R.drawable.live_rect_blue_dark);
                if(StringUtils.isEmpty(elementInfoBean.getAudienceCount())){
                    tv_live_look_num.setText("");
                    ll_live_state.setBackgroundResource(0);
                }else {
                    ll_live_state.setBackgroundResource(R.drawable.live_rect_black);
                    // Same shape as the live case but with a different suffix; for example "80"
                    // yields "80人 已看".
                    tv_live_look_num.setText(String.format(Locale.CHINA, "%s人 已看", elementInfoBean.getAudienceCount()));
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_live_feed;
    }
}
