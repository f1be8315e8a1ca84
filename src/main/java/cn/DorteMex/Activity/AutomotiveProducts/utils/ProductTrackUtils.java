package cn.DorteMex.Activity.AutomotiveProducts.utils;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.PromiseInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Element events of the product detail page, reported through EventTracker with the tree's event
 * names (showElement / clickElement); elementId names the element as the callers do, the other
 * properties are named as the parameters.
 */
public class ProductTrackUtils {

    /**
     * 凑单提示: trackKey/trackValue is the property pair the bottom layout was given.
     */
    public static void trackCouDanShow(String trackKey, String trackValue) {
        trackElement("showElement", "couDan", trackKey, trackValue);
    }

    public static void trackCouDanClick(String trackKey, String trackValue) {
        trackElement("clickElement", "couDan", trackKey, trackValue);
    }

    /**
     * 参数弹窗的 PK / 确定 按钮; content is the button text.
     */
    public static void trackPkShow(String content) {
        trackElement("showElement", "productPk", "content", content);
    }

    public static void trackPkClick(String content) {
        trackElement("clickElement", "productPk", "content", content);
    }

    /**
     * 已购信息 on the header banner: pid is the product, buyInfo the text shown.
     */
    public static void trackBuyInfo(String pid, String buyInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "buyInfo");
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("buyInfo", TextUtil.nullToEmpty(buyInfo));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    /**
     * 平台保障弹窗: promiseInfos are the promises shown (by title), pageUrl the page.
     */
    public static void trackPromiseShow(List<PromiseInfo> promiseInfos, String pageUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "platformProtection");
            JSONArray titles = new JSONArray();
            if (promiseInfos != null) {
                for (PromiseInfo promiseInfo : promiseInfos) {
                    titles.put(promiseInfo == null ? "" : TextUtil.nullToEmpty(promiseInfo.getTitle()));
                }
            }
            jsonObject.put("promiseInfos", titles);
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    public static void trackPromiseClick(PromiseInfo promiseInfo, int position, String pageUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "platformProtection");
            jsonObject.put("promiseInfo", promiseInfo == null ? "" : TextUtil.nullToEmpty(promiseInfo.getTitle()));
            jsonObject.put("position", position);
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * 已选 row of the tire detail: the product of the page (pid, productLine) and the row text.
     */
    public static void trackSelectedClick(ProductDetailParam productDetailParam, String content) {
        trackParamClick("selected", productDetailParam, content);
    }

    /**
     * A click on the tire detail page, with the product of the page (pid, productLine); content
     * names the element clicked.
     */
    public static void trackClick(ProductDetailParam productDetailParam, String content) {
        trackParamClick(null, productDetailParam, content);
    }

    private static void trackParamClick(String elementId, ProductDetailParam productDetailParam, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (elementId != null) {
                jsonObject.put("elementId", elementId);
            }
            if (productDetailParam != null) {
                jsonObject.put("pid", TextUtil.nullToEmpty(productDetailParam.getPid()));
                jsonObject.put("productLine", TextUtil.nullToEmpty(productDetailParam.getProductLine()));
            }
            jsonObject.put("content", TextUtil.nullToEmpty(content));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /** The ranking (排行榜) tag of the tire detail: page, product and the tag's remark. */
    public static void trackRankingClick(String pageUrl, String pid, String tagRemark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "ranking");
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("tagRemark", TextUtil.nullToEmpty(tagRemark));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /** Install-service choice of the tire shop row. */
    public static void trackShopServiceClick(String pid) {
        trackElement("clickElement", "shopService", "pid", pid);
    }

    /** An instalment stage chosen in the tire purchase sheet. */
    public static void trackStageSelected(String pid) {
        trackElement("clickElement", "stageSelected", "pid", pid);
    }

    /** The tire purchase sheet opened. */
    public static void trackPurchaseDialogShow(String pid) {
        trackElement("showElement", "purchaseDialog", "pid", pid);
    }

    /**
     * The tire purchase sheet shown: buy count, product, shop and the instalment stages offered
     * (their keys).
     */
    public static void trackPurchaseDialogExposure(int productNum, String pid, String shopId,
                                                   HuabeiStageData huabeiStageData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "purchaseDialogExposure");
            jsonObject.put("productNum", productNum);
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("shopId", TextUtil.nullToEmpty(shopId));
            JSONArray stages = new JSONArray();
            if (huabeiStageData != null && huabeiStageData.getStages() != null) {
                for (String stage : huabeiStageData.getStages().keySet()) {
                    stages.put(stage);
                }
            }
            jsonObject.put("huabeiStageData", stages);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    /**
     * A click on the product detail page; content names the element clicked.
     */
    public static void trackClick(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", TextUtil.nullToEmpty(content));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * 参数弹窗 shown (the highlighted parameters were tapped).
     */
    public static void trackParamDialogShow() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "paramDialog");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    /**
     * A click on an accessory detail element: pageUrl the page, pid the product, content the element.
     */
    public static void trackAccessoryClick(String pageUrl, String pid, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("content", TextUtil.nullToEmpty(content));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * A click on a comment label of the product detail; labelName is the label clicked.
     */
    public static void trackLabelClick(ProductDetailParam param, String labelName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "commentLabel");
            jsonObject.put("pid", param == null ? "" : TextUtil.nullToEmpty(param.getPid()));
            jsonObject.put("labelName", TextUtil.nullToEmpty(labelName));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * A click on one comment of the product detail: commentId the comment, action what was clicked.
     */
    public static void trackCommentClick(ProductDetailParam param, String commentId, String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "comment");
            jsonObject.put("pid", param == null ? "" : TextUtil.nullToEmpty(param.getPid()));
            jsonObject.put("commentId", TextUtil.nullToEmpty(commentId));
            jsonObject.put("action", TextUtil.nullToEmpty(action));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * 匹配度结果弹窗 (TireMatchDegreeResultFragment) shown; the element is named as the tire detail's
     * twin of that sheet names it.
     */
    public static void trackMatchDegreeResultShow() {
        trackElement("showElement", "questionnaireB", null, null);
    }

    /**
     * "查看匹配度" tapped on the match-degree result sheet with at least one option chosen.
     */
    public static void trackMatchDegreeCheckClick() {
        trackElement("clickElement", "questionnaireB", null, null);
    }

    private static void trackElement(String eventName, String elementId, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(key, TextUtil.nullToEmpty(value));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(eventName, jsonObject);
    }

    /**
     * A click on a header tag (tab title) of the product detail: pid the product, tagName the tab,
     * businessLine the product's business line. The tree gives no body: reported as a clickElement
     * with the parameters as properties (the bean only says that the page had its data).
     */
    public static void trackHeaderTagClick(cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean autoProductBean,
                                           String pid, String tagName, int businessLine) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "headerTag");
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("tagName", TextUtil.nullToEmpty(tagName));
            jsonObject.put("businessLine", businessLine);
            jsonObject.put("hasProductData", autoProductBean != null);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * The maintenance "not adapted" tip showed a button: category the main product's category,
     * buttonName the button's text. The tree gives no body: reported as a showElement with the
     * parameters as properties.
     */
    public static void trackTipButtonExposure(String category, String buttonName) {
        trackTipButton("showElement", category, buttonName);
    }

    /**
     * A click on a button of the maintenance "not adapted" tip (see trackTipButtonExposure).
     */
    public static void trackTipButtonClick(String category, String buttonName) {
        trackTipButton("clickElement", category, buttonName);
    }

    private static void trackTipButton(String event, String category, String buttonName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "maintNoAdaptTip");
            jsonObject.put("category", TextUtil.nullToEmpty(category));
            jsonObject.put("buttonName", TextUtil.nullToEmpty(buttonName));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(event, jsonObject);
    }

