/*
 * Shows a focusable popup that lists topic operations through ListPopupWindowAdapter. Tapping a
 * row closes the popup and then reports the row index and that operation's action string to the
 * listener. Any key event on the list, or any touch on the content view, also closes it. Every
 * dismissal, whatever the cause, reaches the listener's onPopupWindowDismissListener.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ListPopupWindow extends PopupWindow {

    private ListPopupWindowAdapter mListPopupWindowAdapter;
    private ItemActionListener mListener;

    /**
     * The list is used both by the adapter and for the action lookup on click, so a position
     * always maps to the same TopicOperation that was drawn.
     */
    public ListPopupWindow(final Activity activity, final List<TopicOperation> list, final ItemActionListener mListener, View view) {
        super(activity);
        this.mListener = mListener;
        View view1 = LayoutInflater.from(activity).inflate(R.layout.popup_list, null);
        setContentView(view1);
        ListViewWidth listView = (ListViewWidth) view1.findViewById(R.id.lv_pp);
        if (mListPopupWindowAdapter != null) {
            mListPopupWindowAdapter = null;
        }
        mListPopupWindowAdapter = new ListPopupWindowAdapter(activity, list);
        listView.setAdapter(mListPopupWindowAdapter);
        setFocusable(true);
        setAnimationStyle(R.style.AnimList);
        // The background is transparent, so only the inflated layout is visible while the popup
        // still has a drawable set.
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(com.dortemex.kefu.R.color.transparent)));
        listView.setOnItemClickListener((parent, view2, position, id) -> {
            // Dismissing first fires the dismiss callback before onItemSelected, so the listener
            // sees the close before it sees the chosen action.
            dismiss();
            mListener.onItemSelected(position, list.get(position).getAction());
            SensorsDataAutoTrackHelper.trackListView(parent, view2,position);
        });
        listView.setOnKeyListener(this::onKeyDismiss);
        setOnDismissListener(() -> this.mListener.onPopupWindowDismissListener());
        getContentView().setOnTouchListener(this::onTouchDismiss);
    }


    public interface ItemActionListener {
        void onItemSelected(int index, String action);

        void onPopupWindowDismissListener();
    }

    /**
     * Every key closes the popup, not only back, including both the down and up events, and
     * returning true consumes the event.
     */
    public boolean onKeyDismiss(View v, int keyCode, KeyEvent event) {
        dismiss();
        return true;
    }

    /**
     * Any touch on the content, such as the first ACTION_DOWN, closes the popup and is consumed,
     * so the touch does not reach the views behind it.
     */
    public boolean onTouchDismiss(View v, MotionEvent event) {
        setFocusable(false);
        dismiss();
        return true;
    }
}
