/*
 * Renders one forum feed card and sends the user to the topic's detail page when it is tapped. The
 * cell hands over the feed item in cellInitialized, and postBindView keeps the cell and calls
 * bindData. bindData takes the cover URL, or else the first image URL, and fills either the image
 * layout or the coloured no-image layout. Question cards (type 2) and review cards (type 5) get an
 * icon drawn in front of their title text. Each tapped area sends a clickListing tracking event
 * with its own area label, then opens the detail page through the router or through the item's own
 * jump URL.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell;
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModuleV3;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.google.android.material.imageview.ShapeableImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;

import app.router3.Router2;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card view for one topic. It is its own click listener for every tappable child and listens to
 * the cell lifecycle so that it can pick up its data and its cell.
 */
public class BBSCarCircleNormalTopicViewV2 extends BBSFeedItemBaseView implements View.OnClickListener, CellLifecycleListener {
    /**
     * Child views looked up in initView; each is null until that method has run.
     */
    private View v_root;
    private ShapeableImageView iv_show_one;
    private ShapeableImageView iv_show_bg;
    private THDesignIconFontTextView iv_icon_play;
    private THDesignTextView tv_title;
    private LinearLayout iv_user_view;
    private ShapeableImageView iv_user_head;
    private THDesignTextView iv_user_text;
    private LinearLayout ll_reply;
    private THDesignTextView tv_reply_num;
    private TuhuBoldTextView iv_qa_title_text;
    private TuhuBoldTextView iv_noTitle_imgTitle;
    private TuhuBoldTextView iv_comment_noTitle_imgTitle;
    private THDesignTextView iv_comment_noTitle_imgText;
    private LinearLayout iv_qa_noTitle_view;
    private LinearLayout iv_noTitle_view;
    private THDesignTextView iv_label_text;
    private LinearLayout iv_noTitle_imgTitle_view;

    //数据
    private BBSFeedItemData itemData;
    /**
     * Cell from the most recent postBindView. It is used to post the item-click event and to read
     * the item's position for tracking; it stays null before the first bind.
     */
    private BaseCell cell;

    public BBSCarCircleNormalTopicViewV2(Context mContext) {
        super(mContext);
    }

    /**
     * 根据图片类型计算曝光的 listType：两种都有为3，只有类型1为2，只有类型2为4，否则为1
     */
    private String getExposeListType() {
        // Worked example: image types ["1","2"] give "3", ["1","1"] give "2", ["2"] gives "4".
        // Types other than "1" and "2" are ignored, so ["0"] gives "1", and a null list also keeps
        // "1".
        String listType = "1";
        List<TopicImageData> imageDatas = itemData.getImageUrls();
        if (imageDatas != null) {
            boolean isImg = false;
            boolean isGif = false;
            for (TopicImageData model : imageDatas) {
                if (TextUtils.equals(model.getType(), "2")) {
                    isGif = true;
                } else if (TextUtils.equals(model.getType(), "1")) {
                    isImg = true;
                }
            }
            if (isImg && isGif) {
                listType = "3";
            } else if (isImg) {
                listType = "2";
            } else if (isGif) {
                listType = "4";
            } else {
                listType = "1";
            }
        }
        return listType;
    }

