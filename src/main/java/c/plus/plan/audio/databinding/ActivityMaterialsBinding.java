/*
 * Binds the activity_materials layout, whose root is a LinearLayout, to five typed child views:
 * two TextViews and three TabLayouts from the Material Components library. The inflate overloads
 * pass the inflated root to bind. bind looks each view up by ID in a fixed order and throws on the
 * first one absent; otherwise it builds the holder with final fields.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityMaterialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutFather;

  @NonNull
  public final TabLayout tabLayoutFatherSecond;

  @NonNull
  public final TextView text;

  private ActivityMaterialsBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayoutFather,
      @NonNull TabLayout tabLayoutFatherSecond, @NonNull TextView text) {
    this.rootView = rootView;
    this.back = back;
    this.tabLayout = tabLayout;
    this.tabLayoutFather = tabLayoutFather;
    this.tabLayoutFatherSecond = tabLayoutFatherSecond;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root itself is returned; parent still supplies the layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so breaking out leaves the missing view's ID for the message
    // below; a layout without tab_layout_father stops at the third check.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_father;
      TabLayout tabLayoutFather = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFather == null) {
        break missingId;
      }

      id = R.id.tab_layout_father_second;
      TabLayout tabLayoutFatherSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFatherSecond == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; none of the five views is
      // optional.
      return new ActivityMaterialsBinding((LinearLayout) rootView, back, tabLayout, tabLayoutFather,
          tabLayoutFatherSecond, text);
    }
    // The resource name, not the raw int, goes into the exception text, as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
