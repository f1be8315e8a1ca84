package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductX;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Tag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MaintPackageProductItemView extends LinearLayout {

  interface OnCountClickListener {

    void onAddClick();

    void onMinusClick();
  }

  private Context context;

  private ProductX product;

  ImageView tv_product_image;

  TextView tv_product_name;

  TextView tv_product_price;

  TextView tv_product_price_unit;

  TextView tv_reference_rmb;

  TextView tv_reference_price;

  TextView tv_count_hint;

  LinearLayout ll_buy_num;

  ImageView iv_minus_count;

  ImageView iv_add_count;

  TextView tv_display_buy_count;

  FlowLayout ll_product_tag;

  private OnCountClickListener onCountClickListener;

  private boolean productTagAbTest = false;

  public MaintPackageProductItemView(Context context) {
    super(context);
  }

  public MaintPackageProductItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MaintPackageProductItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MaintPackageProductItemView(Context context, ProductX product, boolean productTagAbTest) {
    super(context);
    this.context = context;
    this.product = product;
    this.productTagAbTest = productTagAbTest;
    View view = LayoutInflater.from(context).inflate(R.layout.maint_package_product_item_view, this);
    initView(view);
    bindView();
  }

  private void initView(View view) {
    tv_product_image = view.findViewById(R.id.tv_product_image);
    tv_product_name = view.findViewById(cn.dortemex.kf.R.id.tv_product_name);
    tv_product_price = view.findViewById(cn.dortemex.kf.R.id.tv_product_price);
    tv_product_price_unit = view.findViewById(R.id.tv_product_price_unit);
    tv_reference_rmb = view.findViewById(R.id.tv_reference_rmb);
    tv_reference_price = view.findViewById(R.id.tv_reference_price);
    tv_count_hint = view.findViewById(cn.dortemex.kf.R.id.tv_count_hint);
    ll_buy_num = view.findViewById(R.id.ll_buy_num);
    iv_minus_count = view.findViewById(R.id.iv_minus_count);
    iv_add_count = view.findViewById(R.id.iv_add_count);
    tv_display_buy_count = view.findViewById(R.id.tv_display_buy_count);
    ll_product_tag = view.findViewById(R.id.ll_product_tag);
  }

  @SuppressLint("SetTextI18n")
  public void bindView() {
    if (product == null) {
      return;
    }
    //设置图片
    ImageLoader.with(context).loadImage(product.getSkuImage(), tv_product_image, 4);
    //设置产品名字
    tv_product_name.setText(product.getDisplayName());
    //设置价格
    tv_product_price_unit.setText("¥");
    if (product.getPrice() != null) {
      tv_product_price.setText(StringUtils.formatPrice(product.getPrice().doubleValue()));
    } else {
      tv_product_price.setText("");
      tv_product_price_unit.setText("");
    }
    //设置划线价
    if (product.getReferencePrice() != null) {
      tv_reference_price.setVisibility(VISIBLE);
      tv_reference_rmb.setVisibility(VISIBLE);
      tv_reference_price.setText(StringUtils.formatRefPrice(String.valueOf(product.getReferencePrice())));
    } else {
      tv_reference_price.setVisibility(GONE);
      tv_reference_rmb.setVisibility(GONE);
    }
    //设置数量提示
    tv_count_hint.setText(product.getSuggestTips());
    //设置数量
    tv_display_buy_count.setText(product.getCount() + "");
    iv_add_count.setOnClickListener(v -> {
      if (onCountClickListener != null) {
        onCountClickListener.onAddClick();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    iv_minus_count.setOnClickListener(v -> {
      if (onCountClickListener != null) {
        onCountClickListener.onMinusClick();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    //设置标签
    if (product.getTags() != null && product.getTags().size() > 0) {
      ll_product_tag.removeAllViews();
      ll_product_tag.setVisibility(VISIBLE);
      if (productTagAbTest) {
        //新的标签样式
        Tag oilViscosityDescriptionTag = null;//黏度描述信息
        String tag = null;
        for (int i = 0; i < product.getTags().size(); i++) {
          if (product.getTags().get(i) != null) {
            if (product.getTags().get(i).getType() != null && TextUtils.equals(product.getTags().get(i).getType(), "OilViscosityDescription")) {
              oilViscosityDescriptionTag = product.getTags().get(i);
            } else if (product.getTags().get(i).getType() != null && TextUtils.equals(product.getTags().get(i).getType(), "OilViscosity")) {
              tag = product.getTags().get(i).getTag();//黏度数字
            }
          }
        }

        boolean showViscosity = oilViscosityDescriptionTag != null && tag != null;//判断黏度信息是否都存在

        for (int i = 0; i < product.getTags().size(); i++) {
          if (product.getTags().get(i) != null) {
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(params);
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            switch (StringUtils.safeString(product.getTags().get(i).getType())) {
              case "OilViscosityDescription":
                if (showViscosity) {
                  MaintenanceProductDetailTagLayout tagLayout = new MaintenanceProductDetailTagLayout(context);
                  tagLayout.setData(product.getTags().get(i), StringUtils.safeString(tag));
                  layout.addView(tagLayout);
                  ll_product_tag.addView(layout);
                }
                break;
              case "OilViscosity":
                break;
              default:
                MaintenanceProductDetailTagLayout tagLayout = new MaintenanceProductDetailTagLayout(context);
                tagLayout.setData(product.getTags().get(i), "");
                layout.addView(tagLayout);
                ll_product_tag.addView(layout);
                break;
            }
          }
        }
      } else {
        for (int i = 0; i < product.getTags().size(); i++) {
          if (product.getTags().get(i) != null) {
            addTag(product.getTags().get(i));
          }
        }
      }
    } else {
      ll_product_tag.setVisibility(GONE);
    }
  }

  private void addTag(Tag tag) {
    TextView textView = new TextView(getContext());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.rightMargin = DensityUtil.dip2px(getContext(), 4);
    textView.setLayoutParams(params);
    textView.setText(StringUtils.safeString(tag.getTag()));
    textView.setTextColor(ColorUtil.getColor(getContext(), StringUtils.safeString(tag.getTagColor())));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
    textView.setLines(1);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    GradientDrawable gd = new GradientDrawable();
    gd.setStroke(DensityUtil.dip2px(getContext(), 0.5f),
        ColorUtil.getColor(getContext(), StringUtils.safeString(tag.getTagColor())));
    gd.setCornerRadius(8);
    textView.setPadding(DensityUtil.dip2px(getContext(), 2), DensityUtil.dip2px(getContext(), 1),
        DensityUtil.dip2px(getContext(), 2), DensityUtil.dip2px(getContext(), 1));
    textView.setBackground(gd);
    ll_product_tag.addView(textView);
  }

  public void setAddBtnEnable() {
    iv_add_count.setBackgroundResource(R.drawable.bg_buy_count_add_for_maint);
    iv_add_count.setClickable(true);
  }

  public void setAddBtnUnable() {
    iv_add_count.setBackgroundResource(R.drawable.bg_buy_count_add_unable_for_maint);
    iv_add_count.setClickable(false);
  }

  public void setMinusBtnEnable() {
    iv_minus_count.setBackgroundResource(R.drawable.bg_buy_count_minux_for_maint);
    iv_minus_count.setClickable(true);
  }

  public void setMinusBtnUnable() {
    iv_minus_count.setBackgroundResource(R.drawable.bg_buy_count_minux_unable_for_maint);
    iv_minus_count.setClickable(false);
  }

  public void setOnCountClickListener(OnCountClickListener onCountClickListener) {
    this.onCountClickListener = onCountClickListener;
  }
}
