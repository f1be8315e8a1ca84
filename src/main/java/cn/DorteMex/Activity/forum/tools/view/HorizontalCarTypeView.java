/*
 * A horizontal car picker. It inflates its own layout and shows either a scrolling row of cars or
 * an empty-state panel, tracking the selected entry in currentPosition. setCarTypes copies the
 * list into the inner adapter and switches between the two panels. Each view holder draws a border
 * on the item at currentPosition. Tapping a different item updates currentPosition, notifies the
 * registered CarTypeClickListener and rebinds every row so the highlight moves. Every constructor
 * runs init() before initData(), because initData() uses the views that init() looks up.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.imageview.CircleImageView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for layout_publish_more and txt_car, which init() registers.
 */
public class HorizontalCarTypeView extends RelativeLayout implements View.OnClickListener {
    private final String TAG = "BBSPublishSheetModel>>>>>>>>>>";
    RecyclerView recyclerView;
    TextView txt_car;
    RelativeLayout layout_car_types;         // 有车辆
    RelativeLayout layout_car_type_focus;    // 暂无车辆
    private CarTypeAdapter adapter;
    LinearLayout layout_publish_more;        // 更多车辆
    CarTypeClickListener mOnCarTypeClickListener;
    TextView txt_attention_tips;
    IconFontTextView text_delete;
    /**
     * Index of the highlighted item, shared by the outer view and every view holder. It starts at
     * 0, so the first car is highlighted by default.
     */
    int currentPosition = 0;

    public HorizontalCarTypeView(Context context) {
        super(context);
        init();
        initData();
    }

