package navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * Page navigation for modules and views: opens routed pages with or without click tracking, by
 * way of the app's {@link app.jump.ActivityNavigator}.
 */
public final class ActivityNavigator {

    private static final ActivityNavigator INSTANCE = new ActivityNavigator();

    private ActivityNavigator() {
    }

    public static ActivityNavigator getInstance() {
        return INSTANCE;
    }

    private static app.jump.ActivityNavigator jump() {
        return app.jump.ActivityNavigator.getInstance();
    }

    /** Tracks the click (a click instance id is made from the uri) and opens the link. */
    public void navigate(Activity activity, HomeTrackInfo trackInfo) {
        jump().trackAndOpen(activity, trackInfo);
    }

    public void navigateTo(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    public void navigateWithTrack(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    public void navigateToTrackInfo(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    public void handleClick(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    /** Opens the routed link; uri is passed on as the place id, bundle may be null. */
    public void navigate(Activity activity, String uri, String link, Bundle bundle) {
        jump().openPage(activity, uri, link, bundle);
    }

    /** Like {@link #navigate(Activity, String, String, Bundle)}, with the result delivered to onActivityResult. */
    public void navigateForResult(Activity activity, String uri, String link, Bundle bundle, int requestCode) {
        jump().openPageForResult(activity, uri, link, bundle, requestCode);
    }

    /** Opens the page named by the server's jump rule (app name and its JSON parameters). */
    public void navigate(Context context, String appName, String parameter) {
        if (context instanceof Activity) {
            jump().jumpByName((Activity) context, appName, parameter);
        }
    }

    public void dispatch(Activity activity, String appName, String parameter) {
        jump().jumpByName(activity, appName, parameter);
    }

    public ActivityJumpParam findActivityParam(String appName, String parameter) {
        return jump().parseJumpParam(appName, parameter);
    }

    public void openUrl(Activity activity, String uri, String link) {
        jump().openWithTrack(activity, uri, link);
    }

    /** Opens the maintenance page for the given car. */
    public void startMaintenance(Activity activity, PriviRaDetailModel car, String type) {
        jump().jumpToBaoyang(activity, car, type);
    }
}
