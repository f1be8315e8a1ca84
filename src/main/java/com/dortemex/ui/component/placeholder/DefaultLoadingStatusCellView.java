/*
 * Full-size status view for a placeholder cell while content loads, fails or comes back empty. By
 * default it stacks a centered icon over a gray line of text. cellInitialized reads the texts, the
 * height, an optional layout resource and the loading status from the cell, and postBindView
 * applies them. A nonzero layoutId replaces all default children with that inflated layout before
 * the status text is set. The FAIL state registers a click with event type 1000, which
 * PlaceHolderModule turns into a reload.
 */
package com.dortemex.ui.component.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.dortemex.ui.R;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.Status;

public class DefaultLoadingStatusCellView extends BaseLoadingStatusCellView {

    public DefaultLoadingStatusCellView(Context context) {
        super(context);

        init();
    }

    ImageView imageView;
    TextView textView;

    private String loadingText;
    private String failText;
    private String emptyText;
    /**
     * UNKNOWN matches no case in postBindView, so the text stays as it was.
     */
    private Status.LoadingStatus loadingStatus = Status.LoadingStatus.UNKNOWN;
    private int height;
    @LayoutRes
    private int layoutId;

    /**
     * Padding is zeroed and the layout is added at full width; its height comes from parseSize, so
     * height 0 gives WRAP_CONTENT and 400 gives 400.
     */
    private void addEmptyView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(layoutId, container, false);
        container.setPadding(0, 0, 0, 0);

        int heightParse = parseSize(height, ViewGroup.LayoutParams.WRAP_CONTENT);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                heightParse);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // A listener left from an earlier bind is cleared first, so only the FAIL state ends with
        // a click handler.
        cell.clearClickListener(this);

        if (layoutId != 0) {
            // Removing all children before inflating stops repeated binds from stacking copies of
            // the custom layout.
            this.removeAllViews();
            addEmptyView(this);
        }

        switch (loadingStatus) {
            case LOADING:
                loading(loadingText);

                break;
            case FAIL:
                cell.setOnClickListener(this, 1000);
                failed(failText);
                break;
            case EMPTY:
                empty(emptyText);
                break;
        }
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.icon_tiger);
        addView(imageView);

        textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 20-pixel top margin puts space between the icon and the text.
        params.topMargin = 20;
        addView(textView, params);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        loadingText = cell.getExtraData().optString("loadingText");
        failText = cell.getExtraData().optString("failText");

        emptyText = cell.getExtraData().optString("emptyText");
        height = cell.getExtraData().optInt("height");
        // optInt returns 0 for a missing key; 0 means no custom layout, and the default icon and
        // text are kept.
        layoutId = cell.getExtraData().optInt("layoutId");


        if (cell instanceof PlaceHolderCell) {
            loadingStatus = ((PlaceHolderCell) cell).getLoadingStatus();
        }

        if (height > 0) {
            getLayoutParams().height = height;
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    public void empty(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "没有数据";
        }

        textView.setText(text);
    }

    public void failed(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "加载失败，点击重试";
        }

        textView.setText(text);
    }

    public void loading(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "正在加载中";
        }

        textView.setText(text);
    }

    /**
     * Maps 0 to the given default and returns every other value unchanged, including negative
     * layout constants such as MATCH_PARENT.
     */
    public static int parseSize(int value, int def) {
        int result = value;
        if (value == 0) {
            result = def;
        }
        return result;
    }
}
