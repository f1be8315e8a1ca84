/*
 * A clickable filter item shows a label plus optional left and right icon-font glyphs and images,
 * and moves through numbered action states on each tap. setActionType clears the per-state style
 * map and seeds it with a default ItemStyle for the current state, and addItemStyle adds or
 * replaces styles keyed by state. Each click runs onClick, which works out the next state from the
 * action type and the current state, reports both to the callback, then calls setActionState.
 * setActionState applies the stored style for that state when there is one; a state without a
 * stored style changes the field but leaves the visuals untouched.
 */
package cn.DorteMex.weidget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.weidget.filter.def.ActionState;
import cn.DorteMex.weidget.filter.def.ActionType;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import app.util.ScreenUtils;

public class THDesignFilterItemView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_TEXT_SIZE = 14;
    private static final int DEFAULT_ICON_TEXT_SIZE = 12;
    private static final int DEFAULT_ICON_IMG_SIZE = 16;
    private static final int DEFAULT_HORIZONTAL_PADDING = 8;
    private static final int DEFAULT_VERTICAL_PADDING = 2;
    /**
     * Styles keyed by action state, one per state; a later put for the same state replaces the
     * earlier one, and setActionType clears them all.
     */
    private final HashMap<Integer, ItemStyle> itemStyleMap = new HashMap<>();
    private THDesignIconFontTextView iconLeftTv;
    private THDesignIconFontTextView iconRightTv;
    private ImageView imgLeftIv;
    private ImageView imgRightIv;
    private ImageView imgIv;
    private THDesignTextView textTv;
    private ActionCallback callback;
    /**
     * Selects the transition rules in onClick and the default style in setupWithDefaultStyle;
     * values outside 0 to 5 make clicks keep the current state.
     */
    @ActionType
    private int actionType;
    /**
     * Starts at 0; only setActionState writes it.
     */
    @ActionState
    private int actionState;
    private String text;
    /**
     * Read only in onClick for types 2 and 5: from state 1 the item goes to 2 when this is true,
     * otherwise back to 0.
     */
    private boolean hasDropDownSelected;
    /**
     * Forces padding even without a background; setStyle is the only reader, so a change shows on
     * the next restyle.
     */
    private boolean withPadding;
    /**
     * For type 4, chooses whether the first click from state 0 goes to state 3 (true) or 4
     * (false).
     */
    private boolean clickSortAscDefault = true;

    public THDesignFilterItemView(Context context) {
        this(context, null);
    }

    public THDesignFilterItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignFilterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // inflateView must run first because the size and text setters below dereference the child
        // views it looks up; text is still null here, so setText leaves the label empty, and
        // setOnClickListener routes every tap to onClick.
        inflateView(context);
        setIconTextSizePx(ScreenUtils.dp2px(context, DEFAULT_ICON_TEXT_SIZE));
        setIconImgPx(ScreenUtils.dp2px(context, DEFAULT_ICON_IMG_SIZE));
        setTextSizePx(ScreenUtils.sp2px(context, DEFAULT_TEXT_SIZE));
        setText(text);
        setOnClickListener(this);
    }

    /**
     * Inflates the item layout into this view and caches its six child views for the styling and
     * sizing methods.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.layout_filter_item, this);
        iconLeftTv = findViewById(R.id.tv_icon_left);
        iconRightTv = findViewById(R.id.tv_icon_right);
        imgLeftIv = findViewById(R.id.iv_img_left);
        imgRightIv = findViewById(R.id.iv_img_right);
        textTv = findViewById(R.id.tv_text);
        imgIv = findViewById(R.id.iv_img);
    }

    /**
     * Builds the default style without a background for the given state, stores it, then applies
     * it at once through setActionState.
     */
    private void initActionStateStyle(@ActionType int actionType, @ActionState int actionState) {
        ItemStyle itemStyle = setupWithDefaultStyle(getContext(), actionType, actionState, false);
        itemStyleMap.put(actionState, itemStyle);
        setActionState(actionState);
    }

    /**
     * Pushes one ItemStyle onto the child views: each glyph or image view is shown only when the
     * style supplies content for it and set to GONE otherwise, so an empty slot takes no layout
     * space.
     */
    private void setStyle(@NonNull ItemStyle style) {
        if (!TextUtils.isEmpty(style.iconLeftText)) {
            iconLeftTv.setVisibility(VISIBLE);
            iconLeftTv.setText(style.iconLeftText);
        } else iconLeftTv.setVisibility(GONE);

        if (!TextUtils.isEmpty(style.iconRightText)) {
            iconRightTv.setVisibility(VISIBLE);
            iconRightTv.setText(style.iconRightText);
        } else iconRightTv.setVisibility(GONE);

        // An image slot counts as filled when it has a URL or a non-zero resource id; the resource
        // is set only when the URL is empty, so with a URL this method shows the view but does not
        // change its image.
        if (!TextUtils.isEmpty(style.imgLeftUrl) || style.imgLeftRes != 0) {
            imgLeftIv.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(style.imgLeftUrl)) imgLeftIv.setImageResource(style.imgLeftRes);
        } else imgLeftIv.setVisibility(GONE);

        if (!TextUtils.isEmpty(style.imgRightUrl) || style.imgRightRes != 0) {
            imgRightIv.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(style.imgRightUrl)) imgRightIv.setImageResource(style.imgRightRes);
        } else imgRightIv.setVisibility(GONE);

        if (!TextUtils.isEmpty(style.imgUrl) || style.imgRes != 0) {
            imgIv.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(style.imgUrl)) imgIv.setImageResource(style.imgRes);
        } else imgIv.setVisibility(GONE);

        // One colour drives both glyphs and the label; the images are not tinted.
        iconLeftTv.setTextColor(style.textColor);
        iconRightTv.setTextColor(style.textColor);
        textTv.setTextColor(style.textColor);
        // A zero resource clears any background left by a previous state's style.
        if (style.itemBackgroundRes != 0) {
            setBackgroundResource(style.itemBackgroundRes);
        } else {
            setBackground(null);
        }
        // Padding is 8 dp horizontally and 2 dp vertically when there is a background or
        // withPadding is set, and 0 otherwise.
        int horizontalPadding = (style.itemBackgroundRes != 0 || withPadding) ?
                ScreenUtils.dp2px(getContext(), DEFAULT_HORIZONTAL_PADDING) : 0;
        int verticalPadding = (style.itemBackgroundRes != 0 || withPadding) ?
                ScreenUtils.dp2px(getContext(), DEFAULT_VERTICAL_PADDING) : 0;
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Builds the default look for a type and state pair: the right glyph or image depends on the
     * type, the text colour is one value for state 0 and another for every other state, and a
     * background is added only when requested. Types 0 and 1 get only the text colour. Being
     * public and static, it lets callers start from the default, adjust it, and pass it to
     * addItemStyle.
     */
    public static ItemStyle setupWithDefaultStyle(Context context, @ActionType int actionType,
                                                  @ActionState int actionState, boolean background) {
        ItemStyle style = new ItemStyle();
        style.actionState = actionState;
        switch (actionType) {
            // Type 2 uses one glyph for state 1 and another for every other state.
            case 2:
                if (actionState == 0) {
                    style.iconRightText = context.getString(R.string.icon_font_xe80d);
                } else if (actionState == 1) {
                    style.iconRightText = context.getString(R.string.icon_font_xe808);
                } else {
                    style.iconRightText = context.getString(R.string.icon_font_xe80d);
                }
                break;
            // Type 3 shows a glyph only in state 2.
            case 3:
                if (actionState == 2) {
                    style.iconRightText = context.getString(R.string.icon_font_xe7fb);
                }
                break;
            // States other than 0, 3 and 4 leave imgRightRes at 0, which makes setStyle hide the
            // right image.
            case 4:
                // sort arrows: normal, ascending, descending
                if (actionState == 0) {
                    style.imgRightRes = R.drawable.icon_filter_item_sort_normal;
                } else if (actionState == 3) {
                    style.imgRightRes = R.drawable.icon_filter_item_sort_selected_asc;
                } else if (actionState == 4) {
                    style.imgRightRes = R.drawable.icon_filter_item_sort_selected_desc;
                }
                break;
            // Type 5 uses the same glyph in every state.
            case 5:
                style.iconRightText = context.getString(R.string.icon_font_xe803);
                break;
        }
        if (actionState == 0) {
            style.textColor = ContextCompat.getColor(context, R.color.ued_blackblue9);
        } else {
            style.textColor = ContextCompat.getColor(context, R.color.ued_red6);
        }
        // The in-view default path through initActionStateStyle passes false, so its styles have
        // no background.
        if (background) {
            if (actionState == 0) {
                style.itemBackgroundRes = R.drawable.bg_filter_item_normal;
            } else {
                style.itemBackgroundRes = R.drawable.bg_filter_item_selected;
            }
        }
        return style;
    }

    /**
     * Registers a style under its own actionState, replacing any existing one; null is ignored. It
     * does not refresh the view, so a style for the current state shows only after the next
     * setActionState, and a later setActionType discards every added style.
     */
    public void addItemStyle(ItemStyle itemStyle) {
        if (itemStyle != null) {
            itemStyleMap.put(itemStyle.actionState, itemStyle);
        }
    }

    /**
     * Notifies the callback with the old and new states before the view changes, then applies the
     * new state. newState starts at 0, so any branch that does not assign it sends the item back
     * to state 0.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int originState = actionState;
        int newState = 0;
        // compute the next state from the current action type and state
        switch (actionType) {
            // Type 0: state 0 goes to 2 and any other state resets to 0, so clicks toggle between
            // 0 and 2.
            case 0:
                if (originState == 0) {
                    newState = 2;
                }
                break;
            // Type 1: only state 0 reacts, moving to 2; in any other state the click is tracked
            // and the method returns early, so neither the callback nor setActionState runs.
            case 1:
                if (originState != 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                newState = 2;
                break;
            // Types 2 and 5: state 0 or 2 goes to 1; from 1 the item goes to 2 if
            // hasDropDownSelected, else back to 0; any other state is kept. Example: 0 → 1 → 0
            // when nothing is selected.
            case 2:
            case 5:
                if (originState == 0 || originState == 2) {
                    newState = 1;
                } else if (originState == 1) {
                    if (hasDropDownSelected) {
                        newState = 2;
                    }
                } else {
                    newState = originState;
                }
                break;
            // Type 3: state 0 goes to 2; from any other state onDropDownClick fires and newState
            // stays 0, so the item also returns to 0 and onItemClick still runs.
            case 3:
                if (originState == 0) {
                    newState = 2;
                } else if (callback != null) {
                    callback.onDropDownClick();
                }
                break;
            // Type 4: state 0 goes to 3 or 4 according to clickSortAscDefault, then each click
            // swaps 3 and 4, so clicking never returns it to 0; any other state is kept.
            case 4:
                if (originState == 0) {
                    if (clickSortAscDefault) {
                        newState = 3;
                    } else {
                        newState = 4;
                    }
                } else if (originState == 3) {
                    newState = 4;
                } else if (originState == 4) {
                    newState = 3;
                } else {
                    newState = originState;
                }
                break;
            default:
                newState = originState;
                break;
        }
        // The callback sees the old state still set on the view, because setActionState runs after
        // it.
        if (callback != null) {
            callback.onItemClick(v, originState, newState);
        }
        setActionState(newState);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Always records the state but restyles only when a style is stored for it. Example: after
     * setActionType(4) at state 0 only state 0 has a style, so a click to 3 changes the field but
     * not the look until addItemStyle supplies styles for 3 and 4.
     */
    public void setActionState(@ActionState int actionState) {
        this.actionState = actionState;
        ItemStyle itemStyle = itemStyleMap.get(actionState);
        if (itemStyle != null) {
            setStyle(itemStyle);
        }
    }

    /**
     * Clears the style map, so call it before addItemStyle; it seeds only the style for the
     * current actionState and reapplies it.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
        itemStyleMap.clear();
        initActionStateStyle(actionType, actionState);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setClickSortAscDefault(boolean clickSortAscDefault) {
        this.clickSortAscDefault = clickSortAscDefault;
    }

    public void setHasDropDownSelected(boolean hasDropDownSelected) {
        this.hasDropDownSelected = hasDropDownSelected;
    }

    /**
     * Non-positive sizes are ignored. Sets the width and height of the left and right images on
     * their existing layout params, truncated to int; the centre image keeps its size.
     */
    public void setIconImgPx(float size) {
        if (size <= 0) return;
        ViewGroup.LayoutParams lpLeft = imgLeftIv.getLayoutParams();
        ViewGroup.LayoutParams lpRight = imgRightIv.getLayoutParams();
        lpLeft.width = lpLeft.height = (int) size;
        lpRight.width = lpRight.height = (int) size;
    }

    /**
     * Non-positive sizes are ignored; the glyph views are made square at the same pixel size as
     * their text size.
     */
    public void setIconTextSizePx(float size) {
        if (size <= 0) return;
        ViewGroup.LayoutParams lpLeft = iconLeftTv.getLayoutParams();
        ViewGroup.LayoutParams lpRight = iconRightTv.getLayoutParams();
        lpLeft.width = lpLeft.height = (int) size;
        lpRight.width = lpRight.height = (int) size;
        iconLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        iconRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Null or empty text shows as an empty label.
     */
    public void setText(String text) {
        this.text = text;
        textTv.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setTextSizePx(float size) {
        if (size <= 0) return;
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setWithPadding(boolean withPadding) {
        if (this.withPadding == withPadding) return;
        this.withPadding = withPadding;
    }

    /**
     * onDropDownClick fires only for type 3 clicks outside state 0; onItemClick fires on every
     * click except the type 1 early return.
     */
    public interface ActionCallback {
        void onDropDownClick();

        void onItemClick(View view, @ActionState int originState, @ActionState int actionState);
    }

    /**
     * Mutable appearance for one state; empty strings and zero ids leave the matching view hidden,
     * textColor defaults to gray, and the with-methods return this for chaining.
     */
    public static class ItemStyle {
        public String iconLeftText;
        public String iconRightText;
        public String imgLeftUrl;
        public String imgRightUrl;
        @DrawableRes
        public int imgLeftRes;
        @DrawableRes
        public int imgRightRes;
        @ColorInt
        public int textColor = Color.GRAY;
        public String imgUrl;
        @DrawableRes
        public int imgRes;
        @DrawableRes
        public int itemBackgroundRes;
        /**
         * Key under which addItemStyle stores this style.
         */
        @ActionState
        public int actionState;

        public ItemStyle withBackgroundRes(int itemBackgroundRes) {
            this.itemBackgroundRes = itemBackgroundRes;
            return this;
        }

        public ItemStyle withIconLeftText(String iconLeftText) {
            this.iconLeftText = iconLeftText;
            return this;
        }

        public ItemStyle withIconRightText(String iconRightText) {
            this.iconRightText = iconRightText;
            return this;
        }

        public ItemStyle withImgLeftRes(int imgLeftRes) {
            this.imgLeftRes = imgLeftRes;
            return this;
        }

        public ItemStyle withImgLeftUrl(String imgLeftUrl) {
            this.imgLeftUrl = imgLeftUrl;
            return this;
        }

        public ItemStyle withImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public ItemStyle withImgRightRes(int imgRightRes) {
            this.imgRightRes = imgRightRes;
            return this;
        }

        public ItemStyle withImgRightUrl(String imgRightUrl) {
            this.imgRightUrl = imgRightUrl;
            return this;
        }

        public ItemStyle withImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public void setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
        }
    }
}
