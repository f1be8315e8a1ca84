/*
 * Binds a list of maintenance-order install descriptions to list rows, one row per item. Each row
 * shows a service description, a remark and a store hint. getView reuses recycled rows through a
 * view holder stored in the view tag. setAddData swaps in the backing list without calling
 * notifyDataSetChanged itself.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceOrderInstallDescription;

import java.util.ArrayList;
import java.util.List;

public class MaintentceOrderInstallAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setAddData; later holds the caller's list by
     * reference.
     */
    private List<MaintenanceOrderInstallDescription> mList; // 传进来的数据
    private Context mContext;
    private LayoutInflater layoutInflater;

    /**
     * With a null context, both mContext and layoutInflater stay unset.
     */
    public MaintentceOrderInstallAdapter(Context context) {
        mList = new ArrayList<>(0);
        if (context != null) {
            this.mContext = context;
            layoutInflater = LayoutInflater.from(context);
        } else {
            return;
        }
    }

    // 服务安装
    class InstallViewHolder {
        TextView serviceDescriptionText;
        TextView remarkText;
        TextView storeHintText; // 提示安装门店
    }

    /**
     * A null argument is ignored and the previous list stays in place.
     */
    public void setAddData(List<MaintenanceOrderInstallDescription> installlist) {
        if (installlist != null) {
            this.mList = installlist;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the item id.
        return arg0;
    }

    @Override
    public View getView(int position, View mview, ViewGroup arg2) {
        InstallViewHolder holeinstall = null;
        // New rows are inflated once and their child views cached in the tag; recycled rows fetch
        // that holder back instead of calling findViewById again.
        if (mview == null) {
            holeinstall = new InstallViewHolder();
            mview = layoutInflater.inflate(R.layout.maintentceorderinstall_item, null);
            holeinstall.serviceDescriptionText = (TextView) mview.findViewById(R.id.serviceDescription);
            holeinstall.remarkText = (TextView) mview.findViewById(R.id.Remark);
            holeinstall.storeHintText = (TextView) mview.findViewById(R.id.intent_item_Remk);
            mview.setTag(holeinstall);
        } else {
            holeinstall = (InstallViewHolder) mview.getTag();
        }
        // 门店提示
        if (position == 0) {
            if (!mList.get(position).isTitle()) {
                holeinstall.storeHintText.setVisibility(View.VISIBLE);
            } else {
                holeinstall.storeHintText.setVisibility(View.GONE);
            }
        } else {
            holeinstall.storeHintText.setVisibility(View.GONE);
        }
        // The literal string "null" is treated like an empty value, hiding the view.
        if (!TextUtils.isEmpty(mList.get(position).getServiceDescription())
                && !TextUtils.equals("null", mList.get(position).getServiceDescription())) {
            holeinstall.serviceDescriptionText.setText("" + mList.get(position).getServiceDescription());
            holeinstall.serviceDescriptionText.setVisibility(View.VISIBLE);
        } else {
            holeinstall.serviceDescriptionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mList.get(position).getRemark())
                && !TextUtils.equals("null", mList.get(position).getRemark())) {
            // Prefixes the remark, so a remark "x" displays as "注：x".
            holeinstall.remarkText.setText(StringUtils.newBuilderString("注：").append(mList.get(position).getRemark()).append("").toString());
            holeinstall.remarkText.setVisibility(View.VISIBLE);
        } else {
            holeinstall.remarkText.setVisibility(View.GONE);
        }
        return mview;
    }

}
