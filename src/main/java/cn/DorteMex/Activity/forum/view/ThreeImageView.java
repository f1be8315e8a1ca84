/*
 * Shows up to three of a topic's images in one row of rounded image views and reports which one
 * was clicked. setData rebuilds every child on each call. For several images it uses fixed thirds
 * of the screen width; for a single image it keeps the aspect ratio within a cap. Each image is
 * chained with RIGHT_OF rules, only the outer corners of the row are rounded, and it overlays a
 * play icon and, on the third image, a total-count badge. init computes the sizes once from the
 * screen width. isNeedAddStroke is read during setData, and the click listener is read when a
 * click happens.
 */
package cn.DorteMex.Activity.forum.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.bbs.R;

import java.util.List;

/**
 * 包含3张图片的View
 */

public class ThreeImageView extends RelativeLayout {

    public List<TopicImageData> mList;

    public int mImgWidth;
    public int mImgHeight;
    public Context mContext;

    public int mWidth;

    public int mImgMargin;

    public int mIconPlayWidth;
    public int mIconPlayHeight;
    /**
     * These defaults are in dp; init converts them into the matching pixel fields.
     */
    public int mDefaultIconPlayWidth = 16;
    public int mDefaultIconPlayHeight = 16;

    public int mDefaultIconNumWidth = 28;
    public int mDefaultIconNumHeight = 13;

    public int mIconNumWidth;
    public int mIconNumHeight;

    public int mDefaultImgRightMargin = 4;//dp

    public int mDefaultImgWidth;//dp convert to px
    public int mDefaultMargin = 16;//dp convert to px

    /**
     * Upper bound for a single image: two image widths plus one gap, used to cap both its width
     * and its height.
     */
    public int maxImgWidth;

    // 圆角半径，init 中由 dp 转为 px
    public int cornerRadius = 4;

    public boolean isNeedAddStroke = true;

    /**
     * Ids for the three image views; later images are placed RIGHT_OF the previous id, and the
     * overlays align to these ids.
     */
    public int ID_IMG_ONE = 1;

    public int ID_IMG_TWO = 2;

    public int ID_IMG_THREE = 3;

    public OnItemClickListener mOnThreeImgItemClick;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public ThreeImageView(Context context) {
        this(context, null);
    }

