/*
 * AppBarLayout subclass with no behavior of its own, providing the programmatic and XML-inflation
 * constructors, both passed straight to AppBarLayout.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

public class MaintenanceAppBarLayout extends AppBarLayout {


    public MaintenanceAppBarLayout(@NonNull Context context) {
        super(context);
    }

    public MaintenanceAppBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
