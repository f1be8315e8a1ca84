/*
 * Shows a technician's certificates as RecyclerView rows, each with a title, a level in
 * parentheses, a serial number, a date and the issuing institution. setData copies the given list
 * and rows read from that copy, so later changes to the caller's list are not seen. setData does
 * not notify the adapter, so new rows appear on the next refresh. A row whose root view has
 * already been measured is resized to a square of its width.
 */
package cn.DorteMex.Activity.stores.technician.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TechnicianCertification;

import java.util.ArrayList;

public class TechnicianCertificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private ArrayList<TechnicianCertification> mCertificationList;

    public TechnicianCertificationAdapter(@NonNull Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copying decouples this adapter from later edits to the caller's list.
     */
    public void setData(@NonNull ArrayList<TechnicianCertification> mCertificationList) {
        this.mCertificationList = new ArrayList<>(mCertificationList);
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, and the adapter reports zero rows.
        return mCertificationList != null ? mCertificationList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TechnicianCertification data = mCertificationList.get(position);
        if (data != null) {
            // Concatenating with "" turns each value into a String for setText.
            viewHolder.tvTitle.setText(data.getCertificateTitle() + "");
            viewHolder.tvLevel.setText("(" + data.getTypeName() + ")");
            viewHolder.tvSerialNo.setText(data.getCertificateCode() + "");
            viewHolder.tvDate.setText(data.getCreatedTime() + "");
            viewHolder.tvInstitution.setText(data.getAuthorityName());
            // Width is 0 until the view has been laid out, so a fresh holder keeps its layout
            // size, while a recycled one that is 300px wide is fixed at 300x300.
            int viewRootWidth = viewHolder.viewRoot.getWidth();
            if (viewRootWidth > 0) {
                ViewGroup.LayoutParams viewRootParams = viewHolder.viewRoot.getLayoutParams();
                viewRootParams.width = viewRootWidth;
                viewRootParams.height = viewRootWidth;
                viewHolder.viewRoot.setLayoutParams(viewRootParams);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_technician_certification, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View viewRoot;
        public TextView tvTitle;
        public TextView tvLevel;
        public TextView tvSerialNo;
        public TextView tvDate;
        public TextView tvInstitution;

        /**
         * Title, level and serial number are drawn fake bold through their paints; date and
         * institution keep normal weight.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewRoot = itemView.findViewById(R.id.cl_item_technician_certification);
            tvTitle = itemView.findViewById(R.id.tv_item_technician_certification_title);
            TextPaint tpTitle = tvTitle.getPaint();
            if (tpTitle != null) {
                tpTitle.setFakeBoldText(true);
            }
            tvLevel = itemView.findViewById(R.id.tv_item_technician_certification_level);
            TextPaint tpLevel = tvLevel.getPaint();
            if (tpLevel != null) {
                tpLevel.setFakeBoldText(true);
            }
            tvSerialNo = itemView.findViewById(R.id.tv_item_technician_certification_serial_no);
            TextPaint tpSerialNo = tvSerialNo.getPaint();
            if (tpSerialNo != null) {
                tpSerialNo.setFakeBoldText(true);
            }
            tvDate = itemView.findViewById(R.id.tv_item_technician_certification_date);
            tvInstitution = itemView.findViewById(R.id.tv_item_technician_certification_institution);
        }
    }

}
