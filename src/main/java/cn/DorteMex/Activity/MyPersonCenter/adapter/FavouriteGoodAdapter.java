/*
 * Shows the user's favourite products in a list, loading each row's image, name, price and sale
 * badges, and lets the user open a product page or remove the favourite. getView binds each
 * FaouriteGood to a recycled row through a ViewHolder and attaches click handlers. A tap opens a
 * detail screen chosen by the product ID prefix, then calls StartInterface. A long press, or the
 * out-of-date tag on items no longer on sale, goes to cancelCollectionProduct, which sends an
 * uncollect request through TuHuDaoUtil. On success the item leaves goodList, the list refreshes,
 * and ResetInterface fires once the list is empty.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.FaouriteGood;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.TuHuDaoUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouriteGoodAdapter extends BaseAdapter {


    Context context;
    private ImageLoaderUtil imgLoader;
    private List<FaouriteGood> goodList;
    /**
     * Set while an uncollect request is in flight, so a second removal is ignored until the
     * callback clears it on success, failure, null response or error.
     */
    boolean isloading = false;
    /**
     * Called right after a product page is started from a tap, so it must be set before any row is
     * tapped.
     */
    private StartInterface startInterface;

    public void setResetInterface(ResetInterface resetInterface) {
        this.resetInterface = resetInterface;
    }

    /**
     * Called when the last favourite has been removed.
     */
    private ResetInterface resetInterface;


    /**
     * Starts with an empty list; rows appear only after setData and a notifyDataSetChanged.
     */
    public FavouriteGoodAdapter(Context context) {
        this.context = context;
        imgLoader = ImageLoaderUtil.getInstance(context);
        goodList = new ArrayList<>();
    }

    /**
     * Sends IsCollection "0" for the good's product, variant and flash sale, with the current
     * user's ID, then removes the good locally once the server reports success; the position
     * argument plays no part in the result.
     */
    final void cancelCollectionProduct(final FaouriteGood good,final int position){
        if (isloading)
            return;
        isloading = true;
        Map<String,String> map = new HashMap<>();
        map.put("VariantID",good.getVariantID());
        map.put("ProductID",good.getProductID());
        map.put("UserId", UserUtil.getInstance().getUserId(context));
        map.put("IsCollection","0");
        map.put("FlashSaleID",good.getFlashSaleID());
        TuHuDaoUtil.changeCollection(context, map, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // A null response counts as a failure: the loading flag is cleared and the list
                // stays as it is.
                if (response == null) {
                    isloading = false;
                    return;
                }
                if (response.isSuccessful()){

                    // The item is removed by reference, since the list may have changed
                    // meanwhile; if it is no longer there, nothing changes.
                    if (!goodList.remove(good)) {
                        isloading = false;
                        return;
                    }
                    notifyDataSetChanged();
                    // After the removal the list may be empty, for example one favourite left and
                    // now removed, so the owner is told to reset.
                    if (goodList.size() == 0){
                        resetInterface.reset();
                    }
                    isloading = false;
                } else {
                    isloading = false;
                }
            }

            @Override
            public void error() {
                isloading = false;
            }
        });
    }
    /**
     * Empties the shown list and refreshes at once; the cancel guard and callbacks are left alone.
     */
    public void clear(){
        if (goodList == null)
            return;
        goodList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return goodList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem; the data lives only in goodList and is read by
        // position inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift when an item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hold = null;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.favourite_goods_item, parent, false);
            hold.goodImage = (ImageView) convertView.findViewById(R.id.good_img);
            hold.goodName = (TextView) convertView.findViewById(R.id.good_name);
            hold.goodPrice = (TextView) convertView.findViewById(R.id.good_price);
            hold.goodItem = (RelativeLayout) convertView.findViewById(R.id.good_item);
            hold.activitiesTag = (TextView) convertView.findViewById(R.id.acitvities_goods);
            hold.outOfDateTag = (TextView) convertView.findViewById(R.id.outofdate_goods);
            hold.loadingLayout = (RelativeLayout) convertView.findViewById(R.id.good_pb);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        final FaouriteGood good = goodList.get(position);
        final Boolean onSale = good.isOnSale();
        final String flashSaleId = good.getFlashSaleID();
        // A flash sale badge shows only for a non-blank ID that is not the literal text "null";
        // for example " " and "null" both hide it.
        if (flashSaleId != null && !"".equals(flashSaleId.trim()) && !"null".equals(flashSaleId)) {
            hold.activitiesTag.setVisibility(View.VISIBLE);

        } else {
            hold.activitiesTag.setVisibility(View.INVISIBLE);
        }
        // Items not on sale get the overlay in good_pb, grey text, and an out-of-date tag that
        // removes the favourite when tapped.
        if (!onSale) {
            hold.loadingLayout.setVisibility(View.VISIBLE);
            hold.goodName.setTextColor(Color.parseColor("#bbbbbb"));
            hold.outOfDateTag.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    cancelCollectionProduct(good,position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            hold.loadingLayout.setVisibility(View.GONE);
            hold.goodName.setTextColor(Color.BLACK);
        }
        // Taps do nothing for items not on sale; the SensorsData tracking call runs on every path.
        hold.goodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onSale != false) {
                    if (good == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent();
                    String productID = good.getProductID();
                    // The product ID prefix picks the screen: "LG" goes to the hub pages, "TR" to
                    // TireInfoUI, and anything else to AutomotiveProductsDetialUI.
                    if (productID.startsWith("LG")) {
                        // A stored "hub_detail" of 1 opens the web view page with the tire path
                        // and lun_gu_detail flag; any other value opens HubDetailsActivity with
                        // the same three IDs.
                        int i = SharePreferenceUtil.getInt(context, "hub_detail");
                        if (i == 1) {

                            String url = AutomotiveProductsWebViewUI.class.getName();
                            intent.setClassName(context, url);
                            intent.putExtra("productId", productID);
                            intent.putExtra("variantId", good.getVariantID());
                            intent.putExtra("activityId",flashSaleId);
                            intent.putExtra("Url", "/Products/Tires/");
                            intent.putExtra("lun_gu_detail", true);

                        } else if (i == 0) {
                            intent.setClassName(context, HubDetailsActivity.class.getName());
                            intent.putExtra("productId", productID);
                            intent.putExtra("variantId", good.getVariantID());
                            intent.putExtra("activityId",flashSaleId);
                        } else {
                            intent.setClassName(context, HubDetailsActivity.class.getName());
                            intent.putExtra("productId", productID);
                            intent.putExtra("variantId", good.getVariantID());
                            intent.putExtra("activityId",flashSaleId);
                        }
                    } else if (productID.startsWith("TR")) {
                        // Tire and generic product screens take "ProductID" and "VariantID" with
                        // capitalised keys, unlike the hub screens' "productId" and "variantId".
                        intent.setClassName(context, TireInfoUI.class.getName());
                        intent.putExtra("ProductID", good.getProductID());
                        intent.putExtra("VariantID", good.getVariantID());
                        intent.putExtra("activityId",flashSaleId);
                    } else {
                        intent.setClassName(context, AutomotiveProductsDetialUI.class.getName());
                        intent.putExtra("ProductID", good.getProductID());
                        // The generic detail screen also gets type "4".
                        intent.putExtra("type", "4");
                        intent.putExtra("activityId", flashSaleId);
                        intent.putExtra("VariantID", good.getVariantID());
                    }
                    context.startActivity(intent);
                    startInterface.start();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hold.goodItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true even when ignored, so the long press is consumed and no tap follows
                // it.
                if (onSale == false || isloading) {
                    return true;
                }
                final DialogBase dialogBase = new DialogBase(context,R.layout.favourite_goods_dialog);
                Window dialogWindow = dialogBase.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog is 70% of the stored screen width; for example 1080 px gives 756 px.
                lp.width = (int) (CGlobal.screenWidth * 0.7); // 宽度
                dialogWindow.setAttributes(lp);
                // Two views in the shared dialog layout are hidden by ID, so only the
                // cancel-collect action is left.
                dialogBase.getView().findViewById(R.id.btn_add_car_dialog).setVisibility(View.GONE);
                dialogBase.getView().findViewById(R.id.line).setVisibility(View.GONE);
                dialogBase.getView().findViewById(R.id.btn_cancel_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        // The dialog is dismissed straight away, without waiting for the request's
                        // result.
                        cancelCollectionProduct(good,position);
                        dialogBase.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialogBase.setCanceledOnTouchOutside(true);
                dialogBase.show();
                return true;
            }
        });
        String url = good.getProductImages();
        if (!TextUtils.isEmpty(url) && url.contains("@")) {
            url = url.substring(0, url.indexOf("@")) + "@"
                    + DensityUtils.dp2px(context, 85.0F) + "w_" + DensityUtils.dp2px(context, 85.0F) + "h_100Q.jpg";
        }
        imgLoader.loadImage(url, hold.goodImage);
        hold.goodName.setText(good.getDisplayName());
        // Price must be a numeric string and is rounded half up to two places, so "12.345" shows
        // "12.35" and "10" shows "10.00".
        BigDecimal bg = new BigDecimal(good.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        hold.goodPrice.setText(bg.toString());
        return convertView;
    }

    /**
     * Appends to any items already held rather than replacing them, and does not refresh the view
     * itself.
     */
    public void setData(List<FaouriteGood> list) {
        if (goodList == null)
            goodList = new ArrayList<>();
        goodList.addAll(list);
    }

    public void setStartInterface(StartInterface startInterface) {
        this.startInterface = startInterface;
    }

    public static interface StartInterface {
        public void start();
    }

    public interface ResetInterface {
        void reset();
    }

    /**
     * Holds one row's views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView goodImage;
        TextView goodName;
        TextView goodPrice;
        TextView activitiesTag;
        TextView outOfDateTag;
        RelativeLayout goodItem;
        RelativeLayout loadingLayout;

    }
}
