/*
 * Turns a JSON element tree into Android views. createView reads each node's name and hands it to
 * the layout, text or image builder, and the layout builder recurses into its child array with
 * itself as the parent. Every builder first runs applyStyle, which parses a ViewStyle from the
 * node and sets size, margins, padding, placement, background and a click listener, all scaled to
 * the screen against a 375-wide design. The text builder then adds text attributes and may replace
 * the background. Clicks go through dispatchClick, which runs the node's action and optional extra
 * action via ActionFactory and then records the click for analytics.
 */
package ui.dynamic.element;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cell.ExtraData;
import app.imageutil.BackgroundLoader;
import app.imageutil.DensityUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BaseStyle;
import com.dortemex.ui.component.dynamic.action.ActionBean;
import ui.action.ActionHandler2;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.dynamic.view.RatioImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewBuilder {
    /**
     * Builds a gravity mask from one word or from pipe-separated words such as "left|top". Each
     * recognised word ORs its bits into the mask, and unknown words add nothing, so a string of
     * only unknown words sets gravity 0. An empty or null align leaves the layout untouched. The
     * same layout is returned so calls can be chained.
     */
    public static LinearLayout applyChildAlign(LinearLayout linearLayout, String align) {
        List<String> items;
        if (!TextUtils.isEmpty(align)) {
            if (align.contains(Keys.PIPE)) {
                items = Arrays.asList(align.split(Keys.PIPE_REGEX));
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(align);
                items = arrayList;
            }
            int gravity = 0;
            for (String item : items) {
                switch (item) {
                    case "left":
                        gravity |= 3;
                        break;
                    case "right":
                        gravity |= 5;
                        break;
                    case "top":
                        gravity |= 48;
                        break;
                    case Keys.GravityPosition.CENTER:
                        gravity |= 17;
                        break;
                    case Keys.GravityPosition.BOTTOM:
                        gravity |= 80;
                        break;
                }
            }
            linearLayout.setGravity(gravity);
        }
        return linearLayout;
    }

    /**
     * Creates a RatioImageView and styles it against the parent view. applyStyle's aspect-ratio
     * branch only takes effect because this is a RatioImageView. The "value" string is then loaded
     * through BackgroundLoader, and an empty value leaves the image unset.
     */
    public static View createImageView(Context context, View view, DynamicCell dynamicCell, ExtraData extraData) {
        RatioImageView ratioImageView = new RatioImageView(context);
        applyStyle(view, ratioImageView, dynamicCell, extraData);
        String value = extraData.optString("value");
        if (!TextUtils.isEmpty(value)) {
            // cornerRadius is given in dp and converted to pixels here; it is 0 when the key is
            // absent and is read with a default of 0.
            float radius = extraData.has(Keys.RADIUS_ALT) ? BaseStyle.dpToPx(extraData.optFloat(Keys.RADIUS_ALT, 0.0f)) : 0.0f;
            BackgroundLoader.loadImageWithRatio(ratioImageView, value, radius);
        }
        return ratioImageView;
    }

    /**
     * Styles the layout first, so its own layout params depend on its parent view. Each child is
     * then built with this layout as its parent, so applyStyle gives the children LinearLayout
     * params. Children are added in array order, nested layouts recurse depth-first, and
     * childAlign is applied only when the child array is non-empty.
     */
    public static View createLinearLayout(Context context, View view, DynamicCell dynamicCell, ExtraData extraData, boolean vertical) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(vertical ? 1 : 0);
        applyStyle(view, linearLayout, dynamicCell, extraData);
        JsonArray children = extraData.getJsonArray(Keys.CHILD);
        if (children != null && children.size() > 0) {
            applyChildAlign(linearLayout, extraData.optString("childAlign"));
            int size = children.size();
            for (int i = 0; i < size; i++) {
                // Every child element must be a JSON object, because Gson's getAsJsonObject throws
                // on any other element type.
                linearLayout.addView(createView(context, linearLayout, dynamicCell, children.get(i).getAsJsonObject()));
            }
        }
        return linearLayout;
    }

    /**
     * applyStyle runs first and sets the layout and base background. After it come text color,
     * size, alignment, weight, line limits and text. Last, an optional bordered background is
     * built, and it replaces any background applyStyle set.
     */
    public static View createTextView(Context context, View view, DynamicCell dynamicCell, ExtraData extraData) {
        TextView textView = new TextView(context);
        applyStyle(view, textView, dynamicCell, extraData);
        if (!TextUtils.isEmpty(extraData.optString("textColor"))) {
            try {
                textView.setTextColor(Color.parseColor(extraData.optString("textColor")));
            } catch (Exception e) {
                e.printStackTrace();
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
        // Size is applied in dp; zero or a negative value keeps the TextView's default size.
        int textSize = extraData.getInt("textSize");
        if (textSize > 0) {
            try {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            }
        }
        String textAlign = extraData.optString("textAlign");
        if (!TextUtils.isEmpty(textAlign)) {
            // 65535 serves as the no-match marker. The hash switch narrows the candidate and
            // equals confirms it, so a hash collision cannot select the wrong case.
            char index = 65535;
            switch (textAlign.hashCode()) {
                case -1364013995:
                    if (textAlign.equals("center")) {
                        index = 0;
                        break;
                    }
                    break;
                case 108511772:
                    if (textAlign.equals("right")) {
                        index = 1;
                        break;
                    }
                    break;
            }
            // Center and right get their own gravity, and every other non-empty value, including
            // "left", falls to left gravity. An empty textAlign leaves the TextView's default
            // gravity.
            switch (index) {
                case 0:
                    textView.setGravity(Gravity.CENTER);
                    break;
                case 1:
                    textView.setGravity(Gravity.RIGHT);
                    break;
                default:
                    textView.setGravity(Gravity.LEFT);
                    break;
            }
        }
        String fontWeight = extraData.optString(Keys.FONT_WEIGHT);
        if (!TextUtils.isEmpty(fontWeight)) {
            char index = 65535;
            switch (fontWeight.hashCode()) {
                case -1078030475:
                    if (fontWeight.equals("medium")) {
                        index = 0;
                        break;
                    }
                    break;
                case 3029637:
                    if (fontWeight.equals(Keys.FontWeight.BOLD)) {
                        index = 1;
                        break;
                    }
                    break;
            }
            // medium draws fake bold on the paint, bold switches to the default bold typeface, and
            // any other weight, such as normal, changes nothing.
            switch (index) {
                case 0:
                    textView.getPaint().setFakeBoldText(true);
                    break;
                case 1:
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
            }
        }
        // lines and maxLines default to -1 when absent, so only positive values take effect;
        // maxLines also ends over-long text with an ellipsis.
        int lines = extraData.optInt(Keys.LINES, -1);
        if (lines > 0) {
            textView.setLines(lines);
        }
        int maxLines = extraData.optInt(Keys.MAX_LINES, -1);
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        String text = extraData.optString("value");
        // Null or empty text becomes "", so setText always receives a string.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
        String bgColorText = extraData.optString("bgColor");
        // An unparseable color falls back to 0, which the check below treats as unset.
        int bgColor = !TextUtils.isEmpty(bgColorText) ? BaseStyle.parseColor(bgColorText, 0) : 0;
        String strokeColorText = extraData.optString(Keys.STROKE_COLOR);
        int strokeColor = !TextUtils.isEmpty(strokeColorText) ? BaseStyle.parseColor(strokeColorText, 0) : 0;
        int radius = extraData.has(Keys.RADIUS_ALT) ? BaseStyle.dpToPx(extraData.optFloat(Keys.RADIUS_ALT, 0.0f)) : 0;
        // A drawable is built if any of fill color, stroke color or radius is set. For example,
        // cornerRadius 4 alone gives fill 0, a 0.5 dp stroke of color 0, and a 4 dp radius
        // converted to pixels.
        if (bgColor != 0 || strokeColor != 0 || radius != 0) {
            float strokeWidth = extraData.getFloat(Keys.STROKE_WIDTH);
            // A missing or non-positive stroke width becomes 0.5 dp before dpToPx converts it.
            if (strokeWidth <= 0.0f) {
                strokeWidth = 0.5f;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(bgColor);
            gradientDrawable.setStroke(BaseStyle.dpToPx(strokeWidth), strokeColor);
            gradientDrawable.setCornerRadius(radius);
            textView.setBackground(gradientDrawable);
        }
        return textView;
    }

    /**
     * Entry point for one node: it wraps the JSON in ExtraData and picks a builder by the node's
     * name. An unrecognised name yields a plain View with no style, layout params or click
     * handling. The view argument is the intended parent and only decides the layout params type;
     * the returned view is not attached to it here.
     */
    public static View createView(Context context, View view, DynamicCell dynamicCell, JsonObject m_2) {
        ExtraData extraData = new ExtraData(m_2);
        String name = extraData.optString("name");
        switch (name) {
            case ElementType2.HORIZONTAL_LAYOUT:
                return createLinearLayout(context, view, dynamicCell, extraData, false);
            case ElementType2.VERTICAL_LAYOUT:
                return createLinearLayout(context, view, dynamicCell, extraData, true);
            case "Text":
                return createTextView(context, view, dynamicCell, extraData);
            case ElementType2.IMAGE:
                return createImageView(context, view, dynamicCell, extraData);
            default:
                return new View(context);
        }
    }

    /**
     * Applies the shared style keys to view2 and uses view, the parent, to choose the layout
     * params type. RelativeLayout and LinearLayout parents get their own params type, anything
     * else gets plain margin params, and all start as wrap-content. view.getContext() supplies the
     * screen width, so view must not be null. Returns view2.
     */
    public static View applyStyle(View view, View view2, final DynamicCell dynamicCell, ExtraData extraData) {
        float scale;
        final ViewStyle viewStyle = new ViewStyle();
        viewStyle.readJson(extraData.getJsonObject());
        ViewGroup.MarginLayoutParams marginLayoutParams = view instanceof RelativeLayout ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) : view instanceof LinearLayout ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) : new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        if (extraData.optBoolean(Keys.ADAPT_SIZE, true)) {
            // scale is the screen width divided by the pixel value DensityUtil.dp2pxDefault gives
            // for 375, so design sizes stretch with the screen. If that call returns 1125 on a
            // 1080 px screen, scale is 0.96 and a width of 100 becomes 96. With adaptSize false,
            // sizes are used unscaled.
            scale = (DensityUtil.getScreenWidth(view.getContext()) * 1.0f) / DensityUtil.dp2pxDefault(375.0f);
        } else {
            scale = 1.0f;
        }
        // A RatioImageView with a positive aspectRatio fills the parent width and lets the ratio
        // set its height. When width and height are both positive, their ratio overrides
        // aspectRatio: width 300 and height 150 give 2.0. In this branch width and height are not
        // applied themselves.
        if ((view2 instanceof RatioImageView) && viewStyle.aspectRatio > 0.0f) {
            float ratio = viewStyle.aspectRatio;
            if (viewStyle.width > 0 && viewStyle.height > 0) {
                ratio = (viewStyle.width * 1.0f) / viewStyle.height;
            }
            ((RatioImageView) view2).setRatio(ratio);
            marginLayoutParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
        } else {
            // Only positive sizes are applied, so ViewStyle's -1 and -2 defaults and any
            // non-positive parse keep wrap-content.
            if (viewStyle.width > 0) {
                marginLayoutParams.width = (int) (viewStyle.width * scale);
            }
            if (viewStyle.height > 0) {
                marginLayoutParams.height = (int) (viewStyle.height * scale);
            }
        }
        // Margins are ordered left, top, right, bottom, as ViewStyle.readJson fills them.
        // setPadding also takes padding[0..3] as left, top, right, bottom. All values are
        // truncated to int after scaling.
        marginLayoutParams.leftMargin = (int) (viewStyle.margin[0] * scale);
        marginLayoutParams.topMargin = (int) (viewStyle.margin[1] * scale);
        marginLayoutParams.rightMargin = (int) (viewStyle.margin[2] * scale);
        marginLayoutParams.bottomMargin = (int) (viewStyle.margin[3] * scale);
        view2.setLayoutParams(marginLayoutParams);
        view2.setPadding((int) (viewStyle.padding[0] * scale), (int) (viewStyle.padding[1] * scale), (int) (viewStyle.padding[2] * scale), (int) (viewStyle.padding[3] * scale));
        if (!TextUtils.isEmpty(viewStyle.gravity)) {
            String gravity = viewStyle.gravity;
            // A comma means an absolute "x,y" offset applied through setX and setY, unscaled,
            // under any parent. Otherwise the gravity words only take effect when the params are
            // RelativeLayout params.
            if (gravity.contains(Keys.COMMA)) {
                int[] offset = parseOffset(gravity);
                view2.setX(offset[0]);
                view2.setY(offset[1]);
            } else if (marginLayoutParams instanceof RelativeLayout.LayoutParams) {
                List<String> gravityList = new ArrayList<>();
                if (gravity.contains(Keys.PIPE)) {
                    gravityList = Arrays.asList(gravity.split(Keys.PIPE_REGEX));
                } else {
                    gravityList.add(gravity);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marginLayoutParams;
                // "center" centres on the axis that the edge rules leave free
                int centerRule = 13;
                // Edge words add parent-alignment rules and each one resets the center rule. The
                // top and bottom checks run after left and right, so in "left|top|center" the
                // value chosen by top is the one used.
                if (gravityList.contains(Keys.GravityPosition.LEFT)) {
                    layoutParams.addRule(9);
                    centerRule = 15;
                }
                if (gravityList.contains(Keys.GravityPosition.TOP)) {
                    layoutParams.addRule(10);
                    centerRule = 14;
                }
                if (gravityList.contains(Keys.GravityPosition.RIGHT)) {
                    layoutParams.addRule(11);
                    centerRule = 15;
                }
                if (gravityList.contains(Keys.GravityPosition.BOTTOM)) {
                    layoutParams.addRule(12);
                    centerRule = 14;
                }
                if (gravityList.contains(Keys.GravityPosition.CENTER)) {
                    layoutParams.addRule(centerRule);
                }
                // Setting the params again after the rules are added makes the view lay out with
                // them.
                view2.setLayoutParams(layoutParams);
            }
        }
        // A color of 0 means no background color is set. With a positive corner radius, already in
        // pixels from readJson, a rounded rectangle drawable is used; otherwise a flat color.
        if (viewStyle.color != 0) {
            if (viewStyle.cornerRadius > 0.0f) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(viewStyle.color);
                gradientDrawable.setCornerRadius(viewStyle.cornerRadius);
                view2.setBackground(gradientDrawable);
            } else {
                view2.setBackgroundColor(viewStyle.color);
            }
        }
        // The background image is requested after the color, through BackgroundLoader, with the
        // same pixel corner radius.
        if (!TextUtils.isEmpty(viewStyle.bgImg)) {
            BackgroundLoader.loadLayoutImageWithRatio(view2, viewStyle.bgImg, viewStyle.cornerRadius, null);
        }
        // The listener is attached only when readJson produced an action. It captures the style,
        // the cell and the styled view, and passes the clicked view on to dispatchClick.
        if (viewStyle.getAction() != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    ViewBuilder.dispatchClick(viewStyle, dynamicCell, view2, clicked);
                }
            });
        }
        return view2;
    }

    @SensorsDataInstrumented
    public static void dispatchClick(ViewStyle viewStyle, DynamicCell dynamicCell, View view, View view2) {
        ActionBean action = viewStyle.getAction();
        ActionHandler2 handler = ActionFactory.createAction(action);
        handler.handle(dynamicCell, view, action);
        ActionBean extraAction = action.getExtraAction();
        if (extraAction != null) {
            ActionFactory.createAction(extraAction).handle(dynamicCell, view, extraAction);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view2);
    }

    /**
     * Splits "x,y" into two sizes parsed by BaseStyle.parseSize with a default of 0, so "10,20"
     * gives the parsed 10 and 20. An empty string, a string without a comma, or any other part
     * count yields [0, 0]. This covers "1,2,3", and also "10,", because split drops the trailing
     * empty part.
     */
    public static int[] parseOffset(String offset) {
        int[] result = new int[2];
        if (!TextUtils.isEmpty(offset) && offset.contains(Keys.COMMA)) {
            String[] split = offset.split(Keys.COMMA);
            if (split != null && split.length == 2) {
                result[0] = BaseStyle.parseSize(split[0], 0);
                result[1] = BaseStyle.parseSize(split[1], 0);
            }
        }
        return result;
    }
}
