/*
 * Holds typed references to the views that the activity_file_api layout requires, so callers reach
 * them without calling findViewById. Creation runs one way. Either inflate overload reads the
 * layout, optionally adds it to a parent and hands the root to bind. bind looks up each child by
 * ID in a fixed order, stops at the first one absent, and otherwise passes them all to the private
 * constructor. An instance keeps no other state: its fields are final and set once, and getRoot
 * returns the same root that bind received.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; an instance exists
 * only after bind has found all 41 looked-up views.
 */
public final class ActivityFileApiBinding implements ViewBinding {
  /**
   * Same object as the constraintLayout field; it is kept private and exposed through getRoot with
   * its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button beginDevide;

  @NonNull
  public final Button beginEnv;

  @NonNull
  public final Button beginEq;

  @NonNull
  public final Button beginReduction;

  @NonNull
  public final Button beginSoundGround;

  @NonNull
  public final Button beginSpeedPitch;

  @NonNull
  public final Button beginVocalsDevide;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button choiceFile;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView fileApiTitle;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final LinearLayout groupDivider;

  @NonNull
  public final RadioButton rbBallads;

  @NonNull
  public final RadioButton rbCd;

  @NonNull
  public final RadioButton rbChineseStyle;

  @NonNull
  public final RadioButton rbClassic;

  @NonNull
  public final RadioButton rbDanceMusic;

  /**
   * Declared as CheckBox despite the rb prefix, like rbGuitar, rbPiano and rbVocals, so a cast of
   * it to RadioButton fails at runtime.
   */
  @NonNull
  public final CheckBox rbElectricGuitar;

  @NonNull
  public final RadioButton rbGb;

  @NonNull
  public final CheckBox rbGuitar;

  @NonNull
  public final RadioButton rbJazz;

  @NonNull
  public final CheckBox rbPiano;

  @NonNull
  public final RadioButton rbPops;

  @NonNull
  public final RadioButton rbRb;

  @NonNull
  public final RadioButton rbRock;

  @NonNull
  public final RadioButton rbSound0;

  @NonNull
  public final RadioButton rbSound1;

  @NonNull
  public final RadioButton rbSound2;

  @NonNull
  public final RadioButton rbSound3;

  @NonNull
  public final RadioButton rbSx;

  @NonNull
  public final RadioButton rbTel;

  @NonNull
  public final CheckBox rbVocals;

  /**
   * One of three RadioGroup fields; inside a RadioGroup the platform keeps at most one RadioButton
   * checked, and getCheckedRadioButtonId returns -1 when none is.
   */
  @NonNull
  public final RadioGroup rgEnvType;

  @NonNull
  public final RadioGroup rgEqType;

  @NonNull
  public final RadioGroup rgSoundGroundType;

