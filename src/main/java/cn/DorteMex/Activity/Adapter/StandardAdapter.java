/*
 * Shows service rows, each with a name and a detail text taken from the ServiceBean at that
 * position through MyBaseAdapter's getItem.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ServiceBean;

public class StandardAdapter extends MyBaseAdapter<ServiceBean> {

    public StandardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StandardViewHolder holder;
        if (convertView == null) {
            holder = new StandardViewHolder();
            // Inflated with no parent, so layout attributes on the item's root view are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.product_service_item, null);
            holder.nameText = convertView.findViewById(R.id.service_name);
            holder.detailText = convertView.findViewById(R.id.service_detail);
            convertView.setTag(holder);
        } else {
            holder = (StandardViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, replacing whatever a recycled row showed before.
        holder.nameText.setText(getItem(position).getService_name());
        holder.detailText.setText(getItem(position).getService_datail());
        return convertView;
    }

    class StandardViewHolder {
        TextView nameText, detailText;
    }
}
