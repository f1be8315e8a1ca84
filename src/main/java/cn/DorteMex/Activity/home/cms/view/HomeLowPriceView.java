/*
 * Inflates the low-price item layout into this frame and caches its title, product image,
 * container and two price text views by id; each constructor runs the same setup.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public class HomeLowPriceView extends FrameLayout {

  public HomeLowPriceView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  private LinearLayout tv_low_price_root;
  private TextView tv_low_price_title;
  private ImageView iv_low_price_product;
  private LinearLayout layout_low_price;
  private TextView tv_low_price_really;
  private TextView tv_low_price_old;
  private TextView tv_low_price_limit_time;

  private void initView(Context context) {
    // Passing this as the root attaches the inflated children to this frame, so the findViewById
    // calls below only find them after this line.
    inflate(context, R.layout.item_low_price,this);
    tv_low_price_root = findViewById(R.id.tv_low_price_root);
    tv_low_price_title = findViewById(R.id.tv_low_price_title);
    iv_low_price_product = findViewById(R.id.iv_low_price_product);
    layout_low_price = findViewById(R.id.layout_low_price);
    tv_low_price_really = findViewById(R.id.tv_low_price_really);
    tv_low_price_old = findViewById(R.id.tv_low_price_old);

  }
  public void setData(){

  }
  /**
   * Each constructor ends in initView, so the children exist whether the view is built in code or
   * inflated from XML.
   */
  public HomeLowPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public HomeLowPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }
}
