/*
 * Lists customer service contacts in a RecyclerView, one row per ProductClientService with its
 * name, its phone number and a call button. addData appends to a list that is created on first
 * use. clear empties that list, while releaseServices drops it, so the adapter reports zero rows
 * until the next addData. The labels and subtitle apply to the whole adapter and are read when a
 * call button is tapped, not when a row is bound. None of these mutators notify the RecyclerView,
 * so the caller must trigger a refresh after changing data.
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
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ClientServiceAdapter
        extends RecyclerView.Adapter<ClientServiceAdapter.ClientServiceViewHolder> {

    private Context context;
    /**
     * Null until the first addData and again after releaseServices; getItemCount treats null as
     * zero rows, so onBindViewHolder is not reached while it is null.
     */
    private List<ProductClientService> services;

    /**
     * May be null; a tap then skips the callback but is still tracked.
     */
    private ClientServiceListener listener;

    private String firstLabel;
    private String secondLabel;
    private String subtitle;

    public interface ClientServiceListener {
        /**
         * 拨打电话
         *
         * @param phoneNumber phoneNumber
         * @param label label
         * @param subtitle 副标题
         */
        void onPhoneClick(String phoneNumber, String label, String subtitle);
    }

    public ClientServiceAdapter(Context context, ClientServiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends without replacing or removing duplicates; a null list is ignored.
     */
    public void addData(List<ProductClientService> clientServices) {
        if (clientServices == null) {
            return;
        }

        if (services == null) {
            services = new ArrayList<>();
        }

        services.addAll(clientServices);
    }

    /**
     * Both values are read at tap time, so calling this after rows are bound still affects later
     * taps.
     */
    public void setLabels(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void clear() {
        if (services != null) {
            services.clear();
        }
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ClientServiceViewHolder viewHolder, int position) {
        ProductClientService clientService = services.get(position);

        String mName = clientService.getName();
        viewHolder.nameText.setText(mName);

        // 首项无上边距
        int marginTop = position != 0 ? DensityUtil2.dpToPxSystem(28.0F) : position;
        // New params are built on every bind, so a recycled holder never keeps the margin of the
        // row it showed before; e.g. position 0 gets 0 and position 3 gets 28dp converted to
        // pixels.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginTop, 0, 0);
        viewHolder.nameText.setLayoutParams(params);

        final String phoneNumber = CarTextUtils.emptyIfBlank(clientService.getPhoneNumber());

        viewHolder.phoneText.setText(phoneNumber);
        // The click listener is replaced on each bind and captures this row's number, so a
        // recycled button calls the row it now shows.
        viewHolder.callButton.setOnClickListener(v -> dispatchPhoneCall(phoneNumber, v));
    }

    /**
     * Notifies the listener first, then reports the clicked view to the Sensors tracker.
     */
    @SensorsDataInstrumented
    private void dispatchPhoneCall(String phoneNumber, View v) {
        if (listener != null) {
            listener.onPhoneClick(phoneNumber, CarTextUtils.emptyIfBlank(secondLabel),
                    CarTextUtils.emptyIfBlank(subtitle));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public ClientServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflated against the parent without attaching it, so the parent's layout params apply
        // and RecyclerView adds the view itself.
        ViewGroup viewGroup1 = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.client_service_item_layout, viewGroup, false);
        return new ClientServiceViewHolder(viewGroup1);
    }

    class ClientServiceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView phoneText;
        private Button callButton;

        public ClientServiceViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.explain_client_name);
            phoneText = itemView.findViewById(R.id.explain_phoneNumber);
            callButton = itemView.findViewById(R.id.explain_phone_button);
        }
    }

    /**
     * Unlike clear, drops the list itself; the next addData starts a new one.
     */
    public void releaseServices() {
        this.services = null;
    }
}
