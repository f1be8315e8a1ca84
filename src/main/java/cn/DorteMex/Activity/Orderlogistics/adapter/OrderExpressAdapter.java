/*
 * Renders a parcel's tracking history as a two-level expandable list: each group row is one
 * timeline entry, and its children are that entry's detailed updates. Callers first feed parallel
 * lists through addGroupData and addChildData, where child list i belongs to group i, and can set
 * a carrier name with setCompanyName. getGroupView draws the timeline dot and connecting lines
 * according to the row's position and delivery state. getChildView draws the detail rows as one
 * rounded card. Any mobile number found in a child's text becomes a red link that opens
 * OrderTrackingPhoneDialog through the FragmentManager given at construction.
 */
package cn.DorteMex.Activity.Orderlogistics.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.Adapter.IconFontUtil;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressTrackingLog;
import cn.DorteMex.Activity.Orderlogistics.dialog.OrderTrackingPhoneDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiu;
import cn.DorteMex.view.textview.IconFontTextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Groups and child lists are matched by index, so groupArray and childArray must stay the same
 * length and in the same order.
 */
public class OrderExpressAdapter extends BaseExpandableListAdapter {

    /**
     * Stays null until addGroupData gets a non-null list, so data must be added before the list
     * view asks for counts.
     */
    private List<ExpressTrackingLog> groupArray;
    /**
     * One inner list per group, indexed by group position.
     */
    private List<List<WuLiu>> childArray;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Carrier name shown in place of the description on a "2Sent" entry whose isDeliveryShow() is
     * true; ignored when empty.
     */
    private String CompanyName;

    public OrderExpressAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Appends rather than replaces, so repeated calls stack the lists after the ones already
     * added; a null argument is ignored.
     */
    public void addChildData(List<List<WuLiu>> childArray) {
        if (childArray == null) return;
        if (this.childArray == null) this.childArray = new ArrayList<>();
        this.childArray.addAll(childArray);
    }

    /**
     * Appends like addChildData; adding groups without a matching number of child lists breaks the
     * index pairing.
     */
    public void addGroupData(List<ExpressTrackingLog> groupArray) {
        if (groupArray == null) return;
        if (this.groupArray == null) this.groupArray = new ArrayList<>();
        this.groupArray.addAll(groupArray);
    }

