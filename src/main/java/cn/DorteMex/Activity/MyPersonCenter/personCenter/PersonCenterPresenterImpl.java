/*
 * Connects the person-center screen to PersonCenterModel: most load methods issue one model
 * request and, in the callback, pass the result or a fallback to whichever view this instance
 * holds. The two constructors set up mutually exclusive targets: either a PersonCenterFragmentView
 * in page, or a PersonCenterView in view plus, when it is a PersonCenterScreenView, the same
 * object in screen. Callbacks check their target for null and drop results meant for the absent
 * one. The birthday popup relies on call order: getBirthdayPopup reads the stored show count into
 * popupShownCount, and openPopupPage later writes that count plus one.
 */
package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.BirthdayPopupImage;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterConfigs;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatings;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.home.repository.UserFeedsRepository;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;

import com.android.tuhukefu.callback.ApiCallback;

import net.tsz.afinal.common.observable.BaseObserver;

public class PersonCenterPresenterImpl implements PersonCenterPresenter {

    /**
     * Set only by the first constructor; the page-level callbacks return early when it is null.
     */
    private PersonCenterFragmentView page;
    /**
     * Set only by the second constructor; the grade, Plus, quantity and VIP callbacks check it for
     * null.
     */
    private PersonCenterView view;
    /** The same view when it is the whole person-center screen; null for a header view. */
    private PersonCenterScreenView screen;
    private BaseRxFragment fragment;
    private PersonCenterModel model;

    String tag;

    private String floatingIdTop = "-100";
    private String floatingIdBottom = "-100";

    private boolean pendingPopup = false;
    /**
     * True while a loadPageConfigs request is outstanding. Both callbacks clear it before looking
     * at page, so it is reset even when page is null.
     */
    private boolean configLoading = false;
    /**
     * Show count read by getBirthdayPopup. It stays 0 until then, so calling openPopupPage first
     * would store 1.
     */
    private int popupShownCount;

    /**
     * Page-based constructor; view and screen stay null.
     */
    public PersonCenterPresenterImpl(PersonCenterFragmentView view, BaseRxFragment fragment) {
        this.fragment = fragment;
        this.page = view;
        this.model = new PersonCenterModelImpl(fragment);
    }

    /**
     * screen is the same object cast, set only when the view also implements
     * PersonCenterScreenView; page stays null.
     */
    public PersonCenterPresenterImpl(PersonCenterView view, BaseRxFragment fragment) {
        this.view = view;
        if (view instanceof PersonCenterScreenView) {
            this.screen = (PersonCenterScreenView) view;
        }
        this.fragment = fragment;
        this.model = new PersonCenterModelImpl(fragment);
    }

    @Override
    public void openPopupPage() {
        // Stores the count read by the last getBirthdayPopup plus one. Example: a stored 0 becomes
        // 1 after the first dismissal and 2 after the next one, at which point getBirthdayPopup
        // stops requesting the popup.
        MyCenterUtil.setBirthdayDialogShowTimes(
                fragment.getActivity(), popupShownCount + 1);
    }

    @Override
    public void dislikeProduct(String pid, String supplier) {
        // The supplier argument is passed as the model's abtestId parameter; nothing is reported
        // back.
        model.dislikeRecommendProduct(pid, supplier);
    }

