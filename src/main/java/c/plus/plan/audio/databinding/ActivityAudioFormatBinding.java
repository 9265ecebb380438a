/*
 * Holds typed references to the required views of the audio-format layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes the new root to
 * bind. bind finds every required child in field order, throws if any is absent, and builds the
 * instance through the private constructor. The references are final, so one instance stays tied
 * to one inflated tree; inflate again to get a fresh tree.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityAudioFormatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFragmentAudioFormat;

  @NonNull
  public final TextView titleFragmentAudioFormat;

  @NonNull
  public final View lineFragmentAudioFormat;

  @NonNull
  public final RadioGroup radioGroupFragmentAudioFormat;

  @NonNull
  public final RadioButton radioButton1FragmentAudioFormat;

  @NonNull
  public final RadioButton radioButton2FragmentAudioFormat;

  @NonNull
  public final RadioButton radioButton3FragmentAudioFormat;

  @NonNull
  public final RadioButton radioButton4FragmentAudioFormat;

  @NonNull
  public final TextView transferFragmentAudioFormat;

  @NonNull
  public final RecyclerView recyclerViewFragmentAudioFormat;

  @NonNull
  public final TextView pathFragmentAudioFormat;

  /**
   * Only stores the views; bind has already checked that each one is non-null, so no checks are
   * repeated here.
   */
  private ActivityAudioFormatBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFragmentAudioFormat, @NonNull TextView titleFragmentAudioFormat, @NonNull View lineFragmentAudioFormat, @NonNull RadioGroup radioGroupFragmentAudioFormat, @NonNull RadioButton radioButton1FragmentAudioFormat, @NonNull RadioButton radioButton2FragmentAudioFormat, @NonNull RadioButton radioButton3FragmentAudioFormat, @NonNull RadioButton radioButton4FragmentAudioFormat, @NonNull TextView transferFragmentAudioFormat, @NonNull RecyclerView recyclerViewFragmentAudioFormat, @NonNull TextView pathFragmentAudioFormat) {
    this.rootView = rootView;
    this.backFragmentAudioFormat = backFragmentAudioFormat;
    this.titleFragmentAudioFormat = titleFragmentAudioFormat;
    this.lineFragmentAudioFormat = lineFragmentAudioFormat;
    this.radioGroupFragmentAudioFormat = radioGroupFragmentAudioFormat;
    this.radioButton1FragmentAudioFormat = radioButton1FragmentAudioFormat;
    this.radioButton2FragmentAudioFormat = radioButton2FragmentAudioFormat;
    this.radioButton3FragmentAudioFormat = radioButton3FragmentAudioFormat;
    this.radioButton4FragmentAudioFormat = radioButton4FragmentAudioFormat;
    this.transferFragmentAudioFormat = transferFragmentAudioFormat;
    this.recyclerViewFragmentAudioFormat = recyclerViewFragmentAudioFormat;
    this.pathFragmentAudioFormat = pathFragmentAudioFormat;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to LinearLayout by the cast there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the tree comes back detached and its root has no parent to
   * resolve layout parameters against.
   */
  @NonNull
  public static ActivityAudioFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so bind always receives the
    // layout's own root rather than the parent it was added to.
    View root = inflater.inflate(R.layout.activity_audio_format, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioFormatBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming exactly the
    // view that was not found. For example, if only radio button 3 is absent, buttons 1 and 2 are
    // found, and id holds radio_button_3_fragment_audio_format when the block exits.
    missingId: {
      id = R.id.back_fragment_audio_format;
      // The lookup's generic result is cast to the field type on assignment. A view with this ID
      // but of another class therefore throws ClassCastException rather than returning null.
      ImageView backFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (backFragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.title_fragment_audio_format;
      TextView titleFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (titleFragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.line_fragment_audio_format;
      View lineFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (lineFragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.radio_group_fragment_audio_format;
      RadioGroup radioGroupFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.radio_button_1_fragment_audio_format;
      RadioButton radioButton1FragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1FragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.radio_button_2_fragment_audio_format;
      RadioButton radioButton2FragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2FragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.radio_button_3_fragment_audio_format;
      RadioButton radioButton3FragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3FragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.radio_button_4_fragment_audio_format;
      RadioButton radioButton4FragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4FragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.transfer_fragment_audio_format;
      TextView transferFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (transferFragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.recycler_view_fragment_audio_format;
      RecyclerView recyclerViewFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFragmentAudioFormat == null) {
        break missingId;
      }

      id = R.id.path_fragment_audio_format;
      TextView pathFragmentAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (pathFragmentAudioFormat == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new ActivityAudioFormatBinding((LinearLayout) rootView, backFragmentAudioFormat, titleFragmentAudioFormat, lineFragmentAudioFormat, radioGroupFragmentAudioFormat, radioButton1FragmentAudioFormat, radioButton2FragmentAudioFormat, radioButton3FragmentAudioFormat, radioButton4FragmentAudioFormat, transferFragmentAudioFormat, recyclerViewFragmentAudioFormat, pathFragmentAudioFormat);
    }
    // Turns the numeric ID into its full resource name, so the message says which view is missing
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
