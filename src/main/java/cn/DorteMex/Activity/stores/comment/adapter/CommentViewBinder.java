/*
 * Fills comment row views from comment data: a strip of up to five media thumbnails laid out by
 * count, a three-thumbnail variant, a product-name line, a styled follow-up header and a VIP
 * badge. The image binders reset every slot before binding, so a recycled row shows nothing left
 * over from an earlier comment. Image taps reach a CommentActionListener as an ID, a flag and a
 * zero-based item index. The static click helpers send the same callback and also report the click
 * to Sensors Data auto-tracking. One shared instance is reached through getInstance.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.domain.CommentProductInfo;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.imageview.CommentVideoImage;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论模块的 View 绑定工具类
 */
public class CommentViewBinder {

    public static CommentViewBinder instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CommentViewBinder getInstance() {
        if (instance == null) {
            instance = new CommentViewBinder();
        }
        return instance;
    }

    /**
     * Lays out up to five thumbnails for one comment. mImgList must hold at least five views
     * because slots 3 and 4 are addressed directly. Each of those views, and mImgSingle, must be a
     * CommentVideoImage, because every view that is shown gets cast. Taps report storeID, typeTag
     * and the item's index among the first five items, so the index is never above 4.
     */
    public void bindCommentImages(Context mContext, int storeID, boolean typeTag, List<CommentVideoData> data,
                                  ConstraintLayout mLayImages, ImageView[] mImgList, Space mImageSpace,
                                  ImageView mImgSingle, final CommentActionListener commentActionListener) {
        // Clears every slot first so a reused row keeps no image from the previous comment.
        // INVISIBLE keeps each slot's space in the layout.
        for (int t = 0; t < mImgList.length; t++) {
            mImgList[t].setImageDrawable(null);
            mImgList[t].setVisibility(View.INVISIBLE);
            mImageSpace.setVisibility(View.VISIBLE);
        }
        mImgSingle.setVisibility(View.GONE);
        // With no media the whole strip collapses and nothing else is bound.
        if (data == null || data.isEmpty()) {
            mLayImages.setVisibility(View.GONE);
        } else {
            List<CommentVideoData> temp = new ArrayList<>();
            // Only the first five items are kept; with seven items, items 5 and 6 get no
            // thumbnail.
            if (data.size() > 5) {
                for (int a = 0; a < 5; a++) {
                    temp.add(data.get(a));
                }
            } else {
                temp.addAll(data);
            }
            mLayImages.setVisibility(View.VISIBLE);
            // A single item goes into the separate view mImgSingle, and the grid slots stay
            // invisible.
            if (temp.size() == 1) {
                for (int b = 0; b < mImgList.length; b++) {
                    mImgList[b].setVisibility(View.INVISIBLE);
                    mImageSpace.setVisibility(View.VISIBLE);
                }
                // Shows a placeholder while the image loads, then marks the view as a video when
                // the item has a non-empty video URL, passing its duration.
                ImageLoader2.withContext(mContext)
                        .loadWithPlaceholderRes(R.drawable.lable_zhanwei, temp.get(0).getImageUrl(), mImgSingle);

                ((CommentVideoImage) mImgSingle).setCenterImgShow(!TextUtils.isEmpty(temp.get(0).getVideoUrl()), temp.get(0).getVideoTime());
                mImgSingle.setOnClickListener(view -> {
                    if (commentActionListener != null) {
                        commentActionListener.onImageClick(storeID, typeTag, 0);
                    }
                });
                mImgSingle.setVisibility(View.VISIBLE);
            } else if (temp.size() == 2 || temp.size() == 3 || temp.size() == 5) {
                // Two, three or five items fill the slots from 0 in order. p copies the loop index
                // because the lambda needs an effectively final value, so each tap reports its own
                // position.
                for (int c = 0; c < temp.size(); c++) {
                    final int p = c;
                    mImgList[c].setOnClickListener(v -> {
                        if (commentActionListener != null) {
                            commentActionListener.onImageClick(storeID, typeTag, p);
                        }
                    });
                    ImageLoader2.withContext(mContext).loadWithPlaceholderRes(R.drawable.lable_zhanwei,
                            temp.get(c).getImageUrl(), mImgList[c]);

                    ((CommentVideoImage) mImgList[c]).setCenterImgShow(!TextUtils.isEmpty(temp.get(c).getVideoUrl()), temp.get(c).getVideoTime());
                    mImgList[c].setVisibility(View.VISIBLE);
                    // Slots 3 and 4 and the spacer are shown only for five items. For two or three
                    // items they are GONE and take no space.
                    if (temp.size() == 5) {
                        mImgList[3].setVisibility(View.VISIBLE);
                        mImgList[4].setVisibility(View.VISIBLE);
                        mImageSpace.setVisibility(View.VISIBLE);
                    } else {
                        mImgList[3].setVisibility(View.GONE);
                        mImgList[4].setVisibility(View.GONE);
                        mImageSpace.setVisibility(View.GONE);
                    }
                }

            } else if (temp.size() == 4) {
                // Four items skip slot 2. Items 0 and 1 go to slots 0 and 1, and items 2 and 3 go
                // to slots 3 and 4. Taps report the item index, not the slot, so slot 3 reports 2
                // and slot 4 reports 3.
                ImageLoader2.withContext(mContext)
                        .loadWithPlaceholderRes(R.drawable.lable_zhanwei, temp.get(0).getImageUrl(), mImgList[0]);
                ((CommentVideoImage) mImgList[0]).setCenterImgShow(!TextUtils.isEmpty(temp.get(0).getVideoUrl()), temp.get(0).getVideoTime());
                ImageLoader2.createForContext(mContext)
                        .loadWithPlaceholderRes(R.drawable.lable_zhanwei, temp.get(1).getImageUrl(), mImgList[1]);
                ((CommentVideoImage) mImgList[1]).setCenterImgShow(!TextUtils.isEmpty(temp.get(1).getVideoUrl()), temp.get(1).getVideoTime());
                ImageLoader2.createForContext(mContext)
                        .loadWithPlaceholderRes(R.drawable.lable_zhanwei, temp.get(2).getImageUrl(), mImgList[3]);
                ((CommentVideoImage) mImgList[3]).setCenterImgShow(!TextUtils.isEmpty(temp.get(2).getVideoUrl()), temp.get(2).getVideoTime());
                ImageLoader2.createForContext(mContext)
                        .loadWithPlaceholderRes(R.drawable.lable_zhanwei, temp.get(3).getImageUrl(), mImgList[4]);
                ((CommentVideoImage) mImgList[4]).setCenterImgShow(!TextUtils.isEmpty(temp.get(3).getVideoUrl()), temp.get(3).getVideoTime());
                mImgList[0].setVisibility(View.VISIBLE);
                mImgList[1].setVisibility(View.VISIBLE);
                // INVISIBLE keeps slot 2's space reserved while it shows nothing.
                mImgList[2].setVisibility(View.INVISIBLE);
                mImgList[3].setVisibility(View.VISIBLE);
                mImgList[4].setVisibility(View.VISIBLE);
                mImgList[0].setOnClickListener(v -> {
                    if (commentActionListener != null) {
                        commentActionListener.onImageClick(storeID, typeTag, 0);
                    }
                });
                mImgList[1].setOnClickListener(v -> {
                    if (commentActionListener != null) {
                        commentActionListener.onImageClick(storeID, typeTag, 1);
                    }
                });
                mImgList[3].setOnClickListener(v -> {
                    if (commentActionListener != null) {
                        commentActionListener.onImageClick(storeID, typeTag, 2);
                    }
                });
                mImgList[4].setOnClickListener(v -> {
                    if (commentActionListener != null) {
                        commentActionListener.onImageClick(storeID, typeTag, 3);
                    }
                });
            }
        }
    }

