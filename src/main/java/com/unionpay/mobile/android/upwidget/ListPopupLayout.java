/*
 * Builds a popup whose panel holds a 1dp grey rule over a ListView backed by the given
 * PopupListAdapter, with an empty overlay filling the space above the panel. Taps on the overlay
 * and on list rows go through two dispatcher objects. These dispatchers pass the events to
 * listeners registered with addClickListener and addItemClickListener. The dispatchers read the
 * listener lists at click time, so listeners added after construction still receive events. The
 * list height is fixed once, during construction, from the rows' measured heights and capped at
 * the window's visible height. That step requires the context to be an Activity.
 */
package com.unionpay.mobile.android.upwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.StringUtils;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.utils.DisplayUtils;

import java.util.ArrayList;

public final class ListPopupLayout extends LinearLayout {
    /**
     * Package-private so the two dispatcher classes can iterate them on each event.
     */
    ArrayList<AdapterView.OnItemClickListener> itemClickListeners = new ArrayList<>();
    ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so both forwarders exist by the time the
     * overlay and list are wired to them.
     */
    private AdapterView.OnItemClickListener itemClickForwarder = new ListItemClickDispatcher(this);
    private View.OnClickListener clickForwarder = new OverlayClickDispatcher(this);
    private Context context;
    private PopupListAdapter adapter;

    public ListPopupLayout(Context context, PopupListAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        RelativeLayout.LayoutParams rlp;
        LinearLayout.LayoutParams llp;

        RelativeLayout rl = new RelativeLayout(this.context);
        rlp = StringUtils.newLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        LinearLayout dl = new LinearLayout(this.context);
        dl.setOrientation(LinearLayout.VERTICAL);
        dl.setBackgroundColor(0xffffffff);
        // The panel's id is its hash code; it must be set before the overlay's ABOVE rule below
        // references it.
        dl.setId(dl.hashCode());
        rl.addView(dl, rlp);

        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout ol = new LinearLayout(this.context);
        // -1 is the value of RelativeLayout.TRUE, so this pins the overlay to the top.
        p2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // The overlay stretches from the top down to the panel's top edge, so any tap outside the
        // panel lands on it.
        p2.addRule(RelativeLayout.ABOVE, dl.getId());        
        rl.addView(ol, p2);        
        ol.setOnClickListener(clickForwarder);

        // 1dp converted to pixels; used as the thickness of the grey rule.
        final int height = DisplayUtils.dpToPx(this.context, 1);

        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.topMargin = llp.bottomMargin = Dimens.margin;
        
        LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        LinearLayout l1 = new LinearLayout(this.context);
        l1.setBackgroundColor(0xffcccccc);
        dl.addView(l1, llp3);
        
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        ListView lv = new ListView(this.context);        
        // Removes dividers between rows.
        lv.setDivider(null);
        lv.setLayoutParams(llp);
        // Must run after setLayoutParams, because limitListHeight returns early when the list has
        // no params. It measures rows from the adapter directly, so it does not depend on
        // setAdapter.
        limitListHeight(lv, this.adapter);
        lv.setAdapter(this.adapter);
        // The cache colour hint matches the white panel background.
        lv.setCacheColorHint(0xffffffff);
        lv.setOnItemClickListener(itemClickForwarder);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Added without params, so the list keeps the params set on it above: full width, height
        // capped to the window.
        dl.addView(lv);

        this.addView(rl);
    }

    // Sizes the list to its content, capped at the visible window height.
    private void limitListHeight(ListView lv, ListAdapter adapter) {
        // A null adapter leaves the list with its wrap-content height.
        if (adapter == null) {
            return;
        }
        
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        if (params==null) {
            return;
        }
        Rect mRect = new Rect();
        // Throws ClassCastException if the popup was built with a context that is not an Activity.
        Activity activity =(Activity) context;
        // The visible display frame is the window area not covered by system decorations; its
        // height is the cap.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(mRect);
        int maxListHeight = mRect.height();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is freshly inflated from the adapter. measure(0, 0) passes UNSPECIFIED
            // specs, so each row reports its natural height.
            View listItem = adapter.getView(i, null, lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            // Stops early once the cap is exceeded. Example: rows of 100px with a 250px cap give
            // totals of 100, 200 and 300, then break, and the height becomes min(300, 250) = 250.
            // An empty adapter gives 0.
            if (totalHeight > maxListHeight) {
                break;
            }
        }
        params.height = Math.min(totalHeight, maxListHeight);
        lv.setLayoutParams(params);
    }

    /**
     * Listeners are only ever appended, so adding one twice makes it run twice per click; there is
     * no removal.
     */
    public final void addClickListener(View.OnClickListener listener) {
        this.clickListeners.add(listener);
    }

    public final void addItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListeners.add(listener);
    }
}
