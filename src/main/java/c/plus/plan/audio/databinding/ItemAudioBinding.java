/*
 * Binds one item_audio row: three TextViews with IDs tv_name, tv_data and tv_dur, plus an
 * ImageView with ID iv_menu, all under a LinearLayout root. The constructor is private, so every
 * instance comes from bind after all four views are found. inflate creates a new row tree, while
 * bind can wrap one that already exists.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDur;

  @NonNull
  public final ImageView ivMenu;

  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvData, @NonNull TextView tvDur, @NonNull ImageView ivMenu) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvData = tvData;
    this.tvDur = tvDur;
    this.ivMenu = ivMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not the parent, reaches bind. With attachToParent
    // true, a null parent throws.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: a row missing tv_dur passes tv_name and tv_data, then breaks with id at tv_dur, and
    // iv_menu is never searched.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_dur;
      TextView tvDur = ViewBindings.findChildViewById(rootView, id);
      if (tvDur == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // All four views were found; the cast requires the row root to be a LinearLayout.
      return new ItemAudioBinding((LinearLayout) rootView, tvName, tvData, tvDur, ivMenu);
    }
    // The ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
