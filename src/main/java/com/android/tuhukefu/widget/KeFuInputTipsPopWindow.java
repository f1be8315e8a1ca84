package com.android.tuhukefu.widget;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.android.tuhukefu.bean.InputTipsBean;
import com.android.tuhukefu.widget.adapter.KeFuInputTipsAdapter;

import java.util.List;

/**
 * Pop-up above the input bar listing stored input tips that contain the typed key word; a tap
 * sends the tip.
 */
public class KeFuInputTipsPopWindow extends ListPopupWindow {

    private final Activity activity;

    public KeFuInputTipsPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setModal(false);
    }

    public void setUpData(String keyWord, List<InputTipsBean> list,
        AdapterView.OnItemClickListener listener) {
        KeFuInputTipsAdapter adapter = new KeFuInputTipsAdapter(activity, list);
        adapter.setKeyWord(keyWord);
        setAdapter(adapter);
        setOnItemClickListener(listener);
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || getAnchorView() == null) {
            return;
        }
        setWidth(getAnchorView().getWidth());
        super.show();
    }
}
