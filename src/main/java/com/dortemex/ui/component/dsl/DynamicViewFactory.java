/*
 * Builds Android views recursively from a JSON DSL tree. Each node's "name" picks a vertical or
 * horizontal LinearLayout, a TextView, a ratio-aware image view or a plain View. Each of the named
 * builders first runs applyCommonAttributes, which parses the node into a fresh CellStyle and sets
 * layout params, margins, padding, position or alignment, background and a click handler. The
 * builder then adds its own type-specific settings. Layout nodes call createView for every child
 * with themselves as parent, so children get LinearLayout params, while the root's params depend
 * on the parent the caller passes in.
 */
package com.dortemex.ui.component.dsl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shared.util.text.helper.StringUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.json.JsonParser;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.dynamic.view.RatioImageView;
import com.dortemex.ui.component.util.ConfigRegistry;
import com.dortemex.ui.component.util.Logger2;

import app.imageutil.BackgroundLoader;

import java.util.Arrays;
import java.util.List;

/**
 * UI搭建
 *
 * 规范：
 * &控制尺寸-width 、height
 * &控制布局-gravity 、margin、align(只在Relative有效)
 * &控制--bgColor、bgImg、radius
 * &控制点击事件-action
 * &属性-Text-value
 * &PictureView-value
 *
 */
public class DynamicViewFactory {

    /**
     * 初始化子controller
     *
     * @param context    上下文
     * @param parent     父级
     * @param cell       cell
     * @param itemObject json数据
     * @return 视图
     */
    public static View createView(Context context, View parent, DynamicCell cell, JsonObject itemObject) {
        JsonParser operator = new JsonParser(itemObject);
        String name = operator.getString(StyleKeys.KEY_NAME);
        View view;
        // Unknown names fall through to a bare View with no size, style or click handling applied.
        switch (name) {
            case ViewTypes.TYPE_VLAYOUT:
                view = createLayout(context, parent, cell, operator, true);
                break;
            case ViewTypes.TYPE_HLAYOUT:
                view = createLayout(context, parent, cell, operator, false);
                break;
            case ViewTypes.TYPE_TEXT:
                view = createText(context, parent, cell, operator);
                break;
            case ViewTypes.TYPE_IMAGE:
                view = createImage(context, parent, cell, operator);
                break;
            default:
                view = new View(context);
                break;
        }
        return view;
    }

    /**
     * 创建Layout
     */
    private static View createLayout(Context context, View parent, final DynamicCell cell, JsonParser operator, boolean vertical) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // 应用公共属性
        applyCommonAttributes(parent, linearLayout, cell, operator);

