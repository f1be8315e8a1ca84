/*
 * Lists a user's orders for invoicing, each row showing the formatted order number, the amount
 * with two decimals and a selection icon driven by the bean's lean flag. Tapping the row or its
 * number only adjusts an internal count and reports the new state through
 * ItemClickListener.onItemClickAction; the bean's flag changes only through setItemClicklean,
 * followed by a redraw. The count caps new selections, and once the cap is reached
 * onItemClickDialog is called instead. Tapping the action area passes only the order id to
 * onItemClickActivity.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FPorderInfoActivityAdapter extends android.widget.BaseAdapter {

    private Context mContext;

    private List<InvoiceByUserOrderBean> list = new ArrayList<>(0);

    private DecimalFormat df;
    /**
     * Number of selections made by taps in this adapter; it starts at 0 and is never rebuilt from
     * the beans, so flags already set when data arrives are not counted here (getModelCount counts
     * the flags instead).
     */
    private int count = 0;

    public FPorderInfoActivityAdapter(Context context) {
        if (context != null) {
            this.mContext = context;
            // The pattern keeps at least one integer digit and exactly two decimals, e.g. 3
            // becomes "3.00" and 0.456 becomes "0.46"; df stays null when the context is null.
            df = new DecimalFormat("######0.00");//格式化小数
        }
    }

    public void setData(List<InvoiceByUserOrderBean> dataList) {
        if (dataList != null) {
            this.list = dataList;
        }
    }

    @Override
    public int getCount() {
        // No null check is needed because the field starts as an empty list and setData ignores
        // null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the entry at index position can match, and only if its id and number also equal the
     * arguments; it stops at the first match. orderId and orderNo must be non-null because equals
     * is called on them.
     */
    public void setItemClicklean(String orderId, String orderNo, int position, boolean islean) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (orderId.equals(list.get(i).getOrderId()) && orderNo.equals(list.get(i).getOrderNo()) && position == i) {
                    list.get(i).setLean(islean);
                    return;
                }
            }
        }
    }

    /**
     * True for any non-empty text other than the literal "null"; e.g. "" and "null" give false,
     * while "0" gives true.
     */
    public boolean getToString(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.equals("null", value);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder2 holder;
        if (view == null) {
            holder = new ViewHolder2();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_fp_order_acivity, null);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.relayout);
            holder.actionLayout = (RelativeLayout) view.findViewById(R.id.layout_action);
            holder.integralText = (TextView) view.findViewById(R.id.order_integral_text);
            holder.priceText = (TextView) view.findViewById(R.id.order_price_text);
            holder.invoiceIcon = (IconFontTextView) view.findViewById(R.id.invoice_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
        String orderNo = list.get(position).getOrderNo();
        String orderAmount = list.get(position).getOrderAmount();
        // Rows missing an order number or amount are shown blank and get no click listeners.
        if (getToString(orderNo) && getToString(orderAmount)) {
            // The amount stays 0.00 when parsing fails, so "abc" is shown as ¥0.00 after the
            // exception is reported.
            double doubleOf = 0.00;
            try {
                if (getToString(list.get(position).getOrderAmount())) {
                    doubleOf = Double.parseDouble(list.get(position).getOrderAmount());
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
            }
            holder.integralText.setText(TextUtil.formatOrderNo(list.get(position).getOrderNo()));
            holder.priceText.setText("¥" + df.format(doubleOf));

            // The icon is a font glyph taken from string resources: red for a selected order, grey
            // otherwise.
            if (list.get(position).isLean()) {
                holder.invoiceIcon.setText(mContext.getResources().getString(cn.dortemex.kf.R.string.address_list_select_action));
                holder.invoiceIcon.setTextColor(Color.parseColor("#DF3348"));
            } else {
                holder.invoiceIcon.setText(mContext.getResources().getString(cn.dortemex.kf.R.string.address_list_select_no));
                holder.invoiceIcon.setTextColor(Color.parseColor("#BFBFBF"));
            }

            // Listeners are set again on every getView so that a recycled view uses the current
            // position. Trace: for an unselected row at count 3, count becomes 4 and the action is
            // reported as true; at count 14 the dialog callback runs instead; for a selected row
            // at count 0 nothing is reported.
            holder.rootLayout.setOnClickListener(v -> {
                if (onInvoiceItemClick != null) {
                    if (!list.get(position).isLean()) {
                        if (count < 14) {
                            count = count + 1;
                            getItemClickAction(position, true);
                        } else {
                            onInvoiceItemClick.onItemClickDialog("合并订单最多不要超过15个", true);
                        }
                    } else {
                        if (count > 0) {
                            count = count - 1;
                            getItemClickAction(position, false);
                        }
                    }
                }
                // The click is tracked even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Repeats the row's toggle logic for taps on the order number, so any change to one
            // handler must be made to the other as well.
            holder.integralText.setOnClickListener(v -> {
                if (onInvoiceItemClick != null) {
                    if (!list.get(position).isLean()) {
                        if (count < 14) {
                            count = count + 1;
                            getItemClickAction(position, true);
                        } else {
                            onInvoiceItemClick.onItemClickDialog("合并订单最多不要超过15个", true);
                        }
                    } else {
                        if (count > 0) {
                            count = count - 1;
                            getItemClickAction(position, false);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Opens the order's details through the listener without changing any selection or the
            // count.
            holder.actionLayout.setOnClickListener(v -> {
                if (onInvoiceItemClick != null) {
                    onInvoiceItemClick.onItemClickActivity(list.get(position).getOrderId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // Listeners are removed as well, so a recycled view cannot fire the handlers of an
            // earlier, valid row.
            holder.integralText.setText("");
            holder.priceText.setText("");
            holder.invoiceIcon.setText("");
            holder.rootLayout.setOnClickListener(null);
            holder.integralText.setOnClickListener(null);
            holder.actionLayout.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Returns the live backing list, so changes the caller makes affect this adapter.
     */
    public List<InvoiceByUserOrderBean> getModel() {
        return list;
    }

    /**
     * Counts the lean flags in the list, so the result can differ from the tap count kept in
     * count.
     */
    public int getModelCount() {
        int checkedCount = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isLean()) {
                    checkedCount++;
                }
            }
        }
        return checkedCount;
    }

    /**
     * Calls the listener without a null check; the click handlers call it only after checking that
     * a listener is set.
     */
    public void getItemClickAction(int pos, boolean is) {
        onInvoiceItemClick.onItemClickAction(list.get(pos).getOrderId(), list.get(pos).getOrderNo(), pos, is);
    }

    /**
     * Receives all row callbacks; it stays null until setInvoiceItemClick gets a non-null value.
     */
    private ItemClickListener onInvoiceItemClick;

    /**
     * onItemClickAction gets the order's id, number, row index and the requested new state;
     * onItemClickDialog gets a message, always with true; onItemClickActivity gets the order id.
     */
    public interface ItemClickListener {
        void onItemClickAction(String orderId, String orderNo, int pos, boolean islean);

        void onItemClickDialog(String title, boolean islean);

        void onItemClickActivity(String orderId);
    }

    /**
     * A null argument is ignored, so a listener once set cannot be cleared through this method.
     */
    public void setInvoiceItemClick(ItemClickListener mListener) {
        if (mListener != null) {
            this.onInvoiceItemClick = mListener;
        }
    }


    /**
     * The static helpers read or replace a field of the holder they are given; getView uses the
     * fields directly.
     */
    public class ViewHolder2 {
        public RelativeLayout rootLayout;

        public TextView priceText;

        public TextView integralText;

        public RelativeLayout actionLayout;

        public IconFontTextView invoiceIcon;

        public static IconFontTextView getInvoiceIcon(ViewHolder2 holder2) {
            return holder2.invoiceIcon;
        }

        public static RelativeLayout getActionLayout(ViewHolder2 holder2) {
            return holder2.actionLayout;
        }

        public static TextView getPriceText(ViewHolder2 holder2) {
            return holder2.priceText;
        }

        public static TextView getIntegralText(ViewHolder2 holder2) {
            return holder2.integralText;
        }

        public static RelativeLayout getRootLayout(ViewHolder2 holder2) {
            return holder2.rootLayout;
        }

        public static void setInvoiceIcon(ViewHolder2 holder2, IconFontTextView rl) {
            holder2.invoiceIcon = rl;
        }

        public static void setActionLayout(ViewHolder2 holder2, RelativeLayout je) {
            holder2.actionLayout = je;
        }

        public static void setPriceText(ViewHolder2 holder2, TextView je) {
            holder2.priceText = je;
        }

        public static void setIntegralText(ViewHolder2 holder2, TextView je) {
            holder2.integralText = je;
        }

        public static void setRootLayout(ViewHolder2 holder2, RelativeLayout rl) {
            holder2.rootLayout = rl;
        }
    }
}
