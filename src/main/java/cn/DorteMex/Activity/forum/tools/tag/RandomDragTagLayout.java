/*
 * A frame layout that stacks an image with tag views placed over it, using percentage coordinates.
 * addImg adds the picture, and tapping it shows or hides every DragTagView child together.
 * addTagView adds a fixed (non-draggable) tag, positions it from its "x,y" coordinate and reacts
 * to taps according to the tag type.
 */
package cn.DorteMex.Activity.forum.tools.tag;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.view.tag.DragTagView;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RandomDragTagLayout extends FrameLayout {
    /**
     * Only the Activity constructor sets this field. It is later passed to BBSTools.openUrl when a
     * route tag is tapped.
     */
    Activity activity;


    public RandomDragTagLayout(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute.
        super(context, attrs, 0);
    }

    public RandomDragTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public RandomDragTagLayout(Activity context) {
        super(context, null, 0);
        this.activity = context;
    }

    public void addImg(String body) {

        // A null or empty URL adds nothing, so no empty ImageView is left in the layout.
        if (body == null || body.equals("")) {
            return;
        }
        ImageView iv_pic = new ImageView(getContext());
        addView(iv_pic, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageLoaderUtil.getInstance(getContext()).loadImage(body, iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each DragTagView child is flipped on its own, between VISIBLE and GONE. Other
                // children, such as the image itself, are not changed.
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof DragTagView) {
                        if (getChildAt(i).getVisibility() == View.VISIBLE) {
                            getChildAt(i).setVisibility(View.GONE);
                        } else {
                            getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //增加标签文本
    public boolean addTagView(final TagInfo tagInfo) {
        if (tagInfo == null || tagInfo.equals("")) {
            return false;
        }
        DragTagView rdtv = new DragTagView(getContext());
        addView(rdtv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        String name = tagInfo.getName();
        rdtv.setmCanDrag(false);
        // The tag's pixel position comes from calCoordinateXY. The type and the showLeft flag are
        // handed to the tag view unchanged.
        rdtv.initTagView(name, calCoordinateXY(tagInfo.getCoordinate()), tagInfo.getType(), tagInfo.isShowLeft());
        rdtv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Type 1 opens the tag's route, only if it is non-empty. Types 2 and 3 show a
                // toast saying that location tags or custom tags cannot be tapped yet. Any other
                // type does nothing apart from click tracking.
                if (tagInfo.getType() == 1) {
                    if (!TextUtils.isEmpty(tagInfo.getRoute())) {
                        BBSTools.openUrl(activity, tagInfo.getRoute());
                    }
                } else if (tagInfo.getType() == 2) {
                    NotifyMsgHelper.showToast(ScreenManager.getInstance().getApplicationContext(), "位置标签暂不支持点击噢~", false, 17);
                } else if (tagInfo.getType() == 3) {
                    NotifyMsgHelper.showToast(ScreenManager.getInstance().getApplicationContext(), "自定义标签暂不支持点击噢~", false, 17);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return true;
    }

    /**
     * 根据坐标计算xy（坐标为"x,y"百分比）
     */
    private float[] calCoordinateXY(String coordinate) {
        // The default is (0, 0), which is returned for an empty value, a value without a comma, or
        // a value that cannot be parsed.
        float[] xy = {0f, 0f};
        if (!TextUtils.isEmpty(coordinate) && coordinate.contains(",")) {
            // With "30," the split gives a single element, so reading xyArrays[1] throws. The
            // exception is caught and xy stays at (0, 0).
            try {
                String[] xyArrays = coordinate.split(",");
                if (xyArrays.length > 0) {
                    // Both axes are scaled by the screen width.
                    int picW = DisplayUtil.getScreenWidth(ScreenManager.getInstance().getApplicationContext());
                    float x = Float.valueOf(xyArrays[0]) / 100 * picW;
                    // Y is measured up from the bottom. For example, "25,40" on a 1080-pixel-wide
                    // screen gives x = 25/100 × 1080 = 270 and y = (100 − 40)/100 × 1080 = 648.
                    float y = (100 - Float.valueOf(xyArrays[1])) / 100 * picW;
                    xy[0] = x;
                    xy[1] = y;
                }
            } catch (Exception e) {
            }
        }
        return xy;
    }
}
