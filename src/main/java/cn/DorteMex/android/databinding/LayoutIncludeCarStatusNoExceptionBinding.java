/*
 * Binds a layout holding a RecyclerView and a TuhuBoldTextView under a LinearLayout root, which is
 * also exposed as llCarStatusNoException. bind casts the root, looks up the two children in order
 * and throws NullPointerException naming the first one missing. The inflate overloads create the
 * tree and defer to bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutIncludeCarStatusNoExceptionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCarStatusNoException;

    @NonNull
    public final RecyclerView rcvProject;

    @NonNull
    public final TuhuBoldTextView tvReport;

    private LayoutIncludeCarStatusNoExceptionBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llCarStatusNoException, @NonNull RecyclerView rcvProject,
        @NonNull TuhuBoldTextView tvReport) {
        this.rootView = rootView;
        this.llCarStatusNoException = llCarStatusNoException;
        this.rcvProject = rcvProject;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIncludeCarStatusNoExceptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view error; a null root passes the cast
            // and fails at the first findViewById.
            LinearLayout llCarStatusNoException = (LinearLayout) rootView;

            id = R.id.rcv_project;
            RecyclerView rcvProject = rootView.findViewById(R.id.rcv_project);
            if (rcvProject == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TuhuBoldTextView tvReport = rootView.findViewById(R.id.tv_report);
            if (tvReport == null) {
                break missingId;
            }

            return new LayoutIncludeCarStatusNoExceptionBinding((LinearLayout) rootView,
                llCarStatusNoException, rcvProject, tvReport);
        }
        // Reached only by a break, with id holding rcv_project or tv_report, whichever lookup
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutIncludeCarStatusNoExceptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIncludeCarStatusNoExceptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.layout_include_car_status_no_exception, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
