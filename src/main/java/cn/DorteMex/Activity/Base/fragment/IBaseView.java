/*
 * Hooks the base fragments call during their lifecycle and click handling; extending
 * OnClickListener lets views register the fragment directly.
 */
package cn.DorteMex.Activity.Base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

interface IBaseView extends View.OnClickListener {
    void onWidgetClick(View view);

    void initArguments(@Nullable Bundle arguments);

    void initView2(Bundle savedInstanceState, View contentView);

    int getLayoutId();

    void loadData();
}
