/*
 * Lists specification groups, each as a row with a name and a FlowLayout of option chips rebuilt
 * on every bind. The current choice is the pair S_pid and S_vid, and a chip whose product id and
 * variant id both match it is drawn as selected. Tapping another chip updates the pair and reports
 * it through GetDataInterface.onVariantChanged. The adapter does not redraw by itself, so chip
 * highlighting changes only when the list is next bound.
 */
package cn.DorteMex.Activity.Hub.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Hub.GetDataInterface;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Specifications;
import cn.DorteMex.domain.SpecificationsItem;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectedStandardAdapter extends BaseAdapter {
    /**
     * Optional; each use checks it for null.
     */
    GetDataInterface mGetDataInterFace;
    private Context mContext;
    /**
     * Starts empty so getCount returns 0 before data arrives.
     */
    private List<Specifications> specificationsList = new ArrayList<Specifications>();
    private String S_pid;
    private String S_vid;
    public SelectedStandardAdapter(Context context) {
        this.mContext = context;
    }
    public void setmGetDataInterFace(GetDataInterface mGetDataInterFace) {
        this.mGetDataInterFace = mGetDataInterFace;
    }

    public void setS_pid(String s_pid) {
        S_pid = s_pid;
    }

    public void setS_vid(String s_vid) {
        S_vid = s_vid;
    }

    public String getS_pid() {
        return S_pid;
    }

    public String getS_vid() {
        return S_vid;
    }

    /**
     * A null or empty list is ignored and the previous list is kept. Otherwise onDataChanged runs
     * before notifyDataSetChanged.
     */
    public void setSpecificationsList(List<Specifications> specificationsList) {
        if (specificationsList == null || specificationsList.isEmpty()) {
            return;
        }
        this.specificationsList = specificationsList;
        if (mGetDataInterFace != null) {
            mGetDataInterFace.onDataChanged();
        }
        notifyDataSetChanged();
    }

    public List<Specifications> getSpecificationsList() {
        return specificationsList;
    }

    @Override
    public int getCount() {
        return specificationsList.size();
    }

    @Override
    public Object getItem(int position) {
        return specificationsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StandardViewHolder holder;
        if (convertView == null) {
            holder = new StandardViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.chepin_bottom_dialog_item, null);
            holder.flowLayout = (FlowLayout) convertView.findViewById(R.id.tab_flowlayout);
            holder.nameText = (TextView) convertView.findViewById(R.id.specificationsName);
            convertView.setTag(holder);
        } else {
            holder = (StandardViewHolder) convertView.getTag();
        }

        Specifications specifications = specificationsList.get(position);
        final List<SpecificationsItem> specificationsItems = specifications.getSpecificationsItems();
        holder.nameText.setText(specifications.getSpecificationsName());

        // Chips from a recycled row are removed before new ones are added. A group with no items
        // ends with just its name.
        holder.flowLayout.removeAllViews();
        if (specificationsItems== null|| specificationsItems.isEmpty()) {
            return convertView;
        }
        for (int i = 0, length = specificationsItems.size(); i < length; i++) {
            final SpecificationsItem item = specificationsItems.get(i);
            // 加载view
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_standard, null);
            View viewlayout = view.findViewById(R.id.staandard_layout);
            TextView tagTextView = (TextView) view.findViewById(R.id.staandard_tx);
            tagTextView.setText(item.getSpecificationsValue());
            tagTextView.setTextColor(Color.parseColor("#333333"));
            viewlayout.setBackgroundResource(R.drawable.guige_normal);
            // Both ids must match. TextUtils.equals treats two nulls as equal, so before any
            // selection is set, a chip whose ids are both null is highlighted.
            if(TextUtils.equals(item.getProductId(),S_pid)&&TextUtils.equals(item.getVariantId(),S_vid)){
                tagTextView.setTextColor(Color.parseColor("#ffffff"));
                viewlayout.setBackgroundResource(R.drawable.guige_selected);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected chip does nothing.
                    if(TextUtils.equals(item.getProductId(), S_pid)&&TextUtils.equals(item.getVariantId(),S_vid)){
                        return;
                    }
                    // The fields are updated before the callback, so getS_pid and getS_vid already
                    // return the new pair inside onVariantChanged.
                    S_pid=item.getProductId();
                    S_vid=item.getVariantId();
                    if(mGetDataInterFace!=null){
                        mGetDataInterFace.onVariantChanged(S_pid, S_vid);
                    }
                }
            });

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins of 3 dp left, 8 dp right and 8 dp bottom, converted to pixels for the
            // device's density.
            ll.setMargins(DensityUtil2.dpToPx(mContext, 3.0F), 0, DensityUtil2.dpToPx(mContext, 8.0F), DensityUtil2.dpToPx(mContext, 8.0F));
            holder.flowLayout.addView(view, ll);
        }

        return convertView;
    }

    class StandardViewHolder {
        FlowLayout flowLayout;
        TextView nameText;
    }
}
