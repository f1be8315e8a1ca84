/*
 * A FrameLayout that stacks an image (loaded from a path, a bitmap or a URL, optionally filtered
 * through GPUImage) with DragTagView tags on top. A tag's coordinate is stored as an "x,y" string
 * of percentages of the screen width, with y counted upward from the bottom. calCoordinateXY turns
 * it into pixels when a tag is added, and generateCoordinate turns pixels back into a string when
 * a drag ends. Each tag reports its drag events back to this layout, which shows or hides the
 * delete icon and forwards direction, coordinate and removal events to the OnTagEditListener with
 * the tag's list position. After a list entry is removed, refreshTagViewListPosition keeps the
 * remaining tags' positions in line with the list.
 */
package cn.DorteMex.Activity.forum.tools.tag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.FilterFactory;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.tag.DragTagView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import dimen.DimenUtil;

import cn.DorteMex.ImageTarget;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

public class DragTagBgLayout extends FrameLayout implements DragTagView.OnRandomDragListener {
    /**
     * Called without a null check when the image is tapped in view mode, so it must be set through
     * setItemClick before any such tap.
     */
    private OnTagClickListener itemClickListener;
    private OnTagEditListener itemEditListener;
    /**
     * Set only by the Activity constructor; with the XML constructors it stays null. Tag clicks
     * pass it to BBSTools.openUrl.
     */
    public Activity activity;
    /**
     * True selects edit mode, with a hidden delete icon and draggable tags. False selects view
     * mode, with a clickable image. Each DragTagView receives this value.
     */
    public boolean canDrag;

    /**
     * Each add method that creates a delete icon replaces this reference, so onStartDrag and
     * onStopDrag toggle only the icon created most recently.
     */
    public ImageView iv_del;

    /**
     * activity and canDrag are assigned only after the superclass constructor has run, so they are
     * unset during construction.
     */
    public DragTagBgLayout(Activity activity, boolean canDrag) {
        this(activity, null);
        this.activity = activity;
        this.canDrag = canDrag;
    }

