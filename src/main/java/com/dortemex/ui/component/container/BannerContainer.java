/*
 * Configures a banner container whose content is wrapped in one lazily created BannerCell.
 * BannerConfig holds the banner settings, read either from JSON in readJson or from its nested
 * builder. updateStyle copies those settings onto the BannerCell, so the cell must exist before
 * any style can reach it, and createWrapperCell creates it and pushes the current style.
 * updateCells routes through createWrapperCell and hands the header and footer to the BannerCell
 * instead of leaving them in the cell list. Layout always uses a BannerLayoutHelper.
 */
package com.dortemex.ui.component.container;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.banner.BannerCell;
import com.dortemex.ui.component.container.banner.BannerViewPager;
import com.dortemex.ui.component.container.fixed.BannerLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

import java.util.List;

/**
 * Banner 容器，只能将一个Cell作为 innerCell
 */
@Deprecated
public class BannerContainer extends SingleCellContainer {
	private static final String INDICATOR_FOCUS_IMG_KEY = "indicatorFocusImg";
	private static final String INDICATOR_NORMAL_IMG_KEY = "indicatorNormalImg";
	private static final String INDICATOR_FOCUS_COLOR_KEY = "indicatorFocusColor";
	private static final String INDICATOR_NORMAL_COLOR_KEY = "indicatorNormalColor";
	private static final String PAGE_WIDTH_RATIO_KEY = "pageWidthRatio";
	private static final String ITEM_RATIO_KEY = "itemRatio";
	private static final String H_GAP_KEY = "hGap";
	private static final String INFINITE_KEY = "infinite";
	private static final String INFINITE_MIN_COUNT_KEY = "infiniteMinCount";
	private static final String SCROLL_INTERVAL_KEY = "scrollInterval";
	private static final String SPECIAL_INTERVAL_KEY = "specialInterval";
	private static final String INDICATOR_ENABLE_KEY = "indicatorEnable";
	private static final String INDICATOR_GRAVITY_KEY = "indicatorGravity";
	private static final String INDICATOR_POSITION_KEY = "indicatorPosition";
	private static final String INDICATOR_RADIUS_KEY = "indicatorRadius";
	private static final String INDICATOR_HEIGHT_KEY = "indicatorHeight";
	private static final String INDICATOR_MARGIN_KEY = "indicatorMargin";
	private static final String INDICATOR_GAP_KEY = "indicatorGap";

	/**
	 * Created on first use by createWrapperCell and reused afterwards; while it is null,
	 * updateStyle does nothing and getBannerViewPager returns null.
	 */
	private BannerCell bannerCell;

	/**
	 * Banner settings layered on the background style; size values are stored in pixels after
	 * readJson's parseSize or the builder's dpToPx conversions.
	 */
	public static class BannerConfig extends BackgroundStyle {

		public static final String INSIDE = "inside";
		public static final String OUTSIDE = "outside";

		private int indicatorRadius;
		private int indicatorFocusColor;
		private int indicatorNormalColor;
		private int scrollInterval;
		private
		@Nullable
		JsonObject specialInterval;
		private boolean infinite;
		private int infiniteMinCount;
		private
		@Nullable
		String indicatorFocusImg = "";
		private
		@Nullable
		String indicatorNormalImg = "";
		/**
		 * Indicator drawable resource ids; only the builder sets them and readJson never touches
		 * them, so they stay 0 for a config filled from JSON.
		 */
		private int indicatorResourceIdNor;
		private int indicatorResourceIdFocus;
		private
		@Nullable
		String indicatorGravity = "";
		private
		@Nullable
		String indicatorPosition = "";
		private int indicatorGap;
		private int indicatorMargin;
		private int indicatorHeight;
		private int hGap;
		private float itemRatio = Float.NaN;
		private float pageWidthRatio = Float.NaN;
		private boolean indicatorEnable = true;

		public BannerConfig() {

		}

