package com.android.tuhukefu.ui;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuHuKeFuActivityTest {

    @Test
    public void opensTheChatInItsContent() {
        TuHuKeFuActivity activity = Robolectric.buildActivity(TuHuKeFuActivity.class).setup().get();
        Fragment chat = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chat instanceof ChatFragment);
        assertTrue(chat.isAdded());
    }
}
