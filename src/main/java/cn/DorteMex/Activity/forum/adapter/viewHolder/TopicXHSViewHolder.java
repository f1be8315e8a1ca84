/*
 * Binds the header card of a topic detail page: author, image pager, product pager, an optional
 * video, collapsible text, and share, reply and like counts. bind takes one of two paths. An empty
 * payload list or "voteTopic" gives a full bind; any other first payload is taken as a like-count
 * string and updates only the like button. Clicks on share, reply and like pass fixed action codes
 * to the listener saved by the last bind. The expand and collapse clicks flip isPackUp and set
 * isFirst, so the global layout listener rewrites the text once for the new state.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.Activity.forum.adapter.TopicDetailDelegateAdapter;
import app.shared.util.helper.ApiHelper;
import cn.DorteMex.util.StringUtils;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.TopicDetailAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicProductAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.BBSXHSViewPagerListener;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.view.RedCirclePageIndicator;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click handler for the expand, collapse, share, reply and like views wired in
 * the constructor.
 */
public class TopicXHSViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * 是否折叠
     */
    private boolean isPackUp = true;

    private TextView expandText;
    private TextView packUpText;
    private View imgBodyView;
    private ViewPager imgPager;
    private ViewPager productPager;
    private RedCirclePageIndicator imgIndicator;
    private ImageView authorHead;
    private TextView authorCar;
    private ImageView sexImg;
    private LinearLayout imgNumContainer;
    private TextView imgNumText;
    private TextView authorName;
    private TextView topicTime;
    private TextView readNum;
    private ImageView topicImg;
    private TextView topicTitle;
    private TextView titlePrice;
    private TextView shareBtn;
    private TextView shareNum;
    private TextView zanBtn;
    private TextView zanNum;
    private FrameLayout videoContainer;
    private JCVideoPlayerStandard videoPlayer;

    /**
     * Serves both as the image pager's adapter and as the holder of the current bean's image list.
     */
    private BBSXHSViewPagerListener viewPagerListener;

    public TopicXHSViewHolder(View itemView) {
        super(itemView);

        imgBodyView = findView(R.id.v_xhs_img_body);

        expandText = (TextView) findView(R.id.tv_expand);
        expandText.setOnClickListener(this);

        packUpText = (TextView) findView(R.id.tv_pack_up);
        packUpText.setOnClickListener(this);

        imgPager = (ViewPager) findView(R.id.vp_img);
        productPager = (ViewPager) findView(R.id.vp_product);
        imgIndicator = (RedCirclePageIndicator) findView(R.id.xhs_indicator);

        authorHead = (ImageView) findView(R.id.iv_author_head);
        authorCar = (TextView) findView(R.id.tv_author_car);
        sexImg = (ImageView) findView(R.id.iv_gender);
        imgNumContainer = (LinearLayout) findView(R.id.ll_img_num);
        imgNumText = (TextView) findView(R.id.tv_img_num);
        authorName = (TextView) findView(R.id.tv_author_name);
        topicTime = (TextView) findView(R.id.tv_author_time);
        readNum = (TextView) findView(R.id.tv_topic_count);

        topicImg = (ImageView) findView(R.id.img_head);
        topicTitle = (TextView) findView(R.id.tv_title);
        titlePrice = (TextView) findView(R.id.tv_price);

        // 分享 ， 回复 ， 点赞
        shareBtn = (TextView) findView(R.id.iftv_share);
        shareBtn.setOnClickListener(this);

        shareNum = (TextView) findView(R.id.tv_share);
        shareNum.setOnClickListener(this);

        zanBtn = (TextView) findView(R.id.iftv_zan);
        zanBtn.setOnClickListener(this);
        zanNum = (TextView) findView(R.id.tv_zan);
        zanNum.setOnClickListener(this);

        // replyBtn and replyNum are fields declared further down the class.
        replyBtn = (TextView) findView(R.id.iftv_reply_num);
        replyBtn.setOnClickListener(this);
        replyNum = (TextView) findView(R.id.tv_reply_num);
        replyNum.setOnClickListener(this);

        videoContainer = (FrameLayout) findView(R.id.fl_video);
    }

    TopicDetailBean topicBean;
    /**
     * Stays null until the first bind; until then, share, reply and like clicks reach no listener.
     */
    TopicDetailDelegateAdapter.OnItemClickListener itemListener;

    public void bind(final TopicDetailBean bean, TopicDetailDelegateAdapter.OnItemClickListener onItemClickListener, List<Object> payloads) {
        if (bean == null) return;
        topicBean = bean;
        itemListener = onItemClickListener;

        // With payloads ["voteTopic"] or none, the whole card is rebound. With ["12"], the else
        // branch treats "12" as the new like count.
        if (payloads.isEmpty() || "voteTopic".equals(payloads.get(0))) {
            // bean.getUser() is dereferenced without a check, so a full bind needs a non-null user
            // object. Only the BBS user inside it may be null.
            if (bean.getUser().getBbsUser() != null) {
                // 作者头像，名称，车型
                final BBSUser bbsUser = bean.getUser().getBbsUser();

                // The avatar is loaded at 36 dp by 36 dp, with the portrait drawable as
                // placeholder and error image.
                ImageLoaderUtil.getInstance(getContext()).loadResized(R.drawable.portrait, R.drawable.portrait, bbsUser.getAvatar(), authorHead,
                        DensityUtils.dp2px(36), DensityUtils.dp2px(36));

                bindVehicle(bbsUser);

                authorName.setText(bbsUser.getName());
                authorName.setOnClickListener(view -> {
                    if (bbsUser != null) {
                        BBSTools.openPersonalCenter(context, bbsUser.getId() + "", "");
                    }
                });
                authorHead.setOnClickListener(view -> {
                    if (bbsUser != null) {
                        BBSTools.openPersonalCenter(context, bbsUser.getId() + "", "");
                    }
                });

                // Only sex value 2 shows the female icon; every other value, including unset,
                // shows the male icon.
                if (bbsUser.getSex() != 2) {
                    sexImg.setImageResource(R.drawable.male);
                } else {
                    sexImg.setImageResource(R.drawable.female);
                }
            }
            topicTime.setText(TimeUtil.formatTime(bean.getCreated_at() + ""));
            readNum.setText(bean.getView_count() + "阅读");

            //  图片
            if (bean.getTags_info() != null && !bean.getTags_info().isEmpty()) {
                imgBodyView.setVisibility(View.VISIBLE);

                // The indicator gets one dot per image. The page counter container stays in its
                // current visibility until a page is selected.
                imgIndicator.initIndicator(bean.getTags_info().size(), 5, 0);
                imgIndicator.setOnPageSelectedListener(new RedCirclePageIndicator.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        imgNumContainer.setVisibility(View.VISIBLE);
                        // The counter is one-based, so the first of four images reads "1/4".
                        imgNumText.setText((position + 1) + "/" + bean.getTags_info().size());
                    }
                });
                // The pager listener is made on every bind with the current bean's image list.
                viewPagerListener = new BBSXHSViewPagerListener(activity, bean.getTags_info());
                imgPager.setOffscreenPageLimit(1);
                imgPager.setAdapter(viewPagerListener);
                // Removing before adding keeps the indicator registered only once, however often
                // the holder is rebound.
                imgPager.removeOnPageChangeListener(imgIndicator);
                imgPager.addOnPageChangeListener(imgIndicator);
                imgNumText.setText(StringUtils.builder("1/").append(bean.getTags_info().size()).toString());
            } else {
                imgBodyView.setVisibility(View.GONE);
            }

            // Products come first and services after them, in one list shown by a single pager;
            // the pager is hidden when both are empty.
            List<TopicProductInfo> productList = new ArrayList<>();
            if (bean.getProduct_info() != null && !bean.getProduct_info().isEmpty()) {
                productList.addAll(bean.getProduct_info());
            }
            if (bean.getServices_info() != null && !bean.getServices_info().isEmpty()) {
                productList.addAll(bean.getServices_info());
            }
            if (productList.isEmpty()) {
                productPager.setVisibility(View.GONE);
            } else {
                productPager.setVisibility(View.VISIBLE);
                productPager.setAdapter(new TopicProductAdapter(activity, productList));
            }

            // 文字内容 ， 评论 赞 点赞
            isPackUp = true;
            isFirst = true;
            videoUrl = "";
            contentStr = "";
            boolean textSp = false;
            boolean videoSp = false;
            // Takes the first text part and the first video part and stops once both are found.
            // getBody_original() is null-checked before the loop reads its size.
            for (int i = 0; bean.getBody_original() != null && i < bean.getBody_original().size(); i++) {
                if (bean.getBody_original() != null && !bean.getBody_original().isEmpty()
                        && bean.getBody_original().get(i).getType() != null
                        && "string".equals(bean.getBody_original().get(i).getType())
                        && !textSp) {
                    contentStr = bean.getBody_original().get(i).getContent();
                    textSp = true;
                }
                if (bean.getBody_original() != null && !bean.getBody_original().isEmpty()
                        && bean.getBody_original().get(i).getType() != null
                        && "video".equals(bean.getBody_original().get(i).getType())
                        && !videoSp) {
                    videoUrl = bean.getBody_original().get(i).getContent();
                    videoSp = true;
                }
                if (textSp && videoSp) {
                    break;
                }
            }

            // Without a video, any earlier player is released and taken out of the container, so
            // no stale playback remains.
            if (TextUtils.isEmpty(videoUrl)) {
                if (videoPlayer != null) {
                    videoPlayer.release();
                    videoContainer.removeView(videoPlayer);
                    videoPlayer = null;
                }
                videoContainer.setVisibility(View.GONE);
            } else {
                // A fresh player is made on every bind that has a video. The old one is released
                // and removed first, so the container holds only one player.
                if (videoPlayer == null) {
                    videoPlayer = new JCVideoPlayerStandard(context);
                } else {
                    videoPlayer.release();
                    videoContainer.removeView(videoPlayer);
                    videoPlayer = new JCVideoPlayerStandard(context);
                }
                videoPlayer.setUp(videoUrl, 1, "");
                // 仅在 WiFi 下自动播放
                if (JCUtils.isWifiConnected(context)) {
                    // Starts playback by simulating a tap on the player's start button, only when
                    // on Wi-Fi.
                    videoPlayer.startButton.performClick();
                }
                videoContainer.addView(videoPlayer);
                videoContainer.setVisibility(View.VISIBLE);

                // A video takes the place of the image pager, so the images are hidden even when
                // the topic has them.
                if (imgBodyView.getVisibility() == View.VISIBLE) {
                    imgBodyView.setVisibility(View.GONE);
                }
            }
            packUpText.getPaint().setFakeBoldText(true);
            // The full text is set here. The layout listener then cuts it when it runs past six
            // lines while collapsed.
            expandText.setText(contentStr);
            // One layout listener is added per holder; isFirst makes
            // only the first pass after a bind or toggle do the work.
            if (expandLayoutListener == null) {
            expandLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires often; without this guard the text would be cut again on
                    // every layout pass.
                    if (!isFirst) return;
                    Layout layout = expandText.getLayout();
                    if (expandText == null || layout == null) return;
                    // Text under six lines is left untouched, and isFirst stays true, so a later
                    // layout pass checks again.
                    if (layout.getLineCount() >= 6) {
                        String text = expandText.getText().toString();
                        if (isPackUp) {
                            // The visible end of the sixth line (index 5), less any ellipsized
                            // characters, less 6 for the six-character " ...展开" suffix. A sixth
                            // line ending at 180 with no ellipsis keeps 174 characters.
                            int showLength = layout.getLineVisibleEnd(5) - layout.getEllipsisCount(5) - 6;
                            text = text.substring(0, showLength);
                            expandText.setText(text);

                            SpannableString stringSpan = new SpannableString(" ...展开");
                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                            stringSpan.setSpan(styleSpan, 0, stringSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            expandText.append(stringSpan);
                            packUpText.setVisibility(View.GONE);
                        } else {
                            expandText.setText(text);
                            packUpText.setVisibility(View.VISIBLE);
                        }
                        isFirst = false;
                    }
                }
            };
            expandText.getViewTreeObserver().addOnGlobalLayoutListener(expandLayoutListener);
            }

            //分享
            shareNum.setText("0".equals(bean.getShareCount()) ? "" : bean.getShareCount());
            //回复
            replyNum.setText("0".equals(bean.getCount()) ? "" : bean.getCount());
            // 点赞
            zanNum.setText(bean.getVote_count() == 0 ? "" : bean.getVote_count() + "");
            // The like state is drawn only when a forum user id is stored. Otherwise the like
            // button keeps whatever look it had before.
            if (!TextUtils.isEmpty(PreferenceUtil.getString(context, "forumuserid", null, "tuhu_table"))) {
                if (bean.getVoted() == 0) {
                    zanBtn.setText(R.string.icon_dianzan);
                    zanBtn.setTextColor(zanBtn.getResources().getColor(R.color.gray_33));
                    zanNum.setTextColor(zanNum.getResources().getColor(R.color.gray_33));
                } else {
                    zanBtn.setText(R.string.icon_dianzan_solid);
                    zanBtn.setTextColor(zanBtn.getResources().getColor(com.dortemex.kefu.R.color.app_red));
                    zanNum.setTextColor(zanNum.getResources().getColor(com.dortemex.kefu.R.color.app_red));
                }
            }
        } else {
            // The first payload must be a String here, or the cast throws. "0", or a bean that is
            // not voted, shows the unliked look with an empty count; any other value shows the
            // liked look with that value as the count.
            String s = (String) payloads.get(0);
            if ("0".equals(s) || bean.getVoted() == 0) {
                zanBtn.setText(R.string.icon_dianzan);
                zanBtn.setTextColor(zanBtn.getResources().getColor(R.color.gray_33));
                zanNum.setTextColor(zanNum.getResources().getColor(R.color.gray_33));
                zanNum.setText("");
            } else {
                zanBtn.setText(R.string.icon_dianzan_solid);
                zanBtn.setTextColor(zanBtn.getResources().getColor(com.dortemex.kefu.R.color.app_red));
                zanNum.setTextColor(zanNum.getResources().getColor(com.dortemex.kefu.R.color.app_red));
                ApiHelper.setConcatText(s, "", zanNum);
            }
        }
    }

    /**
     * True means the next global layout pass must apply the current collapse state to the text.
     */
    private boolean isFirst = true;
    private ViewTreeObserver.OnGlobalLayoutListener expandLayoutListener;
    /**
     * The first text part from the last full bind, kept so the expand and collapse clicks can
     * restore the whole text.
     */
    private String contentStr = "";
    private String videoUrl = "";

    private TextView replyBtn;
    private TextView replyNum;


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The listener receives code 7 for reply, 0 for share and 3 for like, always with zero and
        // empty-string arguments.
        switch (v.getId()) {
            case R.id.tv_reply_num://回复
            case R.id.iftv_reply_num://回复
                if (itemListener != null) {
                    itemListener.onItemClick(7, 0, "", 0);
                }
                break;
            case R.id.iftv_share://分享
            case R.id.tv_share://分享
                if (itemListener != null) {
                    itemListener.onItemClick(0, 0, "", 0);
                }
                break;
            case R.id.iftv_zan://点赞
            case R.id.tv_zan://点赞
                if (itemListener != null) {
                    itemListener.onItemClick(3, 0, "", 0);
                }
                // A like click shows the liked look at once, even with no listener, but leaves the
                // count text unchanged.
                zanBtn.setText(R.string.icon_dianzan_solid);
                zanBtn.setTextColor(zanBtn.getResources().getColor(com.dortemex.kefu.R.color.app_red));
                zanNum.setTextColor(zanNum.getResources().getColor(com.dortemex.kefu.R.color.app_red));
                break;
            case R.id.tv_expand://展开
            case R.id.tv_pack_up://折叠
                // Expanding lifts the line limit; collapsing restores six lines with an end
                // ellipsis. Both reset the full text and set isFirst, so the layout listener adds
                // or drops the suffix on the next pass.
                if (isPackUp) {
                    isPackUp = false;
                    isFirst = true;
                    expandText.setMaxLines(Integer.MAX_VALUE);
                    expandText.setEllipsize(null);
                    expandText.setText(contentStr);
                } else {
                    isPackUp = true;
                    isFirst = true;
                    expandText.setMaxLines(6);
                    expandText.setEllipsize(TextUtils.TruncateAt.END);
                    expandText.setText(contentStr);
                }
                break;
        }
        // Every click is reported to analytics, including clicks on ids the switch does not
        // handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A vehicle of "X" with drive years "3" shows "X丨车龄3". Drive years without a vehicle show
     * nothing. With no car line, the read count is centered with 3 dp top padding; with one, it
     * sits at the top with 4 dp.
     */
    private void bindVehicle(BBSUser user) {
        String temp = "";
        if (!TextUtils.isEmpty(user.getVehicle())) {
            temp = user.getVehicle();
            if (!TextUtils.isEmpty(user.getDrive_years()))
                temp = StringUtils.builder(temp).append("丨车龄").append(user.getDrive_years()).toString();
        }
        if (TextUtils.isEmpty(temp)) {
            authorCar.setVisibility(View.GONE);
            readNum.setPadding(DensityUtil.dp2px(20), DensityUtil.dp2px(3), DensityUtil.dp2px(16), 0);
            readNum.setGravity(Gravity.CENTER);

        } else {
            authorCar.setVisibility(View.VISIBLE);
            readNum.setGravity(Gravity.TOP);
            readNum.setPadding(DensityUtil.dp2px(20), DensityUtil.dp2px(4), DensityUtil.dp2px(16), 0);
            authorCar.setText(temp);
        }
    }
}
