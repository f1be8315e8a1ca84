/*
 * Binds the listitem_qa_detail_adview layout, whose root is a ViewPager and the only view exposed,
 * reachable through getRoot and the viewpager field alike. bind looks up no ids; it only rejects
 * null and casts.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class ListitemQaDetailAdviewBinding implements ViewBinding {

    @NonNull
    private final ViewPager rootView;

    /**
     * The same object as rootView; bind passes the one root into both.
     */
    @NonNull
    public final ViewPager viewpager;

    private ListitemQaDetailAdviewBinding(@NonNull ViewPager rootView,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemQaDetailAdviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemQaDetailAdviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params during inflation; with attachToParent true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.listitem_qa_detail_adview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemQaDetailAdviewBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check makes a null root fail at once with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a ViewPager, or this throws ClassCastException.
        ViewPager viewpager = (ViewPager) rootView;

        return new ListitemQaDetailAdviewBinding((ViewPager) rootView, viewpager);
    }
}
