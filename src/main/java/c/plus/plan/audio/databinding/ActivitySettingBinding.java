/*
 * Binds the activity_setting layout, a FrameLayout root holding an ImageView and two
 * RelativeLayout children, to typed fields. Inflation and binding follow the same
 * inflate-then-bind path as the other bindings, with three required lookups.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlUserService;

  private ActivitySettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUserService) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlPrivacy = rlPrivacy;
    this.rlUserService = rlUserService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here; attachment waits for the
    // check below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order iv_back, rl_privacy, rl_user_service; if both later ones are
    // absent, only rl_privacy is reported, because the first break ends the block.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_user_service;
      RelativeLayout rlUserService = ViewBindings.findChildViewById(rootView, id);
      if (rlUserService == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a view of another type fails here even when all
      // three children exist.
      return new ActivitySettingBinding((FrameLayout) rootView, ivBack, rlPrivacy, rlUserService);
    }
    // id still holds the constant from the last lookup attempted, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
