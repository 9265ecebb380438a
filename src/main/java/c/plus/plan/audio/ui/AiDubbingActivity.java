/*
 * Reads typed text aloud through one SpeechSynthesisController that this activity both creates and
 * listens to. The controller is built with the start language, initialised, and asked to preload
 * speakers. The loaded list arrives in onSpeakersLoaded, which sets the first speaker; from then
 * on every language, speaker, volume or speed change rebuilds the controller's config through
 * updateConfig. The play, add, pause and stop buttons call the controller directly, and mPaused
 * tracks the pause toggle. Progress callbacks highlight the spoken span, errors become toasts, and
 * the controller is shut down in onDestroy.
 */
package c.plus.plan.audio.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivityDubbingAudioBinding;
import c.plus.plan.audio.databinding.DialogDubbingLanguageBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.audioeditor.sdk.decoder.SpeechSynthesisController;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AI dubbing (route /ai/dubbing/activity): the text is spoken by the SDK's speech synthesis engine in the chosen
 * language and speaker, at the chosen volume and speed; play speaks it (in queue mode after what is playing, in
 * clear mode in its place), add queues it, pause pauses and resumes, stop stops.
 */
public class AiDubbingActivity extends AppCompatActivity implements SpeechSynthesisController.SpeechListener {

    /** speak() flag: flush what is queued and playing. */
    private static final int MODE_CLEAR = 1;

    /** The engine's error codes and their texts; others show text_to_audio_error. */
    private static final int[] ERROR_CODES = {11301, 11302, 11303, 11304, 11305, 11306, 11307, 11398, 11399, 2002,
        80005};
    /**
     * Runs parallel to ERROR_CODES, so both arrays must keep the same length and order; 11303, at
     * index 2, shows text_to_audio_error_3.
     */
    private static final int[] ERROR_TEXTS = {R.string.text_to_audio_error_1, R.string.text_to_audio_error_2,
        R.string.text_to_audio_error_3, R.string.text_to_audio_error_4, R.string.text_to_audio_error_5,
        R.string.text_to_audio_error_6, R.string.text_to_audio_error_7, R.string.text_to_audio_error_8,
        R.string.text_to_audio_error_9, R.string.error_2002, R.string.error_80005};

    private ActivityDubbingAudioBinding mBinding;
    private SpeechSynthesisController mController;
    /**
     * Must be one of the controller's language keys, since onSpeakersLoaded and the language
     * dialog find it by indexOf.
     */
    private String mLanguage = "chinese";
    /**
     * Null until the speakers load or one is picked; while it is null, updateConfig sends nothing.
     */
    private HAEAiDubbingSpeaker mSpeaker;
    /**
     * Holds 0 for queue mode or MODE_CLEAR; only the play button reads it.
     */
    private int mMode;
    /**
     * Set back to false by speak and stop, so the next pause press pauses again.
     */
    private boolean mPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDubbingAudioBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Preloading speakers for the start language is what leads to onSpeakersLoaded.
        mController = new SpeechSynthesisController(this, new HAEAiDubbingConfig().setLanguage(mLanguage));
        mController.initialize();
        mController.preloadSpeaker(mLanguage);

