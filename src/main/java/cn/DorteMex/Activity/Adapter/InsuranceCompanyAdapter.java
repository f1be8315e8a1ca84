/*
 * Supplies rows showing each insurance company's trimmed name and its logo, which is loaded
 * through the shared image loader. notifyChange replaces the whole list and then refreshes the
 * view.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.dao.InsuranceCompany;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.kf.R;

import java.util.ArrayList;
import java.util.List;

public class InsuranceCompanyAdapter extends android.widget.BaseAdapter{
    private Context  mContext;
    /**
     * Public and replaced by reference in notifyChange, so the adapter shows the caller's own list
     * object, and later edits to it appear on the next refresh.
     */
    public List<InsuranceCompany> mList;
    private GlideImageLoader imgLoader;

    public InsuranceCompanyAdapter(Context mContext) {
        super();
        mList=new ArrayList<>();
        this.mContext = mContext;
        imgLoader = GlideImageLoader.withContext(mContext);
    }

    @Override
    public int getCount() {
        // mList is public and can be set to null from outside; in that case the count is 0 and no
        // rows are drawn.
        return mList!=null?mList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mList!=null?mList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final InsuranceViewHolder holder;
        if (convertView == null) {
            holder = new InsuranceViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance_company, parent,false);
            holder.nameText = (TextView) convertView.findViewById(R.id.insurance_company_name);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.insurance_company_image);
            convertView.setTag(holder);
        } else {
            holder = (InsuranceViewHolder) convertView.getTag();
        }
        holder.nameText.setText(mList.get(i).getName().trim());
        imgLoader.loadSimple(mList.get(i).getLogo(),
                holder.logoImage);
        return convertView;
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void notifyChange(List<InsuranceCompany> list) {
        if (list!=null) {
            mList = list;
            this.notifyDataSetChanged();
        }

    }

    public class InsuranceViewHolder {
        public TextView nameText;
        public ImageView logoImage;
    }
}
