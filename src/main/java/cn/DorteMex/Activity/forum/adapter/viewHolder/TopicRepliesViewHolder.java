/*
 * Binds one reply row of a forum topic detail list to its views. The constructor looks up every
 * child view once and derives the square thumbnail size from the screen width. bandData then fills
 * in the author block, badges, HTML reply text, like state, publish time and up to three image
 * thumbnails. It also wires click handlers that send analytics and either call the
 * ItemClickListener with numeric action codes (5, 8, 21) or open a profile or the picture viewer.
 * The isLike field is shared between bandData, which seeds it from the reply, and the like
 * handlers, which toggle it.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.ClickURLSpan;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.UserTitleData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ClickableLinkMovement;
import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.bbs.helper.BbsTrackReportKt;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import login.LoginChecker;

import app.notification.VoteFeedbackHelper;

import xyz.bribeto.library.bang.SmallBangView;

import listener.ItemClickListener;

/**
 * 论坛详情评论适配器
 */

public class TopicRepliesViewHolder extends BaseTopicDetailViewHolder {
    /**
     * Local like state for the bound reply. bandData seeds it from getVoted(), and every tap on
     * the like count or icon inverts it.
     */
    private boolean isLike = false;
    private ImageView img_reply_author_head;
    private View img_reply_author_head_line;
    private LottieAnimationView img_zan_reply;
    private TextView tv_reply_zan;
    private SmallBangView zan_reply;
    private TextView tv_reply_author_name;
    private TextView tv_reply_content_time;
    private IconFontTextView reply_to_icon;
    private SelectableTextView tv_reply_content;
    private TextView img_technician;
    private TextView txt_author;
    private ImageView img_title;
    private BBSUserLabelLayout ll_topic_reply_user_label;
    private RelativeLayout ll_content;
    private TextView txt_update;
    private CardView layout_img;
    private ImageView iv_1, iv_2, iv_3;
    private View v_line;
    private ShapeableImageView lyt_pic_sum;
    private TextView txt_img_num;
    /**
     * Screen width in pixels, read once in the constructor; only used to derive the two sizes
     * below.
     */
    private int width;
    /**
     * Two thirds of the screen width, with the division done first: 1080 / 3 * 2 = 720, but 1000 /
     * 3 * 2 = 666.
     */
    private int maxWidth;
    /**
     * Side length of each square thumbnail: a third of the screen width minus 92dp. For example,
     * (1080 - 276) / 3 = 268 px at density 3.
     */
    private int imageWidth;
    private RelativeLayout ll_name_group;
    private RelativeLayout ll_item_topic_reply_user_label;
    private LinearLayout ll_top_honor_tag;
    private THDesignTextView tv_top_honor_circle_name;
    private boolean isNew = true;
    private THDesignTextView tv_check_tip;

