package cn.DorteMex.Activity.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an order's comment list (products to comment, the install shop, commented products). A click
 * on a row's button goes to the EvaluateClickListener, which decides where to go.
 */
public class EvaluateShopAdapter extends BaseAdapter {

    public interface EvaluateClickListener {
        void onClick(SelectShopItemsModel model);
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final ImageLoaderUtil imgLoader;
    private List<SelectShopItemsModel> list = new ArrayList<>();
    private EvaluateClickListener evaluateClickListener;

    public EvaluateShopAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        imgLoader = ImageLoaderUtil.getInstance(context);
    }

    public void setData(List<SelectShopItemsModel> data) {
        list = data != null ? data : new ArrayList<SelectShopItemsModel>();
    }

    public void setEvaluateClickListener(EvaluateClickListener listener) {
        this.evaluateClickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.evaluatecenterview, parent, false);
            holder = new ViewHolder();
            holder.evaluateButton = convertView.findViewById(R.id.now_evaluate);
            holder.goodsPic = convertView.findViewById(R.id.iv_goods_pic);
            holder.goodsName = convertView.findViewById(R.id.tv_goods_name);
            holder.shopEvaluate = convertView.findViewById(R.id.tv_shop_evaluate);
            holder.shopLayout = convertView.findViewById(R.id.ll_in_shop);
            holder.lineView = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SelectShopItemsModel model = list.get(position);
        // Commented products (status 3) offer a follow-up comment and hide the remark.
        boolean commented = model.getProductCommentStatus() == 3;
        holder.evaluateButton.setText(commented ? "追加评价" : "去评价");
        imgLoader.displayImage(model.getProductImage(), holder.goodsPic,
                DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 100));
        holder.goodsName.setText(model.getProductName());
        holder.shopEvaluate.setText(model.getRemark());
        holder.shopEvaluate.setVisibility(commented ? View.GONE : View.VISIBLE);
        // Product rows (positive OrderDetailID) hide the shop block and show a divider below the first.
        if (model.getOrderDetailID() > 0) {
            holder.shopLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        } else {
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        }
        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (evaluateClickListener != null) {
                    evaluateClickListener.onClick(model);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        Button evaluateButton;
        ImageView goodsPic;
        TextView goodsName;
        TextView shopEvaluate;
        LinearLayout shopLayout;
        View lineView;
    }
}
