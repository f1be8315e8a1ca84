/*
 * Renders a paged list of points records from the base class's data list, one row per record and a
 * single view type. Each row shows the description, the time and the points amount, coloured by
 * its sign.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

public class IntegralRecordAdapter extends BaseListAdapter<IntegralRecord> {

    public IntegralRecordAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List list) {
        if (holder instanceof IntegralRecordHolder) {
            ((IntegralRecordHolder) holder).bind(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new IntegralRecordHolder(StringUtils.inflateView(parent, R.layout.item_integral_bill_record_list, parent, false));
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    class IntegralRecordHolder extends BaseViewHolder {

        /**
         * Looked up once in the constructor and reused on every bind.
         */
        TextView descText, timeText, integralText;

        public IntegralRecordHolder(View itemView) {
            super(itemView);
            descText = (TextView) getView(R.id.textRecordDescribe);
            integralText = (TextView) getView(R.id.textRecordIntegral);
            timeText = (TextView) getView(R.id.textRecordTime);
        }

        void bind(IntegralRecord record) {
            descText.setText(record.getTransactionDescribe());
            timeText.setText(record.getTimeDes());
            // A positive amount gets a leading plus and the first colour, so 50 shows as +50. Zero
            // and negative amounts use the second colour and print as they are, so -20 keeps its
            // own minus sign and 0 shows as 0.
            if (record.getTransactionIntegral() > 0) {
                integralText.setTextColor(Color.parseColor("#DBB65D"));
                integralText.setText(StringUtils.newBuilderString("+").append(record.getTransactionIntegral()).toString());
            } else {
                integralText.setTextColor(Color.parseColor("#666666"));
                integralText.setText(record.getTransactionIntegral() + "");
            }
        }
    }


}