    public ThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        mWidth = DisplayUtil.getScreenWidth(context);
        mIconPlayHeight = DisplayUtil.dpToPx(context, mDefaultIconPlayHeight);
        mIconPlayWidth = DisplayUtil.dpToPx(context, mDefaultIconPlayWidth);
        mImgMargin = DisplayUtil.dpToPx(context, mDefaultImgRightMargin);
        mIconNumWidth = DisplayUtil.dpToPx(context, mDefaultIconNumWidth);
        mIconNumHeight = DisplayUtil.dpToPx(context, mDefaultIconNumHeight);
        // Screen width minus two outer margins and two gaps, split in three; if dpToPx multiplied
        // by 3, a 1080 px screen gives (1080 - 96 - 24) / 3 = 320, and maxImgWidth becomes 320 * 2
        // + 12 = 652.
        mDefaultImgWidth = (mWidth - DisplayUtil.dpToPx(context, mDefaultMargin) * 2
                - DisplayUtil.dpToPx(context, mDefaultImgRightMargin) * 2) / 3;
        maxImgWidth = mDefaultImgWidth * 2 + DisplayUtil.dpToPx(mContext, mDefaultImgRightMargin);
        cornerRadius = DisplayUtil.dpToPx(context, cornerRadius);
    }

    public void setData(List<TopicImageData> list) {
        // Children are removed before the list is checked, so a null or empty list also clears
        // earlier images as well as hiding the view.
        removeAllViews();

        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        mList = list;

        if (mList.size() > 1) {
            mImgWidth = mDefaultImgWidth;//never gonna be more than width*2+img margin
            mImgHeight = (int) (mImgWidth * 0.75f);// default 3 imgs layout's height
        } else {
            TopicImageData imageData = mList.get(0);

            // The two entries are read below as width then height; a 1000x500 image with a cap of
            // 652 becomes 652 wide and (500/1000) * 652 = 326 high.
            int[] imgSize = GlideImageLoader.withContext(mContext).parseImageSize(imageData.getUrl());

            mImgWidth = Math.min(imgSize[0], maxImgWidth);

            mImgHeight = (int) ((imgSize[1] * 1.0f / imgSize[0]) * mImgWidth);

            mImgHeight = Math.min(mImgHeight, maxImgWidth);
        }

        // At most three images are built; a larger total is shown only through the count badge.
        for (int i = 0; i < mList.size() && i < 3; i++) {

            final int pos = i;

            TopicImageData imgData = mList.get(i);

            // Any type other than "1" counts as playable and gets the play icon.
            boolean isPlay = !TextUtils.equals("1", imgData.getType());

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);

            RoundImageView imgView = new RoundImageView(getContext());

            imgView.setImageResource(R.drawable.lable_zhanwei);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // With isNeedAddStroke false the width passed is 0, which setBorderWidthAndColor
            // ignores, so the view keeps the border width it got in init.
            imgView.setBorderWidthAndColor(isNeedAddStroke ? 1 : 0,
                    mContext.getResources().getColor(R.color.bbs_item_img_border));

            GlideImageLoader.withContext(mContext).loadWebpSized(R.drawable.zhanwei,
                    R.drawable.zhanwei,
                    imgData.getUrl(), imgView, mImgWidth, mImgHeight);


            // Corners: one image is rounded all round; with two, the first is rounded on the left
            // and the second on the right; with three, the middle one is square. A gap follows
            // every image except the last.
            if (i == 0) {
                imgView.setId(ID_IMG_ONE);
                if (mList.size() > 1) {
                    params.rightMargin = mImgMargin;
                    imgView.setLeftRadius(cornerRadius, cornerRadius);
                } else {
                    imgView.setRadius(cornerRadius);
                }
            } else if (i == 1) {
                imgView.setId(ID_IMG_TWO);
                params.addRule(RelativeLayout.RIGHT_OF, ID_IMG_ONE);
                if (mList.size() > 2) {
                    params.rightMargin = mImgMargin;
                    // Zero turns off the uniform radius, so the per-corner radii apply, and none
                    // are set on this middle view.
                    imgView.setRadius(0);
                } else {
                    imgView.setRightRadius(cornerRadius, cornerRadius);
                }

            } else {
                imgView.setId(ID_IMG_THREE);
                imgView.setRightRadius(cornerRadius, cornerRadius);
                params.addRule(RelativeLayout.RIGHT_OF, ID_IMG_TWO);
            }

            imgView.setLayoutParams(params);

            // pos is fixed for each pass of the loop, so each view reports its own index, 0 to 2.
            imgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnThreeImgItemClick == null) return;
                    mOnThreeImgItemClick.onItemClick(pos);
                }
            });

            addView(imgView);

            // Overlays are added after their image, so they draw above it.
            View view = addPlayIcon(isPlay, imgView.getId());
            if (view != null) {
                addView(view);
            }

            // The badge goes only on the third image and only when there are more than three; with
            // five images it reads "5".
            View numLayout = addImgNumIcon(i == 2, imgView.getId(), mList.size());
            if (numLayout != null) {
                addView(numLayout);
            }

        }

    }

    private View addImgNumIcon(boolean needAdd, int id, int size) {
        if (!needAdd || size <= 3) return null;

        // Inflating with this as the parent and attachToRoot false yields RelativeLayout params
        // from the XML without attaching the view, which makes the cast below valid.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_bbs_topic_small_img, this, false);

        TextView numTv = (TextView) layout.findViewById(R.id.tv_topic_small_img_num);
        numTv.setText(String.valueOf(mList.size()));

        LayoutParams layoutParams = (LayoutParams) layout.getLayoutParams();
        layoutParams.rightMargin = DisplayUtil.dpToPx(mContext, 9.0f);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(mContext, 7.0f);
        layoutParams.addRule(ALIGN_RIGHT, id);
        layoutParams.addRule(ALIGN_BOTTOM, id);
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    private View addPlayIcon(boolean needAdd, int id) {

        if (!needAdd) return null;

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Only ALIGN_RIGHT is set, so the icon's top is measured from the layout's top; this lines
        // up with the image because no image has a vertical rule.
        params.topMargin = DisplayUtil.dpToPx(mContext, 8.0f);
        params.rightMargin = DisplayUtil.dpToPx(mContext, 4.0f);

        params.addRule(ALIGN_RIGHT, id);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.icon_play);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * This only affects views built by later setData calls; views that already exist keep their
     * border.
     */
    public void setNeedAddStroke(boolean needAddStroke) {
        isNeedAddStroke = needAddStroke;
    }

    public void setOnThreeImgItemClick(OnItemClickListener threeImgItemClick) {
        mOnThreeImgItemClick = threeImgItemClick;
    }


}
