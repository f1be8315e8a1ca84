package com.fragmentmaster.app;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.io.Serializable;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s Request: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. The page to start and its extras, with the minified member names the project calls.
 */
public class Request {
    private final Class<? extends Fragment> fragmentClass;
    private final Bundle extras = new Bundle();

    public Request(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    /** putExtra(String, String) */
    public Request a(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** putExtra(String, Serializable) */
    public Request a(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /** putExtra(String, int) */
    public Request b(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    /** getBooleanExtra */
    public boolean a(String key, boolean defaultValue) {
        return extras.getBoolean(key, defaultValue);
    }

    /** getStringExtra */
    public String b(String key) {
        return extras.getString(key);
    }

    /** getIntExtra */
    public int getIntExtra(String key, int defaultValue) {
        return extras.getInt(key, defaultValue);
    }

    /** getSerializableExtra */
    public Serializable getSerializableExtra(String key) {
        return extras.getSerializable(key);
    }
}
