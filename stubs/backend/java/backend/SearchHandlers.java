/*
 * Backend stand-in (see BackendServer): the endpoints of the search job - the hot words of the
 * search page (and the home title's rolling words), the hot ranking, the suggestions, the user's
 * search history, the first-page dispatch and the result list - under the paths of
 * net.tsz.afinal.common.service.HomeSearchService / SearchResultService, answering in the shapes of
 * the search beans (HotAndRollingWordsBean, SearchKey, SuggestSearchBean, SearchTabResponse,
 * SearchResultList with its Product items). A search finds the products and tires of the store
 * whose names hold the keyword (any case); the result list keeps the brand chosen in the filter
 * (form field "BrandName") and is ordered by price for the price sort (orderType 5 high to low,
 * 6 low to high). The filter offers the brands of what the keyword finds (SearchFilter).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.Locale;

final class SearchHandlers {

    private SearchHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/mlp-product-search-api/search/helper/defaultAndHotWord", call -> hotWords(store));
        backend.route("/mkt-search-suggest/searchHotTopList/getHotTopListNew", call -> BackendServer.ok(new JsonArray()));
        backend.route("/mlp-product-search-api/search/helper/middlePageDivise", call -> BackendServer.ok(new JsonObject()));
        backend.route("/mkt-search-suggest/search/suggestNew", call -> suggest(store, call));
        backend.route("/mkt-search-suggest/searchHistory/selectSearchHistoryByUserId", call -> history(store));
        backend.route("/mkt-search-suggest/searchHistory/insertSearchHistory", call -> insertHistory(store, call));
        backend.route("/mkt-search-suggest/searchHistory/deleteSearchHistory", call -> deleteHistory(store, call));
        backend.route("/mlp-product-search-api/search/helper/queryDispatch", call -> dispatch(call));
        backend.route("/Search/SearchList", call -> searchList(store, call));
        backend.route("/mlp-product-search-api/search/api/filterSearch", call -> filters(store, call));
    }

    /**
     * Hot words (Response&lt;HotAndRollingWordsBean&gt;): the "searchWords" record's hot words,
     * hot categories and rolling words.
     */
    private static Object hotWords(Store store) {
        JsonObject words = store.record("searchWords");
        JsonObject answer = new JsonObject();
        answer.add("HotWord", array(words, "hotWords"));
        answer.add("CategoryWords", array(words, "categoryWords"));
        answer.add("RollingWords", array(words, "rollingWords"));
        return BackendServer.ok(answer);
    }

    /** Suggestions (Response&lt;SuggestSearchBean&gt;): the names that hold the typed prefix. */
    private static Object suggest(Store store, BackendServer.Call call) {
        String prefix = StartHandlers.text(call.json(), "prefix", "");
        JsonArray keys = new JsonArray();
        for (JsonObject item : matches(store, prefix)) {
            JsonObject key = new JsonObject();
            key.addProperty("word", StartHandlers.text(item, "name", ""));
            keys.add(key);
        }
        JsonObject answer = new JsonObject();
        answer.add("searchKeyList", keys);
        return BackendServer.ok(answer);
    }

    /** Search history (Response&lt;List&lt;SearchKey&gt;&gt;): the newest word first. */
    private static Object history(Store store) {
        JsonArray keys = new JsonArray();
        for (JsonElement word : store.table("searchHistory")) {
            JsonObject key = new JsonObject();
            key.addProperty("word", word.getAsString());
            keys.add(key);
        }
        return BackendServer.ok(keys);
    }

    /** Adds the word to the front of the history (a word already there moves to the front). */
    private static Object insertHistory(Store store, BackendServer.Call call) {
        String word = call.query("word");
        if (word == null || word.trim().isEmpty()) {
            JsonObject refused = new JsonObject();
            refused.addProperty("code", 400);
            refused.addProperty("message", "word is empty");
            return refused;
        }
        JsonArray history = store.table("searchHistory");
        remove(history, word);
        JsonArray older = history.deepCopy();
        clear(history);
        history.add(word);
        history.addAll(older);
        return BackendServer.ok(true);
    }

    /** Removes one word, or the whole history when isAll is "true". */
    private static Object deleteHistory(Store store, BackendServer.Call call) {
        JsonArray history = store.table("searchHistory");
        if ("true".equals(call.query("isAll"))) {
            clear(history);
        } else {
            remove(history, call.query("word"));
        }
        return BackendServer.ok(true);
    }

    /**
     * First-page dispatch (Response&lt;SearchTabResponse&gt;): every keyword goes to the product
     * search channel (no jump link).
     */
    private static Object dispatch(BackendServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("defaultChannel", "PRODUCT_SEARCH");
        answer.addProperty("searchWord", StartHandlers.text(call.json(), "keyword", ""));
        JsonArray channels = new JsonArray();
        channels.add("PRODUCT_SEARCH");
        answer.add("allShowChannels", channels);
        return BackendServer.ok(answer);
    }

    /**
     * Result list of the old search API (SearchResultList, not wrapped: Code 1 is success): the
     * products and tires whose names hold the form field "word", on one page; with the form field
     * "Category" (a category's product list), the products of that category. A word that holds the
     * "keyword" of a "searchEntries" row also gets that row as its business entry (activityFirmList).
     */
    private static Object searchList(Store store, BackendServer.Call call) {
        String word = call.form().getOrDefault("word", "");
        String category = call.form().getOrDefault("Category", "");
        String brand = call.form().getOrDefault("BrandName", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : category.isEmpty() ? matches(store, word) : inCategory(store, category, word)) {
            if (brand.isEmpty() || brand.equals(StartHandlers.text(item, "brand", ""))) {
                found.add(item);
            }
        }
        // The price sort (SearchResultListActivity.orderBy): 5 high to low, 6 low to high.
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(item -> item.get("price").getAsDouble());
        String orderType = call.form().getOrDefault("orderType", "0");
        if ("5".equals(orderType)) {
            found.sort(byPrice.reversed());
        } else if ("6".equals(orderType)) {
            found.sort(byPrice);
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : found) {
            JsonObject product = new JsonObject();
            String pid = StartHandlers.text(item, "pid", "");
            product.addProperty("itemId", pid);
            product.addProperty("productId", pid);
            product.addProperty("title", StartHandlers.text(item, "name", ""));
            product.addProperty("displayName", StartHandlers.text(item, "name", ""));
            product.addProperty("price", StartHandlers.text(item, "price", ""));
            product.addProperty("marketPrice", StartHandlers.text(item, "marketPrice", ""));
            product.addProperty("headPicUrl", StartHandlers.text(item, "picture", ""));
            product.addProperty("category", StartHandlers.text(item, "category", "tire"));
            // The row kind (ResultListAdapter's view types): 1001 a list row, 1008 a tire or wheel row.
            product.addProperty("itemShowType", item.has("size") ? 1008 : 1001);
            items.add(product);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.addProperty("Message", "");
        answer.add("itemList", items);
        answer.addProperty("totalPage", items.size() > 0 ? 1 : 0);
        for (JsonElement row : store.table("searchEntries")) {
            JsonObject entry = row.getAsJsonObject().deepCopy();
            if (!word.isEmpty() && word.toLowerCase(Locale.ROOT).contains(entry.remove("keyword").getAsString())) {
                answer.add("activityFirmList", entry);
            }
        }
        answer.addProperty("originWord", word);
        answer.addProperty("resultWord", word);
        return answer;
    }

    /**
     * The filter (Response&lt;SearchFilter&gt;) for the body's "searchWord": one single-choice group,
     * 品牌 (paramName BrandName, which the result list then receives), holding the brands of what the
     * word finds, each as the drawer reads it ("R Roadstar": its first letter, a space, the name);
     * the group is also offered on the results page's quick filter bar.
     */
    private static Object filters(Store store, BackendServer.Call call) {
        TreeSet<String> brands = new TreeSet<>();
        for (JsonObject item : matches(store, StartHandlers.text(call.json(), "searchWord", ""))) {
            String brand = StartHandlers.text(item, "brand", "");
            if (!brand.isEmpty()) {
                brands.add(brand);
            }
        }
        JsonArray brandItems = new JsonArray();
        for (String brand : brands) {
            JsonObject brandItem = new JsonObject();
            brandItem.addProperty("Name", brand.substring(0, 1).toUpperCase(Locale.ROOT) + " " + brand);
            brandItems.add(brandItem);
        }
        JsonArray groups = new JsonArray();
        if (brandItems.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("Name", "品牌");
            group.addProperty("ParamName", "BrandName");
            group.addProperty("Tag", 1);
            group.addProperty("QuickFilterBar", true);
            group.add("ItemList", brandItems);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("FilterList", groups);
        answer.add("CategorysFilter", new JsonArray());
        answer.addProperty("MinPrice", 0);
        answer.addProperty("MaxPrice", 99999);
        return BackendServer.ok(answer);
    }

    /** The products, tires and wheels whose names hold the text (any case); none for an empty text. */
    private static List<JsonObject> matches(Store store, String text) {
        List<JsonObject> found = new ArrayList<>();
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return found;
        }
        for (String table : new String[] {"products", "tires", "hubs"}) {
            for (JsonElement row : store.table(table)) {
                JsonObject item = row.getAsJsonObject();
                if (StartHandlers.text(item, "name", "").toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /** The products of the category (the product list of /accessory/category) whose names hold the text. */
    private static List<JsonObject> inCategory(Store store, String category, String text) {
        List<JsonObject> found = new ArrayList<>();
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (JsonElement row : store.table("products")) {
            JsonObject item = row.getAsJsonObject();
            if (category.equals(StartHandlers.text(item, "category", ""))
                    && StartHandlers.text(item, "name", "").toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonArray array(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static void clear(JsonArray array) {
        while (array.size() > 0) {
            array.remove(0);
        }
    }

    private static void remove(JsonArray history, String word) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getAsString().equals(word)) {
                history.remove(i);
            }
        }
    }
}
