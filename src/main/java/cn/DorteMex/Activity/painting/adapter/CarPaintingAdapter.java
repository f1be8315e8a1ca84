/*
 * Displays paintable car surfaces as checkable two-line cells and keeps their checked flags in
 * step with taps. replaceData copies the incoming list and stores the category, which is later
 * passed back on every click. Binding happens only in the payload overload of onBindViewHolder,
 * which draws either the stored model or, after a partial refresh, the model sent as the payload.
 * A tap runs toggleSelection, which changes the models in place and triggers a full or single-row
 * refresh, and then reports the click to the listener. The models are the caller's own objects, so
 * their checked flags change for the caller too.
 */
package cn.DorteMex.Activity.painting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车喷漆页面二级界面adapter
 */
public class CarPaintingAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private and replaced wholesale by replaceData; its elements are the same objects as
     * in the list the caller passed in.
     */
    List<CarPaintingSurfacesModel> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set by replaceData and handed unchanged to the listener as the category of every click.
     */
    private String category;

    private static class SurfaceViewHolder
            extends RecyclerView.ViewHolder {

        private CheckedTextView textView;

        public SurfaceViewHolder(View itemView, int viewType) {
            super(itemView);
            textView = itemView.findViewById(R.id.ctv_painting_item);
        }
    }

    OnPaintingItemClickListener listener;

    public void setListener(OnPaintingItemClickListener listener) {
        this.listener = listener;
    }

    public CarPaintingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SurfaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_car_painting, parent, false);
        SurfaceViewHolder holder = new SurfaceViewHolder(itemView, viewType);
        return holder;
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, and that
     * overload's super call lands here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Intentionally empty
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindPayloadItem(holder, position, getItemViewType(position), payloads);
    }

    private void bindPayloadItem(@NonNull RecyclerView.ViewHolder holder,
                                 int position, int viewType,
                                 List<Object> payloads) {
        SurfaceViewHolder surfaceViewHolder = (SurfaceViewHolder) holder;
        CarPaintingSurfacesModel baseBean = data.get(position);
        // An empty payload list means a full bind from data; otherwise the first payload is the
        // model sent by notifyItemChanged in toggleSelection, and that model is drawn instead.
        if (payloads.isEmpty()) {
            bindSurface(baseBean, position, surfaceViewHolder);
        } else {
            bindSurface((CarPaintingSurfacesModel) payloads.get(0), position, surfaceViewHolder);
        }
    }

    private void bindSurface(final CarPaintingSurfacesModel surface, final int position, final SurfaceViewHolder holder) {
        if (surface != null) {
            String surfaceName = surface.getSurfaceName();
            // With a null or empty name the text keeps whatever it had before, but the checked
            // state below is still applied.
            if (!TextUtils.isEmpty(surfaceName)) {
                SpannableStringBuilder sbrHolder = new SpannableStringBuilder(surfaceName);
                // The name keeps normal style, while the appended second line, starting at the
                // newline at surfaceName.length(), gets a 25 px size (dip flag false) and a colour
                // picked by the checked flag; for a 4-character name both later spans cover index
                // 4 to the end.
                sbrHolder.setSpan(new StyleSpan(Typeface.NORMAL), 0, surfaceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbrHolder.append("\n" + String.format(context.getResources().getString(R.string.painting_surface), StringUtil.formatDecimal(surface.getNumOfStandardSurface())));
                sbrHolder.setSpan(new AbsoluteSizeSpan(25, false), surfaceName.length(), sbrHolder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sbrHolder.setSpan(new ForegroundColorSpan(Color.parseColor(surface.isChecked() ? "#FF270A" : "#ABAFB8")), surfaceName.length(), sbrHolder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.textView.setText(sbrHolder);
            }
            if (surface.isChecked()) {
                holder.textView.setChecked(true);
            } else {
                holder.textView.setChecked(false);
            }
            // The click handler captures this bind's position and model.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Selection only changes when a listener is set, and the toggle runs first so
                    // the listener sees the updated checked flag.
                    if (listener != null) {
                        toggleSelection(surface, position, surface.isChecked());
                        listener.onItemClick(holder.itemView, position, category, surface, surface.getSurfaceAlias());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }


    /**
     * Returning the position makes each row its own view type, so holders are not shared between
     * positions and onCreateViewHolder runs once per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void replaceData(@NonNull List<CarPaintingSurfacesModel> datas, String category) {
        List<CarPaintingSurfacesModel> holders = new ArrayList<>();
        // A null list leaves the current data and category untouched.
        if (datas == null) {
            return;
        }
        holders.addAll(datas);
        this.data = holders;
        this.category = category;
        notifyDataSetChanged();
    }

    public List<CarPaintingSurfacesModel> getData() {
        return data;
    }

    /**
     * In the "zccd" group the tapped row flips and all others are cleared, so at most one row is
     * checked: with rows 0 to 2 and row 1 checked, tapping 1 leaves none checked and tapping 2
     * leaves only row 2 checked. Other groups flip just the tapped model from isSelect and refresh
     * that row with the model as payload. The group is read from the tapped model only.
     */
    public void toggleSelection(CarPaintingSurfacesModel surfacesModel, int position, boolean isSelect) {
        // zccd 分组只能单选，其他分组可多选
        if ("zccd".equals(surfacesModel.getGroupAlias())) {
            for (int i = 0; i < data.size(); i++) {
                if (position == i) {
                    if (data.get(i).isChecked()) {
                        data.get(i).setChecked(false);
                    } else {
                        data.get(i).setChecked(true);
                    }
                } else {
                    data.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        } else {
            surfacesModel.setChecked(!isSelect);
            data.set(position, surfacesModel);
            notifyItemChanged(position, surfacesModel);
        }


    }

}
