/*
 * Abstract base for feed rows: it inflates the subclass layout, caches the avatar and media views
 * that all rows share, and lays out a post's images. Each constructor runs init, which inflates
 * getLayoutID() into this frame, looks up the shared ids, measures the screen and only then calls
 * initView. Both abstract methods therefore run inside the superclass constructor, before subclass
 * field initializers have run. setItemImg puts videos first and picks one of three layouts: a
 * single sized picture, a row of up to three thumbnails with a "+N" badge, or no media at all.
 * setHeadImgStyle and clickElementTrack are standalone helpers for subclasses.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * feed 条目基类：负责头像与图片区域的展示
 */
public abstract class BBSFeedItemBaseView extends FrameLayout {

    public Context mContext;
    public View view;
    public ShapeableImageView img_author_head;
    /**
     * init looks up mHeadLine and img_author_head_line with the same id, so both fields refer to
     * one view.
     */
    public View v_head, img_author_head_line, mHeadLine;
    private ConstraintLayout clt_image_one;
    public RelativeLayout ll_item_head_logos;

    private View layout_img, v_bottom_line;
    private TextView txt_img_num;
    /*  一行只有一个图片 */
    private ShapeableImageView iv_show_one, iv_num_gray_bg;

    private ShapeableImageView iv_1, iv_2, iv_3;
    private RelativeLayout iv_icon_play1, iv_icon_play2, iv_icon_play3;
    private THDesignIconFontTextView iv_icon_play;
    /**
     * Compared against TopicImageData.getType() to tell videos, which get a play icon and an
     * unsized placeholder load, from images, which are loaded at a set size.
     */
    private final String MEDIA_TYPE_IMAGE = "1";
    private final String MEDIA_TYPE_VIDEO = "2";
    /**
     * Filled in init from the screen width in pixels. imageWidth is the thumbnail side, one third
     * of the width less 40dp; on a 1080px screen at density 3 that is (1080 - 120) / 3 = 320.
     * maxWidth is three fifths of width using integer division, so 1080 / 5 * 3 = 648.
     */
    private int maxWidth, width, imageWidth;

    /**
     * Layout that init inflates into this frame; setItemImg expects it to contain every media id
     * that init looks up.
     */
    @LayoutRes
    public abstract int getLayoutID();

    /**
     * Called last in init, after all shared fields are assigned, so subclasses can use them here.
     */
    public abstract void initView();

