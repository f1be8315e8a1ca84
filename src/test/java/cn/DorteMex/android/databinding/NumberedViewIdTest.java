package cn.DorteMex.android.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding classes that look their views up by number find them: the search result's topic row
 * (user head and name under numbers of another resource table) and the store appointment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberedViewIdTest {

    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light));

    @Test
    public void theTopicRowFindsItsNumberedViews() {
        ItemBbsSearchTopicBinding row = ItemBbsSearchTopicBinding.inflate(inflater);
        assertEquals(2131365677, row.ivUserHead.getId());
        assertEquals(2131373011, row.tvUserName.getId());
    }

    @Test
    public void theAppointmentScreenFindsItsNumberedViews() {
        ActivityStoreAppointmentDetailBinding screen = ActivityStoreAppointmentDetailBinding.inflate(inflater);
        assertEquals(2131370314, screen.tvShopDistance.getId());
    }
}
