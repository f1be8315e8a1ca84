package navigation;

import android.app.Activity;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.domain.ActivityJumpParam;

/**
 * Opens the pages behind home and CMS entries, tracking the click first, by way of the app's
 * {@link app.jump.ActivityNavigator}.
 */
public final class HomeNavigator {

    private static final HomeNavigator INSTANCE = new HomeNavigator();

    private HomeNavigator() {
    }

    public static HomeNavigator getInstance() {
        return INSTANCE;
    }

    /** Tracks the click (a click instance id is made from the uri) and opens the link. */
    public void navigate(Activity activity, HomeTrackInfo trackInfo) {
        app.jump.ActivityNavigator.getInstance().trackAndOpen(activity, trackInfo);
    }

    public void navigateWithTrack(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    public void open(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    public void openTrack(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    public void openTrackInfo(Activity activity, HomeTrackInfo trackInfo) {
        navigate(activity, trackInfo);
    }

    /** Tracks and opens the link, with uri as the place id. */
    public void openUri(Activity activity, String uri, String link) {
        app.jump.ActivityNavigator.getInstance().openWithTrack(activity, uri, link);
    }

    public void openLink(Activity activity, String uri, String link) {
        openUri(activity, uri, link);
    }

    /** The jump rule for a server entry: its app name and JSON parameters. */
    public ActivityJumpParam createJumpParam(String appName, String parameter) {
        return app.jump.ActivityNavigator.getInstance().parseJumpParam(appName, parameter);
    }

    /** Opens the page of a jump rule, for the current car. */
    public void jump(Activity activity, ActivityJumpParam jumpParam) {
        app.jump.ActivityNavigator.getInstance().jump(activity, jumpParam);
    }
}
