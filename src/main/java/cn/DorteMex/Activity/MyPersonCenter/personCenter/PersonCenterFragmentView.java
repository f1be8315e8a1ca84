package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatingEntity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import java.util.List;

/**
 * Contract between the person-center screen and whatever loads its data; modules may arrive null,
 * the floating entity never does.
 */
public interface PersonCenterFragmentView {

  void setLoading(boolean showLoading);

  void hideLoading();

  void showModules(@Nullable List<PersonCenterModule> modules);

  void showFloatingEntity(boolean success, @NonNull PersonCenterFloatingEntity entity);

  void loadRecommendRes(UserRecommendFeedBean recommendRes);

  void showError(String errorMsg);

  /** The page configuration arrived; configs may be null or empty. */
  void onPageConfigsLoaded(@Nullable List<PersonCenterModule> configs);

  void onPageConfigsFailed();

  /** Shows the floating entry; top is true for the top floating, false for the bottom one. */
  void showFloating(boolean top, @NonNull PersonCenterFloatingEntity entity);

  /** Hides the top (true) or bottom (false) floating entry. */
  void hideFloating(boolean top);

  void showBirthdayPopup(String imageUrl);
}
