/*
 * Builds Android view trees from a JSON layout description and styles them with Yoga flexbox
 * settings. inflateFromJson parses a string with Gson, inflateTemplate splits out the template,
 * events and data objects, and createView dispatches on each node's type to build a
 * BorderYogaLayout (recursing into its elements), a BorderTextView, a BorderImageView or a bare
 * View. Every typed node goes through attachView, which sets layout params, adds the view to its
 * parent, maps style keys onto the Yoga node through applyYogaStyle and applies background,
 * border, opacity and overflow. Percent values that need the parent's measured size are settled
 * later: postLayout posts applyLayoutNow, which reposts until the parent has a positive measured
 * size and then calls applyPercentEdges or applyPercentSize. The small parsers at the end turn
 * strings into Yoga enums, numbers and fractions, falling back to a default on bad input.
 */
package layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaWrap;
import com.facebook.yoga.android.YogaLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import app.json3.ConvertUtil;
import app.json3.JsonWrapper;

import cn.DorteMex.Activity.Hub.View.TextCutter;

import dsl.view.BorderImageView;
import dsl.view.BorderTextView;
import dsl.view.BorderYogaLayout;
import dsl.view.BorderView;

import java.util.Map;

/**
 * Keeps no fields besides string constants, so calls share no state beyond the views, Yoga nodes
 * and JSON objects passed in.
 */
public class LayoutLoader {
    /**
     * Of these keys, inflateTemplate reads template, events and data from the document root, and
     * createView and its helpers read type, style, attr and elements from each template node.
     */
    public static final String KEY_EVENTS = "events";
    public static final String KEY_TEMPLATE = "template";
    public static final String KEY_TYPE = "type";
    public static final String KEY_STYLE = "style";
    public static final String KEY_ATTR = "attr";
    public static final String KEY_ELEMENTS = "elements";
    public static final String KEY_SHOW_ACTION = "showAction";
    public static final String KEY_CLICK_ACTION = "clickAction";
    public static final String KEY_DATA = "data";

    public static final String TAG = "LayoutLoader";

    /**
     * Schedules percent resolution through postLayout and applies nothing synchronously, so the
     * caller sees no change until the posted message runs.
     */
    public static void applyLayoutStyleDeferred(View view, JsonObject style, ViewGroup parent) {
        postLayout(view, style, parent);
    }

    /**
     * Runs from a message posted on view. While the parent is null or unmeasured on either axis,
     * it posts a message that calls postLayout, which posts again, so each retry waits two message
     * hops and repeats until both measured sizes are positive.
     */
    private static void applyLayoutNow(ViewGroup parent, View view, JsonObject style) {
        if (parent == null || parent.getMeasuredWidth() <= 0 || parent.getMeasuredHeight() <= 0) {
            // 没有拿到尺寸，继续延迟
            view.post(() -> postLayout(view, style, parent));
            return;
        }

        // 父容器的最终尺寸
        int rootWidth = parent.getMeasuredWidth();
        int rootHeight = parent.getMeasuredHeight();

        // A node is found either as the child's node inside a Yoga parent or as the root node of a
        // view that is itself a YogaLayout. With a node, percents become absolute pixels on the
        // node; without one, only the width and height LayoutParams are changed.
        YogaNode parentYogaNode = null;
        if (parent instanceof YogaLayout) {
            YogaLayout yogaLayout = (YogaLayout) parent;
            parentYogaNode = yogaLayout.getYogaNodeForView(view);
        } else if (view instanceof YogaLayout) {
            YogaLayout childAsFlexbox = (YogaLayout) view;
            parentYogaNode = childAsFlexbox.getYogaNode();
        }

        if (parentYogaNode != null) {
            applyPercentEdges(view, style, parentYogaNode, parent);
        } else {
            applyPercentSize(view, style, parent);
        }
    }

    /**
     * Posting on the view runs applyLayoutNow on the UI thread after work already queued, which
     * gives the parent a chance to be measured first.
     */
    public static void postLayout(View view, JsonObject style, ViewGroup parent) {
        view.post(() -> applyLayoutNow(parent, view, style));
    }

    /**
     * 延迟到父容器完成测量后应用百分比布局
     */
    public static void applyLayoutStyle(View view, JsonObject style, ViewGroup parent) {
        // Same deferred path as applyLayoutStyleDeferred.
        postLayout(view, style, parent);
    }


