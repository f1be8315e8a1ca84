/*
 * Shows a coupon banner built from CMS module data. `initModule` registers one cell type and then
 * observes the module's entity. Each new entity is parsed into a list of `CouponInfo` and
 * published under one of three live-data keys, along with an action listener. The listener sends
 * exposure and click tracking events, and it hides the module when the coupon button is tapped.
 * `onResume` shows the module again. Countdown times are masked in a content key, so a change that
 * only moves the countdown refreshes the coupon data and leaves the container alone.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.TypedLabel;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.MyCenterCouponBannerCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.MyCenterCouponBannerView;
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.home.CouponInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import style.BackgroundBuilder;
import style.CellStyleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.exposure2.ClickPlaceListingTracker;

import events.EventDispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import style.ContainerStyler;

import com.dortemex.ui.component.binding.CellRegistry;

import app.cell.ExtraData;

public class MyCenterCouponBannerModule extends BaseModule {

  /**
   * Key for the parsed coupon list, published after the cell is rebuilt.
   */
  public static final String COUPON_BANNER_DATA = "MyCenterCouponBannerModule_CouponBannerData";
  /**
   * Key for the refreshed coupon list when only the countdown text changed and the container is
   * kept as it is.
   */
  public static final String COUPON_BANNER_COUNTDOWN =
      "MyCenterCouponBannerModule_CouponBannerCountdown";
  /**
   * Key for `mListener`, published with the data so the banner can report shows, jumps, button
   * taps and countdown end.
   */
  public static final String COUPON_BANNER_LISTENER =
      "MyCenterCouponBannerModule_CouponBannerListener";

  private static final String TAG = "MyCenterCouponBannerModule";
  private static final String COUNTDOWN_PLACEHOLDER = "#COUNTDOWN#";
  /**
   * Matches 24-hour times from 00:00:00 to 23:59:59. For example, "09:05:30" matches, while
   * "24:00:00" does not, because the first digit pair must be 00-19 or 20-23.
   */
  private static final Pattern COUNTDOWN_PATTERN =
      Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d");

  /**
   * Created on the first emission and reused after that; `onCountdownFinish` and
   * `restoreVisibleIfNeeded` refresh this same container.
   */
  private BaseContainer mMainContainer;
  /**
   * Content key of the last processed entity; an equal key means only countdown times differ.
   */
  private String mModuleContentKey;
  /**
   * Hash of the last processed entity; a repeat of the same hash skips all work.
   */
  private String mModuleDataHash;
  /**
   * Set to false only by a coupon button tap; `onResume` reads it to show the module again.
   */
  private boolean mModuleVisible = true;

  private ClickPlaceListingTracker clickModuleExpose;
  private MyCenterCouponBannerView.CouponActionListener mListener;
  /**
   * Replaced by a new list on each parse, and stays null until a non-null entity has been parsed.
   */
  private ArrayList<CouponInfo> couponList;
  /**
   * Base of the `track_id` sent with click and exposure events; it stays unset until an entity
   * arrives.
   */
  private String trackId;

  public MyCenterCouponBannerModule(
      Context activity, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
    super(activity, moduleListener, moduleConfig);
  }

  @Override
  public void initModule(CellRegistry registry) {
    this.setJsonDataParserParamKey(new CmsDataParser());
    registry.registerCellType(
        "MyCenterCouponBannerCell", MyCenterCouponBannerCell.class, MyCenterCouponBannerView.class);
    clickModuleExpose = new ClickPlaceListingTracker(this.getDataCenter().getPageUrl(), null);
    clickModuleExpose.setIncludePropertyValues(true);
    // Runs before `observeLiveData`, so `mListener` is already set when the first emission
    // publishes it.
    initListener();

    observeLiveData(
        mModuleConfig.getModuleKey(),
        CMSModuleEntity.class,
        entity -> {
          // Runs on every emission, before the hash check, so even a skipped emission refreshes
          // the request id.
          clickModuleExpose.setRequestId(getDataCenter().getRequestId());

          int margin = 0;
          if (entity != null) {
            if (TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
              return;
            }
            String contentKey = buildModuleContentKey(entity);
            // Only the countdown changed: refresh the coupon data without rebuilding the container
            boolean keepContainer =
                TextUtils.equals(contentKey, mModuleContentKey) && mMainContainer != null;
            // Hash and key are stored before the branch, so the next emission is compared against
            // this one.
            mModuleDataHash = entity.getHashCode();
            mModuleContentKey = contentKey;
            // The bottom margin feeds the container style below; it is also part of the content
            // key.
            margin = TextUtil.parseIntegerSafe(entity.getBottomMargin());

            clickModuleExpose.setTrackId(entity.getTrackId());
            trackId = entity.getTrackId();
            // Because the margin is part of the key, a margin change never takes this shortcut;
            // only the coupon list is republished, and the cell and style stay as they are.
            if (keepContainer) {
              parseCouponData(entity);
              setLiveData(COUPON_BANNER_COUNTDOWN, List.class, couponList);
              return;
            }
            parseCouponData(entity);
          }

          // A null entity reaches this point with margin 0 and `couponList` left as it was, which
          // is null if no entity has been parsed yet.
          if (mMainContainer == null) {
            BaseContainer.ContainerBuilder containerBuilder =
                new BaseContainer.ContainerBuilder("container-single", this, "1");
            BackgroundStyle.DefaultStyleBuilder styleBuilder =
                BackgroundBuilder.fromColor("#ffffff")
                    .backgroundRadius(0)
                    .margin(0, 0, 0, margin);
            // The same builder is passed for both arguments of the style factory.
            BackgroundStyle style = CellStyleFactory.create(styleBuilder, styleBuilder);
            containerBuilder.container.style = style;
            mMainContainer = containerBuilder.build();
            addContainer(mMainContainer, true);
          } else {
            BackgroundStyle.DefaultStyleBuilder styleBuilder =
                BackgroundBuilder.fromColor("#ffffff")
                    .backgroundRadius(0)
                    .margin(0, 0, 0, margin);
            ContainerStyler.apply(styleBuilder, styleBuilder, mMainContainer);
          }
          // The cell is built from an empty JSON object; the coupon data reaches the view through
          // the live-data keys, not through the cell.
          BaseCell mainCell = parseCellFromJson(new JsonObject(), "MyCenterCouponBannerCell");
          mMainContainer.updateCells(Collections.singletonList(mainCell));

          // Both keys are published after `updateCells`, so the new cell is in place when the data
          // arrives.
          setLiveData(COUPON_BANNER_DATA, List.class, couponList);
          setLiveData(COUPON_BANNER_LISTENER, MyCenterCouponBannerView.CouponActionListener.class, mListener);
        });

    addClickSupport(
        new ClickService() {
          @Override
          public void onClick(View view, BaseCell baseCell, int i) {
            // Handles generic cell clicks; a cell with no click URL does nothing.
            if (!TextUtils.isEmpty(baseCell.getClickUrl())) {
              AppRouter.openUrl(getActivity(), baseCell.getClickUrl());
            }
          }
        });

    addClickExposeSupport(clickModuleExpose);
  }

  private void initListener() {
    mListener =
        new MyCenterCouponBannerView.CouponActionListener() {
          @Override
          public void onCouponShow(CouponInfo info) {
            uploadExposeTrack(info);
          }

          @Override
          public void onCouponJump(CouponInfo info) {
            if (info != null && !TextUtils.isEmpty(info.getClickUrl())) {
              AppRouter.openUrl(getActivity(), info.getClickUrl());
              // Click tracking is sent only when a URL exists and after navigation has started.
              uploadClickTrack(info, "banner");
            }
          }

          @Override
          public void onCouponButtonClick(CouponInfo info) {
            uploadClickTrack(info, "button");
            // The flag is cleared before hiding, so a later `onResume` knows to restore the
            // module.
            mModuleVisible = false;
            setVisible(false);
          }

          @Override
          public void onCountdownFinish() {
            // Refreshes the existing container once a countdown ends.
            updateContainer(mMainContainer);
          }
        };
  }

  /**
   * Builds bottomMargin + '|' + the items text with times masked. For example, margin "12" and
   * items containing "ends 01:02:03" give "12|...ends #COUNTDOWN#...", so the next second's
   * "01:02:02" yields the same key.
   */
  private String buildModuleContentKey(CMSModuleEntity entity) {
    StringBuilder builder = new StringBuilder();
    builder.append(TextUtil.nullToEmpty(entity.getBottomMargin()));
    builder.append('|');
    if (entity.getItems() != null) {
      builder.append(normalizeCountdownText(entity.getItems().toString()));
    }
    return builder.toString();
  }

  // Replaces countdown times (HH:mm:ss) so a ticking countdown does not change the content key
  private String normalizeCountdownText(String text) {
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    return COUNTDOWN_PATTERN.matcher(text).replaceAll(COUNTDOWN_PLACEHOLDER);
  }

  /**
   * Turns each JSON-object item into a `CouponInfo`. Non-object items are skipped, but `i` still
   * counts source positions, so the stored indexes can have gaps. An empty or missing item list
   * leaves an empty list.
   */
  private void parseCouponData(CMSModuleEntity entity) {
    couponList = new ArrayList<>();
    if (entity.getItems() == null || entity.getItems().isEmpty()) {
      return;
    }
    for (int i = 0; i < entity.getItems().size(); i++) {
      if (!entity.getItems().get(i).isJsonObject()) {
        continue;
      }

      ExtraData extraData = new ExtraData(entity.getItems().get(i).getAsJsonObject());

      String title = extraData.getString("mainText");
      String btnType = extraData.getString("buttonType");
      String btnDesc = extraData.getString("buttonDesc");
      String type = extraData.getString("materialItemType");
      String iconUrl = extraData.getString("foregroundImageUrl");
      String bgImg = extraData.getString("backgroundImageUrl");
      JsonObject couponObj = extraData.getJsonObject("couponInfo");
      // When `couponInfo` is absent, an empty `CouponInfo` is used, so the display fields set
      // below are still filled.
      CouponInfo info = couponObj != null ? new Gson().fromJson(couponObj, CouponInfo.class) : null;
      if (info == null) {
        info = new CouponInfo(null, null, null);
      }
      info.setIconUrl(iconUrl);
      info.setMainTitle(title);
      info.setButtonType(btnType);
      info.setButtonDesc(btnDesc);
      info.setMateriaItemType(type);
      info.setBgImage(bgImg);
      info.setUri(extraData.getString("uri"));
      JsonObject materialObj = extraData.getJsonObject("itemMaterials");
      // If Gson yields no material, the click URL and jump flag are left unset.
      CMSCellMaterial material = new Gson().fromJson(materialObj, CMSCellMaterial.class);
      if (material != null) {
        info.setClickUrl(material.getLink());
        info.setJump(material.isJumpEnabled());
      }
      info.checkTitleSpan();
      // The index is the item's position in the source array, and it is reported as `itemIndexs`
      // in exposure events.
      info.setIndex(i);
      couponList.add(info);
    }
  }

  /**
   * Does work only after a button tap hid the module; it shows the module again and refreshes the
   * container.
   */
  private void restoreVisibleIfNeeded() {
    if (mModuleVisible) {
      return;
    }
    mModuleVisible = true;
    setVisible(true);
    updateContainer(mMainContainer);
  }

  /**
   * Sends a clickPlaceListing event; `area` is "banner" for a jump and "button" for a button tap.
   */
  private void uploadClickTrack(CouponInfo info, String area) {
    if (info == null) {
      return;
    }
    try {
      JSONArray guidArr = new JSONArray();
      // `guidArr` always gets one entry, an empty string when there is no batch id, so
      // `couponGUIDList` is always sent.
      guidArr.put(TextUtil.nullToEmpty(info.getCouponBatchId()));

      JSONObject object = new JSONObject();
      object.put("isNRTU", true);
      // A blank `trackId` leaves out `track_id`; otherwise the event name is appended, giving for
      // example "abc.clickPlaceListing".
      if (!TextUtil.isBlankText(trackId)) {
        object.put("track_id", trackId + ".clickPlaceListing");
      }
      object.put("pageUrl", getDataCenter().getPageUrl());
      object.put("placeIdStr", info.getUri());
      object.put("clickUrl", TextUtil.nullToEmpty(info.getClickUrl()));
      object.put("businessLine", info.getCouponBusinessName());
      object.put("clickArea", area);
      if (guidArr.length() > 0) {
        object.put("couponGUIDList", guidArr);
      }

      EventTracker.getInstance().track2("clickPlaceListing", object);
    } catch (JSONException e) {
      // JSON build failures are reported and no event is sent.
      DTReportAPI.reportException(e, null);
    }
  }

  /**
   * Sends a placeListing exposure event for one coupon. Each array holds that single coupon, so
   * `itemCount` is always 1, and the index is sent as a string.
   */
  private void uploadExposeTrack(CouponInfo info) {
    if (info == null) {
      return;
    }
    try {
      JSONArray itemArray = new JSONArray();
      JSONArray itemIndexList = new JSONArray();
      JSONArray guidArr = new JSONArray();
      guidArr.put(TextUtil.nullToEmpty(info.getCouponBatchId()));
      itemArray.put(info.getUri());
      itemIndexList.put(String.valueOf(info.getIndex()));
      JSONObject object = new JSONObject();
      object.put("isNRTU", true);
      if (!TextUtil.isBlankText(trackId)) {
        object.put("track_id", trackId + ".placeListing");
      }

      object.put("pageUrl", getDataCenter().getPageUrl());
      object.put("items", itemArray);
      object.put("itemCount", itemArray.length());
      object.put("itemIndexs", itemIndexList);
      object.put("type", info.getMateriaItemType());
      object.put("businessLine", info.getCouponBusinessName());
      if (guidArr.length() > 0) {
        object.put("couponGUIDList", guidArr);
      }

      EventTracker.getInstance().track2("placeListing", object);
    } catch (JSONException e) {
      DTReportAPI.reportException(e, null);
    }
  }

  /**
   * A sticky main-thread subscriber, so the last posted label is also delivered when the
   * subscriber is registered.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  @KeepNotProguard
  public void netStatusChanged(TypedLabel label) {
    if (label == null) {
      return;
    }
    // Only a basic-type label runs the resume path, which also restores the module if it was
    // hidden.
    if (label.isBasicType()) {
      onResume();
    }
  }

  @Override
  public void onCreated() {
    super.onCreated();
    ObjectRegistrar.registerIfAbsent(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters from the default `EventDispatcher`, so no labels arrive after destruction.
    EventDispatcher.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs after the base resume, restoring visibility that a coupon button tap removed.
    restoreVisibleIfNeeded();
  }
}