    /**
     * Caches all child views so that bandData can rebind them on every reuse of the holder without
     * repeated lookups.
     */
    public TopicRepliesViewHolder(View view) {
        super(view);

        img_reply_author_head = (ImageView) getView(R.id.img_reply_author_head);
        img_reply_author_head_line = getView(R.id.img_reply_author_head_line);
        img_zan_reply = (LottieAnimationView) getView(cn.dortemex.kf.R.id.img_zan_reply);
        tv_reply_author_name = (TextView) getView(R.id.tv_reply_author_name);
        ll_content = (RelativeLayout) getView(cn.dortemex.kf.R.id.ll_content);
        tv_reply_content = (SelectableTextView) getView(R.id.tv_reply_content);
        // The delayed clickable-link movement method lets link spans in the reply text react to
        // taps while the text stays selectable.
        tv_reply_content.setMovementMethod(ClickableLinkMovement.getInstanceWithDelay(context, true));
        tv_reply_zan = (TextView) getView(cn.dortemex.kf.R.id.tv_reply_zan);
        zan_reply = (SmallBangView) getView(cn.dortemex.kf.R.id.zan_reply);
        reply_to_icon = (IconFontTextView) getView(R.id.reply_to_icon);
        img_technician = (TextView) getView(R.id.img_technician);
        txt_author = (TextView) getView(R.id.txt_author);
        img_title = (ImageView) getView(R.id.img_title);
        ll_topic_reply_user_label = (BBSUserLabelLayout) getView(R.id.ll_topic_reply_user_label);
        tv_reply_content_time = (TextView) getView(R.id.tv_reply_content_time);
        txt_update = (TextView) getView(R.id.txt_update);

        layout_img = view.findViewById(R.id.card_nine_grid_img);
        iv_1 = view.findViewById(R.id.iv_1);
        iv_2 = view.findViewById(R.id.iv_2);
        iv_3 = view.findViewById(R.id.iv_3);
        lyt_pic_sum = view.findViewById(R.id.lyt_pic_sum);
        txt_img_num = view.findViewById(R.id.txt_img_num);

        v_line = view.findViewById(cn.dortemex.kf.R.id.v_line);

        ll_name_group = view.findViewById(R.id.ll_name_group);
        ll_item_topic_reply_user_label = view.findViewById(R.id.ll_item_topic_reply_user_label);

        ll_top_honor_tag = view.findViewById(com.dortemex.android.bbs.R.id.ll_top_honor_tag);
        tv_top_honor_circle_name = view.findViewById(R.id.tv_top_honor_circle_name);

        width = DisplayUtil.getScreenWidth(context);
        maxWidth = width / 3 * 2;
        // Integer arithmetic truncates: 804 / 3 gives 268, and any remainder pixel is dropped.
        imageWidth = (width - DimenUtil.dp2px(92.0f)) / 3;
        tv_check_tip = view.findViewById(R.id.tv_check_tip);
    }


