/*
 * Binds the materials_page layout: a FrameLayout root holding a RecyclerView, a ProgressBar with
 * ID indicator, a LinearLayout with ID error_layout, and an ImageView and TextView with IDs
 * error_image and error_text. bind finds all five under the root in that order and throws on the
 * first one that is absent. Each field is therefore non-null once an instance exists. The binding
 * holds references only; it does not set which of these views is visible.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class MaterialsPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pagerRecyclerView;

  @NonNull
  public final ProgressBar indicator;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * error_image and error_text are found by searching below the root, the same way as
   * error_layout, with no check that they sit inside error_layout.
   */
  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  private MaterialsPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView pagerRecyclerView, @NonNull ProgressBar indicator, @NonNull LinearLayout errorLayout, @NonNull ImageView errorImage, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.pagerRecyclerView = pagerRecyclerView;
    this.indicator = indicator;
    this.errorLayout = errorLayout;
    this.errorImage = errorImage;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself; that happens just after, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.materials_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialsPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if error_layout is absent, pager_recycler_view and indicator are found, and the
    // break leaves id set to error_layout. error_image and error_text are then not looked up.
    missingId: {
      id = R.id.pager_recycler_view;
      RecyclerView pagerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached after all five lookups; the root must be a FrameLayout for this cast.
      return new MaterialsPageBinding((FrameLayout) rootView, pagerRecyclerView, indicator, errorLayout, errorImage, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
