/*
 * Supplies brand rows to a getView-style list adapter built on the project's BaseAdapter, which
 * provides the context and list fields used here. Views are recycled with the tag pattern: a new
 * view is inflated and its three child views are cached in a holder, while a reused view reads the
 * holder back from its tag. Each bind loads the logo at the fixed imageSize, shows the alias or
 * the fallback name as BuffetChooseCarAdapter does, and sets a new click listener for the current
 * Brand.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.BaseAdapter;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import java.util.List;

public class HotBrandAdapter extends BaseAdapter<Brand> {

    private OnItemClickListener<Brand> onItemClickListener;
    private int imageSize;

    public HotBrandAdapter(Context context, List<Brand> list) {
        super(context, list);
        imageSize = DisplayUtil.dpToPx(context, 30f);
    }

    public void setOnItemClickListener(OnItemClickListener<Brand> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotBrandViewHolder holder;

        // When convertView is null, the row is inflated and the holder is stored as its tag.
        // Otherwise the cached holder is taken from the tag, which avoids repeating findViewById
        // on every scroll.
        if (convertView == null) {
            holder = new HotBrandViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_hot_brand, null);
            holder.brandLayout = (LinearLayout) convertView.findViewById(R.id.llHotBrand);
            holder.brandImage = (ImageView) convertView.findViewById(R.id.image);
            holder.brandName = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (HotBrandViewHolder) convertView.getTag();
        }
        final Brand brand = list.get(position);

        GlideImageLoader.createForContext(context).loadSizedUrl(brand.getUrl(), holder.brandImage, imageSize, imageSize);
        if (!TextUtil.isBlankText(brand.getCarBrandAlias())) {
            holder.brandName.setText(brand.getCarBrandAlias());
        } else {
            holder.brandName.setText(TextUtil.suffixAfterDashOrSelf(brand.getBrand()));
        }

        // The listener is replaced on every bind so that a recycled view reports the Brand at its
        // new position rather than the one it showed before.
        holder.brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener must be called before a
                // row can be tapped.
                onItemClickListener.onItemClick(brand);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public class HotBrandViewHolder {
        public LinearLayout brandLayout;
        public ImageView brandImage;
        public TextView brandName;
    }

}
