/*
 * Binds ProductQa items into product_qa_item rows through BaseAdapter2. On every bind it creates a
 * ProductQaViewHolder over the row view and passes it the row position, the highlight flag fixed
 * at construction and the pid last given to setPid.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;

import com.core.android.R;

public class ProductQaAdapter extends BaseAdapter2<ProductQa> {

    private boolean highlight;

    private String pid;

    public ProductQaAdapter(Context context, boolean highlight) {
        super(context, R.layout.product_qa_item);
        this.highlight = highlight;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public void bindItem(BaseViewHolder holder, ProductQa bean, BaseAdapter2.BindOptions bindOptions) {
        new ProductQaViewHolder(holder.itemView).setDataAndShow(bean, holder.getAdapterPosition(), highlight, pid);
    }
}
