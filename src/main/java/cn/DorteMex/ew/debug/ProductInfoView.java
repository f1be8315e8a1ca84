/*
 * Row view for one EW product in the debug list: it shows the product's name and version and opens
 * ArgumentsDialog on tap. The cell framework first calls cellInitialized to hand over the
 * EwProduct, then postBindView to fill the row. Binding depends on that order because it reads the
 * stored product.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.bridge.preload.ew.EwProduct;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class ProductInfoView extends LinearLayout implements CellLifecycleListener {

    /**
     * Context given at construction; it is passed on to ArgumentsDialog.
     */
    private Context context;
    private EwProduct product;
    private TextView mTvName;
    private TextView mTvVersion;

    public ProductInfoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Kept only when the cell is a ProductInfoCell carrying an EwProduct; otherwise the
        // previous product stays.
        if (cell instanceof ProductInfoCell) {
            if (cell.getT() instanceof EwProduct) {
                this.product = (EwProduct) cell.getT();
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Inflates into this view on the first bind. If product was never set, the getName call
        // throws.
        View view = mTvName == null ? LinearLayout.inflate(getContext(), R.layout.item_cell_product_info, this) : this;
        // Inflating with this view as root attaches the layout and returns this view, so both
        // branches search the same children.
        mTvName = view.findViewById(R.id.tv_name);
        mTvName.setText(product.getName());
        mTvVersion = view.findViewById(R.id.tv_version);
        mTvVersion.setText(product.getVersion());
        // Each bind installs a new listener. The listener reads the product field at click time,
        // so the dialog uses the latest bound product.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                new ArgumentsDialog(context, product).show();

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
