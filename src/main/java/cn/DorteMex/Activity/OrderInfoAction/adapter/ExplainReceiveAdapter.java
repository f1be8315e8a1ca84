/*
 * Shows pick-up and delivery service cards for an order, each with a title, the booked time, staff
 * name and phone, an address and a reminder to keep the phone reachable. Rows come from itemList,
 * which addItems fills with OrderContactInfoData or DeliveryServiceContactInfoData entries.
 * onBindViewHolder checks the runtime type and fills the same views from each type's getters.
 * Every label is chosen by comparing the title with "取车服务" or "送车服务", with a generic label for any
 * other title. For either type, the address row and the reminder are not shown together.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderInfoAction.bean.DeliveryServiceContactInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfoData;
import cn.DorteMex.Activity.order.util.OrderTextUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

import java.util.ArrayList;
import java.util.List;

public class ExplainReceiveAdapter extends RecyclerView.Adapter<ExplainReceiveAdapter.ReceiveViewHolder> {

    private Context context;
    private List<OrderContactInfoData> contactInfoList;
    /**
     * Raw list so it can hold both contact types; the row count and binding read only this list,
     * not contactInfoList.
     */
    private List itemList;

    public ExplainReceiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加数据源
     *
     * @param receiveList list
     */
    public void addData(List<OrderContactInfoData> receiveList) {
        // Ignores null; otherwise appends to a list created empty on first use, keeping
        // duplicates.
        if (receiveList == null) {
            return;
        }

        if (contactInfoList == null) {
            contactInfoList = new ArrayList<>(0);
        }

        contactInfoList.addAll(receiveList);
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Appends in order, and rows are bound by position, so the order here is the display order;
     * items of neither contact type are counted but bind nothing.
     */
    public void addItems(List items) {
        if (items == null) {
            return;
        }
        if (itemList == null) {
            itemList = new ArrayList<>(0);
        }

        itemList.addAll(items);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveViewHolder viewHolder, int position) {
        // Each branch writes the same holder views, so one layout serves both data types.
        if(itemList.get(position) instanceof OrderContactInfoData){
            final OrderContactInfoData receiveInfoData = (OrderContactInfoData)itemList.get(position);
            final String title = receiveInfoData.getType();
            // 取车 送车
            viewHolder.titleText.setText(title);
            // 取车时间：、送车时间：
            viewHolder.timeTitleText.setText("取车服务".equals(title) ? "取车时间：" : "送车服务".equals(title) ? "送车时间：" : "时间：");

            viewHolder.timeContentText.setText(OrderTextUtil.formatOrderTimeFull(receiveInfoData.getBookSendDateTime()));

            String name = receiveInfoData.getDeliveryServiceUserName();
            String phone = receiveInfoData.getDeliveryServiceUserTel();
            // The staff row needs both name and phone; with either one empty the whole row is
            // hidden, and the shown text joins the two with two spaces.
            if (!CarTextUtils.isEmptyOrNull(name) && !CarTextUtils.isEmptyOrNull(phone)) {
                // Putting the constant first keeps a null title safe: it matches neither case and
                // yields "人员：", while "送车服务" yields "送车人员：".
                viewHolder.peopleTitleText.setText("取车服务".equals(title) ? "取车人员：" : "送车服务".equals(title) ? "送车人员：" : "人员：");
                viewHolder.peopleContentText.setText(name + "  " + phone);
                // Visibility is set in both branches because holders are recycled and would
                // otherwise keep the previous card's state.
                viewHolder.peopleParent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.peopleParent.setVisibility(View.GONE);
            }

            String address = receiveInfoData.getAddress();
            if (!CarTextUtils.isEmptyOrNull(address)) {
                viewHolder.addressTitleText.setText(
                        "取车服务".equals(title) ? "取车地址：" : "送车服务".equals(title) ? "送车地址：" :
                                "地址：");
                viewHolder.addressContentText.setText(address);
                viewHolder.addressParent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.addressParent.setVisibility(View.GONE);
            }

            // The reminder is shown only when the address row was just hidden, read back from the
            // visibility set above.
            if (viewHolder.addressParent.getVisibility() == View.VISIBLE) {
                viewHolder.messageText.setVisibility(View.GONE);
            } else {
                viewHolder.messageText.setVisibility(View.VISIBLE);
            }

            // For the title "取车服务" this gives "温馨提示：取车期间请保持您的电话畅通～"; for an unmatched title the
            // middle part is empty.
            viewHolder.messageText.setText("温馨提示：" +
                    ("取车服务".equals(title) ? "取车" :
                            "送车服务".equals(title) ? "送车" : "") + "期间请保持您的电话畅通～");
        } else if(itemList.get(position) instanceof DeliveryServiceContactInfoData){
            final DeliveryServiceContactInfoData receiveInfoData = (DeliveryServiceContactInfoData)itemList.get(position);
            // This type uses different getters: getTitle, getUserName and getUserTel feed the same
            // views as getType and the delivery-service getters in the branch above.
            final String title = receiveInfoData.getTitle();
            viewHolder.titleText.setText(title);

            viewHolder.timeTitleText.setText("取车服务".equals(title) ? "取车时间：" :
                            "送车服务".equals(title) ? "送车时间：" : "时间：");

            viewHolder.timeContentText.setText(OrderTextUtil.formatOrderTimeFull(receiveInfoData.getBookSendDateTime()));

            String name = receiveInfoData.getUserName();
            String phone = receiveInfoData.getUserTel();
            if (!CarTextUtils.isEmptyOrNull(name) && !CarTextUtils.isEmptyOrNull(phone)) {
                viewHolder.peopleTitleText.setText("取车服务".equals(title) ? "取车人员：" : "送车服务".equals(title) ? "送车人员：" : "人员：");
                viewHolder.peopleContentText.setText(name + "  " + phone);
                viewHolder.peopleParent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.peopleParent.setVisibility(View.GONE);
            }
            viewHolder.addressParent.setVisibility(View.GONE);
            String address = receiveInfoData.getAddress();
            if (!CarTextUtils.isEmptyOrNull(address)) {
                viewHolder.addressTitleText.setText(
                        "取车服务".equals(title) ? "取车地址：" : "送车服务".equals(
                                title) ? "送车地址："
                                : "地址：");
                viewHolder.addressContentText.setText(address);
                viewHolder.addressParent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.addressParent.setVisibility(View.GONE);
            }

            // Same rule as above: the reminder takes the address row's place only when no address
            // is shown.
            if (viewHolder.addressParent.getVisibility() == View.VISIBLE) {
                viewHolder.messageText.setVisibility(View.GONE);
            } else {
                viewHolder.messageText.setVisibility(View.VISIBLE);
            }

            viewHolder.messageText.setText("温馨提示：" +
                    ("取车服务".equals(title) ? "取车" :
                            "送车服务".equals(title) ? "送车" : "") + "期间请保持您的电话畅通～");
        }
    }

    @NonNull
    @Override
    public ReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflated without attaching, so RecyclerView adds the row and the parent's layout params
        // apply.
        ViewGroup viewGroup1 = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.order_explain_receive_item, viewGroup, false);
        return new ReceiveViewHolder(viewGroup1);
    }

    /**
     * Caches every view of a card once, at creation; the people and address parents are toggled as
     * whole rows.
     */
    class ReceiveViewHolder extends RecyclerView.ViewHolder {
        /**
         * 取送车人员
         */
        private RelativeLayout peopleParent;
        /**
         * 取车服务、送车服务
         */
        private TextView titleText;
        /**
         * 取车时间：、送车时间：、时间：
         */
        private TextView timeTitleText;
        /**
         * 预约时间
         */
        private TextView timeContentText;
        /**
         * 取车人员：、送车人员：、人员：
         */
        private TextView peopleTitleText;
        /**
         * 姓名  电话
         */
        private TextView peopleContentText;
        //region 取送车地址
        private RelativeLayout addressParent;
        /**
         * 取车地址：、送车地址：、地址：
         */
        private TextView addressTitleText;
        /**
         * Holds the address itself, while addressTitleText holds its label.
         */
        private TextView addressContentText;
        //endregion
        private TextView messageText;

        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            peopleParent = itemView.findViewById(R.id.explain_receive_people_parent);
            titleText = itemView.findViewById(R.id.explain_receive_title);
            timeTitleText = itemView.findViewById(R.id.explain_receive_time_title);
            timeContentText = itemView.findViewById(R.id.explain_receive_time_content);
            peopleTitleText = itemView.findViewById(R.id.explain_receive_people_title);
            peopleContentText = itemView.findViewById(R.id.explain_receive_people_content);
            addressParent = itemView.findViewById(R.id.explain_receive_people_address_parent);
            addressTitleText = itemView.findViewById(R.id.explain_receive_people_address);
            addressContentText = itemView.findViewById(R.id.explain_receive_people_address_content);
            messageText = itemView.findViewById(R.id.explain_receive_message);
        }
    }
}
