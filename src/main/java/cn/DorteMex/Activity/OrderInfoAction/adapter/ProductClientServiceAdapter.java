/*
 * Lists customer-service contacts for an order; each row shows a name, a phone number and a call
 * button. Contacts accumulate through addData, are emptied by clear and are dropped by
 * removeClick, and none of these notifies the RecyclerView. Pressing a row's button hands the
 * phone number, click element id and order id to the OnServiceClickListener given to the
 * constructor. It then reports the click to the Sensors Data tracker.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductClientServiceAdapter
    extends RecyclerView.Adapter<ProductClientServiceAdapter.RclViewHolder> {

  private Context context;

  /**
   * Null until the first non-null addData, and set back to null by removeClick; getItemCount
   * returns 0 in both cases.
   */
  private List<ProductClientService> productClient;

  private String showElementId;
  /**
   * Read when a button is pressed, not when the row is bound, so setElementId and setOrderId also
   * affect rows already on screen.
   */
  private String clickElementId;
  private String orderId;

  /**
   * Receives the number to call with the tracking ids. Unset ids arrive as empty strings, never
   * null.
   */
  public interface OnServiceClickListener {
    void onServiceClick(String phoneNumber, String clickElementId, String orderId);
  }

  private OnServiceClickListener clickListener;

  public void setElementId(String showElementId, String clickElementId) {
    this.showElementId = showElementId;
    this.clickElementId = clickElementId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public ProductClientServiceAdapter(Context context, OnServiceClickListener clickListener) {
    this.context = context;
    this.clickListener = clickListener;
  }

  public void addData(List<ProductClientService> data) {
    if (null == data)
      return;
    if (null == productClient) {
      productClient = new ArrayList<>();
    }
    productClient.addAll(data);
  }

  /**
   * Keeps the list object and empties it; the caller must notify the adapter.
   */
  public void clear() {
    if (productClient != null) {
      productClient.clear();
    }
  }

  @Override
  public int getItemCount() {
    return productClient != null ? productClient.size() : 0;
  }

  /**
   * Drops the list entirely; a later addData creates a new one.
   */
  public void removeClick() {
    productClient = null;
  }

  @Override
  public void onBindViewHolder(@NonNull RclViewHolder holder, int position) {
    ProductClientService item = productClient.get(position);
    String name = item.getName();
    RclViewHolder.getExplainClientName(holder).setText(name);
    int margin = 0;
    // Only the first row sits flush at the top. Each later row gets a 28 dp top margin, converted
    // to pixels by DensityUtil.dp2px.
    if (position != 0) {
      margin = DensityUtil.dp2px(28.0F);
    }
    // Replaces the name view's layout params with wrap-content size plus the computed margin, so
    // any size set for it in the item layout is overridden.
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0, margin, 0, 0);
    RclViewHolder.getExplainClientName(holder).setLayoutParams(params);
    // A null phone becomes an empty string, so both the text view and the listener get a non-null
    // value.
    String phoneNumber = StringUtil.nullToEmpty(item.getPhoneNumber());
    RclViewHolder.getExplainPhoneNumber(holder).setText(phoneNumber);

    // The lambda captures phoneNumber at bind time but reads clickElementId and orderId at click
    // time. Each bind installs a new listener, so a recycled button never calls with an earlier
    // row's number.
    RclViewHolder.getExplainPhoneButton(holder).setOnClickListener(v -> {
      if (null != clickListener)
        clickListener.onServiceClick(phoneNumber, StringUtil.nullToEmpty(clickElementId), StringUtil.nullToEmpty(orderId));
      // Tracking runs even when no listener was supplied.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  @NonNull @Override public RclViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.client_service_item_layout, parent,
        false);
    return new RclViewHolder(view);
  }

  public class RclViewHolder extends RecyclerView.ViewHolder {
    private TextView explain_client_name;

    private TextView explain_phoneNumber;

    private Button explain_phone_button;

    public RclViewHolder(View itemView) {
      super(itemView);

      explain_client_name = itemView.findViewById(R.id.explain_client_name);
      explain_phoneNumber = itemView.findViewById(R.id.explain_phoneNumber);
      explain_phone_button = itemView.findViewById(R.id.explain_phone_button);
    }

    public static TextView getExplainClientName(RclViewHolder rclViewHolder) {
      return rclViewHolder.explain_client_name;
    }

    public static TextView getExplainPhoneNumber(RclViewHolder rclViewHolder) {
      return rclViewHolder.explain_phoneNumber;
    }

    public static Button getExplainPhoneButton(RclViewHolder rclViewHolder) {
      return rclViewHolder.explain_phone_button;
    }
  }
}
