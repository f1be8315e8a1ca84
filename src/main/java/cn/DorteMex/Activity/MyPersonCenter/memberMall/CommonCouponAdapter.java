/*
 * ListView adapter that draws each IntegralProduct as a coupon card with its points price. Card
 * sizes are worked out from the screen width when a row is inflated. Tapping a card first sends a
 * click report through the listener, then opens IntegralExchangeActivity for that product. A card
 * is drawn as active only while it still has stock and days left; otherwise it is greyed and an
 * overlay image shows why.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;
import listener.CenterActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 优惠券列表适配器
 *
 */
public class CommonCouponAdapter extends MyBaseAdapter<IntegralProduct> {
    /**
     * 1 turns on alternating outer margins for a two-column grid; the default 0 leaves the
     * layout's own margins.
     */
    private int type = 0;
    /**
     * Set together with the two fields below through setIgetOneIntAndIndex. Until it is set,
     * clickLog sends nothing.
     */
    private CenterActionListener igetOneInt;
    private int moduleIndex;
    private String moduleUriCount;

    public CommonCouponAdapter(Context context) {
        super(context);
    }

    public CommonCouponAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;

        // The holder is stored under the keyed tag image_tag_id, which leaves the plain tag free.
        // fitXY runs only on inflate, because its sizes depend only on the screen width.
        if (convertView == null) {
            viewHolder = new CouponViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_common_coupon_new, parent, false);
            viewHolder.layoutContainer = (RelativeLayout) convertView.findViewById(R.id.layoutContainer);
            viewHolder.layoutBottom = (LinearLayout) convertView.findViewById(R.id.layoutBottom);
            viewHolder.layoutDiscount = (LinearLayout) convertView.findViewById(R.id.layoutDiscount);
            viewHolder.layoutTopRight = (LinearLayout) convertView.findViewById(R.id.layoutTopRight);
            viewHolder.textCouponDiscount = (TextView) convertView.findViewById(R.id.textCouponDiscount);
            viewHolder.textCouponFull = (TextView) convertView.findViewById(R.id.textCouponFull);
            viewHolder.textCouponName = (TextView) convertView.findViewById(R.id.textCouponName);
            viewHolder.textCouponPay = (TextView) convertView.findViewById(R.id.textCouponPay);
            viewHolder.textRepertory = (TextView) convertView.findViewById(R.id.textRepertory);
            viewHolder.imgWithout = (ImageView) convertView.findViewById(R.id.imgWithout);
            fitXY(viewHolder);
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }

        // Even positions get 15dp on the left and odd positions 15dp on the right; every other
        // side gets 5dp. Position 0 gives (15,5,5,5)dp and position 1 gives (5,5,15,5)dp. The
        // margins are set on every bind, because a recycled row can change position parity.
        if (type == 1) {
            RelativeLayout.LayoutParams containerLayout = (RelativeLayout.LayoutParams) viewHolder.layoutContainer.getLayoutParams();
            int margins = DensityUtil.dp2px(mContext, 5F);
            int marginsTop = DensityUtil.dp2px(mContext, 15F);
            if (position % 2 == 0) {
                containerLayout.setMargins(marginsTop, margins, margins, margins);
            } else {
                containerLayout.setMargins(margins, margins, marginsTop, margins);
            }
        }

        final IntegralProduct product = data.get(position);

        viewHolder.textCouponDiscount.setText(product.getDiscount());
        // An empty or "0" minimum means no spend threshold, so the label is blank. For "50" the
        // label becomes 满50元即可使用.
        String full = product.getMinmoney().equals("") || product.getMinmoney().equals("0") ? "" : "满" + product.getMinmoney() + "元即可使用";
        viewHolder.textCouponFull.setText(full);
        viewHolder.textCouponName.setText(product.getCouponName());
        viewHolder.textCouponPay.setText(String.valueOf(product.getPointsValue()));
        
        viewHolder.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLog(product.getSort(), product.getId());
                Intent intent = new Intent(mContext, IntegralExchangeActivity.class);
                // The exchange screen gets the id as a String and isNew fixed to "0".
                intent.putExtra("productId", String.valueOf(product.getId()));
                intent.putExtra("isNew", "0");
                mContext.startActivity(intent);
            }
        });
        int couponSurp = product.getCouponSurplus();
        int couponDays = product.getEndDay();
        // Low stock text overrides expiry text. With 5 days and 30 left the label reads 还剩30张;
        // with 5 days and 200 left it reads 还剩5天; with 10 days and 200 left it is blank.
        if (couponSurp > 0 && couponDays > 0) {//还有劵且未过期 ，正常展示
            showTip(1, viewHolder);
            String repertory = "";
            if (couponDays <= 7) {//七天提示过期
                repertory = "还剩" + couponDays + "天";
            }
            if (couponSurp < 100) {//库存不足提示
                repertory = "还剩" + couponSurp + "张";
            }
            // Set on every bind, so a recycled row does not keep the previous coupon's text.
            viewHolder.textRepertory.setText(repertory);
        } else {//置灰
            showTip(0, viewHolder);
            if (couponDays == 0) {//已过期
                viewHolder.imgWithout.setImageResource(R.drawable.ic_out_date);
            }
            // When both counts are zero, the sold-out image is set last and is the one shown.
            if (couponSurp == 0) {//已领完
                viewHolder.imgWithout.setImageResource(R.drawable.ic_without);
            }
        }
        return convertView;
    }

    /**
     * 修改适配
     */
    private void fitXY(CouponViewHolder viewHolder) {
        RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) viewHolder.layoutContainer.getLayoutParams();
        // Two cards fit per row after 40dp of total spacing. The height is 107/360 of the screen
        // width, so a 1080px-wide screen gives 321px.
        firstLayoutParams.width = (ScreenUtil.screenWidth - DensityUtil.dp2px(mContext, 40)) / 2;
        firstLayoutParams.height = ScreenUtil.screenWidth * 107 / 360;

        firstLayoutParams = (RelativeLayout.LayoutParams) viewHolder.layoutBottom.getLayoutParams();
        // Other sizes scale from a 360-unit design width; this width is 342px and the bottom
        // margin 21px on a 1080px screen.
        firstLayoutParams.width = ScreenUtil.screenWidth * 114 / 360;
        firstLayoutParams.setMargins(0, 0, 0, ScreenUtil.screenWidth * 7 / 360);

        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) viewHolder.textCouponPay.getLayoutParams();
        // One 120th of the width equals 3/360, which is 9px on a 1080px screen.
        int margin = ScreenUtil.screenWidth / 120;
        secondParams.setMargins(margin, margin, margin, margin);

        RelativeLayout.LayoutParams layoutDiscountParams = (RelativeLayout.LayoutParams) viewHolder.layoutDiscount.getLayoutParams();
        layoutDiscountParams.setMargins(ScreenUtil.screenWidth * 16 / 360, ScreenUtil.screenWidth * 17 / 360, 0, 0);

        RelativeLayout.LayoutParams topRightLayoutParams = (RelativeLayout.LayoutParams) viewHolder.layoutTopRight.getLayoutParams();
        topRightLayoutParams.setMargins(0, ScreenUtil.screenWidth * 8 / 360, ScreenUtil.screenWidth * 9 / 360, 0);

        RelativeLayout.LayoutParams fullLayoutParams = (RelativeLayout.LayoutParams) viewHolder.textCouponFull.getLayoutParams();
        fullLayoutParams.setMargins(ScreenUtil.screenWidth * 16 / 360, ScreenUtil.screenWidth * 2 / 360, 0, 0);
    }

    class CouponViewHolder {
        RelativeLayout layoutContainer;
        LinearLayout layoutBottom, layoutDiscount, layoutTopRight;
        TextView textCouponDiscount, textCouponPay, textCouponName, textCouponFull, textRepertory;
        ImageView imgWithout;
    }

    /**
     * 显示标签
     */
    private void showTip(int tip, CouponViewHolder viewHolder) {
        // 0 greys the card; any other value draws it as active. Only the grey path clears the
        // stock text, while the active path leaves that text to the caller.
        if (tip == 0) {
            viewHolder.layoutContainer.setBackgroundResource(R.drawable.bg_coupon_gray);
            viewHolder.layoutBottom.setBackgroundResource(R.drawable.bg_mmall_gray99);
            viewHolder.textCouponPay.setTextColor(Color.parseColor("#999999"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_coin3);
            viewHolder.textCouponPay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            viewHolder.imgWithout.setVisibility(View.VISIBLE);
            viewHolder.textRepertory.setText("");
        } else {
            viewHolder.layoutContainer.setBackgroundResource(R.drawable.bg_coupon_red);
            viewHolder.layoutBottom.setBackgroundResource(R.drawable.bg_mmall_black);
            viewHolder.textCouponPay.setTextColor(Color.parseColor("#1e1e1e"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_coin2);
            viewHolder.textCouponPay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            viewHolder.imgWithout.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before any tap for clicks to be reported.
     */
    public void setIgetOneIntAndIndex(CenterActionListener igetOneInt, int moduleIndex, String moduleUriCount) {
        this.igetOneInt = igetOneInt;
        this.moduleIndex = moduleIndex;
        this.moduleUriCount = moduleUriCount;
    }

    /**
     * 点击上报
     *
     * @param productId 投放商品ID或优惠券id
     * @param csort     优惠券排序
     */
    private void clickLog(int csort, String productId) {
        if (igetOneInt == null) return;
        // The coupon id, sort, module URL count and module index go out as one JSON string with
        // action code 3.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("couponID", productId);
        jsonObject.put("couponSort", csort);
        jsonObject.put("urlCount", moduleUriCount);
        jsonObject.put("moduleIndex", moduleIndex);
        igetOneInt.getOneIntOneString(3, JSON.toJSONString(jsonObject));
    }
}
