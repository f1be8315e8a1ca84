package cn.DorteMex.Activity.stores.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapUiPopActivityTest {

    private MapUiPopActivity start(ArrayList<String> images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapUiPopActivity.class);
        if (images != null) {
            intent.putStringArrayListExtra("imageslist", images);
        }
        return Robolectric.buildActivity(MapUiPopActivity.class, intent).setup().get();
    }

    @Test
    public void pagesThroughTheImagesAndClosesOnTheTopBar() {
        MapUiPopActivity activity = start(new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg")));
        TextView position = activity.findViewById(R.id.activity_mapui_pop_position);
        assertEquals("1", position.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.activity_mapui_pop_size)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.activity_mapui_pop_viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2, false);
        assertEquals("3", position.getText().toString());

        activity.findViewById(R.id.activity_mapui_pop_toplayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheImageListThePagerStaysEmpty() {
        MapUiPopActivity activity = start(null);
        assertEquals("1", ((TextView) activity.findViewById(R.id.activity_mapui_pop_position)).getText().toString());
        assertNull(((ViewPager) activity.findViewById(R.id.activity_mapui_pop_viewpager)).getAdapter());
    }
}
