/*
 * Shows a drop-down tab cell inside a sticky layout and swaps content views into the sticky
 * DropDownCellView when a tab is clicked. If a click arrives while no sticky view is known,
 * onTabClick queues the content and scrolls to the start. When the helper later reports the stuck
 * view, onSticky replays the queued click. onUnSticky forgets the view, so later clicks queue
 * again. Styles flow through applyStyle: offset and realFixPosition go to the StickyLayoutHelper2,
 * and tab sizes, text size and shadow color go to the cell through updateStyle. The shared state
 * is dropDownView, contentView and the pendingAttach and pendingContent pair.
 */
package app.ui.layout;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.dropDown.DropDownCell;
import com.dortemex.ui.component.container.dropDown.DropDownCellView;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import com.dortemex.ui.component.container.dropDown.TabClickable;
import app.cell.ExtraData;
import com.dortemex.ui.component.container.fixed.StickyLayoutHelper2;

/**
 * 下拉列表
 */
public class DropDownContainer extends WrappingGroup
        implements StickyLayoutHelper2.StickyListener, TabClickable {
    /**
     * JSON keys read by DropDownParams.readJson. The four size keys go through
     * BaseStyle.parseSize, while textSize is read as a plain int and shouldExpand as a boolean.
     */
    public static final String KEY_H_PADDING = "hPadding";
    public static final String KEY_H_GAP = "hGap";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_DRAWABLE_PADDING ="drawablePadding";
    public static final String KEY_TEXT_SIZE = "textSize";
    public static final String KEY_SHOULD_EXPAND = "shouldExpand";

    public final String logTag = "DropDownContainer ";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_REAL_FIX_POSITION = "realFixPosition";
    public static final String KEY_SHADOW_COLOR = "shadowColor";

    /**
     * Created lazily by getBannerCell, which passes this container to it as its drop-down
     * interface.
     */
    public DropDownCell cell;
    /**
     * Assigned only when adaptLayoutHelper builds a new helper; a reused helper is not stored
     * here.
     */
    public StickyLayoutHelper2 layoutHelper2;
    /**
     * Non-null only between onSticky reporting a DropDownCellView and the next onUnSticky. Content
     * is attached only while it is set.
     */
    public DropDownCellView dropDownView;
    /**
     * Content currently added to dropDownView. It is removed before any replacement is added, and
     * it stays recorded after onUnSticky.
     */
    public View contentView;
    /**
     * Set by a tab click that found no sticky view; the content of that click waits in
     * pendingContent until onSticky replays it.
     */
    public boolean pendingAttach;
    public View pendingContent;
    public ContentListener listener;

    @Override
    public BaseCell getBannerCell() {
        // The cell is assigned before updateStyle is called, because updateStyle does nothing
        // while cell is null.
        if (cell == null) {
            cell = new DropDownCell();
            cell.serviceManager = serviceManager;
            cell.stringType = "cell-drop-down";
            cell.setDropDownContainerInterface(this);
            updateStyle(style);
        }
        return cell;
    }

    @NonNull
    @Override
    public DropDownParams createStyle() {
        return new DropDownParams();
    }

    public void clickBackground() {
        if (this.cell != null) {
            this.cell.onClickBackGround();
        }
    }

    /**
     * Compares all nine layout and tab fields. Both null gives false; a single null or a
     * non-DropDownParams style gives true.
     */
    public final boolean paramsChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }

        if (oldStyle instanceof DropDownParams && newStyle instanceof DropDownParams) {
            DropDownParams oldDropDownStyle = (DropDownParams) oldStyle;
            DropDownParams newDropDownStyle = (DropDownParams) newStyle;
            return DropDownParams.getOffset(oldDropDownStyle) != newDropDownStyle.offset ||
                    oldDropDownStyle.realFixPosition != newDropDownStyle.realFixPosition ||
                    oldDropDownStyle.shadowColor != newDropDownStyle.shadowColor ||
                    oldDropDownStyle.shouldExpand != newDropDownStyle.shouldExpand ||
                    oldDropDownStyle.drawablePadding != newDropDownStyle.drawablePadding ||
                    oldDropDownStyle.height != newDropDownStyle.height ||
                    oldDropDownStyle.hGap != newDropDownStyle.hGap ||
                    oldDropDownStyle.hPadding != newDropDownStyle.hPadding ||
                    oldDropDownStyle.textSize != newDropDownStyle.textSize;
        }
        return true;
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabClick(View contentView) {
        // With a sticky view present, the old content is removed before the new one is added. The
        // helper is then told whether any content is shown, and a null content counts as clearing
        // and notifies the listener.
        if (dropDownView != null) {
            if (this.contentView != null) {
                dropDownView.removeContentView(this.contentView);
            }
            if (contentView != null) {
                dropDownView.addContentView(contentView);
            }
            if (layoutHelper2 != null) {
                layoutHelper2.setShowContent(contentView != null);
            }
            if (contentView == null && listener != null) {
                listener.onContentCleared();
            }
            // Any queued click is superseded by this one, so the flag is reset before the new
            // content is recorded and the change is announced.
            pendingAttach = false;
            this.contentView = contentView;
            notifyContainerChanged();
        } else {
            // Without a sticky view the click is only remembered. A queued null content is later
            // replayed by onSticky as a clear.
            pendingAttach = true;
            pendingContent = contentView;
            scrollToStart();
        }
    }

    @Override
    public void updateStyle(BackgroundStyle style) {
        if (cell != null && style != null && style instanceof DropDownParams) {
            DropDownParams dropDownParams = (DropDownParams) style;
            cell.setShadowColor(DropDownParams.getShadowColor(dropDownParams));
            cell.setTabHPadding(dropDownParams.hPadding);
            cell.setTabHGap(dropDownParams.hGap);
            cell.setTabHeight(dropDownParams.height);
            cell.setTabDrawablePadding(dropDownParams.drawablePadding);
            cell.setTabTextSize(dropDownParams.textSize);
            cell.setTabShouldExpand(dropDownParams.shouldExpand);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSticky(int pos, View view) {
        // fails fast on a null view
        switch (view.hashCode()) {
            default:
                break;
        }
        // Only the first stuck view is captured. While dropDownView is set, further onSticky calls
        // change nothing.
        if (this.dropDownView == null) {
            if (view instanceof DropDownCellView) {
                this.dropDownView = (DropDownCellView) view;
                if (pendingAttach) {
                    // onTabClick runs with dropDownView already set, so it attaches
                    // immediately instead of queueing again.
                    onTabClick(pendingContent);
                    // Cleared after the replay so the queued view is no longer referenced.
                    pendingContent = null;
                }
            }
            // Reached whether or not the view was a DropDownCellView. If the stuck view has
            // another type, the queued click is dropped, while pendingContent keeps its value.
            pendingAttach = false;
        }
    }

    @Override
    public void onUnSticky(int pos, View view) {
        // fails fast on a null view
        switch (view.hashCode()) {
            default:
                break;
        }
        // Later tab clicks queue until the next onSticky. contentView is kept, so the replay first
        // removes it from the new sticky view.
        dropDownView = null;
    }

    /**
     * Tabs are clickable unless a listener is set and answers that they are not.
     */
    @Override
    public boolean tabClickable() {
        if (listener != null) {
            return listener.tabClickable();
        }
        return true;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle newStyle, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof StickyLayoutHelper2) {
            StickyLayoutHelper2 stickyLayoutHelper = (StickyLayoutHelper2) layoutHelper;
            // A null style is replaced by default DropDownParams, so the helper gets offset 0 and
            // realFixPosition -1, and paramsChanged and super.applyStyle also see that default.
            if (newStyle == null) {
                newStyle = new DropDownParams();
            }
            if (newStyle instanceof DropDownParams) {
                DropDownParams style = (DropDownParams) newStyle;
                stickyLayoutHelper.setOffset(DropDownParams.getOffset(style));
                stickyLayoutHelper.setRealFixPosition(style.realFixPosition);
            }
        }
        // Computed before super.applyStyle and outside the ||, so updateStyle still pushes changed
        // tab settings to the cell when the base class reports its own change.
        boolean paramsChanged = paramsChanged(oldStyle, newStyle);
        if (paramsChanged) {
            updateStyle(newStyle);
        }
        return super.applyStyle(layoutHelper, newStyle, oldStyle) || paramsChanged;
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper base) {
        if (base instanceof StickyLayoutHelper2) {
            return base;
        }
        // Registering this container as sticky listener is what feeds onSticky and onUnSticky.
        // Storing the helper in layoutHelper2 lets onTabClick toggle setShowContent.
        StickyLayoutHelper2 layoutHelper = new StickyLayoutHelper2();
        layoutHelper.setStickyListener(this);
        this.layoutHelper2 = layoutHelper;
        return layoutHelper;
    }

    public static class DropDownParams extends BackgroundStyle {
        /**
         * Fallback passed to BaseStyle.parseColor both in readJson and in the builder's
         * setShadowColor.
         */
        public static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#50000000");

        public int offset = 0;
        /**
         * -1 is kept when the style comes from the no-argument constructor or a builder left
         * untouched. readJson overwrites it with whatever ExtraData.getInt returns.
         */
        public int realFixPosition = -1;
        public int hPadding, hGap, height, drawablePadding;
        public int textSize;
        public int shadowColor = DEFAULT_SHADOW_COLOR;
        public boolean shouldExpand = true;

        public DropDownParams() {
        }

        @Override
        public void readJson(@Nullable JsonObject obj) {
            super.readJson(obj);
            if (obj == null) {
                return;
            }

            ExtraData extras = new ExtraData(obj);
            // Every field is overwritten from the JSON. The sizes use BaseStyle.parseSize with
            // fallback 0, while offset, realFixPosition and textSize are taken as plain ints
            // without size parsing.
            this.offset = extras.getInt(KEY_OFFSET);
            this.realFixPosition = extras.getInt(KEY_REAL_FIX_POSITION);
            this.shadowColor = BaseStyle.parseColor(extras.getString(KEY_SHADOW_COLOR), DEFAULT_SHADOW_COLOR);
            this.hPadding = BaseStyle.parseSize(extras.getString(KEY_H_PADDING), 0);
            this.hGap = BaseStyle.parseSize(extras.getString(KEY_H_GAP), 0);
            this.height = BaseStyle.parseSize(extras.getString(KEY_HEIGHT), 0);
            this.drawablePadding = BaseStyle.parseSize(extras.getString(KEY_DRAWABLE_PADDING), 0);
            this.textSize = extras.getInt(KEY_TEXT_SIZE);
            this.shouldExpand = extras.getBoolean(KEY_SHOULD_EXPAND);
        }

        /**
         * Copies all nine fields. The builder's size setters have already converted dp to pixels.
         */
        public DropDownParams(@NonNull DropDownParamsBuilder builder) {
            super(builder);
            this.offset = DropDownParamsBuilder.getOffset(builder);
            this.shadowColor = DropDownParamsBuilder.getShadowColor(builder);
            this.hPadding = DropDownParamsBuilder.getHPadding(builder);
            this.hGap = DropDownParamsBuilder.getHGap(builder);
            this.height = DropDownParamsBuilder.getHeight(builder);
            this.drawablePadding = DropDownParamsBuilder.getDrawablePadding(builder);
            this.textSize = DropDownParamsBuilder.getTextSize(builder);
            this.shouldExpand = DropDownParamsBuilder.isShouldExpand(builder);
            this.realFixPosition = DropDownParamsBuilder.getRealFixPosition(builder);
        }

        public static int getOffset(DropDownParams style) {
            return style.offset;
        }

        public static int getRealFixPosition(DropDownParams style) {
            return style.realFixPosition;
        }

        public static int getShadowColor(DropDownParams style) {
            return style.shadowColor;
        }

        public static int defaultShadowColor() {
            return DEFAULT_SHADOW_COLOR;
        }

        public static int getDrawablePadding(DropDownParams style) {
            return style.drawablePadding;
        }

        public static int getHGap(DropDownParams style) {
            return style.hGap;
        }

        public static int getHPadding(DropDownParams style) {
            return style.hPadding;
        }

        public static int getHeight(DropDownParams style) {
            return style.height;
        }

        public static boolean shouldExpand(DropDownParams style) {
            return style.shouldExpand;
        }

        public static int getTextSize(DropDownParams style) {
            return style.textSize;
        }

        /**
         * The setters for offset, drawablePadding, hGap, hPadding and height take dp and store
         * dp2px of the value, while realFixPosition and textSize are stored as given. For example,
         * setHeight(40) stores dp2px(40), not 40.
         */
        public static final class DropDownParamsBuilder extends StyleBuilder {
            public int offset = 0;
            public int realFixPosition = -1;
            public int shadowColor = DropDownParams.defaultShadowColor();
            public int hPadding, hGap, height, drawablePadding, textSize;
            public boolean shouldExpand = true;

            public DropDownParamsBuilder() {
            }

            public DropDownParamsBuilder setOffset(int offset) {
                this.offset = BaseStyle.dp2px(offset);
                return this;
            }

            public DropDownParamsBuilder setRealFixPosition(int value) {
                this.realFixPosition = value;
                return this;
            }

            public DropDownParamsBuilder setShadowColor(String shadowColor) {
                // The string is parsed at once, with the default shadow color as the fallback for
                // parseColor.
                this.shadowColor = BaseStyle.parseColor(shadowColor, defaultShadowColor());
                return this;
            }

            public DropDownParamsBuilder setDrawablePadding(int drawablePadding) {
                this.drawablePadding = BaseStyle.dp2px(drawablePadding);
                return this;
            }

            public DropDownParamsBuilder setHGap(int hGap) {
                this.hGap = BaseStyle.dp2px(hGap);
                return this;
            }

            public DropDownParamsBuilder setHPadding(int hPadding) {
                this.hPadding = BaseStyle.dp2px(hPadding);
                return this;
            }

            public DropDownParamsBuilder setHeight(int height) {
                this.height = BaseStyle.dp2px(height);
                return this;
            }

            public DropDownParamsBuilder setShouldExpand(boolean shouldExpand) {
                this.shouldExpand = shouldExpand;
                return this;
            }

            public DropDownParamsBuilder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            @Override
            public DropDownParamsBuilder self() {
                return this;
            }

            @Deprecated
            @Override
            public StyleBuilder clippedLegacy(boolean value) {
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new DropDownParams(this);
            }

            public static int getOffset(DropDownParamsBuilder builder) {
                return builder.offset;
            }

            public static int getRealFixPosition(DropDownParamsBuilder builder) {
                return builder.realFixPosition;
            }

            public static int getShadowColor(DropDownParamsBuilder builder) {
                return builder.shadowColor;
            }

            public static int getDrawablePadding(DropDownParamsBuilder builder) {
                return builder.drawablePadding;
            }

            public static int getHGap(DropDownParamsBuilder builder) {
                return builder.hGap;
            }

            public static int getHPadding(DropDownParamsBuilder builder) {
                return builder.hPadding;
            }

            public static int getHeight(DropDownParamsBuilder builder) {
                return builder.height;
            }

            public static boolean isShouldExpand(DropDownParamsBuilder builder) {
                return builder.shouldExpand;
            }

            public static int getTextSize(DropDownParamsBuilder builder) {
                return builder.textSize;
            }
        }
    }

    /**
     * Lets the owner react when a tab click clears the content while a sticky view is present, and
     * decide through tabClickable whether tabs respond.
     */
    public interface ContentListener {
        void onContentCleared();

        boolean tabClickable();
    }
}
