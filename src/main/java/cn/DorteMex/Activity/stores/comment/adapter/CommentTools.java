/*
 * Helpers that fill comment list rows: they place up to five, or up to three, comment pictures in
 * a fixed set of image views, pick a VIP badge, join product names and build styled follow-up time
 * labels. Callers reach them through a lazily created shared instance. Every method works only on
 * its arguments, so calls may come in any order. Picture binding first resets every slot, then
 * shows only the slots it needs and wires each click to report the item position and picture index
 * to the given listener.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.content.Context;
import android.graphics.Color;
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

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreProductInfo;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.imageview.CommentVideoImage;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentTools {
    /**
     * Created on the first getInstance call and returned on every later call; the class keeps no
     * other field.
     */
    private static CommentTools instance;

    private CommentTools() {
    }

    public static CommentTools getInstance() {
        if (instance == null) {
            instance = new CommentTools();
        }
        return instance;
    }

    /**
     * 设置Comments数据的图片
     **/
    public void bindCommentImages(
            Context context,
            final int position,
            final boolean isVideo,
            List<CommentVideoData> commentPics,
            ConstraintLayout clImage,
            ImageView[] imageViewList,
            Space space,
            ImageView single,
            final TuhuCommentClickListener listener) {
        // Resets every slot so a recycled row shows no stale picture. The array needs at least
        // five views because indexes 3 and 4 are used below, and each view must be a
        // CommentVideoImage because of the casts.
        for (int i = 0; i < imageViewList.length; i++) {
            imageViewList[i].setImageDrawable(null);
            imageViewList[i].setVisibility(View.INVISIBLE);
            space.setVisibility(View.VISIBLE);
        }
        // The large single view stays hidden unless exactly one picture remains.
        single.setVisibility(View.GONE);
        // A null or empty list hides the whole picture block and leaves the cleared slots as they
        // are.
        if (commentPics == null || commentPics.isEmpty()) {
            clImage.setVisibility(View.GONE);
            return;
        }
        final ArrayList<CommentVideoData> pics = new ArrayList<>();
        // Only the first five pictures are shown; for example, seven pictures bind indexes 0 to 4.
        if (commentPics.size() > 5) {
            for (int i = 0; i < 5; i++) {
                pics.add(commentPics.get(i));
            }
        } else {
            pics.addAll(commentPics);
        }
        clImage.setVisibility(View.VISIBLE);
        // One picture goes to the large single view instead of the grid, and its click reports
        // index 0.
        if (pics.size() == 1) {
            for (int i = 0; i < imageViewList.length; i++) {
                imageViewList[i].setVisibility(View.INVISIBLE);
                space.setVisibility(View.VISIBLE);
            }
            ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(0).getImageUrl(), single);
            ((CommentVideoImage) single).setCenterImgShow(!TextUtils.isEmpty(pics.get(0).getVideoUrl()), pics.get(0).getVideoTime());
            // The listener is checked when the click happens, so a null listener only skips the
            // callback; the click is still passed to the analytics helper.
            single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position, isVideo, 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            single.setVisibility(View.VISIBLE);
        } else if (pics.size() == 2 || pics.size() == 3 || pics.size() == 5) {
            // Two, three or five pictures fill the slots in order, and slot i reports index i.
            // Slots 3 and 4 form a second row that is shown only for five pictures, so two or
            // three pictures collapse that row and the spacer. With two pictures, slot 2 stays
            // invisible and keeps its space in the row.
            for (int i = 0; i < pics.size(); i++) {
                final int finalI = i;
                imageViewList[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onVideoClick(position, isVideo, finalI);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(i).getImageUrl(), imageViewList[i]);
                ((CommentVideoImage) imageViewList[i]).setCenterImgShow(!TextUtils.isEmpty(pics.get(i).getVideoUrl()), pics.get(i).getVideoTime());
                imageViewList[i].setVisibility(View.VISIBLE);
                // This is checked on every pass but depends only on the count, so every pass sets
                // the same state.
                if (pics.size() == 5) {
                    imageViewList[3].setVisibility(View.VISIBLE);
                    imageViewList[4].setVisibility(View.VISIBLE);
                    space.setVisibility(View.VISIBLE);
                } else {
                    imageViewList[3].setVisibility(View.GONE);
                    imageViewList[4].setVisibility(View.GONE);
                    space.setVisibility(View.GONE);
                }
            }
        } else if (pics.size() == 4) {
            ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(0).getImageUrl(), imageViewList[0]);
            ((CommentVideoImage) imageViewList[0]).setCenterImgShow(!TextUtils.isEmpty(pics.get(0).getVideoUrl()), pics.get(0).getVideoTime());
            ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(1).getImageUrl(), imageViewList[1]);
            ((CommentVideoImage) imageViewList[1]).setCenterImgShow(!TextUtils.isEmpty(pics.get(1).getVideoUrl()), pics.get(1).getVideoTime());
            ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(2).getImageUrl(), imageViewList[3]);
            ((CommentVideoImage) imageViewList[3]).setCenterImgShow(!TextUtils.isEmpty(pics.get(2).getVideoUrl()), pics.get(2).getVideoTime());
            ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(3).getImageUrl(), imageViewList[4]);
            ((CommentVideoImage) imageViewList[4]).setCenterImgShow(!TextUtils.isEmpty(pics.get(3).getVideoUrl()), pics.get(3).getVideoTime());
            imageViewList[0].setVisibility(View.VISIBLE);
            imageViewList[1].setVisibility(View.VISIBLE);
            imageViewList[2].setVisibility(View.INVISIBLE);
            imageViewList[3].setVisibility(View.VISIBLE);
            imageViewList[4].setVisibility(View.VISIBLE);
            imageViewList[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position, isVideo, 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            imageViewList[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position, isVideo, 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Slot 3 holds picture 2, so it reports index 2, and slot 4 reports 3; the reported
            // index follows the list, not the slot.
            imageViewList[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position, isVideo, 2);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            imageViewList[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position, isVideo, 3);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 设置Comments数据的图片
     **/
    public void bindThreeCommentImages(
            Context context,
            final int position,
            final boolean isVideo,
            List<CommentVideoData> commentPics,
            ConstraintLayout clImage,
            ImageView[] iv,
            Space space,
            ImageView single,
            final TuhuCommentClickListener listener) {
        // Same reset as bindCommentImages; the array still needs at least five views because slots
        // 3 and 4 are hidden below.
        for (int i = 0; i < iv.length; i++) {
            iv[i].setImageDrawable(null);
            iv[i].setVisibility(View.INVISIBLE);
            space.setVisibility(View.VISIBLE);
        }
        // The single view is never shown here; even one picture goes to slot 0.
        single.setVisibility(View.GONE);
        if (commentPics == null || commentPics.isEmpty()) {
            clImage.setVisibility(View.GONE);
            return;
        }
        final ArrayList<CommentVideoData> pics = new ArrayList<>();
        // Capped at three pictures; for example, five pictures bind only the first three.
        if (commentPics.size() > 3) {
            for (int i = 0; i < 3; i++) {
                pics.add(commentPics.get(i));
            }
        } else {
            pics.addAll(commentPics);
        }
        clImage.setVisibility(View.VISIBLE);
        // Each picture fills slot i and reports index i when clicked. Slots 3 and 4 and the spacer
        // are always gone, so only one row shows.
        for (int i = 0; i < pics.size(); i++) {
            final int finalI = i;
            iv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position, isVideo, finalI);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.lable_zhanwei, pics.get(i).getImageUrl(), iv[i]);
            ((CommentVideoImage) iv[i]).setCenterImgShow(!TextUtils.isEmpty(pics.get(i).getVideoUrl()), pics.get(i).getVideoTime());
            iv[i].setVisibility(View.VISIBLE);
            iv[3].setVisibility(View.GONE);
            iv[4].setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }
    }

    public Comments toComments(StoreComment storeComment) {

        return new Comments();
    }

    /**
     * 设置Vip
     **/
    public void setVipIcon(String vipLevel, ImageView ivVip) {
        // Levels "0" to "4" pick the matching badge. Any other value, null included, falls through
        // to the level-0 badge.
        if (TextUtils.equals(vipLevel, "0") || TextUtils.equals(vipLevel, "")) {
            ivVip.setImageResource(R.drawable.vip0);
        } else if (TextUtils.equals(vipLevel, "1") || TextUtils.equals(vipLevel, "")) {
            ivVip.setImageResource(R.drawable.vip1);
        } else if (TextUtils.equals(vipLevel, "2") || TextUtils.equals(vipLevel, "")) {
            ivVip.setImageResource(R.drawable.vip2);
        } else if (TextUtils.equals(vipLevel, "3") || TextUtils.equals(vipLevel, "")) {
            ivVip.setImageResource(R.drawable.vip3);
        } else if (TextUtils.equals(vipLevel, "4") || TextUtils.equals(vipLevel, "")) {
            ivVip.setImageResource(R.drawable.vip4);
        } else {
            ivVip.setImageResource(R.drawable.vip0);
        }
    }

    /**
     * 设置商品列表
     **/
    public void setProductNames(List<StoreProductInfo> l, TextView productNames) {
        // A null or empty list hides the label.
        if (l == null || l.isEmpty()) {
            productNames.setVisibility(View.GONE);
            return;
        }
        StringBuilder buffer = new StringBuilder();
        int size = l.size();
        // Names that are null, empty or the literal text "null" in any letter case are skipped.
        // The rest are joined with single spaces, with no space added at the last index; for
        // example, names A, null, B give "A B".
        for (int i = 0; i < size; i++) {
            String productName = l.get(i).getName();
            if (!TextUtils.isEmpty(productName) && !"null".equalsIgnoreCase(productName)) {
                if (i == l.size() - 1) {
                    buffer.append(productName);
                } else {
                    buffer.append(productName).append(" ");
                }
            }
        }
        productNames.setText("" + buffer.toString());
        // The label is shown even when every name was skipped, leaving it with empty text.
        productNames.setVisibility(View.VISIBLE);
    }

    /**
     * 设置追评时间
     **/
    public void setTrackingTime(String dataTime, String reviewTime, String falg, List<String> followCommentPics, TextView tvFollowTime) {
        // Both times are required; if either is null or empty, the label is hidden.
        if (TextUtils.isEmpty(reviewTime) || TextUtils.isEmpty(dataTime)) {
            tvFollowTime.setVisibility(View.GONE);
            return;
        }
        tvFollowTime.setVisibility(View.VISIBLE);
        // Default prefix; it ends with a line break, so the time appears on the next line.
        String followTime = "\u7528\u6237\u5f53\u5929\u8ffd\u8bc4\n";
        // When the flag is missing or is anything but "0", a non-empty TimeUtil.b result replaces
        // the default prefix. A "0" flag always keeps the default.
        if (TextUtils.isEmpty(falg) || !TextUtils.equals("0", falg)) {
            if (!TextUtils.isEmpty(TimeUtil.b(reviewTime, falg))) {
                followTime = "";
                followTime += TimeUtil.b(reviewTime, falg) + "";
            }
        }
        // Only the prefix, from 0 up to its length, gets the color, bold and 14 dip size spans;
        // the appended time keeps the view's own style.
        SpannableStringBuilder ssb = new SpannableStringBuilder(followTime + dataTime);
        //设置该字体颜色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, followTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置该字体加粗
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, followTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置该字体大小
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, followTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFollowTime.setText(ssb);
    }

    /**
     * 设置追评时间(最近追评)
     **/
    public void setCommentHint(String dataTime, String falg, List<String> followCommentPics, TextView date_hint) {
        // Hidden only when there is neither a time nor any follow-up picture; pictures alone still
        // show the label.
        if (TextUtils.isEmpty(dataTime) && (followCommentPics == null || followCommentPics.isEmpty())) {
            date_hint.setVisibility(View.GONE);
            return;
        }
        date_hint.setVisibility(View.VISIBLE);
        String followTime = "\u7528\u6237\u5f53\u5929\u8ffd\u8bc4\n";
        // Unlike setTrackingTime, a flag that is non-empty and not "0" becomes the prefix itself.
        // For example, a flag of "3" gives "3" followed directly by the time, with no line break.
        if (!TextUtils.isEmpty(falg) && !TextUtils.equals(falg, "0")) {
            followTime = "" + falg + "";
        }
        // Styled the same way as in setTrackingTime: the spans cover only the prefix.
        SpannableStringBuilder ssb = new SpannableStringBuilder(followTime + dataTime);
        //设置该字体颜色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, followTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置该字体加粗
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, followTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置该字体大小
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, followTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        date_hint.setText(ssb);
    }

}