    /**
     * A click on a product row of the maintenance product list: content what was clicked, pid the
     * product (may be empty), partName the part's name. The tree gives no body: reported as a
     * clickElement with the parameters as properties.
     */
    public static void trackProductClick(String content, String pid, String partName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "maintProduct");
            jsonObject.put("content", TextUtil.nullToEmpty(content));
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("partName", TextUtil.nullToEmpty(partName));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * A click in the tire purchase sheet: the buy count, product, chosen shop, the element clicked
     * and the instalment term chosen ("3期", "6期", "12期" or empty). The tree gives no body:
     * reported as a clickElement with the parameters as properties.
     */
    public static void trackPurchaseClick(int productNum, String pid, String shopId, String content, String huabei) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "purchaseDialog");
            jsonObject.put("productNum", productNum);
            jsonObject.put("pid", TextUtil.nullToEmpty(pid));
            jsonObject.put("shopId", TextUtil.nullToEmpty(shopId));
            jsonObject.put("content", TextUtil.nullToEmpty(content));
            jsonObject.put("huabei", TextUtil.nullToEmpty(huabei));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * A shop picked in the tire purchase sheet: the action, the shop's delivery-time tag, whether
     * it is the first recommended shop, its distance, its type text, its id and the list kind.
     * The tree gives no body: reported as a clickElement with the parameters as properties.
     */
    public static void trackShopClick(String action, String sun, Boolean firstRecommendShop, Double distance,
                                      String shopDesc, String shopId, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "purchaseDialogShop");
            jsonObject.put("action", TextUtil.nullToEmpty(action));
            jsonObject.put("sun", TextUtil.nullToEmpty(sun));
            jsonObject.put("firstRecommendShop", Boolean.TRUE.equals(firstRecommendShop));
            jsonObject.put("distance", distance == null ? -1.0 : distance);
            jsonObject.put("shopDesc", TextUtil.nullToEmpty(shopDesc));
            jsonObject.put("shopId", TextUtil.nullToEmpty(shopId));
            jsonObject.put("type", type);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * The shop list of the tire purchase sheet shown: per shop its delivery-time tag, first
     * recommendation flag, distance, type text and id, plus the list kind. The tree gives no body:
     * reported as a showElement with the parameters as properties.
     */
    public static void trackShopListExposure(List<String> shopSuns, List<String> firstRecommend, List<String> shopDistance,
                                             List<String> shopDescs, List<String> shopIds, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "purchaseDialogShopList");
            jsonObject.put("shopSuns", new JSONArray(shopSuns == null ? new java.util.ArrayList<String>() : shopSuns));
            jsonObject.put("firstRecommend", new JSONArray(firstRecommend == null ? new java.util.ArrayList<String>() : firstRecommend));
            jsonObject.put("shopDistance", new JSONArray(shopDistance == null ? new java.util.ArrayList<String>() : shopDistance));
            jsonObject.put("shopDescs", new JSONArray(shopDescs == null ? new java.util.ArrayList<String>() : shopDescs));
            jsonObject.put("shopIds", new JSONArray(shopIds == null ? new java.util.ArrayList<String>() : shopIds));
            jsonObject.put("type", type);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }
}
