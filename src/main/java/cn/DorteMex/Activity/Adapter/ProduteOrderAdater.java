/*
 * Fills a ListView with one row per OrderInfoItems entry of an order, and each row view holds two
 * layouts. Tire-insurance items show only a title and a button, and the button passes the product
 * name to ProduteAdapListener. Ordinary products show name, price and count, then optional blocks:
 * the tire-insurance status, the insurance company, a placeholder for temp products and the card
 * id. For product type 1 they also show the install shop and vehicle parsed from the ExtCol JSON
 * and the install service name. The row count comes from Items set through addItems, and CardID
 * from setIsCardID applies to every ordinary row.
 */
package cn.DorteMex.Activity.Adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.domain.OrderList;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详细适配器
 */
public class ProduteOrderAdater extends BaseAdapter {
    /**
     * Shown in every ordinary row when non-empty; the empty default keeps the product_wraptextCh
     * block hidden.
     */
    private String CardID = "";
    private boolean IsCarPin = false;

    public interface ProduteAdapListener {
        /**
         * 轮胎无忧弹窗H5显示
         */
        void getTrieOrderH5(String name);
    }
    private List<OrderList> list;
    /**
     * Drives getCount and every row; starts as an empty list, so nothing shows before addItems.
     */
    private List<OrderInfoItems> Items;
    private Context context;
    private ProduteAdapListener produteAdapListener;

    public ProduteOrderAdater(Context context) {
        this.context = context;
        this.list = new ArrayList<OrderList>(0);
        this.Items = new ArrayList<OrderInfoItems>(0);
    }


    /**
     * item信息
     */
    public void addItems(List<OrderInfoItems> itemsList) {
        // A null list keeps the previous items; a non-null list replaces them by reference.
        if (itemsList != null) {
            Items = itemsList;
        }
    }

    /**
     * 加载数据
     */
    public void addList(List<OrderList> datas) {
        list = datas;
    }

    public void setProduteAdapListener(ProduteAdapListener produteAdapListener) {
        // A null listener is ignored, so an earlier listener stays registered.
        if (produteAdapListener != null) {
            this.produteAdapListener = produteAdapListener;
        }
    }

    @Override
    public int getCount() {

        return Items.size();

    }

    public void getIsCarPin(boolean iscar) {
        this.IsCarPin = iscar;
    }

