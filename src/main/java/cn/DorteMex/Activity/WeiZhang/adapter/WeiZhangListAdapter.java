/*
 * Binds a list of SubmitRecords to rows of weizhang_list_item. Each row shows the address,
 * deducted points, fine and counter price, and any optional description, time, prompt and title
 * texts, plus a status label styled by the record's status. Rows whose getCanSubmit() equals "0"
 * show that label and, unless the status is 2, a checkbox drawn from the record's is_Selected().
 * Tapping such a row's click layout flips that flag on the record and calls the registered
 * AmountChangeListener, so the owner can recompute totals from getmDatas(). upDatas() replaces the
 * list and raises UiConstants.listUpdated.
 */
package cn.DorteMex.Activity.WeiZhang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.SubmitRecords;
import cn.DorteMex.ui.UiConstants;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.util.text.builder.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WeiZhangListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount() is 0 before upDatas(); afterwards it is the caller's own list
     * object, so changes made through getmDatas() or by the caller show up on the next rebind.
     */
    private List<SubmitRecords> mDatas = new ArrayList<SubmitRecords>();
    private LayoutInflater mInflater;
    private boolean is_Selected_All = true;
    private boolean is_Not_Selected_All = false;

    private int AllMoney = 0;
    private int count = 0;
    private StringBuffer RecordIds = new StringBuffer();
    /**
     * Called after a row tap changes a record's selection flag; it may be left null, and the click
     * handler checks for that.
     */
    private AmountChangeListener CurrentTotalAmount;

    public WeiZhangListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Only rebinds the visible rows; each checkbox is redrawn from its record's is_Selected() in
     * getView.
     */
    public void NOT_Selected_All() {
        this.is_Not_Selected_All = true;
        notifyDataSetChanged();
    }

    public void Selected_All() {
        this.is_Selected_All = true;
        notifyDataSetChanged();
    }

    public int getAllMoney() {
        return AllMoney;
    }

    @Override
    public int getCount() {
        return this.mDatas.size();
    }

    public AmountChangeListener getCurrentTotalAmount() {
        return CurrentTotalAmount;
    }

    @Override
    public Object getItem(int position) {
        return this.mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across upDatas() calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        View rootView;
        // Views are recycled: the row is inflated and its lookups are cached in a ViewHolder tag
        // only when there is no convertView. For this reason every branch below sets visibility
        // both ways, so a previous row's state cannot leak into this one.
        if (convertView == null) {
            holder = new ViewHolder();
            rootView = mInflater.inflate(R.layout.weizhang_list_item, parent, false);
            holder.addressView = (TextView) rootView.findViewById(R.id.address);
            holder.behaviorView = (TextView) rootView.findViewById(R.id.behavior);
            holder.timeView = (TextView) rootView.findViewById(R.id.time);
            holder.scoreView = (TextView) rootView.findViewById(R.id.score);
            holder.moneyView = (TextView) rootView.findViewById(R.id.money);
            holder.paymentStatusView = (TextView) rootView
                    .findViewById(R.id.paymentStatus);
            holder.title1View = (TextView) rootView.findViewById(R.id.t1);
            holder.title2View = (TextView) rootView.findViewById(R.id.t2);
            holder.checkBox = (CheckBox) rootView.findViewById(R.id.wz_cb);
            holder.clickLayout = rootView.findViewById(R.id.item_click_layout);
            holder.counterPriceView = rootView.findViewById(R.id.counterPrice);
            holder.promptInfoView = rootView.findViewById(R.id.prompt_info);

            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (ViewHolder) rootView.getTag();
        }
        final SubmitRecords record = mDatas.get(position);

        String location = record.getLocation();
        String violationAddress = record.getViolationAddress();
        // With a non-empty location the text is location, two spaces, then violationAddress;
        // otherwise it is violationAddress alone.
        holder.addressView
                .setText(!TextUtils.isEmpty(location) ? CommonUtils.concat(location, "  ", violationAddress)
                        : violationAddress);
        holder.scoreView.setText(CommonUtils.newBuilder("扣").append(record.getViolationMark()).append("分")
                .toString());

        // Both prices are divided by 100 and rounded half-up to two decimals before the currency
        // suffix; for example 20050 becomes 200.5, which displays as 200.50.
        holder.moneyView.setText(new BigDecimal(record.getViolationPrice() / 100d).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        holder.counterPriceView.setText(new BigDecimal(record.getCounterPrice() / 100d).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        if (!TextUtils.isEmpty(record.getViolationDesc())) {
            holder.behaviorView.setVisibility(View.VISIBLE);
            holder.behaviorView.setText(record.getViolationDesc());
        } else {
            holder.behaviorView.setVisibility(View.GONE);
        }
        // A null or empty time shows fixed placeholder text instead of leaving the recycled view's
        // old time.
        if (!TextUtils.isEmpty(record.getViolationTime())) {
            holder.timeView.setText(record.getViolationTime());

        } else {
            holder.timeView.setText("未获取违章时间");
        }
        if (!TextUtils.isEmpty(record.getPromptInfo())) {
            holder.promptInfoView.setVisibility(View.VISIBLE);
            holder.promptInfoView.setText(record.getPromptInfo());
        } else {
            holder.promptInfoView.setVisibility(View.GONE);
        }


        // Both titles are hidden first and re-shown only when non-empty, so a recycled row never
        // keeps another record's titles.
        holder.title1View.setVisibility(View.GONE);
        holder.title2View.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(record.getTITLE1())) {

            holder.title1View.setVisibility(View.VISIBLE);
            holder.title1View.setText(record.getTITLE1());

        }
        if (!TextUtils.isEmpty(record.getTITLE2())) {

            holder.title2View.setVisibility(View.VISIBLE);
            holder.title2View.setText(record.getTITLE2());

        }

        // Statuses 0, 1 and 2 each set the label text, colour and background. Any other value sets
        // none of them, so the label keeps what the recycled view last held.
        if (record.getStatus() == 0) {

            holder.paymentStatusView.setText("未处理");
            holder.paymentStatusView.setTextColor(Color.parseColor("#f57b33"));
            holder.paymentStatusView
                    .setBackgroundResource(R.drawable.weizhang_time_);

        } else if (record.getStatus() == 1) {

            holder.paymentStatusView.setText("已处理");
            holder.paymentStatusView.setTextColor(Color.parseColor("#54b45b"));
            holder.paymentStatusView
                    .setBackgroundResource(R.drawable.weizhang_time__);

        } else if (record.getStatus() == 2) {

            holder.paymentStatusView.setText("处理中");
            holder.paymentStatusView.setTextColor(Color.parseColor("#54b45b"));
            holder.paymentStatusView
                    .setBackgroundResource(R.drawable.weizhang_time__);

        }

        // TextUtils.equals is null-safe, so a null getCanSubmit() hides both the checkbox and the
        // status label.
        if (TextUtils.equals(record.getCanSubmit(), "0")) {

            holder.paymentStatusView.setVisibility(View.VISIBLE);

            // Status 2 hides the checkbox, matching the click gate below, which ignores taps on
            // such rows.
            if (record.getStatus() != 2) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(record.is_Selected());
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.paymentStatusView.setVisibility(View.GONE);

        }
        // A final copy is needed so the anonymous listener can read this row's checkbox.
        final ViewHolder holderRef = holder;
        // A new listener is set on every bind and replaces the previous one, so a recycled view
        // always acts on the record it currently shows.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same gate as the checkbox visibility; a null getCanSubmit() counts as not
                // submittable.
                if (TextUtils.equals(record.getCanSubmit(), "0")
                        && record.getStatus() != 2) {

                    // The new flag is the opposite of what the checkbox shows: a checked box
                    // stores false. The checkbox itself is not touched here and reflects the flag
                    // on the next bind.
                    record.setIs_Selected(!holderRef.checkBox.isChecked());

                    if (CurrentTotalAmount != null) {
                        CurrentTotalAmount.onAmountChanged();
                    }
                }
                // Click tracking runs for every tap, including taps that the gate ignores.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return rootView;
    }

    public List<SubmitRecords> getmDatas() {
        return mDatas;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setAllMoney(int AllMoney) {
        this.AllMoney = AllMoney;
    }

    public void setCurrentTotalAmount(AmountChangeListener currentTotalAmount) {
        CurrentTotalAmount = currentTotalAmount;
    }

    /**
     * 刷新数据
     */
    public void upDatas(List<SubmitRecords> datas) {

        // The list is stored without copying and rows are rebound before the global flag is set.
        // Passing null makes the next getCount() throw.
        this.mDatas = datas;
        this.notifyDataSetChanged();
        UiConstants.listUpdated = true;

    }

    /**
     * Carries no arguments; the receiver reads the records itself to work out amounts.
     */
    public interface AmountChangeListener {
        void onAmountChanged();
    }

    private class ViewHolder {
        android.widget.TextView addressView;
        android.widget.TextView behaviorView;
        android.widget.TextView timeView;
        android.widget.TextView scoreView;
        android.widget.TextView moneyView;
        android.widget.TextView paymentStatusView;
        android.widget.TextView title1View;
        android.widget.TextView title2View;
        CheckBox checkBox;
        View clickLayout;
        TextView counterPriceView;
        TextView promptInfoView;
    }

}
