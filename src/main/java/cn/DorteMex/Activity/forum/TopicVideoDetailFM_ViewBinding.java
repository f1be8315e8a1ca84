/*
 * ButterKnife view binding for the video fragment: the constructor looks up the list and the tip
 * animation by id, failing if either is missing, and assigns them to the fragment's fields; unbind
 * sets those fields back to null and throws if called a second time.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;

public class TopicVideoDetailFM_ViewBinding implements Unbinder {
  private TopicVideoDetailFM target;

  @UiThread
  public TopicVideoDetailFM_ViewBinding(TopicVideoDetailFM target, View source) {
    this.target = target;

    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.lottie_anim_view = Utils.findRequiredViewAsType(source, R.id.lottie_anim_view, "field 'lottie_anim_view'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicVideoDetailFM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video = null;
    target.lottie_anim_view = null;
  }
}
