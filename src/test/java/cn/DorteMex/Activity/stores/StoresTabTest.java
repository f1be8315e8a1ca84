package cn.DorteMex.Activity.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.stores.search.StoreSearchActivity;
import cn.DorteMex.Activity.stores.search.StoreSearchResultAct;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class StoresTabTest {

    @Test
    @Config(qualifiers = "h2000dp")
    public void theStoresTabListsTheCitysStoresNearestFirstAndAServiceTabNarrowsThem() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The city the user chose (Shanghai): the tab lists its two stores from the stand-in,
        // nearest first (no position is known, so from the city's centre), and not Beijing's.
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        View list = tabs.findViewById(R.id.rv_activity_store_list);
        List<String> all = List.of("Pudong Tire Station", "Xuhui Service Center");
        assertEquals(all, waitFor(() -> texts(list, R.id.tv_store_name), all));
        // The list's footer shows one state at a time (loading more, or no more).
        List<String> footer = texts(list, R.id.textFooterLoading);
        footer.addAll(texts(list, R.id.textFooterNoMore));
        assertEquals(footer.toString(), 1, footer.size());

        // The page's service tabs (from the stand-in's tab modules); choosing "Maintenance" keeps
        // only the store that offers it.
        TextView maintenance = find(tabs.findViewById(R.id.tab_filter_list), "Maintenance");
        maintenance.performClick();
        List<String> narrowed = List.of("Xuhui Service Center");
        assertEquals(narrowed, waitFor(() -> texts(list, R.id.tv_store_name), narrowed));

        // Back to all services.
        find(tabs.findViewById(R.id.tab_filter_list), "All").performClick();
        assertEquals(all, waitFor(() -> texts(list, R.id.tv_store_name), all));
    }

    @Test
    public void storeSearchSuggestsStoresByNameAndAnEmptyKeywordSearchesNothing() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Touching the search bar opens the store search.
        long now = SystemClock.uptimeMillis();
        tabs.findViewById(R.id.search_bar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), next.getComponent().getClassName());
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        EditText field = search.findViewById(R.id.et_search);

        // A keyword of blanks: the page's own check clears the field, searches nothing and keeps
        // no history.
        field.setText("   ");
        ShadowLooper.idleMainLooper();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals("", field.getText().toString());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history).getVisibility());
        assertEquals("", PreferenceUtil.getString(search, StoreSearchActivity.searchStoreHistoryPreferenceKey, "",
                PreferenceUtil.SP_KEY.SP_NAME));

        // A part of a store's name: the stand-in suggests the city's stores that hold it.
        field.setText("pudong");
        List<String> suggested = List.of("Pudong Tire Station");
        View suggestions = search.findViewById(R.id.search_list);
        assertEquals(suggested, waitFor(() -> texts(suggestions, R.id.key_word), suggested));
    }

    @Test
    public void aTappedStoreSuggestionOpensTheStoreResultsWithOnlyTheStoresOfThatName() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        long now = SystemClock.uptimeMillis();
        tabs.findViewById(R.id.search_bar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        // "Xuhui" typed: the stand-in suggests the Shanghai store that holds it; tapping the
        // suggestion opens the store results page (/shop/searchResult) with it as the keyword.
        ((EditText) search.findViewById(R.id.et_search)).setText("Xuhui");
        ViewGroup suggestions = search.findViewById(R.id.search_list);
        List<String> suggested = List.of("Xuhui Service Center");
        assertEquals(suggested, waitFor(() -> texts(suggestions, R.id.key_word), suggested));
        suggestions.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreSearchResultAct.class.getName(), next.getComponent().getClassName());
        StoreSearchResultAct results = Robolectric.buildActivity(StoreSearchResultAct.class, next).setup().get();

        // The page asks searchResultShopList: only the matching store (not Pudong's), and the
        // no-result notice hidden (matchResult true).
        View list = results.findViewById(android.R.id.content);
        assertEquals(suggested, waitFor(() -> texts(list, R.id.tv_store_name), suggested));
        assertEquals(View.GONE, results.findViewById(R.id.search_empty_layout).getVisibility());
    }

    /** Runs the main thread until the supplier gives the expected value (or 20 s pass). */
    private static <T> T waitFor(Supplier<T> value, T expected) {
        long end = System.currentTimeMillis() + 20000;
        T current = value.get();
        while (!expected.equals(current) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            current = value.get();
        }
        return current;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views with that id under the view, in order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
