/*
 * Drives one four-column home tool item. bind fills the image, title and subtitle from a module
 * config and attaches a click handler, turning the subtitle and a corner tip into badges for tire
 * and maintenance links. On click, the tire activity link resolves the default car's tire size,
 * then asks the server for a tire link and opens an H5 page; other links may first look the size
 * up by TID and save it. Any failure or missing data along these asynchronous DAO chains falls
 * back to HomeToolsActionListener.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.TirChoose.entity.ExactPeltaVik;
import cn.DorteMex.Activity.home.action.HomeToolsActionListener;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

public class Main4ItemViewUtil extends BaseIncludeViewUtil {

    /**
     * Passed to every image load of this item; it stays null until setImageViewGetter is called.
     */
    private GetImageViewIf imageViewGetter;

    private LinearLayout itemLayout;
    private ImageView itemImage;
    private TextView titleView, tipView, subtitleView;


    public Main4ItemViewUtil(Activity activity, View view) {
        super(activity, view);
        itemLayout = findView(R.id.main_item_ll1);
        itemImage = findView(R.id.main_item_img1);
        tipView = findView(R.id.main_item_tip1);
        titleView = findView(R.id.main_item_text1);
        subtitleView = findView(R.id.main_item_text2);
        // The item starts hidden, and only a bind with a non-null model shows it.
        setViewVisible(false);
    }

    public void setImageViewGetter(GetImageViewIf imageViewGetter) {
        this.imageViewGetter = imageViewGetter;
    }

    /**
     * left and right are margins around a content width, so the outer item width is their sum; for
     * example, 10 + 10 + 60 gives 80. The tip sits 10dp from the left and 7dp above the content's
     * top margin. Both the item and its children must use RelativeLayout params, or the casts
     * throw.
     */
    public void updateLayoutMargins(int left, int top, int right, int width, int height) {
        ((RelativeLayout.LayoutParams) itemLayout.getLayoutParams()).setMargins(left, top, right, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = left + right + width;
        layoutParams.height = height;

        ((RelativeLayout.LayoutParams) tipView.getLayoutParams()).setMargins(DensityUtil.dp2px(10),
                top - DensityUtil.dp2px(7), 0, 0);
    }

    public void bind(final String tireTip, final String maintenanceTip, final String maintenanceTipText, int settingColor,
                     final PriviRaDetailModel priviRaDetailModel,
                     final HomePageModuleContentConfigModels itemModel, final int position) {
        if (itemModel != null) {
            setViewVisible(true);
            // Zero means no color is configured, so black is used.
            if (settingColor != 0) {
                titleView.setTextColor(settingColor);
            } else {
                titleView.setTextColor(Color.BLACK);
            }
            loadImage(itemModel.getButtonImageUrl(), itemImage, imageViewGetter);
            titleView.setText(itemModel.getTitle());
            // Resets the subtitle style so that a badge applied by an earlier bind of this view
            // does not carry over.
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            subtitleView.setPadding(0, 0, 0, 0);
            subtitleView.setTextColor(Color.parseColor("#999999"));
            subtitleView.setBackgroundDrawable(null);
            // Building the listener also applies the badges, so it must run after the resets
            // above.
            itemView.setOnClickListener(createClickListener(tireTip, maintenanceTip, maintenanceTipText,
                    position, priviRaDetailModel, itemModel));
        } else {
            setViewVisible(false);
        }
    }

    /**
     * Sets up the tip and subtitle for this item and returns its click handler. A link containing
     * /tire shows tireTip as a white 9sp badge with 3dp side padding. A link containing
     * /maintenance shows tipText in the tip view and maintenanceTip as the badge. An empty tip
     * leaves the plain subtitle in place.
     */
    @NonNull
    private View.OnClickListener createClickListener(String tireTip,
                                                     String maintenanceTip, String tipText, int position,
                                                     PriviRaDetailModel model, HomePageModuleContentConfigModels itemModel) {
        tipView.setVisibility(View.GONE);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        subtitleView.setPadding(0, 0, 0, 0);
        // The plain subtitle text comes from the model's banner field and stays unless a badge
        // replaces it.
        subtitleView.setText(itemModel.getBannerImageUrl());
        if (!TextUtils.isEmpty(itemModel.getLinkUrl())) {
            // /tire is tested first, so a link containing both substrings gets only the tire
            // badge.
            if (itemModel.getLinkUrl().contains("/tire")) {
                if (!TextUtils.isEmpty(tireTip)) {
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    int sp3 = DensityUtils.dp2px(TuHuApplication.getInstance(), 3);
                    subtitleView.setPadding(sp3, 0, sp3, 0);
                    subtitleView.setBackgroundResource(R.drawable.home_trie_tip_bg);
                    subtitleView.setTextColor(Color.WHITE);
                    subtitleView.setText(tireTip);
                }
            } else if (itemModel.getLinkUrl().contains("/maintenance")) {
                if (!TextUtils.isEmpty(tipText)) {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(tipText);
                }
                if (!TextUtils.isEmpty(maintenanceTip)) {
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    int sp3 = DensityUtils.dp2px(TuHuApplication.getInstance(),
                            3);
                    subtitleView.setPadding(sp3, 0, sp3, 0);
                    subtitleView.setBackgroundResource(R.drawable.home_trie_tip_bg);
                    subtitleView.setTextColor(Color.WHITE);
                    subtitleView.setText(maintenanceTip);
                }
            }
        }
        // Only the exact link /tire?type=GoActivity takes the tire path, and it reads the current
        // default car when clicked rather than the car passed to bind. Every other link, including
        // other /tire links, goes through routeByPeltaVik with the bound car.
        return view -> {
            String linkUrl = itemModel.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl) && TextUtils.equals(linkUrl, "/tire?type=GoActivity")) {
                PriviRaDetailModel detailModel = ModelsManager.getInstance().getDefaultCar();
                resolveTireAction(itemModel, position, detailModel);
            } else {
                routeByPeltaVik(itemModel, position, model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };
    }

    /**
     * Opens the tool at once when the car is null, already has a special or normal size, or has no
     * TID. Only a car with a TID but no size triggers the size query.
     */
    private void routeByPeltaVik(HomePageModuleContentConfigModels homePageBoxContentModel,
                                 int position, PriviRaDetailModel model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.getSpecialPeltaVikForSingle())) {
                openToolAction(homePageBoxContentModel, position, model);
            } else if (!TextUtils.isEmpty(model.getPeltaVikForSingle())) {
                openToolAction(homePageBoxContentModel, position, model);
            } else {
                String tId = model.getTID();
                if (!TextUtils.isEmpty(tId)) {
                    queryPeltaVik(homePageBoxContentModel, position, tId, model);
                } else {
                    openToolAction(homePageBoxContentModel, position, model);
                }
            }
        } else {
            openToolAction(homePageBoxContentModel, position, model);
        }
    }

    /**
     * Fallback reached from every failed or unmatched branch. It creates a new listener per call
     * with the given car, which can be null when reached from routeByPeltaVik.
     */
    private void openToolAction(HomePageModuleContentConfigModels itemModel, int position,
                                PriviRaDetailModel detailModel) {
        new HomeToolsActionListener(getActivity(), detailModel).onModuleAction(position, itemModel);
    }

    /**
     * Opens the tool directly when front and rear sizes differ or either is missing. When the
     * response lacks "PeltaVik" or the object is null, nothing happens.
     */
    private void queryPeltaVik(final HomePageModuleContentConfigModels itemModel,
                               final int position, String tireId, final PriviRaDetailModel model) {
        MyTireInfoDao myTireInfoDao = new MyTireInfoDao(getActivity());
        myTireInfoDao.getPeltaVik(tireId, new Iresponse() {

            @Override
            public void getRes(Response res) {
                if (res != null && res.isSuccessful()) {
                    if (res.has("PeltaVik")) {
                        ExactPeltaVik exactPeltaVik = res.getObject("PeltaVik", new ExactPeltaVik());
                        if (null != exactPeltaVik) {
                            String frontPeltaVik = exactPeltaVik.getFrontPeltaVik();
                            String rearPeltaVik = exactPeltaVik.getRearPeltaVik();
                            boolean isSpecialFront = exactPeltaVik.getIsSpecialFront();
                            boolean isSpecialRear = exactPeltaVik.getIsSpecialRear();
                            // Only matching front and rear sizes are saved and resolved. For
                            // example, "A" and "A" go on to savePeltaVik, while "A" and "B" open
                            // the tool.
                            if (!TextUtils.isEmpty(frontPeltaVik) && !TextUtils.isEmpty(rearPeltaVik)) {
                                if (TextUtils.equals(frontPeltaVik, rearPeltaVik)) {
                                    // The size counts as special only when both axles are flagged
                                    // special; one special side stores it as a normal size.
                                    savePeltaVik(itemModel, position, model, frontPeltaVik,
                                            isSpecialFront && isSpecialRear);
                                } else {
                                    openToolAction(itemModel, position, model);
                                }
                            } else {
                                openToolAction(itemModel, position, model);
                            }
                        }
                    }
                } else {
                    openToolAction(itemModel, position, model);
                }
            }

            @Override
            public void error() {
                openToolAction(itemModel, position, model);
            }

        });
    }

    /**
     * Writes the size onto the car and stamps the update time in milliseconds. It then pushes the
     * car to ModelsManager and the local car table and sends it to the server. Only on server
     * success is the car saved again through JaldaTiaDataUtil and the tire link resolved.
     */
    private void savePeltaVik(final HomePageModuleContentConfigModels itemModel,
                              final int position, final PriviRaDetailModel detailModel,
                              String frontPeltaVik, boolean isSpecial) {
        if (isSpecial) {
            detailModel.setSpecialPeltaVikForSingle(frontPeltaVik);
        } else {
            detailModel.setPeltaVikForSingle(frontPeltaVik);
            // Storing a normal size clears any special one, because resolveTireAction reads the
            // special field first and would otherwise keep using the old value.
            detailModel.setSpecialPeltaVikForSingle(null);
        }
        detailModel.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().updateDefaultCar(detailModel);
        PriviRaDetailModel.updateCarByCarId(detailModel, detailModel.getVehicleID());
        JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(getActivity());
        jaldaTiaDataDao.prepare();
        jaldaTiaDataDao.updateCar(detailModel, new Iresponse() {

            @Override
            public void getRes(Response res) {
                // On a failed response the tool is opened, as on an error.
                if (res != null && res.isSuccessful()) {
                    JaldaTiaDataUtil.saveCar(detailModel, true);
                    // The car now holds a non-empty size, so resolveTireAction goes straight to
                    // the link request instead of querying again, which keeps the query and save
                    // steps from repeating.
                    resolveTireAction(itemModel, position, detailModel);
                } else {
                    openToolAction(itemModel, position, detailModel);
                }
            }

            @Override
            public void error() {
                openToolAction(itemModel, position, detailModel);
            }
        });
    }

    /**
     * Chooses the size to send: the special one if set, otherwise the normal one. With neither, it
     * queries by TID, or opens the tool when there is no TID, and sends no link request in either
     * case.
     */
    private void resolveTireAction(final HomePageModuleContentConfigModels itemModel,
                                   final int position, final PriviRaDetailModel detailModel) {

        if (detailModel != null) {
            // needRequest stays true only when a size was found; isSpecial tells the server which
            // field it came from.
            boolean isSpecial = false, needRequest = true;
            String vehicleId = detailModel.getVehicleID();
            String peltaVik = detailModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(peltaVik)) {
                isSpecial = true;
            } else {
                peltaVik = detailModel.getPeltaVikForSingle();
                if (TextUtils.isEmpty(peltaVik)) {
                    String tId = detailModel.getTID();
                    if (!TextUtils.isEmpty(tId)) {
                        needRequest = false;
                        peltaVik = null;
                        queryPeltaVik(itemModel, position, tId, detailModel);
                    } else {
                        needRequest = false;
                        peltaVik = null;
                        openToolAction(itemModel, position, detailModel);
                    }
                }
            }
            if (needRequest) {
                MyTireInfoDao myTireInfoDao = new MyTireInfoDao(getActivity());
                myTireInfoDao.getTireLink(vehicleId, isSpecial, peltaVik, new Iresponse() {

                    @Override
                    public void getRes(Response res) {
                        // Code 1 means success here. The A/B segment is logged first, then only
                        // LinkType H5 opens the web page. A success with an empty LinkType ends
                        // after the logging.
                        int code = res.getInt("Code");
                        String linkType = res.getString("LinkType");
                        String buried = res.getString("Buried");
                        if (code == 1) {
                            trackAbTest(buried);
                            if (!TextUtils.isEmpty(linkType)) {
                                if (TextUtils.equals(linkType, "H5")) {
                                    String linkUrl = res.getString("LinkUrl");
                                    Intent intent = new Intent(getActivity(),
                                            AutomotiveProductsWebViewUI.class);
                                    // If the web page activity is already in the task, the
                                    // activities above it are closed instead of another copy being
                                    // stacked.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("Url", linkUrl);
                                    getActivity().startActivity(intent);
                                } else {
                                    openToolAction(itemModel, position, detailModel);
                                }
                            }
                        } else {
                            openToolAction(itemModel, position, detailModel);
                        }
                    }

                    @Override
                    public void error() {
                        openToolAction(itemModel, position, detailModel);
                    }
                });
            }
        } else {
            openToolAction(itemModel, position, detailModel);
        }

    }

    /**
     * Logs the server-provided segment under tire_abtesting as a one-field JSON string, for
     * example {"segment":"B"}.
     */
    private void trackAbTest(String buried) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("segment", buried);
        TuHuLog.getInstance().logEvent(null, "Welcome", "HomeActivity",
                "tire_abtesting", JSON.toJSONString(jsonObject));
    }
}
