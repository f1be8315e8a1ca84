/*
 * Footer row for list adapters: a layout holding a progress bar and a text line. Both bindFooter
 * overloads, one per adapter type, first reset the row with updateFooter. That reset clears any
 * earlier tap handler, sets the text and shows the progress bar only for status 34. For status 17
 * or 68 the overloads then make the row tappable: a tap sets the adapter's footer type to 34 and
 * calls onLoadMore.
 */
package cn.DorteMex.Activity.Found.adapter.ViewHolder.Base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FooterViewHolder extends BaseViewHolder {

    private LinearLayout layout;
    private TextView text;
    private ProgressBar progressBar;

    public FooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_footview, parent, false));

        layout = (LinearLayout) getView(R.id.layout_footer);
        text = (TextView) getView(R.id.text_footer);
        progressBar = (ProgressBar) getView(R.id.pro_footer);
    }

    /**
     * Same steps as the BaseFootViewAdapter overload below, for a FootAdapter.
     */
    public void bindFooter(final FootAdapter adapter, boolean depeneds,
            final LoadMoreListener listener, int status, String error) {
        updateFooter(depeneds, listener, status, error);

        if (status == 17
                || status == 68) {
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With a null listener a tap changes nothing but is still tracked.
                    if (listener != null) {
                        // Set before onLoadMore, moving the footer to 34, the status for which
                        // updateFooter shows the progress bar.
                        adapter.setFootType(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public void bindFooter(final BaseFootViewAdapter adapter, boolean depeneds,
            final LoadMoreListener listener, int status, String error) {
        // updateFooter clears the click listener, so it runs before the retry listener is set
        updateFooter(depeneds, listener, status, error);

        if (status == 17
                || status == 68) {
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        adapter.setFootType(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void updateFooter(boolean show, LoadMoreListener listener,
            int status, String errorText) {
        setLayoutVisible(show);
        // Cleared on every bind so a reused holder whose new status is not 17 or 68 keeps no tap
        // handler from before.
        layout.setOnClickListener(null);

        progressBar
                .setVisibility(status == 34 ? View.VISIBLE
                        : View.GONE);
        text.setText(errorText);
    }

    /**
     * true hides the layout and false shows it, so bindFooter's depeneds flag hides the footer
     * when set.
     */
    public void setLayoutVisible(boolean depeneds) {

        if (depeneds) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

}
