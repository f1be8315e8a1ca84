/*
 * Debug row holding a text field. When its editor action fires, the trimmed input is navigated to
 * as a router link and then recorded in a most-recent-first history. That history holds at most
 * ten entries and is kept as one preference string.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.PreferenceUtil2;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouterLinkView extends LinearLayout {
  private Context context;
  private EditText mEvRouter;
  /**
   * Cap on the stored history; saveHistory drops the entry that falls past it.
   */
  private static int MAX_CACHE = 10;

  public RouterLinkView(Context context) {
    super(context);
    this.context = context;
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.item_cell_router_link, this);
    mEvRouter = view.findViewById(R.id.edit_router);
    mEvRouter.setOnEditorActionListener(
      (v, actionId, event) -> {
        return handleEditorAction(v, actionId, event);
      });
  }

  /**
   * Empty input, including input that is only whitespace, does nothing. Returning false in both
   * cases leaves the action unconsumed, so the editor's default handling still runs.
   */
  private boolean navigateFromInput(TextView view, int actionId, KeyEvent event) {
    String param = view.getText().toString().trim();
    if (CarTextUtils.isEmptyOrNull(param)) {
      return false;
    }
    RouterNavigator.of(param).navigate(context);
    saveHistory(param);
    return false;
  }

  /**
   * Splits the stored string on the separator, removes the first copy of the link, puts the link
   * in front and trims to MAX_CACHE before joining back. For example, ten entries plus a new link
   * make eleven, and the eleventh is removed.
   */
  public void saveHistory(@NonNull String link) {
    String histories = PreferenceUtil2.getString(context, "/enhancedWebView");
    List<String> splitLinks = new ArrayList<>(Arrays.asList(TextUtils.split(histories, "\u201a\u2017\u201a")));
    for (String l : splitLinks) {
      if (link.equals(l)) {
        // Breaking right after the removal stops the loop from continuing over the modified list.
        splitLinks.remove(l);
        break;
      }
    }
    splitLinks.add(0, link);

    if (splitLinks.size() > MAX_CACHE) {
      splitLinks.remove(MAX_CACHE);
    }

    PreferenceUtil2.putString(
      "/enhancedWebView",
      TextUtils.join("\u201a\u2017\u201a", splitLinks.toArray(new String[splitLinks.size()])));
  }

  public boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
    return navigateFromInput(view, actionId, event);
  }
}