    @Override
    public int getGroupCount() {
        // Throws if no group data was ever added, because groupArray is still null.
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the inner list at the same index as the group, so it relies on both lists having
        // been filled in step.
        return childArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids change whenever data is appended or
        // reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        // Recycles row views through a holder stored in the tag, so every field set below must be
        // set on each pass to overwrite what the previous row left behind.
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_item_group, parent, false);
            holder.bottomView = convertView.findViewById(R.id.order_ex_bottom_view);
            holder.arrowIcon = (IconFontTextView) convertView.findViewById(R.id.tv_express_icon);
            holder.timeLineMiddle = (ImageView) convertView.findViewById(R.id.time_line_middle);
            holder.timeLineBottom = (TextView) convertView.findViewById(R.id.time_line_bottom);
            holder.statusName = (TextView) convertView.findViewById(R.id.group_status_name);
            holder.statusTime = (TextView) convertView.findViewById(R.id.group_status_time);
            holder.timeLineTop = (TextView) convertView.findViewById(R.id.time_line_top);
            holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group_status);
            holder.dividerLine = convertView.findViewById(cn.dortemex.kf.R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The steps below run in order and later steps override earlier visibility settings; with
        // a single group both the last-row and first-row blocks apply, and the first-row block
        // wins for the icon.
        ExpressTrackingLog mLogisticsTraceResponses = groupArray.get(groupPosition);

        holder.statusName.setText(new StringBuilder().append(mLogisticsTraceResponses.getDescription()).toString());
        holder.statusTime.setText(new StringBuilder().append(mLogisticsTraceResponses.getCreateTime()).toString());
        holder.statusTime.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.timeLineMiddle.getLayoutParams();
        // The last entry gets the done icon and no line below it, since nothing follows it on the
        // timeline.
        if (groupPosition == getGroupCount() - 1) {//判断时间线的所在位置
            // 最后一个需要清除下方的虚线
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            ImageDrawableUtil.setDrawableRes(context, R.drawable.state_done, holder.timeLineMiddle);
        }
        // Position 0 is the highlighted current entry: red text, no line above, and a 13dp dot
        // instead of the 9dp dot used on other rows.
        if (groupPosition == 0) {
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_logistic_select, holder.timeLineMiddle);
            holder.arrowIcon.setVisibility(View.GONE);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6, holder.statusTime);
            holder.statusName.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
            // Changes the shared LayoutParams object in place; no setLayoutParams call follows.
            layoutParams.width = DensityUtil.dp2px(13);
            layoutParams.height = DensityUtil.dp2px(13);
        } else {
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue6, holder.statusName);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue6, holder.statusTime);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.statusTime.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_logistic_selected));
            layoutParams.width = DensityUtil.dp2px(9);
            layoutParams.height = DensityUtil.dp2px(9);
        }
        // The divider is hidden on entries flagged for delivery display.
        if (mLogisticsTraceResponses.isDeliveryShow()) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        // Only a "2Sent" entry with isDeliveryShow() true replaces its text with the carrier name
        // and shows the expand arrow, and the arrow appears only when the group has children;
        // every earlier branch hides the arrow.
        if ("2Sent".equals(mLogisticsTraceResponses.getDeliveryStatus()) && mLogisticsTraceResponses.isDeliveryShow()) {
            if (!TextUtils.isEmpty(CompanyName)) {
                StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), CompanyName, "负责配送中",
                        holder.statusName);
            }
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            if (getChildrenCount(groupPosition) == 0) {
                holder.arrowIcon.setVisibility(View.GONE);
            } else {
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // For other entries, the last row drops its lower line again, which undoes the VISIBLE
            // set by the position-0 block when there is a single group.
            if (groupPosition == getGroupCount() - 1) {
                holder.timeLineBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.timeLineBottom.setVisibility(
                        View.VISIBLE);
            }
        }
        // When K returns true for the create time, the time view is blanked and removed from
        // layout.
        if (MyCenterUtil.K(mLogisticsTraceResponses.getCreateTime())) {
            holder.statusTime.setText("    ");
            holder.statusTime.setVisibility(View.GONE);
        }
        // Repeats the top-line rule after the delivery branch so the first row never shows a line
        // above its dot.
        if (groupPosition == 0) {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
        }
        // The arrow glyph follows the expanded state even when the arrow itself is hidden.
        if (isExpanded) {
            IconFontUtil.setIcon(context, cn.dortemex.kf.R.string.search_up_bold, holder.arrowIcon);
        } else {
            IconFontUtil.setIcon(context, cn.dortemex.kf.R.string.search_down_bold, holder.arrowIcon);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_item_child, parent, false);
            holder.expressWrap = (LinearLayout) convertView.findViewById(R.id.express_child_wrap);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.topLine = convertView.findViewById(R.id.la_top);
            holder.bottomLine = convertView.findViewById(cn.dortemex.kf.R.id.v_line);
            holder.childWrap = (LinearLayout) convertView.findViewById(R.id.lyt_child_view);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The same child list is read again further down for the first and last checks.
        final WuLiu mLogisticsTraceResponse = childArray.get(groupPosition).get(childPosition);
        // Sets either plain text or a linked phone number, see setSpannableString.
        setSpannableString(mLogisticsTraceResponse.getContext(), holder.contentText);
        // The time text is cleared when K accepts the value, so a recycled view does not keep
        // the previous row's time.
        if (!MyCenterUtil.K(mLogisticsTraceResponse.getDeliveryUpdateDateTime())) {
            holder.timeText.setText(new StringBuilder().append(mLogisticsTraceResponse.getDeliveryUpdateDateTime()).toString());
        } else {
            holder.timeText.setText("");
        }
        TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue5, holder.contentText);
        TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue5, holder.timeText);
        // Picks the card background by position: first child has top rounded corners, last child
        // (when not also first) has bottom rounded corners, and middle children get a square
        // background; a lone child therefore gets the top-rounded one.
        if (childPosition == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.childWrap.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_top_radius_8));
        } else {
            if (childPosition == childArray.get(groupPosition).size() - 1) {
                holder.childWrap.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_bottom_radius_8));
            } else {
                holder.childWrap.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_bottom_blackblue));
            }
            holder.topLine.setVisibility(View.GONE);
        }
        // The bottom line marks the end of the card, so only the last child shows it, including a
        // single child.
        if (childArray.get(groupPosition) != null
                && childPosition == childArray.get(groupPosition).size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        public IconFontTextView arrowIcon;
        public ImageView timeLineMiddle;
        public TextView timeLineBottom;
        public TextView statusName;
        public TextView statusTime;
        public TextView timeLineTop;
        public RelativeLayout statusLayout;
        public View bottomView;
        public View dividerLine;
    }

    public class ChildViewHolder {
        public TextView contentText;
        public TextView timeText;
        public View topLine;
        public View bottomLine;
        public LinearLayout expressWrap;
        public LinearLayout childWrap;
    }

    public String getPhoneNum(String Message) {
        //判断内容是否包含手机号
        Pattern pattern = Pattern.compile("1[3456789]\\d{9}");
        Matcher matcher = pattern.matcher(Message);
        if (matcher.find()) {
            return matcher.group();
        } else
            return "";
    }

    /**
     * Takes effect only on group views drawn after this call.
     */
    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }
    /**
     * Links at most one phone number per text, the first match; every other character stays plain.
     */
    public void setSpannableString(String text, TextView view){
        String phone = getPhoneNum(text);
        if (!TextUtils.isEmpty(phone)) {
            SpannableString spannableString = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // Opens the call sheet for the matched number through the fragment manager
                    // held by this adapter.
                    OrderTrackingPhoneDialog.newInstance(phone)
                            .show(fragmentManager);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link red without an underline, overriding the default link look.
                    ds.setColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers 11 characters from the first occurrence of the match, since the
            // pattern always matches exactly 11 digits; for example, a number starting at index 5
            // spans 5 to 16.
            spannableString.setSpan(clickableSpan, text.indexOf(phone), text.indexOf(phone) + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan
            // and the number would not respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            view.setText(text);
        }
    }
}