    /**
     * 跳转帖子详情
     */
    private void jump2TopicDetail(int isScrollToReply) {
        BBSFeedItemData feedItemData = itemData;
        if (feedItemData == null) {
            return;
        }

        // The click event goes to the hosting module before navigation, and only when a cell has
        // been bound.
        if (cell != null) {
            cell.postEventData(BBSFeedListModuleV3.BBS_FEED_ITEM_CLICK, BBSFeedItemData.class, feedItemData);
        }
        // Maps circle type and feed tab onto a source label, e.g. circleType 1 with feedTabType 5
        // gives "2e". For circleType 0 the tab is not checked, and any circle type other than 0, 1
        // or 2 leaves the label empty.
        String sourceElement = "";
        if (itemData.getCircleType() == 0) {
            sourceElement = "1d";
        } else if (itemData.getCircleType() == 1) {
            if (itemData.getFeedTabType() == 5) {
                sourceElement = "2e";
            } else {
                sourceElement = "2d";
            }
        } else if (itemData.getCircleType() == 2) {
            if (itemData.getFeedTabType() == 5) {
                sourceElement = "3e";
            } else {
                sourceElement = "3d";
            }
        }
        // The raw circle type is passed on unchanged as the car-circle flag, so values other than
        // 0 and 1 reach the detail page as they are.
        int isCarPage = itemData.getCircleType();

        // With no jump URL the native topic page is opened with a bundle, using a left-slide
        // transition.
        if (TextUtil.isBlankText(itemData.getJumpDetailUrl())) {
            Bundle mBundle = new Bundle();
            mBundle.putString("topicId", itemData.getId() + "");
            mBundle.putInt("isCarCirclePage", isCarPage);
            // justVideo is 1 only when the item is video-only and also of type 1; otherwise it is
            // 0.
            mBundle.putInt("justVideo", itemData.getJustVideo() && itemData.getType() == 1 ? 1 : 0);
            // The scrollToReply key is added only for the value 1; any other value omits the key.
            if (1 == isScrollToReply) {
                mBundle.putInt("scrollToReply", isScrollToReply);
            }
            mBundle.putString("sourceElement", sourceElement);
            Router2.fromUrl(FilterRouterAtivityEnums.bbsTopic.getFormat())
                    .withBundle(mBundle)
                    .withTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                    .open(getContext());
        } else {
            // With a jump URL, the same parameters are added as query parameters to that URL and
            // it is opened through AppRouter.
            Uri.Builder builder = Uri.parse(itemData.getJumpDetailUrl()).buildUpon();
            if (builder != null) {
                builder.appendQueryParameter("sourceElement", sourceElement);
                builder.appendQueryParameter("justVideo", (itemData.getJustVideo() && itemData.getType() == 1) ? "1" : "0");
                builder.appendQueryParameter("isCarCirclePage", String.valueOf(isCarPage));
                if (1 == isScrollToReply) {
                    builder.appendQueryParameter("scrollToReply", "1");
                }
                AppRouter.openUrl(getContext(), builder.build().toString());
            }
        }
    }

