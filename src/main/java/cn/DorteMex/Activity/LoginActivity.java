/*
 * Registers the inherited login screen under the /login and /register routes, which take two int
 * parameters.
 */
package cn.DorteMex.Activity;

import cn.DorteMex.Activity.login.base.TuhuLoginActivity;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router(value = {"/login", "/register"}, intParams = {"ChanId","threetype"})
public class LoginActivity extends TuhuLoginActivity {


}