        mBinding.back.setOnClickListener(v -> finish());
        mBinding.close.setOnClickListener(v -> mBinding.editText.setText(""));
        mBinding.modeText.setText(R.string.queuing_mode);
        // Picking a language shows the description at the same index and switches to that
        // language's first speaker, which pushes a new config.
        mBinding.rlLanguage.setOnClickListener(v -> {
            List<String> languages = mController.getLanguages();
            Dialog dialog = new Dialog(this);
            showList(dialog, true, new LanguageAdapter(mController.getLanguageDescs(), languages.indexOf(mLanguage),
                    (view, position) -> {
                        mLanguage = languages.get(position);
                        mBinding.languageText.setText(mController.getLanguageDescs().get(position));
                        setSpeaker(mController.getSpeakersByLanguage(mLanguage).get(0));
                        dialog.dismiss();
                    }));
        });
        // Each speaker's selected flag is set before the dialog opens, so the adapter marks the
        // current one.
        mBinding.rlStyle.setOnClickListener(v -> {
            List<HAEAiDubbingSpeaker> speakers = mController.getSpeakersByLanguage(mLanguage);
            List<String> names = new ArrayList<>();
            for (HAEAiDubbingSpeaker speaker : speakers) {
                names.add(speakerName(speaker));
                speaker.setSelected(speaker.equals(mSpeaker));
            }
            Dialog dialog = new Dialog(this);
            showList(dialog, false, new AiTypeNameRecycleViewAdapter(speakers, names, (view, position) -> {
                setSpeaker(speakers.get(position));
                dialog.dismiss();
            }));
        });
        mBinding.rlMode.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_mode);
            dialog.findViewById(R.id.queueing_mode).setOnClickListener(view -> setMode(0, dialog));
            dialog.findViewById(R.id.clear_mode).setOnClickListener(view -> setMode(MODE_CLEAR, dialog));
            dialog.show();
        });
        // The listeners are attached before the bars are set to 100, so that value reaches the
        // labels and updateConfig whenever it changes a bar.
        onProgress(mBinding.volumeSeek, mBinding.textViewVolume);
        onProgress(mBinding.speedSeek, mBinding.textViewSpeed);
        mBinding.volumeSeek.setProgress(100);
        mBinding.speedSeek.setProgress(100);

        // Play uses the chosen mode, while add always passes 0 and so queues behind what is
        // playing.
        mBinding.btnPlay.setOnClickListener(v -> speak(mMode));
        mBinding.btnAdd.setOnClickListener(v -> speak(0));
        // Each press alternates between pause and resume, and mPaused flips after the call.
        mBinding.btnPause.setOnClickListener(v -> {
            if (mPaused) {
                mController.resume();
            } else {
                mController.pause();
            }
            mPaused = !mPaused;
        });
        mBinding.btnStop.setOnClickListener(v -> {
            mPaused = false;
            mController.cancel();
        });
    }

    /**
     * The language list uses its own binding and the speaker list uses dialog_style; both get a
     * vertical list before the dialog shows.
     */
    private void showList(Dialog dialog, boolean language, RecyclerView.Adapter<?> adapter) {
        RecyclerView list;
        if (language) {
            DialogDubbingLanguageBinding binding = DialogDubbingLanguageBinding.inflate(getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            list = binding.languageRv;
        } else {
            dialog.setContentView(R.layout.dialog_style);
            list = dialog.findViewById(R.id.dubbing_style_rv);
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        dialog.show();
    }

    private void setMode(int mode, Dialog dialog) {
        mMode = mode;
        mBinding.modeText.setText(mode == MODE_CLEAR ? R.string.clear_mode : R.string.queuing_mode);
        dialog.dismiss();
    }

    /**
     * Shares only the name with the listener's onProgress. It writes each bar change into the
     * bar's label and rebuilds the config, whether the user or code moved the bar.
     */
    private void onProgress(SeekBar seekBar, TextView text) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                text.setText(String.valueOf(progress));
                updateConfig();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * getIdentifier returns 0 when no string resource has the speaker's name, and then the raw
     * name is shown.
     */
    private String speakerName(HAEAiDubbingSpeaker speaker) {
        int id = getResources().getIdentifier(speaker.getName(), "string", getPackageName());
        return id == 0 ? speaker.getName() : getString(id);
    }

    private void setSpeaker(HAEAiDubbingSpeaker speaker) {
        mSpeaker = speaker;
        mBinding.styleText.setText(speakerName(speaker));
        updateConfig();
    }

    /**
     * Builds a fresh config from the language, speaker type and both bar values, for example
     * volume 100 and speed 100 after start-up.
     */
    private void updateConfig() {
        if (mController != null && mSpeaker != null) {
            mController.updateConfig(new HAEAiDubbingConfig().setLanguage(mLanguage).setType(mSpeaker.getType())
                    .setVolume(mBinding.volumeSeek.getProgress()).setSpeed(mBinding.speedSeek.getProgress()));
        }
    }

    /**
     * Text that is empty or only spaces is refused; otherwise the untrimmed text is spoken.
     */
    private void speak(int mode) {
        String text = mBinding.editText.getText().toString();
        if (text.trim().isEmpty()) {
            ToastUtils.showShort(R.string.please_enter_text);
            return;
        }
        mPaused = false;
        mController.speak(text, mode);
    }

    /**
     * Posted to the UI thread because it touches views. It shows the description at the start
     * language's index and takes the first speaker, which sends the first full config.
     */
    @Override
    public void onSpeakersLoaded(List<HAEAiDubbingSpeaker> speakerInfos, List<String> languages,
            List<String> languageDescs) {
        runOnUiThread(() -> {
            mBinding.languageText.setText(languageDescs.get(languages.indexOf(mLanguage)));
            setSpeaker(speakerInfos.get(0));
        });
    }

    /**
     * The end is capped at the text length, so an end of 12 in a 10-character box selects up to
     * 10.
     */
    @Override
    public void onProgress(String taskId, int start, int end) {
        runOnUiThread(() -> mBinding.editText.setSelection(start, Math.min(end, mBinding.editText.length())));
    }

    /**
     * An unlisted code keeps the generic text, while 2002, the tenth entry, shows error_2002.
     */
    @Override
    public void onError(String taskId, HAEAiDubbingError error) {
        int code = error.getErrorCode();
        int text = R.string.text_to_audio_error;
        for (int i = 0; i < ERROR_CODES.length; i++) {
            if (ERROR_CODES[i] == code) {
                text = ERROR_TEXTS[i];
            }
        }
        ToastUtils.showShort(text);
    }

    /**
     * This callback and the ones below do nothing here.
     */
    @Override
    public void onSynthesisStart(String taskId) {
    }

    @Override
    public void onAudioData(String taskId, HAEAiDubbingAudioInfo audioFragment, int offset,
            Pair<Integer, Integer> range, Bundle extraInfos) {
    }

    @Override
    public void onWarn(String taskId, HAEAiDubbingWarn warn) {
    }

    @Override
    public void onFinish(String taskId, boolean isInterrupted) {
    }

    @Override
    public void onPause(String taskId) {
    }

    @Override
    public void onStop(String taskId, boolean isInterrupted) {
    }

    @Override
    public void onResume(String taskId) {
    }

    @Override
    public void onCancel(String taskId) {
    }

    @Override
    public void onComplete(String taskId) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller lives exactly as long as the activity.
        mController.shutdown();
    }
}
