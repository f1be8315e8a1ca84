/*
 * Row view for one router history entry: it shows the route text and opens that route through
 * RouterNavigator on tap. cellInitialized stores the string from a RouterHistoryCell. postBindView
 * then inflates on the first bind, sets the text and installs the click listener.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class RouterHistoryView extends LinearLayout implements CellLifecycleListener {

    private Context context;
    /**
     * Null until a RouterHistoryCell with string data has been initialized.
     */
    private String router;
    private TextView tv_router;

    public RouterHistoryView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof RouterHistoryCell) {
            if (cell.getT() instanceof String) {
                this.router = (String) cell.getT();
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // tv_router marks the first bind. Inflating attaches the layout to this view, so later
        // binds reuse the same children instead of inflating again.
        View view = tv_router != null ? this : LinearLayout.inflate(getContext(), R.layout.item_cell_router_history, this);
        tv_router = view.findViewById(R.id.tv_router);
        tv_router.setText(router);
        view.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads router at click time, so binding to another entry changes the destination.
                RouterNavigator.build(router).navigate(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    private void init() {

    }
}
