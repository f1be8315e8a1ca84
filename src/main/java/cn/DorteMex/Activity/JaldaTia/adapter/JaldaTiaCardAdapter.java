/*
 * Pages through a list of cars as cards in a ViewPager, one view_love_car_card page per
 * PriviRaDetailModel. instantiateItem takes a view from recycledViews when one is free, or
 * inflates a new one, then fills it from the model and adds it to the container. destroyItem
 * removes the page and queues its view again. isViewFromObject works because each page's key is
 * the view itself. notifyDataSetChanged and getItemPosition share pendingNotifyCount so that pages
 * already shown are rebuilt after a data change, and taps on the set-default label and
 * certification icon go to the two constructor listeners.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.android.models.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 爱车卡片Adapter
 */
public class JaldaTiaCardAdapter extends PagerAdapter {
    /**
     * Held by reference and must be non-null, as getCount reads its size directly.
     */
    private List<PriviRaDetailModel> cards;
    private Context context;
    /**
     * Views of destroyed pages, taken from the front by instantiateItem; each keeps its
     * CardViewHolder as its tag.
     */
    private LinkedList<View> recycledViews = null;
    private CertificationListener certificationListener;
    private DefaultCarListener defaultCarListener;

    private LayoutInflater inflater = null;

    /**
     * Logo load size in pixels: 30dp converted once for this context's display density.
     */
    private int imageSize;

    /**
     * How many upcoming getItemPosition calls still answer POSITION_NONE; set to the card count on
     * each notifyDataSetChanged. With 4 cards, the next 4 calls return POSITION_NONE, and later
     * calls fall back to the PagerAdapter default, POSITION_UNCHANGED.
     */
    private int pendingNotifyCount = 0;

    /**
     * Both listeners are called on tap without a null check, so callers must pass non-null ones.
     */
    public JaldaTiaCardAdapter(Context context, List<PriviRaDetailModel> cards,
                              DefaultCarListener defaultCarListener, CertificationListener certificationListener) {
        this.cards = cards;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recycledViews = new LinkedList<>();
        this.defaultCarListener = defaultCarListener;
        this.certificationListener = certificationListener;
        this.imageSize = DensityUtil.dp2px(context, 30.0F);
    }

    /**
     * 设置默认爱车的回调接口
     */
    public interface DefaultCarListener {
        void onSetDefault(PriviRaDetailModel model);
    }

    public interface CertificationListener {
        void onCertificationClick(PriviRaDetailModel model);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        container.removeView(view);

