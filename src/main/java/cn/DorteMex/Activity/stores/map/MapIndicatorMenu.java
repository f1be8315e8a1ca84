/*
 * Draws a drop-down menu over the store map: a translucent mask fills the view and holds a
 * five-column grid of StoreFiltration indicators. The content is built in code once the layout has
 * been inflated, and open and close switch visibility and play the menu's in and out animations.
 * Tapping the mask closes the menu, and so does choosing an indicator, whose position is first
 * passed to the registered listener.
 */
package cn.DorteMex.Activity.stores.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.map.adapter.MenuIndicatorAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MapIndicatorMenu extends RelativeLayout {

    private FrameLayout maskFrameLayout;
    private RecyclerView mRecyclerView;

    /**
     * Optional; when it is null, choosing an indicator still closes the menu.
     */
    private OnIndicatorMenuClickListener mOnIndicatorMenuClickListener;

    public MapIndicatorMenu(Context context) {
        super(context);
    }

    public MapIndicatorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapIndicatorMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * onFinishInflate runs only for views inflated from a layout, so the mask and grid exist only
     * in that case, and open, close and setIndicatorList all use those fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContentView();
    }

    /**
     * 设置选中监听
     */
    public void setOnIndicatorMenuClickListener(OnIndicatorMenuClickListener onIndicatorMenuClickListener) {
        this.mOnIndicatorMenuClickListener = onIndicatorMenuClickListener;
    }

    private void setContentView(){
        // Drops any children declared in the layout, so the menu's content is always the mask and
        // grid built here.
        removeAllViews();
        maskFrameLayout = new FrameLayout(getContext());
        RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskFrameLayout.setBackgroundColor(Color.parseColor("#a0333333"));
        addView(maskFrameLayout, maskParams);

        // The grid is full width and a fixed 285dp tall, placed at the top of the mask.
        LayoutParams recyclerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(getContext(),285.0F));
        // Inflated without attaching, so it can be added to the mask with the params above.
        mRecyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recycler_view_map_indicator_menu, this, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The grid sits inside the mask, so the mask's click listener answers taps outside the
        // grid's area.
        maskFrameLayout.addView(mRecyclerView, recyclerLayoutParams);

        initListener();
    }

    private void initListener(){
        maskFrameLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void open(){
        setVisibility(VISIBLE);
        maskFrameLayout.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_store_filtrate_menu_in));
    }

    public void close(){
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_store_filtrate_menu_out));
        maskFrameLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Reads only this view's own visibility, which open and close set together with the mask's.
     */
    public boolean isOpen(){
        return getVisibility()==VISIBLE;
    }

    public void setIndicatorList(List<StoreFiltration> list){
        // A new adapter is created for each list, replacing the previous adapter along with its
        // click listener.
        MenuIndicatorAdapter indicatorAdapter = new MenuIndicatorAdapter(getContext(), list);
        indicatorAdapter.setClickListener(new MenuIndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                if (mOnIndicatorMenuClickListener != null) {
                    mOnIndicatorMenuClickListener.onIndicatorSelected(position);
                }
                // The listener is told first, and then the menu closes.
                close();
            }
        });
        mRecyclerView.setAdapter(indicatorAdapter);
        indicatorAdapter.notifyDataSetChanged();
        postInvalidate();
    }

    public interface OnIndicatorMenuClickListener {
        void onIndicatorSelected(int position);
    }
}
