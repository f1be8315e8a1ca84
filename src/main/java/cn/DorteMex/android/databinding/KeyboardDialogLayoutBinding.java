/*
 * Binds the keyboard_dialog_layout tree to twenty-one typed fields plus its RelativeLayout root.
 * inflate builds the tree and passes the root to bind. bind looks up twenty children in order and
 * throws a NullPointerException naming the first absent ID. It takes one field,
 * keyboardDialogShow, straight from the root itself. The private constructor stores what bind
 * found, so a built binding has every field set.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class KeyboardDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button11;

    @NonNull
    public final TextView carDriveDistanceTex;

    @NonNull
    public final TextView carOnroadTimeTex;

    @NonNull
    public final TextView dialogDiatanceCarDriveDistance;

    @NonNull
    public final TextView dialogDiatanceCarOnroadTime;

    @NonNull
    public final TextView dialogDiatanceHead;

    @NonNull
    public final LinearLayout dialogDisandtimeLayout;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final RelativeLayout keyCarOnroadTimeLayout;

    @NonNull
    public final RelativeLayout keyDriveDistanceLayout;

    @NonNull
    public final RelativeLayout keyboardDialogShow;

    @NonNull
    public final View keyboardinclude;

    @NonNull
    public final RelativeLayout layoutCarDriveDistance;

    @NonNull
    public final RelativeLayout layoutCarOnroadTime;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView9;

    private KeyboardDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull Button button11, @NonNull TextView carDriveDistanceTex,
            @NonNull TextView carOnroadTimeTex, @NonNull TextView dialogDiatanceCarDriveDistance,
            @NonNull TextView dialogDiatanceCarOnroadTime, @NonNull TextView dialogDiatanceHead,
            @NonNull LinearLayout dialogDisandtimeLayout, @NonNull ImageView imageView7,
            @NonNull ImageView imageView8, @NonNull ImageView imageView9,
            @NonNull RelativeLayout keyCarOnroadTimeLayout,
            @NonNull RelativeLayout keyDriveDistanceLayout,
            @NonNull RelativeLayout keyboardDialogShow, @NonNull View keyboardinclude,
            @NonNull RelativeLayout layoutCarDriveDistance,
            @NonNull RelativeLayout layoutCarOnroadTime, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull TextView textView10, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.button11 = button11;
        this.carDriveDistanceTex = carDriveDistanceTex;
        this.carOnroadTimeTex = carOnroadTimeTex;
        this.dialogDiatanceCarDriveDistance = dialogDiatanceCarDriveDistance;
        this.dialogDiatanceCarOnroadTime = dialogDiatanceCarOnroadTime;
        this.dialogDiatanceHead = dialogDiatanceHead;
        this.dialogDisandtimeLayout = dialogDisandtimeLayout;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.keyCarOnroadTimeLayout = keyCarOnroadTimeLayout;
        this.keyDriveDistanceLayout = keyDriveDistanceLayout;
        this.keyboardDialogShow = keyboardDialogShow;
        this.keyboardinclude = keyboardinclude;
        this.layoutCarDriveDistance = layoutCarDriveDistance;
        this.layoutCarOnroadTime = layoutCarOnroadTime;
        this.linearLayout2 = linearLayout2;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.textView10 = textView10;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root as a RelativeLayout, the same object that keyboardDialogShow holds.
        return rootView;
    }

    @NonNull
    public static KeyboardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has no container from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching happens below through addView, only when
        // asked, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.keyboard_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // The block runs the twenty lookups in their listed order. Any break skips the return and
        // lands on the error path, with id left at the failed lookup.
        missingId: {
            id = R.id.button11;
            Button button11 = rootView.findViewById(R.id.button11);
            if (button11 == null) {
                break missingId;
            }

            id = R.id.car_drive_distance_tex;
            TextView carDriveDistanceTex = rootView.findViewById(R.id.car_drive_distance_tex);
            if (carDriveDistanceTex == null) {
                break missingId;
            }

            id = R.id.car_onroad_time_tex;
            TextView carOnroadTimeTex = rootView.findViewById(R.id.car_onroad_time_tex);
            if (carOnroadTimeTex == null) {
                break missingId;
            }

            id = R.id.dialog_diatance_car_drive_distance;
            TextView dialogDiatanceCarDriveDistance = rootView.findViewById(R.id.dialog_diatance_car_drive_distance);
            if (dialogDiatanceCarDriveDistance == null) {
                break missingId;
            }

            id = R.id.dialog_diatance_car_onroad_time;
            TextView dialogDiatanceCarOnroadTime = rootView.findViewById(R.id.dialog_diatance_car_onroad_time);
            if (dialogDiatanceCarOnroadTime == null) {
                break missingId;
            }

            id = R.id.dialog_diatance_head;
            TextView dialogDiatanceHead = rootView.findViewById(R.id.dialog_diatance_head);
            if (dialogDiatanceHead == null) {
                break missingId;
            }

            id = R.id.dialog_disandtime_layout;
            LinearLayout dialogDisandtimeLayout = rootView.findViewById(R.id.dialog_disandtime_layout);
            if (dialogDisandtimeLayout == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = rootView.findViewById(R.id.imageView7);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = rootView.findViewById(R.id.imageView8);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = rootView.findViewById(R.id.imageView9);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.key_car_onroad_time_layout;
            RelativeLayout keyCarOnroadTimeLayout = rootView.findViewById(R.id.key_car_onroad_time_layout);
            if (keyCarOnroadTimeLayout == null) {
                break missingId;
            }

            id = R.id.key_drive_distance_layout;
            RelativeLayout keyDriveDistanceLayout = rootView.findViewById(R.id.key_drive_distance_layout);
            if (keyDriveDistanceLayout == null) {
                break missingId;
            }

            // The root itself serves as this field, so no ID is recorded and no null check is
            // needed. A root that is not a RelativeLayout fails here with ClassCastException,
            // before the remaining lookups run.
            RelativeLayout keyboardDialogShow = (RelativeLayout) rootView;

            id = R.id.keyboardinclude;
            // A failure here reports keyboardinclude, since id was just set to it; the root step
            // above leaves id unchanged.
            View keyboardinclude = rootView.findViewById(R.id.keyboardinclude);
            if (keyboardinclude == null) {
                break missingId;
            }

            id = R.id.layout_car_drive_distance;
            RelativeLayout layoutCarDriveDistance = rootView.findViewById(R.id.layout_car_drive_distance);
            if (layoutCarDriveDistance == null) {
                break missingId;
            }

            id = R.id.layout_car_onroad_time;
            RelativeLayout layoutCarOnroadTime = rootView.findViewById(R.id.layout_car_onroad_time);
            if (layoutCarOnroadTime == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = rootView.findViewById(R.id.linearLayout4);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = rootView.findViewById(R.id.linearLayout5);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = rootView.findViewById(R.id.textView10);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = rootView.findViewById(R.id.textView9);
            if (textView9 == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument and is also passed as
            // keyboardDialogShow, so both fields refer to the same view.
            return new KeyboardDialogLayoutBinding((RelativeLayout) rootView, button11,
                    carDriveDistanceTex, carOnroadTimeTex, dialogDiatanceCarDriveDistance,
                    dialogDiatanceCarOnroadTime, dialogDiatanceHead, dialogDisandtimeLayout,
                    imageView7, imageView8, imageView9, keyCarOnroadTimeLayout,
                    keyDriveDistanceLayout, keyboardDialogShow, keyboardinclude,
                    layoutCarDriveDistance, layoutCarOnroadTime, linearLayout2, linearLayout4,
                    linearLayout5, textView10, textView9);
        }
        // For example, if imageView8 is absent, the block breaks with id set to that ID, and the
        // message ends with a name in the package:id/imageView8 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
