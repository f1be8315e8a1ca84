/*
 * Binds an order's service-contact rows into a RecyclerView. Each row shows a title, a booked
 * time, an optional person line, an optional address line and a reminder. Rows come only from the
 * list filled by addDataNew, whose elements may be OrderContactInfoData or
 * DeliveryServiceContactInfoData. onBindViewHolder compares the title with 取车服务 and 送车服务 to pick
 * labels, and uses generic labels for any other title. onCreateViewHolder inflates the item
 * layout, and ReceiveViewHolder caches its views, which binding reaches through static getters.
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

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.DeliveryServiceContactInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfoData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.order.util.OrderTextUtil;

public class OrderExplainReceiveAdapter
        extends RecyclerView.Adapter<OrderExplainReceiveAdapter.ReceiveViewHolder> {

  /**
   * Used only to get a LayoutInflater in onCreateViewHolder.
   */
  private Context context;

  /**
   * Typed list that addData appends to, created on its first non-null call.
   */
  private List<OrderContactInfoData> receiveDataList;

  public OrderExplainReceiveAdapter(Context context) {
    this.context = context;
  }

  /**
   * Appends every element of newdata; a null argument is ignored. Nothing here notifies the
   * RecyclerView, so the caller must do that after adding.
   */
  public void addData(List<OrderContactInfoData> newdata) {
    if (null == newdata) {
      return;
    }
    if (null == receiveDataList) {
      receiveDataList = new ArrayList<>(0);
    }

    receiveDataList.addAll(newdata);
  }

  /**
   * Raw list of row models that getItemCount and onBindViewHolder read; elements are checked
   * against OrderContactInfoData and DeliveryServiceContactInfoData at bind time.
   */
  private List data;

  /**
   * Appends to data, creating it on first use, so a null argument before any data leaves the item
   * count at 0. The caller must notify the adapter afterwards.
   */
  public void addDataNew(List newdata) {
    if (null == newdata) {
      return;
    }
    if (null == data) {
      data = new ArrayList(0);
    }

    data.addAll(newdata);
  }

  /**
   * Zero rows until addDataNew has been called with a non-null list.
   */
  @Override
  public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ReceiveViewHolder holder, int position) {

    // Dispatches on the element's runtime type. An element of any other type matches neither
    // branch and leaves the recycled row showing whatever it last displayed.
    if (data.get(position) instanceof OrderContactInfoData) {

      final OrderContactInfoData orderContactInfoData = (OrderContactInfoData) data.get(position);
      String title = orderContactInfoData.getType();
      // The type string selects every label in the row. For 送车服务 the time label is 送车时间：, and the
      // person, address and reminder texts later use 送车人员：, 送车地址： and 送车. Any other type gets 时间：,
      // 人员：, 地址： and an empty middle word.
      if ("取车服务".equals(title)) {
        ReceiveViewHolder.getTitle(holder).setText(title);
        ReceiveViewHolder.getTimeTitle(holder).setText("取车时间：");

      } else if ("送车服务".equals(title)) {
        ReceiveViewHolder.getTitle(holder).setText(title);
        ReceiveViewHolder.getTimeTitle(holder).setText("送车时间：");

      } else {
        ReceiveViewHolder.getTitle(holder).setText(title);
        ReceiveViewHolder.getTimeTitle(holder).setText("时间：");

      }

      String time = orderContactInfoData.getBookSendDateTime();
      // The raw booked time is shown only after formatting by OrderTextUtil.formatOrderTimeFull.
      String timeV = OrderTextUtil.formatOrderTimeFull(time);
      ReceiveViewHolder.getTimeContent(holder).setText(timeV);
      String deliveryServiceUserName = orderContactInfoData.getDeliveryServiceUserName();
      String deliveryServiceUserTel = orderContactInfoData.getDeliveryServiceUserTel();
      // The person line needs both name and phone; if either is empty the whole line is hidden
      // rather than shown half filled.
      if (StringUtil.isEmpty(deliveryServiceUserName) || StringUtil.isEmpty(deliveryServiceUserTel)) {
        //服务人员信息为空
        ReceiveViewHolder.getPeopleParent(holder).setVisibility(View.GONE);
      } else {
        ReceiveViewHolder.getPeopleTitle(holder).setText(("取车服务".equals(title) ? "取车人员：" : ("送车服务".equals(title) ? "送车人员："
            : "人员：")));
        // Writes name, two spaces and phone into one view, e.g. name A and tel 123 give "A  123".
        ThreeConcatTextUtil.concatThreeAndSet(deliveryServiceUserName,
            "  ",
            deliveryServiceUserTel,
            ReceiveViewHolder.getPeopleContent(holder));
        // Visibility is set on both paths because rows are recycled and may still carry an earlier
        // item's state.
        ReceiveViewHolder.getPeopleParent(holder).setVisibility(View.VISIBLE);
      }
      String address = orderContactInfoData.getAddress();
      if (!StringUtil.isEmpty(address)) {
        ReceiveViewHolder.getAddressTitle(holder).setText(
            "取车服务".equals(title) ? "取车地址：" : "送车服务".equals(title) ? "送车地址：" : "地址：");
        ReceiveViewHolder.getAddressContent(holder).setText(address);
        ReceiveViewHolder.getAddressParent(holder).setVisibility(View.VISIBLE);
      } else {
        ReceiveViewHolder.getAddressParent(holder).setVisibility(View.GONE);
      }
      // The reminder is the complement of the address line: it reads the visibility set just
      // above, so it shows only when there is no address. Moving this check above the address
      // block would make it read the previous item's state.
      if (ReceiveViewHolder.getAddressParent(holder).getVisibility() == View.VISIBLE) {
        ReceiveViewHolder.getReceiveMessage(holder).setVisibility(View.GONE);
      } else {
        ReceiveViewHolder.getReceiveMessage(holder).setVisibility(View.VISIBLE);
      }
      // Builds 温馨提示： plus the service word plus 期间请保持您的电话畅通～. For 取车服务 the middle word is 取车; for
      // an unknown type it is empty, so the two fixed parts join directly.
      StringBuilderTextUtil.appendTwoAndSet(new StringBuilder("温馨提示："),
          ("取车服务".equals(title) ? "取车" : ("送车服务".equals(title) ? "送车" : "")),
          "期间请保持您的电话畅通～",
          ReceiveViewHolder.getReceiveMessage(holder));

    } else if (data.get(position) instanceof DeliveryServiceContactInfoData) {

      // Same row layout as the branch above, but the title comes from getTitle and the person from
      // getUserName and getUserTel.
      final DeliveryServiceContactInfoData orderContactInfoData =
          (DeliveryServiceContactInfoData) data.get(position);
      String title = orderContactInfoData.getTitle();
      ReceiveViewHolder.getTitle(holder).setText(title);
      // Label choice uses the same title comparisons as the first branch, written inline.
      ReceiveViewHolder.getTimeTitle(holder)
          .setText(("取车服务".equals(title) ? "取车时间：" : ("送车服务".equals(title) ? "送车时间："
              : "时间：")));
      String time = orderContactInfoData.getBookSendDateTime();
      String timeV = OrderTextUtil.formatOrderTimeFull(time);
      ReceiveViewHolder.getTimeContent(holder).setText(timeV);
      String userName = orderContactInfoData.getUserName();
      String userTel = orderContactInfoData.getUserTel();
      if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(userTel)) {
        ReceiveViewHolder.getPeopleParent(holder).setVisibility(View.GONE);
      } else {
        ReceiveViewHolder.getPeopleTitle(holder).setText(("取车服务".equals(title) ? "取车人员：" : ("送车服务".equals(title) ? "送车人员："
            : "人员：")));
        ThreeConcatTextUtil.concatThreeAndSet(userName, "  ", userTel, ReceiveViewHolder.getPeopleContent(holder));
        ReceiveViewHolder.getPeopleParent(holder).setVisibility(View.VISIBLE);
      }
      ReceiveViewHolder.getAddressParent(holder).setVisibility(View.GONE);//先隐藏地址
      String address = orderContactInfoData.getAddress();
      if (!StringUtil.isEmpty(address)) {
        ReceiveViewHolder.getAddressTitle(holder).setText(
            ("取车服务".equals(title) ? "取车地址：" : ("送车服务".equals(title) ? "送车地址："
                : "地址：")));
        ReceiveViewHolder.getAddressContent(holder).setText(address);
        ReceiveViewHolder.getAddressParent(holder).setVisibility(View.VISIBLE);
      } else {
        ReceiveViewHolder.getAddressParent(holder).setVisibility(View.GONE);
      }
      // Same complement rule: the reminder is shown only when the address line ended up hidden.
      if (ReceiveViewHolder.getAddressParent(holder).getVisibility() == View.VISIBLE) {
        ReceiveViewHolder.getReceiveMessage(holder).setVisibility(View.GONE);
      } else {
        ReceiveViewHolder.getReceiveMessage(holder).setVisibility(View.VISIBLE);
      }
      StringBuilderTextUtil.appendTwoAndSet(new StringBuilder("温馨提示："),
          ("取车服务".equals(title) ? "取车" : ("送车服务".equals(title) ? "送车" : "")),
          "期间请保持您的电话畅通～",
          ReceiveViewHolder.getReceiveMessage(holder));
    }
  }

  /**
   * Inflates with attachToRoot false so the RecyclerView adds the row itself. The result is cast
   * to ViewGroup, so the layout's root must be one.
   */
  @NonNull @Override public ReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.order_explain_receive_item, parent,
        false);
    return new ReceiveViewHolder(view);
  }

  /**
   * Looks up the row's views once per inflation so binding does no lookups. The getters are static
   * and take the holder as their argument.
   */
  public static class ReceiveViewHolder extends RecyclerView.ViewHolder {
    /**
     * 标题
     */
    private TextView title;
    /**
     * 时间标题
     */
    private TextView timeTitle;
    /**
     * 时间内容
     */
    private TextView timeContent;
    /**
     * 取车人员标题
     */
    private TextView peopleTitle;
    /**
     * 取车人员信息
     */
    private TextView peopleContent;
    /**
     * 注意信息，提醒服务期间保持电话畅通
     */
    private TextView receiveMessage;
    /**
     * 地址布局
     */
    private RelativeLayout addressParent;
    /**
     * 地址标题
     */
    private TextView addressTitle;
    /**
     * 地址信息
     */
    private TextView addressContent;

    /**
     * Container for the person title and content, hidden as one unit when name or phone is
     * missing.
     */
    private RelativeLayout peopleParent;

    public ReceiveViewHolder(View itemView) {
      super(itemView);
      peopleParent = itemView.findViewById(R.id.explain_receive_people_parent);
      title = itemView.findViewById(R.id.explain_receive_title);
      timeTitle = itemView.findViewById(R.id.explain_receive_time_title);
      timeContent = itemView.findViewById(R.id.explain_receive_time_content);

      peopleTitle = itemView.findViewById(R.id.explain_receive_people_title);
      peopleContent = itemView.findViewById(R.id.explain_receive_people_content);

      addressParent = itemView.findViewById(R.id.explain_receive_people_address_parent);
      addressTitle = itemView.findViewById(R.id.explain_receive_people_address);
      addressContent = itemView.findViewById(R.id.explain_receive_people_address_content);

      receiveMessage = itemView.findViewById(R.id.explain_receive_message);
    }

    public static TextView getTitle(ReceiveViewHolder viewHolder) {
      return viewHolder.title;
    }

    public static TextView getTimeTitle(ReceiveViewHolder viewHolder) {
      return viewHolder.timeTitle;
    }

    public static TextView getTimeContent(ReceiveViewHolder viewHolder) {
      return viewHolder.timeContent;
    }

    public static TextView getPeopleTitle(ReceiveViewHolder viewHolder) {
      return viewHolder.peopleTitle;
    }

    public static TextView getPeopleContent(ReceiveViewHolder viewHolder) {
      return viewHolder.peopleContent;
    }

    public static TextView getReceiveMessage(ReceiveViewHolder viewHolder) {
      return viewHolder.receiveMessage;
    }

    public static RelativeLayout getAddressParent(ReceiveViewHolder viewHolder) {
      return viewHolder.addressParent;
    }

    public static TextView getAddressTitle(ReceiveViewHolder viewHolder) {
      return viewHolder.addressTitle;
    }

    public static TextView getAddressContent(ReceiveViewHolder viewHolder) {
      return viewHolder.addressContent;
    }

    public static RelativeLayout getPeopleParent(ReceiveViewHolder viewHolder) {
      return viewHolder.peopleParent;
    }
  }
}