    @Override
    public void receiveIntegralReward() {
        model.requestBirthdayReward(new ApiCallback<Boolean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(Boolean isSuccessful) {
                // The model maps request errors to false, so an error also shows the toast.
                if (isSuccessful) {
                    MyCenterUtil.startActivityPushLeft(fragment.getActivity(), MyIntegralCenterActivity.class);
                } else {
                    NotifyMsgHelper.showToast(fragment.getActivity(), "领取失败");
                }
            }
        });
    }

    @Override
    public void loadTopFloating() {
        // Position "20" fills the top slot, through showFloating/hideFloating with true;
        // loadBottomFloating uses "21" with false.
        model.requestFloatings("20", new ApiCallback<PersonCenterFloatings>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(PersonCenterFloatings floatings) {
                if (page == null) {
                    return;
                }
                // Only the first list entry is shown. A null response, missing data, an empty list
                // or a null first entry hides the slot, and a request error takes the same path
                // because the model reports it as null.
                if (floatings != null && floatings.getData() != null
                        && floatings.getData().getFloatingList() != null
                        && !floatings.getData().getFloatingList().isEmpty()
                        && floatings.getData().getFloatingList().get(0) != null) {
                    page.showFloating(true, floatings.getData().getFloatingList().get(0));
                } else {
                    page.hideFloating(true);
                }
            }
        });
    }

    @Override
    public void loadPageConfigs() {
        // Drops the call while a request is in flight, so repeated calls produce one request and
        // one callback.
        if (configLoading) {
            return;
        }
        configLoading = true;
        model.requestPageConfigs(new ApiCallback<PersonCenterConfigs>() {
            @Override
            public void onFailure(Exception e) {
                configLoading = false;
                if (page != null) {
                    page.onPageConfigsFailed();
                }
            }

            @Override
            public void onSuccess(PersonCenterConfigs configs) {
                configLoading = false;
                if (page == null) {
                    return;
                }
                // Needs isSuccessful and a non-null pageInfo; a null response from a request error
                // also ends in onPageConfigsFailed.
                if (configs != null && configs.isSuccessful()
                        && configs.getPageInfo() != null) {
                    page.onPageConfigsLoaded(configs.getPageInfo().getConfigs());
                } else {
                    page.onPageConfigsFailed();
                }
            }
        });
    }

    @Override
    public void loadBottomFloating() {
        model.requestFloatings("21", new ApiCallback<PersonCenterFloatings>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(PersonCenterFloatings floatings) {
                if (page == null) {
                    return;
                }
                if (floatings != null && floatings.getData() != null
                        && floatings.getData().getFloatingList() != null
                        && !floatings.getData().getFloatingList().isEmpty()
                        && floatings.getData().getFloatingList().get(0) != null) {
                    page.showFloating(false, floatings.getData().getFloatingList().get(0));
                } else {
                    page.hideFloating(false);
                }
            }
        });
    }

    @Override
    public void loadUserGrade() {
        model.requestUserGrade(new ApiCallback<PersonCenterUserGrade>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(PersonCenterUserGrade grade) {
                // The grade is forwarded as received, which can be null.
                if (view != null) {
                    view.showUserGrade(grade);
                }
            }
        });
    }

    @Override
    public void getBirthdayPopup() {
        // Logged-out users get no popup, and no request is made once the stored count reaches 2.
        if (UserUtil.getInstance().isLoggedOut()) {
            return;
        }
        // Kept in the field so that openPopupPage can write count + 1 after the dialog closes.
        popupShownCount = MyCenterUtil.getBirthdayDialogShowTimes(fragment.getActivity());
        if (popupShownCount >= 2) {
            return;
        }

        model.requestBirthdayPopup(new ApiCallback<BirthdayPopupImage>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(BirthdayPopupImage birthdayPopupImage) {
                // A null or unsuccessful answer stores nothing, so the popup is requested again on
                // the next call.
                if (birthdayPopupImage != null && birthdayPopupImage.isSuccessful()) {
                    if (!TextUtils.isEmpty(birthdayPopupImage.getPopupImage())) {
                        // page is used first; screen is used only by a presenter built with a
                        // PersonCenterScreenView.
                        if (page != null) {
                            page.showBirthdayPopup(birthdayPopupImage.getPopupImage());
                        } else if (screen != null) {
                            screen.showImageDialog(birthdayPopupImage.getPopupImage());
                        }
                    } else {
                        // A successful answer without an image stores 2, which stops further
                        // requests at the count check above.
                        MyCenterUtil.setBirthdayDialogShowTimes(fragment.getActivity(), 2);
                    }
                }
            }
        });
    }

    @Override
    public void getPlusInfo() {
        model.requestPlusInfo(new ApiCallback<MemberPlusInfo>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(MemberPlusInfo memberPlusInfo) {
                if (view != null) {
                    // A null info counts as not Plus.
                    view.showPlusState(memberPlusInfo != null && memberPlusInfo.isPlus());
                }
            }
        });
    }

    @Override
    public void getQuantityBean() {
        model.requestQuantityBean(new ApiCallback<PersonCenterQuantityBean>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(PersonCenterQuantityBean personCenterQuantityBean) {
                if (view != null) {
                    view.showQuantityBean(personCenterQuantityBean);
                }
            }
        });
    }

    @Override
    public void getVipInfo() {
        model.requestVipInfo(new ApiCallback<Boolean>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(Boolean isSuccessful) {
                if (view != null) {
                    // Errors arrive from the model as false, so they show as not VIP.
                    view.showIsVip(isSuccessful);
                }
            }
        });
    }

    @Override
    public void loadBeautyWeather(String cityName, String provinceName) {
        model.requestBeautyWeather(cityName, provinceName, new ApiCallback<BeautyWeatherModule>() {
            @Override
            public void onFailure(Exception e) {
                // The model reports errors through onSuccess(null), so the view gets null on both
                // paths when no module is available.
                view.showBeautyWeather(null);
            }

            @Override
            public void onSuccess(BeautyWeatherModule beautyWeatherModule) {
                view.showBeautyWeather(beautyWeatherModule);
            }
        });
    }

    @Override
    public void loadUserFeeds(UserFeedsReq req) {
        if (req == null) {
            return;
        }
        // Feeds come from UserFeedsRepository built with the application context, not from the
        // model's requestUserFeeds; late answers are filtered by the activity check below.
        UserFeedsRepository repository = new UserFeedsRepository(TuHuApplication.getInstance());
        repository.getUserFeeds(req)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, UserFeedsData data) {
                        // Drops the answer once the fragment's activity is no longer usable,
                        // before either view is touched.
                        if (Util.isContextUnusable(fragment.getActivity())) {
                            return;
                        }
                        // Without braces, this if governs the whole if/else below; a null or
                        // unsuccessful answer sends null to the page.
                        if (page != null)
                            if (data != null && data.isSuccessful()) {
                                page.loadRecommendRes(data.getUserRecommendFeed());
                            } else {
                                page.loadRecommendRes(null);
                            }
                        // The person-center screen built with a PersonCenterView gets the same result.
                        if (screen != null) {
                            screen.loadRecommendRes(data != null && data.isSuccessful() ? data.getUserRecommendFeed() : null);
                        }
                    }
                });
    }

    /**
     * Loads the page modules from the page configuration; a failure or unsuccessful answer is
     * reported as a load error.
     */
    @Override
    public void loadModules() {
        // Same request as loadPageConfigs but without the configLoading guard, so each call sends
        // a request; results go only to screen.
        model.requestPageConfigs(new ApiCallback<PersonCenterConfigs>() {
            @Override
            public void onFailure(Exception e) {
                if (screen != null) {
                    screen.onLoadError();
                }
            }

            @Override
            public void onSuccess(PersonCenterConfigs configs) {
                if (screen == null) {
                    return;
                }
                if (configs != null && configs.isSuccessful() && configs.getPageInfo() != null) {
                    screen.onModulesLoaded(configs.getPageInfo().getConfigs());
                } else {
                    screen.onLoadError();
                }
            }
        });
    }

    /**
     * The pop layer of this page is the birthday popup.
     */
    @Override
    public void loadPopLayer() {
        getBirthdayPopup();
    }

    /**
     * Loads the top floating entry (position "20", as loadTopFloating) and hands the first entry
     * to the screen.
     */
    @Override
    public void loadFloatingEntry() {
        model.requestFloatings("20", new ApiCallback<PersonCenterFloatings>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(PersonCenterFloatings floatings) {
                if (screen == null) {
                    return;
                }
                // Unlike loadTopFloating, an answer with nothing usable leaves the screen
                // unchanged; there is no hide call.
                if (floatings != null && floatings.getData() != null
                        && floatings.getData().getFloatingList() != null
                        && !floatings.getData().getFloatingList().isEmpty()
                        && floatings.getData().getFloatingList().get(0) != null) {
                    screen.showFloatingEntity(true, floatings.getData().getFloatingList().get(0));
                }
            }
        });
    }

    /**
     * A click on the birthday popup image takes the birthday reward.
     */
    @Override
    public void onDialogImageClick() {
        receiveIntegralReward();
    }

    /**
     * Counts the popup as shown once it is dismissed.
     */
    @Override
    public void onDialogDismiss() {
        openPopupPage();
    }

}