		@Override
		public void readJson(@Nullable JsonObject jsonObject) {
			// The parent reads its own keys first and also receives a null object; this class then
			// stops on null.
			super.readJson(jsonObject);
			if (jsonObject == null) {
				return;
			}

			JsonParser jsonParser = new JsonParser(jsonObject);
			// Every field is reassigned on each call, so a key absent from the JSON replaces an
			// earlier value with the parser's fallback rather than keeping it.
			indicatorRadius = StyleBase.parseSize(jsonParser.getString(INDICATOR_RADIUS_KEY), 0);
			// Missing colour keys fall back to fully transparent #00000000; missing
			// scrollInterval, infinite and infiniteMinCount fall back to 3000, true and 2,
			// matching the builder's defaults.
			indicatorFocusColor = StyleBase.parseColor(jsonParser.getString(INDICATOR_FOCUS_COLOR_KEY, "#00000000"));
			indicatorNormalColor = StyleBase.parseColor(jsonParser.getString(INDICATOR_NORMAL_COLOR_KEY, "#00000000"));
			scrollInterval = jsonParser.getInt(SCROLL_INTERVAL_KEY, 3000);
			specialInterval = jsonParser.getObject(SPECIAL_INTERVAL_KEY);
			infinite = jsonParser.getBoolean(INFINITE_KEY, true);
			infiniteMinCount = jsonParser.getInt(INFINITE_MIN_COUNT_KEY, 2);
			indicatorFocusImg = jsonParser.getString(INDICATOR_FOCUS_IMG_KEY);
			indicatorNormalImg = jsonParser.getString(INDICATOR_NORMAL_IMG_KEY);
			indicatorGravity = jsonParser.getString(INDICATOR_GRAVITY_KEY);
			indicatorPosition = jsonParser.getString(INDICATOR_POSITION_KEY);
			indicatorGap = StyleBase.parseSize(jsonParser.getString(INDICATOR_GAP_KEY), 0);
			indicatorMargin = StyleBase.parseSize(jsonParser.getString(INDICATOR_MARGIN_KEY), 0);
			indicatorHeight = StyleBase.parseSize(jsonParser.getString(INDICATOR_HEIGHT_KEY), 0);
			indicatorEnable = jsonParser.getBoolean(INDICATOR_ENABLE_KEY, true);
			// The ratios come straight from getFloat, so an absent key replaces the initial NaN
			// with whatever getFloat returns for a missing value.
			pageWidthRatio = jsonParser.getFloat(PAGE_WIDTH_RATIO_KEY);
			hGap = StyleBase.parseSize(jsonParser.getString(H_GAP_KEY), 0);
			itemRatio = jsonParser.getFloat(ITEM_RATIO_KEY);
		}

		/**
		 * Copies every builder field; unlike readJson, this also carries the two indicator
		 * resource ids.
		 */
		public BannerConfig(@NonNull BannerConfig.BannerConfigBuilder builder) {
			super(builder);
			indicatorRadius = builder.indicatorRadius;
			indicatorFocusColor = builder.indicatorFocusColor;
			indicatorNormalColor = builder.indicatorNormalColor;
			scrollInterval = builder.scrollInterval;
			specialInterval = builder.specialInterval;
			infinite = builder.infinite;
			infiniteMinCount = builder.infiniteMinCount;
			indicatorFocusImg = builder.indicatorFocusImg;
			indicatorNormalImg = builder.indicatorNormalImg;
			indicatorResourceIdNor = builder.indicatorResourceIdNor;
			indicatorResourceIdFocus = builder.indicatorResourceIdFocus;
			indicatorGravity = builder.indicatorGravity;
			indicatorPosition = builder.indicatorPosition;
			indicatorGap = builder.indicatorGap;
			indicatorMargin = builder.indicatorMargin;
			indicatorHeight = builder.indicatorHeight;
			indicatorEnable = builder.indicatorEnable;
			pageWidthRatio = builder.pageWidthRatio;
			hGap = builder.hGap;
			itemRatio = builder.itemRatio;
		}

	/**
	 * Fluent builder whose field defaults match readJson's fallbacks; build returns a new
	 * BannerConfig holding the current values.
	 */
	public static final class BannerConfigBuilder extends StyleBuilder<BannerConfig.BannerConfigBuilder> {