    public HorizontalCarTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initData();
    }

    public HorizontalCarTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initData();
    }

    /**
     * Inflating with this as the root attaches the children directly, so findViewById works right
     * afterwards.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_publish_sheet_car_type, this);
        layout_publish_more = findViewById(R.id.layout_publish_more);
        layout_publish_more.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerview_hori_publish_car);
        layout_car_types = findViewById(R.id.layout_car_types);
        layout_car_type_focus = findViewById(R.id.layout_car_type_focus);
        text_delete = findViewById(R.id.text_delete);
        txt_attention_tips = findViewById(R.id.txt_attention_tips);
        txt_car = findViewById(R.id.txt_car);
        txt_car.setOnClickListener(this);
    }

    /**
     * Must follow init(). It creates the adapter, so the adapter field is set from construction
     * on.
     */
    private void initData() {
        text_delete.setVisibility(View.GONE);
        txt_attention_tips.setText(getContext().getString(R.string.bbs_publish_attention_tips));
        txt_car.setText(getContext().getString(R.string.bbs_publish_attention_tips_click));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CarTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the adapter's own backing list, not a copy; getCarTypes returns the same list, and
     * changes made through it are not followed by a rebind.
     */
    public List<HoriCarTypeEntity> getCarList() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getCarTypes2();
    }

    public List<HoriCarTypeEntity> getCarTypes() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getCarTypes2();
    }

    public int getcurrentPosition(){
        return currentPosition ;
    }

    /**
     * A null or empty list resets the selection to 0 and shows the empty panel. A non-empty list
     * keeps the old currentPosition, so the index may now point at a different car.
     */
    public HorizontalCarTypeView setCarTypes(List<HoriCarTypeEntity> carTypes) {
        if(carTypes != null && carTypes.size() > 0){
            layout_car_type_focus.setVisibility(GONE);
            layout_car_types.setVisibility(VISIBLE);
        }else{
            currentPosition = 0 ;
            layout_car_type_focus.setVisibility(VISIBLE);
            layout_car_types.setVisibility(GONE);
        }
        if (adapter != null) {
            // The adapter copies the elements, so later changes to the caller's list do not reach
            // the view.
            adapter.setCarTypes2(carTypes);
        }
        return this;
    }

    /**
     * Sets the highlight from outside without calling the click listener; a position greater than
     * the list size is ignored.
     */
    public void setClickPosition(int position){
        if(adapter.getCarTypes2().size() < position){
            return ;
        }
        this.currentPosition = position ;
        if(adapter.getItemCount() > 0){
            // Scrolls back to the start of the row; the full rebind below then moves the border to
            // the new position.
            recyclerView.scrollToPosition(0);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only forwards the click to the analytics helper.
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Fluent setter. A null listener is allowed because the holder checks for null before calling
     * it.
     */
    public HorizontalCarTypeView setOnCarTypeClickListener(CarTypeClickListener mOnCarTypeClickListener) {
        this.mOnCarTypeClickListener = mOnCarTypeClickListener;
        return this;
    }

    /**
     * Keeps its own list instance for its whole life; setCarTypes2 refills it and getCarTypes2
     * exposes it.
     */
    private class CarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HoriCarTypeEntity> carTypes = new ArrayList<>();

        @Override
        public int getItemCount() {
            return carTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((HorizontalCarTypeViewHolder) holder).bind(carTypes.get(position), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without attaching it to the parent, because RecyclerView
            // attaches rows itself.
            return new HorizontalCarTypeViewHolder(LayoutInflaterHelper.inflate(parent, R.layout
                .item_publish_car_type_layout, parent, false));
        }

        public List<HoriCarTypeEntity> getCarTypes2() {
            return carTypes;
        }

        /**
         * Clears the list and copies the input instead of keeping the caller's reference; both
         * branches end with a full rebind.
         */
        public void setCarTypes2(List<HoriCarTypeEntity> carTypes) {
            if (carTypes != null && carTypes.size() > 0) {
                this.carTypes.clear();
                this.carTypes.addAll(carTypes);
            } else {
                this.carTypes.clear();
            }
            notifyDataSetChanged();
        }
    }


    private class HorizontalCarTypeViewHolder extends RecyclerView.ViewHolder {

        CircleImageView carImage;
        TextView nameText;
        LinearLayout itemLayout;
        HoriCarTypeEntity carType;

        public HorizontalCarTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.iv_publish_car_type);
            nameText = itemView.findViewById(R.id.tv_publish_car_type);
            itemLayout = itemView.findViewById(R.id.layout_publish_car_type);
        }

        /**
         * position is captured by the click handler, so a tap reports the index the row had when
         * it was last bound.
         */
        public void bind(HoriCarTypeEntity carType, final int position) {
            this.carType = carType;
            // A null or empty name is shown as "" rather than text from the previous binding.
            nameText.setText(TextUtils.isEmpty(carType.getName()) ? "" : carType.getName());

            // Without an image URL, the logo drawable is set directly. Otherwise ImageLoader gets
            // the same drawable, the URL and a 36 dp size converted to pixels.
            if (TextUtils.isEmpty(carType.getImageUrl())) {
                carImage.setImageResource(R.drawable.ic_tuhu_logo);
            } else {
                ImageLoader.getInstance(getContext())
                    .loadImage(R.drawable.ic_tuhu_logo, carType.getImageUrl(), carImage, DensityUtil.dp2px(36f), DensityUtil.dp2px(36f));
            }
            // The row whose index equals currentPosition gets a fixed colored border; every other
            // row gets a transparent one, which also clears a reused holder.
            if(currentPosition == position){
                carImage.setBorderColor(Color.parseColor("#90DF3348"));
            }else{
                carImage.setBorderColor(getResources().getColor(cn.dortemex.kf.R.color.transparent));
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the item that is already selected only records the click and changes
                    // nothing.
                    if( currentPosition == position){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return ;
                    }
                    // currentPosition is updated before the listener runs, so getcurrentPosition
                    // already returns the new index inside the callback.
                    currentPosition  = position;

                    carType.getImageUrl();
                    JSON.toJSONString(carType);

                    if (mOnCarTypeClickListener != null) {
                        mOnCarTypeClickListener.onCarTypeClick(currentPosition, carType);
                    }
                    // Rebinds every row so the previous item loses its border and the tapped one
                    // gains it.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Receives the index and entity of a newly selected car; it is not called when the selected
     * item is tapped again.
     */
    public interface CarTypeClickListener {
        void onCarTypeClick(int position, HoriCarTypeEntity carType);
    }
}
