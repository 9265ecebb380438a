/*
 * Exposes the controls of a voice-changing panel: a start button, ten radio buttons, three radio
 * groups, a tone seek bar and a name and value text pair, all under a LinearLayout root. Inflating
 * and binding both end in bind. bind finds seventeen children by ID in declaration order, stops at
 * the first missing one and throws with its resource name. The holder records no link between the
 * buttons and the groups; it only keeps references to each view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

/**
 * Fields are public and final, so callers read views directly and cannot swap them after bind.
 */
public final class ChangeVoiceIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beginChange;

  @NonNull
  public final RadioButton rbCartoon;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbLori;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbMonsters;

  @NonNull
  public final RadioButton rbRobots;

  @NonNull
  public final RadioButton rbUncle;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final RadioGroup rgSoundPart;

  @NonNull
  public final RadioGroup rgSoundSex;

  @NonNull
  public final RadioGroup rgSoundType;

  @NonNull
  public final SeekBar sbTones;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvValue1;

  /**
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private ChangeVoiceIncludeBinding(@NonNull LinearLayout rootView, @NonNull Button beginChange,
      @NonNull RadioButton rbCartoon, @NonNull RadioButton rbCenter, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbLori, @NonNull RadioButton rbMale, @NonNull RadioButton rbMan,
      @NonNull RadioButton rbMonsters, @NonNull RadioButton rbRobots, @NonNull RadioButton rbUncle,
      @NonNull RadioButton rbWoman, @NonNull RadioGroup rgSoundPart,
      @NonNull RadioGroup rgSoundSex, @NonNull RadioGroup rgSoundType, @NonNull SeekBar sbTones,
      @NonNull TextView tvName1, @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.beginChange = beginChange;
    this.rbCartoon = rbCartoon;
    this.rbCenter = rbCenter;
    this.rbFemale = rbFemale;
    this.rbLori = rbLori;
    this.rbMale = rbMale;
    this.rbMan = rbMan;
    this.rbMonsters = rbMonsters;
    this.rbRobots = rbRobots;
    this.rbUncle = rbUncle;
    this.rbWoman = rbWoman;
    this.rgSoundPart = rgSoundPart;
    this.rgSoundSex = rgSoundSex;
    this.rgSoundType = rgSoundType;
    this.sbTones = sbTones;
    this.tvName1 = tvName1;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeVoiceIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the panel is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeVoiceIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the panel root, not the parent, and that root
    // reaches bind.
    View root = inflater.inflate(R.layout.change_voice_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeVoiceIncludeBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break always leaves id naming the child that
    // failed.
    int id;
    missingId: {
      // begin_change is checked first, so if several children are missing the message names the
      // earliest one in this order.
      id = R.id.begin_change;
      Button beginChange = ViewBindings.findChildViewById(rootView, R.id.begin_change);
      if (beginChange == null) {
        break missingId;
      }

      // Each of the ten radio buttons is required; lacking any one of them ends the binding with
      // an exception.
      id = R.id.rb_cartoon;
      RadioButton rbCartoon = ViewBindings.findChildViewById(rootView, R.id.rb_cartoon);
      if (rbCartoon == null) {
        break missingId;
      }

      id = R.id.rb_center;
      RadioButton rbCenter = ViewBindings.findChildViewById(rootView, R.id.rb_center);
      if (rbCenter == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, R.id.rb_female);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_lori;
      RadioButton rbLori = ViewBindings.findChildViewById(rootView, R.id.rb_lori);
      if (rbLori == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, R.id.rb_male);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_man;
      RadioButton rbMan = ViewBindings.findChildViewById(rootView, R.id.rb_man);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_monsters;
      RadioButton rbMonsters = ViewBindings.findChildViewById(rootView, R.id.rb_monsters);
      if (rbMonsters == null) {
        break missingId;
      }

      id = R.id.rb_robots;
      RadioButton rbRobots = ViewBindings.findChildViewById(rootView, R.id.rb_robots);
      if (rbRobots == null) {
        break missingId;
      }

      id = R.id.rb_uncle;
      RadioButton rbUncle = ViewBindings.findChildViewById(rootView, R.id.rb_uncle);
      if (rbUncle == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      RadioButton rbWoman = ViewBindings.findChildViewById(rootView, R.id.rb_woman);
      if (rbWoman == null) {
        break missingId;
      }

      // The three radio groups are looked up separately from their buttons. findChildViewById
      // searches all views under the root, so buttons are found even when nested inside a group.
      id = R.id.rg_sound_part;
      RadioGroup rgSoundPart = ViewBindings.findChildViewById(rootView, R.id.rg_sound_part);
      if (rgSoundPart == null) {
        break missingId;
      }

      id = R.id.rg_sound_sex;
      RadioGroup rgSoundSex = ViewBindings.findChildViewById(rootView, R.id.rg_sound_sex);
      if (rgSoundSex == null) {
        break missingId;
      }

      id = R.id.rg_sound_type;
      RadioGroup rgSoundType = ViewBindings.findChildViewById(rootView, R.id.rg_sound_type);
      if (rgSoundType == null) {
        break missingId;
      }

      // sb_tones is taken as a SeekBar; its range and current value come from the layout, not from
      // this holder.
      id = R.id.sb_tones;
      SeekBar sbTones = ViewBindings.findChildViewById(rootView, R.id.sb_tones);
      if (sbTones == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, R.id.tv_name_1);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, R.id.tv_value_1);
      if (tvValue1 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root must be a LinearLayout or the
      // cast throws.
      return new ChangeVoiceIncludeBinding((LinearLayout) rootView, beginChange, rbCartoon,
          rbCenter, rbFemale, rbLori, rbMale, rbMan, rbMonsters, rbRobots, rbUncle, rbWoman,
          rgSoundPart, rgSoundSex, rgSoundType, sbTones, tvName1, tvValue1);
    }
    // Example: with rg_sound_sex missing but all earlier children present, id holds
    // R.id.rg_sound_sex and the exception message ends with id/rg_sound_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
