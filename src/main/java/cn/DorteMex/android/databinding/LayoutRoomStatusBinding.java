/*
 * Gives typed access to the views of the room status layout. Both inflate overloads create the
 * view tree and pass it to bind, so every binding goes through the same missing-view check. bind
 * finds the six children by id and the private constructor stores them with the RelativeLayout
 * root that getRoot returns.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutRoomStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLiveName;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final LinearLayout lytPlayBack;

  @NonNull
  public final TextView txtRoomStatus;

  @NonNull
  public final TextView txtRoomTime;

  @NonNull
  public final TextView txtRoomTitle;

  private LayoutRoomStatusBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLiveName,
      @NonNull ImageView imgHint, @NonNull LinearLayout lytPlayBack,
      @NonNull TextView txtRoomStatus, @NonNull TextView txtRoomTime,
      @NonNull TextView txtRoomTitle) {
    this.rootView = rootView;
    this.btnLiveName = btnLiveName;
    this.imgHint = imgHint;
    this.lytPlayBack = lytPlayBack;
    this.txtRoomStatus = txtRoomStatus;
    this.txtRoomTime = txtRoomTime;
    this.txtRoomTitle = txtRoomTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from the
    // parent while still returning the inflated root, because attaching inside inflate would
    // return the parent instead. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw, with
    // id still holding the failed lookup. If btn_Live_name and img_hint are found but
    // lyt_play_back is not, the message names lyt_play_back.
    missingId: {
      id = R.id.btn_Live_name;
      TextView btnLiveName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLiveName == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.lyt_play_back;
      LinearLayout lytPlayBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytPlayBack == null) {
        break missingId;
      }

      id = R.id.txt_room_status;
      TextView txtRoomStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRoomStatus == null) {
        break missingId;
      }

      id = R.id.txt_room_time;
      TextView txtRoomTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRoomTime == null) {
        break missingId;
      }

      id = R.id.txt_room_title;
      TextView txtRoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRoomTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutRoomStatusBinding((RelativeLayout) rootView, btnLiveName, imgHint,
          lytPlayBack, txtRoomStatus, txtRoomTime, txtRoomTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
