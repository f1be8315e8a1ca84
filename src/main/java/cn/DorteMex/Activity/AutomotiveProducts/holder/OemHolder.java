/*
 * Builds a title-and-description block from an inflated layout, whose views are bound into the
 * three fields. show() applies fixed text styling and makes the block visible. setDescription()
 * fills in the description, or hides the whole block when the text is empty.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.dortemex.kf.R;

public class OemHolder extends BaseHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_root)
    ViewGroup ll_root;

    public OemHolder(AppCompatActivity context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    protected View createView() {
        return View.inflate(context, cn.DorteMex.android.R.layout.layout_oem_holder, null);
    }

    @Override
    public void bindData(Object object) {

    }

    @Override
    public void show() {
        // The same styling is applied on every call: the title is #333333 at 16sp and faux-bold
        // through its paint, and the description is #333333 at 14sp.
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(16);
        tvTitle.getPaint().setFakeBoldText(true);
        tvDesc.setTextColor(Color.parseColor("#333333"));
        tvDesc.setTextSize(14);
        ll_root.setVisibility(View.VISIBLE);
    }

    public void setDescription(String content) {
        // TextUtils.isEmpty treats both null and "" as empty. In that case the whole root, title
        // included, is set to GONE, and the old description text stays in the hidden view.
        if (!TextUtils.isEmpty(content)) {
            ll_root.setVisibility(View.VISIBLE);
            tvDesc.setText(content);
        } else {
            ll_root.setVisibility(View.GONE);
        }
    }

}
