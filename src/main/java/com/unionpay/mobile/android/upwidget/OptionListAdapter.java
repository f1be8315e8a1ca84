/*
 * Adapter for a list of options, where each item is a map with "style" text, parallel "keys" and
 * "values" lists, and an optional "available" flag. Each row shows a status icon, the style text,
 * and right-aligned key and value columns, followed by a thin divider. A non-empty header adds one
 * leading row. getItem, isItemAvailable and getView subtract getHeaderCount to map positions onto
 * items. The icon depends on whether a row's position equals selectedIndex. Header rows and rows
 * flagged unavailable are reported as disabled.
 */
package com.unionpay.mobile.android.upwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.resource.ResourceLoader;
import com.unionpay.mobile.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OptionListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> items;
    private String header = null;
    private String footer = null;
    private int selectedIndex = 1;
    ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
    private View.OnClickListener itemClickListener = new ItemClickDispatcher(this);
    private Drawable icon;

    public OptionListAdapter(Context context, List<Map<String, Object>> items, String header) {
        this.context = context;
        this.items = items;
        this.header = header;
        // Overrides the field's initial 1; the row at position 0 starts as the selected one.
        this.selectedIndex = 0;
        icon = ResourceLoader.getInstance(context).getDrawable(1015, -1, -1);
    }

    private boolean hasHeader() {
        // True only for non-empty header text.
        return header != null && !TextUtils.isEmpty(header);
    }

    private boolean isItemAvailable(int position) {
        // Converts a list position into an index in items by removing the header offset.
        int index = position - getHeaderCount();
        if (items == null) {
            // With no items there is nothing to disable.
            return true;
        }

        // The row right after the last item is the footer row.
        if (index == items.size()) {
            return true;
        }

        Boolean value = (Boolean) items.get(index).get("available");
        // A missing "available" key leaves value null, which counts as available; only a false
        // flag disables the row.
        if (value != null && Boolean.FALSE == value) {
            return false;
        }

        return true;
    }

    public final int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    public final void setSelectedIndex(int idx) {
        this.selectedIndex = idx;
    }

    @Override
    public final int getCount() {
        // Null items yield no rows at all, even when a header is set.
        if (items == null) {
            return 0;
        }

        // Example: three items plus a header give a count of 4.
        int count = items.size() + getHeaderCount();
        if (footer != null && !TextUtils.isEmpty(footer)) {
            count++;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // The header row has no backing item.
        if (hasHeader() && position == 0) {
            return null;
        }

        // Positions past the last item, such as a trailing row, also map to null. Example: with a
        // header, position 2 returns items.get(1).
        if (items == null || (position - getHeaderCount() >= items.size())) {
            return null;
        }

        return items.get(position - getHeaderCount());
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the raw positions, header included.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is built on every call; convertView is not reused.
        int padding = 0;

        getItem(position);
        Map<String, Object> item = items.get(position - getHeaderCount());
        String description = (String) item.get("style");
        // keys and values are parallel lists. values needs at least as many entries as keys, and
        // each entry is cast to CharSequence.
        List<?> keys = (List<?>) item.get("keys");
        List<?> values = (List<?>) item.get("values");
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout l1 = new LinearLayout(context);
        RelativeLayout lp = new RelativeLayout(context);
        padding = Dimens.padding;
        lp.setPadding(padding, padding, padding, padding);
        mainLayout.addView(lp);
        l1.setBackgroundColor(0xffcbd0d9);
        // 1px-high, full-width params for the divider l1, which is added under the row at the end.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);

        ImageView iconView = new ImageView(context);
        // INVISIBLE keeps the icon's 20dp slot, so text stays aligned on rows whose icon is not
        // shown.
        iconView.setVisibility(View.INVISIBLE);
        // The id comes from the hash code; the text's RIGHT_OF rule below uses the same hash
        // value.
        iconView.setId(iconView.hashCode());
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText((CharSequence) description);
        textView.setTextSize(Dimens.titleTextSize);
        textView.setTextColor(0xff666666);
        int startPadding = 0;
        int iconSize = DisplayUtils.dpToPx(context, 20);
        // The selected position and all other positions get one of two drawables, both sized
        // iconSize by iconSize.
        int drawableId = selectedIndex == position ? 1008 : 1007;
        Drawable dp = ResourceLoader.getInstance(context).getDrawable(drawableId, iconSize, iconSize);

        startPadding = DisplayUtils.dpToPx(context, 20);
        // Only available rows show the icon.
        if (isItemAvailable(position)) {
            iconView.setVisibility(View.VISIBLE);
        }

        iconView.setBackgroundDrawable(dp);
        // startPadding is 20dp here, giving the icon a square box centred vertically at the left
        // edge.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(startPadding,
            startPadding);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addView(iconView, rlp);

        rlp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.RIGHT_OF, iconView.hashCode());
        rlp.leftMargin = Dimens.padding;
        lp.addView(textView, rlp);

        TextView tv;
        LinearLayout l2 = new LinearLayout(context);
        l2.setOrientation(LinearLayout.VERTICAL);
        l2.setGravity(Gravity.RIGHT);
        l2.setId(l2.hashCode());
        LinearLayout l21 = new LinearLayout(context);
        l21.setOrientation(LinearLayout.VERTICAL);
        l21.setGravity(Gravity.RIGHT);
        l21.setId(l21.hashCode());

        LinearLayout.LayoutParams llp2;
        int count = keys.size();
        // Each pass adds the key text to the left column l2 and the value text at the same index
        // to l21, so the two columns stay row-aligned.
        for (int i = 0; i < count; i++) {
            tv = new TextView(context);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText((CharSequence) keys.get(i));
            tv.setTextSize(Dimens.detailTextSize);
            tv.setTextColor(0xff999999);
            llp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp2.gravity = Gravity.RIGHT;
            l2.addView(tv, llp2);

            tv = new TextView(context);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText((CharSequence) values.get(i));
            tv.setTextSize(Dimens.detailTextSize);
            tv.setTextColor(0xff999999);
            l21.addView(tv, llp2);
        }

        // The values column l21 is 120dp wide.
        rlp = StringUtils.newLayoutParams(DisplayUtils.dpToPx(context, 120),
                    LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addView(l21, rlp);

        // startPadding is reused as the 100dp width of the keys column.
        startPadding = DisplayUtils.dpToPx(context, 100);
        rlp = new RelativeLayout.LayoutParams(startPadding,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Relies on l21's id having been set from its hash code above.
        rlp.addRule(RelativeLayout.LEFT_OF, l21.getId());
        lp.addView(l2, rlp);

        // Insets the divider by the standard padding on both sides.
        llp.rightMargin = Dimens.padding;
        llp.leftMargin = Dimens.padding;

        mainLayout.addView(l1, llp);

        return mainLayout;
    }

    @Override
    public final boolean isEnabled(int position) {
        // The header row can never be clicked.
        if (hasHeader() && (position == 0)) {
            return false;
        }

        // Unavailable rows are disabled; all other rows defer to BaseAdapter.
        if (isItemAvailable(position) == false) {
            return false;
        }
        return super.isEnabled(position);
    }
}
