package com.android.tuhukefu.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Online customer-service screen. It hosts {@link ChatFragment} and hands it the extras the
 * launchers put on the intent ("params" = KeFuParams, "keFuInfo" = KeFuInfo).
 */
public class TuHuKeFuActivity extends AppCompatActivity {

    private static final String TAG_CHAT = "chat";

    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_CHAT);
        if (fragment instanceof ChatFragment) {
            chatFragment = (ChatFragment) fragment;
        } else {
            chatFragment = ChatFragment.newInstance(
                getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, chatFragment, TAG_CHAT)
                .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (chatFragment != null && intent != null && intent.getExtras() != null
            && chatFragment.isAdded()) {
            chatFragment.getArguments().putAll(intent.getExtras());
            chatFragment.initArguments();
        }
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null && chatFragment.isAdded()) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
