package lifecycle;

import android.content.Intent;

/**
 * 外部组件挂在页面上，接收该页面的 onActivityResult 与 onNewIntent 回调
 */
public interface ActivityLifecycleListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
