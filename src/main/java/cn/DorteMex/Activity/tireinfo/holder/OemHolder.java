/*
 * Shows an OEM description block made of a title and a description inside a root group. The view
 * comes from createView, showDesc fills or hides the block, and show applies fixed colours, sizes
 * and bold title text before making the root visible.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.DorteMex.android.R;

/**
 * 展示OEM介绍，包含 tvTitle、tvDesc；介绍为空时隐藏
 **/
public class OemHolder extends BaseHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_root)
    ViewGroup ll_root;


    public OemHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }
    /**
     * A null or empty string hides the whole block, title included. Because show sets the root
     * visible again, calling show after an empty showDesc shows the block with no description.
     */
    public void showDesc(String desc){
        if(!TextUtils.isEmpty(desc)){
            ll_root.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }else {
            ll_root.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_oem_holder, null);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void show() {
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(16);
        tvTitle.getPaint().setFakeBoldText(true);
        tvDesc.setTextColor(Color.parseColor("#333333"));
        tvDesc.setTextSize(14);
        ll_root.setVisibility(View.VISIBLE);
    }

}
