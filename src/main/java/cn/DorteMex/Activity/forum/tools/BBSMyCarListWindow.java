/*
 * Shows a popup list of car entries in a RecyclerView that spans the screen width, with a white
 * background. Item clicks reach the caller through the adapter, which receives the same listener.
 * Any dismissal is reported through onPopupWindowDismissListener. A touch listener built from this
 * window is attached to the content view, and onTouchDismiss closes the popup and consumes the
 * event.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSMyCarListAdapter;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BBSMyCarListWindow extends PopupWindow{

    private Context context;

    private OnCarSelectListener mListener;

    private RecyclerView car_list;

    public interface OnCarSelectListener {

        void onItemClickListener(int position);

        void onPopupWindowDismissListener();
    }

    private BBSMyCarListAdapter myCarListAdapter;

    /**
     * Holds its own copy of the entries passed at construction, filled in the constructor.
     */
    private List<BBSMyCarData> dataList = new ArrayList<>();

    public BBSMyCarListWindow(Context mContext, List<BBSMyCarData> list, OnCarSelectListener listener) {
        super(mContext);
        this.context = mContext;
        // Clears before copying so that only the given entries remain; a null list fails here with
        // a NullPointerException.
        this.dataList.clear();
        this.dataList.addAll(list);
        this.mListener = listener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_car_list_window, null);
        setContentView(view);
        car_list = (RecyclerView) view.findViewById(R.id.car_list);
        myCarListAdapter = new BBSMyCarListAdapter(mContext);
        car_list.setLayoutManager(new LinearLayoutManager(mContext));
        car_list.setAdapter(myCarListAdapter);
        // The adapter gets the caller's list itself, not the dataList copy.
        myCarListAdapter.setData(list);
        myCarListAdapter.setListener(listener);
        // The listener is called whenever the popup closes; a null listener would fail with a
        // NullPointerException at that point.
        setOnDismissListener(() -> listener.onPopupWindowDismissListener());
        getContentView().setOnTouchListener(new MyCarListWindowTouchListener(this));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable set, so the popup takes input focus and a touch
        // outside it closes it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(com.dortemex.ui.R.color.white)));
    }

    /**
     * Drops focus before closing and returns true so the touch event counts as handled.
     */
    public boolean onTouchDismiss(View v, MotionEvent event) {
        setFocusable(false);
        this.dismiss();
        return true;
    }

    @Override
    public void showAsDropDown(View mV) {
        super.showAsDropDown(mV);
    }
}
