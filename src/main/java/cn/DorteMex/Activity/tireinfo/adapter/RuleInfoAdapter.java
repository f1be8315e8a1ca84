/*
 * Binds RuleInfoBean items through a RuleInfoViewHolder, with a highlight flag fixed when the
 * adapter is built. The list is not given here, so it must reach BaseAdapter2 by some other path.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.RuleInfoViewHolder;
import cn.DorteMex.domain.tireInfo.RuleInfoBean;

public class RuleInfoAdapter extends BaseAdapter2<RuleInfoBean> {

    /**
     * Set only in the constructor and passed unchanged to every row's holder.
     */
    private boolean highlight;

    public RuleInfoAdapter(Context context, boolean highlight, int layoutId) {
        super(context, layoutId);
        this.highlight = highlight;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, RuleInfoBean ruleInfoBean, BindOptions options) {
        RuleInfoViewHolder holder = new RuleInfoViewHolder(viewHolder.itemView);
        holder.bind(ruleInfoBean, highlight);
    }

}
