/*
 * Binds the remind-notify dialog layout, whose root is a LinearLayout, to typed fields for a
 * RelativeLayout container, a main image, a close image and three text views. inflate always
 * inflates detached, adds the root to the parent itself when asked, and hands the root to bind.
 * bind checks the six children in a fixed order and stops at the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class RemindNotifyDialogLayoutBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final RelativeLayout dialogLayout;
   @NonNull
   public final ImageView image;
   @NonNull
   public final ImageView imgClose;
   @NonNull
   public final TextView remindGo;
   @NonNull
   public final TextView text1;
   @NonNull
   public final TextView text2;

   private RemindNotifyDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout dialogLayout, @NonNull ImageView image, @NonNull ImageView imgClose, @NonNull TextView remindGo, @NonNull TextView text1, @NonNull TextView text2) {
      this.rootView = rootView;
      this.dialogLayout = dialogLayout;
      this.image = image;
      this.imgClose = imgClose;
      this.remindGo = remindGo;
      this.text1 = text1;
      this.text2 = text2;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static RemindNotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and no attach, the returned root belongs to no view group until the caller
      // adds it.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static RemindNotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.remind_notify_dialog_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static RemindNotifyDialogLayoutBinding bind(@NonNull View rootView) {
      // Each step below overwrites id before its lookup, so when the chain breaks, id names the
      // missing view and the later views are never searched. If image is absent, for instance, the
      // message names R.id.image, and imgClose through text2 are not looked up.
      int id = R.id.dialog_layout;
      RelativeLayout dialogLayout = rootView.findViewById(R.id.dialog_layout);
      if (dialogLayout != null) {
         id = R.id.image;
         ImageView image = rootView.findViewById(R.id.image);
         if (image != null) {
            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(R.id.imgClose);
            if (imgClose != null) {
               id = R.id.remind_go;
               TextView remindGo = rootView.findViewById(R.id.remind_go);
               if (remindGo != null) {
                  id = R.id.text1;
                  TextView text1 = rootView.findViewById(R.id.text1);
                  if (text1 != null) {
                     id = R.id.text2;
                     TextView text2 = rootView.findViewById(R.id.text2);
                     if (text2 != null) {
                        // The root is cast without a check, so a root that is not a LinearLayout
                        // throws ClassCastException here instead of the missing-view error.
                        return new RemindNotifyDialogLayoutBinding((LinearLayout)rootView, dialogLayout, image, imgClose, remindGo, text1, text2);
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
