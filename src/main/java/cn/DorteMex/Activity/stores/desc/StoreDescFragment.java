/*
 * Shows a store's detail page in two stages: what arrives in the fragment arguments is bound as
 * soon as the view is built, and the rest is bound when the presenter answers through
 * onStoreBriefData. The first stage covers the name, labels, levels, statistics, address, distance
 * and a decrypted phone number. The second stage covers features, photo albums, service items and
 * the technician preview. The argument fields storeDetail, technicians and technicianCount are
 * read by binders in both stages. onAttach must run before onCreateView, and readArguments must
 * run before initView. Click handlers open the technician list, map, photo viewer, technician
 * detail or phone dialer, and each reports the click to the analytics helper.
 */
package cn.DorteMex.Activity.stores.desc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import score.ShopViewHelper;

import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PhotoNumberFormatter;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.stores.desc.adapter.AlbumAdapter;
import cn.DorteMex.Activity.stores.desc.adapter.FeatureAdapter;
import cn.DorteMex.Activity.stores.desc.adapter.HardwareAdapter;
import cn.DorteMex.Activity.stores.desc.adapter.SkillPowerAdapter;
import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.Activity.stores.technician.adapter.TechnicianAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.ServiceItem;
import cn.DorteMex.domain.store.ShopFeature;
import cn.DorteMex.domain.store.ShopImage;
import cn.DorteMex.domain.store.ShopImageAlbum;
import cn.DorteMex.domain.store.ShopInfoBean;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreFeature;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.baseutility.util.AssetUtils;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.DorteMex.util.crypto.RsaCipher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

import app.store2.StoreDetailView;
import store.presenter.StorePresenter;

/**
 * Implements two view interfaces with the same simple name, one fully qualified and one imported,
 * and passes itself to StorePresenter as the view. Only onStoreBriefData does any work; the other
 * callbacks are left empty.
 */
public class StoreDescFragment extends BaseRxFragment implements store.StoreDetailView, StoreDetailView {

    /**
     * Passed to loadFragmentData so the presenter knows which request this fragment makes.
     */
    private static final int REQUEST_TYPE = 1;
    /**
     * telephone stays null until bindShopBase runs. After bindShopBase it holds either the
     * decrypted number or the fixed fallback, and callShop dials it.
     */
    private String shopId, telephone;
    /**
     * Saved in onAttach and used as the Context for adapters, layout managers and every Intent
     * this fragment starts.
     */
    private Activity activity;
    private boolean fromSilun;
    private int serviceType;

    private RecyclerView technicianRecycler;
    private ArrayList<StoreTechnician> technicians;
    private TextView technicianCountText;
    private LinearLayout technicianLayout, navLayout;
    /**
     * Total technician count from the arguments. 0 means none was given, and bindTechnicians then
     * shows the size of the list instead.
     */
    private int technicianCount;

    private TextView tagText, titleText, orderAmountText, commentAmountText, orderAmountTitleText, commentTitleText;
    private View amountDividerView;
    private LinearLayout featuresLayout, hardwareLayout, broadcastLayout;
    private TextView maintenanceLevelText, tireLevelText, broadcastText, introductionText;
    private RecyclerView featuresRecycler, skillPowerRecycler, hardwareRecycler;

    private RelativeLayout albumLayout;
    private TextView albumMoreText, albumArrowText;
    private GridView albumGrid;
    private AlbumAdapter albumAdapter;

    private View situationView;

    private LinearLayout roomStateLayout, skillPowerLayout;
    private FlowLayout roomFlowLayout;
    private TextView addressText, distanceText, workTimeText;
    /**
     * Store detail from the arguments. bindShopBase, bindFeatures, loadAlbums and openMap all read
     * it.
     */
    private StoreDetailBean storeDetail;

    /**
     * Overwritten with the asset contents on every decryptPhone call and not read anywhere else.
     */
    private String phoneRsaKey;

    private FrameLayout phoneCallerLayout;

    /**
     * Does nothing when telephone is empty, which is the case if bindShopBase returned early
     * because storeDetail or its base info was null. If tracking or dialing throws, a toast tells
     * the user this store does not support phone booking.
     */
    private void callShop() {
        try {
            if (!TextUtils.isEmpty(telephone)) {
                TrackUtil.trackShopEvent("shopDetail_call_phone", shopId, "", "");
                PhoneCallUtil.call(activity, telephone);
            }
        } catch (Exception e) {
            DTReportAPI.r(e, null);
            NotifyMsgHelper.show(getContext(), "该门店暂不支持电话预约");
        }
    }