    /**
     * Order matters: layout params are set before addView so the parent receives the type it
     * needs, and the Yoga node is looked up after addView because YogaLayout tracks a child's node
     * once the child has been added. The style object read here feeds the LayoutParams sizing,
     * applyYogaStyle and the deferred percent pass alike.
     */
    public static void attachView(
            View childView,
            ViewGroup parent,
            JsonWrapper tpl
    ) {
        JsonObject style = tpl.getJsonObject(KEY_STYLE);
        JsonWrapper styleW = new JsonWrapper(style);
        YogaNode childNode = null;

        // Decides both which LayoutParams class the child gets and how its Yoga node is found
        // further down.
        boolean isParentYoga = parent instanceof YogaLayout;

        // 2. 处理 LayoutParams，设置默认宽高，处理 Yoga 兼容性
        if (isParentYoga) {
            // Yoga 父容器要求 Yoga.LayoutParams
            if (!(childView.getLayoutParams() instanceof YogaLayout.LayoutParams)) {
                // Existing Yoga params are kept. Otherwise wrap_content params are installed and
                // the real sizes are left to applyYogaStyle, which writes them onto the node.
                childView.setLayoutParams(new YogaLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
        } else {
            // 非 Yoga 父容器，使用标准 LayoutParams 并支持百分比/具体数值
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            if (lp == null) {
                // A view with no params yet starts at wrap_content, so keys that are absent leave
                // it sized by content.
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

            // 处理宽高
            String widthStr = styleW.getString("width");
            String heightStr = styleW.getString("height");

            if (!TextUtils.isEmpty(widthStr)) {
                // parsePercent returns 0 for non-percent strings, so the >= 1 test matches only
                // percents of 100% or more; because the fraction is capped at 1, "150%" also
                // becomes MATCH_PARENT.
                if ("fill".equals(widthStr) || parsePercent(widthStr) >= 1) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (isPercent(widthStr)) {
                    // A smaller percent takes a fraction of the parent's current measured width,
                    // for example "50%" of 720 gives 360. An unmeasured parent gives WRAP_CONTENT,
                    // and a percent of 0 or below, or a null parent, leaves lp.width as it was.
                    float p = parsePercent(widthStr);
                    if (parent != null && p > 0) {
                        int parentWidth = parent.getMeasuredWidth();
                        if (parentWidth > 0) {
                            lp.width = (int) (parentWidth * p);
                        } else {
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }
                } else {
                    // Any other string is read as whole dp; decimals or text fail parseIntSafe and
                    // become dpToPx of 0.
                    lp.width = dpToPx(childView.getContext(), parseIntSafe(widthStr));
                }
            }

            if (!TextUtils.isEmpty(heightStr)) {
                // Height follows the same rules as width, measured against the parent's height.
                if ("fill".equals(heightStr) || parsePercent(heightStr) >= 1) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (isPercent(heightStr)) {
                    float p = parsePercent(heightStr);
                    if (parent != null && p > 0) {
                        int parentHeight = parent.getMeasuredHeight();
                        if (parentHeight > 0) {
                            lp.height = (int) (parentHeight * p);
                        } else {
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }
                } else {
                    lp.height = dpToPx(childView.getContext(), parseIntSafe(heightStr));
                }
            }

            // 应用 LayoutParams
            childView.setLayoutParams(lp);
        }

        // 1. 将 childView 添加到 parent
        if (parent != null) {
            // With a null parent the view stays detached, and below only a view that is itself a
            // YogaLayout gets a node.
            parent.addView(childView);
        }

        // 3. 获取 childView 对应的 YogaNode
        if (isParentYoga) {
            // 父容器是 Yoga，通过 YogaLayout 获取子节点的 YogaNode
            childNode = ((YogaLayout) parent).getYogaNodeForView(childView);
        } else if (childView instanceof YogaLayout) {
            // childView 本身就是 YogaLayout，直接获取其根节点
            childNode = ((YogaLayout) childView).getYogaNode();
        }

        // Views without a node are not posted here, so their percent sizes rest on the
        // LayoutParams branch above unless a caller invokes applyLayoutStyle.
        if (childNode != null) {
            // applyYogaStyle first writes percents as Yoga percents; when the parent has not been
            // measured yet, postLayout later replaces them with absolute pixels computed from the
            // parent's size.
            applyYogaStyle(childView, style, childNode);
            // 当父容器尺寸未知时，百分比需要延迟计算
            boolean parentSizeUnknown = parent != null &&
                    (parent.getMeasuredWidth() <= 0 ||
                    parent.getMeasuredHeight() <= 0);
            if (parentSizeUnknown) {
                postLayout(childView, style, parent);
            }
        }

        // ——————————————————
        // 公共属性
        // ——————————————————
        // 1. backgroundColor
        String bg = tpl.getString("backgroundColor");
        if (!TextUtils.isEmpty(bg)) {
            // A malformed value is skipped. The color is read from the template root, not from
            // style.
            try {
                childView.setBackgroundColor(Color.parseColor(bg));
            } catch (IllegalArgumentException ignored) {
            }
        }

        // 2. borderRadius, borderColor, borderWidth
        if (childView instanceof BorderView) {
            // Border keys are read from the template root, the same place as backgroundColor, not
            // from style.
            applyBorder((BorderView) childView, tpl);
        }

        // 3. opacity
        String opStr = styleW.getString("opacity");
        // The parsed float goes straight to setAlpha; an unparsable value parses to 0, which makes
        // the view fully transparent.
        if (!TextUtils.isEmpty(opStr)) {
            childView.setAlpha(parseFloatSafe(opStr));
        }

        // 4. overflow: 仅对 ViewGroup 设置 clipChildren
        String overflowStr = styleW.getString("overflow");
        // Only the value "visible" on a ViewGroup turns off child clipping; any other value, or a
        // plain view, leaves clipping as it was.
        if (TextUtils.equals(overflowStr, "visible") && childView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) childView;
            vg.setClipChildren(false);
            vg.setClipChildren(false);
        }
    }

    /**
     * 处理边框宽度、颜色与圆角
     */
    public static void applyBorder(BorderView helper, JsonWrapper tpl) {
        // Each key is optional and applied on its own. Values are passed as parsed floats without
        // dpToPx, so their unit is whatever BorderView expects.
        String bw = tpl.getString("borderWidth");
        if (!TextUtils.isEmpty(bw)) {
            helper.setStrokeWidth(parseFloatSafe(bw));
        }
        String bc = tpl.getString("borderColor");
        if (!TextUtils.isEmpty(bc)) {
            try {
                helper.setStrokeColor(Color.parseColor(bc));
            } catch (IllegalArgumentException ignored) {
            }
        }
        String br = tpl.getString("borderRadius");
        if (!TextUtils.isEmpty(br)) {
            helper.setRadius(parseFloatSafe(br));
        }
        String brTL = tpl.getString("borderTopLeftRadius");
        String brTR = tpl.getString("borderTopRightRadius");
        String brBL = tpl.getString("borderBottomLeftRadius");
        String brBR = tpl.getString("borderBottomRightRadius");
        // Any single corner key triggers setRadii with missing corners at 0, for example only
        // borderTopLeftRadius "8" gives setRadii(8, 0, 0, 0). It is called after setRadius, so
        // when both kinds are present the per-corner call comes last.
        if (!TextUtils.isEmpty(brTL) || !TextUtils.isEmpty(brTR) ||
                !TextUtils.isEmpty(brBL) || !TextUtils.isEmpty(brBR)) {
            float tl = TextUtils.isEmpty(brTL) ? 0f : parseFloatSafe(brTL);
            float tr = TextUtils.isEmpty(brTR) ? 0f : parseFloatSafe(brTR);
            float bl = TextUtils.isEmpty(brBL) ? 0f : parseFloatSafe(brBL);
            float br2 = TextUtils.isEmpty(brBR) ? 0f : parseFloatSafe(brBR);
            helper.setRadii(tl, tr, bl, br2);
        }
    }

    // 仅处理百分比尺寸（width/height）
    public static void applyPercentSize(View child, JsonObject styleO, ViewGroup parent) {
        // Only reached from applyLayoutNow after the parent passed its null and size checks, so
        // parent is non-null here.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) return;

        // 2. 获取父容器测量尺寸
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();

        boolean changed = false;

        JsonWrapper styleW = new JsonWrapper(styleO);

        // 3. 处理宽度
        String widthStr = styleW.getString("width");
        // Non-percent widths were already turned into pixels by attachView and are skipped. A
        // percent of 0 or below, such as "abc%", also leaves the width untouched.
        if (!TextUtils.isEmpty(widthStr) && isPercent(widthStr)) {
            float pw = parsePercent(widthStr);
            if (pw > 0) {
                // The cast truncates, for example "33%" of 1000 gives 330 and "25%" of 801 gives
                // 200.
                int newWidth = (int) (parentWidth * pw);
                // 只有缓存尺寸与计算尺寸不同时才更新
                if (lp.width != newWidth) {
                    lp.width = newWidth;
                    changed = true;
                }
            }
        }

        // 4. 处理高度
        String heightStr = styleW.getString("height");
        if (!TextUtils.isEmpty(heightStr) && isPercent(heightStr)) {
            float ph = parsePercent(heightStr);
            if (ph > 0) {
                // Same rule as width against the parent's measured height; the comparison with lp
                // avoids a relayout when a repeated pass computes the same pixels.
                int newHeight = (int) (parentHeight * ph);
                // 只有缓存尺寸与计算尺寸不同时才更新
                if (lp.height != newHeight) {
                    lp.height = newHeight;
                    changed = true;
                }
            }
        }

        // 5. 仅在尺寸变化时应用更新
        if (changed) {
            child.setLayoutParams(lp);
            // 6. 触发重新布局（必须）
            child.requestLayout();
        }
    }

    /**
     * 按容器尺寸处理 Yoga 节点的百分比尺寸、边距与位置
     */
    public static void applyPercentEdges(View view, JsonObject style, YogaNode yogaNode, ViewGroup viewGroup) {

        // 容器的最终宽/高
        int referenceWidth = viewGroup.getMeasuredWidth();
        // Horizontal keys are scaled by the container's width and vertical keys by its height, for
        // example marginTop "10%" with a 600 px tall container gives 60 px.
        int referenceHeight = viewGroup.getMeasuredHeight();

        // 1. 定义属性列表
        final String[] keys = {
                "width", "height", "margin", "marginLeft", "marginTop", "marginRight", "marginBottom",
                "marginStart", "marginEnd", "marginHorizontal", "marginVertical", "padding", "paddingLeft",
                "paddingTop", "paddingRight", "paddingBottom", "paddingStart", "paddingEnd",
                "paddingHorizontal", "paddingVertical", "left", "top", "right", "bottom", "start", "end"
        };

        boolean anyHandled = false;

        for (String key : keys) {
            // Keys not in the list, and values without a trailing %, are left to what
            // applyYogaStyle already set.
            if (!style.has(key)) {
                continue;
            }

            // Values for these keys must be JSON primitives; Gson's getAsString throws for a JSON
            // object value.
            String valueStr = style.get(key).getAsString();

            if (!isPercent(valueStr)) continue;

            float percent = parsePercent(valueStr);

            switch (key) {
                case "width":
                    // Node and LayoutParams get the same pixel width so Yoga and the view agree;
                    // this replaces the Yoga percent that applyYogaStyle set.
                    int swidth = (int) (referenceWidth * percent);
                    yogaNode.setWidth(swidth);
                    if (view.getLayoutParams() != null) {
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        lp.width = swidth;
                        view.setLayoutParams(lp);
                    }
                    break;
                case "height":
                    int sheight = (int) (referenceHeight * percent);
                    yogaNode.setHeight(sheight);
                    if (view.getLayoutParams() != null) {
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        lp.height = sheight;
                        view.setLayoutParams(lp);
                    }
                    break;
                case "margin":
                    // The shorthand is split by axis, for example "5%" in a 400 by 200 container
                    // gives 20 px left and right and 10 px top and bottom.
                    yogaNode.setMargin(YogaEdge.HORIZONTAL, (int) (referenceWidth * percent));
                    yogaNode.setMargin(YogaEdge.VERTICAL, (int) (referenceHeight * percent));
                    break;
                case "marginTop":
                    yogaNode.setMargin(YogaEdge.TOP, (int) (referenceHeight * percent));
                    break;
                case "marginBottom":
                    yogaNode.setMargin(YogaEdge.BOTTOM, (int) (referenceHeight * percent));
                    break;
                case "marginHorizontal":
                    yogaNode.setMargin(YogaEdge.HORIZONTAL, (int) (referenceWidth * percent));
                    break;
                case "marginLeft":
                    yogaNode.setMargin(YogaEdge.LEFT, (int) (referenceWidth * percent));
                    break;
                case "marginRight":
                    yogaNode.setMargin(YogaEdge.RIGHT, (int) (referenceWidth * percent));
                    break;
                case "marginStart":
                    yogaNode.setMargin(YogaEdge.START, (int) (referenceWidth * percent));
                    break;
                case "marginEnd":
                    yogaNode.setMargin(YogaEdge.END, (int) (referenceWidth * percent));
                    break;
                case "marginVertical":
                    yogaNode.setMargin(YogaEdge.VERTICAL, (int) (referenceHeight * percent));
                    break;
                case "padding":
                    // Padding shorthand is split by axis in the same way as margin.
                    yogaNode.setPadding(YogaEdge.HORIZONTAL, (int) (referenceWidth * percent));
                    yogaNode.setPadding(YogaEdge.VERTICAL, (int) (referenceHeight * percent));
                    break;
                case "paddingLeft":
                    yogaNode.setPadding(YogaEdge.LEFT, (int) (referenceWidth * percent));
                    break;
                case "paddingTop":
                    yogaNode.setPadding(YogaEdge.TOP, (int) (referenceHeight * percent));
                    break;
                case "paddingRight":
                    yogaNode.setPadding(YogaEdge.RIGHT, (int) (referenceWidth * percent));
                    break;
                case "paddingBottom":
                    yogaNode.setPadding(YogaEdge.BOTTOM, (int) (referenceHeight * percent));
                    break;
                case "paddingStart":
                    yogaNode.setPadding(YogaEdge.START, (int) (referenceWidth * percent));
                    break;
                case "paddingEnd":
                    yogaNode.setPadding(YogaEdge.END, (int) (referenceWidth * percent));
                    break;
                case "paddingHorizontal":
                    yogaNode.setPadding(YogaEdge.HORIZONTAL, (int) (referenceWidth * percent));
                    break;
                case "paddingVertical":
                    yogaNode.setPadding(YogaEdge.VERTICAL, (int) (referenceHeight * percent));
                    break;
                // start is mapped to START and end to END, as in applyYogaStyle, so they follow
                // the layout direction.
                case "left":
                    // Position offsets are set in pixels here without changing the position type;
                    // applyYogaStyle's applyPosition had already made a percent-positioned node
                    // absolute.
                    yogaNode.setPosition(YogaEdge.LEFT, (int) (referenceWidth * percent));
                    break;
                case "start":
                    yogaNode.setPosition(YogaEdge.START, (int) (referenceWidth * percent));
                    break;
                case "top":
                    yogaNode.setPosition(YogaEdge.TOP, (int) (referenceHeight * percent));
                    break;
                case "right":
                    yogaNode.setPosition(YogaEdge.RIGHT, (int) (referenceWidth * percent));
                    break;
                case "end":
                    yogaNode.setPosition(YogaEdge.END, (int) (referenceWidth * percent));
                    break;
                case "bottom":
                    yogaNode.setPosition(YogaEdge.BOTTOM, (int) (referenceHeight * percent));
                    break;
                default:
                    continue;
            }
            // Only keys that reached a case count, so a relayout is requested only when some value
            // changed.
            anyHandled = true;
        }

        if (anyHandled) {
            // Both the container and the view are asked to lay out again so Yoga recomputes with
            // the new pixel values.
            viewGroup.requestLayout();
            view.requestLayout();
        }
    }

    /**
     * 将 Style JsonObject 应用到 Yoga 节点上
     */
    public static void applyYogaStyle(View view, @NonNull JsonObject style, @NonNull YogaNode node) {

        // Walks every style entry in order. Values that are null, objects or arrays are skipped,
        // unknown keys fall through the switch, plain numbers are treated as dp and percents go to
        // Yoga's percent setters in the 0 to 100 range.
        for (Map.Entry<String, JsonElement> entry : style.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();

            String valStr = value != null && value.isJsonPrimitive() ? value.getAsString() : null;
            if (key == null || valStr == null) continue;

            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                int pr = parent.getMeasuredWidth();
            }
            switch (key) {
                // 1. 基础尺寸
                case "width":
                    if (isPercent(valStr)) {
                        // parsePercent returns a fraction from 0 to 1, scaled here to the 0 to
                        // 100 range Yoga's percent setters expect;
                        // applyPercentEdges later overwrites this with absolute pixels.
                        node.setWidthPercent(parsePercent(valStr) * 100f);
                    } else if ("fill".equals(valStr) || "match_parent".equals(valStr)) {
                        // "fill" and "match_parent" are both 100% of the Yoga parent.
                        node.setWidthPercent(100f); // 显式设置为100%
                    } else if ("wrap_content".equals(valStr)) {
                        node.setWidthAuto();
                    } else {
                        int swidth = parseIntSafe(valStr);
                        // Zero, negative or unparsable sizes are skipped, leaving the node at its
                        // default. The node and LayoutParams both get pixels.
                        if (swidth > 0) {
                            node.setWidth(dpToPx(view.getContext(), parseIntSafe(valStr)));
                            if (view.getLayoutParams() != null) {
                                ViewGroup.LayoutParams lp = view.getLayoutParams();
                                lp.width = dpToPx(view.getContext(), swidth);
                                view.setLayoutParams(lp);
                            }
                        }
                    }
                    break;
                case "height":
                    if (isPercent(valStr)) {
                        // Height follows the width rules: percent, fill or match_parent,
                        // wrap_content, then positive whole dp; zero, negative or unparsable
                        // values are skipped.
                        node.setHeightPercent(parsePercent(valStr) * 100f);
                    } else if ("match_parent".equals(valStr) || "fill".equals(valStr)) {
                        node.setHeightPercent(100f); // 显式设置为100%
                    } else if ("wrap_content".equals(valStr)) {
                        node.setHeightAuto();
                    } else {
                        int sheight = parseIntSafe(valStr);
                        if (sheight > 0) {
                            node.setHeight(dpToPx(view.getContext(), parseIntSafe(valStr)));
                            if (view.getLayoutParams() != null) {
                                ViewGroup.LayoutParams lp = view.getLayoutParams();
                                lp.height = dpToPx(view.getContext(), sheight);
                                view.setLayoutParams(lp);
                            }
                        }
                    }
                    break;
                case "minWidth":
                    // Min and max sizes take whole dp only; a percent such as "50%" fails
                    // parseIntSafe and becomes dpToPx of 0.
                    node.setMinWidth(dpToPx(view.getContext(), parseIntSafe(valStr)));
                    break;
                case "minHeight":
                    node.setMinHeight(dpToPx(view.getContext(), parseIntSafe(valStr)));
                    break;
                case "maxWidth":
                    node.setMaxWidth(dpToPx(view.getContext(), parseIntSafe(valStr)));
                    break;
                case "maxHeight":
                    node.setMaxHeight(dpToPx(view.getContext(), parseIntSafe(valStr)));
                    break;
                case "aspectRatio":
                    // An unparsable ratio becomes 0.
                    node.setAspectRatio(parseFloatSafe(valStr));
                    break;

                // 2. Flexbox
                case "flex":
                    // Flex factors are plain floats, for example "1.5" stays 1.5; unparsable
                    // values become 0.
                    node.setFlex(parseFloatSafe(valStr));
                    break;
                case "flexGrow":
                    node.setFlexGrow(parseFloatSafe(valStr));
                    break;
                case "flexShrink":
                    node.setFlexShrink(parseFloatSafe(valStr));
                    break;
                case "flexBasis":
                    // flexBasis accepts a percent or whole dp, for example "20%" gives 20f and
                    // "40" gives dpToPx(40).
                    if (isPercent(valStr)) {
                        node.setFlexBasisPercent(parsePercent(valStr) * 100f);
                    } else {
                        node.setFlexBasis(dpToPx(view.getContext(), parseIntSafe(valStr)));
                    }
                    break;
                case "flexWrap":
                    node.setWrap(parseWrap(valStr));
                    break;
                case "direction":
                    // The key named "direction" sets the main axis (row or column); it does not
                    // set the layout direction.
                    node.setFlexDirection(parseFlexDirection(valStr));
                    break;

                // 3. Alignment
                case "justifyContent":
                    // Unknown alignment strings fall back to the defaults chosen in parseJustify
                    // and parseAlign.
                    node.setJustifyContent(parseJustify(valStr));
                    break;
                case "alignItems":
                    node.setAlignItems(parseAlign(valStr));
                    break;
                case "alignContent":
                    node.setAlignContent(parseAlign(valStr));
                    break;
                case "alignSelf":
                    node.setAlignSelf(parseAlign(valStr));
                    break;

                // 4. Margins
                case "margin":
                    // margin applies one value to all edges through YogaEdge.ALL.
                    applyMargin(view.getContext(), node, valStr, YogaEdge.ALL);
                    break;
                case "marginLeft":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.LEFT);
                    break;
                case "marginTop":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.TOP);
                    break;
                case "marginRight":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.RIGHT);
                    break;
                case "marginBottom":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.BOTTOM);
                    break;
                case "marginStart":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.START);
                    break;
                case "marginEnd":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.END);
                    break;
                case "marginHorizontal":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.HORIZONTAL);
                    break;
                case "marginVertical":
                    applyMargin(view.getContext(), node, valStr, YogaEdge.VERTICAL);
                    break;

                // 5. Paddings
                case "padding":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.ALL);
                    break;
                case "paddingLeft":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.LEFT);
                    break;
                case "paddingTop":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.TOP);
                    break;
                case "paddingRight":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.RIGHT);
                    break;
                case "paddingBottom":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.BOTTOM);
                    break;
                case "paddingStart":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.START);
                    break;
                case "paddingEnd":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.END);
                    break;
                case "paddingHorizontal":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.HORIZONTAL);
                    break;
                case "paddingVertical":
                    applyPadding(view.getContext(), node, valStr, YogaEdge.VERTICAL);
                    break;

                // 6. Position
                case "position":
                    // Values other than "absolute" and "relative" leave the position type
                    // unchanged.
                    if ("absolute".equals(valStr)) {
                        node.setPositionType(YogaPositionType.ABSOLUTE);
                    } else if ("relative".equals(valStr)) {
                        node.setPositionType(YogaPositionType.RELATIVE);
                    }
                    break;
                case "left":
                    // A percent offset also switches the node to absolute positioning inside
                    // applyPosition.
                    applyPosition(view.getContext(), node, valStr, YogaEdge.LEFT);
                    break;
                case "top":
                    applyPosition(view.getContext(), node, valStr, YogaEdge.TOP);
                    break;
                case "right":
                    applyPosition(view.getContext(), node, valStr, YogaEdge.RIGHT);
                    break;
                case "bottom":
                    applyPosition(view.getContext(), node, valStr, YogaEdge.BOTTOM);
                    break;
                case "start":
                    applyPosition(view.getContext(), node, valStr, YogaEdge.START);
                    break;
                case "end":
                    applyPosition(view.getContext(), node, valStr, YogaEdge.END);
                    break;

                // 7. zIndex
                case "zIndex":
                    // setZ takes pixels and the value is passed without dpToPx.
                    view.setZ(parseFloatSafe(valStr));
                    break;
            }
        }
    }

    /**
     * Percent values become Yoga percents, for example "10%" gives 10f; anything else is whole dp,
     * for example "12" gives dpToPx(12).
     */
    public static void applyMargin(Context context, YogaNode node, String val, YogaEdge edge) {
        if (isPercent(val)) {
            node.setMarginPercent(edge, parsePercent(val) * 100f);
        } else {
            node.setMargin(edge, dpToPx(context, parseIntSafe(val)));
        }
    }

    /**
     * Same conversion as applyMargin, applied to padding.
     */
    public static void applyPadding(Context context, YogaNode node, String val, YogaEdge edge) {
        if (isPercent(val)) {
            node.setPaddingPercent(edge, parsePercent(val) * 100f);
        } else {
            node.setPadding(edge, dpToPx(context, parseIntSafe(val)));
        }
    }

    /**
     * A percent offset also forces ABSOLUTE. Gson keeps key order, so a "position": "relative"
     * entry that comes later in the same style resets the type, while an earlier one is
     * overridden.
     */
    public static void applyPosition(Context context, YogaNode node, String val, YogaEdge edge) {
        if (isPercent(val)) {
            float percent = parsePercent(val);
            node.setPositionType(YogaPositionType.ABSOLUTE);
            node.setPositionPercent(edge, percent * 100f);
        } else {
            node.setPosition(edge, dpToPx(context, parseIntSafe(val)));
        }
    }

    /**
     * Matches exact, case-sensitive CSS-style names; any other string gives STRETCH.
     */
    public static YogaAlign parseAlign(String v) {
        switch (v) {
            case "auto":
                return YogaAlign.AUTO;
            case "flex-start":
                return YogaAlign.FLEX_START;
            case "center":
                return YogaAlign.CENTER;
            case "flex-end":
                return YogaAlign.FLEX_END;
            case "stretch":
                return YogaAlign.STRETCH;
            case "baseline":
                return YogaAlign.BASELINE;
            case "space-between":
                return YogaAlign.SPACE_BETWEEN;
            case "space-around":
                return YogaAlign.SPACE_AROUND;
            default:
                return YogaAlign.STRETCH;
        }
    }

    /**
     * Unknown strings give FLEX_START.
     */
    public static YogaJustify parseJustify(String v) {
        switch (v) {
            case "flex-start":
                return YogaJustify.FLEX_START;
            case "center":
                return YogaJustify.CENTER;
            case "flex-end":
                return YogaJustify.FLEX_END;
            case "space-between":
                return YogaJustify.SPACE_BETWEEN;
            case "space-around":
                return YogaJustify.SPACE_AROUND;
            case "space-evenly":
                return YogaJustify.SPACE_EVENLY;
            default:
                return YogaJustify.FLEX_START;
        }
    }

    /**
     * "nowrap" and any unknown string both give NO_WRAP.
     */
    public static YogaWrap parseWrap(String v) {
        switch (v) {
            case "wrap":
                return YogaWrap.WRAP;
            case "wrap-reverse":
                return YogaWrap.WRAP_REVERSE;
            case "nowrap":
            default:
                return YogaWrap.NO_WRAP;
        }
    }

    /**
     * Unknown strings give COLUMN.
     */
    public static YogaFlexDirection parseFlexDirection(String v) {
        switch (v) {
            case "row":
                return YogaFlexDirection.ROW;
            case "row-reverse":
                return YogaFlexDirection.ROW_REVERSE;
            case "column":
                return YogaFlexDirection.COLUMN;
            case "column-reverse":
                return YogaFlexDirection.COLUMN_REVERSE;
            default:
                return YogaFlexDirection.COLUMN;
        }
    }

    /**
     * 应用 resizeMode (Image)
     */
    public static void applyResizeMode(ImageView iv, JsonWrapper tpl) {
        // Reads resizeMode from the template's style object; a missing style or empty value leaves
        // the scale type unchanged.
        JsonObject style = tpl.getJsonObject(KEY_STYLE);
        if (style == null) return;
        JsonWrapper styleW = new JsonWrapper(style);
        String resizeMode = styleW.getString("resizeMode");
        if (!TextUtils.isEmpty(resizeMode)) {
            // Names are matched exactly. Strings other than cover, contain, stretch and center
            // fall to FIT_START.
            switch (resizeMode) {
                case "cover":
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "contain":
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case "stretch":
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case "center":
                    iv.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case "repeat":
                    iv.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                default:
                    iv.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
            }
        }
    }

    /**
     * Runs after attachView in createTextView, and only non-empty keys change the view.
     * fontFamily, fontStyle and fontWeight run in that order, so a fontWeight key overrides the
     * weight set by fontStyle "bold".
     */
    public static void applyTextStyle(BorderTextView tv, JsonWrapper tpl) {
        JsonObject style = tpl.getJsonObject(KEY_STYLE);
        if (style == null) return;
        JsonWrapper styleW = new JsonWrapper(style);
        // color
        String color = styleW.getString("color");
        if (!TextUtils.isEmpty(color)) {
            try {
                // A malformed color is skipped silently here, as backgroundColor is in
                // attachView.
                tv.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // fontSize
        String fontSize = styleW.getString("fontSize");
        if (!TextUtils.isEmpty(fontSize)) {
            float size = parseFloatSafe(fontSize);
            if (size > 0) {
                // Sizes are in sp and must be positive; zero or unparsable values keep the view's
                // current size.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
        // fontFamily
        String fontFamily = styleW.getString("fontFamily");
        if (!TextUtils.isEmpty(fontFamily)) {
            // 将字体族名映射到对应的字体样式
            applyFontFamily(tv, fontFamily);
        }
        // fontStyle
        String fontStyle = styleW.getString("fontStyle");
        if (!TextUtils.isEmpty(fontStyle)) {
            // "italic"
            applyFontStyle(tv, fontStyle);
        }
        // fontWeight
        String fontWeight = styleW.getString("fontWeight");
        if (!TextUtils.isEmpty(fontWeight)) {
            applyFontWeight(tv, fontWeight);
        }
        // textAlign
        String textAlign = styleW.getString("textAlign");
        if (!TextUtils.isEmpty(textAlign)) {
            applyTextAlign(tv, textAlign);
        }
        // numberOfLines
        String numberOfLines = styleW.getString("numberOfLines");
        if (!TextUtils.isEmpty(numberOfLines)) {
            int max = parseIntSafe(numberOfLines);
            if (max > 0) {
                tv.setMaxLines(max);
            }
        }
        // lineHeight
        String lineHeight = styleW.getString("lineHeight");
        if (!TextUtils.isEmpty(lineHeight)) {
            // The value is truncated to whole units before setLineHeightDp, for example "18.5"
            // gives 18.
            float density = parseFloatSafe(lineHeight);
            if (density > 0) {
                tv.setLineHeightDp((int) density);
            }
        }
        // letterSpacing
        String letterSpacing = styleW.getString("letterSpacing");
        if (!TextUtils.isEmpty(letterSpacing)) {
            float sp = parseFloatSafe(letterSpacing);
            // TextView letter spacing is in ems, so "0.1" means a tenth of the text size;
            // unparsable values set 0.
            tv.setLetterSpacing(sp);
        }
        // ellipsizeMode
        String ellipsize = styleW.getString("ellipsizeMode");
        if (!TextUtils.isEmpty(ellipsize)) {
            applyEllipsize(tv, ellipsize);
        }
    }

    /**
     * Matches the lowercased name against the listed family strings and passes code 2, 1 or 0 to
     * setFontStyle; any other name gives 0. Exceptions from setFontStyle are swallowed, leaving
     * the font as it was.
     */
    public static void applyFontFamily(BorderTextView tv, String family) {
        try {
            String fam = family.toLowerCase();
            switch (fam) {
                case "tuhumedium":
                case "tuhu_medium":
                    tv.setFontStyle(2);
                    break;

                case "tuhuregular":
                case "tuhu_regular":
                    tv.setFontStyle(1);
                    break;

                case "default":
                default:
                    tv.setFontStyle(0);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * "bold" goes through setFontWeight(2), the same path as fontWeight "bold". Italic and normal
     * are applied on top of the current typeface, and unknown values act as normal.
     */
    public static void applyFontStyle(BorderTextView tv, String fontStyle) {
        switch (fontStyle.toLowerCase()) {
            case "bold":
                tv.setFontWeight(2);
                break;
            case "italic":
                tv.setTypeface(tv.getTypeface(), Typeface.ITALIC);
                break;
            case "normal":
                tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
                break;
            default:
                tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
                break;
        }
    }

    /**
     * Names are checked first, then numbers: above 500 gives 2, 401 to 500 gives 1, and everything
     * else gives 0. For example "600" gives 2, "500" gives 1, "400" gives 0, and an unknown word
     * parses to 0 and gives 0.
     */
    public static void applyFontWeight(BorderTextView tv, String weightStr) {
        switch (weightStr.toLowerCase()) {
            case "normal":
            case "regular":
                tv.setFontWeight(0);
                break;
            case "medium":
                tv.setFontWeight(1);
                break;
            case "bold":
                tv.setFontWeight(2);
                break;
            case "default":
            default:
                int weight = parseIntSafe(weightStr);
                if (weight > 500) {
                    tv.setFontWeight(2);
                } else if (weight > 400) {
                    tv.setFontWeight(1);
                } else {
                    tv.setFontWeight(0);
                }
                break;
        }
    }

    /**
     * Horizontal alignments also center the text vertically, while "top" and "bottom" center it
     * horizontally; unknown values align left.
     */
    public static void applyTextAlign(BorderTextView tv, String align) {
        switch (align.toLowerCase()) {
            case "left":
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case "center":
            case "middle":
                tv.setGravity(Gravity.CENTER);
                break;
            case "right":
                tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case "justify":
                tv.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;

            case "top":
                tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case "bottom":
                tv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
            default:
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }
    }

    /**
     * "clip" clears ellipsizing, and unknown values truncate at the end, as "tail" does.
     */
    public static void applyEllipsize(BorderTextView tv, String mode) {
        switch (mode.toLowerCase()) {
            case "head":
                tv.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case "middle":
                tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case "tail":
                tv.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case "clip":
                tv.setEllipsize(null);
                break;
            default:
                tv.setEllipsize(TextUtils.TruncateAt.END);
                break;
        }
    }


    /**
     * Returns a fraction, not a percentage. Non-percent strings give 0; "50%" gives 0.5; "150%" is
     * capped at 1.0; "-20%" gives -0.2 because there is no lower bound; "abc%" fails to parse and
     * returns the initial 0.
     */
    public static float parsePercent(String valStr) {
        float p = 0;
        try {
            if (!isPercent(valStr)) return 0;
            // Every % sign is removed, not only the trailing one.
            String num = valStr.replace("%", "");
            p = Float.parseFloat(num) / 100f;
            // 上限为 1
            return Math.min(p, 1.0f);
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return p;
    }

    /**
     * Whole numbers only: "12" gives 12, while "12.5", "50%" and empty or null input give 0.
     */
    public static int parseIntSafe(String valStr) {
        try {
            if (TextUtils.isEmpty(valStr)) return 0;
            return Integer.parseInt(valStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Accepts decimals such as "1.5"; empty, null or unparsable input gives 0.
     */
    public static float parseFloatSafe(String valStr) {
        try {
            if (TextUtils.isEmpty(valStr)) return 0;
            return Float.parseFloat(valStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Empty or null input and malformed JSON give null. attachToRoot decides whether the root view
     * is added to container; the container's context is used either way.
     */
    @Nullable
    public static View inflateFromJson(
            @NonNull ViewGroup container,
            boolean attachToRoot,
            String json
    ) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                return inflateTemplate(container, attachToRoot, jsonObject);
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
        }
        return null;
    }

    @Nullable
    public static View inflateTemplate(
            @NonNull ViewGroup container,
            boolean attachToRoot,
            JsonObject obj
    ) {
        JsonWrapper json = new JsonWrapper(obj);
        JsonObject templateJo = json.getJsonObject(KEY_TEMPLATE);
        // A document without a template object inflates nothing. Events and data may be absent;
        // with no data, resolveBinding returns strings unchanged.
        if (templateJo == null) return null;

        JsonObject eventsJo = json.getJsonObject(KEY_EVENTS);
        JsonObject dataJo = json.getJsonObject(KEY_DATA);

        // Without attachToRoot the root gets a null parent, so attachView neither adds it nor
        // finds a Yoga node for it unless it is a YogaLayout.
        return createView(
                container.getContext(),
                !attachToRoot ? null : container,
                new JsonWrapper(templateJo),
                eventsJo,
                dataJo
        );
    }

    public static View createView(
            Context context,
            ViewGroup parent,
            JsonWrapper tpl,
            JsonObject eventsJo,
            JsonObject dataJo
    ) {
        String type = tpl.getString(KEY_TYPE);
        View view;
        // Types are matched exactly. An unknown type gives a bare View that is neither styled nor
        // added to parent.
        switch (type) {
            case "View":
                view = createYogaView(context, parent, tpl, eventsJo, dataJo);
                break;
            case "Text":
                view = createTextView(context, parent, tpl, dataJo);
                break;
            case "Image":
                view = createImageView(context, parent, tpl, dataJo);
                break;
            default:
                view = new View(context);
                break;
        }

        return view;
    }


    public static View createYogaView(
            Context context,
            ViewGroup parent,
            JsonWrapper tpl,
            JsonObject eventsJo,
            JsonObject dataJo
    ) {
        BorderYogaLayout yoga = new BorderYogaLayout(context);
        // The layout is attached before its children are built, so each child is added to it;
        // because it has not been measured yet, each child that has a Yoga node gets a deferred
        // percent pass.
        attachView(yoga, parent, tpl);

        // 递归创建子元素
        if (tpl.hasKey(KEY_ELEMENTS)) {
            JsonArray arr = tpl.getJsonArray(KEY_ELEMENTS);
            if (arr != null) {
                // Children are built in array order with this layout as parent whatever
                // attachToRoot was; entries that are not JSON objects are skipped, and events and
                // data pass down unchanged to every level.
                for (JsonElement el : arr) {
                    if (el.isJsonObject()) {
                        JsonObject childTpl = el.getAsJsonObject();
                        createView(
                                context,
                                yoga,
                                new JsonWrapper(childTpl),
                                eventsJo,
                                dataJo
                        );
                    }
                }
            }
        }
        return yoga;
    }


    /**
     * 创建/挂载 Text
     */
    public static View createTextView(
            Context context,
            ViewGroup parent,
            JsonWrapper tpl,
            JsonObject dataJo
    ) {
        BorderTextView tv = new BorderTextView(context);
        // Text style runs after attachView so it works on a view that already has its params and
        // parent.
        attachView(tv, parent, tpl);
        applyTextStyle(tv, tpl);

        if (tpl.hasKey(KEY_ATTR)) {
            JsonObject attrMap = tpl.getJsonObject(KEY_ATTR);
            if (attrMap != null) {
                JsonWrapper attr = new JsonWrapper(attrMap);
                String text = attr.getString("text");
                String dataText;
                // A literal string passes through unchanged; a binding is replaced by the data
                // value, and a null or empty result shows as empty text.
                dataText = resolveBinding(text, dataJo);
                if (TextUtils.isEmpty(dataText)) {
                    dataText = "";
                }
                tv.setText(dataText);

            }
        }

        return tv;
    }

    /**
     * 创建/挂载 Image
     */
    public static View createImageView(
            Context context,
            ViewGroup parent,
            JsonWrapper tpl,
            JsonObject dataJo
    ) {
        BorderImageView iv = new BorderImageView(context);
        // resizeMode is applied after attachView, before any image is requested.
        attachView(iv, parent, tpl);
        applyResizeMode(iv, tpl);

        // 读取 attr.src
        if (tpl.hasKey(KEY_ATTR)) {
            JsonObject attrMap = tpl.getJsonObject(KEY_ATTR);
            if (attrMap != null) {
                JsonWrapper attr = new JsonWrapper(attrMap);
                String src = attr.getString("src");
                // src may be a binding like text; an empty or missing result skips loadUrl,
                // leaving the image unset.
                src = resolveBinding(src, dataJo);
                if (!TextUtils.isEmpty(src)) {
                    iv.loadUrl(src);
                }
            }
        }

        return iv;
    }

    /**
     * 绑定示例：
     *   "${type}" -> 在 data 中查找 key="type" 的值
     */
    public static String resolveBinding(String raw, JsonObject dataJo) {
        // Only a whole-string binding resolves: "${name}" does, while "Hi ${name}" is returned
        // unchanged. Null data also returns the raw string.
        if (TextUtils.isEmpty(raw)
                || !raw.startsWith("${")
                || !raw.endsWith("}")
                || dataJo == null) {
            return raw;
        }
        // The key is cut out of the raw string by TextCutter.cut, and its data value is returned
        // as getString gives it, which callers then check for emptiness.
        String key = TextCutter.cut(raw, -1, 2);
        JsonWrapper json = new JsonWrapper(dataJo);
        String dataText = json.getString(key);
        return dataText;
    }

    /**
     * 判断字符串是否为百分比（以 % 结尾）
     */
    public static boolean isPercent(String valStr) {
        // Only the suffix is checked, so "abc%" counts as a percent and parsePercent then yields 0
        // for it.
        return !TextUtils.isEmpty(valStr) && valStr.endsWith("%");
    }

    /**
     * Takes whole dp, so callers drop fractions before conversion through parseIntSafe.
     */
    public static int dpToPx(Context context, int dp) {
        return ConvertUtil.dpToPx(context, dp);
    }
}
