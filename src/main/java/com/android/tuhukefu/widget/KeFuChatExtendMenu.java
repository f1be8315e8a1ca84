package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "more" panel below the chat input bar: a grid of items (picture, take picture, ...), each
 * reporting its id to its callback when tapped.
 */
public class KeFuChatExtendMenu extends GridLayout {

    public interface ExtendMenuCallback {
        void onMenuItemSelected(int itemId, View view);
    }

    private static final int COLUMNS = 4;

    public KeFuChatExtendMenu(Context context) {
        this(context, null);
    }

    public KeFuChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
    }

    public void registerMenuItem(int nameRes, int drawableRes, final int itemId,
        final ExtendMenuCallback callback) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        item.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        TextView name = new TextView(getContext());
        name.setText(nameRes);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(Color.parseColor("#666666"));
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMenuItemSelected(itemId, v);
                }
            }
        });
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels / COLUMNS - dp(6);
        lp.bottomMargin = dp(12);
        addView(item, lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            getResources().getDisplayMetrics());
    }
}
