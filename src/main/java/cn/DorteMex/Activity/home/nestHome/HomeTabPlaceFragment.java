/*
 * Placeholder fragment that stands in for a real tab fragment and prepares that fragment's
 * arguments before handing it out. The caller supplies the real fragment, an optional route URL,
 * an optional h5JumpUrl and a lazy-resume flag through the setters. getOriginFragment then parses
 * the route once through loadIntent, writes the other values and a fresh start timestamp into the
 * saved argument bundle, and attaches that bundle to the real fragment.
 */
package cn.DorteMex.Activity.home.nestHome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.router.api.RouterUriUtil;

import app.router3.RouteBuilder;
import app.router3.Router2;

/**
 * 首页Tab占位容器,用于包装真实的Tab页面
 */
public class HomeTabPlaceFragment extends BaseRxFragment {

    /**
     * Route URL; when set, loadIntent builds an intent from it and merges its query parameters and
     * extras into originArg.
     */
    private String             rnJumpUrl;
    private String             h5JumpUrl;
    private Fragment             originFragment;
    private boolean            originFragmentLazyResumed;
    /**
     * The bundle passed to setArguments, kept by reference and changed in place before being
     * attached to originFragment.
     */
    private Bundle             originArg;
    private boolean            hasLoadIntent; // 是否已经加载了Intent
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    /**
     * Keeps the bundle so getOriginFragment can give the same bundle, with values added, to the
     * real fragment; a null bundle turns off all argument writing there and in loadIntent.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        originArg = args;

        super.setArguments(args);
    }

    /**
     * Requires setOriginFragment to have been called first. Each call refreshes ttiStartTime to
     * the current time, while the route is parsed only on the first call.
     */
    public Fragment getOriginFragment() {
        loadIntent();
        if (h5JumpUrl != null && originArg != null) {
            originArg.putString("url", h5JumpUrl);
        }
        if (originFragmentLazyResumed && originArg != null) {
            originArg.putBoolean("lazyResumed", true);
        }
        if (originArg != null) {
            originArg.putLong("ttiStartTime", System.currentTimeMillis());
        }
        originFragment.setArguments(originArg);
        return originFragment;
    }

    public void setH5JumpUrl(String h5JumpUrl) {
        this.h5JumpUrl = h5JumpUrl;
    }

    public void setOriginFragment(Fragment originFragment) {
        this.originFragment = originFragment;
    }

    public void setOriginFragmentLazyResumed(boolean originFragmentLazyResumed) {
        this.originFragmentLazyResumed = originFragmentLazyResumed;
    }

    public void setRNJumpUrl(@Nullable String rnJumpUrl) {
        this.rnJumpUrl = rnJumpUrl;
    }

    /**
     * 解析Intent
     */
    public void loadIntent() {
        if (hasLoadIntent) {
            return;
        }
        // The flag is set before any work, so if the context is still null on the first call, the
        // route is never parsed on later calls.
        hasLoadIntent = true;
        if (rnJumpUrl != null && originArg != null) {
            Intent intent = null;
            if (getContext() != null) {
                Bundle extras = new Bundle();
                // Extras carry vehicle class MOTORCYCLE only when the wrapped fragment is a
                // MotorcycleHomeFragment, and CAR for every other fragment.
                if (originFragment instanceof MotorcycleHomeFragment) {
                    extras.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
                } else {
                    extras.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "CAR");
                }
                RouteBuilder builder = Router2.fromUrl(rnJumpUrl)
                         .withTags("RN_LOGIN","RN_CAR_LEVEL","ab")
                        .withExtras(extras);
                intent = builder.buildIntent(getContext());
                // The resolved route URI is kept under origin_uri, so the wrapped fragment
                // receives it along with the other intent extras.
                if (intent != null && builder.getUri() != null) {
                    intent.putExtra("origin_uri", builder.getUri());
                }
            }

            if (intent != null) {
                Bundle bundle = new Bundle();
                // The parsed query parameters are merged first, then the intent's own extras.
                parseExtras(rnJumpUrl, bundle);
                originArg.putAll(bundle);
                Bundle intentBundle = intent.getExtras();
                // Intent extras are merged second, so when a key also appears as a query
                // parameter, the intent's value replaces it.
                originArg.putAll(intentBundle);
            }
        }
    }

    /**
     * 解析url的extras
     */
    public void parseExtras(String url, Bundle extras) {
        // Example: a URL ending in ?fullScreen=1&id=7 yields fullScreen as the int from
        // TextUtil.parseIntegerSafe("1") and id as the String "7".
        Uri uri = RouterUriUtil.cleanUri(Uri.parse(Router2.normalizeUrl(url)));
        for (String name : RouterUriUtil.getQueryParameterNames(uri)) {
            String param = uri.getQueryParameter(name);
            // Only these two keys are stored as ints; every other parameter is stored as its raw
            // string.
            if (TextUtils.equals(name, "navHidden")
                    || TextUtils.equals(name, "fullScreen")) {
                extras.putInt(name, TextUtil.parseIntegerSafe(param));
            } else {
                extras.putString(name, param);
            }
        }
    }
}