    /**
     * Builds the clickListing tracking payload from itemData and sends it. Returns without
     * tracking when no item is bound.
     */
    private void sensorClickListing(String clickArea, String jumpurl, String circleId) {
        if (itemData == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // filter is "1" when the item has a cover image URL and "2" when it has none, even if
            // a first image URL exists.
            jsonObject.put("filter", TextUtil.isBlankText(itemData.getCoverImageUrl()) ? "2" : "1");
            jsonObject.put("track_id", TextUtil.nullToEmpty("a1.b269.c2495.clickListing"));
            jsonObject.put("request_id", TextUtil.nullToEmpty(itemData.getRequestId()));
            jsonObject.put("topicId", itemData.getId());
            jsonObject.put("algoSceneCode",TextUtils.isEmpty(itemData.getAlgoSceneCodes()) ? "" : itemData.getAlgoSceneCodes());
            jsonObject.put("moduleType", itemData.getType() + "");
            // Only circle type 3 is reported as "2"; every other value is reported as "1".
            if (itemData.getCircleType() == 3) {
                jsonObject.put("circletype", "2");
            } else {
                jsonObject.put("circletype", "1");
            }
            // Reads the position from the bound cell, so this needs postBindView to have run
            // first.
            jsonObject.put("itemIndex", cell.getPositionInParent());
            jsonObject.put("propertyValue", TextUtil.nullToEmpty(itemData.getResourceLabel()));
            jsonObject.put("riderCircleId", itemData.getCircleId() + "");
            jsonObject.put("listType", getExposeListType());
            jsonObject.put("clickArea", clickArea);
            // The score, turned into a string, is sent as the item id.
            jsonObject.put("itemIdStr", itemData.getScore() + "");
            jsonObject.put("pageUrl", "/bbs/community");
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            // A JSON error is reported and logged, and the event is then not sent.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole card from itemData and does nothing when no item is set. Every branch sets
     * visibility both ways, so a recycled view does not keep state from an earlier item.
     */
    @SuppressLint("SetTextI18n")
    public void bindData() {
        if (itemData == null) {
            return;
        }
        // The background is hidden up front; only the no-cover path shows it again.
        iv_show_bg.setVisibility(View.GONE);
        String imgUrl = "";
        //封面优先级：item.coverImageUrl > item.imageUrl
        if (!TextUtil.isBlankText(itemData.getCoverImageUrl())) {
            imgUrl = itemData.getCoverImageUrl();
        } else if (itemData.getImageUrls() != null && !itemData.getImageUrls().isEmpty()) {
            // Only the first image's URL is used, and only when no cover URL is present.
            imgUrl = itemData.getImageUrls().get(0).getUrl();
        }
        if (TextUtil.isBlankText(imgUrl)) {
            bindHasNotCoverImageUrlCard();
        } else {
            bindHasCoverImageUrlCard(imgUrl);
        }
        // The play icon shows for any video-only item, whatever its type.
        if(itemData.getJustVideo()){
            iv_icon_play.setVisibility(View.VISIBLE);
        }else {
            iv_icon_play.setVisibility(View.GONE);
        }
        //user
        BBSUser user = itemData.getUser();
        // Without a user, both avatar and name are hidden. With a user but a blank avatar, the
        // default avatar drawable is shown.
        if (user != null) {
            if (!TextUtil.isBlankText(user.getAvatar())) {
                //头像
                GlideImageLoader.getInstance(mContext).loadImageWithDefault(cn.dortemex.kf.R.drawable.icon_user_avatar_default, user.getAvatar(), iv_user_head);
            } else {
                iv_user_head.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);
            }
            iv_user_text.setText(TextUtil.nullToEmpty(user.getName()));
            iv_user_head.setVisibility(View.VISIBLE);
            iv_user_text.setVisibility(View.VISIBLE);
        } else {
            iv_user_head.setVisibility(View.GONE);
            iv_user_text.setVisibility(View.GONE);
        }
        // Reply count 0 hides the counter, 1 to 999 show the number, and 1000 or more show "999+".
        // A negative count falls to the last branch and is shown as it is.
        if (itemData.getReplyCount() == 0 || itemData.getReplyCount() > 999) {
            if (itemData.getReplyCount() > 999) {
                tv_reply_num.setText("999+");
                tv_reply_num.setVisibility(View.VISIBLE);
            } else {
                tv_reply_num.setVisibility(View.GONE);
            }
        } else {
            tv_reply_num.setText(itemData.getReplyCount() + "");
            tv_reply_num.setVisibility(View.VISIBLE);
        }
        // 资源标签
        if(!TextUtil.isBlankText(itemData.getResourceLabel())){
            iv_label_text.setText(itemData.getResourceLabel());
            iv_label_text.setVisibility(View.VISIBLE);
        }else {
            iv_label_text.setVisibility(View.GONE);
        }
    }

    /**
     * 卡片有封面图的
     */
    public void bindHasCoverImageUrlCard(String coverImageUrl) {
        // Hides both no-cover containers so that only the image and title layout stays visible.
        iv_qa_noTitle_view.setVisibility(View.GONE);
        iv_noTitle_view.setVisibility(View.GONE);
        // Sets the image's aspect ratio from the size GlideImageLoader reports for the URL, and
        // falls back to 4:3 when no two-value size is returned.
        ConstraintLayout.LayoutParams params =(ConstraintLayout.LayoutParams) iv_show_one.getLayoutParams();
        if (!TextUtils.isEmpty(coverImageUrl)) {
            int[] width_height = GlideImageLoader.getInstance(mContext).getImageSize(coverImageUrl);
            if (width_height != null && width_height.length == 2) {
                // Clamps the ratio between 3:4 and 4:3. For example, 1600x900 (1.78) becomes
                // "4:3", 600x1000 (0.6) becomes "3:4", and 1000x900 stays "1000:900". A zero
                // height with a positive width gives an infinite ratio and so "4:3".
                if (width_height[0] / (float) width_height[1] > 4 / 3f) {
                    params.dimensionRatio = "4:3";
                } else if (width_height[0] / (float) width_height[1] < 3 / 4f) {
                    params.dimensionRatio = "3:4";
                } else {
                    params.dimensionRatio = width_height[0] + ":" + width_height[1];
                }

            } else {
                params.dimensionRatio = "4:3";
            }
        } else {
            params.dimensionRatio = "4:3";
        }
        iv_show_one.setLayoutParams(params);

        // Shows the placeholder at once, so an image from a recycled view does not show while the
        // new one loads.
        iv_show_one.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
        iv_show_one.setVisibility(View.VISIBLE);
        GlideImageLoader.getInstance(mContext).loadImageWithPlaceholder(cn.dortemex.kf.R.drawable.lable_zhanwei, coverImageUrl, iv_show_one);
        // The single leading character is replaced by a 14dp question icon, followed by a space
        // and the title.
        if(itemData.getType() == 2){ // 问答
            SpannableStringBuilder spanTitle = new SpannableStringBuilder();
            spanTitle.append("占");
            Drawable mCountDowndrawable = ContextCompat.getDrawable(getContext(), cn.DorteMex.android.R.drawable.ic_topic_qa_new);
            if (mCountDowndrawable != null) {
                mCountDowndrawable.setBounds(0, 0, DisplayUtil.dpToPx(getContext(), 14), DisplayUtil.dpToPx(getContext(), 14));
            }
            // 0x21 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so the span covers just the character that
            // was appended last.
            spanTitle.setSpan(new CenteredImageSpan(mCountDowndrawable), spanTitle.length() - 1, spanTitle.length(), 0x21);
            spanTitle.append(" ").append(TextUtil.nullToEmpty(itemData.getTitle()));
            tv_title.setText(spanTitle);
        }else if(itemData.getType() == 5){
            // Review titles use a 13dp grade icon here, compared with 17dp on the no-cover card.
            setCommentFeedTitle(tv_title,13);
        }else {
            tv_title.setText(TextUtil.nullToEmpty(itemData.getTitle()));
        }
        // Keeps the current extra spacing and sets a line-height multiplier of 1.2.
        tv_title.setLineSpacing(tv_title.getLineSpacingExtra(), 1.2f);
        tv_title.setVisibility(View.VISIBLE);
    }


    /**
     * 卡片没有封面图的
     */
    public void bindHasNotCoverImageUrlCard() {
        // Layout for items with no image URL at all: the title and image are hidden and a coloured
        // block shows the text instead.
        tv_title.setVisibility(View.GONE);
        iv_show_one.setVisibility(View.GONE);
        iv_show_bg.setVisibility(View.GONE);
        // The colour string goes through Color.parseColor, which throws IllegalArgumentException
        // for a value it cannot read. A blank value uses the fixed default colour.
        if (!TextUtil.isBlankText(itemData.getCoverImageBg())) {
            iv_show_bg.setBackgroundColor(Color.parseColor(itemData.getCoverImageBg()));
        } else {
            iv_show_bg.setBackgroundColor(Color.parseColor("#E6EEF5"));
        }
        if (itemData.getType() == 2) { //问答
            // The text height comes from AppState.launchCount with integer math; for example, a
            // value of 750 gives 750*108/375 = 216 pixels.
            int textHieght = (AppState.launchCount * 108) / 375;
            ViewGroup.LayoutParams params = iv_qa_title_text.getLayoutParams();
            params.height = textHieght;
            iv_qa_title_text.setLayoutParams(params);
            iv_qa_title_text.setText(TextUtil.nullToEmpty(itemData.getTitle()));
            iv_qa_title_text.setLineSpacing(iv_qa_title_text.getLineSpacingExtra(), 1.1f);
            iv_qa_title_text.setVisibility(View.VISIBLE);

            iv_noTitle_view.setVisibility(View.GONE);
            iv_qa_noTitle_view.setVisibility(View.VISIBLE);
            iv_noTitle_imgTitle_view.setVisibility(View.GONE);
            iv_show_bg.setVisibility(View.VISIBLE);
        }else if(itemData.getType() == 5){ // 评价
            // Review card: the icon title goes in the review title view with a 17dp icon, and the
            // content goes in the text view below it.
            setCommentFeedTitle(iv_comment_noTitle_imgTitle,17);
            iv_comment_noTitle_imgText.setText(TextUtil.nullToEmpty(itemData.getShowContent()));
            iv_comment_noTitle_imgText.setVisibility(View.VISIBLE);
            iv_comment_noTitle_imgTitle.setVisibility(View.VISIBLE);
            iv_qa_noTitle_view.setVisibility(View.GONE);
            iv_noTitle_view.setVisibility(View.VISIBLE);
            iv_noTitle_imgTitle_view.setVisibility(View.GONE);
            iv_show_bg.setVisibility(View.VISIBLE);
        } else {
            iv_qa_noTitle_view.setVisibility(View.GONE);
            iv_noTitle_imgTitle_view.setVisibility(View.VISIBLE);
            // Same kind of calculation as the question branch, but with 148: a value of 750 gives
            // 296.
            int textHieght = (AppState.launchCount * 148) / 375;
            ViewGroup.LayoutParams params = iv_noTitle_imgTitle.getLayoutParams();
            iv_noTitle_view.setVisibility(View.VISIBLE);
            params.height = textHieght;
            iv_comment_noTitle_imgText.setVisibility(View.GONE);
            iv_comment_noTitle_imgTitle.setVisibility(View.GONE);
            iv_noTitle_imgTitle.setLayoutParams(params);
            iv_noTitle_imgTitle.setLineSpacing(iv_noTitle_imgTitle.getLineSpacingExtra(), 1.1f);

            // Shows the title, or else the content when the title is blank. When both are blank,
            // the text and its container are hidden, while the background still shows.
            if(!TextUtil.isBlankText(itemData.getTitle())){
                iv_noTitle_imgTitle.setText(TextUtil.nullToEmpty(itemData.getTitle()));
                iv_noTitle_imgTitle.setVisibility(View.VISIBLE);
            }else if(TextUtil.isBlankText(itemData.getTitle()) && !TextUtil.isBlankText(itemData.getShowContent())){
                iv_noTitle_imgTitle.setText(TextUtil.nullToEmpty(itemData.getShowContent()));
                iv_noTitle_imgTitle.setVisibility(View.VISIBLE);
            }else {
                iv_noTitle_imgTitle.setVisibility(View.GONE);
                iv_noTitle_imgTitle_view.setVisibility(View.GONE);
            }
            iv_show_bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the feed item only from a BBSFeedsCell; for any other cell, itemData keeps its earlier
     * value.
     */
    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof BBSFeedsCell) {
            itemData = ((BBSFeedsCell) cell).getFeedBean();
        }
    }

    /**
     * Looks up every child view and registers click handling. iv_label_text, iv_user_head and
     * iv_user_text get no listener of their own here.
     */
    @Override
    public void initView() {
        v_root = findViewById(cn.DorteMex.android.R.id.v_root);
        iv_show_one = findViewById(cn.DorteMex.android.R.id.iv_show_one);
        iv_show_bg = findViewById(cn.DorteMex.android.R.id.iv_show_bg);
        iv_icon_play = findViewById(cn.DorteMex.android.R.id.iv_icon_play);
        tv_title = findViewById(cn.dortemex.kf.R.id.tv_title);
        iv_user_view = findViewById(cn.DorteMex.android.R.id.iv_user_view);
        iv_user_head = findViewById(cn.DorteMex.android.R.id.iv_user_head);
        iv_user_text = findViewById(cn.DorteMex.android.R.id.iv_user_text);
        ll_reply = findViewById(cn.DorteMex.android.R.id.ll_reply);
        tv_reply_num = findViewById(cn.DorteMex.android.R.id.tv_reply_num);

        iv_qa_title_text = findViewById(cn.DorteMex.android.R.id.iv_qa_title_text);
        iv_noTitle_imgTitle = findViewById(cn.DorteMex.android.R.id.iv_noTitle_imgTitle);
        iv_comment_noTitle_imgTitle = findViewById(cn.DorteMex.android.R.id.iv_comment_noTitle_imgTitle);
        iv_comment_noTitle_imgText = findViewById(cn.DorteMex.android.R.id.iv_comment_noTitle_imgText);
        iv_qa_noTitle_view = findViewById(cn.DorteMex.android.R.id.iv_qa_noTitle_view);
        iv_noTitle_view = findViewById(cn.DorteMex.android.R.id.iv_noTitle_view);
        iv_label_text = findViewById(cn.DorteMex.android.R.id.iv_label_text);
        iv_noTitle_imgTitle_view = findViewById(cn.DorteMex.android.R.id.iv_noTitle_imgTitle_view);

        v_root.setOnClickListener(this);
        iv_show_one.setOnClickListener(this);
        iv_comment_noTitle_imgTitle.setOnClickListener(this);
        iv_comment_noTitle_imgText.setOnClickListener(this);
        iv_qa_noTitle_view.setOnClickListener(this);
        iv_noTitle_imgTitle_view.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        iv_user_view.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return cn.DorteMex.android.R.layout.item_bbs_car_circle_topic_normal_new;
    }

    /**
     * Nothing is released on unbind; cell and itemData keep their last values.
     */
    @Override
    public void postUnBindView(BaseCell cell) {
    }

    /**
     * The cell must be stored before bindData, because the click and tracking code read it later.
     */
    @Override
    public void postBindView(BaseCell cell) {
        this.cell = cell;
        bindData();
    }

    /**
     * Every handled area applies the same fast-click guard, records clickListing with its own area
     * label, and opens the detail page.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == cn.DorteMex.android.R.id.v_root) {
            // A fast repeat tap is still passed to the auto-tracker, but sends no clickListing
            // event and opens no page.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The root view and the title areas both report the area label "标题".
            sensorClickListing("标题", itemData.getJumpDetailUrl(), null);
            jump2TopicDetail(0);
        } else if (v.getId() == cn.dortemex.kf.R.id.tv_title || v.getId() == cn.DorteMex.android.R.id.iv_qa_noTitle_view
                || v.getId() == cn.DorteMex.android.R.id.iv_noTitle_imgTitle_view || v.getId() == cn.DorteMex.android.R.id.iv_comment_noTitle_imgTitle) {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sensorClickListing("标题", itemData.getJumpDetailUrl(), null);
            jump2TopicDetail(0);
        } else if (v.getId() == cn.DorteMex.android.R.id.iv_user_view) {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sensorClickListing("头像", itemData.getJumpDetailUrl(), null);
            jump2TopicDetail(0);
        }else if (v.getId() == cn.DorteMex.android.R.id.iv_comment_noTitle_imgText) {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sensorClickListing("正文", itemData.getJumpDetailUrl(), null);
            jump2TopicDetail(0);
        }else if (v.getId() == cn.DorteMex.android.R.id.iv_show_one) {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sensorClickListing("图片", itemData.getJumpDetailUrl(), null);
            jump2TopicDetail(0);
        } else if (v.getId() == cn.DorteMex.android.R.id.ll_reply) {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sensorClickListing("评论", itemData.getJumpDetailUrl(), null);
            jump2TopicDetail(0);
        }
        // Runs for every click that was not cut short by the guard, so each tap is auto-tracked
        // exactly once; an unmatched id is only auto-tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Writes the review title to the given view: a grade icon of bitSize dp, then the grade text,
     * " | " and the title. It uses a local drawable when no icon URL is set, and otherwise loads
     * the icon from the URL.
     */
    public void setCommentFeedTitle(AppCompatTextView appCompatTextView ,int bitSize) {
        SpannableStringBuilder spanTitle = new SpannableStringBuilder();
        // The placeholder character is later covered by the image span, so the icon sits at the
        // start of the text.
        spanTitle.append("占");
        if(TextUtil.isBlankText(itemData.getEstimateGradeIconUrl())){
            // Grades A to D pick their own icons; any other grade, including null, keeps the
            // default bad icon.
            int resourceId = cn.DorteMex.android.R.drawable.icon_comment_bad;
            if(TextUtils.equals(itemData.getEstimateGrade(),"A")){
                resourceId = cn.DorteMex.android.R.drawable.icon_comment_very_good;
            }else if(TextUtils.equals(itemData.getEstimateGrade(),"B")){
                resourceId = cn.DorteMex.android.R.drawable.icon_comment_good;
            }else if(TextUtils.equals(itemData.getEstimateGrade(),"C")){
                resourceId = cn.DorteMex.android.R.drawable.icon_comment_normal;
            }else if(TextUtils.equals(itemData.getEstimateGrade(),"D")){
                resourceId = cn.DorteMex.android.R.drawable.icon_comment_bad_normal;
            }
            // If the drawable is null, no bounds are set, but the span is still attached.
            Drawable drawableStart = ContextCompat.getDrawable(getContext(), resourceId);
            if (drawableStart != null) {
                drawableStart.setBounds(0, 0, DisplayUtil.dpToPx(getContext(), bitSize), DisplayUtil.dpToPx(getContext(), bitSize));
            }
            spanTitle.setSpan(new CenteredImageSpan(drawableStart), spanTitle.length() - 1, spanTitle.length(), 0x21);

            spanTitle.append(" ").append(TextUtil.nullToEmpty(itemData.getEstimateGradeDESC())).append(" ").append("|")
                    .append(" ").append(TextUtil.nullToEmpty(itemData.getTitle()));
            appCompatTextView.setText(spanTitle);
        }else {
            // The remote icon loads asynchronously, so the text view stays unchanged until one of
            // the callbacks runs.
            GlideImageLoader.forDrawable(getContext()).setDrawableFlag(true).loadIntoTarget(TextUtil.nullToEmpty(itemData.getEstimateGradeIconUrl()),false,new ImageTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure, plain text without the icon or the placeholder character is set.
                    appCompatTextView.setText(TextUtil.nullToEmpty(itemData.getEstimateGradeDESC())+" | "+TextUtil.nullToEmpty(itemData.getTitle()));
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // On success, the same builder gets the span over its placeholder character,
                    // and then the grade text and the title are appended.
                    resource.setBounds(0, 0, DisplayUtil.dpToPx(BBSCarCircleNormalTopicViewV2.this.getContext(), bitSize), DisplayUtil.dpToPx(BBSCarCircleNormalTopicViewV2.this.getContext(), bitSize));
                    CenteredImageSpan drawableSpan = new CenteredImageSpan(resource);
                    spanTitle.setSpan(drawableSpan, spanTitle.length() - 1, spanTitle.length(), 0x21);
                    spanTitle.append(" ").append(TextUtil.nullToEmpty(itemData.getEstimateGradeDESC())).append(" ").append("|")
                            .append(" ").append(TextUtil.nullToEmpty(itemData.getTitle()));
                    appCompatTextView.setText(spanTitle);
                }
            });
        }
    }
}
