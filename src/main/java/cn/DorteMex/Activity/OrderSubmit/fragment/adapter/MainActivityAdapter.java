/*
 * Renders at most one card in a vlayout delegate list: a task-progress activity with up to three
 * reward steps, plus a button that opens its explanation page. setActivityData stores the single
 * item and refreshes. getItemCount turns that item into 0 or 1 rows, and onBindViewHolder passes
 * the stored item to bindActivityData, which fills the views and sends an exposure event. Clicking
 * the explain button sends a click event and then starts the web page screen. Both tracking
 * payloads read orderId and businessLine, so setOrderInfo should run before the data is bound for
 * those fields to be filled.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.scene.ExternalServiceTriggerData;
import cn.DorteMex.domain.scene.TaskProgressData;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.adapter.DataDelegateAdapter;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityAdapter extends DataDelegateAdapter<ExternalServiceTriggerData> {
    /**
     * Created lazily by getLayoutHelper and then reused, so every onCreateLayoutHelper call
     * returns the same instance.
     */
    private LinearLayoutHelper layoutHelper;
    /**
     * The single item shown; when it is null, getItemCount reports zero rows and nothing is bound.
     */
    private ExternalServiceTriggerData activityData;
    /**
     * Serves as the Context for inflating the row, converting dp to pixels, resolving colors and
     * starting the explain page.
     */
    private Activity activity;
    /**
     * Order id and business line are read only when building tracking payloads, and they stay null
     * until setOrderInfo runs.
     */
    private String orderId; //单号
    private String businessLine; // 主营业务


    public MainActivityAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the values and triggers no refresh, so they take effect in the next exposure or
     * click event.
     */
    public void setOrderInfo(String businessLine, String orderId) {
        this.businessLine = businessLine;
        this.orderId=orderId;
    }

    @Override
    public int getItemCount() {
        // One card or none: the row count does not depend on how many task steps the item carries.
        return activityData == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder types are ignored, and position is unused because there is at most one row.
        if (holder instanceof MainActivityViewHolder) {
            bindActivityData((MainActivityViewHolder) holder, activityData);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Delegates to the lazily built LinearLayoutHelper, so vlayout always gets the same helper
        // back.
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and every row uses the same layout, inflated with the Activity's
        // inflater with attachToRoot false so that RecyclerView attaches it later.
        return new MainActivityViewHolder(LayoutInflater.from(activity).inflate(cn.DorteMex.android.R.layout.layout_order_maintain, parent, false));
    }

    private void bindActivityData(MainActivityViewHolder holder, final ExternalServiceTriggerData activityData) {
        // Does nothing for null; the caller passes the field, which getItemCount already guards.
        if (activityData == null) return;
        holder.tvTitle.setText(activityData.getActivityNameForC());
        // Exposure is sent on every bind, so a rebind after setActivityData or recycling reports
        // again; the call returns early when the step list is null or empty.
        trackActivityExposure(activityData);
        if (activityData.getTaskProgressDataList() != null && !activityData.getTaskProgressDataList().isEmpty()) {
            holder.layoutContent.setVisibility(View.VISIBLE);
            // The end time from getUserActivityEndTime is appended as-is after the
            // activity-deadline label.
            holder.tvEndTime.setText(StringUtils.newBuilder("活动截止时间：").append(activityData.getUserActivityEndTime()).toString());
            // Only a non-null, non-empty list reaches here, so the first slot is always present.
            TaskProgressData data1 = activityData.getTaskProgressDataList().get(0);
            holder.tvAward1.setText(data1.getAwardBenefitPointForC());
            holder.tvUnit1.setText(data1.getUnitBenefitPointForC());
            holder.tvUnitSuffix1.setText(data1.getUnitBenefitPointForC());
            // Statuses 0 and 2 share the finished-style layout: the ongoing group is hidden, the
            // suffix unit is shown and the award is muted and not bold. Status 0 adds the
            // completed label with no lock, and status 2 shows the lock and the awaiting-unlock
            // label. A status other than 0, 1 or 2 matches neither branch, so this slot keeps
            // whatever text and visibility an earlier bind left.
            if (data1.getUnitStatus() == 0 || data1.getUnitStatus() == 2) {
                holder.layoutOngoing1.setVisibility(View.GONE);
                holder.layoutFinished1.setVisibility(View.VISIBLE);
                if (data1.getUnitStatus() == 0) {
                    holder.tvStatus1.setText("已完成");
                    holder.ivLock1.setVisibility(View.GONE);
                } else if (data1.getUnitStatus() == 2) {
                    holder.ivLock1.setVisibility(View.VISIBLE);
                    holder.tvStatus1.setText("待解锁");
                }
                holder.tvUnit1.setVisibility(View.GONE);
                holder.tvUnitSuffix1.setVisibility(View.VISIBLE);
                // The view's existing LayoutParams object is changed in place. This branch sets a
                // 10dp top margin and 18dp sides, while the status-1 branch sets only 8dp sides,
                // so a top margin set here stays if the same view later binds with status 1.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvAward1.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(activity, 10.0f);
                layoutParams.rightMargin = DensityUtil.dp2px(activity, 18.0f);
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 18.0f);
                layoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
                holder.tvAward1.setTextColor(ContextCompat.getColor(activity, R.color.ued_blackblue8));
                holder.tvAward1.getPaint().setFakeBoldText(false);
            } else if (data1.getUnitStatus() == 1) {
                holder.layoutOngoing1.setVisibility(View.VISIBLE);
                holder.layoutFinished1.setVisibility(View.GONE);
                holder.ivLock1.setVisibility(View.GONE);
                holder.tvStatus1.setText("订单完成后可得");
                holder.tvUnit1.setVisibility(View.VISIBLE);
                holder.tvUnitSuffix1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvAward1.getLayoutParams();
                layoutParams.rightMargin = DensityUtil.dp2px(activity, 8.0f);
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 8.0f);
                layoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
                holder.tvAward1.setTextColor(ContextCompat.getColor(activity, R.color.ued_red6));
                holder.tvAward1.getPaint().setFakeBoldText(true);
            }

            // Slots two and three are filled only when the list is long enough. With fewer steps
            // their views are left untouched, and entries past the third are never shown.
            if (activityData.getTaskProgressDataList().size() > 1) {
                TaskProgressData data2 = activityData.getTaskProgressDataList().get(1);
                holder.tvAward2.setText(data2.getAwardBenefitPointForC());
                holder.tvUnit2.setText(data2.getUnitBenefitPointForC());
                holder.tvUnitSuffix2.setText(data2.getUnitBenefitPointForC());
                if (data2.getUnitStatus() == 0 || data2.getUnitStatus() == 2) {
                    holder.layoutOngoing2.setVisibility(View.GONE);
                    holder.layoutFinished2.setVisibility(View.VISIBLE);
                    if (data2.getUnitStatus() == 0) {
                        holder.tvStatus2.setText("已完成");
                        holder.ivLock2.setVisibility(View.GONE);
                    } else if (data2.getUnitStatus() == 2) {
                        holder.tvStatus2.setText("待解锁");
                        holder.ivLock2.setVisibility(View.VISIBLE);
                    }
                    holder.tvUnit2.setVisibility(View.GONE);
                    holder.tvUnitSuffix2.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvAward2.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(activity, 10.0f);
                    layoutParams.rightMargin = DensityUtil.dp2px(activity, 18.0f);
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, 18.0f);
                    layoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
                    holder.tvAward2.setTextColor(ContextCompat.getColor(activity, R.color.ued_blackblue8));
                    holder.tvAward2.getPaint().setFakeBoldText(false);
                } else if (data2.getUnitStatus() == 1) {
                    holder.layoutOngoing2.setVisibility(View.VISIBLE);
                    holder.layoutFinished2.setVisibility(View.GONE);
                    holder.ivLock2.setVisibility(View.GONE);
                    holder.tvStatus2.setText("订单完成后可得");
                    holder.tvUnit2.setVisibility(View.VISIBLE);
                    holder.tvUnitSuffix2.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvAward2.getLayoutParams();
                    layoutParams.rightMargin = DensityUtil.dp2px(activity, 8.0f);
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, 8.0f);
                    layoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
                    holder.tvAward2.setTextColor(ContextCompat.getColor(activity, R.color.ued_red6));
                    holder.tvAward2.getPaint().setFakeBoldText(true);
                }
            }

            // Same status rules as the first slot, applied to index 2.
            if (activityData.getTaskProgressDataList().size() > 2) {
                TaskProgressData data3 = activityData.getTaskProgressDataList().get(2);
                holder.tvAward3.setText(data3.getAwardBenefitPointForC());
                holder.tvUnit3.setText(data3.getUnitBenefitPointForC());
                holder.tvUnitSuffix3.setText(data3.getUnitBenefitPointForC());
                if (data3.getUnitStatus() == 0 || data3.getUnitStatus() == 2) {
                    holder.layoutOngoing3.setVisibility(View.GONE);
                    holder.layoutFinished3.setVisibility(View.VISIBLE);
                    if (data3.getUnitStatus() == 0) {
                        holder.tvStatus3.setText("已完成");
                        holder.ivLock3.setVisibility(View.GONE);
                    } else if (data3.getUnitStatus() == 2) {
                        holder.tvStatus3.setText("待解锁");
                        holder.ivLock3.setVisibility(View.VISIBLE);
                    }
                    holder.tvUnit3.setVisibility(View.GONE);
                    holder.tvUnitSuffix3.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvAward3.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(activity, 10.0f);
                    layoutParams.rightMargin = DensityUtil.dp2px(activity, 18.0f);
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, 18.0f);
                    layoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
                    holder.tvAward3.setTextColor(ContextCompat.getColor(activity, R.color.ued_blackblue8));
                    holder.tvAward3.getPaint().setFakeBoldText(false);
                } else if (data3.getUnitStatus() == 1) {
                    holder.layoutOngoing3.setVisibility(View.VISIBLE);
                    holder.layoutFinished3.setVisibility(View.GONE);
                    holder.ivLock3.setVisibility(View.GONE);
                    holder.tvStatus3.setText("订单完成后可得");
                    holder.tvUnit3.setVisibility(View.VISIBLE);
                    holder.tvUnitSuffix3.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvAward3.getLayoutParams();
                    layoutParams.rightMargin = DensityUtil.dp2px(activity, 8.0f);
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, 8.0f);
                    layoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
                    holder.tvAward3.setTextColor(ContextCompat.getColor(activity, R.color.ued_red6));
                    holder.tvAward3.getPaint().setFakeBoldText(true);
                }
            }
            // Visibility follows isNeedExplain on each bind, so a recycled view is reset either
            // way.
            if (activityData.isNeedExplain()) {
                holder.btnExplain.setVisibility(View.VISIBLE);
            } else {
                holder.btnExplain.setVisibility(View.GONE);
            }
            // The listener is attached whether or not the button is visible. On click it sends the
            // click event before launching the page, passing the explain URL under Url and
            // navHidden set to 1.
            holder.btnExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    trackActivityClick(activityData);
                    Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", activityData.getExplainUrl());
                    intent.putExtra("navHidden", 1);
                    activity.startActivity(intent);
                    // Reports the click to the Sensors Data auto-track SDK, which the
                    // SensorsDataInstrumented annotation marks this method for.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // A null or empty step list hides the whole content block, but the title set above
            // stays.
            holder.layoutContent.setVisibility(View.GONE);
        }
    }

    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    public void setActivityData(ExternalServiceTriggerData activityData) {
        // Replaces the single item and refreshes all rows; passing null empties the list.
        this.activityData = activityData;
        notifyDataSetChanged();
    }

    //运营位曝光
    public void trackActivityExposure(ExternalServiceTriggerData activityData) {
        JSONObject obj = new JSONObject();
        // Nothing is sent without at least one step, which matches the case where the content
        // block is hidden.
        if (activityData == null || activityData.getTaskProgressDataList() == null || activityData.getTaskProgressDataList().size() < 1) {
            return;
        }
        try {
            JSONArray items = new JSONArray();
            JSONArray taskids = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            int itemIndex = 0;
            // Stops at the first null entry, so later steps are dropped from the arrays while
            // itemCount still counts them. For example, steps [A, null, C] give items and taskids
            // [A], itemIndexs ["0"] and itemCount 3.
            for (TaskProgressData data : activityData.getTaskProgressDataList()) {
                if (data == null) {
                    break;
                }
                // items and taskids receive the same unit ids, and indexes are stored as strings
                // counted from 0.
                items.put(StringUtil.toSafeString(data.getUnitId()));
                taskids.put(StringUtil.toSafeString(data.getUnitId()));
                itemIndexs.put("" + itemIndex);
                itemIndex++;
            }
            // Each array is added only when it is non-empty; an array is empty only when the first
            // entry is null.
            if (items.length() > 0) obj.put("items", items);
            if (taskids.length() > 0) obj.put("taskids", taskids);
            if (itemIndexs.length() > 0) obj.put("itemIndexs", itemIndexs);
            obj.put("itemCount", activityData.getTaskProgressDataList().size());
            // queueID joins user id, scheme id and server time with no separator, so for example
            // the parts u1, 7 and t give u17t.
            obj.put("queueID",
                    StringUtil.toSafeString(UserUtil.getInstance().getUserId(TuHuApplication.getInstance()))
                            + activityData.getSchemeId()
                            + StringUtil.toSafeString(activityData.getMachineTime()));//用户id+schemeId+服务器时间
            obj.put("popupId", activityData.getSchemeId());
            obj.put("businessLine", StringUtil.toSafeString(businessLine));
            obj.put("orderid", StringUtil.toSafeString(orderId));
            obj.put("activityId", StringUtil.toSafeString(activityData.getActivityId()));
            obj.put("pageUrl", StringUtil.toSafeString(FilterRouterAtivityEnums.success.getFormat()));
            obj.put("track_id", "a1.b602.c695.placeListing");
            // Sent under the placeListing event name with the fixed track_id above.
            EventTracker.getInstance().trackEvent("placeListing", obj);
        } catch (JSONException e) {
            // A JSON failure is only printed, and the event is then not sent.
            e.printStackTrace();
        }
    }

    //点击行为
    public void trackActivityClick(ExternalServiceTriggerData activityData) {
        JSONObject obj = new JSONObject();
        if (activityData == null || activityData.getTaskProgressDataList() == null || activityData.getTaskProgressDataList().size() < 1) {
            return;
        }
        try {
            // Unlike in the exposure payload, businessLine, orderId, activityId and clickUrl are
            // put without toSafeString. org.json's put removes the key for a null value, so a
            // missing value leaves that key out of the event.
            obj.put("businessLine", businessLine);
            obj.put("popupId", activityData.getSchemeId());
            obj.put("orderid", orderId);
            obj.put("queueID",
                    StringUtil.toSafeString(UserUtil.getInstance().getUserId(TuHuApplication.getInstance()))
                            + activityData.getSchemeId()
                            + StringUtil.toSafeString(activityData.getMachineTime()));
            obj.put("activityId", activityData.getActivityId());
            obj.put("clickUrl", activityData.getExplainUrl());
            JSONArray taskids = new JSONArray();
            // Uses the same null-entry cut-off as the exposure loop, but taskids is always added,
            // even when it is empty because the first entry is null.
            for (TaskProgressData data : activityData.getTaskProgressDataList()) {
                if (data == null) {
                    break;
                }
                taskids.put(StringUtil.toSafeString(data.getUnitId()));
            }
            obj.put("taskids", taskids);
            // elementId and track_id are fixed, which ties this event to the order-success
            // task-progress card.
            obj.put("elementId", "OrderSuccess_TaskProgress3Order_ActivityDetails");
            obj.put("url", StringUtil.toSafeString(FilterRouterAtivityEnums.success.getFormat()));
            obj.put("track_id", "a1.b602.c695.d223.clickElement");
            EventTracker.getInstance().trackEvent("clickElement", obj);
        } catch (JSONException e) {
            // The failure is only printed, and no click event is sent.
            e.printStackTrace();
        }
    }

}