    /**
     * The grid's tag serves as the expanded flag: null means collapsed, and any value means
     * expanded. initView creates the adapter with setExpand(false) and leaves the tag null, so the
     * two start out in agreement, and this toggle keeps them in step. Both the "more" text and the
     * arrow call it, so either one flips the same state.
     */
    private void toggleAlbumExpand() {
        if (albumGrid.getTag() == null) {
            albumGrid.setTag("expand");
            albumMoreText.setText("收起");
            albumArrowText.setText(cn.dortemex.kf.R.string.icon_font_up_arrow);
            albumAdapter.setExpand(true);
        } else {
            albumGrid.setTag(null);
            albumMoreText.setText("展开查看更多");
            albumArrowText.setText(cn.dortemex.kf.R.string.icon_font_down_arrow);
            albumAdapter.setExpand(false);
        }
    }

    // Decrypts the Base64 RSA-protected phone number with the key bundled in the assets
    private String decryptPhone(String data, int len) {
        // If the key is missing or decryption throws, the method returns the empty string, and
        // bindShopBase then swaps in its fallback number.
        RsaCipher rsaHelper = RsaCipher.getInstance();
        String result = "";
        try {
            // The key is read from the asset file on every call, and the result is not cached.
            phoneRsaKey = AssetUtils.readAssetText("store_phone_rsa_key.txt", TuHuApplication.getInstance().getAssets());
            if (TextUtils.isEmpty(phoneRsaKey))
                return result;
            rsaHelper.setKey(phoneRsaKey);
            // The input is Base64-decoded before RSA decryption. len is passed through to the
            // cipher, and bindShopBase supplies 2048.
            byte[] bytes = rsaHelper.decrypt(Base64.decode(data, Base64.DEFAULT), len);
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            DTReportAPI.r(e, null);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Must run before initView, because initView ends with bindShopBase, which reads storeDetail.
     * Without a bundle, every field here keeps its default: null lists and details, 0 counts and
     * false flags.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The unchecked cast trusts the caller to store an ArrayList of StoreTechnician under
            // this key. A missing key leaves technicians null, and the technician section is then
            // hidden.
            technicians = (ArrayList<StoreTechnician>) bundle.getSerializable("TechnicianList");
            this.shopId = bundle.getString("shopid");
            storeDetail = (StoreDetailBean) bundle.getSerializable("shopDetail");
            // serviceType and fromSilun are only forwarded to the map screen in openMap.
            this.serviceType = bundle.getInt("serviceType");
            this.fromSilun = bundle.getBoolean("ifFromSilun");
            // large technician lists are dropped from the kept arguments
            if (technicians != null && technicians.size() > 100)
                bundle.remove("TechnicianList");
            // Only the list is removed above, so the count and the other arguments are kept.
            // Without a count, bindTechnicians shows the list size instead.
            technicianCount = bundle.getInt("TechnicianCount", 0);
        }
    }

    /**
     * Binds the parts of the page that depend only on the argument detail, and skips all of them
     * when there is no base info. Because of that early return, telephone stays null and the
     * address, title and statistics keep their layout defaults.
     */
    private void bindShopBase() {

        if (storeDetail == null || storeDetail.getShopBaseInfo() == null)
            return;

        // Decrypts the phone number once, here. If it comes back empty, the fixed default number
        // below is used, so callShop always has something to dial after this point.
        telephone = decryptPhone(storeDetail.getShopBaseInfo().getTelephoneProtected(), 2048);
        if (TextUtils.isEmpty(telephone))
            telephone = "4000000000";

        // bindLevelsAndLabels also calls bindDistance, so the distance text is written twice: once
        // there and once on the next lines.
        bindLevelsAndLabels(storeDetail);
        bindStatistics(storeDetail);

        if (storeDetail.getShopBaseInfo().getAddress() != null)
            addressText.setText(storeDetail.getShopBaseInfo().getAddress());

        bindDistance(storeDetail);
        // The distance text is hidden when no location is known, which overrides the dashes
        // bindDistance writes for an empty distance.
        if (!LocationModelIF.hasLocation()) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. The arguments are read first, then the views are found and the
        // base info is bound, then listeners are attached to views that now exist, and only then
        // is the data request started.
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_store_brief_desc, container, false);
        readArguments();
        initView(view);
        initListener();

