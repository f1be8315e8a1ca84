/*
 * Footer view for load-more cells, inflated from a layout that has a loading row with a progress
 * bar and text, a no-more row and a failure text. cellInitialized reads the texts, the height and
 * the load-more status from the bound cell, and postBindView then shows the area for that status.
 * The state shown is whatever cellInitialized last stored, so it has to run before postBindView
 * for each cell. Only the FAIL state registers a click through the cell, with event type 2000.
 */
package com.dortemex.ui.component.placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortemex.ui.R;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.Status;

public class DefaultLoadingMoreCellView extends BaseLoadingMoreCellView {

    private LinearLayout layout_footer_loading;
    private ProgressBar pro_footer_loading;
    private TextView text_footer_loading;

    private LinearLayout layout_footer_no_more;
    private TextView text_footer_no_more;

    private TextView text_footer_fail;
    private String loadingText;
    private String failText;
    private String doneText;
    /**
     * Stays UNKNOWN, which hides the footer, until a PlaceHolderCell supplies a status; a cell of
     * any other type keeps the value from the previous cell.
     */
    private Status.LoadingMoreStatus loadingStatus = Status.LoadingMoreStatus.UNKNOWN;
    private int height;

    public DefaultLoadingMoreCellView(Context context) {
        super(context);

        View.inflate(context, R.layout.footerview, this);
        layout_footer_loading = (LinearLayout) findViewById(R.id.llFooterLoading);
        pro_footer_loading = (ProgressBar) findViewById(R.id.proFooterLoading);
        text_footer_loading = (TextView) findViewById(R.id.textFooterLoading);
        layout_footer_no_more = (LinearLayout) findViewById(R.id.llFooterNoMore);
        text_footer_no_more = (TextView) findViewById(R.id.textFooterNoMore);

        text_footer_fail = (TextView) findViewById(R.id.textFooterFail);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // optString gives an empty string for a missing key, so done, failed and loading fall back
        // to their built-in texts.
        loadingText = cell.getExtraData().optString("loadingText");
        failText = cell.getExtraData().optString("failText");
        doneText = cell.getExtraData().optString("doneText");
        // optInt gives 0 for a missing key, so the check below keeps the layout's own height; a
        // value of 120 sets the height to 120 pixels.
        height = cell.getExtraData().optInt("height");

        if (cell instanceof PlaceHolderCell) {
            loadingStatus = ((PlaceHolderCell) cell).getLoadMoreStatus();
        }

        if (height > 0) {
            getLayoutParams().height = height;
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Clickability is reset on every bind, and only the FAIL branch attaches a click handler.
        setClickable(false);
        switch (loadingStatus) {
            case DONE:
                setVisibility(View.VISIBLE);
                done(doneText);
                break;
            case LOADING:
                setVisibility(View.VISIBLE);
                loading(loadingText);
                break;
            case FAIL:
                cell.setOnClickListener(this, 2000);

                setVisibility(View.VISIBLE);
                failed(failText);
                break;
            case UNKNOWN:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Each of done, failed and loading shows exactly one of the three areas and hides the other
     * two, so the last call decides what is visible.
     */
    public void done(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "没有更多数据了";
        }

        text_footer_no_more.setText(text);
        layout_footer_loading.setVisibility(GONE);
        layout_footer_no_more.setVisibility(VISIBLE);

        text_footer_fail.setVisibility(View.GONE);
    }

    public void failed(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "加载失败，点击重试";
        }

        text_footer_fail.setText(text);
        layout_footer_loading.setVisibility(GONE);
        layout_footer_no_more.setVisibility(GONE);

        text_footer_fail.setVisibility(View.VISIBLE);
    }

    public void loading(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "正在加载中...";
        }

        text_footer_loading.setText(text);
        layout_footer_loading.setVisibility(VISIBLE);
        layout_footer_no_more.setVisibility(GONE);
        text_footer_fail.setVisibility(GONE);
    }
}
