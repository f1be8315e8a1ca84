package cn.DorteMex.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.core.android.widget.iconfont.IconFontTypefaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TuHuApplicationTest {

    @Test
    public void manifestApplicationStartsAndLoadsTheIconFont() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TuHuApplication);
        assertSame(app, TuHuApplication.getInstance());
        assertNotNull(IconFontTypefaceHolder.getTypeface());
    }

    @Test
    public void currentActivityFollowsResumeAndOnDestroyFinishesAll() {
        TuHuApplication app = TuHuApplication.getInstance();
        assertNull(app.getCurrentActivity());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), app.getCurrentActivity());
        second.pause();
        first.resume();
        assertSame(first.get(), app.getCurrentActivity());

        app.onDestroy(first.get());
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
    }
}
