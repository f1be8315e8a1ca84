package cn.dortemex.baseutility.bean;

import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonListUtils;
import cn.dortemex.baseutility.util.JsonObjectWrapper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.JsonWrapper;

import java.io.Serializable;

/**
 * A bean that fills itself from JSON: newObject supplies an empty instance and praseFromJson fills
 * it field by field. The beans read through one of the JSON readers (JsonHelper, JsonWrapper,
 * JsonListUtils, JsonUtil, JsonObjectWrapper) and override the praseFromJson of that reader; the
 * default of each kind hands the same JSONObject on to the next kind, round to the first, so a
 * reader of any kind reaches the one the bean overrides (a bean must override one of them). The
 * type parameter names the bean itself where an implementation gives it.
 */
public interface ListItem<E> extends Serializable {

    /**
     * 创建一个新实例，供<b>praseFromJson</b>方法填充数据
     */
    <T extends ListItem> T newObject();

    /**
     * 从Json中逐项取值，填充到当前对象中
     */
    default void praseFromJson(JsonHelper jsonHelper) {
        praseFromJson(new JsonWrapper(jsonHelper.json));
    }

    default void praseFromJson(JsonWrapper jsonWrapper) {
        praseFromJson(new JsonListUtils(jsonWrapper.json));
    }

    default void praseFromJson(JsonListUtils jsonListUtils) {
        praseFromJson(new JsonUtil(jsonListUtils.json));
    }

    default void praseFromJson(JsonUtil jsonUtil) {
        praseFromJson(new JsonObjectWrapper(jsonUtil.json));
    }

    default void praseFromJson(JsonObjectWrapper jsonObjectWrapper) {
        praseFromJson(new JsonHelper(jsonObjectWrapper.json));
    }
}
