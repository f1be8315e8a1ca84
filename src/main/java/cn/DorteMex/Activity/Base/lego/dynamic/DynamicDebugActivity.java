/*
 * Previews a dynamic UI page described by a JSON asset named in the jsonName route parameter. The
 * activity only sets a white status bar and passes the intent extras to DynamicDebugPage. The page
 * builds a title bar above a RecyclerView container and registers DynamicModule under the name
 * dynamicModule. It then loads the asset and hands its module list to the base page, moving the
 * loading status from LOADING to SUCCESS or EMPTY.
 */
package cn.DorteMex.Activity.Base.lego.dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.JsonUtils;
import app.imageutil.ResourceUtils;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.core.android.R;
import com.core.android.widget.TitleBar;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.BaseStyle;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.dynamic.module.DynamicModule;
import com.dortemex.ui.component.dynamic.page.DynamicPageBean;

import java.util.ArrayList;
import java.util.List;

import com.core.android.listener.TitleBarClickListener;

/**
 * The jsonName string parameter of this route arrives in the intent extras that createPage
 * forwards to the page.
 */
@Router(value = "/dynamicDebug", stringParams = {"jsonName"})
public class DynamicDebugActivity extends BaseUIActivity {

    @Override
    public BasePage createPage() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, 0);
        return new DynamicDebugPage(this, getIntent().getExtras());
    }

    public static class DynamicDebugPage extends BasePage {

        public static final String ARG_JSON_NAME = "jsonName";
        public static final String ARG_DYNAMIC_MODULE = "dynamicModule";

        public TitleBar titleBar;
        public RecyclerView recyclerView;
        /**
         * Read from the bundle in the constructor; it stays null without a bundle, and
         * loadJsonPage then reports EMPTY.
         */
        public String jsonName;

        public DynamicDebugPage(FragmentActivity fragmentActivity, Bundle bundle) {
            super(fragmentActivity, bundle);
            if (bundle != null) {
                jsonName = bundle.getString(ARG_JSON_NAME);
            }
        }

        @Override
        public void onViewCreated(View view) {
            hashCode();
        }

        @Override
        public ViewGroup getContainerView() {
            // recyclerView is assigned in onCreateView, so this returns null until that method has
            // run.
            return recyclerView;
        }

        /**
         * Looks up the asset by its exact name first, then under the lego/ folder. For example,
         * jsonName "home.json" tries "home.json" and then "lego/home.json". An empty read, a null
         * parse result or an empty module list all end in EMPTY.
         */
        public final void loadJsonPage() {
            if (jsonName == null) {
                setLoadingStatus(Status.LoadingStatus.EMPTY);
                return;
            }
            String jsonData = ResourceUtils.readAssetText(getContext(), jsonName);
            if (TextUtils.isEmpty(jsonData)) {
                String localJsonName = "lego/" + jsonName;
                jsonData = ResourceUtils.readAssetText(getContext(), localJsonName);
                if (TextUtils.isEmpty(jsonData)) {
                    setLoadingStatus(Status.LoadingStatus.EMPTY);
                    return;
                }
            }
            DynamicPageBean dynamicPageBean = JsonUtils.fromJson(jsonData, DynamicPageBean.class);
            if (dynamicPageBean != null) {
                List<ModuleConfig> moduleList = dynamicPageBean.getModuleList();
                if (!moduleList.isEmpty()) {
                    setModuleList((ArrayList<ModuleConfig>) moduleList);
                    setLoadingStatus(Status.LoadingStatus.SUCCESS);
                    return;
                }
            }
            setLoadingStatus(Status.LoadingStatus.EMPTY);
        }

        @Override
        public void onPageCreate(@Nullable Bundle savedInstanceState) {
            super.onPageCreate(savedInstanceState);
            // Registration happens before loadJsonPage supplies the module list, and DynamicModule
            // is the only module type this page registers.
            registerModuleWithName(ARG_DYNAMIC_MODULE, DynamicModule.class);
            setLoadingStatus(Status.LoadingStatus.LOADING);
            loadJsonPage();
        }

        @NonNull
        @Override
        public View onCreateView(@Nullable ViewGroup container) {
            LinearLayout rootView = new LinearLayout(getContext());
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //title
            titleBar = new TitleBar(getContext());
            titleBar.changeTitleBarColorMode(TitleBar.TitleBarColorMode.WHITE);
            titleBar.setTitleBarLeftView(R.string.back);
            titleBar.setTitleBarCenterView("智能UI模块预览：" + jsonName);
            titleBar.setTitleBarClickListener(new TitleBarClickListener() {
                @Override
                public void titleBarLeftViewOnClick() {
                    // The back button delegates to the page's own back handling.
                    handleBackPress();
                }

                @Override
                public void titleBarCenterViewOnClick() {

                }

                @Override
                public void titleBarRightViewOnClick() {

                }
            });
            // The title bar is fixed at 44 dp; the RecyclerView below gets weight 1 and fills the
            // remaining height.
            rootView.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BaseStyle.dp(44)));
            //body
            recyclerView = new RecyclerView(getContext());
            // Clipping is turned off so cells and their content may draw into the padding and
            // outside their bounds.
            recyclerView.setClipToPadding(false);
            recyclerView.setClipChildren(false);
            rootView.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            return rootView;
        }

    }    // class end

}
