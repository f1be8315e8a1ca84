/*
 * Binds one entry of a filter chip list in one of three forms, chosen from the filter's data on
 * every bind. A type-22 filter that has an icon URL and is not temporary shows as an image chip. A
 * filter with no sub-items is hidden. Any other filter shows as a text chip: a dropdown with an
 * arrow and an expansion indicator when it has several sub-items, otherwise a plain toggle that
 * may carry a stamp icon and, for temporary filters, a right-hand close icon. Icons load
 * asynchronously through Glide, so their callbacks change the chip after bindFilter has returned.
 * Taps go through onFilterClicked or onDrawableClick, which first change the filter's selected and
 * expand flags and then call the adapter's listener.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.TirChoose.adapter.TireFastFilterAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.CompoundDrawablesTextView;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FastFilterViewHolder extends CommonViewHolder {

    public FastFilterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null filter leaves the view as it was last bound. Each branch sets visibility, background
     * and drawables explicitly because a recycled holder may still show another filter's state.
     */
    public void bindFilter(FastFilterType filter, TireFastFilterAdapter.OnFilterClickListener itemClickListener, FastFilterType selectedFilter, int position) {
        if (filter != null) {
            // The item tag is the display tag, or the show tag when the display tag is empty or
            // null, then "|", then the temp string when the filter is temporary. For example, an
            // empty display tag, show tag "X" and a temporary filter give "X|" followed by the
            // temp string.
            itemView.setTag(R.id.item_key, CarTextUtils.emptyIfBlank(CarTextUtils.isEmptyOrNull(filter.getDisplayTag()) ? filter.getShowTag() : filter.getDisplayTag()) + "|" + (filter.isTemporary() ? getContext().getString(R.string.temp) : ""));
            // filter type 22 with an icon is shown as an image instead of a text tag
            if (filter.getFilterType() == 22 && !CarTextUtils.isEmptyOrNull(filter.getIconUrl())  && !filter.isTemporary()) {
                if (!CarTextUtils.isEmptyOrNull(filter.getIconUrl())) {
                    // The click listener is attached before the image request starts, so taps work
                    // while the icon is still loading.
                    getView(R.id.ll_filter_img).setOnClickListener(v -> onFilterClicked(itemClickListener, filter, position, v));
                    GlideImageLoader.fromContext(getContext()).setLowQuality(true).loadDrawableWithParams(filter.getIconUrl(), false, new ImageTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            getView(R.id.img_filter).setVisibility(View.GONE);
                            getView(R.id.ll_filter_img).setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ((ImageView) getView(R.id.img_filter)).setImageDrawable(resource);
                            getView(R.id.img_filter).setVisibility(View.VISIBLE);
                            // Each successful load replaces the container's layout params with
                            // wrap-content and a 4dp margin on each side.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = DensityUtil2.dp2px(getContext(), 4);
                            layoutParams.rightMargin = DensityUtil2.dp2px(getContext(), 4);
                            getView(R.id.ll_filter_img).setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    getView(R.id.img_filter).setVisibility(View.GONE);
                    getView(R.id.ll_filter_img).setVisibility(View.GONE);
                }
                // The background alone shows whether the image chip is selected, and it follows
                // the selected flag set in onFilterClicked.
                getView(R.id.ll_filter_img).setBackgroundResource(filter.isSelected() ? R.drawable.bg_tire_filter_red : R.drawable.bg_edit_corner_light_grey);
                getView(R.id.filter_indicator).setVisibility(View.GONE);
                getView(R.id.ll_filter_img).setVisibility(View.VISIBLE);
                getView(R.id.tv_filter_show_tag).setVisibility(View.GONE);
            } else {
                // The image container is hidden because this holder may have shown a type-22 image
                // chip on an earlier bind.
                getView(R.id.ll_filter_img).setVisibility(View.GONE);
                List<TireSubPropertyEntity> subFilterList = filter.getFilterItemList();
                // Without sub-items the chip is hidden so nothing from the last bind stays visible.
                if (subFilterList==null||subFilterList.isEmpty()){
                    getView(R.id.tv_filter_show_tag).setVisibility(View.GONE);
                    getView(R.id.filter_indicator).setVisibility(View.GONE);
                    // Returning here attaches no tap listener, and the display text and tag colour
                    // are left unchanged.
                    return;
                }
                // With more than one sub-item the chip acts as a dropdown that the user expands
                // and collapses.
                if (subFilterList.size() > 1) {
                    // The arrow points up while the filter is expanded. When collapsed it uses the
                    // selected down-arrow if a sub-property has been chosen, and the plain
                    // down-arrow otherwise.
                    int iconRes = filter.isExpand() ? R.xml.icon_font_up_arrow_filter : !CarTextUtils.isEmptyOrNull(filter.getSelectedSubProperty()) ? R.xml.icon_down_arrow_filter_selected : R.xml.icon_font_down_arrow_filter;
                    IconFontDrawable drawable = IconFontDrawable.inflate(getContext(), iconRes);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // arrow gets its intrinsic size here.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    boolean isSubPropertySelected = !CarTextUtils.isEmptyOrNull(filter.getSelectedSubProperty());
                    if (!CarTextUtils.isEmptyOrNull(filter.getIconUrl())) {
                        // The 12dp icon goes on the left and the arrow stays on the right. If the
                        // load fails, all compound drawables are cleared, so the arrow is removed
                        // as well.
                        GlideImageLoader.fromContext(getContext()).setLowQuality(true).loadBitmapCallback(filter.getIconUrl(), new ImageTarget<Bitmap>() {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Drawable stampDrawable = new BitmapDrawable(getContext().getResources(), resource);
                                stampDrawable.setBounds(0, 0, stampDrawable.getIntrinsicWidth(), stampDrawable.getIntrinsicHeight());
                                ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(stampDrawable, null, drawable, null);
                            }
                        }, dip2px(12), dip2px(12));
                    } else {
                        ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(null, null, drawable, null);
                    }
                    ((TextView) getView(R.id.tv_filter_show_tag)).setTextColor(ContextCompat.getColor(getContext(), isSubPropertySelected && !filter.isExpand() ? R.color.colorFF270A : R.color.color4B5466));
                    getView(R.id.tv_filter_show_tag).setBackgroundResource(isSubPropertySelected && !filter.isExpand() ? R.drawable.bg_tire_filter_red : R.drawable.bg_edit_corner_light_grey);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // The side margins are zero while the chip is expanded and 4dp while it is
                    // collapsed.
                    layoutParams.leftMargin = filter.isExpand() ? 0 : DensityUtil2.dp2px(getContext(), 4f);
                    layoutParams.rightMargin = filter.isExpand() ? 0 : DensityUtil2.dp2px(getContext(), 4f);
                    getView(R.id.tv_filter_show_tag).setLayoutParams(layoutParams);

                    // Posted so that the chip has been laid out and has a width when
                    // layoutIndicator reads it.
                    getView(R.id.tv_filter_show_tag).post(() -> layoutIndicator(filter));
                } else {
                    // Reached by single-item filters, and by type-22 filters that have no icon or
                    // are temporary. A type-22 filter loads no icon here.
                    if (!CarTextUtils.isEmptyOrNull(filter.getIconUrl())&&filter.getFilterType() != 22) {
                        GlideImageLoader.fromContext(getContext()).setLowQuality(true).loadBitmapCallback(filter.getIconUrl(), new ImageTarget<Bitmap>() {

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // On a failed load a temporary filter keeps its close icon on the
                                // right, so it can still be cleared.
                                if (filter.isTemporary()) {
                                    IconFontDrawable drawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_close_wrong);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(null, null, drawable, null);
                                } else {
                                    ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(null, null, null, null);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Drawable stampDrawable = new BitmapDrawable(getContext().getResources(), resource);
                                stampDrawable.setBounds(0, 0, stampDrawable.getIntrinsicWidth(), stampDrawable.getIntrinsicHeight());
                                if (filter.isTemporary()) {
                                    IconFontDrawable drawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_close_wrong);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(stampDrawable, null, drawable, null);
                                    // The extra 12dp side padding and 6dp/5dp vertical padding are
                                    // set only when a temporary chip gets both the stamp and the
                                    // close icon.
                                    getView(R.id.tv_filter_show_tag).setPadding(dip2px(12), dip2px(6), dip2px(12), dip2px(5));
                                } else {
                                    ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(stampDrawable, null, null, null);
                                }
                            }
                        }, dip2px(12), dip2px(12));
                    } else {
                        // With no icon to load, only a temporary filter gets a drawable, the close
                        // icon on the right.
                        if (filter.isTemporary()) {
                            IconFontDrawable drawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_close_wrong);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(null, null, drawable, null);
                        } else {
                            ((TextView) getView(R.id.tv_filter_show_tag)).setCompoundDrawables(null, null, null, null);
                        }
                    }
                    // The background follows only the selected flag, while the text colour below
                    // also turns red for temporary filters and for filters with a chosen
                    // sub-property.
                    getView(R.id.tv_filter_show_tag).setBackgroundResource(filter.isSelected() ? R.drawable.bg_tire_filter_red : R.drawable.bg_edit_corner_light_grey);
                    ((TextView) getView(R.id.tv_filter_show_tag)).setTextColor(ContextCompat.getColor(getContext(), filter.isSelected() || filter.isTemporary() ? R.color.colorFF270A : (CarTextUtils.isEmptyOrNull(filter.getSelectedSubProperty()) ? R.color.color4B5466 : R.color.colorFF270A)));
                    // The expansion indicator is shown only for multi-item chips, so it is hidden
                    // here.
                    getView(R.id.filter_indicator).setVisibility(View.GONE);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams.leftMargin = DensityUtil2.dp2px(getContext(), 4f);
                    layoutParams.rightMargin = DensityUtil2.dp2px(getContext(), 4f);
                    getView(R.id.tv_filter_show_tag).setLayoutParams(layoutParams);
                }
                // A multi-item filter with a chosen sub-property shows that sub-property in place
                // of its show tag. For example, three sub-items with "A" chosen show "A", and with
                // nothing chosen they show the show tag.
                String showTag = subFilterList.size() > 1 ? CarTextUtils.isEmptyOrNull(filter.getSelectedSubProperty()) ? filter.getShowTag() : filter.getSelectedSubProperty() : filter.getShowTag();
                setText(R.id.tv_filter_show_tag, CarTextUtils.emptyIfBlank(showTag));
                getView(R.id.tv_filter_show_tag).setVisibility(View.VISIBLE);
                // The text is bold under the same conditions that make it red in the single-item
                // branch: selected, temporary, or a sub-property chosen.
                boolean isFakeBold = filter.isSelected()||filter.isTemporary()||!CarTextUtils.isEmptyOrNull(filter.getSelectedSubProperty());
                ((TextView) getView(R.id.tv_filter_show_tag)).getPaint().setFakeBoldText(isFakeBold);
                ((CompoundDrawablesTextView) getView(R.id.tv_filter_show_tag)).setLazy(filter.isTemporary()?dip2px(6):0, filter.isTemporary()?dip2px(6):0);
                ((CompoundDrawablesTextView) getView(R.id.tv_filter_show_tag)).setDrawableClickListener(drawablePosition -> onDrawableClick(itemClickListener, subFilterList, filter, selectedFilter, position, drawablePosition));
            }
        }
    }

    /**
     * Sizes the indicator to the chip width plus 24dp and a height of 30dp, aligned to the bottom
     * and centred. For example, a 200px chip at density 2 gives a 248px by 60px indicator. It is
     * visible only while the filter is expanded.
     */
    private void layoutIndicator(FastFilterType filter) {
        int iconWidth = getView(R.id.tv_filter_show_tag).getWidth() + DensityUtil2.dp2px(getContext(), 24);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconWidth, DensityUtil2.dp2px(getContext(), 30));
        layoutParams.width = iconWidth;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        getView(R.id.filter_indicator).setLayoutParams(layoutParams);
        getView(R.id.filter_indicator).setVisibility(filter.isExpand() ? View.VISIBLE : View.GONE);
    }

    /**
     * The selected flag flips only when a listener exists, and it flips before the listener is
     * called, so the listener sees the new state. The click is recorded for analytics in either
     * case. The listener receives the item's left edge and AppConfig.launchCount minus its right
     * edge.
     */
    @SensorsDataInstrumented
    private void onFilterClicked(TireFastFilterAdapter.OnFilterClickListener itemClickListener, FastFilterType filter, int position, View v) {
        if (itemClickListener != null) {
            filter.setSelected(!filter.isSelected());
            itemClickListener.onTopFilterClicked(filter, itemView.getLeft(), AppConfig.launchCount - itemView.getRight(), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing except for RIGHT and TEXT taps, and nothing at all when the listener is null.
     */
    private void onDrawableClick(TireFastFilterAdapter.OnFilterClickListener itemClickListener, List<TireSubPropertyEntity> subFilterList, FastFilterType filter, FastFilterType selectedFilter, int position, CompoundDrawablesTextView.DrawableClickListener.DrawablePosition drawablePosition) {
        if (itemClickListener != null) {
            switch (drawablePosition) {
                // A tap on the right drawable clears only temporary filters. For other filters
                // that drawable is the arrow, and tapping it does nothing.
                case RIGHT:
                    if (filter.isTemporary()) {
                        itemClickListener.onTopFilterClear(filter);
                    }
                    break;
                case TEXT:
                    if (subFilterList.size() > 1) {
                        // Tapping an expanded dropdown deselects it, collapses it and reports the
                        // close.
                        if (filter.isExpand()) {
                            filter.setSelected(false);
                            filter.setExpand(false);
                            itemClickListener.onSubFilterClose(filter);
                        } else {
                            // If another dropdown is open, the first tap only closes that one and
                            // returns, so a second tap is needed to expand this filter.
                            if (selectedFilter != null && selectedFilter.isSelected()) {
                                selectedFilter.setSelected(false);
                                itemClickListener.onSubFilterClose(selectedFilter);
                                return;
                            }
                            filter.setSelected(true);
                            filter.setExpand(true);
                            // Passes the item's left edge, width, height and AppConfig.launchCount
                            // minus its right edge, along with the position.
                            itemClickListener.onTopFilterExpand(filter, itemView.getLeft(), itemView.getWidth(), itemView.getHeight(), AppConfig.launchCount - itemView.getRight(), position);
                        }
                    } else if (!filter.isTemporary()){
                        filter.setSelected(!filter.isSelected());
                        itemClickListener.onTopFilterClicked(filter, itemView.getLeft(), AppConfig.launchCount - itemView.getRight(), position);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
