/*
 * Builds a dialog anchored at the screen bottom that lists three instalment plans of 3, 6 and 12
 * periods for one order and reports the chosen plan to a listener. Callers construct a Builder
 * with the order id, a three-entry price array, an initial colour value and the listener, then
 * call create() and show() on the result. A row click hands that row's instalment count and
 * position to the listener and closes the dialog, while the close button only closes it.
 */
package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Adapter.InstalmentAdapter;
import cn.DorteMex.domain.AilPayInstalmentData;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AilPayDialog extends Dialog {

    public AilPayDialog(Context context) {
        super(context);
    }

    public AilPayDialog(Context context, int theme) {
        super(context, theme);
    }

    protected AilPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface InstalmentSelectListener {

        /**
         * Called when an instalment option is picked from the list.
         *
         * @param instalment   number of instalments
         * @param position     position of the picked item in the list
         * @param AnalysisType flag passed along with the selection
         */
        void onInstalmentSelected(int instalment, int position, boolean AnalysisType);
    }

    /**
     * Returns early while the dialog is already visible, so two show() calls in a row show it only
     * once.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Every input is fixed in the constructor and there are no setters, so each create() call
     * builds a fresh dialog from the same order, prices and listener.
     */
    public static class Builder{

        private Context context;
        private InstalmentSelectListener listener;
        /**
         * Must hold at least three entries: indexes 0, 1 and 2 are the prices for the 3, 6 and 12
         * period plans, and a shorter array makes create() throw ArrayIndexOutOfBoundsException.
         */
        private String[] prices;
        private long orderId;
        private int backgroundColor;

        public Builder(Context context, long orderId, String[] prices, int backgroundColor, InstalmentSelectListener listener) {
            this.listener = listener;
            this.backgroundColor = backgroundColor;
            this.context = context;
            this.orderId = orderId;
            this.prices = prices;
        }
        
        public AilPayDialog create(){

            final AilPayDialog ailPayDialog = new AilPayDialog(context, R.style.MMTheme_DataSheet);

            LinearLayout aliPayView = (LinearLayout) LayoutInflater.from(context).inflate(
                    cn.DorteMex.android.R.layout.order_pay_aliinstalment, null);

            RelativeLayout order_pay_click_close = (RelativeLayout)aliPayView.findViewById(cn.DorteMex.android.R.id.order_pay_click_close);
            final XGGListView order_pay_ailinstalment_listview = (XGGListView)aliPayView.findViewById(cn.DorteMex.android.R.id.order_pay_ailinstalment_listview);//分期选择list
            ArrayList<AilPayInstalmentData> listData = new ArrayList<>(0);//分期选择的数据

            AilPayInstalmentData instalmentData = null;

            // Plans are added in the fixed order 3, 6, 12, so list position 0 is the 3 period
            // plan; prices[1], for example, feeds the 6 period row at position 1.
            instalmentData = AilPayInstalmentHelper.getInstance().buildInstalmentData(3, prices[0], orderId);
            listData.add(instalmentData);

            instalmentData = AilPayInstalmentHelper.getInstance().buildInstalmentData(6, prices[1], orderId);
            listData.add(instalmentData);

            instalmentData = AilPayInstalmentHelper.getInstance().buildInstalmentData(12, prices[2], orderId);
            listData.add(instalmentData);

            final InstalmentAdapter adapter = new InstalmentAdapter(context);
            adapter.addData(listData);
            adapter.setBackgroundColor(backgroundColor);
            order_pay_ailinstalment_listview.setAdapter(adapter);

            ListViewUtil.setListViewHeight(order_pay_ailinstalment_listview);
            // A minimum width of 10000 pixels is wider than any screen, so the content stretches
            // to the full width the window allows.
            aliPayView.setMinimumWidth(10000);

            ailPayDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            ailPayDialog.setContentView(aliPayView);
            ailPayDialog.setCanceledOnTouchOutside(false);

            order_pay_click_close.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (context!=null&&ailPayDialog!=null) {
                        ailPayDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            order_pay_ailinstalment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    adapter.setBackgroundColor(i);

                    AilPayInstalmentData itemAtPosition = (AilPayInstalmentData)order_pay_ailinstalment_listview.getItemAtPosition(i);

                    // A null item skips the listener and leaves the dialog open. Otherwise the
                    // adapter gets the clicked position through setBackgroundColor, the rows are
                    // redrawn, and the listener receives the plan's instalment count, the position
                    // and true before the dialog closes. With no listener set, the dialog stays
                    // open after a click.
                    if (itemAtPosition!=null) {
                        adapter.setBackgroundColor(i);
                        adapter.notifyDataSetChanged();

                        if (ailPayDialog!=null&&listener!=null) {

                            listener.onInstalmentSelected(itemAtPosition.getInstalment(),i,true);

                            ailPayDialog.dismiss();
                        }
                    }
                    // Analytics tracking runs after any dismissal, and also when the item was
                    // null.
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                }
            });

            return ailPayDialog;
        }

    }
}
