/*
 * Shows the service section of a goods detail page as a row of tags, one per ServiceBean.
 * BaseHolder provides context and rootView, and createView supplies the layout. bindData either
 * hides the whole section when the list is null or empty, or rebuilds one icon-font text tag per
 * entry. A click on the section is dropped if ClickUtils reports a fast click. Otherwise it goes
 * to the listener passed to the constructor. hideNextEntry turns the section into a display-only
 * block.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.view.FlowLayout;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodsInfoServiceHolder extends BaseHolder<List<ServiceBean>> {

    @BindView(R.id.tv_service_next_inter)
    TextView service_enter_next_iv;

    @BindView(R.id.fl_service_tags)
    FlowLayout service_tab_fl;

    @BindView(cn.dortemex.kf.R.id.tab_layout)
    View service_parent_view;

    /**
     * May be null. onClick checks for that before forwarding the click.
     */
    private View.OnClickListener clickListener;
    /**
     * Last list passed to bindData, stored even when it is null or empty. getServiceList returns
     * it as is.
     */
    private List<ServiceBean> serviceList;

    public GoodsInfoServiceHolder(AppCompatActivity context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public View[] getTrackViews() {
        // Marks the root view with a fixed label under item_key and returns it as the only tracked
        // view.
        rootView.setTag(cn.dortemex.kf.R.id.item_key, "服务");
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.include_fragment_car_goods_details_service, null);
    }

    @Override
    public void show() {
        // Only reveals the section; it does not rebuild the tags from serviceList.
        service_parent_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
        if (serviceList == null || serviceList.isEmpty()) {
            service_parent_view.setVisibility(View.GONE);
        } else {
            service_parent_view.setVisibility(View.VISIBLE);
            // Old tags are removed so that repeated binds replace the row instead of appending to
            // it.
            service_tab_fl.removeAllViews();
            for (int i = 0; i < serviceList.size(); i++) {
                // The name is trimmed, then given one leading space and five trailing spaces. For
                // example, "  Wash " becomes " Wash     ". The trailing spaces widen each tag
                // beyond the 16dp margin.
                String serviceTag = " " + serviceList.get(i).getService_name().trim() + "     ";
                // A new drawable is inflated for each tag, so no two text views share one drawable
                // instance.
                IconFontDrawable drawable = IconFontDrawable.inflate(context, cn.dortemex.kf.R.xml.icon_font_service_item);
                int dimens = DensityUtil.dp2px(16.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the left margin is set, so a gap of 16dp comes before every tag, including
                // the first.
                params.setMargins(dimens, 0, 0, 0);
                IconFontTextView tv = new IconFontTextView(context);
                tv.setLayoutParams(params);
                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setCompoundDrawablePadding(DensityUtil.dp2px(4f));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.service_blue));
                tv.setText(serviceTag);
                service_tab_fl.addView(tv);
            }
        }

    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout. setOnClickListener makes a view clickable
     * again, so this must run after the click binding is attached or it has no lasting effect.
     */
    public void hideNextEntry() {
        service_enter_next_iv.setVisibility(View.INVISIBLE);
        service_parent_view.setClickable(false);
    }

    @OnClick(cn.dortemex.kf.R.id.tab_layout)
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // This check runs in addition to the debouncing listener installed by the binding.
        if (ClickUtils.isFastClick()) return;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
