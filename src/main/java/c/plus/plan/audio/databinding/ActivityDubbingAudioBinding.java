/*
 * Binds the views of the activity_dubbing_audio layout to typed, non-null fields so callers can
 * reach them without repeated id lookups. A binding comes from inflate, which inflates the layout
 * and hands its root to bind, or from bind directly on a root that is already inflated. bind looks
 * up each required child by id in a fixed order. It either builds the binding from all of them or
 * fails on the first one it cannot find. Every field is final and set once in the private
 * constructor, so a binding keeps referring to the view tree it was created from.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

/**
 * Holds one final reference per bound view plus the root; instances only come from bind, since the
 * constructor is private.
 */
public final class ActivityDubbingAudioBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed through getRoot; bind casts it to RelativeLayout, so
     * the layout's root element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnPause;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final Button btnStop;

    @NonNull
    public final ImageView close;

    @NonNull
    public final EditText editText;

    /**
     * Bound from R.id.language_text; languagetext below is a separate view bound from
     * R.id.languagetext.
     */
    @NonNull
    public final TextView languageText;

    @NonNull
    public final ImageView languageimage;

    @NonNull
    public final TextView languagetext;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llSpeed;

    @NonNull
    public final LinearLayout llVomule;

    /**
     * Bound from R.id.mode_text, distinct from modetext, which comes from R.id.modetext.
     */
    @NonNull
    public final TextView modeText;

    @NonNull
    public final ImageView modeimage;

    @NonNull
    public final TextView modetext;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlMode;

    @NonNull
    public final RelativeLayout rlStyle;

    @NonNull
    public final SeekBar speedSeek;

    /**
     * Bound from R.id.style_text, distinct from styletext, which comes from R.id.styletext.
     */
    @NonNull
    public final TextView styleText;

    @NonNull
    public final ImageView styleimage;

    @NonNull
    public final TextView styletext;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView textViewSpeed;

    @NonNull
    public final TextView textViewVolume;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SeekBar volumeSeek;

    /**
     * Only stores views that bind has already resolved; it does no lookups or null checks itself
     * and relies on bind to pass only views it found.
     */
    private ActivityDubbingAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull Button btnAdd, @NonNull Button btnPause, @NonNull Button btnPlay, @NonNull Button btnStop,
            @NonNull ImageView close, @NonNull EditText editText, @NonNull TextView languageText,
            @NonNull ImageView languageimage, @NonNull TextView languagetext, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llSpeed, @NonNull LinearLayout llVomule, @NonNull TextView modeText,
            @NonNull ImageView modeimage, @NonNull TextView modetext, @NonNull RelativeLayout rlLanguage,
            @NonNull RelativeLayout rlMode, @NonNull RelativeLayout rlStyle, @NonNull SeekBar speedSeek,
            @NonNull TextView styleText, @NonNull ImageView styleimage, @NonNull TextView styletext,
            @NonNull TextView text, @NonNull TextView textViewSpeed, @NonNull TextView textViewVolume,
            @NonNull Toolbar toolbar, @NonNull SeekBar volumeSeek) {
        this.rootView = rootView;
        this.back = back;
        this.btnAdd = btnAdd;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnStop = btnStop;
        this.close = close;
        this.editText = editText;
        this.languageText = languageText;
        this.languageimage = languageimage;
        this.languagetext = languagetext;
        this.llBtn = llBtn;
        this.llSpeed = llSpeed;
        this.llVomule = llVomule;
        this.modeText = modeText;
        this.modeimage = modeimage;
        this.modetext = modetext;
        this.rlLanguage = rlLanguage;
        this.rlMode = rlMode;
        this.rlStyle = rlStyle;
        this.speedSeek = speedSeek;
        this.styleText = styleText;
        this.styleimage = styleimage;
        this.styletext = styletext;
        this.text = text;
        this.textViewSpeed = textViewSpeed;
        this.textViewVolume = textViewVolume;
        this.toolbar = toolbar;
        this.volumeSeek = volumeSeek;
    }

    /**
     * Satisfies ViewBinding by returning the same root view that was handed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so no container is used to resolve the root's
     * layout params.
     */
    @NonNull
    public static ActivityDubbingAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDubbingAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than the parent; a
        // non-null parent still supplies the layout params for that root.
        View root = inflater.inflate(R.layout.activity_dubbing_audio, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here;
        // addView appends the root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so a caller never receives a partly filled binding.
        return bind(root);
    }

    /**
     * Resolves every required child under rootView and returns a binding only if all are found;
     * otherwise it throws a NullPointerException naming the first missing id.
     */
    @NonNull
    public static ActivityDubbingAudioBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and fall through to
        // the error path while id still holds the id that failed. For example, if R.id.btn_pause
        // is absent, back and btnAdd are found first, id stays at R.id.btn_pause, and the message
        // names that resource.
        missingId: {
            id = R.id.back;
            // findChildViewById searches beneath rootView and returns null when the id is absent;
            // the generic result is cast at this assignment, so a view of the wrong class raises
            // ClassCastException rather than a missing-view error.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_add;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_pause;
            Button btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btn_play;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_stop;
            Button btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // A lookup of R.id.language_text, separate from the R.id.languagetext lookup a few
            // steps later; each must exist on its own.
            id = R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.languageimage;
            ImageView languageimage = ViewBindings.findChildViewById(rootView, id);
            if (languageimage == null) {
                break missingId;
            }

            id = R.id.languagetext;
            TextView languagetext = ViewBindings.findChildViewById(rootView, id);
            if (languagetext == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_speed;
            LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llSpeed == null) {
                break missingId;
            }

            id = R.id.ll_vomule;
            LinearLayout llVomule = ViewBindings.findChildViewById(rootView, id);
            if (llVomule == null) {
                break missingId;
            }

            id = R.id.mode_text;
            TextView modeText = ViewBindings.findChildViewById(rootView, id);
            if (modeText == null) {
                break missingId;
            }

            id = R.id.modeimage;
            ImageView modeimage = ViewBindings.findChildViewById(rootView, id);
            if (modeimage == null) {
                break missingId;
            }

            id = R.id.modetext;
            TextView modetext = ViewBindings.findChildViewById(rootView, id);
            if (modetext == null) {
                break missingId;
            }

            id = R.id.rl_language;
            RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rlLanguage == null) {
                break missingId;
            }

            id = R.id.rl_mode;
            RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
            if (rlMode == null) {
                break missingId;
            }

            id = R.id.rl_style;
            RelativeLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
            if (rlStyle == null) {
                break missingId;
            }

            // The speed and volume seek bars use camel-case ids, unlike most ids here, so renaming
            // them in the layout must keep these exact names.
            id = R.id.speedSeek;
            SeekBar speedSeek = ViewBindings.findChildViewById(rootView, id);
            if (speedSeek == null) {
                break missingId;
            }

            id = R.id.style_text;
            TextView styleText = ViewBindings.findChildViewById(rootView, id);
            if (styleText == null) {
                break missingId;
            }

            id = R.id.styleimage;
            ImageView styleimage = ViewBindings.findChildViewById(rootView, id);
            if (styleimage == null) {
                break missingId;
            }

            id = R.id.styletext;
            TextView styletext = ViewBindings.findChildViewById(rootView, id);
            if (styletext == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textView_speed;
            TextView textViewSpeed = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpeed == null) {
                break missingId;
            }

            id = R.id.textView_volume;
            TextView textViewVolume = ViewBindings.findChildViewById(rootView, id);
            if (textViewVolume == null) {
                break missingId;
            }

            // The view with this id must be an androidx.appcompat Toolbar or a subclass of it; a
            // platform Toolbar fails the cast at this assignment.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.volumeSeek;
            SeekBar volumeSeek = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeek == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded; the RelativeLayout cast is the last
            // check on the layout's shape.
            return new ActivityDubbingAudioBinding((RelativeLayout) rootView, back, btnAdd, btnPause, btnPlay, btnStop,
                    close, editText, languageText, languageimage, languagetext, llBtn, llSpeed, llVomule, modeText,
                    modeimage, modetext, rlLanguage, rlMode, rlStyle, speedSeek, styleText, styleimage, styletext, text,
                    textViewSpeed, textViewVolume, toolbar, volumeSeek);
        }
        // Runs only after a lookup failed; getResourceName turns the numeric id into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning a partial binding means each @NonNull field is
        // non-null whenever a binding exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
