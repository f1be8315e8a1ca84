/*
 * Binds the search bar at the top of the category page: an edit box that opens the search screen,
 * and a SwitcherView that cycles hot words. Both entry points first log the same place-click event
 * through trackSearchEntry, then navigate with the push-left animation and report the click to
 * Sensors. The constructor wires the views and the plain-search click. bindRollingWords must then
 * be called each time new words arrive, to choose between the static hint and the rolling words.
 */
package cn.DorteMex.Activity.classification.viewutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.Activity.home.viewutil.BaseIncludeViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.SwitcherView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ProductsTitleView extends BaseIncludeViewUtil {
    private EditText searchEdit;
    private SwitcherView switcherView;

    public ProductsTitleView(Activity activity, View view) {
        super(activity, view);
        searchEdit = (EditText) findView(R.id.products_edit_search);
        switcherView = (SwitcherView) findView(R.id.product_switcherView);
        switcherView.setAnimationBottom2Top();

        // A tap on the edit box opens the search screen with no preset word.
        searchEdit.setOnClickListener(v->onSearchClick(v));
    }

    private void trackSearchEntry() {
        EventTracker.getInstance().trackPlaceClick("/categoryHome/right", "/search",
                "[-1]-[-1]-[搜索]-[-1]-[-1]-[搜索]-[搜索]");
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        trackSearchEntry();
        RouterBuilder.build(FilterRouterAtivityEnums.search.getFormat()).navigate(getActivity());
        // The transition override comes straight after navigate so that it applies to the activity
        // start just issued.
        ActivityAnimUtil.overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void bindRollingWords(final List<RollingWords> rollingWords) {
        // With no words, the switcher is hidden and the edit box falls back to the fixed hint
        // string.
        if (rollingWords == null || rollingWords.isEmpty()) {
            switcherView.setVisibility(View.GONE);
            searchEdit.setHint(getActivity().getString(R.string.search_tips_soso));
        } else {
            switcherView.setVisibility(View.VISIBLE);
            if (switcherView != null) {
                // Words are copied in list order, so index i in the switcher matches
                // rollingWords.get(i); the click handler relies on this to find the tapped word.
                final ArrayList<String> rollingStrings = new ArrayList<>();

                for (RollingWords rolling : rollingWords) {
                    rollingStrings.add(rolling.getWord());
                }

                if (!rollingStrings.isEmpty()) {
                    switcherView.setResource(rollingStrings);
                    // Posting defers startRolling until the view's message queue runs it, after
                    // the resource list has been set.
                    switcherView.post(new Runnable() {
                        @Override
                        public void run() {
                            switcherView.startRolling();
                        }
                    });

                    switcherView.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            trackSearchEntry();
                            // For example, if the switcher is showing its third word,
                            // getCurrentIndex gives 2, and that word and its app link are passed
                            // to search as homeHotWord and homeHotWordLinks.
                            RollingWords rollingWord = rollingWords.get(switcherView
                                    .getCurrentIndex());

                            String rollingStr = rollingWord.getWord();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeHotWord", rollingWord.getWord());
                            bundle.putString("homeHotWordLinks", rollingWord.getAppLink());
                            RouteFactory.buildRoute(FilterRouterAtivityEnums.search, bundle)
                                    .navigate(getActivity());
                            ActivityAnimUtil.overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R
                                    .anim.push_left_out);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
        }
    }
}
