package cn.DorteMex.Activity.MessageManage;

import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import com.dortemex.ui.component.core.DataCenter;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * Routed at "/messageCenter"; the "login" interceptor runs before this screen opens.
 */
@Router(value = {"/messageCenter"}, interceptors = {"login"})
public class MessageBoxActivity extends BaseUIActivity {

    @Override
    public MessageBoxPage createPage() {
        // The page url set here matches the route, so exposure tracking is keyed by the route
        // path.
        Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        arguments.putString(DataCenter.PAGE_URL_KEY, "/messageCenter");
        return new MessageBoxPage(this, arguments);
    }
}