    public DragTagBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTagBgLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 将 "x,y" 百分比坐标换算为屏幕宽度下的像素坐标
     */
    private float[] calCoordinateXY(String coordinate) {
        // Returns {0,0} for empty or comma-less input. If parsing fails partway, the exception is
        // reported and whatever was already filled in is returned. Example: "25,40" on a 1080 px
        // wide screen gives x = 25/100*1080 = 270 and y = (100-40)/100*1080 = 648.
        float[] coordinateXY = new float[]{0, 0};
        try {
            if (TextUtils.isEmpty(coordinate) || !coordinate.contains(",")) {
                return coordinateXY;
            }
            String[] coordinateArray = coordinate.split(",");
            // "," on its own splits into an empty array, so this check leaves {0,0} in place.
            if (coordinateArray.length > 0) {
                int width = ScreenUtil.getScreenWidth(TuHuApplication.getInstance());

                coordinateXY[0] = Float.valueOf(coordinateArray[0]) / 100 * width;
                coordinateXY[1] = (100 - Float.valueOf(coordinateArray[1])) / 100 * width;
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
        }
        return coordinateXY;
    }
    /**
     * Adds an image view centred in the layout (gravity 17 is Gravity.CENTER), full width and
     * wrapping its height. The bitmap is loaded asynchronously. The scaleType argument is not
     * read.
     */
    public void addImg(String photoPath , final int position, ImageView.ScaleType scaleType, final int width, final int height) {
        if (photoPath == null || photoPath.equals("")) {
            return;
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 17);
        addView(imageView, layoutParams);

        // Mode-specific setup (delete icon or click handler) runs before the load starts, so it
        // does not depend on the load succeeding.
        addImg(imageView, position);

        GlideImageLoader.createForContext(getContext())
                .loadBitmapCallback(photoPath, new ImageTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // The given size replaces match-width and wrap-height only when both
                        // values are positive.
                        if (width > 0 && height > 0) {
                            layoutParams.width = width;
                            layoutParams.height = height;
                        }
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    /**
     * A null bitmap adds nothing. filterType 0 means no filter, so the image is shown unfiltered.
     */
    public void addImgBitmap(Bitmap bitmap, int filterType) {
        if (bitmap == null) {
            return;
        }

        GPUImageView imageView = new GPUImageView(getContext());
        addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        imageView.setImage(bitmap);
        // 添加滤镜
        if (filterType != 0){
            imageView.setFilter(FilterFactory.createFilter(filterType));
            // requestRender is called while holding the GPUImage object's monitor.
            synchronized (imageView.getGPUImage()) {
                imageView.requestRender();
            }
        }
        // The delete icon is added after the image so that it draws above it. It is pinned
        // bottom-centre, 13 dp from the bottom edge, and stays hidden until a drag starts. Here it
        // is added whatever canDrag is.
        iv_del = new ImageView(getContext());
        iv_del.setImageResource(R.drawable.ic_drag_del);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = DimenUtil.dpToPx(13.0F);
        addView(iv_del, params);
        iv_del.setVisibility(View.GONE);
    }

    /**
     * In edit mode this adds the hidden delete icon. In view mode a tap on img reports index i to
     * itemClickListener and is tracked by the analytics helper.
     */
    public void addImg(ImageView img, final int i) {
        if (canDrag) {
            iv_del = new ImageView(getContext());
            iv_del.setImageResource(R.drawable.ic_drag_del);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            params.bottomMargin = DimenUtil.dpToPx(13.0F);
            addView(iv_del, params);
            iv_del.setVisibility(View.GONE);
        } else {
            img.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    itemClickListener.onItemClick(i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void addImgUrl(String url, int filterType) {
        if (TextUtil.isBlankText(url)) {
            return;
        }

        // The view is added at once, so it keeps its place in the child order while the file
        // downloads.
        final GPUImageView gpuImageView = new GPUImageView(getContext());
        addView(gpuImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        GlideImageLoader.createForDownload(getContext()).downloadFile(url, new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // If the download fails or yields no file, the view stays empty.
                if (resource != null && resource.exists()) {
                    gpuImageView.setImage(resource);
                    // 添加滤镜
                    if (filterType != 0) {
                        gpuImageView.setFilter(FilterFactory.createFilter(filterType));
                        synchronized (gpuImageView.getGPUImage()) {
                            gpuImageView.requestRender();
                        }
                    }
                }
                // Returning false lets Glide go on with its normal delivery to the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }
        });
        iv_del = new ImageView(getContext());
        iv_del.setImageResource(R.drawable.ic_drag_del);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = DimenUtil.dpToPx(13.0F);
        addView(iv_del, params);
        iv_del.setVisibility(View.GONE);
    }

    /**
     * Returns false only for a null tagInfo; otherwise the tag view is added and true is returned.
     */
    public boolean addTagView(final TagInfo tagInfo, final int listPosition) {
        if (tagInfo == null) {
            return false;
        }
        DragTagView dragTagView = new DragTagView(getContext());
        addView(dragTagView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        String content = tagInfo.getName() == null ? "" : tagInfo.getName();
        // Names longer than 12 characters are cut to their first 11. A 15-character name becomes
        // 11 characters, and a 12-character name stays whole.
        if (content.length() > 12) {
            content = content.substring(0, 11) + "";
        }
        dragTagView.setListPosition(listPosition);
        dragTagView.setmCanDrag(canDrag);

        // The stored percentage coordinate is converted to pixels before the view is set up.
        dragTagView.initTagView(content, calCoordinateXY(tagInfo.getCoordinate()), tagInfo.getType(), tagInfo.isShowLeft());
        dragTagView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A click opens the tag's route only when it is non-empty, but the click is
                // tracked either way.
                if (!TextUtils.isEmpty(tagInfo.getRoute())) {
                    BBSTools.openUrl(activity, tagInfo.getRoute());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dragTagView.setOnRandomDragListener(this);
        return true;
    }

    public void addTagViewList(List<TagInfo> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        // i is the index in tagList, counting null slots that are skipped, so list positions match
        // list indices rather than the order of the views.
        for (int i = 0; i < tagList.size(); i++) {
            TagInfo tagText = tagList.get(i);
            if (tagText != null) {
                addTagView(tagText, i);
            }
        }
    }

    /**
     * Inverse of calCoordinateXY, truncated to whole percentages. Example: x = 270 and y = 648 on
     * a 1080 px wide screen give 25 and 100 - 60 = 40, so the result is "25,40". Null or
     * wrong-length input gives "".
     */
    public String generateCoordinate(float[] coordinateXY) {
        if (coordinateXY == null || coordinateXY.length != 2) {
            return "";
        }
        int width = ScreenUtil.getScreenWidth(TuHuApplication.getInstance());
        return (int) (coordinateXY[0] / width * 100) + "," + (int) (100 - coordinateXY[1] / width * 100);
    }

    @Override
    public void onChangeDirection(int listPosition, boolean showLeft) {
        if (itemEditListener != null) {
            // showLeft true is reported as "left" and false as "right".
            itemEditListener.onDirectionChanged(listPosition, showLeft ? "left" : "right");
        }
    }

    @Override
    public void onEnsureCoordinate(int listPosition, float[] coordinateXY) {
        if (itemEditListener != null) {
            String newCoordinate = generateCoordinate(coordinateXY);
            itemEditListener.onCoordinateChanged(listPosition, newCoordinate);
        }
    }

    @Override
    public void onRemoveTag(int listPosition) {
        if (itemEditListener != null) {
            itemEditListener.onTagRemoved(listPosition);
        }
    }


    /**
     * The delete icon is visible only between the start and the stop of a drag.
     */
    @Override
    public void onStartDrag() {
        if (iv_del != null) {
            iv_del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopDrag() {
        if (iv_del != null) {
            iv_del.setVisibility(View.GONE);
        }
    }

    /**
     * Every DragTagView whose position is greater than listPosition is decremented. Example:
     * removing 1 from tags at 0, 1, 2 and 3 turns 2 into 1 and 3 into 2, while the view that still
     * holds 1 keeps it.
     */
    public void refreshTagViewListPosition(int listPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof DragTagView) {
                DragTagView dragTagView = (DragTagView) childView;
                int newListPosition = dragTagView.getListPosition();
                if (newListPosition > listPosition) {
                    newListPosition--;
                    dragTagView.setListPosition(newListPosition);
                }
            }
        }
    }

    public void setItemClick(OnTagClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemEditListener(OnTagEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

    public interface OnTagClickListener {
        void onItemClick(int listPosition);
    }

    public interface OnTagEditListener {
        void onTagRemoved(int listPosition);

        void onDirectionChanged(int listPosition, String direction);

        void onCoordinateChanged(int listPosition, String newCoordinate);
    }
}