        // The removed view is kept for reuse instead of being discarded, so later pages avoid
        // inflating the layout again.
        this.recycledViews.add(view);

    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // ViewPager asks this for each live page while it handles a data change. POSITION_NONE
        // makes it destroy and re-instantiate that page, so the card is rebound with current data.
        if (this.pendingNotifyCount > 0) {
            this.pendingNotifyCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View convertView = null;
        final CardViewHolder holder;
        // Inflated with no parent, since the view is attached to the container only at the end of
        // this method.
        if (this.recycledViews.size() == 0) {
            convertView = inflater.inflate(R.layout.view_love_car_card, null);
            holder = new CardViewHolder();
            // 获取控件
            holder.setCarBrandImage((ImageView) convertView.findViewById(R.id.car_brand_img));
            holder.setBrandText((TextView) convertView.findViewById(R.id.car_band));
            holder.setCertificationIcon((ImageView) convertView.findViewById(R.id.isRenZheng));
            holder.setSeriesText((TextView) convertView.findViewById(R.id.car_series));
            holder.setPlateText((TextView) convertView.findViewById(R.id.car_card_num));
            holder.setDefaultLabel((TextView) convertView.findViewById(R.id.setIsDefault));
            holder.setDefaultIcon((ImageView) convertView.findViewById(R.id.isDefault));
            convertView.setTag(holder);
        } else {
            // A reused view still carries the previous card's content and listeners. Every field
            // and listener below is set again, so nothing from the old card remains.
            convertView = this.recycledViews.removeFirst();
            holder = (CardViewHolder) convertView.getTag();
        }

        final PriviRaDetailModel model = cards.get(position);
        ImageLoader.with(context).loadImage(model.getVehicleLogin(), holder.getCarBrandImage(), imageSize, imageSize);

        // After formatting, a card number that is empty or shorter than two characters hides the
        // plate with INVISIBLE, which keeps its space in the layout.
        String carNumber = StringUtils.formatCarNumber(model.getCarNumber());
        holder.getPlateText().setText(carNumber);
        if (TextUtils.isEmpty(carNumber) || carNumber.length() < 2) {
            holder.getPlateText().setVisibility(View.INVISIBLE);
        } else {
            holder.getPlateText().setVisibility(View.VISIBLE);
        }

        // Statuses -1, 0, 1 and 2 each pick their own icon; any other value falls back to the same
        // icon as -1.
        switch (model.getCertificationStatus()) {
            case -1:
                holder.getCertificationIcon().setImageResource(R.drawable.renzhengyouli);
                break;
            case 0:
                holder.getCertificationIcon().setImageResource(R.drawable.renzhengzhong);
                break;
            case 1:
                holder.getCertificationIcon().setImageResource(R.drawable.yirenzheng);
                break;
            case 2:
                holder.getCertificationIcon().setImageResource(R.drawable.renzhengshibai);
                break;
            default:
                holder.getCertificationIcon().setImageResource(R.drawable.renzhengyouli);
                break;
        }

        // 品牌
        if (TextUtils.isEmpty(model.getModelDisplayName())) {
            holder.getBrandText().setText(ModelsManager.getInstance().getBrandSeries(model));
        } else {
            holder.getBrandText().setText(model.getModelDisplayName());
        }

        // 车系
        String carSeries = ModelsManager.getInstance().getCarSummary(model);
        holder.getSeriesText().setText(carSeries);
        // An empty series line is removed with GONE, so it takes no space.
        if (TextUtils.isEmpty(carSeries)) {
            holder.getSeriesText().setVisibility(View.GONE);
        } else {
            holder.getSeriesText().setVisibility(View.VISIBLE);
        }

        // 默认爱车
        if (model.isIsDefaultCar()) {
            holder.getDefaultLabel().setVisibility(View.GONE);
            holder.getDefaultIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getDefaultLabel().setVisibility(View.VISIBLE);
            holder.getDefaultIcon().setVisibility(View.GONE);
        }

        // The brand text may run to 11 ems when the default icon is shown, and only 9 when the
        // label is shown instead.
        if (holder.getDefaultIcon().getVisibility() == View.VISIBLE) {
            holder.getBrandText().setMaxEms(11);
        } else {
            holder.getBrandText().setMaxEms(9);
        }

        holder.getDefaultLabel().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener fires only while model.isDefaultCar() is false; otherwise the tap
                // only reaches analytics tracking.
                if (!model.isDefaultCar()) {
                    defaultCarListener.onSetDefault(model);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.getCertificationIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                certificationListener.onCertificationClick(model);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Appended at the end of the container, with width and height of -1, which is
        // MATCH_PARENT.
        container.addView(convertView, -1, -1);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, because the super call makes ViewPager query getItemPosition
        // for its pages straight away.
        this.pendingNotifyCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * The view holder of view pager list item.
     */
    private final class CardViewHolder {
        //车标
        private ImageView carBrandImage;
        //汽车品牌
        private TextView brandText;
        //车牌号
        private TextView plateText;
        //车系
        private TextView seriesText;
        //设置默认
        private TextView defaultLabel;
        //默认爱车图标
        private ImageView defaultIcon;
        //车辆认证图标
        private ImageView certificationIcon;

        public ImageView getCarBrandImage() {
            return carBrandImage;
        }

        public void setCarBrandImage(ImageView carBrandImage) {
            this.carBrandImage = carBrandImage;
        }

        public ImageView getDefaultIcon() {
            return defaultIcon;
        }

        public void setDefaultIcon(ImageView defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public ImageView getCertificationIcon() {
            return certificationIcon;
        }

        public void setCertificationIcon(ImageView certificationIcon) {
            this.certificationIcon = certificationIcon;
        }

        public TextView getBrandText() {
            return brandText;
        }

        public void setBrandText(TextView brandText) {
            this.brandText = brandText;
        }

        public TextView getPlateText() {
            return plateText;
        }

        public void setPlateText(TextView plateText) {
            this.plateText = plateText;
        }

        public TextView getSeriesText() {
            return seriesText;
        }

        public void setSeriesText(TextView seriesText) {
            this.seriesText = seriesText;
        }

        public TextView getDefaultLabel() {
            return defaultLabel;
        }

        public void setDefaultLabel(TextView defaultLabel) {
            this.defaultLabel = defaultLabel;
        }
    }
}
