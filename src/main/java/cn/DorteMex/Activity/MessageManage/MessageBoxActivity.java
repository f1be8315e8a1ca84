package cn.DorteMex.Activity.MessageManage;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * Routed at "/messageCenter"; the "login" interceptor runs before this screen opens.
 */
@Router(value = {"/messageCenter"}, interceptors = {"login"})
public class MessageBoxActivity extends BaseUIActivity {

    @Override
    public MessageBoxPage createPage() {
        // The page name passed here matches the route, so exposure tracking is keyed by the route
        // path.
        return new MessageBoxPage(this, this, getIntent().getExtras(),
                "/messageCenter");
    }
}
