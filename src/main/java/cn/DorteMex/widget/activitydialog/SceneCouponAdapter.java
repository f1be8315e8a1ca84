/*
 * Lists the coupons of a scene pack in a RecyclerView. The constructor copies the pack's contents
 * out of the module action into its own list and reads the template's bottom style. Each holder
 * gets that style when created and receives the shared click listener on every bind.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.widget.pop.PackContentClickListener;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

public class SceneCouponAdapter extends RecyclerView.Adapter  {
    private Context context;
    private ModuleActionList moduleAction;
    private List<PackContent> packContents;
    private PackContentClickListener listener;
    private int bottomStyle;

    public SceneCouponAdapter(Context context, ModuleActionList moduleAction, PackContentClickListener listener) {
        this.context = context;
        this.moduleAction = moduleAction;
        // A missing module action, pack or content list leaves this list empty rather than null,
        // so the adapter shows no rows.
        this.packContents = new ArrayList<>();
        this.listener = listener;

        if (this.moduleAction != null) {
            SceneCouponPack pack = this.moduleAction.getPack();
            if (pack != null && pack.getPackContent() != null) {
                this.packContents.addAll(pack.getPackContent());
            }

            TemplateBean template = this.moduleAction.getTemplate();
            if (template != null) {
                // Without a template, bottomStyle stays 0, the style that shows the use button and
                // hides the picked image.
                bottomStyle = template.getBottomStyle();
            }
        }
    }

    @Override
    public int getItemCount() {
        return packContents != null ? packContents.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SceneCouponViewHolder && position >= 0 && position < packContents.size()) {
            PackContent packContent = packContents.get(position);
            SceneCouponViewHolder viewHolder = (SceneCouponViewHolder)holder;
            viewHolder.setListener(this.listener);
            viewHolder.bindData(packContent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SceneCouponViewHolder holder = new SceneCouponViewHolder(this.context, LayoutInflater.from(this.context)
                .inflate(R.layout.item_scene_bottom_coupon, parent, false));
        // The style is fixed at construction, so setting it once at creation covers every row. It
        // is in place before any bindData reads it.
        holder.setBottomStyle(this.bottomStyle);
        return holder;
    }
}
