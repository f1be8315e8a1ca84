/*
 * Binds the order_installationfeelistmoenyadap layout into typed final fields: a LinearLayout root
 * holding four TextViews, an EditText, a plain View and a second LinearLayout. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each required child by id in a
 * fixed order, then either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderInstallationfeelistmoenyadapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DefaultPriceTest;

  @NonNull
  public final TextView ServersNameTest;

  @NonNull
  public final TextView ServiceRemarkTest;

  @NonNull
  public final TextView ServiceRemarkTest2;

  /**
   * Refers to the same LinearLayout as the root, because bind assigns it from rootView rather than
   * by lookup.
   */
  @NonNull
  public final LinearLayout layouthgeight;

  @NonNull
  public final EditText orderInstaMomeny;

  @NonNull
  public final View orerInstall;

  @NonNull
  public final LinearLayout topOrderMomeny;

  private OrderInstallationfeelistmoenyadapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DefaultPriceTest, @NonNull TextView ServersNameTest,
      @NonNull TextView ServiceRemarkTest, @NonNull TextView ServiceRemarkTest2,
      @NonNull LinearLayout layouthgeight, @NonNull EditText orderInstaMomeny,
      @NonNull View orerInstall, @NonNull LinearLayout topOrderMomeny) {
    this.rootView = rootView;
    this.DefaultPriceTest = DefaultPriceTest;
    this.ServersNameTest = ServersNameTest;
    this.ServiceRemarkTest = ServiceRemarkTest;
    this.ServiceRemarkTest2 = ServiceRemarkTest2;
    this.layouthgeight = layouthgeight;
    this.orderInstaMomeny = orderInstaMomeny;
    this.orerInstall = orerInstall;
    this.topOrderMomeny = topOrderMomeny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInstallationfeelistmoenyadapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInstallationfeelistmoenyadapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies the root's layout params and
    // attaching is done below; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_installationfeelistmoenyadap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInstallationfeelistmoenyadapBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    // A null lookup breaks out with id still holding the failing id, so the throw below names that
    // view, while full success returns from inside. Checks run in the listed order, so if
    // DefaultPrice_test and ServersName_test are both absent, only DefaultPrice_test is reported.
    missingId: {
      id = R.id.DefaultPrice_test;
      TextView DefaultPriceTest = ViewBindings.findChildViewById(rootView, id);
      if (DefaultPriceTest == null) {
        break missingId;
      }

      id = R.id.ServersName_test;
      TextView ServersNameTest = ViewBindings.findChildViewById(rootView, id);
      if (ServersNameTest == null) {
        break missingId;
      }

      id = R.id.ServiceRemark_test;
      TextView ServiceRemarkTest = ViewBindings.findChildViewById(rootView, id);
      if (ServiceRemarkTest == null) {
        break missingId;
      }

      id = R.id.ServiceRemark_test2;
      TextView ServiceRemarkTest2 = ViewBindings.findChildViewById(rootView, id);
      if (ServiceRemarkTest2 == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so this view is taken
      // from rootView by a cast that throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layouthgeight = (LinearLayout) rootView;

      id = R.id.order_insta_momeny;
      EditText orderInstaMomeny = ViewBindings.findChildViewById(rootView, id);
      if (orderInstaMomeny == null) {
        break missingId;
      }

      id = R.id.orer_install;
      View orerInstall = ViewBindings.findChildViewById(rootView, id);
      if (orerInstall == null) {
        break missingId;
      }

      id = R.id.top_order_momeny;
      LinearLayout topOrderMomeny = ViewBindings.findChildViewById(rootView, id);
      if (topOrderMomeny == null) {
        break missingId;
      }

      return new OrderInstallationfeelistmoenyadapBinding((LinearLayout) rootView,
          DefaultPriceTest, ServersNameTest, ServiceRemarkTest, ServiceRemarkTest2, layouthgeight,
          orderInstaMomeny, orerInstall, topOrderMomeny);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
