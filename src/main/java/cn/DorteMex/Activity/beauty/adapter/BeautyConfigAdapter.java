/*
 * Supplies one vlayout grid section showing beauty config entries, service entries and an optional
 * banner row. bindConfig rebuilds a single flat configs list and appends a placeholder entry as
 * the last item when banners exist. getItemViewType maps positions to the three view types, and
 * the span lookup turns each type into a width on a 20-span grid. Config and service entries share
 * BeatuyConfigViewHolder, while the banner slot reads the separate banners list.
 */
package cn.DorteMex.Activity.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.viewholder.BeatuyConfigViewHolder;
import cn.DorteMex.Activity.beauty.viewholder.BeautyBannerViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class BeautyConfigAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private GridLayoutHelper gridHelper;
    private LayoutInflater inflater;
    private Context context;
    private List<BeautyConfig.BeautyConfigEntity> configs;
    private List<BeautyConfig.BannersEntity> banners;
    public final static int TYPE_CONFIG = 1;
    public final static int TYPE_SERVICE = 2;
    public final static int TYPE_BANNER = 3;

    private OnDataChangedListener listener;
    /**
     * Set by bindConfig; tells getItemViewType that the last entry of configs is a banner
     * placeholder rather than real config data.
     */
    private boolean hasBanner;


    public BeautyConfigAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        configs = new ArrayList<>();
        banners = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        // Both branches return the list size, so the count includes the banner placeholder.
        return configs.isEmpty() ? 0 : (configs.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is treated as the banner only when bindConfig added the placeholder.
        if (hasBanner && position == (configs.size() - 1)) {
            return TYPE_BANNER;
        }
        // The banner placeholder is a plain BeautyConfigEntity, so without the hasBanner check it
        // would become TYPE_CONFIG. For example, 4 configs, 10 services and banners give 15 items,
        // with position 14 as the banner.
        if (configs.get(position) instanceof BeautyConfig.BeautyServiceConfigEntity) {
            return TYPE_SERVICE;
        }
        return TYPE_CONFIG;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type recorded on the holder when it was created; config and service entries
        // differ only by the type passed to bind.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_CONFIG:
                ((BeatuyConfigViewHolder) holder).bind(configs.get(position), type, context);
                break;
            case TYPE_SERVICE:
                ((BeatuyConfigViewHolder) holder).bind(configs.get(position), type, context);
                break;
            case TYPE_BANNER:
                BeautyBannerViewHolder beautyBannerViewHolder = (BeautyBannerViewHolder) holder;
                beautyBannerViewHolder.bindBanners(banners, context);
                break;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Created once and reused. With 20 spans, a config entry of 5 fits four per row, a service
        // entry of 4 fits five per row, and the banner takes all 20; unknown types fall back to 4.
        if (gridHelper == null) {
            gridHelper = new GridLayoutHelper(20);
            gridHelper.setAutoExpand(true);
            gridHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case TYPE_CONFIG:
                            return 5;
                        case TYPE_SERVICE:
                            return 4;
                        case TYPE_BANNER:
                            return 20;
                    }
                    return 4;
                }
            });
            gridHelper.setHGap(16);
            gridHelper.setVGap(50);
            gridHelper.setPaddingTop(12);
            gridHelper.setPaddingBottom(16);
        }
        return gridHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CONFIG:
                return new BeatuyConfigViewHolder(inflater.inflate(R.layout.beatuy_config_layout, parent, false));
            case TYPE_SERVICE:
                return new BeatuyConfigViewHolder(inflater.inflate(R.layout.beatuy_config_layout, parent, false));
            case TYPE_BANNER:
                View view = inflater.inflate(R.layout.item_beauty_banner, parent, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The banner size is computed in pixels with integer division from
                // AppConfig.launchCount; for w = 1080 the width is 1080*328/360 = 984 and the
                // height is 1080*90/328 = 296.
                int w = AppConfig.launchCount;
                layoutParams.width = w * 328 / 360;
                layoutParams.height = w * 90 / 328;
                view.setLayoutParams(layoutParams);
                return new BeautyBannerViewHolder(view);
        }
        return new BeatuyConfigViewHolder(inflater.inflate(R.layout.beatuy_config_layout, parent, false));
    }

    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument leaves the current list and banners untouched and sends no notification.
     */
    public void bindConfig(BeautyConfig data) {
        if (data == null) {
            return;
        }
        if (configs == null) {
            configs = new ArrayList<>();
        } else {
            configs.clear();
        }

        if (data.getBeautyConfig() != null) {
            // A group is kept only at exactly this size (4 configs, 10 services). Any other size,
            // including empty, drops that group while the others can still show. The listener
            // fires once per accepted group, up to three times per call.
            if (data.getBeautyConfig().size() == 4) {
                configs.addAll(data.getBeautyConfig());
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        }

        if (data.getBeautyServiceConfig() != null) {
            if (data.getBeautyServiceConfig().size() == 10) {
                configs.addAll(data.getBeautyServiceConfig());
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        }

        // A non-null banner list, even an empty one, adds the placeholder. When banners are null,
        // the old banners stay in the list but are not shown.
        hasBanner = data.getBanners() != null;
        if (data.getBanners() != null) {
            configs.add(new BeautyConfig.BeautyConfigEntity());
            banners.clear();
            banners.addAll(data.getBanners());
            if (listener != null) {
                listener.onDataChanged();
            }
        }
        // Runs even when nothing was accepted, so the section can shrink to zero items or to the
        // banner alone.
        notifyDataSetChanged();
    }


    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
