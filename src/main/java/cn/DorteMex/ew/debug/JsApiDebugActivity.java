package cn.DorteMex.ew.debug;

import cn.DorteMex.ew.WebInteractiveActivity;

/**
 * "/jsApiDebug" (JS API 调试页): the enhanced web container, whose page has the JS bridge; the
 * route's extras go to WebInteractiveFragment as arguments, so in debug builds a "debugUrl" extra
 * loads the page under test (WebInteractiveFragment.getUrl).
 */
public class JsApiDebugActivity extends WebInteractiveActivity {
}
