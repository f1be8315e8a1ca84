/*
 * List adapter for the products shown after an evaluation, one row per SelectShopItemsModel.
 * getView inflates or recycles a row, sets its top margin, picks the product image, fills in name
 * and remark, and labels the button by comment status. Button taps go to the
 * OnCommentClickListener with that row's model. setList swaps the list reference without
 * refreshing, while clear empties the current list and refreshes.
 */
package cn.DorteMex.Activity.evaluation.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSuccessAdapter extends BaseAdapter {

    private List<SelectShopItemsModel> list;
    private LayoutInflater layoutInflater;
    private Context context;

    private ImageLoader imgLoader;

    /**
     * 点击评价 Click evaluation
     */
    private OnCommentClickListener mOnCommentClickListener;

    public EvaluateSuccessAdapter(Context context) {
        this.context = context;

        layoutInflater = LayoutInflater.from(context);
        // Starts empty, so getCount is 0 until setList supplies data.
        list = new ArrayList<SelectShopItemsModel>();

        imgLoader = ImageLoader.getInstance(context);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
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
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateSuccessViewHolder holder = null;
        // A new view is inflated and its child views are cached in a holder on the tag; a recycled
        // view reuses that holder.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_evaluate_success_product,parent,false);

            holder = new EvaluateSuccessViewHolder();
            holder.evaluateButton = convertView.findViewById(R.id.now_evaluate);
            holder.goodsImage = convertView.findViewById(R.id.iv_goods_pic);
            holder.goodsName = convertView.findViewById(cn.dortemex.kf.R.id.tv_goods_name);
            holder.shopEvaluateText = convertView.findViewById(R.id.tv_shop_evaluate_text);
            holder.rootLayout = convertView.findViewById(cn.dortemex.kf.R.id.ll_root);

            convertView.setTag(holder);
        }else{
            holder = (EvaluateSuccessViewHolder) convertView.getTag();
        }

        final SelectShopItemsModel model = list.get(position);
        // A null entry returns the view without binding any field.
        if (model == null){
            return convertView;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        // The first row sits flush at the top and every later row gets a 12dp gap; for example,
        // position 0 gets 0 and position 2 gets 12dp converted to pixels.
        if (position == 0){
            layoutParams.topMargin = 0;
        }else {
            layoutParams.topMargin = DensityUtil.dip2px(context, 12f);
        }
        holder.rootLayout.setLayoutParams(layoutParams);

        String productImgUrl = model.getProductImage();

        // Order matters: an external product shows its own drawable even if it has an image URL.
        // Otherwise an empty URL shows the missing-goods drawable, and a present URL is loaded at
        // 100dp by 100dp.
        if (model.isTempProduct()) { // 外来产品
            ImageDrawableUtil.setDrawableRes(context, R.drawable.goods_external, holder.goodsImage);
        } else if (MyCenterUtil.isEmpty(productImgUrl)) {
            ImageDrawableUtil.setDrawableRes(context, R.drawable.goods_lack, holder.goodsImage);
        } else {
            imgLoader.loadImage(productImgUrl, holder.goodsImage, DensityUtil.dip2px(context, 100f),
                    DensityUtil.dip2px(context, 100f));
        }

        holder.goodsName.setText(model.getProductName());

        String remark = "";
        // An empty remark or the literal text "null" leaves the label empty; otherwise the HTML is
        // parsed and appended to a String, which keeps only the plain text and drops any styling.
        if (!TextUtils.isEmpty(model.getRemark()) && !model.getRemark().equals("null")) {
            remark += Html.fromHtml(model.getRemark());
        }
        holder.shopEvaluateText.setText(remark);

        // Status 3 shows the follow-up review label and status 1 the first review label. Any other
        // status clears the button text.
        if (model.getProductCommentStatus() == 3) {
            holder.evaluateButton.setText("立即追评");
        } else if (model.getProductCommentStatus() == 1) {
            holder.evaluateButton.setText("立即评价");
        } else {
            holder.evaluateButton.setText("");
            model.getProductCommentStatus();
            model.toString();
        }

        // The listener is set again on every bind, so a recycled row reports the model of its
        // current position.
        holder.evaluateButton.setOnClickListener(v -> {

            if (mOnCommentClickListener != null){
                mOnCommentClickListener.onClick(model);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return convertView;
    }

    public List<SelectShopItemsModel> getList() {
        return list;
    }

    /**
     * setList replaces the list without calling notifyDataSetChanged, so the caller must refresh
     * after it.
     */
    public void setList(List<SelectShopItemsModel> list) {
        this.list = list;
    }

    class EvaluateSuccessViewHolder {
        Button evaluateButton;

        ImageView goodsImage;

        TextView goodsName;

        TextView shopEvaluateText;

        LinearLayout rootLayout;
    }

    public interface OnCommentClickListener{
        void onClick(SelectShopItemsModel model);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        mOnCommentClickListener = onCommentClickListener;
    }
}
