/*
 * Debug page that registers four module classes and lists them in a fixed order inside the
 * RecyclerView of its inflated layout. A back view finishes the host activity.
 */
package cn.DorteMex.ew.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.core.android.R;
import com.dortemex.ui.component.core.BaseModulePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;

public class WebInteractiveDebugPage extends BaseModulePage {
  private RecyclerView recyclerView;
  private View rootView;

  public WebInteractiveDebugPage(
      FragmentActivity context, LifecycleOwner ownerr, Bundle extras, String tag) {
    super(context, ownerr, extras, tag);
  }

  /**
   * Each ModuleConfig takes the list's current size as its last argument, so the four entries get
   * 0, 1, 2 and 3, matching their string ids. Modules are registered before the configs are set.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerModule(PubInfoModule.class);
    registerModule(RouterLinkModule.class);
    registerModule(RouterHistoryModule.class);
    registerModule(ProductsModule.class);
    ArrayList<ModuleConfig> moduleConfigList = new ArrayList<>();
    moduleConfigList.add(
        new ModuleConfig(PubInfoModule.class.getSimpleName(), "0", "PubInfoModule",moduleConfigList.size()));
    moduleConfigList.add(
        new ModuleConfig(
            RouterLinkModule.class.getSimpleName(), "1", "RouterLinkModule",moduleConfigList.size()));
    moduleConfigList.add(
        new ModuleConfig(
            RouterHistoryModule.class.getSimpleName(), "2", "RouterHistoryModule",moduleConfigList.size()));
    moduleConfigList.add(
        new ModuleConfig(
            ProductsModule.class.getSimpleName(), "3", "ProductsModule",moduleConfigList.size()));
    setModuleConfigs(moduleConfigList);
  }

  /**
   * Needs createView to have run first, since rootView is null until then.
   */
  @Override
  public ViewGroup getContainerView() {
    recyclerView = rootView.findViewById(R.id.rv_list);
    return recyclerView;
  }

  @Override
  public View createView(@Nullable ViewGroup container) {
    // Inflated with attachToRoot false, so the returned view is the layout root and not the
    // container.
    rootView =
        LayoutInflater.from(getContext())
            .inflate(R.layout.activity_ew_debug, container, false);
    View tvBack = rootView.findViewById(R.id.tv_back);
    tvBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getActivity().finish();
          }
        });
    return rootView;
  }
}
