/*
 * Router target for "/ewDebug" that only hosts a WebInteractiveDebugPage built from the intent
 * extras, using the same route as its tag.
 */
package cn.DorteMex.ew.debug;

import cn.DorteMex.Activity.Base.BaseModuleUIActivity;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.dortemex.ui.component.core.BaseModulePage;

@Router("/ewDebug")
public class WebInteractiveDebugActivity extends BaseModuleUIActivity {

  @Override
  public BaseModulePage createPage() {
    return new WebInteractiveDebugPage(
        this, this, getIntent().getExtras(), "/ewDebug");
  }
}