        JsonArray childArray = operator.getJsonArray(StyleKeys.KEY_CHILD);
        // Child alignment is applied only when there is at least one child. Each child is built
        // with this layout as its parent, which gives it LinearLayout params.
        if (childArray != null && childArray.size() > 0) {
            applyChildAlign(linearLayout, operator.getString(StyleKeys.KEY_CHILD_ALIGN));
            for (int i = 0; i < childArray.size(); i++) {
                // Gson's getAsJsonObject throws when an array entry is not a JSON object.
                View childView = createView(context, linearLayout, cell, childArray.get(i).getAsJsonObject());
                linearLayout.addView(childView);
            }
        }
        return linearLayout;
    }

    /**
     * 子控件布局方向
     */
    private static LinearLayout applyChildAlign(LinearLayout linearLayout, String value) {
        if (!TextUtils.isEmpty(value)) {
            int childAlignGravity = 0;
            List<String> commands;
            // A value that contains pipes is split on the escaped pipe regex; any other value goes
            // whole to StringUtils.toList.
            if (value.contains(StyleKeys.PIPE)) {
                commands = Arrays.asList(value.split(StyleKeys.PIPE_REGEX));
            } else {
                commands = StringUtils.toList(value);
            }

            // Flags are ORed together, so "left|top" gives Gravity.LEFT | Gravity.TOP. Unknown
            // words are ignored, and a value with no known word sets gravity 0.
            for (String child : commands) {
                switch (child) {
                    case StyleKeys.HorizontalValues.LEFT:
                        childAlignGravity |= Gravity.LEFT;
                        break;
                    case StyleKeys.HorizontalValues.RIGHT:
                        childAlignGravity |= Gravity.RIGHT;
                        break;
                    case StyleKeys.HorizontalValues.CENTER:
                        // Gravity.CENTER sets the center bits on both axes. Combined with an edge
                        // word, the edge bits win on that axis, so "left|center" ends up
                        // left-aligned and vertically centered.
                        childAlignGravity |= Gravity.CENTER;
                        break;
                    case StyleKeys.GravityValues.TOP:
                        childAlignGravity |= Gravity.TOP;
                        break;
                    case StyleKeys.GravityValues.BOTTOM:
                        childAlignGravity |= Gravity.BOTTOM;
                        break;
                    default:
                        break;
                }
            }
            linearLayout.setGravity(childAlignGravity);
        }
        return linearLayout;
    }

    /**
     * 创建TextView
     */
    private static View createText(Context context, View parent, DynamicCell cell, JsonParser operator) {
        final TextView textView = new TextView(context);
        // 公共样式
        applyCommonAttributes(parent, textView, cell, operator);

        // 文字颜色设置
        if (!TextUtils.isEmpty(operator.getString(StyleKeys.KEY_TEXT_COLOR))) {
            // Color.parseColor throws on a string it cannot parse, and the text color then falls
            // back to #333333.
            try {
                textView.setTextColor(Color.parseColor(operator.getString(StyleKeys.KEY_TEXT_COLOR)));
            } catch (Exception e) {
                e.printStackTrace();
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
        // 文字大小
        int textSizeValue = operator.getInt(StyleKeys.KEY_TEXT_SIZE);
        // The size is taken in dp, and a value of 0 or below leaves the TextView's default size.
        if (textSizeValue > 0) {
            try {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeValue);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        //文字对齐方式
        String textAlignStr = operator.getString(StyleKeys.KEY_TEXT_ALIGN);
        if (!TextUtils.isEmpty(textAlignStr)) {
            // Any value other than right or center, including "left", aligns left; an empty value
            // leaves the default gravity.
            switch (textAlignStr) {
                case StyleKeys.HorizontalValues.RIGHT:
                    textView.setGravity(Gravity.RIGHT);
                    break;
                case StyleKeys.HorizontalValues.CENTER:
                    textView.setGravity(Gravity.CENTER);
                    break;
                default:
                    textView.setGravity(Gravity.LEFT);
                    break;
            }
        }
        //lines
        int linesValue = operator.getInt(StyleKeys.KEY_LINES, -1);
        if (linesValue > 0) {
            textView.setLines(linesValue);
        }

        // 省略的行数
        int maxLinesValue = operator.getInt(StyleKeys.KEY_MAX_LINES, -1);
        if (maxLinesValue > 0) {
            textView.setMaxLines(maxLinesValue);
            // A line cap always comes with an end ellipsis, so text cut off at maxLines ends in an
            // ellipsis.
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // 文字
        String valueStr = operator.getString(StyleKeys.KEY_VALUE);
        textView.setText(TextUtils.isEmpty(valueStr) ? "" : valueStr);
        // Shape
        String bgColorStr = operator.getString(StyleKeys.KEY_BG_COLOR);
        // A color that fails to parse becomes 0, the same as no color, and so does the stroke
        // color below.
        int bgColor = TextUtils.isEmpty(bgColorStr) ? 0 : StyleBase.parseColor(bgColorStr, 0);
        String strokeColorStr = operator.getString(StyleKeys.KEY_STROKE_COLOR);
        int strokeColor = TextUtils.isEmpty(strokeColorStr) ? 0 : StyleBase.parseColor(strokeColorStr, 0);
        // The radius is given in dp and converted to pixels; checking has() makes a missing key
        // give 0.
        int cornerRadius = operator.has(StyleKeys.KEY_CORNER_RADIUS) ? StyleBase.dpToPx(operator.getInt(StyleKeys.KEY_CORNER_RADIUS)) : 0;

        // A shape background is built only when the fill, stroke or radius is non-zero. It
        // replaces any background color set by applyCommonAttributes, which ran earlier. The
        // stroke is always 1dp wide, and with strokeColor 0 it is transparent.
        if (bgColor != 0 || strokeColor != 0 || cornerRadius != 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(bgColor);
            gradientDrawable.setStroke(StyleBase.dipToPx(1.0), strokeColor);
            gradientDrawable.setCornerRadius(cornerRadius);
            textView.setBackground(gradientDrawable);
        }
        return textView;
    }

    /**
     * 创建ImageView
     */
    private static View createImage(Context context, View parent, DynamicCell cell, JsonParser operator) {
        RatioImageView imageView = new RatioImageView(context);
        // 应用公共属性
        applyCommonAttributes(parent, imageView, cell, operator);
        // KEY_VALUE_COPY is the same "value" key that text nodes use, read here as the image URL;
        // an empty URL loads nothing.
        String imageUrl = operator.getString(StyleKeys.KEY_VALUE_COPY);
        if (!TextUtils.isEmpty(imageUrl)) {
            ConfigRegistry.loadImage(imageView, imageUrl);
        }
        return imageView;
    }

    /**
     * 应用控件的公共属性（根据父布局类型动态处理LayoutParams）
     */
    private static View applyCommonAttributes(final View parent, final View child, final DynamicCell cell, JsonParser operator) {
        // A fresh style for each node, so values from one node never carry over to a sibling, and
        // keys the JSON omits keep CellStyle's defaults.
        final CellStyle baseElementConfig = new CellStyle();
        baseElementConfig.parse(operator.getJsonObject());

        // 处理LayoutParams：根据父布局类型创建对应的LayoutParams子类
        ViewGroup.MarginLayoutParams layoutParams;
        // The params type follows the parent so the parent accepts them, and only RelativeLayout
        // params can carry the alignment rules added below. Every branch starts at WRAP_CONTENT in
        // both directions.
        if (parent instanceof RelativeLayout) {
            // 父布局是RelativeLayout，创建RelativeLayout.LayoutParams
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        } else if (parent instanceof LinearLayout) {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        } else {
            // 父布局是其他ViewGroup，使用默认的MarginLayoutParams
            layoutParams = new ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }

        // 共通处理宽高、边距
        if (child instanceof RatioImageView && baseElementConfig.aspectRatio > 0) {
            // 处理宽高比
            float ratio = baseElementConfig.aspectRatio;
            // When width and height are both above 0, they override the configured ratio: width
            // 300 and height 150 give 2.0. In this branch width and height themselves are never
            // put on the params; width becomes MATCH_PARENT and height stays WRAP_CONTENT.
            if (baseElementConfig.width > 0 && baseElementConfig.height > 0) {
                Logger2.debug("设置宽高比————配置：" + ratio);
                ratio = baseElementConfig.width * 1f / baseElementConfig.height;
                Logger2.debug("设置宽高比———— 计算：" + ratio);
            }

            ((RatioImageView) child).setRatio(ratio);
            // 宽高比为动态宽高，宽度为全屏宽度
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            // 设置宽度
            if (baseElementConfig.width > 0) {
                // Only positive sizes are applied, so negative values, including CellStyle's
                // defaults of -1 and -2, leave the params at WRAP_CONTENT.
                layoutParams.width = baseElementConfig.width;
            }
            // 设置高度
            if (baseElementConfig.height > 0) {
                layoutParams.height = baseElementConfig.height;
            }
        }

        // 设置边距
        int[] margins = baseElementConfig.margins;
        // The margin array order is left, top, right, bottom.
        layoutParams.leftMargin = margins[0];
        layoutParams.topMargin = margins[1];
        layoutParams.rightMargin = margins[2];
        layoutParams.bottomMargin = margins[3];
        // 应用测量属性
        child.setLayoutParams(layoutParams);

        // 应用padding
        int[] pidFromDetails = baseElementConfig.paddings;
        // The padding array is read in the same left, top, right, bottom order that setPadding
        // takes.
        child.setPadding(pidFromDetails[0], pidFromDetails[1], pidFromDetails[2], pidFromDetails[3]);

        // 处理对齐方式、XY轴偏移
        String gravity = baseElementConfig.getGravity();
        if (!TextUtils.isEmpty(gravity)) {
            // A comma means an x,y position: "10,20" moves the view to x 10 and y 20 in pixels
            // through setX and setY, and no alignment rules are added.
            if (gravity.contains(StyleKeys.COMMA)) {
                int[] value = parsePoint(gravity);
                child.setX(value[0]);
                child.setY(value[1]);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                // 按gravity中的关键字添加相对父布局的对齐规则，center的规则由最后出现的方向决定
                List<String> commands;
                // Alignment words take effect only under a RelativeLayout parent; under other
                // parents they are ignored.
                if (gravity.contains("|")) {
                    commands = Arrays.asList(gravity.split(StyleKeys.PIPE_REGEX));
                } else {
                    commands = StringUtils.toList(gravity);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // Starts as CENTER_IN_PARENT, and each edge word switches it to the center rule
                // for the other axis. Edges are checked in the fixed order left, top, right,
                // bottom, so the last one matched in that order decides. Example:
                // "left|top|center" adds ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP and
                // CENTER_HORIZONTAL.
                int centerRuleValue = RelativeLayout.CENTER_IN_PARENT;
                if (commands.contains(StyleKeys.HorizontalValues.LEFT)) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    centerRuleValue = RelativeLayout.CENTER_VERTICAL;
                }
                if (commands.contains(StyleKeys.GravityValues.TOP)) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    centerRuleValue = RelativeLayout.CENTER_HORIZONTAL;
                }
                if (commands.contains(StyleKeys.GravityValues.RIGHT)) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    centerRuleValue = RelativeLayout.CENTER_VERTICAL;
                }
                if (commands.contains(StyleKeys.GravityValues.BOTTOM)) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    centerRuleValue = RelativeLayout.CENTER_HORIZONTAL;
                }
                if (commands.contains(StyleKeys.GravityValues.CENTER)) {
                    params.addRule(centerRuleValue);
                }

                // Set again after the rules were added, so the view picks up the changed params.
                child.setLayoutParams(params);
            }
        }

        // 背景色
        if (baseElementConfig.bgColor != 0) {
            // A bgColor of 0 counts as no color and is skipped.
            child.setBackgroundColor(baseElementConfig.bgColor);
        }

        // 背景图
        if (!TextUtils.isEmpty(baseElementConfig.getBgImage())) {
            BackgroundLoader.loadLayoutImage(child, baseElementConfig.getBgImage(), null);
        }

        // 点击
        if (baseElementConfig.getAction() != null) {
            // The listener reads the action on each click and runs it with the cell and this view.
            // It then runs the action's extra action once; an extra action's own extra action is
            // not followed. The click is reported to Sensors Data tracking only after both
            // actions, so an exception thrown by an action skips the report.
            child.setOnClickListener((v) -> {
                // 点击事件
                ActionBean actionBean = baseElementConfig.getAction();
                ActionFactory.create(actionBean).execute(cell, child, actionBean);

                ActionBean nextActionBean = actionBean.getExtraAction();
                if (nextActionBean != null) {
                    ActionFactory.create(nextActionBean).execute(cell, child, nextActionBean);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return child;
    }

    private static int[] parsePoint(String pointText) {
        int[] result = new int[2];
        // Returns {0,0} unless the text splits into exactly two parts, so "1,2,3" gives {0,0}; a
        // part that fails to parse becomes 0.
        if (!TextUtils.isEmpty(pointText) && pointText.contains(StyleKeys.COMMA)) {
            String[] positions = pointText.split(StyleKeys.COMMA);
            if (positions != null && positions.length == 2) {
                result[0] = StyleBase.parseInt(positions[0], 0);
                result[1] = StyleBase.parseInt(positions[1], 0);
            }
        }
        return result;
    }
}
