/*
 * Builds and shows the app's share panel. Channel lists come from one of two places: local factory
 * methods that emit six entries in a fixed order (WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, COPY),
 * or a server request in requestAndShowConfigShare. That request posts the location, a
 * specialParam id string and a replaceParam JSON from buildReplaceParamJson, then runs
 * prepareShareImages over the returned list and passes it to showConfiguredShareDialog. Every
 * dialog path goes through CommonShareDialog.Builder. The only mutable static state is
 * currentDialog, and only showConfiguredShareDialog writes it.
 */
package cn.DorteMex.util.share.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.listener.ListenerMarker;
import app.share.ShareImageSource;
import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;
import app.share.StoreInfoEntity;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.RouterShareData;
import cn.DorteMex.util.share.entity.RouterShareDataList;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.widget.CommonShareDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.ShareService;
import net.tsz.afinal.http.RetrofitManager;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

/**
 * All members are static, so callers use the class directly and no instance state exists.
 */
public class ShareUtil {
    /**
     * These are the keys callers pass as location. Only shopdetail and carbeautydetail change the
     * request parameters and the replaceParam layout in this class; every other value, the
     * remaining three included, takes the product branch.
     */
    public static final String tireDetailLocation = "tiredetail";
    public static final String accessoryDetailLocation = "aceessorydetail";
    public static final String hubDetailLocation = "hubdetail";
    public static final String shopDetailLocation = "shopdetail";
    public static final String carBeautyDetailLocation = "carbeautydetail";
    /**
     * Holds the dialog that showConfiguredShareDialog showed last and is never cleared here.
     * showCommonShareDialog does not update it, so it can stay null or point at an older dialog.
     */
    public static Dialog currentDialog;

    /**
     * Appends a DELETE action entry with channel 1024, and a null list is ignored. Nothing checks
     * for an existing DELETE entry, so calling this twice adds two.
     */
    public static void addDeleteShareEntry(List<ConfigurableShareEntity> list) {
        if (list == null) return;
        ConfigurableShareEntity entity = new ConfigurableShareEntity();
        entity.setMedia("DELETE");
        entity.setChannel(1024);
        list.add(entity);
    }

    /**
     * Appends an EDIT action entry with channel 2048, and a null list is ignored. Duplicates are
     * not filtered.
     */
    public static void addEditShareEntry(List<ConfigurableShareEntity> list) {
        if (list == null) return;
        ConfigurableShareEntity entity = new ConfigurableShareEntity();
        entity.setMedia("EDIT");
        entity.setChannel(2048);
        list.add(entity);
    }

    /**
     * Appends an entry with media "CREAT" and sets no channel, so the entity keeps its default
     * channel. There is no null check here, so a null list throws NullPointerException.
     */
    public static void addCreateShareEntry(List<ConfigurableShareEntity> list) {
        ConfigurableShareEntity entity = new ConfigurableShareEntity();
        entity.setMedia("CREAT");
        list.add(entity);
    }

    /**
     * Extra share-panel actions on the user's own post: edit and delete.
     */
    public static void applyOwnerOptions(List<ConfigurableShareEntity> list) {
        // The list ends up with edit first and delete second, in the order of these two calls.
        addEditShareEntry(list);
        addDeleteShareEntry(list);
    }

    /**
     * Extra share-panel action on another user's post: report, for the post id puId.
     */
    public static void applyVisitorOptions(List<ConfigurableShareEntity> list, int puId) {
        addReportShareEntry(list, puId);
    }

    /**
     * The target URL is the bbsReport URL with puId appended as decimal text, so puId 42 gives
     * that URL followed by "42". The entry uses channel 512, and a null list is ignored.
     */
    public static void addReportShareEntry(List<ConfigurableShareEntity> list, int puId) {
        if (list == null) return;

        ConfigurableShareEntity entity = new ConfigurableShareEntity();
        entity.setMedia("REPORT");
        entity.setChannel(512);
        entity.setTargetUrl(EwOrNaUrlGlobalConfig.bbsReport.getUrl() + puId);
        list.add(entity);
    }