        // The presenter receives this fragment as its view. Its answer reaches onStoreBriefData,
        // which fills the second half of the page.
        StorePresenter presenter = new StorePresenter(this);
        presenter.loadFragmentData(this, REQUEST_TYPE, shopId, this);
        return view;
    }

    private void initListener() {
        technicianCountText.setOnClickListener(v -> openTechnicianList(v));
        navLayout.setOnClickListener(v -> openMap(v));
        albumMoreText.setOnClickListener(v -> onExpandClick(v));
        albumArrowText.setOnClickListener(v -> onArrowClick(v));
        albumGrid.setOnItemClickListener((parent, view, position, id) -> onAlbumItemClick(parent, view, position, id));
    }

    @SensorsDataInstrumented
    private void openTechnicianList(View v) {
        // Only the shop id is passed. The technician list screen does not receive the technicians
        // already held here.
        Intent intent = new Intent(activity, TechnicianListActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openMap(View v) {
        // Reads storeDetail without a null check, so it relies on the map row only being tapped
        // after the argument detail has been bound.
        StoreDetailBean.ShopBaseInfoBean shopBaseInfo = storeDetail.getShopBaseInfo();
        Intent intent = new Intent(activity, MapUI.class);
        intent.putExtra("lat", shopBaseInfo.getLatitude());
        intent.putExtra("lng", shopBaseInfo.getLongitude());
        intent.putExtra("isShopList", false);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("ifFromSilun", fromSilun);
        Shop shop = new Shop();
        shop.setAddress(shopBaseInfo.getAddress());
        // If more than one label has type "shopType", the last one is the one set on the Shop.
        if (storeDetail.getShopLabels() != null && !storeDetail.getShopLabels().isEmpty()) {
            for (ShopTypeLabel label : storeDetail.getShopLabels()) {
                if (TextUtils.equals(label.getType(), "shopType"))
                    shop.setShopTypeLabel(label);
            }
        }
        shop.setShopType(shopBaseInfo.getShopType());
        // The distance is recomputed from the shop's coordinates at tap time rather than taken
        // from distanceText.
        String distance = DistanceUtil.getDistance(shopBaseInfo.getLatitude(), shopBaseInfo.getLongitude());
        shop.setCarparName(shopBaseInfo.getCarparName());
        shop.setDistance(distance);
        // Shop is passed as an Intent extra, so it must be Serializable or Parcelable.
        intent.putExtra("shop", shop);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onExpandClick(View v) {
        toggleAlbumExpand();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onArrowClick(View v) {
        toggleAlbumExpand();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAlbumItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The viewer only opens when the album has a non-empty image list. An album with no images
        // still reports the tap to the tracker.
        ShopImageAlbum album = albumAdapter.getItem(position);
        if (album != null && album.getImageList() != null && !album.getImageList().isEmpty()) {
            Intent intent = new Intent(activity, PhotoViewUI.class);
            intent.putExtra("image", album.getImageList());
            intent.putExtra("albumName", album.getImageName());
            intent.putExtra("isFromStoreAlbum", true);
            startActivity(intent);
        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @SensorsDataInstrumented
    private void onPhoneClick(View v) {
        callShop();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    /**
     * Besides finding views, this sets up the three vertical lists and the album adapter, then
     * calls bindShopBase. Every field bindShopBase writes to must therefore be assigned before
     * that last line.
     */
    public void initView(View view) {
        tagText = view.findViewById(cn.DorteMex.android.R.id.iv_fragment_store_brief_desc_tag);
        titleText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_title);

        orderAmountText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_order_amount);
        orderAmountTitleText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_order_amount_text);
        amountDividerView = view.findViewById(cn.DorteMex.android.R.id.v_fragment_store_brief_desc_amount_divider);
        commentAmountText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_comment_amount);
        commentTitleText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_comment_amount_text);

        featuresLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_features);
        featuresRecycler = view.findViewById(cn.DorteMex.android.R.id.rv_fragment_store_brief_desc_features);
        StoresViewUtil.setupVerticalList(activity, featuresRecycler);

        maintenanceLevelText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_maintenance_level);
        tireLevelText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_tire_level);

        broadcastLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_broadcast);
        broadcastText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_broadcast);

        situationView = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_situation);

        roomStateLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_room_state);
        roomFlowLayout = view.findViewById(cn.DorteMex.android.R.id.flow_layout_fragment_store_brief_desc);

        skillPowerLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_skill_power);
        skillPowerRecycler = view.findViewById(cn.DorteMex.android.R.id.rv_fragment_store_brief_desc_skill_power);
        StoresViewUtil.setupVerticalList(activity, skillPowerRecycler);

        introductionText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_introduction);

        hardwareLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_hardware);
        hardwareRecycler = view.findViewById(cn.DorteMex.android.R.id.rv_fragment_store_brief_desc_hardware);
        StoresViewUtil.setupVerticalList(activity, hardwareRecycler);

        albumLayout = view.findViewById(cn.DorteMex.android.R.id.rl_fragment_store_brief_album);
        albumMoreText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_album_more);
        albumArrowText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_album_arrow);
        albumGrid = view.findViewById(cn.DorteMex.android.R.id.gv_fragment_store_brief_album);
        // The adapter starts collapsed to match the null tag that toggleAlbumExpand reads.
        albumAdapter = new AlbumAdapter(activity);
        albumAdapter.setExpand(false);
        albumGrid.setAdapter(albumAdapter);

        addressText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_address);
        workTimeText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_work_time);
        distanceText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_distance);

        technicianRecycler = (RecyclerView) view.findViewById(cn.DorteMex.android.R.id.rv_fragment_store_brief_desc_technician);
        technicianCountText = view.findViewById(cn.DorteMex.android.R.id.tv_fragment_store_brief_desc_technician_count);
        // The technician list sits inside a scrolling page, so it auto-measures, has nested
        // scrolling turned off, and lets its parent scroll instead. It uses the application
        // context rather than the Activity.
        FullyLinearLayoutManager layoutFullyManager = new FullyLinearLayoutManager(activity.getApplicationContext());
        layoutFullyManager.setSmoothScrollbarEnabled(true);
        layoutFullyManager.setAutoMeasureEnabled(true);
        technicianRecycler.setLayoutManager(layoutFullyManager);
        technicianRecycler.setHasFixedSize(true);
        technicianRecycler.setNestedScrollingEnabled(false);
        technicianLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_technician);

        phoneCallerLayout = view.findViewById(cn.DorteMex.android.R.id.shop_phone_caller);
        phoneCallerLayout.setOnClickListener(v -> onPhoneClick(v));
        navLayout = view.findViewById(cn.DorteMex.android.R.id.ll_fragment_store_brief_desc_nav);

        bindShopBase();
    }

    /**
     * Uses the technician list from the arguments, not from the presenter data, but is only called
     * once onStoreBriefData arrives. Example: 5 technicians with technicianCount 0 gives
     * "查看更多技师（5人）". With technicianCount 12, the text shows 12 while the list still shows at most
     * 3 rows.
     */
    private void bindTechnicians() {
        if (technicians != null && !technicians.isEmpty()) {
            technicianLayout.setVisibility(View.VISIBLE);
            technicianCountText.setText(new StringBuilder("查看更多技师（")
                    .append(technicianCount == 0 ? technicians.size() : technicianCount)
                    .append("人）").toString());
            TechnicianAdapter technicianAdapter;
            if (technicians.size() > 3) {
                // subList is a view onto the first three entries of the technicians list, not a
                // separate copy.
                technicianAdapter = new TechnicianAdapter(activity, technicians.subList(0, 3));
            } else {
                technicianAdapter = new TechnicianAdapter(activity, technicians);
            }
            technicianAdapter.setPageType("storeDesc");
            technicianRecycler.setAdapter(technicianAdapter);
            technicianAdapter.notifyDataSetChanged();
            // The listener is set after setAdapter; openTechnician ignores a null technician.
            technicianAdapter.setOnClickListener(technician -> openTechnician(technician));
        } else {
            technicianLayout.setVisibility(View.GONE);
        }
    }

    private void openTechnician(StoreTechnician technician) {
        if (technician != null)
            startActivity(new Intent(activity, TechnicianDetailActivity.class).putExtra("userId", technician.getId() + ""));
    }

    @Override
    public void onStoreBriefData(ShopInfoData shopInfoData) {
        // A null payload leaves the whole second half of the page, technicians included, in its
        // layout default state.
        if (shopInfoData != null) {
            bindShopInfo(shopInfoData);
            bindTechnicians();
        }
    }

    /**
     * Features and albums are bound even when getShopInfo is null. Only the five binders that need
     * ShopInfoBean are skipped in that case.
     */
    private void bindShopInfo(ShopInfoData shopInfoData) {
        bindFeatures(shopInfoData.getStoreFeature());
        loadAlbums(shopInfoData.getAlbumList());
        ShopInfoBean shopInfoBean = shopInfoData.getShopInfo();
        if (shopInfoBean != null) {
            bindSurvey(shopInfoBean);
            bindBroadcast(shopInfoBean);
            bindRoomState(shopInfoBean);
            bindSkillPower(shopInfoBean);
            bindHardware(shopInfoBean);
        }
    }

    @SuppressLint("AutoDispose")
    private void loadAlbums(List<ShopImageAlbum> albums) {
        // tmpList is built up on the main thread: the header-image album is added first, then each
        // server album as onNext delivers it.
        List<ShopImageAlbum> tmpList = new ArrayList<>();

        if (storeDetail != null) {
            ArrayList<String> imageUrls = new ArrayList<>();
            // The header images from the argument detail become the first album, but only when
            // there is at least one URL.
            if (storeDetail.getShopImage() != null && storeDetail.getShopImage().getHeaderImages() != null
                    && !storeDetail.getShopImage().getHeaderImages().isEmpty())
                imageUrls.addAll(storeDetail.getShopImage().getHeaderImages());
            if (!imageUrls.isEmpty())
                tmpList.add(new ShopImageAlbum("门店头图", imageUrls));
        }

        if (albums != null && !albums.isEmpty()) {
            // URL extraction runs on the io scheduler and results are observed on the main thread,
            // so tmpList and the views are only touched from the main thread.
            Observable.fromIterable(albums).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(album -> album != null && album.getItems() != null && !album.getItems().isEmpty())
                    .flatMap(album -> {
                        List<ShopImage> imageList = album.getItems();
                        ArrayList<String> imageUrls = new ArrayList<>();
                        for (ShopImage shopImage : imageList) {
                            // Null images and images with empty URLs are skipped, so an album can
                            // end up with an empty image list. The item-click handler does not
                            // open such an album.
                            if (shopImage != null && !TextUtils.isEmpty(shopImage.getImageUrl())) {
                                imageUrls.add(shopImage.getImageUrl());
                            }
                        }
                        // Mutates the incoming album in place. Its image list then replaces
                        // whatever it held before.
                        album.setImageList(imageUrls);
                        return Observable.just(album);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShopImageAlbum>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ShopImageAlbum album) {
                            tmpList.add(album);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error, whatever was collected so far is still shown. That may be
                            // only the header album, or an empty list, which hides the album
                            // section.
                            showAlbums(tmpList);
                        }

                        @Override
                        public void onComplete() {
                            showAlbums(tmpList);
                        }
                    });
        } else {
            // With no server albums, only the header album, if any, is shown.
            showAlbums(tmpList);
        }
    }

    /**
     * Returns without touching featuresLayout when shopFeature is null, so the section keeps its
     * layout default in that case.
     */
    private void bindFeatures(ShopFeature shopFeature) {
        if (shopFeature == null) return;
        List<StoreFeature> list = new LinkedList<>();
        try {
            if (storeDetail != null && storeDetail.getShopBaseInfo() != null) {
                // shop type is a bit mask: 128 star shop, 16 Tuhu-style service, 8 direct delivery
                int shopType = storeDetail.getShopBaseInfo().getShopType();
                String star = shopFeature.getXing();
                String tuhu = shopFeature.getHu();
                String direct = shopFeature.getZhi();
                if ((shopType & 128) == 128 && !TextUtils.isEmpty(star)) {
                    StoreFeature feature = new StoreFeature();
                    // Tags 1, 2 and 3 mark which of the three features a row is. The feature list
                    // always comes out in that order.
                    feature.setTag(1);
                    feature.setTitle("星级门店");
                    feature.setContent(star);
                    list.add(feature);
                }
                if ((shopType & 16) == 16 && !TextUtils.isEmpty(tuhu)) {
                    StoreFeature feature = new StoreFeature();
                    feature.setTag(2);
                    feature.setTitle("虎式服务");
                    feature.setContent(tuhu);
                    list.add(feature);
                }
                if ((shopType & 8) == 8 && !TextUtils.isEmpty(direct)) {
                    StoreFeature feature = new StoreFeature();
                    feature.setTag(3);
                    feature.setTitle("途虎直送");
                    feature.setContent(direct);
                    list.add(feature);
                }
            }
        } catch (Exception e) {
            DTReportAPI.r(e, null);
            e.getMessage();
        }
        if (list.isEmpty()) {
            featuresLayout.setVisibility(View.GONE);
        } else {
            featuresLayout.setVisibility(View.VISIBLE);
            Context context = getContext();
            if (context != null) {
                FeatureAdapter featureAdapter = new FeatureAdapter(context, list);
                featuresRecycler.setAdapter(featureAdapter);
                featureAdapter.notifyDataSetChanged();
            } else {
                featuresLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts by resetting to the "no score" state with counts and divider hidden. If no "ALL"
     * statistics entry exists, that state stays.
     */
    private void bindStatistics(@NonNull StoreDetailBean storeDetailBean) {
        List<StoreDetailBean.StatisticsBean> statistics = storeDetailBean.getStatistics();
        commentTitleText.setText("暂无评分");
        commentAmountText.setVisibility(View.GONE);
        amountDividerView.setVisibility(View.GONE);
        orderAmountTitleText.setVisibility(View.GONE);
        orderAmountText.setVisibility(View.GONE);
        if (statistics == null || statistics.isEmpty()) {
            return;
        }
        // Only entries of type "ALL" matter. If there are several, each one rewrites the same
        // views and the last one wins.
        for (StoreDetailBean.StatisticsBean statisticsBean : statistics) {
            if ("ALL".equals(statisticsBean.getType())) {
                String sellCount = statisticsBean.getInstallQuantityDesc();
                double commentRate = statisticsBean.getCommentRate();
                // An empty count or the string "0" means no orders, so the whole block goes back
                // to its reset state.
                if (TextUtils.isEmpty(sellCount) || TextUtils.equals("0", sellCount)) {
                    commentTitleText.setText("暂无评分");
                    commentAmountText.setVisibility(View.GONE);
                    amountDividerView.setVisibility(View.GONE);
                    orderAmountTitleText.setVisibility(View.GONE);
                    orderAmountText.setVisibility(View.GONE);
                } else {
                    orderAmountTitleText.setText("总订单");
                    orderAmountText.setVisibility(View.VISIBLE);
                    amountDividerView.setVisibility(View.VISIBLE);
                    orderAmountText.setText(sellCount);
                    // A rate of exactly 0.0 means no score. The order count stays visible and only
                    // the score is hidden.
                    if (0.0 == commentRate) {
                        commentTitleText.setText("暂无评分");
                        commentAmountText.setVisibility(View.GONE);
                    } else {
                        commentTitleText.setText("总评分");
                        commentAmountText.setVisibility(View.VISIBLE);
                        commentAmountText.setText(StringUtils.formatScore(commentRate));
                    }
                }
            }
        }
    }

    /**
     * Callers must already have checked getShopBaseInfo for null, because it is dereferenced here
     * without a check.
     */
    private void bindLevelsAndLabels(@NonNull StoreDetailBean storeDetailBean) {

        bindDistance(storeDetailBean);

        int tire = storeDetailBean.getShopBaseInfo().getTireLevel();
        int baoYang = storeDetailBean.getShopBaseInfo().getBaoYangLevel();
        // Both level tags share one visibility. Example: tire 3 and maintenance 0 shows both tags,
        // with the 0 level formatted and styled as well. Only when both are 0 or below are both
        // hidden.
        if (tire <= 0 && baoYang <= 0) {
            tireLevelText.setVisibility(View.GONE);
            maintenanceLevelText.setVisibility(View.GONE);
        } else {
            tireLevelText.setVisibility(View.VISIBLE);
            maintenanceLevelText.setVisibility(View.VISIBLE);
            PhotoNumberFormatter.format(tire, "级轮胎店", tireLevelText);
            PhotoNumberFormatter.format(baoYang, "级保养店", maintenanceLevelText);

            ShopViewHelper.setStrokeTagStyle(tire, tireLevelText);
            ShopViewHelper.setStrokeTagStyle(baoYang, maintenanceLevelText);
        }

        if (storeDetailBean.getShopLabels() != null && !storeDetailBean.getShopLabels().isEmpty()) {
            // If several labels have type "shopType", each one is applied to tagText in turn, and
            // the last one wins.
            for (ShopTypeLabel label : storeDetailBean.getShopLabels()) {
                if (TextUtils.equals(label.getType(), "shopType"))
                    StoresViewUtil.applyShopTypeLabel(label, tagText);
            }
        }

        String carparName = storeDetailBean.getShopBaseInfo().getCarparName();
        if (TextUtils.isEmpty(carparName))
            titleText.setText("");
        else
            titleText.setText(carparName);

        String workTime = storeDetailBean.getShopBaseInfo().getWorkTime();

        // Checked in order: a business status of 1, then suspension, then an empty work time, and
        // only then the formatted hours.
        if (1 == storeDetailBean.getShopBaseInfo().getBusinessStatus()) {
            workTimeText.setText("即将营业");
        } else if (storeDetailBean.getShopBaseInfo().isSuspend()) {
            workTimeText.setText("暂停营业");
        } else if (TextUtils.isEmpty(workTime)) {
            workTimeText.setText("");
        } else {
            DistanceFormatter.format("营业时间 ", workTime, workTimeText);
        }
    }

    /**
     * Takes the distance from the shop's coordinates. An empty result shows dashes, and otherwise
     * the value is formatted with a "km" unit.
     */
    private void bindDistance(@NonNull StoreDetailBean storeDetailBean) {
        String distance = DistanceUtil.getDistance(storeDetailBean.getShopBaseInfo().getLatitude(),
                storeDetailBean.getShopBaseInfo().getLongitude());
        if (TextUtils.isEmpty(distance))
            distanceText.setText("— —");
        else
            DistanceFormatter.format(distance, "km", distanceText);
    }

    /**
     * Shares one service-item list with bindSkillPower and bindRoomState. Each of the three keeps
     * only its own itemType; this one keeps itemType 3.
     */
    private void bindHardware(@NonNull ShopInfoBean shopInfoBean) {
        List<ServiceItem> serviceItemList = shopInfoBean.getServiceItemList();
        if (serviceItemList == null || serviceItemList.isEmpty()) {
            hardwareLayout.setVisibility(View.GONE);
            return;
        }
        List<String> items = new ArrayList<>();
        for (ServiceItem item : serviceItemList) {
            if (3 == item.getItemType())
                items.add(item.getItemName());
        }
        if (items.isEmpty()) {
            hardwareLayout.setVisibility(View.GONE);
        } else {
            hardwareLayout.setVisibility(View.VISIBLE);
            // pad to an even count so the two-column grid stays filled
            if (items.size() % 2 != 0)
                items.add("--");
            Context context = getContext();
            // Without a Context, the section stays visible but no new adapter is set.
            if (context != null) {
                HardwareAdapter hardwareAdapter = new HardwareAdapter(context, items);
                hardwareRecycler.setAdapter(hardwareAdapter);
                hardwareAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps itemType 2. The section is only shown once a Context is available to build the
     * adapter.
     */
    private void bindSkillPower(@NonNull ShopInfoBean shopInfoBean) {
        List<ServiceItem> serviceItemList = shopInfoBean.getServiceItemList();
        if (serviceItemList == null || serviceItemList.isEmpty()) {
            skillPowerLayout.setVisibility(View.GONE);
            return;
        }
        List<String> items = new ArrayList<>();
        for (ServiceItem item : serviceItemList) {
            if (2 == item.getItemType())
                items.add(item.getItemName());
        }
        if (items.isEmpty()) {
            skillPowerLayout.setVisibility(View.GONE);
        } else {
            if (getContext() != null) {
                skillPowerLayout.setVisibility(View.VISIBLE);
                SkillPowerAdapter skillPowerAdapter = new SkillPowerAdapter(getContext(), items);
                skillPowerRecycler.setAdapter(skillPowerAdapter);
                skillPowerAdapter.notifyDataSetChanged();
            } else {
                skillPowerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps itemType 1 and draws each item as a small text chip in the flow layout.
     */
    private void bindRoomState(@NonNull ShopInfoBean shopInfoBean) {
        List<ServiceItem> serviceItemList = shopInfoBean.getServiceItemList();
        if (serviceItemList == null || serviceItemList.isEmpty()) {
            roomStateLayout.setVisibility(View.GONE);
            return;
        }
        List<ServiceItem> items = new ArrayList<>();
        for (ServiceItem item : serviceItemList) {
            if (1 == item.getItemType())
                items.add(item);
        }
        if (items.isEmpty()) {
            roomStateLayout.setVisibility(View.GONE);
        } else {
            roomStateLayout.setVisibility(View.VISIBLE);
            // Clearing the layout first means a repeated call replaces the chips instead of adding
            // a second set.
            roomFlowLayout.removeAllViews();
            Context context = getContext();
            // Returns after the section has been made visible and cleared, so a missing Context
            // leaves it visible but empty.
            if (context == null) return;
            int margin = DensityUtil.dp2px(context, 4.0F);
            int textColor = Color.parseColor("#666666");
            for (int i = 0; i < items.size(); i++) {
                ServiceItem item = items.get(i);
                TextView textView = new TextView(context);
                // Each chip gets a 4dp right margin. The params are LinearLayout ones cast to
                // MarginLayoutParams, which the flow layout has to accept.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, margin, 0);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                textView.setTextColor(textColor);
                textView.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_white_solid_gray_stroke_corner_2);
                String name = item.getItemName();
                // An item with an empty name still produces a chip, just without text.
                if (!TextUtils.isEmpty(name))
                    textView.setText(name);
                roomFlowLayout.addView(textView);
            }
        }
    }

    /**
     * The situation block and its introduction text follow the survey: the block is hidden when
     * the survey is empty.
     */
    private void bindSurvey(@NonNull ShopInfoBean shopInfoBean) {
        String survey = shopInfoBean.getSurvey();
        if (TextUtils.isEmpty(survey)) {
            situationView.setVisibility(View.GONE);
        } else {
            situationView.setVisibility(View.VISIBLE);
            introductionText.setText(survey);
        }
    }

    private void bindBroadcast(@NonNull ShopInfoBean shopInfoBean) {
        String broadcast = shopInfoBean.getBroadcast();
        if (TextUtils.isEmpty(broadcast)) {
            broadcastLayout.setVisibility(View.GONE);
        } else {
            broadcastLayout.setVisibility(View.VISIBLE);
            broadcastText.setText(broadcast);
        }
    }

    /**
     * Albums arrive with the header album first, if there is one. Two or fewer albums hide the
     * expand controls, and three or more show them. Example: header images plus two server albums
     * gives 3, so the controls appear.
     */
    private void showAlbums(@Nonnull List<ShopImageAlbum> data) {
        if (data.isEmpty()) {
            albumLayout.setVisibility(View.GONE);
        } else {
            if (data.size() <= 2) {
                albumMoreText.setVisibility(View.GONE);
                albumArrowText.setVisibility(View.GONE);
            } else {
                albumMoreText.setVisibility(View.VISIBLE);
                albumArrowText.setVisibility(View.VISIBLE);
            }
            albumLayout.setVisibility(View.VISIBLE);
            // The expand state is not reset here, so the adapter keeps whatever setExpand last
            // set.
            albumAdapter.setData(data);
        }
    }

    @Override
    public void onBubbleDataList(List<BubbleData> bubbleDataList) {

    }

    @Override
    public void onShopPhoneShowStatusData(String data) {

    }

    @Override
    public void onStart(int requestType) {

    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> caseProducts) {

    }

    @Override
    public void onStoreDetailCommentData(List<StoreComment> commentData) {

    }

    @Override
    public void onOtherCommentSuccess(List<StoreComment> commentData) {

    }

    @Override
    public void onCarInfo(PriviRaDetailModel carInfo) {

    }

    @Override
    public void onStoreDetailData(StoreDetailBean data) {

    }

    @Override
    public void onFailed(int requestType) {

    }

    @Override
    public void onStoreDetailPhone(String phone) {

    }

    @Override
    public void onTabServiceList(String current, StoreDetailServiceBean data) {

    }

    @Override
    public void onStoreServiceDetail(String current, StoreDetailServiceBean data) {

    }

    @Override
    public void onTireDetail(StoreTireDetailBean data) {

    }

    @Override
    public void onCreateTireOrder(boolean isSuccess, Response<StoreTireOrderData> orderData) {

    }

    @Override
    public void onTechnicianList(TechnicianListDataBean technicianListDataBean) {

    }

    @Override
    public void onCheckLiveRightsResult(boolean isOpen, String url) {

    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> descTagList) {

    }
}