		private int indicatorRadius;
		private int indicatorFocusColor;
		private int indicatorNormalColor;
		private int scrollInterval = 3000;
		private
		@Nullable
		JsonObject specialInterval;
		private boolean infinite = true;
		private int infiniteMinCount = 2;
		private
		@Nullable
		String indicatorFocusImg = "";
		private
		@Nullable
		String indicatorNormalImg = "";
		private int indicatorResourceIdNor;
		private int indicatorResourceIdFocus;
		private
		@Nullable
		String indicatorGravity = "";
		private
		@Nullable
		String indicatorPosition = "";
		private int indicatorGap;
		private int indicatorMargin;
		private int indicatorHeight;
		private int hGap;
		private float itemRatio = Float.NaN;
		private float pageWidthRatio = Float.NaN;
		private boolean indicatorEnable = true;

		public BannerConfigBuilder() {

		}

		@Override
		public BackgroundStyle build(){
			return new BannerConfig(this);
		}

		@Override
		public BannerConfig.BannerConfigBuilder self(){
			return this;
		}

		public BannerConfig.BannerConfigBuilder setScrollInterval(int scrollInterval) {
			this.scrollInterval = scrollInterval;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorFocusColor(String indicatorFocusColor) {
			this.indicatorFocusColor = StyleBase.parseColor(indicatorFocusColor);
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorNormalColor(String indicatorNormalColor) {
			// Unlike setIndicatorFocusColor, this passes #999999 to parseColor as a second
			// argument.
			this.indicatorNormalColor = StyleBase.parseColor(indicatorNormalColor, Color.parseColor("#999999"));
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorEnable(boolean indicatorEnable) {
			this.indicatorEnable = indicatorEnable;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorFocusImg(@Nullable String indicatorFocusImg) {
			this.indicatorFocusImg = indicatorFocusImg;
			return self();
		}

		/**
		 * The gap, margin, radius and hGap setters take dp and convert to pixels with dpToPx.
		 */
		public BannerConfig.BannerConfigBuilder setIndicatorGap(int indicatorGap) {
			this.indicatorGap = StyleBase.dpToPx(indicatorGap);
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorGravity(@Nullable String indicatorGravity) {
			this.indicatorGravity = indicatorGravity;
			return self();
		}

		/**
		 * Stored as given, with no dpToPx conversion, unlike the other size setters.
		 */
		public BannerConfig.BannerConfigBuilder setIndicatorHeight(int indicatorHeight) {
			this.indicatorHeight = indicatorHeight;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorMargin(int indicatorMargin) {
			this.indicatorMargin = StyleBase.dpToPx(indicatorMargin);
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorNormalImg(@Nullable String indicatorNormalImg) {
			this.indicatorNormalImg = indicatorNormalImg;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorPosition(@Nullable String indicatorPosition) {
			this.indicatorPosition = indicatorPosition;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorRadius(int indicatorRadius) {
			this.indicatorRadius = StyleBase.dpToPx(indicatorRadius);
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorResourceIdNor(int indicatorResourceIdNor) {
			this.indicatorResourceIdNor = indicatorResourceIdNor;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setIndicatorResourceIdFocus(int indicatorResourceIdFocus) {
			this.indicatorResourceIdFocus = indicatorResourceIdFocus;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setInfinite(boolean infinite) {
			this.infinite = infinite;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setInfiniteMinCount(int infiniteMinCount) {
			this.infiniteMinCount = infiniteMinCount;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setItemRatio(float itemRatio) {
			this.itemRatio = itemRatio;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setPageWidthRatio(float pageWidthRatio) {
			this.pageWidthRatio = pageWidthRatio;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setSpecialInterval(@Nullable JsonObject specialInterval) {
			this.specialInterval = specialInterval;
			return self();
		}

		public BannerConfig.BannerConfigBuilder setHGap(int hGap) {
			this.hGap = StyleBase.dpToPx(hGap);
			return self();
		}
	}

	}

	@NonNull
	@Override
	public BannerConfig createStyle() {
		// Supplies a BannerConfig, so the style this container works with can carry the banner
		// settings.
		return new BannerConfig();
	}

	@Override
	protected BannerCell createWrapperCell() {
		// The cell is built only once; later calls return the same instance.
		if (bannerCell == null) {
			bannerCell = new BannerCell();

			bannerCell.serviceManager = this.serviceManager;
			bannerCell.stringType = "cell-banner";
			// Runs after bannerCell is assigned, because updateStyle returns immediately while
			// bannerCell is null.
			updateStyle(style);
		}
		return bannerCell;
	}

	/**
	 * Storing the value in the style keeps it across a later updateStyle, and a live cell is
	 * updated at once; nothing happens when style is not a BannerConfig.
	 */
	public void applySpecialInterval(JsonObject specialInterval) {
		if (style instanceof BannerConfig) {
			((BannerConfig) style).specialInterval = specialInterval;
			if (bannerCell != null) {
				bannerCell.setSpecialInterval(specialInterval);
			}
		}
	}

	public BannerViewPager getBannerViewPager(){
		return bannerCell == null ? null : bannerCell.getBannerViewPager();
	}

	// header 和 footer 交给 bannerCell，并从 cells 中移除
	@Override
	public void updateCells(@Nullable List<BaseCell> cells) {
		// Ensures the BannerCell exists and has received the current style before the header and
		// footer are attached to it.
		BannerCell bannerCell = createWrapperCell();
		if (header != null) {
			bannerCell.setHeaderCell(header);
			// Removed from the passed list in place, so the parent does not also handle them as
			// ordinary cells; the caller's list is modified.
			if (cells != null && !cells.isEmpty()) {
				cells.remove(header);
			}
		}
		if (footer != null) {
			bannerCell.setFooterCell(footer);
			if (cells != null && !cells.isEmpty()) {
				cells.remove(footer);
			}
		}
		super.updateCells(cells);
	}

	@Override
	public void updateStyle(BackgroundStyle newStyle) {
		// Nothing to apply until the BannerCell exists; createWrapperCell calls back here once it
		// does.
		if (bannerCell == null || newStyle == null) return;
		// The aspect ratio is applied for any BackgroundStyle; the remaining settings only when
		// the style is a BannerConfig.
		bannerCell.setRatio(newStyle.aspectRatio);

		if (newStyle instanceof BannerConfig) {
            bannerCell.setIndicatorRadius(((BannerConfig) newStyle).indicatorRadius);
            bannerCell.setIndicatorColor(((BannerConfig) newStyle).indicatorFocusColor);
            bannerCell.setIndicatorDefaultColor(((BannerConfig) newStyle).indicatorNormalColor);
            bannerCell.setAutoScrollInternal(((BannerConfig) newStyle).scrollInterval);
            bannerCell.setSpecialInterval(((BannerConfig) newStyle).specialInterval);
            bannerCell.setInfinite(((BannerConfig) newStyle).infinite);
            bannerCell.setInfiniteMinCount(((BannerConfig) newStyle).infiniteMinCount);
            bannerCell.setIndicatorFocus(((BannerConfig) newStyle).indicatorFocusImg);
            bannerCell.setIndicatorNor(((BannerConfig) newStyle).indicatorNormalImg);
            bannerCell.setmIndicatorResourceIdFocus(((BannerConfig) newStyle).indicatorResourceIdFocus);
            bannerCell.setmIndicatorResourceIdNor(((BannerConfig) newStyle).indicatorResourceIdNor);
            bannerCell.setIndicatorGravity(((BannerConfig) newStyle).indicatorGravity);
            bannerCell.setIndicatorPos(((BannerConfig) newStyle).indicatorPosition);
            bannerCell.setIndicatorGap(((BannerConfig) newStyle).indicatorGap);
            bannerCell.setIndicatorMargin(((BannerConfig) newStyle).indicatorMargin);
            bannerCell.setIndicatorHeight(((BannerConfig) newStyle).indicatorHeight);
            bannerCell.setPageWidth(((BannerConfig) newStyle).pageWidthRatio);
            bannerCell.sethGap(((BannerConfig) newStyle).hGap);
            bannerCell.setItemRatio(((BannerConfig) newStyle).itemRatio);
            bannerCell.setIndicatorEnable(((BannerConfig) newStyle).indicatorEnable);
        }

	}

	@Override
	public boolean applyStyle(BaseLayoutHelper helper,BackgroundStyle style,BackgroundStyle previousStyle) {
		return super.applyStyle(helper,style,previousStyle);
	}

	@Nullable
	@Override
	public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
		// An existing BannerLayoutHelper is reused as is; any other helper, or null, is replaced
		// by a new one.
		if (helper instanceof BannerLayoutHelper) {
			return helper;
		}
		return new BannerLayoutHelper();
	}

	/**
	 * Declares header and footer support; updateCells moves those cells into the BannerCell.
	 */
	@Override
	public boolean supportsHeaderFooter() {
		return true;
	}
}
