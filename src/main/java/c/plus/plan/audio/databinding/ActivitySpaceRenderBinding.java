/*
 * Binds the activity_space_render layout to a typed holder of its views, so callers can reach each
 * widget without their own findViewById calls. Callers get an instance through inflate, which
 * inflates the layout and hands its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up all 30 required child views in a fixed order and builds the
 * holder only once every one is found; otherwise it throws with the resource name of the first
 * absent id. The object holds nothing beyond the final view references, so it stays valid as long
 * as that view tree does.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;
import c.plus.plan.audio.ui.view.SpaceRenderPositionView;

/**
 * Instances cannot change, and the private constructor is reached only from bind, so every public
 * field refers to a view that was actually found under the root.
 */
public final class ActivitySpaceRenderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is a LinearLayout because bind casts the root to
   * that type, so a layout whose root is another view class makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button choiceFile;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final LinearLayout llDt;

  @NonNull
  public final LinearLayout llKz;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llSeekbar;

  @NonNull
  public final RadioButton rbClockwise;

  @NonNull
  public final RadioButton rbCounterclockwise;

  /**
   * Four fields share the SpaceRenderPositionView type. bind fetches them with the same generic
   * lookup, whose target type comes from the assignment, so a view of another class carrying one
   * of these ids fails with a ClassCastException at bind time rather than showing up as null.
   */
  @NonNull
  public final SpaceRenderPositionView renderFront;

  @NonNull
  public final SpaceRenderPositionView renderFront1;

  @NonNull
  public final SpaceRenderPositionView renderTop;

  @NonNull
  public final SpaceRenderPositionView renderTop1;

  @NonNull
  public final RadioGroup rgClock;

  @NonNull
  public final LinearLayout rlSpeed;

  @NonNull
  public final SeekBar sb1;

  @NonNull
  public final SeekBar sb2;

  @NonNull
  public final SeekBar sb3;

  @NonNull
  public final Button startRendering;

  @NonNull
  public final Switch switchDt;

  @NonNull
  public final Switch switchFixedPositioning;

  @NonNull
  public final Switch switchKz;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  /**
   * Only stores the references. There are no null checks here because bind has already rejected
   * every missing view before calling it. The argument order must match bind's final call exactly,
   * since many parameters share a type.
   */
  private ActivitySpaceRenderBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull Button cancel, @NonNull Button choiceFile, @NonNull TextView filePath,
      @NonNull LinearLayout llDt, @NonNull LinearLayout llKz, @NonNull LinearLayout llPosition,
      @NonNull LinearLayout llSeekbar, @NonNull RadioButton rbClockwise,
      @NonNull RadioButton rbCounterclockwise, @NonNull SpaceRenderPositionView renderFront,
      @NonNull SpaceRenderPositionView renderFront1, @NonNull SpaceRenderPositionView renderTop,
      @NonNull SpaceRenderPositionView renderTop1, @NonNull RadioGroup rgClock,
      @NonNull LinearLayout rlSpeed, @NonNull SeekBar sb1, @NonNull SeekBar sb2, @NonNull SeekBar sb3,
      @NonNull Button startRendering, @NonNull Switch switchDt, @NonNull Switch switchFixedPositioning,
      @NonNull Switch switchKz, @NonNull TextView text, @NonNull TextView tvName1,
      @NonNull TextView tvName3, @NonNull TextView tvSpeed, @NonNull TextView tvValue,
      @NonNull TextView tvValue2, @NonNull TextView tvValue3) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.choiceFile = choiceFile;
    this.filePath = filePath;
    this.llDt = llDt;
    this.llKz = llKz;
    this.llPosition = llPosition;
    this.llSeekbar = llSeekbar;
    this.rbClockwise = rbClockwise;
    this.rbCounterclockwise = rbCounterclockwise;
    this.renderFront = renderFront;
    this.renderFront1 = renderFront1;
    this.renderTop = renderTop;
    this.renderTop1 = renderTop1;
    this.rgClock = rgClock;
    this.rlSpeed = rlSpeed;
    this.sb1 = sb1;
    this.sb2 = sb2;
    this.sb3 = sb3;
    this.startRendering = startRendering;
    this.switchDt = switchDt;
    this.switchFixedPositioning = switchFixedPositioning;
    this.switchKz = switchKz;
    this.text = text;
    this.tvName1 = tvName1;
    this.tvName3 = tvName3;
    this.tvSpeed = tvSpeed;
    this.tvValue = tvValue;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
  }

  /**
   * Returns the same root view that was passed to bind, which is the top of the inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is left
   * detached for the caller to install.
   */
  @NonNull
  public static ActivitySpaceRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true. Passing parent still
    // lets it build layout params of the parent's type for the root. The addView below then does
    // the attaching, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_space_render, parent, false);
    // A non-null parent is required whenever attachToParent is true, because the root is added to
    // it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a root inflated elsewhere. The lookups search the views below rootView, so every id
   * must belong to one of its descendants.
   */
  @NonNull
  public static ActivitySpaceRenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break occurs id still names the view that
      // was not found; swapping these two lines would report the wrong id.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choice_file;
      Button choiceFile = ViewBindings.findChildViewById(rootView, id);
      if (choiceFile == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.ll_dt;
      LinearLayout llDt = ViewBindings.findChildViewById(rootView, id);
      if (llDt == null) {
        break missingId;
      }

      id = R.id.ll_kz;
      LinearLayout llKz = ViewBindings.findChildViewById(rootView, id);
      if (llKz == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      LinearLayout llSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.rb_clockwise;
      RadioButton rbClockwise = ViewBindings.findChildViewById(rootView, id);
      if (rbClockwise == null) {
        break missingId;
      }

      id = R.id.rb_counterclockwise;
      RadioButton rbCounterclockwise = ViewBindings.findChildViewById(rootView, id);
      if (rbCounterclockwise == null) {
        break missingId;
      }

      id = R.id.render_front;
      SpaceRenderPositionView renderFront = ViewBindings.findChildViewById(rootView, id);
      if (renderFront == null) {
        break missingId;
      }

      id = R.id.render_front_1;
      SpaceRenderPositionView renderFront1 = ViewBindings.findChildViewById(rootView, id);
      if (renderFront1 == null) {
        break missingId;
      }

      id = R.id.render_top;
      SpaceRenderPositionView renderTop = ViewBindings.findChildViewById(rootView, id);
      if (renderTop == null) {
        break missingId;
      }

      id = R.id.render_top_1;
      SpaceRenderPositionView renderTop1 = ViewBindings.findChildViewById(rootView, id);
      if (renderTop1 == null) {
        break missingId;
      }

      id = R.id.rg_clock;
      RadioGroup rgClock = ViewBindings.findChildViewById(rootView, id);
      if (rgClock == null) {
        break missingId;
      }

      id = R.id.rl_speed;
      LinearLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.sb_1;
      SeekBar sb1 = ViewBindings.findChildViewById(rootView, id);
      if (sb1 == null) {
        break missingId;
      }

      id = R.id.sb_2;
      SeekBar sb2 = ViewBindings.findChildViewById(rootView, id);
      if (sb2 == null) {
        break missingId;
      }

      id = R.id.sb_3;
      SeekBar sb3 = ViewBindings.findChildViewById(rootView, id);
      if (sb3 == null) {
        break missingId;
      }

      id = R.id.start_rendering;
      Button startRendering = ViewBindings.findChildViewById(rootView, id);
      if (startRendering == null) {
        break missingId;
      }

      id = R.id.switch_dt;
      Switch switchDt = ViewBindings.findChildViewById(rootView, id);
      if (switchDt == null) {
        break missingId;
      }

      id = R.id.switch_fixed_positioning;
      Switch switchFixedPositioning = ViewBindings.findChildViewById(rootView, id);
      if (switchFixedPositioning == null) {
        break missingId;
      }

      id = R.id.switch_kz;
      Switch switchKz = ViewBindings.findChildViewById(rootView, id);
      if (switchKz == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // Last of the lookups, so reaching the return below proves all 30 views were present.
      // Example: if the layout lacks sb_2 but has every earlier id, the block exits with id equal
      // to R.id.sb_2, and sb_3 through tv_value_3 are never searched, so only that first absence
      // is reported.
      id = R.id.tv_value_3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the type of the rootView
      // field.
      return new ActivitySpaceRenderBinding((LinearLayout) rootView, back, cancel, choiceFile,
          filePath, llDt, llKz, llPosition, llSeekbar, rbClockwise, rbCounterclockwise, renderFront,
          renderFront1, renderTop, renderTop1, rgClock, rlSpeed, sb1, sb2, sb3, startRendering,
          switchDt, switchFixedPositioning, switchKz, text, tvName1, tvName3, tvSpeed, tvValue,
          tvValue2, tvValue3);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers can never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