    /**
     * Sizes the lone picture to a fixed height of 184dp and a width that follows the image's own
     * aspect ratio from parseImageSize. The width is clamped between 104dp and the screen width
     * less 48dp. An empty URL returns early, so the view keeps the size and image from its
     * previous bind.
     */
    private void setSingleImgSize(boolean isVideo, String url) {
        if (TextUtils.isEmpty(url)) return;
        final int[] picSize = ImageLoader2.withContext(getContext()).parseImageSize(url);
        final int picWidth = picSize[0];
        final int picHeight = picSize[1];
        int pictureHeight = DisplayUtil.dpToPx(getContext(), 184.0F);
        final int minWidth = DisplayUtil.dpToPx(getContext(), 104.0F);
        final int maxWidth = width - DisplayUtil.dpToPx(getContext(), 48.0F);
        // Worked example at density 3 on a 1080px screen: height 552px, min 312px, max 1080 - 144
        // = 936px. An 800x400 image gives 552 * 2 = 1104, which is clamped to 936.
        int pictureWidth = (int) (pictureHeight * ((float) picWidth / picHeight));
        if (pictureWidth < minWidth) {
            pictureWidth = minWidth;
        } else if (pictureWidth > maxWidth) {
            pictureWidth = maxWidth;
        }
        ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) iv_show_one.getLayoutParams();
        layout.width = pictureWidth;
        layout.height = pictureHeight;
        iv_show_one.setLayoutParams(layout);
        // Videos load with only a placeholder. Images load at their parsed size, with the same
        // drawable as placeholder and error image.
        if (isVideo) {
            ImageLoader2.createForContext(mContext).loadPlaceholderResource(R.drawable.lable_zhanwei_big, url, iv_show_one);
        } else
            ImageLoader2.createForContext(mContext).loadWithSizeAndErrorRes(R.drawable.lable_zhanwei_big, R.drawable.lable_zhanwei_big,
                    url, iv_show_one, picWidth, picHeight);
    }


    /**
     * Sends a "clickElement" event through EventTracker with the element id, adding topicId only
     * when it is non-empty. A JSONException is handed to DTReportAPI.s and printed, so it never
     * reaches the caller.
     */
    public void clickElementTrack(String elementId, String topicId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(topicId)) {
                jsonObject.put("topicId", topicId);
            }
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Every constructor variant ends in init, so inflation and view lookup happen exactly once,
     * whichever constructor the framework uses.
     */
    public BBSFeedItemBaseView(Context context) {
        super(context);
        init(context);
    }

    public BBSFeedItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BBSFeedItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BBSFeedItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        // With a root and attachToRoot set to true, inflate adds the layout to this frame and
        // returns the root, so view is this frame itself.
        view = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        v_head = findViewById(cn.DorteMex.android.R.id.v_head);
        img_author_head = findViewById(cn.DorteMex.android.R.id.img_author_head);
        ll_item_head_logos = findViewById(cn.DorteMex.android.R.id.ll_item_head_logos);
        img_author_head_line = findViewById(cn.DorteMex.android.R.id.img_author_head_line);
        mHeadLine = findViewById(cn.DorteMex.android.R.id.img_author_head_line);

        layout_img = findViewById(cn.DorteMex.android.R.id.layout_img);
        clt_image_one = findViewById(cn.DorteMex.android.R.id.clt_image_one);
        v_bottom_line = findViewById(cn.DorteMex.android.R.id.v_bottom_line);

        iv_1 = findViewById(cn.DorteMex.android.R.id.iv_1);
        iv_2 = findViewById(cn.DorteMex.android.R.id.iv_2);
        iv_3 = findViewById(cn.DorteMex.android.R.id.iv_3);
        iv_show_one = findViewById(cn.DorteMex.android.R.id.iv_show_one);

        iv_icon_play1 = findViewById(cn.DorteMex.android.R.id.iv_icon_play1);
        iv_icon_play2 = findViewById(cn.DorteMex.android.R.id.iv_icon_play2);
        iv_icon_play3 = findViewById(cn.DorteMex.android.R.id.iv_icon_play3);

        iv_icon_play = findViewById(cn.DorteMex.android.R.id.iv_icon_play);
        iv_num_gray_bg = findViewById(cn.DorteMex.android.R.id.iv_num_gray_bg);

        txt_img_num = findViewById(cn.DorteMex.android.R.id.txt_img_num);

        width = DisplayUtil.getScreenWidth(context);
        maxWidth = width / 5 * 3;
        imageWidth = (width - DimenUtil.dp2px(40.0F)) / 3;
        // Must stay after the lookups and the width measurements, because subclass setup may read
        // any of these fields.
        initView();
    }

    /**
     * Type 0 gives the avatar 8dp rounded corners. Any other value gives pill corners, which make
     * a square avatar fully round.
     */
    public void setHeadImgStyle(int type) {
        ShapeAppearanceModel appearanceModel = null;
        if (type == 0) {
            appearanceModel = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                    .setAllCorners(CornerFamily.ROUNDED, DisplayUtil.dpToPx(getContext(), 8.0F)).build();
        } else {
            appearanceModel = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                    .setAllCornerSizes(ShapeAppearanceModel.PILL).build();
        }
        img_author_head.setShapeAppearanceModel(appearanceModel);
    }

    public void setItemImg(BBSFeedItemData articleDetailBean) {
        ShapeAppearanceModel appearanceModel = null;
        // A null or empty list goes to the no-media branch at the end, which hides both image
        // containers.
        if (articleDetailBean.getImageUrls() != null && articleDetailBean.getImageUrls().size() > 0) {

            List<TopicImageData> images = new ArrayList<>();

            List<TopicImageData> videos = new ArrayList<>();
            List<TopicImageData> lists = new ArrayList<>();

            // Splits the media into videos (type "2") and everything else, keeping each group's
            // original order. Joining them afterwards puts every video ahead of every image, so
            // for [image A, video B] B takes the first slot.
            for (TopicImageData imageData : articleDetailBean.getImageUrls()) {
                if (TextUtils.equals("2", imageData.getType())) {
                    videos.add(imageData);
                } else {
                    lists.add(imageData);
                }
            }
            images.addAll(videos);
            images.addAll(lists);

            // The bottom divider is hidden whenever media is shown; only the no-media branch can
            // show it.
            v_bottom_line.setVisibility(GONE);
            if (images.size() == 1) {
                clt_image_one.setVisibility(View.VISIBLE);
                iv_show_one.setVisibility(VISIBLE);
                layout_img.setVisibility(GONE);

                boolean is_video = false;
                if (TextUtils.equals(MEDIA_TYPE_VIDEO, images.get(0).getType())) {
                    iv_icon_play.setVisibility(View.VISIBLE);
                    is_video = true;
                } else {
                    iv_icon_play.setVisibility(View.GONE);
                    is_video = false;
                }
                setSingleImgSize(is_video, images.get(0).getUrl());

            } else {
                // This branch always has at least two items, so iv_1 and iv_2 are always filled
                // and only iv_3 depends on the count.
                clt_image_one.setVisibility(View.GONE);
                layout_img.setVisibility(VISIBLE);
                iv_show_one.setVisibility(GONE);
                iv_icon_play.setVisibility(View.GONE);
                iv_1.setVisibility(View.VISIBLE);

                if (TextUtils.equals(MEDIA_TYPE_VIDEO, images.get(0).getType())) {
                    iv_icon_play1.setVisibility(VISIBLE);
                    ImageLoader2.withContext(mContext)
                            .loadPlaceholderResource(R.drawable.lable_zhanwei, images.get(0).getUrl(), iv_1);

                } else {
                    iv_icon_play1.setVisibility(GONE);
                    ImageLoader2.withContext(mContext)
                            .loadWebpSized(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                                    images.get(0).getUrl(), iv_1, imageWidth, imageWidth);
                }
                iv_2.setVisibility(View.VISIBLE);
                // With exactly two items iv_2 is the last thumbnail, so its right corners get 8dp
                // rounding. With three or more its corners are squared because iv_3 follows it.
                // The shape is set on every bind, so a recycled view does not keep the other
                // case's corners.
                if (images.size() == 2) {
                    appearanceModel = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                            .setTopRightCorner(CornerFamily.ROUNDED, DisplayUtil.dpToPx(getContext(), 8.0F))
                            .setBottomRightCorner(CornerFamily.ROUNDED, DisplayUtil.dpToPx(getContext(), 8.0F)).build();
                } else {
                    appearanceModel = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                            .setAllCorners(CornerFamily.ROUNDED, 0F).build();
                }
                iv_2.setShapeAppearanceModel(appearanceModel);

                if (TextUtils.equals(MEDIA_TYPE_VIDEO, images.get(1).getType())) {
                    iv_icon_play2.setVisibility(VISIBLE);
                    ImageLoader2.withContext(mContext).loadPlaceholderResource(R.drawable.lable_zhanwei, images.get(1).getUrl(), iv_2);

                } else {
                    iv_icon_play2.setVisibility(GONE);
                    ImageLoader2.withContext(mContext).loadWebpSized(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                            images.get(1).getUrl(), iv_2, imageWidth, imageWidth);
                }

                if (images.size() >= 3) {
                    iv_3.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(MEDIA_TYPE_VIDEO, images.get(2).getType())) {
                        iv_icon_play3.setVisibility(VISIBLE);
                        ImageLoader2.withContext(mContext).loadPlaceholderResource(R.drawable.lable_zhanwei, images.get(2).getUrl(), iv_3);

                    } else {
                        iv_icon_play3.setVisibility(GONE);
                        ImageLoader2.withContext(mContext).loadWebpSized(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                                images.get(2).getUrl(), iv_3, imageWidth, imageWidth);
                    }
                    /*  for多张图标 */
                    if (images.size() > 3) {
                        iv_num_gray_bg.setVisibility(View.VISIBLE);
                        txt_img_num.setVisibility(View.VISIBLE);

                        // The badge counts the items beyond the three shown, so five items display
                        // "+2".
                        txt_img_num.setText("+" + (images.size() - 3) + "");

                    } else {
                        txt_img_num.setVisibility(View.GONE);
                        iv_num_gray_bg.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE, unlike GONE, keeps iv_3's space in the row. The play icon and
                    // count badge are also reset so nothing is left over from an earlier bind.
                    iv_3.setVisibility(View.INVISIBLE);
                    iv_icon_play3.setVisibility(GONE);
                    txt_img_num.setVisibility(View.GONE);
                    iv_num_gray_bg.setVisibility(View.GONE);
                }
            }
        } else {
            layout_img.setVisibility(GONE);
            clt_image_one.setVisibility(GONE);

            // With no media, the bottom divider is hidden only when the item's type is 2 and shown
            // for every other type.
            if (articleDetailBean.getType() == 2) {
                v_bottom_line.setVisibility(GONE);
            } else {
                v_bottom_line.setVisibility(VISIBLE);
            }
        }
    }
}
