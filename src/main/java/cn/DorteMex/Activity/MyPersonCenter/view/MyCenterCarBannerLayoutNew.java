package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterCarBannerAdapterNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import listeners.OnItemClickListener;

/**
 * Horizontal strip of the car-service entries of the personal-center car card (each entry a fifth
 * of the screen wide, see MyCenterCarBannerAdapterNew). The position listener receives the first
 * visible entry: 0 when the strip is at its start, and again whenever scrolling settles.
 */
public class MyCenterCarBannerLayoutNew extends FrameLayout {

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private MyCenterCarBannerAdapterNew adapter;
    private OnPositionChangeListener positionChangeListener;
    private int lastPosition = -1;

    public MyCenterCarBannerLayoutNew(Context context) {
        this(context, null);
    }

    public MyCenterCarBannerLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        });
    }

    public void setBanner(Context context, List<CarCmsBean> list, OnPositionChangeListener listener,
                          OnItemClickListener<CarCmsBean> onItemClickListener) {
        positionChangeListener = listener;
        if (adapter == null) {
            adapter = new MyCenterCarBannerAdapterNew(context, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProjectList(list);
            adapter.notifyDataSetChanged();
        }
        adapter.seOnItemClickListener(onItemClickListener);
        recyclerView.scrollToPosition(0);
        lastPosition = -1;
        dispatchPosition(0);
    }

    private void dispatchPosition(int position) {
        if (position < 0 || position == lastPosition) {
            return;
        }
        lastPosition = position;
        if (positionChangeListener != null) {
            positionChangeListener.onPositionChanged(position);
        }
    }
}
