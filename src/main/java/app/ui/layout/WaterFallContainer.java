/*
 * Configures a staggered multi-column layout helper from column style parameters and tells the
 * caller when the layout must be redone. adaptLayoutHelper keeps an existing LayoutHelperImpl or
 * supplies a new one, and applyStyle then copies the column count and gaps from a
 * ColumnLayoutParams into it. applyStyle returns true when the base class reports a change or when
 * paramsChanged finds a difference between the old and new parameters. ColumnLayoutParams is
 * filled either from JSON or from its builder, whose gap setters convert dp to px. scheduleRefresh
 * debounces calls to refreshLayout through a lazily created Handler.
 */
package app.ui.layout;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.LayoutCallback;
import app.cell.ExtraData;
import app.layout.staggered.LayoutHelperImpl;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

/**
 * 瀑布流布局组件
 */
public class WaterFallContainer extends BaseContainer {

    /**
     * Stays null until the first scheduleRefresh call, which creates it with the no-argument
     * Handler constructor; that binds it to the calling thread's Looper, so the first call must
     * come from a thread that has one.
     */
    public Handler handler;

    /**
     * Refreshes only when createLayoutHelper() yields a LayoutHelperImpl; for any other helper
     * type the call does nothing.
     */
    private void refreshLayout(){
        if (createLayoutHelper() instanceof LayoutHelperImpl){
            ((LayoutHelperImpl) createLayoutHelper()).refresh();
        }
    }

    @Override
    public void setCallback(LayoutCallback callback) {
        super.setCallback(callback);
    }

    /**
     * 延迟 200 毫秒刷新布局，重复调用时只保留最后一次
     */
    public void scheduleRefresh() {
        if (this.handler != null){
            // A null token removes every pending callback and message on this handler, so a
            // refresh posted earlier and not yet run is dropped.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.handler == null){
            // Created on the first call only; later calls reuse it, so every refresh runs on the
            // thread that made the first call.
            this.handler = new Handler();
        }
        handler.postDelayed(this::refreshLayout, 200);
    }

    /**
     * Both null gives false; two ColumnLayoutParams give true when any of lane, vGap or hGap
     * differs; every other pairing, including one side null, gives true. For example, old lane 2
     * with gaps 8/8 against new lane 3 with gaps 8/8 returns true. Fields inherited from
     * BackgroundStyle are not compared here.
     */
    public final boolean paramsChanged(BackgroundStyle oldParams, BackgroundStyle newParams){
        if (oldParams == null && newParams == null){
            return false;
        }

        if (oldParams instanceof ColumnLayoutParams && newParams instanceof ColumnLayoutParams){
            WaterFallContainer.ColumnLayoutParams oldColumnLayoutParams = (WaterFallContainer.ColumnLayoutParams) oldParams;
            WaterFallContainer.ColumnLayoutParams newColumnLayoutParams = (WaterFallContainer.ColumnLayoutParams) newParams;
            return !(ColumnLayoutParams.getLane(oldColumnLayoutParams) == ColumnLayoutParams.getLane(newColumnLayoutParams)
                            && ColumnLayoutParams.getVGap(oldColumnLayoutParams) == ColumnLayoutParams.getVGap(newColumnLayoutParams)
                            && ColumnLayoutParams.getHGap(oldColumnLayoutParams) == ColumnLayoutParams.getHGap(newColumnLayoutParams));
        }else {
            return true;
        }
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle p, BackgroundStyle oldParams) {
        if (layoutHelper instanceof LayoutHelperImpl) {
            LayoutHelperImpl helper = (LayoutHelperImpl) layoutHelper;
            // A null style becomes all-zero defaults, so both gaps reset to 0 and the lane is left
            // as it was, because a lane of 0 is skipped below. This replacement happens only
            // inside the LayoutHelperImpl branch.
            if(p == null){
                p = new ColumnLayoutParams();
            }
            if (p instanceof ColumnLayoutParams) {
                ColumnLayoutParams params = (ColumnLayoutParams) p;
                int lane = ColumnLayoutParams.getLane(params);
                // A lane of 0 or less keeps the helper's current column count, so JSON without a
                // "column" value does not wipe out the existing lane count.
                if(lane > 0){
                    helper.setLane(params.lane);
                }
                helper.setHGap(params.hGap);
                helper.setVGap(params.vGap);
            }
        }
        // The || short-circuits, so paramsChanged runs only when super reports no change. A null
        // style replaced above goes to paramsChanged as a non-null object with a null old value,
        // which returns true.
        return super.applyStyle(layoutHelper, p, oldParams) || paramsChanged(oldParams, p);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper layoutHelper) {
        // An existing LayoutHelperImpl is reused as is; any other helper, or null, is replaced by
        // a new one built with the arguments 2 and 0.
        if (layoutHelper instanceof LayoutHelperImpl) {
            return layoutHelper;
        }
        return new LayoutHelperImpl(2, 0);
    }

