package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import cn.DorteMex.domain.scene.ExternalServiceTriggerData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.RouterUtil;

/**
 * Scene-plan block of the order success page (方案模版), one row: the template's background image,
 * opening the template's link when tapped, and the title of the triggered activity, opening its
 * explanation page. Empty until a template or trigger data is set.
 */
public class SceneTemplateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private TemplateBean template;
    private ExternalServiceTriggerData triggerData;
    private String orderId;
    private String sourceChannel;
    private LinearLayoutHelper layoutHelper;

    public SceneTemplateAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
        notifyDataSetChanged();
    }

    public void setTriggerData(ExternalServiceTriggerData triggerData) {
        this.triggerData = triggerData;
        notifyDataSetChanged();
    }

    /** The order the block is shown for; its id and channel travel with the opened links. */
    public void bindOrder(String orderId, String sourceChannel) {
        this.orderId = orderId;
        this.sourceChannel = sourceChannel;
        notifyDataSetChanged();
    }

    public void clear() {
        template = null;
        triggerData = null;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(Color.WHITE);
        }
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        boolean hasTemplate = template != null && !TextUtils.isEmpty(template.getBackGroundImage());
        return hasTemplate || triggerData != null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TemplateViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        if (template != null && !TextUtils.isEmpty(template.getBackGroundImage())) {
            viewHolder.image.setVisibility(View.VISIBLE);
            ImageLoader.with(activity).loadImage(template.getBackGroundImage(), viewHolder.image);
            viewHolder.image.setOnClickListener(v -> open(template.getHrefUrl()));
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        if (triggerData != null) {
            String title = !TextUtils.isEmpty(triggerData.getModuleTitle())
                    ? triggerData.getModuleTitle() : triggerData.getActivityNameForC();
            viewHolder.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            viewHolder.title.setText(title);
            viewHolder.title.setOnClickListener(v -> open(triggerData.getExplainUrl()));
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String target = url;
        if (!TextUtils.isEmpty(orderId)) {
            target += (target.contains("?") ? "&" : "?") + "orderId=" + orderId;
        }
        if (!TextUtils.isEmpty(sourceChannel)) {
            target += (target.contains("?") ? "&" : "?") + "channel=" + sourceChannel;
        }
        RouterUtil.navigate(activity, target);
    }

    private static class TemplateViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TemplateViewHolder(@NonNull LinearLayout root) {
            super(root);
            image = new ImageView(root.getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(root.getContext());
            title.setTextSize(15);
            title.setTextColor(Color.parseColor("#333333"));
            int pad = (int) (12 * root.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            root.addView(title);
        }
    }
}
