/*
 * Wraps one inflated music-material list item and exposes its thirteen child views as final
 * fields, so callers reach them without repeated lookups. Callers either inflate the item layout
 * through one of the two inflate methods or pass an existing view to bind. Both paths end in bind,
 * which looks up each child by ID under the root and only then builds the holder. The root must be
 * a ConstraintLayout and every listed child must exist, or binding fails before any holder is
 * made.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

/**
 * Holders are built only by bind through the private constructor, so every field is non-null once
 * a holder exists.
 */
public final class AdapterMaterialItemBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; its type is ConstraintLayout because bind casts the
   * given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView localDurationTv;

  @NonNull
  public final View musicBg;

  @NonNull
  public final ImageView musicDownloadIcon;

  @NonNull
  public final FrameLayout musicDownloadProgressLayout;

  @NonNull
  public final ImageView musicFavoriteIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final TextView musicNameTv;

  @NonNull
  public final FrameLayout musicUseLayout;

  @NonNull
  public final TextView musicUseTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCycle;

  @NonNull
  public final TextView progressValueText;

  @NonNull
  public final RelativeLayout rlNameParent;

  /**
   * Only stores the views; all lookups and checks happen in bind before this runs.
   */
  private AdapterMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView localDurationTv, @NonNull View musicBg,
      @NonNull ImageView musicDownloadIcon, @NonNull FrameLayout musicDownloadProgressLayout,
      @NonNull ImageView musicFavoriteIcon, @NonNull ImageView musicIcon,
      @NonNull TextView musicNameTv, @NonNull FrameLayout musicUseLayout,
      @NonNull TextView musicUseTv, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarCycle, @NonNull TextView progressValueText,
      @NonNull RelativeLayout rlNameParent) {
    this.rootView = rootView;
    this.localDurationTv = localDurationTv;
    this.musicBg = musicBg;
    this.musicDownloadIcon = musicDownloadIcon;
    this.musicDownloadProgressLayout = musicDownloadProgressLayout;
    this.musicFavoriteIcon = musicFavoriteIcon;
    this.musicIcon = musicIcon;
    this.musicNameTv = musicNameTv;
    this.musicUseLayout = musicUseLayout;
    this.musicUseTv = musicUseTv;
    this.progressBar = progressBar;
    this.progressBarCycle = progressBarCycle;
    this.progressValueText = progressValueText;
    this.rlNameParent = rlNameParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the returned item view is detached and its layout
    // params come from the item layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of its type, but attach is
    // always false here. If attach were true, inflate would return the parent, so adding the item
    // in the next lines keeps bind working on the item root.
    View root = inflater.inflate(R.layout.adapter_material_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMaterialItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Lookups run in a fixed order and the first absent view ends the block; views after it are
    // not searched.
    missingId: {
      id = R.id.local_duration_tv;
      // findChildViewById searches the views under rootView and yields null when none carries the
      // ID.
      TextView localDurationTv = ViewBindings.findChildViewById(rootView, R.id.local_duration_tv);
      if (localDurationTv == null) {
        break missingId;
      }

      id = R.id.music_bg;
      View musicBg = ViewBindings.findChildViewById(rootView, R.id.music_bg);
      if (musicBg == null) {
        break missingId;
      }

      id = R.id.music_download_icon;
      ImageView musicDownloadIcon = ViewBindings.findChildViewById(rootView, R.id.music_download_icon);
      if (musicDownloadIcon == null) {
        break missingId;
      }

      id = R.id.music_download_progress_layout;
      FrameLayout musicDownloadProgressLayout = ViewBindings.findChildViewById(rootView, R.id.music_download_progress_layout);
      if (musicDownloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.music_favorite_icon;
      ImageView musicFavoriteIcon = ViewBindings.findChildViewById(rootView, R.id.music_favorite_icon);
      if (musicFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, R.id.music_icon);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name_tv;
      TextView musicNameTv = ViewBindings.findChildViewById(rootView, R.id.music_name_tv);
      if (musicNameTv == null) {
        break missingId;
      }

      id = R.id.music_use_layout;
      FrameLayout musicUseLayout = ViewBindings.findChildViewById(rootView, R.id.music_use_layout);
      if (musicUseLayout == null) {
        break missingId;
      }

      id = R.id.music_use_tv;
      TextView musicUseTv = ViewBindings.findChildViewById(rootView, R.id.music_use_tv);
      if (musicUseTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_cycle;
      ProgressBar progressBarCycle = ViewBindings.findChildViewById(rootView, R.id.progress_bar_cycle);
      if (progressBarCycle == null) {
        break missingId;
      }

      id = R.id.progress_value_text;
      TextView progressValueText = ViewBindings.findChildViewById(rootView, R.id.progress_value_text);
      if (progressValueText == null) {
        break missingId;
      }

      id = R.id.rl_name_parent;
      RelativeLayout rlNameParent = ViewBindings.findChildViewById(rootView, R.id.rl_name_parent);
      if (rlNameParent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AdapterMaterialItemBinding((ConstraintLayout) rootView, localDurationTv, musicBg,
          musicDownloadIcon, musicDownloadProgressLayout, musicFavoriteIcon, musicIcon,
          musicNameTv, musicUseLayout, musicUseTv, progressBar, progressBarCycle, progressValueText,
          rlNameParent);
    }
    // Example: if music_bg is absent, id still holds R.id.music_bg, so the message names the
    // resource ending in id/music_bg. getResourceName itself throws Resources.NotFoundException
    // for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
