/*
 * Shows a list of ConditionValue filter options in one of two row styles and forwards taps on
 * enabled options to a listener. The caller supplies the data, the row mode, the selection map and
 * the listener through setters, and setData must run before the list is shown because getCount
 * reads the stored list. getView inflates or reuses a row and hands it to initImgData or
 * initNoImgData, which set the text, image, opacity, selection styling and click handler from the
 * item and the shared selectMap. The adapter only reads selection state and never changes it on a
 * tap.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.ConditionValue;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;

import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 条件筛选 适配器
 */
public class ConditionAdapter extends BaseAdapter {

    private Context context;
    private List<ConditionValue> list;
    /**
     * Row mode flag. Only the value 1 selects the image layout; any other value, including the
     * default 0, selects the text-only layout.
     */
    private int isHasImg;
    /**
     * Selection flags keyed by list position, supplied by the caller and only read here.
     */
    private Map<Integer, Boolean> selectMap;

    private ConditionNotify conditionNotify;

    /**
     * When false, text-only rows get extra vertical padding in initNoImgData.
     */
    private boolean isDefault;

    /**
     * Vertical padding in pixels, converted once from 8dp in the constructor.
     */
    private int noDefaultPadding;

    public ConditionAdapter(Context context) {
        this.context = context;
        this.noDefaultPadding=DensityUtil2.dp2px(context,8.0F);
    }

    @Override
    public int getCount() {
        // The list field stays null until setData receives a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConditionViewHolder conditionViewHolder;
        final ConditionValue value = list.get(position);
        // A row is inflated only when there is no recycled view, and the layout is picked from
        // isHasImg at that moment; a recycled row keeps the holder stored in its tag.
        if (convertView == null) {
            conditionViewHolder = new ConditionViewHolder();
            if (isHasImg == 1) {//品牌类型
                convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_img, null);
                conditionViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_brand_name);
                conditionViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_brand_path);
                conditionViewHolder.brandLayout = (LinearLayout) convertView.findViewById(R.id.ll_brand);
                convertView.setTag(conditionViewHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_noimg, null);
                conditionViewHolder.noImgNameView = (TextView) convertView.findViewById(R.id.item_condition_no_name);
                convertView.setTag(conditionViewHolder);
            }
        } else {
            conditionViewHolder = (ConditionViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so each init method sets every styled
        // property it uses.
        if (isHasImg == 1) {
            initImgData(value, conditionViewHolder, position);
        } else {
            initNoImgData(value, conditionViewHolder, position);
        }

        return convertView;
    }
    class ConditionViewHolder {
        TextView nameView;
        ImageView imageView;
        LinearLayout brandLayout;

        TextView noImgNameView;
    }

    private void initImgData(final ConditionValue value, ConditionViewHolder conditionViewHolder, final int position) {

        // A null or empty image URL shows the placeholder directly; otherwise Glide loads the URL
        // with the same placeholder as its error image.
        if (TextUtils.isEmpty(value.getImage())) {
            conditionViewHolder.imageView.setImageResource(R.drawable.zhanwei);
        } else {
            GlideImageLoader
                    .fromContext(context)
                    .loadWithError(R.drawable.zhanwei, value.getImage(), conditionViewHolder.imageView);
        }

        conditionViewHolder.nameView.setText(value.getName());

        // Disabled items (status false) are dimmed to 20% opacity, and enabled ones are set back
        // to full opacity because a recycled row may carry the dimmed value.
        if (!value.isStatus()) {
            conditionViewHolder.brandLayout.setAlpha((float) 0.2);
        } else {
            conditionViewHolder.brandLayout.setAlpha(1);
        }

        // Selection styling applies only to enabled items. With selectMap {2=true}, position 2
        // gets the red-stroke frame and the ensure text colour, while a false flag gives the gray
        // frame and gray_66 text.
        if (value.isStatus()) {
            if (selectMap != null && selectMap.get(position)) {
                conditionViewHolder.imageView.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_2);
                StringUtils.setTextColorRes(context,R.color.ensure,conditionViewHolder.nameView);

            } else {
                conditionViewHolder.imageView.setBackgroundResource(R.drawable.bg_shape_white_solid_gray_stroke_radius_2);

                StringUtils.setTextColorRes(context,R.color.gray_66,conditionViewHolder.nameView);
            }
        }

        // A new listener is set on each bind so it captures this row's position and value. Taps on
        // disabled items reach no listener, but the view is still passed to the analytics tracker.
        conditionViewHolder.brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (value.isStatus()) {
                    if (conditionNotify != null) {
                        conditionNotify.onConditionSelected(position, value.getName());

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initNoImgData(final ConditionValue value, ConditionViewHolder conditionViewHolder, final int position) {

        // Extra top and bottom padding is applied only when isDefault is false.
        if(!isDefault)
            conditionViewHolder.noImgNameView.setPadding(0,noDefaultPadding,0,noDefaultPadding);

        conditionViewHolder.noImgNameView.setText(value.getName());
        if (!value.isStatus()) {
            conditionViewHolder.noImgNameView.setAlpha((float) 0.2);
        } else {
            conditionViewHolder.noImgNameView.setAlpha(1);
        }

        // Same selection rule as the image rows, applied to the text view's background and colour.
        if (value.isStatus()) {
            if (selectMap != null && selectMap.get(position)) {
                conditionViewHolder.noImgNameView.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_2);
                StringUtils.setTextColorRes(context,R.color.ensure,conditionViewHolder.noImgNameView);
            } else {
                conditionViewHolder.noImgNameView.setBackgroundResource(R.drawable.bg_shape_white_solid_gray_stroke_radius_2);
                StringUtils.setTextColorRes(context,R.color.gray_66,conditionViewHolder.noImgNameView);
            }
        }

        conditionViewHolder.noImgNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                    if (value.isStatus()) {
                        if (conditionNotify != null) {
                            conditionNotify.onConditionSelected(position, value.getName());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setConditionNotify(ConditionNotify conditionNotify) {
        this.conditionNotify = conditionNotify;
    }

    /**
     * 是否有图片
     *
     * @param isHasImg 1：有图片
     */
    public void setIsHasImg(int isHasImg) {
        this.isHasImg = isHasImg;
    }


    /**
     * The map is kept by reference, so the caller can change flags and call notifyDataSetChanged
     * to restyle rows.
     */
    public void setSelectMap(Map<Integer, Boolean> selectMap) {
        this.selectMap = selectMap;
    }

    /**
     * A null list is ignored, so the previously set data is kept. A non-null list is
     * stored by reference, not copied.
     */
    public void setData(List<ConditionValue> list) {
        if (list == null) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list = list;
    }

    /**
     * Callback for taps on enabled items, receiving the row position and the item name.
     */
    interface ConditionNotify {
        void onConditionSelected(int position, String name);
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
