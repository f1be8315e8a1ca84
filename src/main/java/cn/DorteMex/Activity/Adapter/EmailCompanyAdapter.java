/*
 * Supplies invoice-title rows to a list-style view: each row shows one title's name and, when
 * tapped, hands that title object to the listener and reports the click to the analytics helper.
 * setData replaces the backing list, which getCount, getItem and getView then read by position.
 * Rows are recycled through a holder kept as the view's tag.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.invoice.GetInvoiceTitles;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EmailCompanyAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<GetInvoiceTitles> mListData = new ArrayList<>(0);
    private OnInvoiceTitleListener enailInvoiceTitle;
    private LayoutInflater inflater;

    public EmailCompanyAdapter(OnInvoiceTitleListener onInvoiceTitle,
                               Context context) {
        // Only a non-null context stores the inflater and the listener; with a null context both
        // stay null.
        if (context != null) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            this.enailInvoiceTitle = onInvoiceTitle;
        }
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular title
        // once setData swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        EmailCompanyViewHolder holder;
        // A row is inflated only when no recycled view is passed in; the holder caches the
        // TextView lookup so a reused row skips findViewById.
        if (convertView == null) {
            holder = new EmailCompanyViewHolder();
            convertView = inflater.inflate(
                    R.layout.order_emailsuggest_item, arg2, false);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.invoice_title);

            convertView.setTag(holder);
        } else {
            holder = (EmailCompanyViewHolder) convertView.getTag();
        }
        // Held as final so the click lambda hands over this row's object.
        final GetInvoiceTitles invoiceTitle = mListData.get(position);
        // A blank name clears the text and the listener, so a recycled view keeps neither the
        // previous row's text nor its click target.
        if (!MyCenterUtil.isBlankOrNull(invoiceTitle.getName())) {
            holder.titleView.setText(MyCenterUtil.emptyIfNull(invoiceTitle.getName()));
            holder.titleView.setOnClickListener(v -> {
                // With no listener set, the tap is still reported to the analytics helper.
                if (enailInvoiceTitle != null)
                    enailInvoiceTitle.onItemInvoiceTitle(invoiceTitle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.titleView.setText("");
            holder.titleView.setOnClickListener(null);
        }

        return convertView;
    }

    public void setData(List<GetInvoiceTitles> data) {
        // A null list is ignored and the previous data stays; a non-null list is kept by
        // reference.
        if (data != null) {
            mListData = data;
        }
    }

    public interface OnInvoiceTitleListener {
        //选择开票抬头
        void onItemInvoiceTitle(GetInvoiceTitles invoice);
    }

    class EmailCompanyViewHolder {
        TextView titleView;
    }
}
