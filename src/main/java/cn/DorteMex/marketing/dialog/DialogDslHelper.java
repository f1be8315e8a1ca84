/*
 * Builds a DSL-rendered coupon popup. buildItemLayout merges the page's container templates into
 * the shared DslTemplateManager and builds a DataContext from the global data and the first
 * module. It then serializes that module's first item with Gson and loads it into a new
 * DSLItemLayout. The loadDSL config comes from buildConfig, whose lambdas capture the Dialog and
 * PopupCouponClickListener, so each config is bound to one dialog.
 */
package cn.DorteMex.marketing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import dsl.core.DSLConfig;
import dsl.core.DSLItemLayout;
import dsl.core.DSLPageData;
import dsl.core.DSLPageItem;
import dsl.core.DSLPageModule;
import dsl.core.DataContext;
import dsl.core.DslTemplateManager;
import dsl.core.GlobalParamsBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.json3.JsonConverter;

import listener.PopupCouponClickListener;

/**
 * @Description: 弹窗 DSL 渲染辅助类。
 */
public class DialogDslHelper {

    /**
     * 构建优惠卷弹窗DSL配置对象
     *
     * @param mDialog Dialog对象
     * @param couponClickListener 优惠卷点击监听
     * @return DSLConfig 渲染配置
     */
    public static DSLConfig buildConfig(Dialog mDialog, PopupCouponClickListener couponClickListener) {
        // Returns a new config on each call; mDialog and couponClickListener may be null, and
        // every action checks them before use.
        return new DSLConfig()
                // 注册函数
                .registerFunction("getOtherCoupon", args -> {
                    // The first argument is the whole coupon list. It may be a java List, a Gson
                    // JsonArray (each element goes through JsonConverter.unwrapElement into a new
                    // ArrayList) or an Object array; anything else, or no argument, yields an
                    // empty JsonArray.
                    Object raw = args.isEmpty() ? null : args.get(0);
                    List<?> list;
                    if (raw instanceof List) {
                        list = (List<?>) raw;
                    } else if (raw instanceof JsonArray) {
                        JsonArray jsonArray = (JsonArray) raw;
                        list = new java.util.ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ((java.util.ArrayList<Object>) list).add(JsonConverter.unwrapElement(jsonArray.get(i)));
                        }
                    } else if (raw instanceof Object[]) {
                        list = Arrays.asList((Object[]) raw);
                    } else {
                        return new JsonArray();
                    }
                    // Index 0 is never returned here; the rest is split by size. For example, 6
                    // entries give couponList1 = indices 1-2 and couponList2 = indices 3-5, and 9
                    // entries give 1-3 and 4-6. With 0 or 1 entries both lists are empty.
                    int taskNum = list.size();
                    // An optional second argument picks the group. It is 0 for couponList1, which
                    // is also used when the argument is absent or not a Number, and 1 for
                    // couponList2; any other value gives an empty result.
                    int type = (args.size() > 1 && args.get(1) instanceof Number)
                            ? ((Number) args.get(1)).intValue() : 0;
                    List<?> couponList1;
                    List<?> couponList2;
                    if (taskNum > 1 && taskNum < 5) {
                        couponList1 = list.subList(1, taskNum);
                        couponList2 = Collections.emptyList();
                    } else if (taskNum == 5 || taskNum == 6) {
                        couponList1 = list.subList(1, 3);
                        couponList2 = list.subList(3, taskNum);
                    } else if (taskNum >= 7) {
                        couponList1 = list.subList(1, 4);
                        couponList2 = list.subList(4, 7);
                    } else {
                        couponList1 = Collections.emptyList();
                        couponList2 = Collections.emptyList();
                    }
                    List<?> selected;
                    switch (type) {
                        case 0: selected = couponList1; break;
                        case 1: selected = couponList2; break;
                        default: selected = Collections.emptyList(); break;
                    }
                    // Only entries that are JsonElement instances are copied; any other object in
                    // the chosen range is dropped.
                    JsonArray result = new JsonArray();
                    for (Object o : selected) {
                        if (o instanceof JsonElement) {
                            result.add((JsonElement) o);
                        }
                    }
                    return result;
                })
                .registerFunction("getOtherCouponTotal", args -> {
                    // Accepts the same three list forms as getOtherCoupon.
                    Object raw = args.isEmpty() ? null : args.get(0);
                    List<?> list;
                    if (raw instanceof List) {
                        list = (List<?>) raw;
                    } else if (raw instanceof JsonArray) {
                        JsonArray jsonArray = (JsonArray) raw;
                        list = new java.util.ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ((java.util.ArrayList<Object>) list).add(JsonConverter.unwrapElement(jsonArray.get(i)));
                        }
                    } else if (raw instanceof Object[]) {
                        list = Arrays.asList((Object[]) raw);
                    } else {
                        return new JsonArray();
                    }
                    // Returns entries from index 7 up to at most index 9, so at least 8 entries
                    // are needed for a non-empty result; for example, 12 entries yield indices 7-9
                    // only.
                    if (list.size() <= 7) {
                        return new JsonArray();
                    }
                    List<?> couponList3 = list.subList(7, Math.min(list.size(), 10));
                    JsonArray result = new JsonArray();
                    for (Object o : couponList3) {
                        if (o instanceof JsonElement) {
                            result.add((JsonElement) o);
                        }
                    }
                    return result;
                })
                // 注册动作
                .registerAction("closeDialog", (context, params, callback, complaint) -> {
                    // Notifies the listener with onClose before dismissing, then always reports
                    // success through complaint.
                    if (couponClickListener != null) {
                        couponClickListener.onClose();
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    complaint.invoke(true, null, null);
                })
                .registerAction("FluidUpdate", (context, params, callback, complaint) -> {
                    // Runs the same steps as closeDialog.
                    if (couponClickListener != null) {
                        couponClickListener.onClose();
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    complaint.invoke(true, null, null);
                })
                .registerAction("immediateUse", (context, params, callback, complaint) -> {
                    // Both values are read from the action params and forwarded to onClick even
                    // when empty.
                    String hrefUrl = params.getString("hrefUrl");
                    String couponId = params.getString("couponId");
                    if (couponClickListener != null) {
                        couponClickListener.onClick(hrefUrl, couponId);
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // The listener has already been called and the dialog dismissed, so an empty
                    // hrefUrl only turns the reported outcome into a failure with a message.
                    if (!TextUtils.isEmpty(hrefUrl)) {
                        complaint.invoke(true, null, null);
                    } else {
                        complaint.invoke(false, "hrefUrl为空", null);
                    }
                });
    }

    /**
     * 构建 DataContext
     *
     * @param pageData 页面数据
     * @param trackId 追踪 ID
     * @return DataContext 数据上下文
     */
    public static DataContext createDataContext(DSLPageData pageData, String trackId) {
        // pageData must be non-null here. The module is the first in the list, or null when the
        // list is null or empty.
        GlobalParamsBuilder paramsBuilder = new GlobalParamsBuilder(trackId, "鹰眼");
        DSLPageModule demoModule = (pageData.getModules() != null && !pageData.getModules().isEmpty())
                ? pageData.getModules().get(0) : null;
        return DataContext.create(pageData.getGlobal(), paramsBuilder)
                .withModule(demoModule);
    }

    /**
     * 构建 DSLItemLayout，提取 demoItem 并渲染
     *
     * @param context Android 上下文
     * @param pageData 页面数据
     * @param trackId 追踪 ID
     * @param mDialog Dialog 对象
     * @param couponClickListener 优惠券点击监听
     * @return DSLItemLayout 或 null（无数据时）
     */
    public static DSLItemLayout buildItemLayout(Context context, DSLPageData pageData,
                                                 String trackId, Dialog mDialog,
                                                 PopupCouponClickListener couponClickListener) {
        // Returns null only for null pageData; otherwise a DSLItemLayout is always returned.
        if (pageData == null) {
            return null;
        }
        // Merges into the process-wide DslTemplateManager singleton, and only when the container
        // is a JSON array, before the layout is created.
        if (pageData.getContainer() != null && pageData.getContainer().isJsonArray()) {
            DslTemplateManager.INSTANCE.mergeContainers(
                    pageData.getContainer().getAsJsonArray());
        }
        DataContext dataContext = createDataContext(pageData, trackId);
        // Repeats the first-module choice from createDataContext and takes its first item; later
        // modules and items are not rendered.
        DSLPageModule demoModule = (pageData.getModules() != null && !pageData.getModules().isEmpty())
                ? pageData.getModules().get(0) : null;
        DSLPageItem demoItem = (demoModule != null
                && demoModule.getItems() != null && !demoModule.getItems().isEmpty())
                ? demoModule.getItems().get(0) : null;
        DSLItemLayout dslLayout = new DSLItemLayout(context);
        String json = demoItem != null ? new Gson().toJson(demoItem) : null;
        // With no item, loadDSL is skipped and an empty layout is returned rather than null.
        if (json != null) {
            dslLayout.loadDSL(json,
                    buildConfig(mDialog, couponClickListener),
                    dataContext);
        }
        return dslLayout;
    }
}
