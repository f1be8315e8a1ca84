/*
 * Renders a three-slot module, a left slot and two stacked right slots, each with a main title and
 * a sub title. The caller fills each slot by index through the text, color and background setters,
 * and supplies the cell list and the track id. A click on slot i looks up cell i of that list and
 * opens its uri and click url through HomeNavigator, together with the stored track id. Background
 * images load asynchronously through ImageLoader and are set on the slot view when the bitmap
 * arrives.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.widget.DrawableTarget;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;

import java.util.List;

import navigation.HomeNavigator;

/**
 * 专题图模块
 */
public class CmsModularSubjectView extends FrameLayout {

    /**
     * Slots are 0 for left, 1 for right top and 2 for right bottom. Every public setter indexes
     * these parallel arrays, so an index outside 0 to 2 throws.
     */
    View[] v_pit = new View[3];
    TextView[] tv_main_title = new TextView[3];
    TextView[] tv_sub_title = new TextView[3];
    /**
     * Cells are matched to slots by position, so cell i drives the click on slot i. This stays
     * null until setList is called, and while it is null clicks do nothing.
     */
    List<BaseCell> cmsCells;

    /**
     * Passed unchanged into each HomeTrackInfo built on click; it is null if setTrackId was never
     * called.
     */
    String trackId;

    public CmsModularSubjectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context mContext) {

        View.inflate(mContext, cn.DorteMex.android.R.layout.item_home_cms_subject, this);
        v_pit[0] = findViewById(cn.DorteMex.android.R.id.v_left);
        v_pit[1] = findViewById(cn.DorteMex.android.R.id.v_right_top);
        v_pit[2] = findViewById(cn.DorteMex.android.R.id.v_right_bottom);

        // The title ids are looked up inside each slot view, not on this view, because the three
        // slots reuse the same child ids and a lookup here would return the first match for every
        // slot.
        tv_main_title[0] = v_pit[0].findViewById(cn.dortemex.kf.R.id.tv_main_title);
        tv_sub_title[0] = v_pit[0].findViewById(cn.dortemex.kf.R.id.tv_sub_title);

        tv_main_title[1] = v_pit[1].findViewById(cn.dortemex.kf.R.id.tv_main_title);
        tv_sub_title[1] = v_pit[1].findViewById(cn.dortemex.kf.R.id.tv_sub_title);

        tv_main_title[2] = v_pit[2].findViewById(cn.dortemex.kf.R.id.tv_main_title);
        tv_sub_title[2] = v_pit[2].findViewById(cn.dortemex.kf.R.id.tv_sub_title);

        // A fast repeat click is still reported to Sensors auto-tracking but skips navigation. The
        // other two slots follow the same pattern.
        v_pit[0].setOnClickListener((view) -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            routerOpenWithLog(0);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        v_pit[1].setOnClickListener((view) -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            routerOpenWithLog(1);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        v_pit[2].setOnClickListener((view) -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            routerOpenWithLog(2);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * index + 1 <= size is the bounds check. With two cells, index 2 gives 3 <= 2, which is false,
     * so a click on the bottom-right slot is ignored. A null uri or click url becomes an empty
     * string. The context is cast to Activity, so this view has to be built with an Activity
     * context.
     */
    private void routerOpenWithLog(int index) {
        if (cmsCells != null && index + 1 <= cmsCells.size()) {
            BaseCell cell = cmsCells.get(index);
            HomeNavigator.getInstance().open((Activity) getContext(),
                    new HomeTrackInfo(StringUtils.nullToEmpty(cell.getUri()), StringUtils.nullToEmpty(cell.getClickUrl()), trackId));
        }
    }

    /**
     * A null or empty url clears the slot background at once. Otherwise the background is set
     * later in onResourceReady, and a failed load clears it.
     */
    public void setBackgroundByImgUrl(int index, String url) {
        if (!StringUtils.isEmpty(url)) {
            ImageLoader
                    .from(getContext())
                    .setFlag(true)
                    .loadBitmap(url,
                            new DrawableTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {

                                    Drawable drawable = new BitmapDrawable(null, resource);
                                    v_pit[index].setBackground(drawable);
                                }

                                // Nothing is reset when the request is cleared, so the last
                                // background stays on the slot.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    v_pit[index].setBackground(null);
                                }
                            });
        } else {
            v_pit[index].setBackground(null);
        }
    }

    /**
     * The list reference is stored and read at click time, so later changes to that list affect
     * which cell a click opens.
     */
    public void setList(List<BaseCell> cells) {
        cmsCells = cells;

    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * The dark_black and black_8e9_ued resource colors are passed to ColorUtil.parseColor as
     * defaults for the main and sub title.
     */
    public void setViewColorInfo( int index, String maincolorString, String subColorString) {
        tv_main_title[index].setTextColor(ColorUtil.parseColor(maincolorString, getResources().getColor(cn.dortemex.kf.R.color.dark_black)));
        tv_sub_title[index].setTextColor(ColorUtil.parseColor(subColorString, getResources().getColor(cn.dortemex.kf.R.color.black_8e9_ued)));
    }


    /**
     * Null texts become empty strings, so passing null blanks a slot's titles.
     */
    public void setViewTextInfo(int index, String maintext, String subText) {
        tv_main_title[index].setText(StringUtils.nullToEmpty(maintext));
        tv_sub_title[index].setText(StringUtils.nullToEmpty(subText));
    }

}
