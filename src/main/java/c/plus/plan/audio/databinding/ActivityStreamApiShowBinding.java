/*
 * Binds the activity_stream_api_show layout, whose root is a ConstraintLayout, to a typed holder
 * of its 28 required views. inflate creates the view tree from the layout resource and passes its
 * root to bind, while bind alone can wrap a tree built elsewhere. bind resolves each id in
 * declaration order, stops at the first one it cannot find and throws with that id's resource
 * name; otherwise it builds the holder with all references. The buttons, radio buttons, radio
 * groups, edit field and text views are exposed as final fields for the screen's code to wire up.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

/**
 * Only bind can create an instance, so any binding that exists has all 28 view fields set.
 */
public final class ActivityStreamApiShowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns this
   * reference unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button beginEnv;

  @NonNull
  public final Button beginEq;

  @NonNull
  public final Button beginPlay;

  @NonNull
  public final Button beginReduction;

  @NonNull
  public final Button beginSoundGround;

  @NonNull
  public final TextView flowApiTitle;

  /**
   * Declared as EditText, so callers get the editable text API. If the view with this id is of
   * another class, the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText pcmFilePath;

  /**
   * The radio buttons are held as flat fields, separate from the three RadioGroup fields below;
   * this class does not record which group each button belongs to.
   */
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

  @NonNull
  public final RadioButton rbGb;

  @NonNull
  public final RadioButton rbJazz;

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
  public final RadioGroup rgEnvType;

  @NonNull
  public final RadioGroup rgEqType;

  @NonNull
  public final RadioGroup rgSoundGroundType;

  @NonNull
  public final TextView title;

  /**
   * Plain field assignment. The parameter list mirrors the call at the end of bind, and because
   * most parameters are RadioButton, swapping two of them would still compile but bind the wrong
   * widgets.
   */
  private ActivityStreamApiShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button beginEnv, @NonNull Button beginEq, @NonNull Button beginPlay,
      @NonNull Button beginReduction, @NonNull Button beginSoundGround,
      @NonNull TextView flowApiTitle, @NonNull EditText pcmFilePath, @NonNull RadioButton rbBallads,
      @NonNull RadioButton rbCd, @NonNull RadioButton rbChineseStyle,
      @NonNull RadioButton rbClassic, @NonNull RadioButton rbDanceMusic, @NonNull RadioButton rbGb,
      @NonNull RadioButton rbJazz, @NonNull RadioButton rbPops, @NonNull RadioButton rbRb,
      @NonNull RadioButton rbRock, @NonNull RadioButton rbSound0, @NonNull RadioButton rbSound1,
      @NonNull RadioButton rbSound2, @NonNull RadioButton rbSound3, @NonNull RadioButton rbSx,
      @NonNull RadioButton rbTel, @NonNull RadioGroup rgEnvType, @NonNull RadioGroup rgEqType,
      @NonNull RadioGroup rgSoundGroundType, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.beginEnv = beginEnv;
    this.beginEq = beginEq;
    this.beginPlay = beginPlay;
    this.beginReduction = beginReduction;
    this.beginSoundGround = beginSoundGround;
    this.flowApiTitle = flowApiTitle;
    this.pcmFilePath = pcmFilePath;
    this.rbBallads = rbBallads;
    this.rbCd = rbCd;
    this.rbChineseStyle = rbChineseStyle;
    this.rbClassic = rbClassic;
    this.rbDanceMusic = rbDanceMusic;
    this.rbGb = rbGb;
    this.rbJazz = rbJazz;
    this.rbPops = rbPops;
    this.rbRb = rbRb;
    this.rbRock = rbRock;
    this.rbSound0 = rbSound0;
    this.rbSound1 = rbSound1;
    this.rbSound2 = rbSound2;
    this.rbSound3 = rbSound3;
    this.rbSx = rbSx;
    this.rbTel = rbTel;
    this.rgEnvType = rgEnvType;
    this.rgEqType = rgEqType;
    this.rgSoundGroundType = rgSoundGroundType;
    this.title = title;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and its layout params are not generated
   * from any container.
   */
  @NonNull
  public static ActivityStreamApiShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamApiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attaching. That keeps the return value the layout root,
    // which bind needs to cast, while the parent still supplies layout params; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_stream_api_show, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that has these ids among its descendants. An unrelated tree fails at the
   * first lookup, R.id.back.
   */
  @NonNull
  public static ActivityStreamApiShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Storing id before each lookup is what lets the code after the block know which view was
      // absent.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.begin_play;
      Button beginPlay = ViewBindings.findChildViewById(rootView, id);
      if (beginPlay == null) {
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

      id = R.id.flow_api_title;
      TextView flowApiTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowApiTitle == null) {
        break missingId;
      }

      id = R.id.pcm_file_path;
      EditText pcmFilePath = ViewBindings.findChildViewById(rootView, id);
      if (pcmFilePath == null) {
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

      id = R.id.rb_gb;
      RadioButton rbGb = ViewBindings.findChildViewById(rootView, id);
      if (rbGb == null) {
        break missingId;
      }

      id = R.id.rb_jazz;
      RadioButton rbJazz = ViewBindings.findChildViewById(rootView, id);
      if (rbJazz == null) {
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

      // Final lookup. Example: if rb_jazz is missing, the block exits right after its check with
      // id set to R.id.rb_jazz, and rb_pops onward are never examined.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The root cast assumes a ConstraintLayout at
      // the top of the layout.
      return new ActivityStreamApiShowBinding((ConstraintLayout) rootView, back, beginEnv, beginEq,
          beginPlay, beginReduction, beginSoundGround, flowApiTitle, pcmFilePath, rbBallads, rbCd,
          rbChineseStyle, rbClassic, rbDanceMusic, rbGb, rbJazz, rbPops, rbRb, rbRock, rbSound0,
          rbSound1, rbSound2, rbSound3, rbSx, rbTel, rgEnvType, rgEqType, rgSoundGroundType, title);
    }
    // Runs only after a break. It converts the stored id to its package:id/entry name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so neither inflate nor bind ever hands back an incomplete
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
