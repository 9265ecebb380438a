/*
 * Gives typed access to the views of one audio format list row: a name label, an image, a more
 * icon, a progress bar, a status label and a status-select icon, all under a ConstraintLayout
 * root. The inflate methods build the row and hand it to bind. bind looks up five children by ID
 * in a fixed order, stops at the first one that is absent and reports it by resource name. The
 * root is exposed twice, through getRoot and as a public field, and both refer to the same object.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class AudioFormatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioName;

  /**
   * Not looked up by ID: bind stores the root view here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRecyclerViewLayoutAudioFormatItem;

  @NonNull
  public final ImageView imageRecyclerViewLayoutAudioFormatItem;

  @NonNull
  public final ImageView moreRecyclerViewLayoutAudioFormatItem;

  @NonNull
  public final ProgressBar progressRecyclerViewLayoutAudioFormatItem;

  @NonNull
  public final TextView statusRecyclerViewLayoutAudioFormatItem;

  @NonNull
  public final ImageView statusSelectRecyclerViewLayoutAudioFormatItem;

  /**
   * Private so that holders come only from bind, after every child was found.
   */
  private AudioFormatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioName,
      @NonNull ConstraintLayout constraintLayoutRecyclerViewLayoutAudioFormatItem,
      @NonNull ImageView imageRecyclerViewLayoutAudioFormatItem,
      @NonNull ImageView moreRecyclerViewLayoutAudioFormatItem,
      @NonNull ProgressBar progressRecyclerViewLayoutAudioFormatItem,
      @NonNull TextView statusRecyclerViewLayoutAudioFormatItem,
      @NonNull ImageView statusSelectRecyclerViewLayoutAudioFormatItem) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.constraintLayoutRecyclerViewLayoutAudioFormatItem = constraintLayoutRecyclerViewLayoutAudioFormatItem;
    this.imageRecyclerViewLayoutAudioFormatItem = imageRecyclerViewLayoutAudioFormatItem;
    this.moreRecyclerViewLayoutAudioFormatItem = moreRecyclerViewLayoutAudioFormatItem;
    this.progressRecyclerViewLayoutAudioFormatItem = progressRecyclerViewLayoutAudioFormatItem;
    this.statusRecyclerViewLayoutAudioFormatItem = statusRecyclerViewLayoutAudioFormatItem;
    this.statusSelectRecyclerViewLayoutAudioFormatItem = statusSelectRecyclerViewLayoutAudioFormatItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFormatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFormatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row itself. A requested attach is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_format_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFormatItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way. The root assignment below leaves it unchanged, since that
    // step does no lookup and cannot be missing.
    int id;
    missingId: {
      id = R.id.audio_name;
      TextView audioName = ViewBindings.findChildViewById(rootView, R.id.audio_name);
      if (audioName == null) {
        break missingId;
      }

      // The root view itself is the constraint layout of this item.
      ConstraintLayout constraintLayoutRecyclerViewLayoutAudioFormatItem = (ConstraintLayout) rootView;

      // Example: if more_recycler_view_layout_audio_format_item is absent, the image lookup here
      // has passed, id then holds the more ID, and the break reports that name.
      id = R.id.image_recycler_view_layout_audio_format_item;
      ImageView imageRecyclerViewLayoutAudioFormatItem = ViewBindings.findChildViewById(rootView, R.id.image_recycler_view_layout_audio_format_item);
      if (imageRecyclerViewLayoutAudioFormatItem == null) {
        break missingId;
      }

      id = R.id.more_recycler_view_layout_audio_format_item;
      ImageView moreRecyclerViewLayoutAudioFormatItem = ViewBindings.findChildViewById(rootView, R.id.more_recycler_view_layout_audio_format_item);
      if (moreRecyclerViewLayoutAudioFormatItem == null) {
        break missingId;
      }

      id = R.id.progress_recycler_view_layout_audio_format_item;
      ProgressBar progressRecyclerViewLayoutAudioFormatItem = ViewBindings.findChildViewById(rootView, R.id.progress_recycler_view_layout_audio_format_item);
      if (progressRecyclerViewLayoutAudioFormatItem == null) {
        break missingId;
      }

      id = R.id.status_recycler_view_layout_audio_format_item;
      TextView statusRecyclerViewLayoutAudioFormatItem = ViewBindings.findChildViewById(rootView, R.id.status_recycler_view_layout_audio_format_item);
      if (statusRecyclerViewLayoutAudioFormatItem == null) {
        break missingId;
      }

      id = R.id.status_select_recycler_view_layout_audio_format_item;
      ImageView statusSelectRecyclerViewLayoutAudioFormatItem = ViewBindings.findChildViewById(rootView, R.id.status_select_recycler_view_layout_audio_format_item);
      if (statusSelectRecyclerViewLayoutAudioFormatItem == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as the layout field, so both fields
      // end up holding the same ConstraintLayout.
      return new AudioFormatItemBinding((ConstraintLayout) rootView, audioName,
          constraintLayoutRecyclerViewLayoutAudioFormatItem, imageRecyclerViewLayoutAudioFormatItem,
          moreRecyclerViewLayoutAudioFormatItem, progressRecyclerViewLayoutAudioFormatItem,
          statusRecyclerViewLayoutAudioFormatItem, statusSelectRecyclerViewLayoutAudioFormatItem);
    }
    // getResourceName turns the stored int into a package:type/entry name for the message, so a
    // failure points at the layout entry rather than at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