    /**
     * Three-thumbnail variant: it shows at most three items in slots 0 to 2 and collapses slots 3,
     * 4 and the spacer. It passes position as the first callback argument. commentImages needs at
     * least five views, each a CommentVideoImage.
     */
    public void bindCommentImagesThree(Context context, int position, boolean isTire, List<CommentVideoData> images,
                                       ConstraintLayout commentImagesLayout, ImageView[] commentImages,
                                       Space commentImagesSpace, ImageView singleCommentImage, final CommentActionListener commentActionListener) {
        for (int t = 0; t < commentImages.length; t++) {
            commentImages[t].setImageDrawable(null);
            commentImages[t].setVisibility(View.INVISIBLE);
            commentImagesSpace.setVisibility(View.VISIBLE);
        }
        singleCommentImage.setVisibility(View.GONE);
        if (images == null || images.isEmpty()) {
            commentImagesLayout.setVisibility(View.GONE);
        } else {
            List<CommentVideoData> temp = new ArrayList<>();
            // Items after the third are dropped, so five items show as three.
            if (images.size() > 3) {
                for (int a = 0; a < 3; a++) {
                    temp.add(images.get(a));
                }
            } else {
                temp.addAll(images);
            }
            commentImagesLayout.setVisibility(View.VISIBLE);
            // There is no single-image case here: one item still goes into slot 0, and
            // singleCommentImage stays hidden.
            for (int c = 0; c < temp.size(); c++) {
                final int p = c;
                commentImages[c].setOnClickListener(v -> {
                    if (commentActionListener != null) {
                        commentActionListener.onImageClick(position, isTire, p);
                    }
                });
                ImageLoader2.withContext(context).loadWithPlaceholderRes(R.drawable.lable_zhanwei,
                        temp.get(c).getImageUrl(), commentImages[c]);

                ((CommentVideoImage) commentImages[c]).setCenterImgShow(!TextUtils.isEmpty(temp.get(c).getVideoUrl()), temp.get(c).getVideoTime());
                commentImages[c].setVisibility(View.VISIBLE);
                // Runs on each pass and gives the same result for one, two or three items.
                commentImages[3].setVisibility(View.GONE);
                commentImages[4].setVisibility(View.GONE);
                commentImagesSpace.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins product names with spaces into one line. Empty names and the literal text "null", in
     * any letter case, are skipped. A null or empty list hides the view. For the names A, null, B,
     * the text is "A B".
     */
    public void bindProductNames(List<CommentProductInfo> info, TextView productNameText) {
        if (info == null || info.isEmpty()) {
            productNameText.setVisibility(View.GONE);
        } else {
            StringBuilder names = new StringBuilder();
            int infoSize = info.size();
            for (int p = 0; p < infoSize; p++) {
                String t = info.get(p).getName();
                if (TextUtils.isEmpty(t) || "null".equalsIgnoreCase(t)) continue;
                if (p == info.size() - 1) {
                    names.append(t);
                } else {
                    names.append(t).append(" ");
                }
            }
            productNameText.setText("" + names.toString());
            productNameText.setVisibility(View.VISIBLE);
        }
    }

    public Comments convertToComments(StoreComment comment) {
        Comments c = new Comments();
        return c;
    }

    /**
     * Shows a follow-up whose bold first line states how many days after the comment it came,
     * followed by replyDate's text on the next line. The view is hidden unless both userTime and
     * replyDate are non-empty. The day count is whatever TimeUtil.p returns for userTime and
     * replyDays.
     */
    public void bindFollowUpTextWithDays(String replyDate, String userTime, String replyDays, List<String> followUp,
                                         TextView followUpText) {
        if (TextUtils.isEmpty(userTime) || TextUtils.isEmpty(replyDate)) {
            followUpText.setVisibility(View.GONE);
            return;
        }
        followUpText.setVisibility(View.VISIBLE);
        String one;
        // A replyDays of "0", or an empty result from TimeUtil.p, gives the same-day header.
        // Otherwise the returned value is placed inside the "after N days" wording.
        if (TextUtils.equals("0", replyDays)) {
            one = "用户当天追评\n";
        } else if (TextUtils.isEmpty(TimeUtil.p(userTime, replyDays))) {
            one = "用户当天追评\n";
        } else {
            one = new StringBuilder("用户").append(TimeUtil.p(userTime, replyDays)).append("天后追评\n").toString();
        }

        // The header ends in a newline, so the body starts on its own line. The spans below cover
        // only the header, which leaves the body in the view's own style.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
                "" + one + replyDate); // 评论内容
        // The header is dark grey, bold and 14dp; the true flag means the size is in
        // density-independent pixels. For the header 用户3天后追评 plus a newline, one.length() is 8, so
        // characters 0 to 7 are styled.
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, one.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        followUpText.setText(spanBuilder);
    }

    /**
     * Uses the same header and styling as bindFollowUpTextWithDays, but takes replyDays directly
     * as the day count. The line is hidden only when replyDate is empty and followUp is null or
     * empty. If followUp has entries but replyDate is null, only the header is shown.
     */
    public void bindFollowUpText(String replyDate, String replyDays, List<String> followUp, TextView followUpText) {
        if (TextUtils.isEmpty(replyDate) && (followUp == null || followUp.isEmpty())) {
            followUpText.setVisibility(View.GONE);
        } else {
            followUpText.setVisibility(View.VISIBLE);
            String one;
            // A null, empty or "0" replyDays means a same-day follow-up; "12" puts 12 in the
            // header.
            if (TextUtils.isEmpty(replyDays) || TextUtils.equals(replyDays, "0")) {
                one = "用户当天追评\n";
            } else {
                one = "用户" + replyDays + "天后追评\n";
            }
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
                    "" + one + (replyDate == null ? "" : replyDate)); // 评论内容
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, one.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            followUpText.setText(spanBuilder);
        }
    }

    /**
     * Maps levels 0 to 4, written either as a bare digit or with a V prefix, to their badges.
     * Null, other text and levels above 4 such as "V5" all fall back to the level 0 badge.
     */
    public void bindVipLevelIcon(String vipLevel, ImageView vipLevelIcon) {
        if (TextUtils.equals(vipLevel, "0") || TextUtils.equals(vipLevel, "V0")) {
            vipLevelIcon.setImageResource(R.drawable.vip0);
        } else if (TextUtils.equals(vipLevel, "1") || TextUtils.equals(vipLevel, "V1")) {
            vipLevelIcon.setImageResource(R.drawable.vip1);
        } else if (TextUtils.equals(vipLevel, "2") || TextUtils.equals(vipLevel, "V2")) {
            vipLevelIcon.setImageResource(R.drawable.vip2);
        } else if (TextUtils.equals(vipLevel, "3") || TextUtils.equals(vipLevel, "V3")) {
            vipLevelIcon.setImageResource(R.drawable.vip3);
        } else if (TextUtils.equals(vipLevel, "4") || TextUtils.equals(vipLevel, "V4")) {
            vipLevelIcon.setImageResource(R.drawable.vip4);
        } else {
            vipLevelIcon.setImageResource(R.drawable.vip0);
        }
    }

    /**
     * Calls the listener when one is set, then always reports the tap to Sensors Data
     * auto-tracking, even when there is no listener. onIndexedImageClick does the same.
     */
    public static void onListImageClick(CommentActionListener commentActionListener, int storeID, boolean isTire,
                                        int position, View v) {
        if (commentActionListener != null) {
            commentActionListener.onImageClick(storeID, isTire, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void onIndexedImageClick(CommentActionListener commentActionListener, int mStoreID, boolean isTire,
                                           int imageIndex, View v) {
        if (commentActionListener != null) {
            commentActionListener.onImageClick(mStoreID, isTire, imageIndex);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This helper and the four grid helpers pass a fixed zero-based item index: single and first
     * pass 0, second 1, third 2 and fourth 3. Each of them reports the tap for tracking whether or
     * not a listener is set.
     */
    public static void onSingleImageClick(CommentActionListener mCommentTagListener, int storeId, boolean type, View view) {
        if (mCommentTagListener != null) {
            mCommentTagListener.onImageClick(storeId, type, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onGridSecondImageClick(CommentActionListener mCommentTagListener, int storeId, boolean type, View view) {
        if (mCommentTagListener != null) {
            mCommentTagListener.onImageClick(storeId, type, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onGridFirstImageClick(CommentActionListener mCommentTagListener, int storeId, boolean type, View view) {
        if (mCommentTagListener != null) {
            mCommentTagListener.onImageClick(storeId, type, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onGridFourthImageClick(CommentActionListener mCommentTagListener, int storeId, boolean type, View view) {
        if (mCommentTagListener != null) {
            mCommentTagListener.onImageClick(storeId, type, 3);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onGridThirdImageClick(CommentActionListener mCommentTagListener, int storeId, boolean type, View view) {
        if (mCommentTagListener != null) {
            mCommentTagListener.onImageClick(storeId, type, 2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