    @Override
    public Object getItem(int position) {
        return Items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates produteinfo and caches every view lookup in the tag, so recycled rows reuse the
        // same holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.produteinfo, parent, false);

            holder = new ViewHolder();
            holder.t = (TextView) convertView.findViewById(R.id.order_title);
            holder.u = (TextView) convertView.findViewById(R.id.order_singlePro_price);
            holder.v = (TextView) convertView.findViewById(R.id.order_count);
            holder.A = (ImageView) convertView.findViewById(R.id.produte_info_pic);
            holder.e = convertView.findViewById(R.id.produce_detail_xian);
            holder.p = (RelativeLayout) convertView.findViewById(R.id.product_wraptextCh);
            holder.w = (TextView) convertView.findViewById(R.id.product_textKhao);
            holder.g = (LinearLayout) convertView.findViewById(R.id.Car_Seriver_Shop);
            holder.q = (RelativeLayout) convertView.findViewById(R.id.product_wraptextCarp);
            holder.x = (TextView) convertView.findViewById(R.id.product_textCar);
            holder.r = (RelativeLayout) convertView.findViewById(R.id.product_wraptextseriver);
            holder.y = (TextView) convertView.findViewById(R.id.product_textseriver);
            holder.s = (RelativeLayout) convertView.findViewById(R.id.product_wraptextshopp);
            holder.z = (TextView) convertView.findViewById(R.id.product_textshop);
            holder.a = (LinearLayout) convertView
                    .findViewById(R.id.order_produteinfo_layout);
            holder.b = (RelativeLayout) convertView
                    .findViewById(R.id.order_trie_layout_x);
            holder.i = (TextView) convertView.findViewById(R.id.order_title_x);
            holder.j = (Button) convertView.findViewById(R.id.bt_lun_trie_x);
            holder.o = (RelativeLayout) convertView.findViewById(R.id.TireInsurance_Status_wrap);
            holder.n = (LinearLayout) convertView.findViewById(R.id.TireInsurance_warp);
            holder.m = (ImageView) convertView.findViewById(R.id.TireInsurance_Status_ico);
            holder.k = (TextView) convertView.findViewById(R.id.TireInsurance_Name);
            holder.l = (TextView) convertView.findViewById(R.id.TireInsurance_Status);
            holder.c = (RelativeLayout) convertView
                    .findViewById(R.id.order_returned_layout);
            holder.d = (Button) convertView.findViewById(R.id.order_returned_btn);
            holder.B = (RelativeLayout) convertView
                    .findViewById(R.id.IsTempProduct_wrap);
            holder.C = (TextView) convertView
                    .findViewById(R.id.IsTempProduct_content);
            holder.D = (TextView) convertView.findViewById(R.id.tvInsuranceCompany);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row first loads the product image; temp products later overwrite it with
        // order_ation_cart.
        ImageLoaderUtil.from(context).loadImage(R.drawable.pic_fail, Items
                .get(position).getProductImage(), holder.A);

        // isTireInsurance picks the layout: order_produteinfo_layout is hidden and
        // order_trie_layout_x shown for tire insurance, and the reverse for ordinary products.
        if (Items.get(position).isTireInsurance()) {

            // 替换轮胎险
            holder.a.setVisibility(View.GONE);
            holder.b.setVisibility(View.VISIBLE);
            holder.i.setText(ApiHelper.newBuilder("").append(Items.get(position).getProductName()).toString());
            // The listener is replaced on each bind and reads Items at click time, so a recycled
            // row's button uses the product at its current position.
            holder.j.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The listener may be absent, because setProduteAdapListener never stores
                    // null.
                    if (produteAdapListener != null) {
                        produteAdapListener.getTrieOrderH5(Items.get(position)
                                .getProductName());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {// 普通商品
            holder.a.setVisibility(View.VISIBLE);
            holder.b.setVisibility(View.GONE);
            holder.t.setText(Items.get(position).getProductName());
            holder.u.setText(context.getString(R.string.RMB)
                    + Items.get(position).getPrice());
            holder.v.setText(ApiHelper.newBuilder("").append(Items.get(position)
                    .getProductNumber()).toString());
            // The insurance wrapper is hidden first, and each later block with something to show
            // turns it back on. It stays hidden only when the status is 0 or less, there is no
            // company and the product is not temporary.
            holder.n.setVisibility(View.GONE);
            // 是否显示轮胎无忧提示
            int TireInsuranceStatus = Items.get(position).getTireInsuranceStatus();
            // Statuses 1, 2 and 3 give the name label red, green and grey backgrounds; any other
            // positive value keeps the label's previous background but still shows the status
            // name.
            if (TireInsuranceStatus > 0) {
                String msg = Items.get(position).getTireInsuranceStatusName();
                if (TireInsuranceStatus == 1) {
                    // 本单购买
                    holder.k.setBackgroundResource(R.drawable.shape_searchac_action_red);
                } else if (TireInsuranceStatus == 2) {
                    // 已有保单
                    holder.m.setVisibility(View.VISIBLE);
                    // Only status 2 shows the insurance end date and makes the status block open a
                    // web page in AutomotiveProductsWebViewUI.
                    holder.l.setText(ApiHelper.newBuilder("").append(Items.get(position).getTireInsuranceEndDate())
                            .append("").toString());
                    holder.k.setBackgroundResource(R.drawable.shape_searchac_action_green);
                    holder.o.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    AutomotiveProductsWebViewUI.class);
                            intent.putExtra("Url", "https://res.shop.example/StaticPage/luntaiXian/index.html");
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else if (TireInsuranceStatus == 3) {
                    // 无需购买
                    holder.k.setBackgroundResource(R.drawable.shape_searchac_action_grey);
                }
                ApiHelper.setConcatText("", msg, holder.k);
                holder.n.setVisibility(View.VISIBLE);
            }

            // 轮胎保险
            String TireInsuranceCompany = Items.get(position).getTireInsuranceCompany();
            // A non-empty insurance company is shown in tvInsuranceCompany and also reveals the
            // insurance wrapper, even when the status is 0.
            if (!MyCenterUtil.isEmpty(TireInsuranceCompany)) {
                ApiHelper.setConcatText("", TireInsuranceCompany, holder.D);
                holder.D.setVisibility(View.VISIBLE);
                holder.n.setVisibility(View.VISIBLE);
            } else {
                holder.D.setVisibility(View.GONE);
            }
            //是否显示暂无商品图
            if (Items.get(position).isTempProduct()) {
                holder.C.setText("");
                holder.B.setVisibility(View.VISIBLE);
                holder.n.setVisibility(View.VISIBLE);
                ImageLoaderUtil.from(context).loadResource(R.drawable.order_ation_cart, holder.A);
            }

            // The same card id is shown on every ordinary row, because it is adapter-wide rather
            // than per item.
            if (!TextUtils.isEmpty(CardID)) {
                holder.p.setVisibility(View.VISIBLE);
                ApiHelper.setConcatText("", CardID, holder.w);
            } else {
                holder.p.setVisibility(View.GONE);
            }

            // When the product type renders as empty or "null", getTextUtil returns null and this
            // whole block is skipped, so the install shop, vehicle and service views keep whatever
            // visibility they had.
            if (!TextUtils.isEmpty(getTextUtil(String.valueOf(Items.get(position).getProductType())))) {

                if ("1".equals(String.valueOf(Items.get(position).getProductType()))) {
                    if (!TextUtils.isEmpty(Items.get(position).getExtCol())) {

                        try {

                            // ExtCol is parsed as JSON. The install shop shows only when its key
                            // is present and its value is neither empty nor "null".
                            JSONObject obitem = new JSONObject(Items.get(position).getExtCol());
                            if (obitem.has("InstallShop")) {
                                if (!TextUtils.isEmpty(getTextUtil(obitem.getString("InstallShop")))) {
                                    holder.z.setText(getTextUtil(obitem.getString("InstallShop")));
                                    holder.s.setVisibility(View.VISIBLE);
                                } else {
                                    holder.s.setVisibility(View.GONE);
                                }
                            } else {
                                holder.s.setVisibility(View.GONE);
                            }
                            // 添加车型
                            if (obitem.has("")) {
                                // The nested value is parsed as its own JSON object and its parts
                                // are joined without separators, except the year, which is padded
                                // with spaces and skipped when it is "0". For example Vehicle "A",
                                // PaiLiang "1.6L", Nian "2015" and SalesName "X" give "A1.6L 2015
                                // X" after trim.
                                JSONObject obcarpin = new JSONObject(obitem.getString(""));
                                StringBuilder CarpinString = new StringBuilder();
                                if (obcarpin.has("Vehicle")) {
                                    CarpinString.append(obcarpin.getString("Vehicle"));
                                }
                                if (obcarpin.has("PaiLiang")) {
                                    CarpinString.append(obcarpin.getString("PaiLiang"));
                                }
                                if (obcarpin.has("Nian")) {
                                    if (!"0".equals(obcarpin.getString("Nian"))) {
                                        CarpinString.append(" " + obcarpin.getString("Nian") + " ");
                                    }
                                }
                                if (obcarpin.has("SalesName")) {
                                    String SalesName = obcarpin.getString("SalesName");
                                    if (SalesName != null && !"".equals(SalesName)) {
                                        CarpinString.append(SalesName);
                                    }
                                }
                                // The vehicle row is shown only when some part was collected;
                                // otherwise its visibility is left unchanged.
                                if (!TextUtils.isEmpty(CarpinString.toString())) {
                                    holder.x.setText("" + CarpinString.toString().trim());
                                    holder.q.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.q.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.s.setVisibility(View.GONE);
                            holder.q.setVisibility(View.GONE);
                            holder.r.setVisibility(View.GONE);
                        }

                    } else {
                        holder.s.setVisibility(View.GONE);
                        holder.q.setVisibility(View.GONE);
                        holder.r.setVisibility(View.GONE);
                    }

                    // 添加安装服务
                    if (!TextUtils.isEmpty(getTextUtil(Items.get(position).getServiceName()))) {
                        holder.y.setText(Items.get(position).getServiceName());
                        holder.r.setVisibility(View.VISIBLE);
                    } else {
                        holder.r.setVisibility(View.GONE);
                        holder.s.setVisibility(View.GONE);
                    }

                } else {
                    holder.s.setVisibility(View.GONE);
                    holder.q.setVisibility(View.GONE);
                    holder.r.setVisibility(View.GONE);
                }

            }

        }

        // The divider under the row is hidden for the last item only.
        if (position == Items.size() - 1) {
            holder.e.setVisibility(View.GONE);
        } else {

            holder.e.setVisibility(View.VISIBLE);
        }

        return convertView;

    }


    /**
     * 为空则返回null
     */
    public String getTextUtil(String s) {
        // Returns null for null, empty or the literal text "null", and s unchanged otherwise;
        // callers wrap the result in TextUtils.isEmpty, so all three count as missing.
        if (TextUtils.isEmpty(s) || TextUtils.equals("null", s))
            return null;
        return s;

    }

    // 卡片id
    public void setIsCardID(String cardID) {
        // Stored for the next getView calls; a null or empty value hides the card block.
        this.CardID = cardID;
    }

    /**
     * Holds the row's cached views, looked up once in getView when the row is inflated.
     */
    class ViewHolder {
        LinearLayout a, f, g;
        RelativeLayout b, c, o, p, q, r, s;
        TextView i, t, u, v, w, x, y, z, k, l, C, D;
        Button d, j;
        View e;
        ImageView A, m;
        LinearLayout n; // 轮胎保险进门
        RelativeLayout B; //暂无商品
    }

}
