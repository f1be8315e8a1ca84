/*
 * Lists a store's painting services, one row per MetalService, each with a title, a one-character
 * category badge and a remark. updateServices replaces the list and redraws. Each bind gives only
 * the last row bottom padding.
 */
package cn.DorteMex.Activity.stores.painting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.MetalService;
import cn.DorteMex.util.DensityUtil2;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

  /**
   * Stays null until updateServices first gets a non-null list, and getItemCount treats null as
   * empty.
   */
  private ArrayList<MetalService> services;
  private Context context;

  private LayoutInflater inflater;

  public ServiceAdapter(Context mContext) {
    this.context = mContext;
    this.inflater = LayoutInflater.from(context);
  }

  @Override public int getItemCount() {
    return services == null ? 0 : services.size();
  }

  public class ServiceViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView iconView;
    TextView detailView;

    public ServiceViewHolder(@NonNull View view) {
      super(view);
      titleView = view.findViewById(R.id.paint_service_title);
      iconView = view.findViewById(R.id.paint_service_icon);
      detailView = view.findViewById(R.id.service_detail);
    }

    public void bindService(MetalService service, boolean isLast) {
      // 16 dp in pixels. It is applied on the left, top and right of every row, and on the bottom
      // only for the last row.
      int padding = DensityUtil2.dpToPxSystem(16.0f);
      if (service != null) {
        if (isLast) {
          itemView.setPadding(padding, padding, padding, padding);
        } else {
          itemView.setPadding(padding, padding, padding, 0);
        }
        String name = service.getServiceName();
        String category = service.getServiceCategory();
        String icon = "";
        // A null or empty category leaves the badge text as it was. Each of the six known
        // categories maps to its one-character badge, and any other category sets the badge to
        // empty text.
        if (category == null || TextUtils.isEmpty(category)) {
        } else {
          switch (category) {
            case "快速交车":
              icon = "快";
              break;
            case "地理位置":
              icon = "位";
              break;
            case "质保服务":
              icon = "保";
              break;
            case "接送车服务":
              icon = "接";
              break;
            case "代步车服务":
              icon = "代";
              break;
            case "特殊服务":
              icon = "特";
              break;
          }
          iconView.setText(icon);
        }
        // The title and remark views are hidden when their text is empty and shown otherwise, so a
        // recycled row never keeps an earlier visibility.
        if (TextUtils.isEmpty(name)) {
          titleView.setVisibility(View.GONE);
        } else {
          titleView.setVisibility(View.VISIBLE);
          titleView.setText(name);
        }
        if (TextUtils.isEmpty(service.getRemark())) {
          detailView.setVisibility(View.GONE);
        } else {
          detailView.setVisibility(View.VISIBLE);
          detailView.setText(service.getRemark());
        }
      }
    }
  }

  @NonNull @Override public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new ServiceViewHolder(
        inflater.inflate(R.layout.item_painting_service_dialog, parent, false));
  }

  public void updateServices(ArrayList<MetalService> list) {
    // A fresh list is filled from the argument, so later changes to the caller's list do not reach
    // the adapter.
    ArrayList<MetalService> lists = new ArrayList<>();
    // A null argument empties the current list in place instead of replacing it, and leaves
    // services null if it was never set. The count becomes 0 either way.
    if (list == null) {
      if (services != null) {
        services.clear();
      }
    } else {
      lists.addAll(list);
      this.services = lists;
    }
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
    // For example, with 3 services, position 2 is last and gets padding on all four sides, while
    // positions 0 and 1 get no bottom padding.
    boolean isLast = position == services.size() - 1;
    holder.bindService(services.get(position), isLast);
  }
}
