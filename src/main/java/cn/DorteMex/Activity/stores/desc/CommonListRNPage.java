/*
 * Opens the comments route inside a React Native container and writes the biz and module extras
 * into the launching intent before super.onCreate runs, so they are already present when the
 * container's creation code sees the intent; afterwards it switches the status bar to light mode.
 */
package cn.DorteMex.Activity.stores.desc;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * des：评价列表RN容器
 */
@Router(value = "/shop/comments")
public class CommonListRNPage extends ReactNativeContainerActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("biz", "comment");
        intent.putExtra("module", "CommonCommentList");
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
    }
}