    /**
     * 配置化分享，通过路由人群的配置化选人引擎进行分享
     */
    public static void requestAndShowConfigShare(@NonNull Activity activity, String location, @NonNull ShareInfoEntity shareInfo, @Nullable ShareImageSource probableSource) {
        //防重复点击
        if (ClickUtil.isFastClick()) return;

        // The specialParam value depends on location. shopdetail sends the store's selected
        // product id. carbeautydetail sends the selected product id and the shop id joined by "|".
        // Any other location sends product id and vid, so "P1" and "V2" give "P1|V2". If the
        // needed entity is null the key is left out, and a null field inside the concatenation
        // becomes the text "null".
        HashMap<String, String> entityHashMap = SingleEntryMapFactory.create("location", location);
        if (shopDetailLocation.equals(location)) {
            StoreInfoEntity storeInfoEntity = shareInfo.getStoreInfoEntity();
            if (storeInfoEntity != null) {
                entityHashMap.put("specialParam", storeInfoEntity.getSelectedProductId());
            }
        } else if (carBeautyDetailLocation.equals(location)) {
            StoreInfoEntity storeInfoEntity = shareInfo.getStoreInfoEntity();
            if (storeInfoEntity != null) {
                entityHashMap.put("specialParam", storeInfoEntity.getSelectedProductId() + "|" + storeInfoEntity.getShopId());
            }
        } else {
            ShareProductInfoEntity shareProduct = shareInfo.getShareProduct();
            if (shareProduct != null) {
                entityHashMap.put("specialParam", shareProduct.getProductId() + "|" + shareProduct.getVid());
            }
        }

        // replaceParam is built from the same location and shareInfo, so its layout follows the
        // car-beauty versus other split, with extra store keys for shopdetail.
        String json = buildReplaceParamJson(location, shareInfo);
        entityHashMap.put("replaceParam", json);
        // The POST is subscribed on the RxSchedulers io scheduler and observed on
        // MainScheduler.mainThread(). That lets onResponse touch the activity and show a dialog.
        RetrofitManager.getInstance(1)
                .createService(ShareService.class)
                .postConfigShareData(entityHashMap)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<RouterShareData>() {
                    @Override
                    public void onResponse(boolean success, RouterShareData shareData) {
                        // A failed response, a finishing activity, a null body or a null
                        // RouterShareDataList all end without any message. The finishing check
                        // keeps a dialog from being shown on an activity that is closing.
                        if (success) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (shareData != null) {
                                RouterShareDataList routerShareDataList = shareData.getRouterShareDataList();
                                if (routerShareDataList != null) {
                                    List<ConfigurableShareEntity> shareList = routerShareDataList.getShareList();
                                    // Only a null or empty share list shows the "no channel
                                    // available" notice; no dialog follows it.
                                    if (shareList == null || shareList.isEmpty()) {
                                        NotifyMsgHelper.x(activity, "没有可用的分享渠道");
                                        return;
                                    }

                                    // Images are attached before the mini-program change below.
                                    // The list is changed in place, so the returned value is not
                                    // needed.
                                    prepareShareImages(activity, shareList);

                                    //门店详情的微信渠道使用小程序分享
                                    if (shopDetailLocation.equals(location)) {
                                        // This runs only for shopdetail. Each WEIXIN entry gets
                                        // probableSource for mini-program sharing, and
                                        // probableSource may be null here.
                                        for (ConfigurableShareEntity entity :
                                                shareList) {
                                            //小程序分享
                                            if ("WEIXIN".equals(entity.getMedia())) {
                                                entity.setMiniGramShare(probableSource);

                                            }
                                        }
                                    }

                                    // Replaces any share list the caller had put into shareInfo.
                                    // The dialog is then shown with no location, listener or
                                    // dismiss listener, so builder.shareSource is null on this
                                    // path.
                                    shareInfo.setShareList(shareList);
                                    showConfiguredShareDialog(activity, null, shareInfo, null, null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns "" for null, for the empty string, and for "null" in any case, so "NULL" and "Null"
     * both give "". Any other text comes back unchanged, whitespace-only strings included.
     */
    public static String nullToEmpty(String text) {
        return !TextUtils.isEmpty(text) && !text.equalsIgnoreCase("NULL") ? text : "";
    }

    // 转义为合法的JSON字符串值
    private static String escapeJsonValue(String value) {
        // Backslashes are escaped first, so the backslashes added for quotes and control
        // characters are not doubled again. For example, a"b\c becomes a\"b\\c. Only these five
        // characters are rewritten.
        return nullToEmpty(value).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * 创建配置化的小程序分享渠道列表
     *
     * @param miniProgramPath       小程序路径
     * @param miniGramId            小程序id
     * @param imageType             除微信好友外各渠道的分享类型
     * @param webPageUrl            分享的url
     * @param webPageDescription    描述
     * @param webPageTitle          标题
     * @param webPageThumbImageUrl  缩略图url
     * @param webPageWeChatImageUrl 小程序图片url
     */
    public static List<ConfigurableShareEntity> createMiniProgramShareList(Context context,
                                                                           String miniProgramPath,
                                                                           String miniGramId,
                                                                           int imageType,
                                                                           String webPageUrl,
                                                                           String webPageDescription,
                                                                           String webPageTitle,
                                                                           String webPageThumbImageUrl,
                                                                           String webPageWeChatImageUrl) {
        // Builds six entries in fixed order. Index 0 (WEIXIN) gets share type 3, the mini-program
        // path and id, and a LargeImage from webPageWeChatImageUrl. The other five use imageType
        // and no large image.
        List<ConfigurableShareEntity> list = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            // The large image is cleared first and then set only for index 0.
            shareEntity.setLargeImage(null);
            if (i == 0) {
                shareEntity.setMedia("WEIXIN");
            } else if (1 == i) {
                shareEntity.setMedia("WEIXIN_CIRCLE");
            } else if (2 == i) {
                shareEntity.setMedia("SINA");
            } else if (3 == i) {
                shareEntity.setMedia("QQ");
            } else if (4 == i) {
                shareEntity.setMedia("QZONE");
            } else {
                //复制链接
                shareEntity.setMedia("COPY");
            }

            if (i == 0) {
                // 分享参数
                shareEntity.setShareType(3);
                shareEntity.setMiniProgramPath(miniProgramPath);
                shareEntity.setMiniGramId(miniGramId);
                LargeImage largeImage = new LargeImage(context, webPageWeChatImageUrl);
                shareEntity.setLargeImage(largeImage);
            } else {
                shareEntity.setShareType(imageType);
            }
            shareEntity.setTargetUrl(webPageUrl);
            // Every entry gets its own ThumbnailImage on the application context, while the
            // index-0 LargeImage uses the context that was passed in.
            ThumbnailImage thumbnailImage = new ThumbnailImage(context.getApplicationContext(), webPageThumbImageUrl);
            shareEntity.setThumbnailImage(thumbnailImage);


            shareEntity.setTitle(webPageTitle);
            shareEntity.setDescription(webPageDescription);
            list.add(shareEntity);
        }
        return list;
    }


    /**
     * 根据参数生成分享数据实体的列表
     */
    public static List<ConfigurableShareEntity> createShareEntityList(Context context, int shareType,
                                                                      String targetUrl, String description,
                                                                      String title,
                                                                      int thumbImageResourceId) {

        // Produces the same six channels in the same order, but every entry has one shareType,
        // target URL, title and description. The thumbnail comes from a resource id, and no large
        // image is set.
        List<ConfigurableShareEntity> list = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            if (i == 0) {
                //分享到微信好友
                shareEntity.setMedia("WEIXIN");
            } else if (1 == i) {
                //分享到微信朋友圈
                shareEntity.setMedia("WEIXIN_CIRCLE");
            } else if (2 == i) {
                //分享到新浪微博
                shareEntity.setMedia("SINA");
            } else if (3 == i) {
                //分享到QQ好友
                shareEntity.setMedia("QQ");
            } else if (4 == i) {
                //分享到QQ空间
                shareEntity.setMedia("QZONE");
            } else if (5 == i) {
                //分享到复制链接
                shareEntity.setMedia("COPY");
            }

            shareEntity.setShareType(shareType);
            shareEntity.setTargetUrl(targetUrl);
            shareEntity.setDescription(description);
            shareEntity.setTitle(title);
            // A new ThumbnailImage is created for each entry from the application context, so
            // entries share no image object.
            ThumbnailImage thumbnailImage = new ThumbnailImage(context.getApplicationContext(), thumbImageResourceId);
            shareEntity.setThumbnailImage(thumbnailImage);
            shareEntity.setLargeImage(null);
            list.add(shareEntity);
        }
        return list;
    }

    /**
     * 根据参数生成分享数据实体的列表
     */
    public static List<ConfigurableShareEntity> createWebShareEntityList(Context context, int shareType,
                                                                         String targetUrl, String description,
                                                                         String title,
                                                                         String thumbImageUrl) {

        // Works the same as createShareEntityList, except that the thumbnail is loaded from a URL
        // string instead of a resource id.
        List<ConfigurableShareEntity> list = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            if (i == 0) {
                //分享到微信好友
                shareEntity.setMedia("WEIXIN");
            } else if (1 == i) {
                //分享到微信朋友圈
                shareEntity.setMedia("WEIXIN_CIRCLE");
            } else if (2 == i) {
                //分享到新浪微博
                shareEntity.setMedia("SINA");
            } else if (3 == i) {
                //分享到QQ好友
                shareEntity.setMedia("QQ");
            } else if (4 == i) {
                //分享到QQ空间
                shareEntity.setMedia("QZONE");
            } else if (5 == i) {
                //分享到复制链接
                shareEntity.setMedia("COPY");
            }

            shareEntity.setShareType(shareType);
            shareEntity.setTargetUrl(targetUrl);
            shareEntity.setDescription(description);
            shareEntity.setTitle(title);
            ThumbnailImage thumbnailImage = new ThumbnailImage(context.getApplicationContext(), thumbImageUrl);
            shareEntity.setThumbnailImage(thumbnailImage);
            shareEntity.setLargeImage(null);
            list.add(shareEntity);
        }
        return list;
    }

    /**
     * Changes each entry in place and returns the same list. A null list throws at isEmpty, and an
     * empty list is returned untouched. Share types other than 0, 1 and 3 leave the images as they
     * were.
     */
    public static List<ConfigurableShareEntity> prepareShareImages(Context context, List<ConfigurableShareEntity> shareList) {

        if (!shareList.isEmpty()) {
            for (ConfigurableShareEntity entity : shareList) {
                //默认转换一波，如果需要有其他行为，这边传值进去
                entity.setImageType(2);
                int shareType = entity.getShareType();
                //缩略图
                if (0 == shareType) {
                    ThumbnailImage thumbnailImage = new ThumbnailImage(context, entity.getThumbnailUrl());
                    entity.setThumbnailImage(thumbnailImage);
                }

                //图片分享
                if (1 == shareType) {
                    int imageType = entity.getImageType();
                    int channelCode = getMediaChannelCode(entity);
                    if (0 == imageType) {
                        LargeImage largeImage = new LargeImage(entity.getImageUrl(), context);
                        entity.setLargeImage(largeImage);
                    } else if (1 == imageType) {
                        LargeImage largeImage = new LargeImage(context, entity.getImageBitmap(), channelCode);
                        entity.setLargeImage(largeImage);
                    } else if (2 == imageType || 3 == imageType) {
                        LargeImage largeImage = new LargeImage(context, entity.getImageUrl());
                        entity.setLargeImage(largeImage);
                    }
                }

                // Share type 3 builds the large image from the image URL whatever the image type
                // is. This is a separate check, not an else branch.
                if (3 == shareType) {
                    LargeImage largeImage = new LargeImage(context, entity.getImageUrl());
                    entity.setLargeImage(largeImage);
                }


            }
        }
        return shareList;

    }

    /**
     * Any media not listed below, COPY and null included, falls back to 8, the same code as
     * WEIXIN.
     */
    public static int getMediaChannelCode(ConfigurableShareEntity entity) {
        String media = entity.getMedia();
        if ("WEIXIN".equals(media)) {
            return 8;
        } else if ("WEIXIN_CIRCLE".equals(media)) {
            return 16;
        } else if ("QQ".equals(media)) {
            return 1;
        } else if ("QZONE".equals(media)) {
            return 4;
        } else if ("SINA".equals(media)) {
            return 32;
        } else {
            return 8;
        }
    }

    /**
     * 显示分享弹窗
     */

    public static void showShareDialog(Activity context, @NonNull ShareInfoEntity shareInfo) {
        // Cancelling this dialog still reports code 8192 to the share callback, because it goes
        // through showConfiguredShareDialog. currentDialog is updated as well.
        showConfiguredShareDialog(context, null, shareInfo, null, null);
    }

    public static void showCommonShareDialog(Activity context, String location, @NonNull ShareInfoEntity shareInfo, @Nullable ListenerMarker probableListener) {
        CommonShareDialog.Builder builder = new CommonShareDialog.Builder(context);
        builder.shareInfo = shareInfo;
        builder.buildChannelList();
        builder.shareSource = location;
        // Cancelling here runs onShareDialogDismissed, which does nothing, so the share callback
        // gets no cancel report. This method also leaves currentDialog unchanged.
        builder.cancelListener = ShareUtil::onShareDialogDismissed;
        builder.shareListener = probableListener;

        CommonShareDialog commonShareDialog = builder.build();
        commonShareDialog.show();
        // Touching outside cancels the dialog, which then runs the cancel listener.
        commonShareDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * 显示分享弹窗，并设置弹窗消失监听
     */
    public static void showShareDialogWithListener(Activity context, String location, @NonNull ShareInfoEntity shareInfo, DialogInterface.OnDismissListener dismissListener) {
        showConfiguredShareDialog(context, location, shareInfo, null, dismissListener);
    }


    /**
     * 显示分享弹窗（以 ShareParams 描述分享内容）: copies the share list, pages, type and result
     * listener of the params into a ShareInfoEntity and shows it as showShareDialogWithListener does.
     */
    public static void showShareDialogWithParam(Activity context, String location, @NonNull cn.DorteMex.util.share.entity.ShareParams params, DialogInterface.OnDismissListener dismissListener) {
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.setShareList(params.getShareList());
        shareInfo.setPreviousActivity(params.getPreviousActivity());
        shareInfo.setCurrentActivity(params.getCurrentActivity());
        shareInfo.setCurrentActivityClass(params.getCurrentActivityClass());
        shareInfo.setType(params.getType());
        shareInfo.pageName = params.getSharePageName();
        cn.DorteMex.util.share.listener.ShareListener listener = params.getShareListener();
        if (listener != null) {
            // The adapter drops errorMsg and passes only the type and the success flag to the
            // params listener. When there is no listener, shareInfo keeps its own.
            shareInfo.setShareListener((type, isShare, errorMsg) -> listener.onShare(type, isShare));
        }
        showConfiguredShareDialog(context, location, shareInfo, null, dismissListener);
    }


    /**
     * 配置化分享（以 ShareParams 描述分享内容）: copies the params, with their product and store,
     * into a ShareInfoEntity and shares it as requestAndShowConfigShare does.
     */
    public static void loadShareConfig(@NonNull Activity activity, String location, @NonNull cn.DorteMex.util.share.entity.ShareParams params, @Nullable ShareImageSource probableSource) {
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.setShareList(params.getShareList());
        shareInfo.setPreviousActivity(params.getPreviousActivity());
        shareInfo.setCurrentActivity(params.getCurrentActivity());
        shareInfo.setCurrentActivityClass(params.getCurrentActivityClass());
        shareInfo.setType(params.getType());
        // This path also copies the Sina request code, which showShareDialogWithParam does not.
        shareInfo.setRequestCodeForSina(params.getRequestCodeForSina());
        shareInfo.pageName = params.getSharePageName();
        cn.DorteMex.util.share.listener.ShareListener listener = params.getShareListener();
        if (listener != null) {
            shareInfo.setShareListener((type, isShare, errorMsg) -> listener.onShare(type, isShare));
        }
        // Product fields are copied one by one into a new ShareProductInfoEntity. A null product
        // leaves shareProduct unset, and buildReplaceParamJson then reads an empty entity instead.
        cn.DorteMex.util.share.entity.ProductInfo2 product = params.getShareProduct();
        if (product != null) {
            ShareProductInfoEntity shareProduct = new ShareProductInfoEntity();
            shareProduct.productId = product.getProductId();
            shareProduct.productName = product.getProductName();
            shareProduct.productDesc = product.getProductDesc();
            shareProduct.productImg = product.getProductImg();
            shareProduct.productPrice = product.getProductPrice();
            shareProduct.vid = product.getVid();
            shareProduct.activityId = product.getActivityId();
            shareProduct.regulationId = product.getRegulationId();
            shareProduct.strategyType = product.getStrategyType();
            shareInfo.setShareProduct(shareProduct);
        }
        // The store is converted through the five-argument StoreInfoEntity constructor. A null
        // store leaves it unset, so specialParam is left out for shopdetail and carbeautydetail.
        cn.DorteMex.util.share.entity.ShareContent store = params.getStoreInfoEntity();
        if (store != null) {
            shareInfo.setStoreInfoEntity(new StoreInfoEntity(store.getShopId(), store.getShopName(),
                    store.getShopAddress(), store.getSelectedProductId(), store.getServiceType()));
        }
        // This goes through the same fast-click guard, so a quick second call returns without
        // sending a request.
        requestAndShowConfigShare(activity, location, shareInfo, probableSource);
    }


    /**
     * 显示分享弹窗，取消时回调分享结果
     */
    public static void showConfiguredShareDialog(Activity context, String location, @NonNull ShareInfoEntity shareInfo, @Nullable ListenerMarker probableListener, DialogInterface.OnDismissListener dismissListener) {
        CommonShareDialog.Builder builder = new CommonShareDialog.Builder(context);
        builder.shareInfo = shareInfo;
        builder.buildChannelList();
        builder.shareSource = location;
        // On cancel (back press, or touching outside) the share callback receives 8192, false and
        // a cancel message. A plain dismiss does not reach this listener.
        builder.cancelListener = dialogInterface -> {
            if (shareInfo != null && shareInfo.getShareCallback() != null) {
                shareInfo.getShareCallback().onShare(8192, false, "用户取消弹窗");
            }
        };
        builder.shareListener = probableListener;

        CommonShareDialog commonShareDialog = builder.build();
        // The dismiss listener is attached only when one is given. It also runs when the dialog is
        // cancelled, because cancelling dismisses it.
        if (dismissListener != null) {
            commonShareDialog.setOnDismissListener(dismissListener);
        }
        commonShareDialog.show();
        commonShareDialog.setCanceledOnTouchOutside(true);
        // Stored after show, so currentDialog only ever holds a dialog that was shown. Any earlier
        // value is overwritten without being dismissed.
        ShareUtil.currentDialog = commonShareDialog;
    }




    /**
     * Builds the "replaceParam" value by string concatenation, each value run through
     * escapeJsonValue. Null or "null" (any case) values become "". A ShareInfoEntity without a
     * product is read through an empty ShareProductInfoEntity, and a missing storeInfoEntity in
     * the carbeautydetail branch gives empty shop values.
     */
    public static String buildReplaceParamJson(String location, @NonNull ShareInfoEntity shareInfo) {
        StringBuilder stringBuilder = new StringBuilder();

        StoreInfoEntity storeInfoEntity = shareInfo.getStoreInfoEntity();

        ShareProductInfoEntity shareProduct = shareInfo.getShareProduct();
        if (shareProduct == null) {
            shareProduct = new ShareProductInfoEntity();
        }

        stringBuilder.append("{");
        // The carbeautydetail branch writes eight keys. {{shopId}} takes the store's selected
        // product id and {{productId}} takes its shop id, as the getters below read. A product
        // named Tire 1 with no store gives {"{{productname}}":"Tire 1","{{shopId}}":"",... for the
        // start of the string.
        if (carBeautyDetailLocation.equals(location)) {
            stringBuilder.append("\"{{productname}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductName()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{shopId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(storeInfoEntity != null ? storeInfoEntity.getSelectedProductId() : null))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{productId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(storeInfoEntity != null ? storeInfoEntity.getShopId() : null))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{price}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductPrice()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{productdescription}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductDesc()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{shoppicture}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductImg()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{activityId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getActivityId()))
                    .append("\"")
                    .append(",");

            // The last key in each block has no trailing comma, which keeps the object well formed
            // before the closing brace.
            stringBuilder.append("\"{{type}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductType()))
                    .append("\"");

        } else {
            // Every other location writes fifteen product keys. Key names differ in case, such as
            // {{activityid}}, {{activityId}} and {{ActivityId}}, and each reads its own getter.
            stringBuilder.append("\"{{productname}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductName()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{productprice}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductPrice()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{productpic}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductImg()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{pid}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProductId()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{vid}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getVid()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{activityid}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getActivityId()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{shareid}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getShareId()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{groupId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getGroupId()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{activityId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getActivityIdValue()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{ActivityId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getActivityIdCapital()))
                    .append("\"")
                    .append(",");
            stringBuilder.append("\"{{shopId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getShopId()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{seckillActivityId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getSeckillActivityId()))
                    .append("\"")
                    .append(",");
            stringBuilder.append("\"{{sceneName}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getSceneName()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{proofId}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getProofId()))
                    .append("\"")
                    .append(",");

            stringBuilder.append("\"{{type}}\":")
                    .append("\"")
                    .append(escapeJsonValue(shareProduct.getType()))
                    .append("\"");

            // Only shopdetail with a non-null store appends five more keys, after a leading comma
            // because {{type}} was written without one. {{shopid}} carries the selected product id
            // and {{selectedproductid}} carries the shop id. Without a store, the object ends
            // after {{type}}.
            if (shopDetailLocation.equals(location) && null != storeInfoEntity) {
                stringBuilder.append(",");
                stringBuilder.append("\"{{shopid}}\":")
                        .append("\"")
                        .append(escapeJsonValue(storeInfoEntity.getSelectedProductId()))
                        .append("\"")
                        .append(",");

                //店铺名称
                stringBuilder.append("\"{{shopname}}\":")
                        .append("\"")
                        .append(escapeJsonValue(storeInfoEntity.getShopName()))
                        .append("\"")
                        .append(",");

                //店铺地址
                stringBuilder.append("\"{{shopaddress}}\":")
                        .append("\"")
                        .append(escapeJsonValue(storeInfoEntity.getShopAddress()))
                        .append("\"")
                        .append(",");

                stringBuilder.append("\"{{selectedproductid}}\":")
                        .append("\"")
                        .append(escapeJsonValue(storeInfoEntity.getShopId()))
                        .append("\"")
                        .append(",");

                //service type
                stringBuilder.append("\"{{servicetype}}\":")
                        .append("\"")
                        .append(escapeJsonValue(storeInfoEntity.getServiceType()))
                        .append("\"");
            }
        }

        // Closes the object, so a non-shop location yields fifteen keys and shopdetail with a
        // store yields twenty.
        stringBuilder.append("}");
        return stringBuilder.toString();

    }

    /**
     * 分享弹窗事件，不做处理
     */
    public static void onShareDialogDismissed(DialogInterface dialog) {
    }

    /**
     * Reports the same 8192 cancel result as the cancel listener in showConfiguredShareDialog. A
     * null shareInfo or callback makes it do nothing, and the dialog argument is not read.
     */
    public static void onShareDialogCancelled(ShareInfoEntity shareInfo, DialogInterface dialog) {
        if (shareInfo != null && shareInfo.getShareCallback() != null) {
            shareInfo.getShareCallback().onShare(8192, false, "用户取消弹窗");
        }

    }

    /**
     * 分享弹窗消失事件，不做处理
     */
    public static void onShareDialogDismissIgnored(DialogInterface dialog) {
    }

    /**
     * Source retention keeps this annotation out of class files, and it declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareDetail {
    }
}
