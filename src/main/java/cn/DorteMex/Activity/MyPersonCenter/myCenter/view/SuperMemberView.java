/*
 * Fills a membership card layout from CMS cells and member data, and reports clicks and exposures
 * for it. showSuperMemberCardByConfig or showSuperMemberConfig store the member code and id. Click
 * handlers and exposure events read those fields at the moment they run. setSuperMemberInfoView
 * routes each CMS cell by its item number to one of four targets: the background image, the market
 * icon or text banner, the card button, or a new cell in the list container.
 * showSuperMemberTextBanner uses a rotating banner when there are several texts and a single
 * styled line when there is one.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterSuperTextBannerAdaptorNew;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBannerItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.OthersInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.google.gson.Gson;
import com.dortemex.ui.component.cell.BaseCell;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout that inflates its content into itself. Only the one-argument constructor exists,
 * so it is built from code rather than from XML attributes.
 */
public class SuperMemberView extends LinearLayout implements View.OnClickListener {
    private final String PLACE_LISTING_ITEM_URI = "18394-676-"
            + "[个人中心超级会员模块_1]_[超级会员]_[]";
    /**
     * Sent, wrapped in nullToEmpty, as the track_id of the exposure event in onExposeSuperCard.
     */
    private final String PLACE_LISTING_TRACK_ID = "a1.b8.c2252.placeListing";

    /**
     * Holds the cells whose item number is not 1, 2 or 3. It is emptied and refilled on every
     * setSuperMemberInfoView call.
     */
    private LinearLayout llSuperMemberCellListContainer;

    public SuperMemberView(Context context) {
        super(context);
        // Every view field is looked up in initView, so every other method depends on the
        // constructor having run it first.
        initView();
    }

    private BaseCMSCell mAllOrderCell;
    /**
     * showSuperMemberConfig overwrites these with whatever the bean returns, which can include
     * null. They keep their empty-string defaults only until then.
     */
    private String membership = "";
    private String membershipCode = "";
    private String memberId = "";
    private String userType = "";

    private void initView() {
        // Passing this as the root attaches the inflated layout as children of this view. The
        // findViewById calls below then search that tree.
        View view = inflate(getContext(), R.layout.item_cell_center_member_info, this);
        imgHeadBg = view.findViewById(R.id.person_center_super_member_bg_img);
        superMemberCardEntrance = view.findViewById(R.id.person_center_card_super_member_layout);
        ivSuperMemberBgEnd = view.findViewById(R.id.iv_person_center_card_super_member_backend);
        ivMarketIcon = view.findViewById(R.id.iv_market_icon);
        ivSplitLine = view.findViewById(R.id.iv_split_line);
        mNewsHotBanner = view.findViewById(R.id.banner_super_text_info);
        llBannerSuperTextSingle = view.findViewById(R.id.ll_banner_super_text_single);
        tvSuperTextInfo = view.findViewById(R.id.tv_super_text_info);
        tvSuperTextMoney = view.findViewById(R.id.tv_super_text_money);
        tvSuperTextYuan = view.findViewById(R.id.tv_super_text_money_yuan);
        llSuperMemberCellListContainer = view.findViewById(R.id.ll_super_member_interests_cell_list_container);

        ivCardBtn = view.findViewById(R.id.iv_see_card_detail_info_button);

        imageLoaderUtil = ImageLoader2.getInstance(getContext());
    }

    public ImageLoader2 imageLoaderUtil;
    public ImageView imgHeadBg;
    private RelativeLayout superMemberCardEntrance;
    private ImageView ivSuperMemberBgEnd;
    /**
     * Kept so that a later setSuperMemberInfoView call can remove this listener before adding a
     * new one.
     */
    private OnLayoutChangeListener mBgEndLayoutListener;
    private NewsHotBanner mNewsHotBanner;
    private ImageView ivMarketIcon;
    private ImageView ivSplitLine;
    private ImageView ivCardBtn;
    private LinearLayout llBannerSuperTextSingle;
    private TextView tvSuperTextInfo;
    private TextView tvSuperTextMoney;
    private TextView tvSuperTextYuan;


