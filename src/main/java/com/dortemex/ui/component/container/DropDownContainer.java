/*
 * Hosts a tab bar cell that sticks to the top of the list through StickyLayoutHelper2 and shows a
 * drop-down content view under the tabs while stuck. A tab click reaches onTabClick: when the bar
 * is already stuck, the content view is swapped in place on the stuck DropDownCellView; when it is
 * not, the view is parked and requestSticky is set. onSticky records the stuck view and replays
 * the parked click, and onUnSticky forgets the stuck view. DropDownParams, read from JSON or
 * built, feeds the sticky offset and fix position to the helper in applyStyle and the tab
 * appearance to the DropDownCell in updateStyle.
 */
package com.dortemex.ui.component.container;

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
import com.dortemex.ui.component.container.dropDown.TabClickable;
import com.dortemex.ui.component.container.fixed.StickyLayoutHelper2;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;
import com.dortemex.ui.component.util.Logger2;

public class DropDownContainer extends SingleCellContainer implements
        StickyLayoutHelper2.StickyListener, TabClickable {

    private final String logTag = "DropDownContainer ";

    /**
     * Optional; while it is null, tabs stay clickable and no removal callback is made.
     */
    private DropDownContainerListener listener;

    /**
     * Lets the host refuse tab clicks through tabClickable and learn through onContentRemoved when
     * onTabClick, while stuck, receives a null content view.
     */
    public interface DropDownContainerListener {
        boolean tabClickable();

        void onContentRemoved();
    }

    private static final String KEY_SHADOW_COLOR = "shadowColor";
    private static final String KEY_H_PADDING = "hPadding";
    private static final String KEY_H_GAP = "hGap";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DRAWABLE_PADDING = "drawablePadding";
    private static final String KEY_TEXT_SIZE = "textSize";
    private static final String KEY_SHOULD_EXPAND = "shouldExpand";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_REAL_FIX_POSITION = "realFixPosition";


    public static class DropDownParams extends BackgroundStyle {
        /**
         * Serves both as the initial shadow color and as the fallback handed to
         * StyleBase.parseColor.
         */
        private static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#50000000");

        private int offset = 0;
        /**
         * Passed unchanged to setRealFixPosition; it stays -1 only for styles made without JSON
         * and without setRealFixPosition, because readJson overwrites it with the result of
         * getInt.
         */
        private int realFixPosition = -1;
        private int shadowColor = DEFAULT_SHADOW_COLOR;
        private int hPadding;
        private int hGap;
        private int height;
        private int drawablePadding;
        private int textSize;
        private boolean shouldExpand = true;

        public DropDownParams() {
        }

        public DropDownParams(@NonNull DropDownParamsBuilder builder) {
            super(builder);
            this.offset = builder.offset;
            this.shadowColor = builder.shadowColor;
            this.hPadding = builder.hPadding;
            this.hGap = builder.hGap;
            this.height = builder.height;
            this.drawablePadding = builder.drawablePadding;
            this.textSize = builder.textSize;
            this.shouldExpand = builder.shouldExpand;
            this.realFixPosition = builder.realFixPosition;
        }

        public static final class DropDownParamsBuilder extends BackgroundStyle.StyleBuilder<DropDownParamsBuilder> {
            private int offset = 0;
            private int realFixPosition = -1;
            private int shadowColor = DEFAULT_SHADOW_COLOR;
            private int hPadding;
            private int hGap;
            private int height;
            private int drawablePadding;
            private int textSize;
            private boolean shouldExpand = true;

            /**
             * Offset, gap, paddings and height pass through StyleBase.convertSize when set, while
             * textSize and realFixPosition are stored exactly as given.
             */
            public DropDownParamsBuilder setOffset(int offset) {
                this.offset = StyleBase.convertSize(offset);
                return self();
            }

            public DropDownParamsBuilder setRealFixPosition(int realFixPosition) {
                this.realFixPosition = realFixPosition;
                return self();
            }

            public DropDownParamsBuilder setShadowColor(String shadowColor) {
                this.shadowColor = StyleBase.parseColor(shadowColor, DEFAULT_SHADOW_COLOR);
                return self();
            }

            public DropDownParamsBuilder setDrawablePadding(int drawablePadding) {
                this.drawablePadding = StyleBase.convertSize(drawablePadding);
                return self();
            }

            public DropDownParamsBuilder setHGap(int hGap) {
                this.hGap = StyleBase.convertSize(hGap);
                return self();
            }

            public DropDownParamsBuilder setHPadding(int hPadding) {
                this.hPadding = StyleBase.convertSize(hPadding);
                return self();
            }

            public DropDownParamsBuilder setShouldExpand(boolean shouldExpand) {
                this.shouldExpand = shouldExpand;
                return self();
            }

            public DropDownParamsBuilder setTextSize(int textSize) {
                this.textSize = textSize;
                return self();
            }

            public DropDownParamsBuilder setHeight(int height) {
                this.height = StyleBase.convertSize(height);
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new DropDownParams(this);
            }

            @Override
            public DropDownParamsBuilder self() {
                return this;
            }
        }

        @Override
        public void readJson(@Nullable JsonObject jobject) {
            super.readJson(jobject);
            if (jobject == null) {
                return;
            }
            JsonParser parser = new JsonParser(jobject);
            // offset, realFixPosition and textSize are read as plain ints, the four size keys go
            // through parseSize with 0 as the fallback, and shadowColor falls back to
            // DEFAULT_SHADOW_COLOR through parseColor.
            this.offset = parser.getInt(KEY_OFFSET);
            this.realFixPosition = parser.getInt(KEY_REAL_FIX_POSITION);
            this.shadowColor = StyleBase.parseColor(parser.getString(KEY_SHADOW_COLOR), DEFAULT_SHADOW_COLOR);
            this.hPadding = StyleBase.parseSize(parser.getString(KEY_H_PADDING), 0);
            this.hGap = StyleBase.parseSize(parser.getString(KEY_H_GAP), 0);
            this.height = StyleBase.parseSize(parser.getString(KEY_HEIGHT), 0);
            this.drawablePadding = StyleBase.parseSize(parser.getString(KEY_DRAWABLE_PADDING), 0);
            this.textSize = parser.getInt(KEY_TEXT_SIZE);
            this.shouldExpand = parser.getBoolean(KEY_SHOULD_EXPAND);
        }
    }

    @Override
    protected BaseCell createWrapperCell() {
        // Built once and reused; cell is assigned before updateStyle runs because updateStyle does
        // nothing while cell is null, and the container registers itself with the new cell.
        if (cell == null) {
            DropDownCell dropDownCell = new DropDownCell();
            cell = dropDownCell;
            cell.serviceManager = this.serviceManager;
            cell.stringType = "cell-drop-down";
            dropDownCell.setDropDownContainerInterface(this);
            updateStyle(style);
        }
        return cell;
    }

    @NonNull
    @Override
    public DropDownParams createStyle() {
        return new DropDownParams();
    }

    public void setListener(DropDownContainerListener listener) {
        this.listener = listener;
    }

    /**
     * Created lazily by createWrapperCell and null until then.
     */
    private DropDownCell cell;
    /**
     * Content view from a click made while the bar was not stuck, held until onSticky replays it
     * and then cleared.
     */
    private View pendingContentView;
    /**
     * Content view currently attached to the stuck view; it is removed before the next one is
     * added, so at most one is attached through this path.
     */
    private View contentView;
    //是否是请求吸顶的时候出发的打开。
    private boolean requestSticky;
    /**
     * Assigned only when adaptLayoutHelper creates a new helper; a reused helper is not stored
     * here.
     */
    private StickyLayoutHelper2 stickyHelper;
    /**
     * Non-null between onSticky and onUnSticky; onTabClick uses it to decide whether content can
     * be shown at once or must wait.
     */
    private DropDownCellView stickyView;

    @Override
    public void onTabClick(View contentView) {
        Logger2.e(logTag + "switchDropDownContentView " + (contentView != null) + ", stickyView==null:" + (stickyView == null));
        DropDownCellView stickyView = this.stickyView;
        // For example, clicking tab A then tab B removes A's view before adding B's, and a later
        // click with null removes B's view, passes false to setShowContent and calls
        // onContentRemoved.
        if (stickyView != null) {
            if (this.contentView != null) {
                stickyView.removeContentView(this.contentView);
            }
            if (contentView != null) {
                stickyView.addContentView(contentView);
            }

            if (stickyHelper != null) {
                stickyHelper.setShowContent(contentView != null);
            }
            if (contentView == null && listener != null) {
                listener.onContentRemoved();
            }

            // Clearing the flag matters when this call is the replay from onSticky.
            requestSticky = false;
            this.contentView = contentView;
            notifyContainerChanged();
        } else {
            //还未吸顶，先吸顶
            requestSticky = true;
            this.pendingContentView = contentView;
            notifyContainerChanged();
        }
    }

    @Override
    public void updateStyle(BackgroundStyle style) {
        if (cell != null && style != null && style instanceof DropDownParams) {
            DropDownParams dropStyle = (DropDownParams) style;
            cell.setShadowColor(dropStyle.shadowColor);
            cell.setTabHPadding(dropStyle.hPadding);
            cell.setTabHGap(dropStyle.hGap);
            cell.setTabHeight(dropStyle.height);
            cell.setTabDrawablePadding(dropStyle.drawablePadding);
            cell.setTabTextSize(dropStyle.textSize);
            cell.setTabShouldExpand(dropStyle.shouldExpand);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSticky(int position, View view) {
        Logger2.e(logTag + "onSticky " + view.hashCode() + ", isRequestSticky:" + requestSticky);
        // Only the first stuck view is taken; further calls return early until onUnSticky clears
        // stickyView.
        if (stickyView != null) {
            return;
        }
        if (view instanceof DropDownCellView) {
            stickyView = (DropDownCellView) view;
            // The replay runs after stickyView is set, so onTabClick takes its stuck path instead
            // of parking the view again.
            if (requestSticky) {
                onTabClick(pendingContentView);
                pendingContentView = null;
            }
        }
        // Cleared on every path, so a view that is not a DropDownCellView ends the pending request
        // without a replay.
        requestSticky = false;
    }

    @Override
    public void onUnSticky(int position, View view) {
        Logger2.e(logTag + "onUnSticky " + view.hashCode());
        // contentView is left as it is; a tab click made after this point is parked again until
        // the next onSticky.
        this.stickyView = null;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (helper instanceof StickyLayoutHelper2) {
            StickyLayoutHelper2 stickyLayoutHelper = (StickyLayoutHelper2) helper;
            if (style == null) {
                style = new DropDownParams();
            }
            if (style instanceof DropDownParams) {
                DropDownParams params = (DropDownParams) style;
                stickyLayoutHelper.setOffset(params.offset);

                stickyLayoutHelper.setRealFixPosition(params.realFixPosition);
            }
        }
        // The difference is computed before super.applyStyle and against the substituted default,
        // so the cell's tab appearance is refreshed whenever any compared field changed, whatever
        // super returns.
        boolean diff = isDifferent(oldStyle, style);
        if (diff) {
            updateStyle(style);
        }
        return super.applyStyle(helper, style, oldStyle) || diff;
    }

    /**
     * Two nulls are equal; one null, or a style that is not DropDownParams, counts as different;
     * otherwise all nine fields are compared.
     */
    private boolean isDifferent(BackgroundStyle oldStyle, BackgroundStyle style) {
        if (oldStyle == null && style == null) {
            return false;
        } else if (oldStyle instanceof DropDownParams && style instanceof DropDownParams) {
            DropDownParams oldParams = (DropDownParams) oldStyle;
            DropDownParams params = (DropDownParams) style;
            return oldParams.offset != params.offset || oldParams.realFixPosition != params.realFixPosition ||
                    oldParams.shadowColor != params.shadowColor || oldParams.shouldExpand != params.shouldExpand || oldParams.drawablePadding != params.drawablePadding
                    || oldParams.height != params.height || oldParams.hGap != params.hGap
                    || oldParams.hPadding != params.hPadding || oldParams.textSize != params.textSize;
        } else {
            return true;
        }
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

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper reuse) {
        // A reused helper does not get setStickyListener here; only a helper created below is
        // wired to this container's onSticky and onUnSticky.
        if (reuse instanceof StickyLayoutHelper2) {
            return reuse;
        }
        Logger2.e("DropDownContainer create new Helper");
        stickyHelper = new StickyLayoutHelper2();
        stickyHelper.setStickyListener(this);
        return stickyHelper;
    }
}
