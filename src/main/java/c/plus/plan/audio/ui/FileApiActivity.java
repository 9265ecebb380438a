/*
 * Applies one audio effect at a time to a picked file, or splits the file into instrument stems,
 * writing results into FileUtils.getAudioPath(). The picker stores the path in mFilePath, which
 * every button reads. Each effect button builds its processor from the current controls and passes
 * start a Job lambda wrapping its applyAudioFile call. run records that processor for the cancel
 * button, shows progress in the title and results as toasts, and offers a new name when the output
 * exists. Stems come either from the shared cloud separator, whose instrument list fills check
 * boxes at start, or from the local singleton separator.
 */
package c.plus.plan.audio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivityFileApiBinding;
import c.plus.plan.audio.databinding.ChangeVoiceIncludeBinding;
import c.plus.plan.audio.ui.fragment.EditDialogFragment;
import c.plus.plan.audio.utils.AudioPicker;
import c.plus.plan.audio.utils.FileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.audioeditor.sdk.AudioParameters;
import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.AudioSeparationImpl;
import com.huawei.hms.audioeditor.sdk.AudioSeparationType;
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.HAEChangeSpeedFile;
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFile;
import com.huawei.hms.audioeditor.sdk.HAEEqualizerFile;
import com.huawei.hms.audioeditor.sdk.HAELocalAudioSeparationFile;
import com.huawei.hms.audioeditor.sdk.HAENoiseReductionFile;
import com.huawei.hms.audioeditor.sdk.HAESceneFile;
import com.huawei.hms.audioeditor.sdk.HAESoundFieldFile;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * File effects (route /file/api/activity): noise reduction, environment, sound field, equaliser, voice change
 * and speed/pitch on a picked audio file, and its separation into stems (on the device or in the cloud), into
 * the app's audio folder.
 */
public class FileApiActivity extends AppCompatActivity {

    /**
     * Holds one effect's apply call as a value, so run can call it again under another output
     * name.
     */
    private interface Job {
        void run(String name, ChangeSoundCallback callback);
    }

    /**
     * Indexed by the checked button's position in rgEqType, so the buttons must keep this order.
     */
    private static final int[][] EQ_PRESETS = {AudioParameters.EQUALIZER_POP_VALUE,
        AudioParameters.EQUALIZER_CLASSICAL_VALUE, AudioParameters.EQUALIZER_JAZZ_VALUE,
        AudioParameters.EQUALIZER_ROCK_VALUE, AudioParameters.EQUALIZER_RB_VALUE,
        AudioParameters.EQUALIZER_BALLADS_VALUE, AudioParameters.EQUALIZER_DANCE_MUSIC_VALUE,
        AudioParameters.EQUALIZER_CHINESE_STYLE_VALUE};