    /**
     * setNotLoginStyle calls this with false, which gives the non-member background.
     */
    public void showAsPlusOrVip(boolean vip) {
        if (vip) {
            imgHeadBg.setImageResource(R.drawable.bg_member_bottom);
        } else {
            imgHeadBg.setImageResource(R.drawable.bg_no_member_bottom);
        }

    }

    public void setUserInfo(String name, String membership) {


    }

    /**
     * Only a non-empty membership other than "BLACK_MEMBER" gets stored. In every other case the
     * earlier code and id stay as they were.
     */
    public void showSuperMemberCardByConfig(SuperMemberBean memberBean) {
        if (memberBean != null && !TextUtils.isEmpty(memberBean.getMembership()) && !"BLACK_MEMBER".equals(memberBean.getMembership())) {
            showSuperMemberConfig(memberBean);
        }
    }

    /**
     * There are three outcomes: a null or empty list hides everything, more than one item uses the
     * rotating banner, and one non-null item shows a single line. Each branch sets the visibility
     * of the split line and the text views, so no earlier state is left showing.
     */
    public void showSuperMemberTextBanner(List<SuperMemberBannerItem> memberBannerItemList) {
        if (memberBannerItemList == null || memberBannerItemList.size() == 0) {
            ivSplitLine.setVisibility(GONE);
            llBannerSuperTextSingle.setVisibility(GONE);
            mNewsHotBanner.setVisibility(GONE);
            return;
        }
        if (memberBannerItemList.size() > 1) {
            llBannerSuperTextSingle.setVisibility(GONE);
            mNewsHotBanner.setVisibility(VISIBLE);
            ivSplitLine.setVisibility(VISIBLE);
            MyBaseAdapter<SuperMemberBannerItem> adapter = new MyCenterSuperTextBannerAdaptorNew(getContext());
            // The adapter gets its list before InitData hands the adapter to the banner.
            adapter.setData(memberBannerItemList);
            mNewsHotBanner.setIntervalSecond(2000L, 2000L);
            mNewsHotBanner.InitData(adapter);
        } else if (memberBannerItemList.size() == 1 && memberBannerItemList.get(0) != null) {
            mNewsHotBanner.setVisibility(GONE);
            llBannerSuperTextSingle.setVisibility(VISIBLE);
            ivSplitLine.setVisibility(VISIBLE);
            SuperMemberBannerItem bannerItem = memberBannerItemList.get(0);
            String textType = bannerItem.getTextType();
            String bannerText = bannerItem.getText();
            // SAVE_MONEY needs non-null text and a non-empty amount. If the amount is missing, the
            // COMMON check below fails too and the whole block is hidden.
            if ("SAVE_MONEY".equals(textType) && bannerText != null && !TextUtils.isEmpty(bannerItem.getMoney())) {
                String money = bannerItem.getMoney();
                // The text from the server is used as a format string, with the amount filling its
                // placeholder. A text that is not a valid format string is shown as it is.
                String formattedText;
                try {
                    formattedText = String.format(bannerText, money);
                } catch (IllegalFormatException e) {
                    formattedText = bannerText;
                }
                SpannableString spannableString = new SpannableString(formattedText);
                // For example, text "Saved %s" with money "12.5" formats to "Saved 12.5". indexOf
                // gives 6, so characters 6 to 10 become 18dp and red. Only the first occurrence is
                // styled, and if the amount is absent the index is -1 and the plain text is shown.
                int index = formattedText.indexOf(money);
                if (index >= 0) {
                    // The true argument makes the size 18 in dip rather than in pixels.
                    spannableString.setSpan(new AbsoluteSizeSpan(18, true), index, index + money.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorRed = ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_red6);
                    spannableString.setSpan(new ForegroundColorSpan(colorRed), index, index + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvSuperTextInfo.setText(spannableString);
            } else if ("COMMON".equals(textType) && !TextUtils.isEmpty(bannerText)) {
                tvSuperTextInfo.setText(bannerText);
            } else {
                ivSplitLine.setVisibility(GONE);
                llBannerSuperTextSingle.setVisibility(GONE);
                mNewsHotBanner.setVisibility(GONE);
            }
        } else {
            ivSplitLine.setVisibility(GONE);
            llBannerSuperTextSingle.setVisibility(GONE);
            mNewsHotBanner.setVisibility(GONE);
        }
    }


    /**
     * Cells are handled in list order, so if two cells share item number 1, 2 or 3, the later
     * one's image and click target win. The second parameter is not read here.
     */
    public void setSuperMemberInfoView(List<CmsItemsInfo> superMemberCells, List<BaseCell> allOrderBaseCells) {

        // Clearing first keeps repeated calls from piling up cells.
        llSuperMemberCellListContainer.removeAllViews();
        if (superMemberCells == null || superMemberCells.isEmpty()) {
            // An empty list hides only the container. The background, icon, banner and button keep
            // whatever an earlier call gave them.
            mAllOrderCell = null;
            llSuperMemberCellListContainer.setVisibility(GONE);
        } else {
            llSuperMemberCellListContainer.setVisibility(VISIBLE);

            boolean showDivided = false;
            for (int i = 0; i < superMemberCells.size(); i++) {
                CmsItemsInfo item = superMemberCells.get(i);
                if (item == null) {
                    continue;
                }
                // Both values may be null and are passed as they are to the image loader and to
                // AppRouter.openUrl.
                final String imageUrl = getBackgroundImageUrl(item);
                final String link = getLinkUrl(item);
                final String cellUri = item.getUri();

                List<OthersInfo> memberBannerItemList = item.getOthers();

                if (item.getItemNum() == 1) {
                    imageLoaderUtil.loadImageWithRadius(imageUrl, ivSuperMemberBgEnd, 8);
                    // The lambda fixes link and cellUri for this cell. memberId and membershipCode
                    // are read when the click happens, so a later showSuperMemberConfig call is
                    // reflected.
                    ivSuperMemberBgEnd.setOnClickListener(v -> {
                        AppRouter.openUrl(getContext(), link);
                        EventTracker.getInstance().trackPlaceCardClick(memberId, membershipCode,
                                "/my",
                                cellUri,
                                "a1.b8.c2252.clickPlaceListing");
                    });
                    // The listener from an earlier call is removed before a new one is added, so
                    // only one stays on the view. It takes the margins only from the view's
                    // current size.
                    if (mBgEndLayoutListener != null) {
                        ivSuperMemberBgEnd.removeOnLayoutChangeListener(mBgEndLayoutListener);
                    }
                    mBgEndLayoutListener = new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                            // The sizes are read from the view itself. A pass with zero height is
                            // skipped, so no margins are set before the image has been measured.
                            int height = ivSuperMemberBgEnd.getHeight();
                            int width = ivSuperMemberBgEnd.getWidth();
                            if (height > 0) {

                                // Worked example with width 820 and height 234: the single text
                                // line gets top round(234 × 0.07317073) = 17 and left round(820 ×
                                // 0.30769232) = 252. The other two pairs are applied the same way.
                                MarginRatio marginRatio1 = new MarginRatio(0.07317073f, 0.30769232f);
                                MarginRatio marginRatio2 = new MarginRatio(0.09756097f, 0.30769232f);
                                MarginRatio marginRatio3 = new MarginRatio(0.1097561f, 0.2905983f);

                                // 应用新的 margins
                                updateViewMargins(llBannerSuperTextSingle, calculateMargin(height, marginRatio1.topRatio), calculateMargin(width, marginRatio1.leftRatio));
                                updateViewMargins(ivMarketIcon, calculateMargin(height, marginRatio2.topRatio), calculateMargin(width, marginRatio2.leftRatio));
                                updateViewMargins(ivSplitLine, calculateMargin(height, marginRatio3.topRatio), calculateMargin(width, marginRatio3.leftRatio));
                            }

                        }
                    };
                    ivSuperMemberBgEnd.addOnLayoutChangeListener(mBgEndLayoutListener);
                } else if (item.getItemNum() == 2) {
                    // An item-2 cell either carries banner texts in its "others" entries or falls
                    // back to its CMS image as the market icon. In both cases showDivided is set.
                    List<SuperMemberBannerItem> memberBannerItems = resetBannerItemList(memberBannerItemList);
                    if (memberBannerItems == null || memberBannerItems.isEmpty()) {
                        llBannerSuperTextSingle.setVisibility(GONE);
                        mNewsHotBanner.setVisibility(GONE);

                        //cms配置图片
                        ivMarketIcon.setVisibility(VISIBLE);
                        ivSplitLine.setVisibility(VISIBLE);
                        imageLoaderUtil.loadImage(imageUrl, ivMarketIcon);
                        ivMarketIcon.setOnClickListener(v -> {
                            AppRouter.openUrl(getContext(), link);
                            EventTracker.getInstance().trackPlaceCardClick(memberId, membershipCode,
                                    "/my",
                                    cellUri,
                                    "a1.b8.c2252.clickPlaceListing");
                        });
                    } else {
                        ivMarketIcon.setVisibility(GONE);
                        // showSuperMemberTextBanner also turns on the split line, and hides
                        // everything if the parsed texts turn out to be unusable.
                        showSuperMemberTextBanner(memberBannerItems);
                    }
                    showDivided = true;
                } else if (item.getItemNum() == 3) {
                    // An item-3 cell supplies the image and click target of the card button.
                    imageLoaderUtil.loadImage(imageUrl, ivCardBtn);
                    ivCardBtn.setOnClickListener(v -> {
                        AppRouter.openUrl(getContext(), link);
                        EventTracker.getInstance().trackPlaceCardClick(memberId, membershipCode,
                                "/my",
                                cellUri,
                                "a1.b8.c2252.clickPlaceListing");
                    });
                } else {
                    //动态添加一个cell
                    View cellView = inflate(getContext(), R.layout.item_cell_super_member_interests_view, null);
                    ImageView ivCellImage = cellView.findViewById(R.id.iv_super_member_interests);
                    cellView.setOnClickListener(v -> {
                        AppRouter.openUrl(getContext(), link);
                        EventTracker.getInstance().trackPlaceCardClick(memberId, membershipCode,
                                "/my",
                                cellUri,
                                "a1.b8.c2252.clickPlaceListing");
                    });
                    imageLoaderUtil.loadImage(imageUrl, ivCellImage);
                    llSuperMemberCellListContainer.addView(cellView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
                }
            }
            // With no item-2 cell in the list, the market icon is hidden, even if an earlier call
            // had shown it.
            if (!showDivided) {
                ivMarketIcon.setVisibility(GONE);
            }
        }

    }

    private String getLinkUrl(CmsItemsInfo item) {

        // The null checks cover the materials object and the link itself. A missing or empty link
        // gives null, which is what the click handlers then open.
        if (item != null && item.getItemMaterials() != null && !TextUtils.isEmpty(item.getItemMaterials().getLink())) {
            return item.getItemMaterials().getLink();
        } else {
            return null;
        }
    }

    /**
     * This gives the URL of the first image only. A missing materials object, a missing or empty
     * list, or a null first entry gives null.
     */
    private String getBackgroundImageUrl(CmsItemsInfo item) {
        if (item != null && item.getItemMaterials() != null && item.getItemMaterials().getImages() != null
                && !item.getItemMaterials().getImages().isEmpty() && item.getItemMaterials().getImages().get(0) != null) {
            return item.getItemMaterials().getImages().get(0).getImageUrl();
        } else {
            return null;
        }
    }


    /**
     * Only "others" entries named "personal_member_text" are read, each holding a JSON array of
     * banner items. Several matching entries are joined in order. A value that fails to parse, or
     * parses to null so that addAll throws, is printed and skipped. The result is never null but
     * may be empty.
     */
    private List<SuperMemberBannerItem> resetBannerItemList(List<OthersInfo> memberBannerItemList) {

        List<SuperMemberBannerItem> memberBannerItems = new ArrayList<>();
        Gson gson = new Gson();
        if (memberBannerItemList != null) {
            for (OthersInfo othersInfo : memberBannerItemList) {
                if ("personal_member_text".equals(othersInfo.getName())) {
                    try {
                        List<SuperMemberBannerItem> bannerItems = gson.fromJson(othersInfo.getValue(), new TypeToken<List<SuperMemberBannerItem>>() {
                        }.getType());
                        memberBannerItems.addAll(bannerItems);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return memberBannerItems;
    }

    private void updateViewMargins(View ivFamilyBg, int newX1, int newY1) {
        // The cast requires MarginLayoutParams, and any other params type throws
        // ClassCastException. newX1 becomes the top margin and newY1 the left margin, matching the
        // order the layout listener passes them.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivFamilyBg.getLayoutParams();
        params.topMargin = newX1;
        params.leftMargin = newY1;
        ivFamilyBg.setLayoutParams(params);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Walks down the chain of wrapped contexts until it reaches an Activity. If the chain ends
        // at a context that is neither, the cast below throws ClassCastException.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }


    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
    }

    /**
     * Unlike showSuperMemberCardByConfig, this does not check the membership value, so any
     * non-null bean overwrites all three fields.
     */
    public void showSuperMemberConfig(SuperMemberBean memberBean) {
        if (memberBean == null) {
            return;
        }
        membership = memberBean.getMembership();
        membershipCode = memberBean.getMembershipCode();
        memberId = memberBean.getId();
    }


    public void setNotLoginStyle() {
        showAsPlusOrVip(false);
    }

    /**
     * Sends one placeListing event for the whole list. Cells that are null or have no URI are
     * skipped, but the positions stay 1-based in the original list. For example, [A, null, C]
     * gives items [A's URI, C's URI], itemCount 2 and itemIndexs ["1", "3"]. A null list still
     * sends the event, with empty arrays.
     */
    public void onExposeSuperCard(List<CmsItemsInfo> superMemberCells) {
        try {

            JSONArray arrayId = new JSONArray();
            JSONArray arrayIndex = new JSONArray();
            if(superMemberCells != null) {

                for(int i=0 ; i < superMemberCells.size();i++){
                    CmsItemsInfo item = superMemberCells.get(i);
                    if(item == null || item.getUri() == null ){
                        continue;
                    }
                    arrayId.put(item.getUri());
                    arrayIndex.put(String.valueOf(i+1));
                }
            }

            JSONObject json = new JSONObject();
            json.put("items", arrayId);
            json.put("itemCount", arrayId.length());
            json.put("itemIndexs", arrayIndex);
            json.put("pageUrl", "/my");
            // The same membership code fills both userType and cardstatus.
            json.put("userType", TextUtil.nullToEmpty(membershipCode));
            // memberId is not passed through nullToEmpty. With org.json, putting a null value
            // removes the key, so the event then has no propertyValue.
            json.put("propertyValue", memberId);
            json.put("track_id", TextUtil.nullToEmpty(PLACE_LISTING_TRACK_ID));
            json.put("cardstatus", TextUtil.nullToEmpty(membershipCode));
            EventTracker.getInstance().trackEvent("placeListing", json);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a single exposure event with the fixed url "/my". The caller supplies the event name,
     * the element id and the track id.
     */
    public void shenCeExpose(String traceId, String elementId, String eventName) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", "/my");
            json.put("elementId", elementId);
            json.put("track_id", traceId);
            EventTracker.getInstance().trackEvent(eventName, json);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    private int calculateMargin(int totalSize, float ratio) {
        // Math.round rounds half up. For example, 10 × 0.25 = 2.5 gives a margin of 3 pixels.
        return Math.round(totalSize * ratio);
    }

    // 按视图高度/宽度比例计算的上边距和左边距系数
    public static class MarginRatio {
        public float topRatio;
        public float leftRatio;

        public MarginRatio(float topRatio, float leftRatio) {
            this.topRatio = topRatio;
            this.leftRatio = leftRatio;
        }
    }

}
