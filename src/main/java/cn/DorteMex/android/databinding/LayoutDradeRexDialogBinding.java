/*
 * Binds a dialog layout rooted at a LinearLayout to typed fields for a background image, a cancel
 * image and a next image. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child in turn and either returns the binding or throws, naming the first ID
 * it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutDradeRexDialogBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivDialogDradeRexBg;
   @NonNull
   public final ImageView ivDradeRexCancle;
   @NonNull
   public final ImageView ivDradeRexNext;
   /**
    * This is not a separate child: bind sets it to the root itself, so this field and getRoot()
    * return the same LinearLayout.
    */
   @NonNull
   public final LinearLayout layoutDialogDradeRex;

   private LayoutDradeRexDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogDradeRexBg, @NonNull ImageView ivDradeRexCancle, @NonNull ImageView ivDradeRexNext, @NonNull LinearLayout layoutDialogDradeRex) {
      this.rootView = rootView;
      this.ivDialogDradeRexBg = ivDialogDradeRexBg;
      this.ivDradeRexCancle = ivDradeRexCancle;
      this.ivDradeRexNext = ivDradeRexNext;
      this.layoutDialogDradeRex = layoutDialogDradeRex;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutDradeRexDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutDradeRexDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false makes inflate return the layout's own root rather than
      // the parent, and that root is what bind needs; attaching is done by hand afterwards.
      View root = inflater.inflate(R.layout.layout_guess_you_like_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LayoutDradeRexDialogBinding bind(@NonNull View rootView) {
      // id always holds the ID currently being looked up, so after a failed lookup the exception
      // names that view; for example, if the next image is absent, id is iv_guess_you_like_next.
      int id = R.id.iv_dialog_guess_you_like_bg;
      ImageView ivDialogDradeRexBg = rootView.findViewById(R.id.iv_dialog_guess_you_like_bg);
      if (ivDialogDradeRexBg != null) {
         id = R.id.iv_guess_you_like_cancle;
         ImageView ivDradeRexCancle = rootView.findViewById(R.id.iv_guess_you_like_cancle);
         if (ivDradeRexCancle != null) {
            id = R.id.iv_guess_you_like_next;
            ImageView ivDradeRexNext = rootView.findViewById(R.id.iv_guess_you_like_next);
            if (ivDradeRexNext != null) {
               LinearLayout layoutDialogDradeRex = (LinearLayout)rootView;
               return new LayoutDradeRexDialogBinding((LinearLayout)rootView, ivDialogDradeRexBg, ivDradeRexCancle, ivDradeRexNext, layoutDialogDradeRex);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
