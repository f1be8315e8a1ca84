/*
 * Stateless binding helpers shared by comment rows and reached through a lazily created singleton.
 * The two video binders reset a row of at least five CommentVideoImage slots plus a separate
 * single-item view, cap the media list, load each cover through ImageLoader2 and wire taps to
 * CommentItemListener.onVideoClicked with the item's index in the list. The text binders build a
 * space-joined product name line and bold follow-up headers that say after how many days the user
 * added to the comment; bindVipLevel maps a level string to a badge drawable.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreProductInfo;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.imageview.CommentVideoImage;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentMediaHelper {

    private CommentMediaHelper() {
    }

    private static CommentMediaHelper instance;

    /**
     * Created on the first call; the helper keeps no per-row state, so every caller shares this
     * one instance.
     */
    public static CommentMediaHelper getInstance() {
        if (null == instance) {
            instance = new CommentMediaHelper();
        }
        return instance;
    }


    //内容视频 绑定
    public void bindFiveVideos(
            Context context,
            int position,
            boolean append,
            List<CommentVideoData> imgDatas,
            ConstraintLayout cl_videos,
            ImageView[] images,
            Space firstSpace,
            ImageView img_signal,
            CommentItemListener actionListener
    ) {
        // Every call first clears all slots and hides the single-item view, so a recycled row does
        // not keep another comment's covers; slots are made INVISIBLE rather than GONE, so they
        // keep their place in the layout.
        for (int i = 0; i < images.length; i++) {
            images[i].setImageDrawable(null);
            images[i].setVisibility(View.INVISIBLE);
            firstSpace.setVisibility(View.VISIBLE);
        }
        img_signal.setVisibility(View.GONE);
        // A null or empty list hides the whole media block.
        if (imgDatas == null || imgDatas.isEmpty()) {
            cl_videos.setVisibility(View.GONE);
            return;
        }
        List<CommentVideoData> imgs = new ArrayList<>();
        // Only the first five items are shown; a list of 7 binds items 0 to 4.
        if (imgDatas.size() > 5) {
            for (int i = 0; i < 5; i++) {
                imgs.add(imgDatas.get(i));
            }
        } else {
            imgs.addAll(imgDatas);
        }
        cl_videos.setVisibility(View.VISIBLE);
        // A single item goes to img_signal instead of the slot row and always reports index 0.
        if (imgs.size() == 1) {
            for (int i = 0; i < images.length; i++) {
                images[i].setVisibility(View.INVISIBLE);
                firstSpace.setVisibility(View.VISIBLE);
            }
            ImageLoader2.with(context)
                    .loadWithError(R.drawable.lable_zhanwei, imgs.get(0).getImageUrl(), img_signal);
            ((CommentVideoImage) img_signal).setCenterImgShow(!TextUtils.isEmpty(imgs.get(0).getVideoUrl()), imgs.get(0).getVideoTime());
            img_signal.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onVideoClicked(position, append, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            img_signal.setVisibility(View.VISIBLE);
        } else if (imgs.size() == 2 || imgs.size() == 3 || imgs.size() == 5) {
            for (int i = 0; i < imgs.size(); i++) {
                int itemIndex = i;
                images[i].setOnClickListener(v -> {
                    if (actionListener != null) {
                        actionListener.onVideoClicked(position, append, itemIndex);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ImageLoader2.with(context)
                        .loadWithError(R.drawable.lable_zhanwei, imgs.get(i).getImageUrl(), images[i]);
                ((CommentVideoImage) images[i]).setCenterImgShow(!TextUtils.isEmpty(imgs.get(i).getVideoUrl()), imgs.get(i).getVideoTime());
                images[i].setVisibility(View.VISIBLE);

                // This check sits inside the loop, so it repeats for every item with the same
                // outcome for a given size.
                if (imgs.size() == 5) {
                    images[3].setVisibility(View.VISIBLE);
                    images[4].setVisibility(View.VISIBLE);
                    firstSpace.setVisibility(View.VISIBLE);
                } else {
                    images[3].setVisibility(View.GONE);
                    images[4].setVisibility(View.GONE);
                    firstSpace.setVisibility(View.GONE);
                }
            }
        } else if (imgs.size() == 4) {
            //四张时空出第三个位置，排成两行两列
            ImageLoader2.with(context)
                    .loadWithError(R.drawable.lable_zhanwei, imgs.get(0).getImageUrl(), images[0]);
            ((CommentVideoImage) images[0]).setCenterImgShow(!TextUtils.isEmpty(imgs.get(0).getVideoUrl()), imgs.get(0).getVideoTime());
            ImageLoader2.with(context)
                    .loadWithError(R.drawable.lable_zhanwei, imgs.get(1).getImageUrl(), images[1]);
            ((CommentVideoImage) images[1]).setCenterImgShow(!TextUtils.isEmpty(imgs.get(1).getVideoUrl()), imgs.get(1).getVideoTime());
            ImageLoader2.with(context)
                    .loadWithError(R.drawable.lable_zhanwei, imgs.get(2).getImageUrl(), images[3]);
            ((CommentVideoImage) images[3]).setCenterImgShow(!TextUtils.isEmpty(imgs.get(2).getVideoUrl()), imgs.get(2).getVideoTime());
            ImageLoader2.with(context)
                    .loadWithError(R.drawable.lable_zhanwei, imgs.get(3).getImageUrl(), images[4]);
            ((CommentVideoImage) images[4]).setCenterImgShow(!TextUtils.isEmpty(imgs.get(3).getVideoUrl()), imgs.get(3).getVideoTime());
            images[0].setVisibility(View.VISIBLE);
            images[1].setVisibility(View.VISIBLE);
            images[2].setVisibility(View.INVISIBLE);
            images[3].setVisibility(View.VISIBLE);
            images[4].setVisibility(View.VISIBLE);
            images[0].setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onVideoClicked(position, append, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            images[1].setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onVideoClicked(position, append, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Taps report the data index, not the slot: images[3] reports 2 and images[4] reports
            // 3, matching the covers loaded above. firstSpace stays VISIBLE from the reset.
            images[3].setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onVideoClicked(position, append, 2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            images[4].setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onVideoClicked(position, append, 3);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Same reset and empty handling as bindFiveVideos, but capped at three items in one row with
     * no single-item layout: one item goes into images[0] and img_signal stays GONE.
     */
    public void bindThreeVideos(
            Context context,
            int position,
            boolean append,
            List<CommentVideoData> imgDatas,
            ConstraintLayout cl_videos,
            ImageView[] images,
            Space firstSpace,
            ImageView img_signal,
            CommentItemListener actionListener
    ) {
        for (int i = 0; i < images.length; i++) {
            images[i].setImageDrawable(null);
            images[i].setVisibility(View.INVISIBLE);
            firstSpace.setVisibility(View.VISIBLE);
        }
        img_signal.setVisibility(View.GONE);
        if (imgDatas == null || imgDatas.isEmpty()) {
            cl_videos.setVisibility(View.GONE);
            return;
        }
        List<CommentVideoData> imgs = new ArrayList<>();
        // Example: five items bind only items 0 to 2.
        if (imgDatas.size() > 3) {
            for (int i = 0; i < 3; i++) {
                imgs.add(imgDatas.get(i));
            }
        } else {
            imgs.addAll(imgDatas);
        }
        cl_videos.setVisibility(View.VISIBLE);
        for (int i = 0; i < imgs.size(); i++) {
            int itemIndex = i;
            images[i].setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onVideoClicked(position, append, itemIndex);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ImageLoader2.with(context)
                    .loadWithError(R.drawable.lable_zhanwei, imgs.get(i).getImageUrl(), images[i]);
            ((CommentVideoImage) images[i]).setCenterImgShow(!TextUtils.isEmpty(imgs.get(i).getVideoUrl()), imgs.get(i).getVideoTime());
            images[i].setVisibility(View.VISIBLE);

            // Slots 3 and 4 and firstSpace are hidden on every pass, so the array must still hold
            // at least five views.
            images[3].setVisibility(View.GONE);
            images[4].setVisibility(View.GONE);
            firstSpace.setVisibility(View.GONE);
        }
    }


    //商品名称 绑定
    public void bindProductNames(List<StoreProductInfo> names, TextView tv_product_name) {
        if (names != null && !names.isEmpty()) {
            StringBuilder productNames = new StringBuilder();
            int size = names.size();
            for (int i = 0; i < size; i++) {
                String name = names.get(i).getName();
                if (!TextUtils.isEmpty(name) && !"null".equalsIgnoreCase(name)) {
                    if (i == names.size() - 1) {
                        productNames.append(name);
                    } else {
                        productNames.append(name).append(" ");
                    }
                }
            }
            tv_product_name.setText("" + productNames.toString());
            tv_product_name.setVisibility(View.VISIBLE);
        } else {
            tv_product_name.setVisibility(View.GONE);
        }
    }

    public Comments toComments(StoreComment comment) {
        Comments comments = new Comments();
        return comments;
    }


    //追评时间 绑定
    public void bindAppendTime(String orderTime, String createTime, String weekAndDay, List<String> pics, TextView tv_title_add_msg) {
        if (!TextUtils.isEmpty(createTime) && !TextUtils.isEmpty(orderTime)) {
            tv_title_add_msg.setVisibility(View.VISIBLE);
            String temp;
            if (TextUtils.equals("0", weekAndDay)) {
                temp = "用户当天追评\n";
            } else {
                String day = TimeUtil.getDaysBetween(createTime, weekAndDay);
                if (TextUtils.isEmpty(day)) {
                    temp = "用户当天追评\n";
                } else {
                    temp = StringUtils.newBuilderString("用户").append(day).append("天后追评").append("\n").toString();
                }
            }
            // The three spans cover only the header and its newline; example: a day value of 3
            // gives the 8-character header "用户3天后追评\n", so characters 0 to 7 are bold, #333333 and
            // 14dp, while orderTime keeps the view's own style.
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    StringUtils.concatPlain(temp, orderTime));
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_title_add_msg.setText(builder);
        } else {
            tv_title_add_msg.setVisibility(View.GONE);
        }
    }


    /**
     * Unlike bindAppendTime, weekAndDay is used directly as the day count here, and an empty value
     * also counts as the same day. The view is hidden only when there is neither text nor
     * pictures, so pictures alone still show the header.
     */
    public void bindAppendText(String content, String weekAndDay, List<String> pics, TextView tv) {
        if (TextUtils.isEmpty(content) && (pics == null || pics.isEmpty())) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            String temp;
            if (TextUtils.isEmpty(weekAndDay) || TextUtils.equals(weekAndDay, "0")) {
                temp = "用户当天追评\n";
            } else {
                temp = StringUtils.concatThreeStrings("用户", weekAndDay, "天后追评\n");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    StringUtils.concatPlain(temp, content));
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(builder);
        }
    }


    /**
     * Accepts a bare digit or a V-prefixed one from 0 to 4; null and any other value fall back to
     * the vip0 badge.
     */
    public void bindVipLevel(String vipLevel, ImageView imageView) {
        if (TextUtils.equals(vipLevel, "0") || TextUtils.equals(vipLevel, "V0")) {
            imageView.setImageResource(R.drawable.vip0);
        } else if (TextUtils.equals(vipLevel, "1") || TextUtils.equals(vipLevel, "V1")) {
            imageView.setImageResource(R.drawable.vip1);
        } else if (TextUtils.equals(vipLevel, "2") || TextUtils.equals(vipLevel, "V2")) {
            imageView.setImageResource(R.drawable.vip2);
        } else if (TextUtils.equals(vipLevel, "3") || TextUtils.equals(vipLevel, "V3")) {
            imageView.setImageResource(R.drawable.vip3);
        } else if (TextUtils.equals(vipLevel, "4") || TextUtils.equals(vipLevel, "V4")) {
            imageView.setImageResource(R.drawable.vip4);
        } else {
            imageView.setImageResource(R.drawable.vip0);
        }
    }
}