  @NonNull
  public final SeekBar sbPitch;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private, so an instance can only be built through bind, which has already checked that no
   * argument is null.
   */
  private ActivityFileApiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button beginDevide, @NonNull Button beginEnv, @NonNull Button beginEq,
      @NonNull Button beginReduction, @NonNull Button beginSoundGround,
      @NonNull Button beginSpeedPitch, @NonNull Button beginVocalsDevide, @NonNull Button cancel,
      @NonNull Button choiceFile, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView fileApiTitle, @NonNull TextView filePath, @NonNull LinearLayout groupDivider,
      @NonNull RadioButton rbBallads, @NonNull RadioButton rbCd,
      @NonNull RadioButton rbChineseStyle, @NonNull RadioButton rbClassic,
      @NonNull RadioButton rbDanceMusic, @NonNull CheckBox rbElectricGuitar,
      @NonNull RadioButton rbGb, @NonNull CheckBox rbGuitar, @NonNull RadioButton rbJazz,
      @NonNull CheckBox rbPiano, @NonNull RadioButton rbPops, @NonNull RadioButton rbRb,
      @NonNull RadioButton rbRock, @NonNull RadioButton rbSound0, @NonNull RadioButton rbSound1,
      @NonNull RadioButton rbSound2, @NonNull RadioButton rbSound3, @NonNull RadioButton rbSx,
      @NonNull RadioButton rbTel, @NonNull CheckBox rbVocals, @NonNull RadioGroup rgEnvType,
      @NonNull RadioGroup rgEqType, @NonNull RadioGroup rgSoundGroundType,
      @NonNull SeekBar sbPitch, @NonNull SeekBar sbSpeed, @NonNull TextView title,
      @NonNull TextView tvPitch, @NonNull TextView tvSpeed) {
    // Pure field assignment; the constructor does no lookups or checks of its own.
    this.rootView = rootView;
    this.back = back;
    this.beginDevide = beginDevide;
    this.beginEnv = beginEnv;
    this.beginEq = beginEq;
    this.beginReduction = beginReduction;
    this.beginSoundGround = beginSoundGround;
    this.beginSpeedPitch = beginSpeedPitch;
    this.beginVocalsDevide = beginVocalsDevide;
    this.cancel = cancel;
    this.choiceFile = choiceFile;
    this.constraintLayout = constraintLayout;
    this.fileApiTitle = fileApiTitle;
    this.filePath = filePath;
    this.groupDivider = groupDivider;
    this.rbBallads = rbBallads;
    this.rbCd = rbCd;
    this.rbChineseStyle = rbChineseStyle;
    this.rbClassic = rbClassic;
    this.rbDanceMusic = rbDanceMusic;
    this.rbElectricGuitar = rbElectricGuitar;
    this.rbGb = rbGb;
    this.rbGuitar = rbGuitar;
    this.rbJazz = rbJazz;
    this.rbPiano = rbPiano;
    this.rbPops = rbPops;
    this.rbRb = rbRb;
    this.rbRock = rbRock;
    this.rbSound0 = rbSound0;
    this.rbSound1 = rbSound1;
    this.rbSound2 = rbSound2;
    this.rbSound3 = rbSound3;
    this.rbSx = rbSx;
    this.rbTel = rbTel;
    this.rbVocals = rbVocals;
    this.rgEnvType = rgEnvType;
    this.rgEqType = rgEqType;
    this.rgSoundGroundType = rgSoundGroundType;
    this.sbPitch = sbPitch;
    this.sbSpeed = sbSpeed;
    this.title = title;
    this.tvPitch = tvPitch;
    this.tvSpeed = tvSpeed;
  }

  /**
   * The covariant return narrows ViewBinding's View to ConstraintLayout, so the caller needs no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attachment to the caller, for example through
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityFileApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityFileApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from that
    // parent while still returning the inflated root rather than the parent; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.activity_file_api, parent, false);
    // Attachment happens before bind, so if a view is missing the exception is thrown after the
    // root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate; the root must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityFileApiBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A labeled block instead of early returns: each break jumps past it with id still holding the
    // ID whose lookup failed.
    missingId: {
      // id is assigned before each lookup, which is what lets the throw after the block name the
      // failing view; if back is present and begin_devide is not, the break leaves id equal to
      // R.id.begin_devide.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.begin_devide;
      Button beginDevide = ViewBindings.findChildViewById(rootView, id);
      if (beginDevide == null) {
        break missingId;
      }

      id = R.id.begin_env;
      Button beginEnv = ViewBindings.findChildViewById(rootView, id);
      if (beginEnv == null) {
        break missingId;
      }

      id = R.id.begin_eq;
      Button beginEq = ViewBindings.findChildViewById(rootView, id);
      if (beginEq == null) {
        break missingId;
      }

      id = R.id.begin_reduction;
      Button beginReduction = ViewBindings.findChildViewById(rootView, id);
      if (beginReduction == null) {
        break missingId;
      }

      id = R.id.begin_sound_ground;
      Button beginSoundGround = ViewBindings.findChildViewById(rootView, id);
      if (beginSoundGround == null) {
        break missingId;
      }

      id = R.id.begin_speed_pitch;
      Button beginSpeedPitch = ViewBindings.findChildViewById(rootView, id);
      if (beginSpeedPitch == null) {
        break missingId;
      }

      id = R.id.begin_vocals_devide;
      Button beginVocalsDevide = ViewBindings.findChildViewById(rootView, id);
      if (beginVocalsDevide == null) {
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

      // The root itself fills the constraintLayout field, so no lookup or null check is needed;
      // this cast runs only after the ten lookups above succeed.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.file_api_title;
      TextView fileApiTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileApiTitle == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.group_divider;
      LinearLayout groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.rb_ballads;
      RadioButton rbBallads = ViewBindings.findChildViewById(rootView, id);
      if (rbBallads == null) {
        break missingId;
      }

      id = R.id.rb_cd;
      RadioButton rbCd = ViewBindings.findChildViewById(rootView, id);
      if (rbCd == null) {
        break missingId;
      }

      id = R.id.rb_chinese_style;
      RadioButton rbChineseStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbChineseStyle == null) {
        break missingId;
      }

      id = R.id.rb_classic;
      RadioButton rbClassic = ViewBindings.findChildViewById(rootView, id);
      if (rbClassic == null) {
        break missingId;
      }

      id = R.id.rb_dance_music;
      RadioButton rbDanceMusic = ViewBindings.findChildViewById(rootView, id);
      if (rbDanceMusic == null) {
        break missingId;
      }

      // Unlike most IDs here, this one is written in camelCase in the layout; renaming it there
      // changes the R.id constant this line depends on.
      id = R.id.rbElectricGuitar;
      CheckBox rbElectricGuitar = ViewBindings.findChildViewById(rootView, id);
      if (rbElectricGuitar == null) {
        break missingId;
      }

      id = R.id.rb_gb;
      RadioButton rbGb = ViewBindings.findChildViewById(rootView, id);
      if (rbGb == null) {
        break missingId;
      }

      id = R.id.rbGuitar;
      CheckBox rbGuitar = ViewBindings.findChildViewById(rootView, id);
      if (rbGuitar == null) {
        break missingId;
      }

      id = R.id.rb_jazz;
      RadioButton rbJazz = ViewBindings.findChildViewById(rootView, id);
      if (rbJazz == null) {
        break missingId;
      }

      id = R.id.rbPiano;
      CheckBox rbPiano = ViewBindings.findChildViewById(rootView, id);
      if (rbPiano == null) {
        break missingId;
      }

      id = R.id.rb_pops;
      RadioButton rbPops = ViewBindings.findChildViewById(rootView, id);
      if (rbPops == null) {
        break missingId;
      }

      id = R.id.rb_rb;
      RadioButton rbRb = ViewBindings.findChildViewById(rootView, id);
      if (rbRb == null) {
        break missingId;
      }

      id = R.id.rb_rock;
      RadioButton rbRock = ViewBindings.findChildViewById(rootView, id);
      if (rbRock == null) {
        break missingId;
      }

      id = R.id.rb_sound_0;
      RadioButton rbSound0 = ViewBindings.findChildViewById(rootView, id);
      if (rbSound0 == null) {
        break missingId;
      }

      id = R.id.rb_sound_1;
      RadioButton rbSound1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSound1 == null) {
        break missingId;
      }

      id = R.id.rb_sound_2;
      RadioButton rbSound2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSound2 == null) {
        break missingId;
      }

      id = R.id.rb_sound_3;
      RadioButton rbSound3 = ViewBindings.findChildViewById(rootView, id);
      if (rbSound3 == null) {
        break missingId;
      }

      id = R.id.rb_sx;
      RadioButton rbSx = ViewBindings.findChildViewById(rootView, id);
      if (rbSx == null) {
        break missingId;
      }

      id = R.id.rb_tel;
      RadioButton rbTel = ViewBindings.findChildViewById(rootView, id);
      if (rbTel == null) {
        break missingId;
      }

      id = R.id.rbVocals;
      CheckBox rbVocals = ViewBindings.findChildViewById(rootView, id);
      if (rbVocals == null) {
        break missingId;
      }

      id = R.id.rg_env_type;
      RadioGroup rgEnvType = ViewBindings.findChildViewById(rootView, id);
      if (rgEnvType == null) {
        break missingId;
      }

      id = R.id.rg_eq_type;
      RadioGroup rgEqType = ViewBindings.findChildViewById(rootView, id);
      if (rgEqType == null) {
        break missingId;
      }

      id = R.id.rg_sound_ground_type;
      RadioGroup rgSoundGroundType = ViewBindings.findChildViewById(rootView, id);
      if (rgSoundGroundType == null) {
        break missingId;
      }

      // The two SeekBars and the text views after them are looked up last, so a layout missing
      // several views reports only the first one in this order.
      id = R.id.sb_pitch;
      SeekBar sbPitch = ViewBindings.findChildViewById(rootView, id);
      if (sbPitch == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pitch;
      TextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null; rootView is cast
      // again here for the private rootView field.
      return new ActivityFileApiBinding((ConstraintLayout) rootView, back, beginDevide, beginEnv,
          beginEq, beginReduction, beginSoundGround, beginSpeedPitch, beginVocalsDevide, cancel,
          choiceFile, constraintLayout, fileApiTitle, filePath, groupDivider, rbBallads, rbCd,
          rbChineseStyle, rbClassic, rbDanceMusic, rbElectricGuitar, rbGb, rbGuitar, rbJazz, rbPiano,
          rbPops, rbRb, rbRock, rbSound0, rbSound1, rbSound2, rbSound3, rbSx, rbTel, rbVocals,
          rgEnvType, rgEqType, rgSoundGroundType, sbPitch, sbSpeed, title, tvPitch, tvSpeed);
    }
    // Turns the numeric ID into its package:type/name string so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to catch
    // it; it signals a layout that lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
