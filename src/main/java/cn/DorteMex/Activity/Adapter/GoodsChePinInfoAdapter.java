/*
 * Shows the products of an order: image, name, price with two decimals, quantity and optional car,
 * service and install-shop lines taken from the product's ext info. Every optional section is
 * hidden first and shown again only when its data is present, so recycled rows do not keep an
 * earlier row's sections. Flags set through getIsService and getIsCarPin choose whether the
 * service line includes its price and quantity and whether the whole car-service block is visible.
 * addItemData appends without refreshing; clear refreshes.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinExtInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsChePinInfoAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<NewChePinProducts> list;
    private GlideImageLoader imgLoader;
    private LayoutInflater inflater;
    /**
     * When true, the service line adds the service price and the product quantity after the
     * service name.
     */
    private boolean IsService;
    /**
     * When true, the car-service block is shown under every row.
     */
    private boolean IsCarPin = false;
    private String province;
    private String OrderType;

    public GoodsChePinInfoAdapter(Context context) {
        this.context = context;
        imgLoader = GlideImageLoader.withContext(this.context);
        list = new ArrayList<>(0);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Null gives "0.00"; any other value is parsed and formatted with "%.2f" in the default
     * locale, e.g. "12.5" becomes "12.50", and text that is not a number throws.
     */
    private String decimalTwo(String price) {

        String decimalPrice = "0.00";
        if (price != null) {
            double priceDouble = Double.valueOf(price);

            decimalPrice = String.format("%.2f", priceDouble);
        }
        return decimalPrice + "";
    }

    /**
     * Each call replaces the stored province and appends the products; no refresh is requested, so
     * the caller must notify the list.
     */
    public void addItemData(List<NewChePinProducts> list, String province) {
        if (list == null) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>(0);
        }
        this.province = province;
        this.list.addAll(list);
    }

    /**
     * Empties the list and refreshes at once.
     */
    public void clear() {

        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Despite its name this sets the flag; it takes effect on the next redraw.
     */
    public void getIsCarPin(boolean IsCarPin) {
        this.IsCarPin = IsCarPin;
    }

    public void getIsService(boolean IsService) {
        this.IsService = IsService;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public List<NewChePinProducts> getList() {
        return list;
    }

    /**
     * Maps null, empty text and the literal "null" to ""; any other text is returned unchanged.
     */
    public String getTextUtil(String Str) {
        String StrUtil = "";
        if (!TextUtils.isEmpty(Str)) {
            if ("null".equals(Str)) {
                StrUtil = "";
            } else {
                StrUtil = Str;
            }
        }
        return StrUtil;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2();
            // Inflating with the parent but without attaching it gives the row the parent's layout
            // parameters.
            convertView = inflater.inflate(R.layout.product_info, parent, false);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_title);
            holder.picture = (ImageView) convertView
                    .findViewById(R.id.order_pic);
            holder.subtitleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_num2);
            holder.quantityText = (TextView) convertView
                    .findViewById(R.id.tv_prduce_num);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_priduce_price1);
            holder.numberLayout = (LinearLayout) convertView.findViewById(R.id.rl_produce_nums);
            holder.divider = convertView.findViewById(R.id.item_mycar_line1);
            holder.carServiceLayout = (LinearLayout) convertView.findViewById(R.id.Car_Seriver_Shop);// 轮胎车服务

            holder.carWrap = convertView.findViewById(R.id.product_wraptextCarp);
            holder.carText = convertView.findViewById(R.id.product_textCar);
            holder.serviceWrap = convertView.findViewById(R.id.product_wraptextseriver);
            holder.serviceText = convertView.findViewById(R.id.product_textseriver);
            holder.shopWrap = convertView.findViewById(R.id.product_wraptextshopp);
            holder.shopText = convertView.findViewById(R.id.product_textshop);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder2) convertView.getTag();
        }

        NewChePinProducts items = list.get(position);

        imgLoader.loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail, items.getImageUrl(), holder.picture);

        holder.titleText.setText(items.getName());
        String price = items.getPrice();
        // Builds the RMB string followed by the two-decimal price, so a null price reads as 0.00.
        AppendTextUtil.appendAndSet(new StringBuilder().append(context.getString(cn.dortemex.kf.R.string.RMB)), decimalTwo(price), holder.priceText);
        holder.quantityText.setVisibility(View.VISIBLE);
        holder.quantityText.setText(new StringBuilder("x").append(items.getNum()).toString());

        // Reset first so a recycled row starts with all optional sections hidden.
        holder.carWrap.setVisibility(View.GONE);// 车辆信息
        holder.carServiceLayout.setVisibility(View.GONE);// 轮胎车服务整体
        holder.shopWrap.setVisibility(View.GONE);// 安装店铺信息
        holder.serviceWrap.setVisibility(View.GONE);// 服务信息

        NewChePinExtInfo extInfo = items.getExtInfo();//商品车品牌信息
        if (extInfo != null) {

            if (extInfo.getCar() != null) {// 轮胎车品牌信息Car
                String nian = null;
                // A year of "0" counts as missing. Trace: vehicle "A", displacement "1.6L", year
                // "2018" and no sales name give "A1.6L2018 ", shown trimmed as "A1.6L2018".
                if ("0".equals(getTextUtil(extInfo.getCar().getNian()))) {
                    nian = null;
                } else {
                    nian = getTextUtil(extInfo.getCar().getNian());
                }
                String salesName = extInfo.getCar().getSalesName();
                String carCP = getTextUtil(extInfo.getCar().getVehicle()) + getTextUtil(extInfo.getCar().getPailiang())
                        + getTextUtil(nian) + " "
                        + getTextUtil(salesName);
                if (!MyCenterUtil.isEmptyString(carCP.trim())) {
                    holder.carText.setText(new StringBuilder("").append(carCP.trim()).toString());
                    holder.carWrap.setVisibility(View.VISIBLE);
                }
            }

            if (!MyCenterUtil.isEmptyString(extInfo.getServiceName())) {// 服务信息
                // Parsed even when IsService is false; a missing service price counts as zero and
                // a non-numeric one throws.
                double servicePrice = MyCenterUtil.isEmptyString(extInfo.getServicePrice()) ? 0 : Double.valueOf(extInfo.getServicePrice());
                // Trace: service "S" priced "30" with quantity 2 shows "S   " then the RMB string
                // and "30.00 x2"; the double is turned into "30.0" and decimalTwo turns that into
                // "30.00".
                if (IsService) {
                    holder.serviceText.setText(extInfo.getServiceName() + "   " + context.getString(cn.dortemex.kf.R.string.RMB) + decimalTwo(servicePrice + "") + " x" + items.getNum());
                } else {
                    holder.serviceText.setText(extInfo.getServiceName());
                }
                holder.serviceWrap.setVisibility(View.VISIBLE);
            }

            if (!MyCenterUtil.isEmptyString(extInfo.getInstallShop())) {// 安装信息
                holder.shopText.setText(extInfo.getInstallShop());
                holder.shopWrap.setVisibility(View.VISIBLE);
            }
        }

        // Set both ways because rows are recycled, so only the final row loses its divider.
        if (position == (list.size() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The block was hidden above, so it appears only when IsCarPin is true.
        if (IsCarPin) {// 是否显示轮胎车信息底部
            holder.carServiceLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 设置订单类型
     */
    public void setOrderType(String mOrderType) {
        this.OrderType = mOrderType;
    }

    public class ViewHolder2 {
        // 产品图片
        public ImageView picture;
        // 产品信息标题
        public TextView titleText;
        // 产品信息副标题
        public TextView subtitleText;
        // 数量
        public TextView quantityText;
        // 单品价格
        public TextView priceText;
        public TextView carText;
        public RelativeLayout carWrap;
        public TextView serviceText;
        public RelativeLayout serviceWrap;
        public TextView shopText;
        public RelativeLayout shopWrap;

        public View divider;

        public LinearLayout carServiceLayout;
        public LinearLayout numberLayout;
    }
}