    @Override
    @NonNull
    public BackgroundStyle createStyle() {
        // Returning ColumnLayoutParams makes the instanceof check in applyStyle succeed for styles
        // this container creates.
        return new ColumnLayoutParams();
    }

    /**
     * JSON key for the lane value; its name differs from the field name.
     */
    public static final String LANE_KEY = "column";

    public static final String V_GAP_KEY = "vGap";

    public static final String H_GAP_KEY = "hGap";

    /**
     * Gaps are in pixels. A lane of 0 means the helper's lane is left unchanged by applyStyle.
     */
    public static class ColumnLayoutParams extends BackgroundStyle {

        public int vGap = 0;
        public int hGap = 0;

        public int lane = 0;

        public ColumnLayoutParams(){}

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            // Runs after super.readJson, so a null object keeps the inherited handling and leaves
            // lane and gaps at their current values.
            if(jsonObject == null){
                return;
            }
            ExtraData extraData = new ExtraData(jsonObject);
            lane = extraData.getInt(LANE_KEY);
            // Gap strings go through BaseStyle.parseSize with 0 passed as its second argument, for
            // example the hGap and vGap keys of the same object.
            hGap = BaseStyle.parseSize(extraData.getString(H_GAP_KEY), 0);
            vGap = BaseStyle.parseSize(extraData.getString(V_GAP_KEY), 0);
        }

        /**
         * Copies the builder's values as they are; the builder's gap setters have already
         * converted them to pixels.
         */
        public ColumnLayoutParams(@NonNull ColumnLayoutParamsBuilder columnLayoutParamsBuilder) {
            super(columnLayoutParamsBuilder);
            lane = ColumnLayoutParamsBuilder.getLane(columnLayoutParamsBuilder);
            vGap = ColumnLayoutParamsBuilder.getVGap(columnLayoutParamsBuilder);
            hGap = ColumnLayoutParamsBuilder.getHGap(columnLayoutParamsBuilder);
        }

        /**
         * Static accessors used by paramsChanged; a null argument throws NullPointerException.
         */
        public static int getLane(ColumnLayoutParams columnLayoutParams) {
            return columnLayoutParams.lane;
        }

        public static int getVGap(ColumnLayoutParams columnLayoutParams) {
            return columnLayoutParams.vGap;
        }

        public static int getHGap(ColumnLayoutParams columnLayoutParams) {
            return columnLayoutParams.hGap;
        }

        /**
         * Gap setters store dp2px results, so the vGap and hGap fields hold pixels; assigning the
         * public fields directly skips that conversion. setLane stores its value unchanged.
         */
        public static final class ColumnLayoutParamsBuilder extends StyleBuilder {

            public int vGap = 0;
            public int hGap = 0;

            public int lane = 0;

            /**
             * 设置列
             */
            @NonNull
            public ColumnLayoutParamsBuilder setLane(int lane) {
                this.lane = lane;
                return self();
            }

            /**
             * 设置间隙
             */
            @NonNull
            public ColumnLayoutParamsBuilder setGap(int gap){
                // Sets both gaps from one dp value, so setGap(8) gives vGap and hGap the same
                // pixel count.
                double value = gap;
                vGap = BaseStyle.dp2px(value);
                hGap = BaseStyle.dp2px(value);
                return self();
            }

            /**
             * 设置竖向间隙
             */
            @NonNull
            public ColumnLayoutParamsBuilder setVGap(int gap){
                vGap = BaseStyle.dp2px(gap);
                return self();
            }

            /**
             * 设置横向间隙
             */
            @NonNull
            public ColumnLayoutParamsBuilder setHGap(int gap){
                hGap = BaseStyle.dp2px(gap);
                return self();
            }

            @NonNull
            @Override
            public ColumnLayoutParamsBuilder self() {
                // Returns this so setter calls can be chained before build().
                return this;
            }

            @NonNull
            @Override
            public BackgroundStyle build() {
                // Creates a new ColumnLayoutParams from the builder's current values; the builder
                // can be changed and built again.
                return new ColumnLayoutParams(this);
            }

            public static int getLane(ColumnLayoutParamsBuilder columnLayoutParamsBuilder) {
                return columnLayoutParamsBuilder.lane;
            }

            public static int getVGap(ColumnLayoutParamsBuilder columnLayoutParamsBuilder) {
                return columnLayoutParamsBuilder.vGap;
            }

            public static int getHGap(ColumnLayoutParamsBuilder columnLayoutParamsBuilder) {
                return columnLayoutParamsBuilder.hGap;
            }
        }
    }
}