    private ActivityFileApiBinding mBinding;
    /**
     * Bound to the parent of the begin_change button, which is the included voice panel.
     */
    private ChangeVoiceIncludeBinding mVoice;
    /**
     * Null until a file is picked.
     */
    private String mFilePath;
    /**
     * Holds the processor started last; separations are cancelled through their own objects
     * instead.
     */
    private AudioFileProcessor mRunning;
    /**
     * Shared by the instrument list, the cloud separation and the cancel button.
     */
    private final AudioSeparationImpl mCloudSeparation = new AudioSeparationImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFileApiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mVoice = ChangeVoiceIncludeBinding.bind((View) mBinding.getRoot().findViewById(R.id.begin_change).getParent());
        mBinding.back.setOnClickListener(v -> finish());
        mBinding.choiceFile.setOnClickListener(v -> pickFile());
        mBinding.cancel.setOnClickListener(v -> {
            if (mRunning != null) {
                mRunning.cancel();
            }
            // Cancel reaches every kind of job at once, whether or not one is running.
            mCloudSeparation.cancel();
            HAELocalAudioSeparationFile.getInstance().cancelAllTasks();
        });
        loadInstruments();
        mBinding.beginDevide.setOnClickListener(v -> {
            List<String> instruments = new ArrayList<>();
            // Each box carries its instrument key as its tag, set in loadInstruments; only checked
            // boxes are sent.
            for (int i = 0; i < mBinding.groupDivider.getChildCount(); i++) {
                CheckBox box = (CheckBox) mBinding.groupDivider.getChildAt(i);
                if (box.isChecked()) {
                    instruments.add((String) box.getTag());
                }
            }
            mCloudSeparation.setInstruments(instruments);
            // Stems are named after the file, so song.mp3 gives song_cloud.
            mCloudSeparation.separateToFile(mFilePath, FileUtils.getAudioPath(), baseName("cloud"), separationCallback());
        });
        mBinding.beginVocalsDevide.setOnClickListener(v -> {
            List<String> instruments = new ArrayList<>();
            // Boxes and ids pair by index, so a checked third box adds EGUITAR.
            CheckBox[] boxes = {mBinding.rbVocals, mBinding.rbGuitar, mBinding.rbElectricGuitar, mBinding.rbPiano};
            String[] ids = {AudioSeparationType.VOCALS, AudioSeparationType.AGUITAR, AudioSeparationType.EGUITAR,
                AudioSeparationType.PIANO};
            for (int i = 0; i < boxes.length; i++) {
                if (boxes[i].isChecked()) {
                    instruments.add(ids[i]);
                }
            }
            HAELocalAudioSeparationFile local = HAELocalAudioSeparationFile.getInstance();
            local.setInstruments(instruments);
            // Each local task gets a fresh random id.
            local.startSeparationTask(UUID.randomUUID().toString(), mFilePath, FileUtils.getAudioPath(),
                    separationCallback());
        });
        mBinding.beginReduction.setOnClickListener(v -> {
            HAENoiseReductionFile file = new HAENoiseReductionFile();
            start("reduction", file, (name, cb) -> file.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, cb));
        });
        mBinding.beginEnv.setOnClickListener(v -> {
            HAESceneFile file = new HAESceneFile();
            // Takes the checked button's index, or -1 when none is checked.
            file.setTypeOfFile(checkedIndex(mBinding.rgEnvType));
            start("env", file, (name, cb) -> file.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, cb));
        });
        mBinding.beginSoundGround.setOnClickListener(v -> {
            HAESoundFieldFile file = new HAESoundFieldFile();
            file.setTypeOfFile(checkedIndex(mBinding.rgSoundGroundType));
            start("field", file, (name, cb) -> file.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, cb));
        });
        mBinding.beginEq.setOnClickListener(v -> {
            HAEEqualizerFile file = new HAEEqualizerFile();
            int preset = checkedIndex(mBinding.rgEqType);
            // With no preset checked, the equaliser keeps its defaults.
            if (preset >= 0) {
                file.setEqParams(EQ_PRESETS[preset]);
            }
            start("eq", file, (name, cb) -> file.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, cb));
        });
        mVoice.sbTones.setOnSeekBarChangeListener(new SeekListener(mVoice.tvValue1, R.string.fundamental_frequency));
        mVoice.beginChange.setOnClickListener(v -> {
            HAEChangeVoiceFile file = new HAEChangeVoiceFile();
            file.setParam(voiceParam());
            file.setCenter(mVoice.rbCenter.isChecked());
            start("voice", file, (name, cb) -> file.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, cb));
        });
        mBinding.sbSpeed.setOnSeekBarChangeListener(new SeekListener(mBinding.tvSpeed, R.string.speech_rate));
        mBinding.sbPitch.setOnSeekBarChangeListener(new SeekListener(mBinding.tvPitch, R.string.fundamental_frequency));
        mBinding.beginSpeedPitch.setOnClickListener(v -> {
            HAEChangeSpeedFile file = new HAEChangeSpeedFile();
            // Both bars map through ratio, so 50 on each leaves speed and pitch at 1.
            file.setSpeedAndPitch(ratio(mBinding.sbSpeed), ratio(mBinding.sbPitch));
            start("speed", file, (name, cb) -> file.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, cb));
        });
    }

    /** One check box per instrument type the cloud separates. */
    private void loadInstruments() {
        mCloudSeparation.getInstruments(new SeparationCloudCallBack<Object>() {
            @Override
            public void onFinish(List<SeparationBean> instruments) {
                runOnUiThread(() -> {
                    // Old boxes go first, so the group holds exactly this answer's instruments.
                    mBinding.groupDivider.removeAllViews();
                    for (SeparationBean bean : instruments) {
                        CheckBox box = new CheckBox(FileApiActivity.this);
                        box.setText(bean.getDesc());
                        box.setTag(bean.getInstrument());
                        mBinding.groupDivider.addView(box);
                    }
                });
            }

            @Override
            public void onError(int code) {
                runOnUiThread(() -> ToastUtils.showShort(getString(R.string.separat_fail) + ": " + code));
            }
        });
    }

    private String baseName(String suffix) {
        // Drops only the last extension, so a.b.wav gives a.b_cloud; with no file picked, only the
        // suffix is used.
        return mFilePath == null ? suffix : new File(mFilePath).getName().replaceFirst("\\.[^.]*$", "") + "_" + suffix;
    }

    /** Each stem, then the end, as toasts. */
    private AudioSeparationCallBack separationCallback() {
        return new AudioSeparationCallBack() {
            @Override
            public void onResult(SeparationBean bean) {
                runOnUiThread(() -> ToastUtils.showShort(bean.getInstrument() + ": " + bean.getOutAudioPath()));
            }

            @Override
            public void onFinish(List<SeparationBean> beans) {
                runOnUiThread(() -> ToastUtils.showShort(getString(R.string.separat_success) + ": " + beans.size()));
            }

            @Override
            public void onFail(int errorCode) {
                runOnUiThread(() -> ToastUtils.showShort(getString(R.string.separat_fail) + ": " + errorCode));
            }

            @Override
            public void onCancel() {
                runOnUiThread(() -> ToastUtils.showShort(R.string.cancel));
            }
        };
    }

    /** A seek bar's 0..100 as a ratio 0.5..2 (50 is 1). */
    private static float ratio(SeekBar seekBar) {
        int p = seekBar.getProgress();
        // Two straight lines meet at 50: 20 gives 0.5 + 0.2 = 0.7, 75 gives 1 + 25/50 = 1.5, and
        // 100 gives 2.
        return p <= 50 ? 0.5f + p / 100f : 1f + (p - 50) / 50f;
    }

    /** The chosen voice type, or the tone with the chosen sex. */
    private AudioVoiceMorphingParam voiceParam() {
        // A checked voice type wins; the tone bar and the sex buttons count only when no type is
        // checked.
        int type = checkedIndex(mVoice.rgSoundType);
        if (type >= 0) {
            return HAEChangeVoiceFile.voiceTypeParam(type);
        }
        AudioVoiceMorphingParam param = new AudioVoiceMorphingParam();
        // Woman scales the tone by 1.2, man by 0.85, and neither leaves it unchanged.
        float sex = mVoice.rbWoman.isChecked() ? 1.2f : mVoice.rbMan.isChecked() ? 0.85f : 1f;
        param.setPitchShiftExist((short) 1);
        // Clamped to 0.5..2, so the bar at 100 with woman gives 2 × 1.2 = 2.4, stored as 2.
        param.setPitch(Math.max(0.5f, Math.min(2f, ratio(mVoice.sbTones) * sex)));
        param.setVolume(1f);
        return param;
    }

    private static int checkedIndex(android.widget.RadioGroup group) {
        // With nothing checked the id is -1, findViewById finds nothing and the result is -1;
        // otherwise the result is the button's place among the group's children.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked == null ? -1 : group.indexOfChild(checked);
    }

    private void pickFile() {
        AudioPicker.pick(this, 1, paths -> {
            // An empty pick keeps the previous file.
            if (!paths.isEmpty()) {
                mFilePath = paths.get(0);
                mBinding.filePath.setText(mFilePath);
            }
        });
    }

    /** Runs the job into "<file name>_<suffix>", asking for another name when that exists. */
    private void start(String suffix, AudioFileProcessor processor, Job job) {
        // Strips the extension as baseName does, so song.mp3 with eq gives song_eq.
        String base = mFilePath == null ? suffix : new File(mFilePath).getName().replaceFirst("\\.[^.]*$", "");
        run(base + "_" + suffix, processor, job);
    }

    private void run(String name, AudioFileProcessor processor, Job job) {
        // Recorded before the job starts, so cancel can reach it at once.
        mRunning = processor;
        // Every report is posted to the UI thread; success, failure and cancel all restore the
        // plain title that progress overwrote.
        job.run(name, new ChangeSoundCallback() {
            @Override
            public void onSuccess(String outputPath) {
                runOnUiThread(() -> {
                    mBinding.title.setText(R.string.file_api_title);
                    ToastUtils.showShort(getString(R.string.suc) + ": " + outputPath);
                });
            }

            @Override
            public void onFail(int errorCode) {
                runOnUiThread(() -> {
                    mBinding.title.setText(R.string.file_api_title);
                    // Code 1006 is handled as an existing output. A dialog opens with the tried
                    // name, and the name entered there reruns the same processor and job; other
                    // codes only show the code.
                    if (errorCode == 1006) {
                        ToastUtils.showShort(R.string.file_exists);
                        EditDialogFragment.newInstance("", name, (text, dialog) -> {
                            run(text, processor, job);
                            dialog.dismiss();
                        }).show(getSupportFragmentManager(), "EditDialogFragment");
                    } else {
                        ToastUtils.showShort(getString(R.string.fail) + ": " + errorCode);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                // Shows the percentage after the title, so 42 gives "<title> 42%"; Locale.ROOT
                // keeps the digits plain.
                runOnUiThread(() -> mBinding.title.setText(
                        String.format(Locale.ROOT, "%s %d%%", getString(R.string.file_api_title), progress)));
            }

            @Override
            public void onCancel() {
                runOnUiThread(() -> {
                    mBinding.title.setText(R.string.file_api_title);
                    ToastUtils.showShort(R.string.cancel);
                });
            }
        });
    }

    /** Shows a seek bar's ratio in its text. */
    private final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        private final android.widget.TextView text;
        private final int format;

        SeekListener(android.widget.TextView text, int format) {
            this.text = text;
            this.format = format;
            // Starts at 1, the ratio a bar shows at 50; each later change formats the bar's ratio
            // with the same string.
            text.setText(getString(format, 1f));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            text.setText(getString(format, ratio(seekBar)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