    /**
     * Asks ImageLoader2 to parse a width and height out of the URL and passes them to the sized
     * WebP load. The same placeholder drawable is used while loading and on error. The local
     * imageWidth shadows the field, so the grid cell size plays no part here. An empty or null URL
     * leaves the view showing whatever it had.
     */
    private void compressAndLoadPicture(Context context, ImageView v, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int[] ints = ImageLoader2.withContext(context).parseImageSize(url);
        int imageWidth = ints[0];
        int imageHeight = ints[1];
        ImageLoader2.createForContext(context)
                .loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei,
                        url, v,
                        imageWidth, imageHeight);

    }


    /**
     * Opens the full-screen picture viewer at the tapped index. Nothing happens for a null or
     * empty list, or for an index outside 0..size-1. Each URL is wrapped in a CommentPictureBeen,
     * and deletion is turned off through canDeleteOrNot=false.
     */
    private void jumpToCheckPicture(List<String> listPic, int position) {
        if (listPic != null && !listPic.isEmpty()) {
            if (position >= 0 && position < listPic.size()) {
                ArrayList<CommentPictureBeen> list = new ArrayList<>();
                for (int i = 0; i < listPic.size(); i++) {
                    CommentPictureBeen been = new CommentPictureBeen();
                    been.setPicture(listPic.get(i));
                    list.add(been);
                }
                Intent intent = new Intent(getActivity(), CheckAndDeletePicturesActivity.class);
                intent.putExtra("pictureList", list);
                intent.putExtra("position", position);
                intent.putExtra("imageNum", listPic.size());
                intent.putExtra("intotype", "FOUND");
                intent.putExtra("canDeleteOrNot", false);
                intent.putExtra("from", "forum");
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Callers pass replyIndex, not the adapter position, so the source element reported to the
     * personal center comes from the reply's index. The call assumes getUser() is non-null.
     */
    private void jumpToPersonal(int position, TopicReplyInfo info2) {
        String source = BBSTools.getReplySourceElement(position);
        BBSTools.openPersonalCenter(context, info2.getUser().getId() + "", source);
    }


    /**
     * Liking plays the Lottie animation forward from its current frame. Unliking rewinds to frame
     * 0 and cancels any running playback, so the icon shows its unliked state immediately.
     */
    private void setChildSelector(boolean islike) {
        if (islike) {
            isLike = true;
            img_zan_reply.setDrawingCacheEnabled(true);
            img_zan_reply.playAnimation();
        } else {
            isLike = false;
            img_zan_reply.setProgress(0f);
            img_zan_reply.cancelAnimation();
        }

    }

    /**
     * Searches the user's titles for the first one coded "circleTopAuthor" and uses its name as
     * the honor tag. The tag row is shown only when such a title exists and txt_author is GONE, so
     * bandData must set txt_author's visibility before calling this. Only when the tag is shown
     * are the tag and user name shortened, to limits 10 and 11. Otherwise the name is set
     * unshortened.
     */
    private void setUserHonorTag(BBSUsersInfoData user) {
        List<UserTitleData> titles = user.getTitles();
        String honorTag = "";
        String userName = user.getName();
        if (titles != null && !titles.isEmpty()) {
            for (int i = 0; i < titles.size(); i++) {
                if ("circleTopAuthor".equals(titles.get(i).titleCode)) {
                    honorTag = titles.get(i).titleName;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(honorTag) && txt_author.getVisibility() == View.GONE) {
            honorTag = TextUtil.truncateByWidth(honorTag, 10);
            userName = TextUtil.truncateByWidth(userName, 11);
            tv_top_honor_circle_name.setText(TextUtil.nullToEmpty(honorTag));
            ll_top_honor_tag.setVisibility(View.VISIBLE);
        } else {
            ll_top_honor_tag.setVisibility(View.GONE);
        }
        tv_reply_author_name.setText(TextUtil.nullToEmpty(userName));
    }


    /**
     * Does nothing when there is no listener or when LoginChecker reports that login is needed.
     * Otherwise it sends action 8 with the adapter position and reply id, then flips isLike and
     * animates to match. The flip is local, so the icon changes at once, independent of whatever
     * the listener does. Vote feedback is shown only when the new state is liked.
     */
    private void startClickLike(View view, TopicReplyInfo info, int position, ItemClickListener listener) {
        if (listener == null || LoginChecker.getInstance().needLogin(getActivity())) {
            return;
        }
        listener.itemOnClick(8, position, info.getId() + "", -1);
        isLike = !isLike;
        setChildSelector(isLike);
        // The inner catch handles JSONException from put. The outer catch reports any other
        // failure, such as one from the analytics SDK, so a tracking error never stops the like
        // toggle.
        try {
            JSONObject pp = new JSONObject();
            try {
                pp.put("topicId", info.getTopic_id());
                pp.put("objId", info.getId());
                pp.put("source", info.getSource_id());
                SensorsDataAPI.sharedInstance().setViewProperties(view, pp);
            } catch (JSONException e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        // The view ID is set after the properties on every tap, whether or not building the
        // properties failed.
        SensorsDataAPI.sharedInstance().setViewID(view, "bbs_topic_comments_expand_vote");
        if (isLike) {
            VoteFeedbackHelper.show(context);
        }
    }

    /**
     * Fully binds the row only when list is empty. A non-empty list refreshes just the vote count
     * text, with a single space when the count is zero or less. Views are always reset or set
     * explicitly because the holder is recycled across replies. A null info leaves the row as it
     * was last bound.
     */
    public void bandData(final TopicReplyInfo info,
                         final int position,
                         final ItemClickListener listener,
                         final List list,
                         boolean isHotPost,
                         final int replyIndex,
                         @NonNull final String pageName) {

        if (info == null) {
            return;
        }

        // The check tag is set both ways so that a recycled row does not keep the previous reply's
        // tag.
        if (info.isShowCheckTag()) {
            tv_check_tip.setVisibility(View.VISIBLE);
        } else {
            tv_check_tip.setVisibility(View.GONE);
        }

        // The divider is hidden only for adapter position 1.
        if (position == 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
        // A value of "1" shows "新". Any other non-blank value shows "有新回复". A blank value hides
        // the label, and this visibility later decides whether the author badge may appear.
        if (TextUtil.isBlankText(info.getNew_reply_received())) {
            txt_update.setVisibility(View.GONE);
        } else {
            txt_update.setVisibility(View.VISIBLE);
            txt_update.setText(TextUtils.equals("1", info.getNew_reply_received()) ? "新" : "有新回复");
        }

        if (list.isEmpty()) {
            // The default avatar is set first so that a recycled row never shows the previous
            // user's face while the new avatar loads or when there is no user.
            img_reply_author_head.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);

            if (info.getUser() != null) {
                final BBSUsersInfoData user = info.getUser();
                ImageLoader2.withActivity(getActivity()).loadWithErrorAndSize(cn.dortemex.kf.R.drawable.icon_user_avatar_default, cn.dortemex.kf.R.drawable.icon_user_avatar_default,
                        user.getAvatar() + "", img_reply_author_head);

                // The avatar, the name group and the label row all report the same analytics event
                // and open the same profile.
                img_reply_author_head.setOnClickListener(v -> {
                    BbsTrackReportKt.trackListingItemClick(
                            pageName, "", "评论用户头像昵称", info.getId() + "", info.getUser());
                    jumpToPersonal(replyIndex, info);
                });

                ll_name_group.setOnClickListener(v -> {
                    BbsTrackReportKt.trackListingItemClick(
                            pageName, "", "评论用户头像昵称", info.getId() + "", info.getUser());
                    jumpToPersonal(replyIndex, info);
                });

                ll_topic_reply_user_label.setOnClickListener(v -> {
                    BbsTrackReportKt.trackListingItemClick(
                            pageName, "", "评论用户头像昵称", info.getId() + "", info.getUser());
                    jumpToPersonal(replyIndex, info);
                });

                // Title codes 12, 13 and 14 each select one icon drawable for img_title. Codes 21
                // to 23 show the text badge instead, and any other code hides both.
                if (user.getTitle() == 12) {
                    img_title.setVisibility(View.VISIBLE);
                    img_technician.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_bbs_vip, img_title);
                } else if (user.getTitle() == 13) {
                    img_title.setVisibility(View.VISIBLE);
                    img_technician.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_bbs_official, img_title);
                } else if (user.getTitle() == 14) {
                    img_title.setVisibility(View.VISIBLE);
                    img_technician.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_bbs_qa_vip, img_title);
                } else if (user.getTitle() == 21 || user.getTitle() == 22 || user.getTitle() == 23) {
                    img_title.setVisibility(View.GONE);
                    img_technician.setVisibility(View.VISIBLE);
                } else {
                    img_title.setVisibility(View.GONE);
                    img_technician.setVisibility(View.GONE);
                }

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(DisplayUtil.dpToPx(context, 4));
                drawable.setColor(Color.parseColor("#8DFFDFDA"));
                txt_author.setBackground(drawable);
                // The author badge needs is_author == 1 and no visible update label, so it depends
                // on txt_update having been set above. Its visibility in turn gates the honor tag
                // in setUserHonorTag on the next line.
                txt_author.setVisibility((user.getIs_author() == 1 && txt_update.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);

                setUserHonorTag(user);
                // setData decides whether the label row is visible, so the top margin below must
                // be computed after this call. With no labels the name group is pushed down by
                // 12dp.
                ll_topic_reply_user_label.setData(2, user.getTitles(), user.getVehicle_owner(), 0);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_name_group.getLayoutParams();
                params.topMargin = ll_topic_reply_user_label.getVisibility() == View.VISIBLE ? 0 : DisplayUtil.dpToPx(context, 12);
                ll_name_group.setLayoutParams(params);

                // Draws the user's title logos at size 16 into the secondary label row and the
                // avatar frame. When there is no user, both label rows are hidden instead.
                BBSTools.bindImageGrid(context, ll_item_topic_reply_user_label, info.getUser().getTitle_logos(), 16, img_reply_author_head_line);
            } else {
                ll_topic_reply_user_label.setVisibility(View.GONE);
                ll_item_topic_reply_user_label.setVisibility(View.GONE);
            }


            // Justified text is used only when the remote config switch equals "1" and the reply
            // has neither a reply target nor HTML content. Otherwise justification is explicitly
            // turned off for recycled rows.
            boolean textJustifySwitch = TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.BBSJustifyTextViewSwitch));
            if (textJustifySwitch) {
                tv_reply_content.setTextJustify(!BBSTools.hasReplyTarget(info) && !BBSTools.hasHtmlContent(info));
            } else {
                tv_reply_content.setTextJustify(false);
            }


            // The reply body is built as HTML from the reply and its index, and the plain URL
            // spans are then swapped for clickable spans on the same text view.
            tv_reply_content.setText(Html.fromHtml(BBSTools.buildReplyHtml(info, replyIndex)));

            ClickURLSpan.replaceWithClickSpans(tv_reply_content, false);

            tv_reply_content.setOnClickListener(v -> {
                        // A tap counts as "reply" only when no text is selected, meaning both
                        // selection bounds are -1. This keeps a tap that ends a selection from
                        // opening the reply action. Unlike the like handler, action 5 receives the
                        // reply id as its second argument.
                        if (tv_reply_content.getSelectionStart() == -1 && tv_reply_content.getSelectionEnd() == -1) {
                            BbsTrackReportKt.trackListingItemClick(
                                    pageName, "", "单击回复", info.getId() + "", info.getUser());
                            if (listener != null) {
                                listener.itemOnClick(5, info.getId(), info.getId() + "", position);
                            }
                        }
                    }
            );


            // Always returns true so that the long press is consumed, even when nothing is
            // forwarded. Action 21 with the user's name is sent only when both a listener and a
            // user exist.
            tv_reply_content.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public boolean onLongClick(View view) {
                    BbsTrackReportKt.trackListingItemClick(
                            pageName, "长按", "评论区域", info.getId() + "", info.getUser());
                    if (listener != null && info.getUser() != null) {
                        listener.itemOnLongClick(21, info.getId(), info.getUser().getName(), position);
                    }
                    return true;
                }
            });

            // The reply icon triggers the same action 5 as tapping the text. It also attaches
            // reply-specific analytics properties and a view ID, but only when a listener exists.
            reply_to_icon.setOnClickListener(v -> {
                BbsTrackReportKt.trackListingItemClick(
                        pageName, "", "评论", info.getId() + "", info.getUser());
                if (listener != null) {
                    listener.itemOnClick(5, info.getId(), info.getId() + "", position);
                    try {
                        JSONObject pp = new JSONObject();
                        try {
                            pp.put("topicId", info.getTopic_id());
                            pp.put("objId", info.getId());
                            pp.put("source", info.getSource_id());
                            SensorsDataAPI.sharedInstance().setViewProperties(reply_to_icon, pp);
                        } catch (JSONException e) {
                            DTReportAPI.s(e, null);
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().setViewID(reply_to_icon, "bbs_topic_comments_reply");
                }
            });


            // A zero count shows an empty string, while any other count, including a negative one,
            // is shown as a number.
            tv_reply_zan.setText(info.getVote_count() != 0 ? "" + info.getVote_count() : "");

            // The animation must be loaded before setProgress. Progress 1 jumps straight to the
            // liked end frame without playing, so rebinding never replays the like animation.
            img_zan_reply.setAnimation("vote_comment_32.json");
            if (info.getVoted() == 1) {
                // 赞过
                isLike = true;
                img_zan_reply.setProgress(1f);
            } else {
                // 没赞过
                isLike = false;
                img_zan_reply.setProgress(0f);
            }
            tv_reply_zan.setOnClickListener(v -> startClickLike(v, info, position, listener));

            img_zan_reply.setOnClickListener(v -> startClickLike(v, info, position, listener));

            // The time line joins the formatted creation time with the text from getPubLocation
            // for the publish position.
            String publishInfo = TextUtil.nullToEmpty(info.getCreated_at_format()) + getPubLocation(info.getPublish_position());

            // Measures the time text at 12dp with a bare Paint, so it approximates the real text
            // view's width.
            Paint paint = new Paint();
            paint.setTextSize(DisplayUtil.dpToPx(context, 12));
            float mainContentLength = paint.measureText(publishInfo);
            // (1 << 30) - 1 is the largest size that fits a MeasureSpec. With AT_MOST this
            // measures the like count at its natural width.
            int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            tv_reply_zan.measure(w, h);
            int zanTextViewWidth = tv_reply_zan.getMeasuredWidth();
            // Reserves horizontal space for the like count plus fixed dp spans: 32 + 24 + 36 + 12
            // + 84 = 188dp, or 564 px at density 3, on top of the measured count width.
            int seatLength = zanTextViewWidth
                    + DisplayUtil.dpToPx(context, 32)
                    + DisplayUtil.dpToPx(context, 12 * 2)
                    + DisplayUtil.dpToPx(context, 36)
                    + DisplayUtil.dpToPx(context, 12)
                    + DisplayUtil.dpToPx(context, 84);
            float maxContentWidth = AppState.launchCount - seatLength;
            // The time view's width is capped only when the measured text would reach the computed
            // limit. Shorter text keeps its previous width setting.
            if (mainContentLength >= maxContentWidth) {
                tv_reply_content_time.setWidth((int) maxContentWidth);
            }
            tv_reply_content_time.setText(publishInfo);

            // All grid parts start hidden. This way a reply without images, or with three or
            // fewer, never shows the overflow badge from a previously bound reply.
            layout_img.setVisibility(View.GONE);
            lyt_pic_sum.setVisibility(View.GONE);
            txt_img_num.setVisibility(View.GONE);
            if (info.getImage_urls() != null && info.getImage_urls().size() > 0) {
                layout_img.setVisibility(View.VISIBLE);
                final List<String> imgs = info.getImage_urls();
                // The layout params are edited in place to the square thumbnail size before the
                // image loads. The first thumbnail always gets a tap handler for index 0.
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) iv_1.getLayoutParams();
                param.width = imageWidth;
                param.height = imageWidth;
                iv_1.setVisibility(View.VISIBLE);
                compressAndLoadPicture(context, iv_1, imgs.get(0));
                iv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToCheckPicture(imgs, 0);
                    }
                });
                // Thumbnails are shown in order: two or more images show the second, three or more
                // show the third. Missing slots are hidden explicitly so that a recycled row drops
                // extra thumbnails.
                if (imgs.size() >= 2) {
                    iv_2.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_2.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageWidth;
                    compressAndLoadPicture(context, iv_2, imgs.get(1));
                    iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpToCheckPicture(imgs, 1);
                        }
                    });
                    if (imgs.size() >= 3) {
                        iv_3.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_3.getLayoutParams();
                        lp.width = imageWidth;
                        lp.height = imageWidth;
                        compressAndLoadPicture(context, iv_3, imgs.get(2));
                        iv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToCheckPicture(imgs, 2);
                            }
                        });

                        // Only a list longer than three shows the overflow badge with the count of
                        // hidden images. For example, 5 images shows "+2", and tapping the third
                        // thumbnail still opens the viewer with all 5.
                        if (imgs.size() > 3) {
                            lyt_pic_sum.setVisibility(View.VISIBLE);
                            txt_img_num.setVisibility(View.VISIBLE);
                            txt_img_num.setText("+" + (imgs.size() - 3));
                        } else {
                            lyt_pic_sum.setVisibility(View.GONE);
                        }

                    } else {
                        iv_3.setVisibility(View.GONE);
                        lyt_pic_sum.setVisibility(View.GONE);
                    }
                } else {
                    iv_3.setVisibility(View.GONE);
                    iv_2.setVisibility(View.GONE);
                    lyt_pic_sum.setVisibility(View.GONE);

                }
            }
        } else {
            // This branch shows a single space rather than an empty string when the count is zero
            // or negative.
            tv_reply_zan.setText(info.getVote_count() > 0 ? "" + info.getVote_count() : (" "));
        }
    }

    /**
     * Only stores the flag.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }


}
