/*
 * Builds the rows of a maintenance-record timeline list, one MaintenanceRecords per row, showing
 * date, mileage, price and a nested grid of maintenance types. The bubble icon and the connector
 * lines for each row are chosen from the row's position, the last index and flag. When flag is
 * set, row 0 is drawn as a highlighted entry whose click layout is handled by RecordClickListener.
 * That listener logs an event through maintenance_record_clickLog, closes the current Activity
 * and, unless PreviousClassNametmp names NewCarMaintenance, opens NewCarMaintenance for the car
 * held by ScreenManager. Data arrives through setItemData, which replaces the list, or
 * addItemData, which appends to it.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceRecords;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.SpUtils;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.AppLogger;
import cn.DorteMex.util.ActivityAnimUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养记录列表adapter
 */
public class CarmaintenanceListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and start activities, and cast to Activity on click, so it must be an
     * Activity whenever the maintain-now layout can be tapped.
     */
    private Context mContext;
    /**
     * setItemData swaps in the caller's own list; addItemData and clear then change that same list
     * in place.
     */
    private List<MaintenanceRecords> mList = new ArrayList<>();
    private MrListItemGridViewAdapter mMrListItemGridViewAdapter;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder holder = null;
    /**
     * Read only inside getView: true gives row 0 the highlighted treatment and moves the recent
     * bubble to row 1. A change shows up only after the rows are redrawn.
     */
    private boolean flag = false;
    /**
     * Compared in RecordClickListener against the NewCarMaintenance class name. The empty default
     * takes the branch that opens NewCarMaintenance.
     */
    private String PreviousClassNametmp = "";

    public CarmaintenanceListAdapter(Context context) {
        mContext = context;
    }

    public void setPreviousClassNametmp(String previousClassNametmp) {
        PreviousClassNametmp = previousClassNametmp;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 加载更多Adapter数据
     *
     */
    public void addItemData(List<MaintenanceRecords> advertiseFloorList) {
        // A null list is ignored, with no refresh.
        if (advertiseFloorList != null) {
            mList.addAll(advertiseFloorList);
            notifyDataSetChanged();
        }
    }

    /**
     * 重置Adapter数据
     *
     */
    public void setItemData(List<MaintenanceRecords> advertiseFloorList) {
        // Null keeps the old data. Otherwise the adapter holds the passed list itself rather than
        // a copy.
        if (advertiseFloorList != null) {
            mList = advertiseFloorList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable once the data is replaced or appended.
        return position;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // Views are inflated once per recycled row and cached in a ViewHolder through the row's
        // tag. Inflating with a null parent means the root's layout_* attributes from XML are not
        // applied.
        if (row == null) {
            holder = new ViewHolder();
            row = LayoutInflater.from(mContext).inflate(
                    R.layout.item_bylist, null);
            holder.dateText = (TextView) row
                    .findViewById(R.id.item_mr_date);// 时间
            holder.distanceText = (TextView) row
                    .findViewById(R.id.item_mr_distance);// 距离
            holder.priceText = (TextView) row
                    .findViewById(R.id.item_mr_price);// 价格
            holder.priceLayout = (LinearLayout) row
                    .findViewById(R.id.item_mr_price_ll);// 显示
            holder.distanceLayout = (LinearLayout) row
                    .findViewById(R.id.maintenance_distance);// 显示
            holder.recentOval = (ImageView) row
                    .findViewById(R.id.ovar_mr_recent);// 气泡
            holder.beforeOval = (ImageView) row
                    .findViewById(R.id.oval_mr_before);
            holder.typeGridView = (GridView) row
                    .findViewById(R.id.item_mr_mygridview);
            holder.tuhuIcon = (ImageView) row
                    .findViewById(R.id.tuhu_icon);// 图护客户
            holder.nextIcon = (ImageView) row
                    .findViewById(R.id.tuhu_icon1);
            holder.editLayout = (FrameLayout) row
                    .findViewById(R.id.mr_edit_fl);// 保养
            holder.topLine = row.findViewById(R.id.item_msgdz_view1);
            holder.bottomLine = row.findViewById(R.id.item_msgdz_view2);   //中间的虚线
            holder.contentLayout = (LinearLayout) row
                    .findViewById(R.id.ll_content);// 整个显示内容
            holder.flagIcon = (ImageView) row
                    .findViewById(R.id.iv_flag);
            holder.maintainNowLayout = (LinearLayout) row
                    .findViewById(R.id.item_mr_lijibaoyang);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        MaintenanceRecords mItem = mList.get(position);
        // When isIsTuhuRecord() is true, the date is shown as received and the edit frame is
        // hidden. Otherwise the date goes through CarNameUtil.formatTime and the edit frame is
        // shown.
        boolean bool = mItem.isIsTuhuRecord();
        String mDistance;
        String mTime = mItem.getBaoYangDateTime();//获取时间
        //判断是不是图护客户
        if (bool) {
            holder.tuhuIcon.setVisibility(View.VISIBLE);
            holder.editLayout.setVisibility(View.GONE);
            holder.dateText.setText(mTime);
        } else {
            holder.tuhuIcon.setVisibility(View.GONE);
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(CarNameUtil.formatTime(mTime));//获取时间戳
        }
        // A distance of 0 becomes "-- --", but the next step hides the whole distance layout in
        // that case anyway. For 12000 the text is "12000".
        mDistance = mItem.getDistance() == 0 ? "-- --" : mItem.getDistance()
                + "";
        holder.distanceText.setText(mDistance + "");

        holder.distanceLayout.setVisibility(mItem.getDistance() == 0 ? View.GONE
                : View.VISIBLE);

        //获取价格
        holder.priceLayout.setVisibility(View.GONE);
        // The layout was set to GONE first because a recycled row may still be VISIBLE from an
        // earlier record. A price of 0 or less keeps it hidden. With "0.00", a price of 199.5
        // shows as "199.50".
        double mPrice = mItem.getPrice();
        if (mPrice > 0) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            DecimalFormat fnum = new DecimalFormat("0.00");//保留两位小数
            String price = fnum.format(mPrice);
            holder.priceText.setText(price);
        }

        List<String> baoYangTypes = mItem.getBaoYangTypes();
        //获取气泡logo
        mMrListItemGridViewAdapter = new MrListItemGridViewAdapter(mContext,
                baoYangTypes);
        holder.typeGridView.setAdapter(mMrListItemGridViewAdapter);
        // m is the row that gets the recent bubble: row 1 when flag is set, because row 0 is the
        // highlighted entry, and row 0 otherwise.
        int m = 1;
        if (flag) {
            m = 1;

        } else {
            m = 0;
        }

        //修改气泡不同显示顺序的方式
        if (position == m) {
            if (position == mList.size() - 1) {
                holder.recentOval.setVisibility(View.VISIBLE);
                holder.beforeOval.setVisibility(View.GONE);
                // A transparent line above the first record disappears.
                holder.topLine.setBackgroundColor(Color.TRANSPARENT);
                holder.bottomLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.recentOval.setVisibility(View.VISIBLE);
                holder.beforeOval.setVisibility(View.GONE);
                holder.topLine.setBackgroundColor(Color.TRANSPARENT);
                holder.bottomLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            // 判断是否是最后一条
            if (position == mList.size() - 1) {
                holder.recentOval.setVisibility(View.GONE);
                holder.beforeOval.setVisibility(View.VISIBLE);
                holder.topLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                holder.bottomLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                holder.bottomLine.setVisibility(View.GONE);

            } else {
                holder.recentOval.setVisibility(View.GONE);
                holder.beforeOval.setVisibility(View.VISIBLE);
                holder.topLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                holder.bottomLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        // This block must run after the isIsTuhuRecord branch, because for row 0 it overrides the
        // edit-frame and icon visibility set there.
        if (flag) {
            // 第一条同别的不同
            if (position == 0) {
                holder.contentLayout.setBackgroundResource(R.color.round_color);
                holder.flagIcon.setImageResource(R.drawable.triangle_mr1);

                holder.editLayout.setVisibility(View.GONE);  //加号
                holder.tuhuIcon.setVisibility(View.GONE);
                holder.nextIcon.setVisibility(View.VISIBLE);
                holder.nextIcon.setImageResource(R.drawable.next_mainterance); // 下一步
                holder.maintainNowLayout.setVisibility(View.VISIBLE);
            } else {
                // Non-highlighted rows are reset explicitly, because a recycled view may have been
                // row 0 with the highlight applied.
                holder.contentLayout.setBackgroundResource(R.color.white);
                holder.flagIcon.setImageResource(R.drawable.triangle_mr);
                holder.maintainNowLayout.setVisibility(View.GONE);
                holder.nextIcon.setVisibility(View.GONE);
            }

        } else {
            holder.contentLayout.setBackgroundResource(R.color.white);
            holder.flagIcon.setImageResource(R.drawable.triangle_mr);
            holder.maintainNowLayout.setVisibility(View.GONE);
            holder.nextIcon.setVisibility(View.GONE);
        }
        // The listener is attached on every row, but the layout is visible only on row 0 when flag
        // is set. The listener captures this row's position.
        holder.maintainNowLayout.setOnClickListener(new RecordClickListener(position));
        return row;
    }

    private static class ViewHolder {
        TextView dateText, distanceText, priceText;
        LinearLayout priceLayout, distanceLayout, contentLayout, maintainNowLayout;
        GridView typeGridView;
        ImageView tuhuIcon, beforeOval, recentOval, flagIcon, nextIcon;
        FrameLayout editLayout;
        View topLine, bottomLine;
    }

    /**
     * Logs the record at position + 1. When flag is set, that is the row carrying the recent
     * bubble.
     */
    private class RecordClickListener implements View.OnClickListener {
        private int position;

        public RecordClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opened from NewCarMaintenance: it only logs and goes back. Otherwise it needs a car
            // from ScreenManager; with a null car the click does nothing at all, with no log and
            // no close.
            if ("cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance".equals(
                    PreviousClassNametmp)) {

                // Any exception while reading the records or logging is printed, and the screen
                // still closes.
                try {
                    maintenance_record_clickLog("立即保养", mList.get(position + 1).getBaoYangDateTime(), String.valueOf(mList.get(position + 1).getDistance()));
                    AppLogger.debug("===" + mList.get(position + 1).getBaoYangDateTime() + ",==" + String.valueOf(mList.get(position + 1).getDistance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((Activity) mContext).onBackPressed();//结束当前的activity，关闭当前弹出的保养记录
            } else {
                // The car is read before anything else, so a missing car leaves the current screen
                // open.
                PriviRaDetailModel car = ScreenManager.getInstance()
                        .getPriviRaDetailModel();
                if (car != null) {
                    try {
                        maintenance_record_clickLog("立即保养", mList.get(position + 1).getBaoYangDateTime(), String.valueOf(mList.get(position + 1).getDistance()));
                        AppLogger.debug("===" + mList.get(position + 1).getBaoYangDateTime() + ",==" + String.valueOf(mList.get(position + 1).getDistance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((Activity) mContext).onBackPressed();//结束当前的activity，关闭当前弹出的保养记录
                    // onBackPressed runs first, then NewCarMaintenance is started from the same
                    // context with the car passed as the "car" extra.
                    Intent intent = new Intent(mContext,
                            NewCarMaintenance.class);
                    intent.putExtra("car", car);
                    ActivityAnimUtil.setTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    mContext.startActivity(intent);

                }
            }
        }
    }

    /**
     * 车辆信息里---保养记录
     *
     */
    private void maintenance_record_clickLog(String button, String BaoYangDateTime, String Distance) {
        // The user id is read through SpUtils with a null default, and location and province come
        // from ScreenManager. The title and button text are fixed, and the date and distance come
        // from the caller.
        JSONObject jsonObject = new JSONObject();
        String id = SpUtils.getString(mContext, "userid", null, "tuhu_table");
        try {
            jsonObject.put("l_id", id);
            jsonObject.put("l_lt", ScreenManager.getInstance().getLat());
            jsonObject.put("l_lg", ScreenManager.getInstance().getLng());
            jsonObject.put("l_pv", ScreenManager.getInstance().getProvince());
            jsonObject.put("title", "保养记录");
            jsonObject.put("BaoYangDateTime", BaoYangDateTime);
            jsonObject.put("Distance", Distance);
            jsonObject.put("button", button);
        } catch (JSONException e) {
        }
        // A JSONException is swallowed above, so whatever fields were already put are still sent.
        // The event goes out with BaseActivity.PreviousClassName as the source and fixed page and
        // event names.
        TuHuLog.getInstance().logEvent(mContext, BaseActivity.PreviousClassName, "MainenanceRecordsFragment", "maintenance_record_click", jsonObject.toString());
    }
}
