package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatingEntity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import java.util.List;

/**
 * The person-center screen (MyCenterUI): the header callbacks of PersonCenterView plus the page's
 * own modules, feed, pop layer and floating entry.
 */
public interface PersonCenterScreenView extends PersonCenterView {

    /** A page of the guess-you-like feed arrived; null when the request failed. */
    void loadRecommendRes(UserRecommendFeedBean recommendRes);

    /** The guess-you-like feed is to be reloaded. */
    void onRecommendRefresh();

    /** Loading the page modules failed. */
    void onLoadError();

    /** The page modules arrived; may be null or empty. */
    void onModulesLoaded(@Nullable List<PersonCenterModule> modules);

    /** Shows the pop-layer image dialog. */
    void showImageDialog(String imageUrl);

    /** Shows the floating entry; fromNet is true when it was just loaded from the network. */
    void showFloatingEntity(boolean fromNet, @NonNull PersonCenterFloatingEntity entity);

    /** The birthday popup may be requested now; isDialog is true when it shows as a dialog. */
    void onBirthdayPopupRequest(boolean isDialog);
}
