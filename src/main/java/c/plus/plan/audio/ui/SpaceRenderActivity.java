package c.plus.plan.audio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivitySpaceRenderBinding;
import c.plus.plan.audio.ui.fragment.EditDialogFragment;
import c.plus.plan.audio.ui.view.SpaceRenderPositionView;
import c.plus.plan.audio.utils.AudioPicker;
import c.plus.plan.audio.utils.FileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.HAESpaceRenderFile;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderExtensionParams;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderPositionParams;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderRotationParams;

import java.io.File;
import java.util.Locale;

/**
 * Space render (route /space/render/activity): a picked audio file rendered at a fixed position, rotating around
 * the listener or extended (one of the three switches), into the app's audio folder.
 */
public class SpaceRenderActivity extends AppCompatActivity {

    private ActivitySpaceRenderBinding mBinding;
    /**
     * Null until a file is picked. render() refuses to start without it.
     */
    private String mFilePath;
    /**
     * The most recently started render. The cancel button and onDestroy act only on this one.
     */
    private HAESpaceRenderFile mRender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySpaceRenderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.back.setOnClickListener(v -> finish());
        mBinding.choiceFile.setOnClickListener(v -> pickFile());
        Switch[] switches = {mBinding.switchFixedPositioning, mBinding.switchDt, mBinding.switchKz};
        View[] panels = {mBinding.llPosition, mBinding.llDt, mBinding.llKz};
        for (int i = 0; i < switches.length; i++) {
            // A copy of the loop index that the listener lambda can capture.
            int index = i;
            switches[i].setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
                panels[index].setVisibility(checked ? View.VISIBLE : View.GONE);
                if (checked) {
                    // Unchecking the other switches fires their own listeners, which hide their
                    // panels. Turning off the only switch that is on leaves no mode, and render()
                    // then shows not_select_type.
                    for (int j = 0; j < switches.length; j++) {
                        if (j != index) {
                            switches[j].setChecked(false);
                        }
                    }
                }
            });
        }
        // Each label shows its seek bar's value from the start and follows every change.
        showValue(mBinding.sb1, mBinding.tvValue);
        showValue(mBinding.sb2, mBinding.tvValue2);
        showValue(mBinding.sb3, mBinding.tvValue3);
        mBinding.startRendering.setOnClickListener(v -> render());
        mBinding.cancel.setOnClickListener(v -> {
            if (mRender != null) {
                mRender.cancel();
            }
        });
    }

    private static void showValue(SeekBar seekBar, android.widget.TextView value) {
        value.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                value.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void pickFile() {
        // Only one file may be picked. An empty result keeps the earlier path.
        AudioPicker.pick(this, 1, paths -> {
            if (!paths.isEmpty()) {
                mFilePath = paths.get(0);
                mBinding.filePath.setText(mFilePath);
            }
        });
    }

    /** x, y, z of a front view and a top view: right from both, up from the front, front from the top. */
    private static SpaceRenderPositionParams position(SpaceRenderPositionView front, SpaceRenderPositionView top) {
        // For example, a front view at horizontal 0.4 and a top view at 0.2 give x = 0.3. The
        // front view's vertical supplies y, and the top view's vertical supplies z.
        return new SpaceRenderPositionParams((front.getHorizontal() + top.getHorizontal()) / 2, front.getVertical(),
                top.getVertical());
    }

    private void render() {
        if (mFilePath == null) {
            ToastUtils.showShort(R.string.select_none_audio);
            return;
        }
        HAESpaceRenderFile render = new HAESpaceRenderFile();
        String mode;
        // The checks run in switch order. Because the listeners leave at most one switch on, at
        // most one branch can match.
        if (mBinding.switchFixedPositioning.isChecked()) {
            render.setPositionParams(position(mBinding.renderFront, mBinding.renderTop));
            mode = "position";
        } else if (mBinding.switchDt.isChecked()) {
            // A seek bar at 0 is raised to 1, so the rotation value is never below 1. The
            // direction comes from the counterclockwise radio button.
            render.setRotationParams(new SpaceRenderRotationParams(position(mBinding.renderFront1, mBinding.renderTop1),
                    Math.max(1, mBinding.sb1.getProgress()), mBinding.rbCounterclockwise.isChecked()
                    ? SpaceRenderRotationParams.COUNTERCLOCKWISE : SpaceRenderRotationParams.CLOCKWISE));
            mode = "rotation";
        } else if (mBinding.switchKz.isChecked()) {
            // sb2 is scaled to a fraction, so 50 becomes 0.5f. sb3 is passed unchanged.
            render.setExtensionParams(new SpaceRenderExtensionParams(mBinding.sb2.getProgress() / 100f,
                    mBinding.sb3.getProgress()));
            mode = "extension";
        } else {
            ToastUtils.showShort(R.string.not_select_type);
            return;
        }
        // Stored before the work starts, so cancel works while it runs.
        mRender = render;
        // For example, "voice.wav" rendered with the rotation switch is written under the name
        // "voice_rotation".
        run(render, new File(mFilePath).getName().replaceFirst("\\.[^.]*$", "") + "_" + mode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRender != null) {
            mRender.cancel();
        }
    }

    /** Renders into "name", asking for another name when that exists. */
    private void run(HAESpaceRenderFile render, String name) {
        // Writes into the app's audio folder under the given name. Every callback posts its UI
        // work to the main thread.
        render.applyAudioFile(mFilePath, FileUtils.getAudioPath(), name, new ChangeSoundCallback() {
            @Override
            public void onSuccess(String outputPath) {
                runOnUiThread(() -> {
                    // Puts back the plain label in place of the progress text.
                    mBinding.text.setText(R.string.space_render);
                    ToastUtils.showShort(getString(R.string.suc) + ": " + outputPath);
                });
            }

            @Override
            public void onFail(int errorCode) {
                runOnUiThread(() -> {
                    mBinding.text.setText(R.string.space_render);
                    // The code treats 1006 as "the name is taken". It pre-fills the dialog with
                    // the rejected name, and confirming reruns the same render under the typed
                    // name. A retry that fails the same way opens the dialog again.
                    if (errorCode == 1006) {
                        ToastUtils.showShort(R.string.file_exists);
                        EditDialogFragment.newInstance("", name, (text, dialog) -> {
                            run(render, text);
                            dialog.dismiss();
                        }).show(getSupportFragmentManager(), "EditDialogFragment");
                    } else {
                        ToastUtils.showShort(getString(R.string.fail) + ": " + errorCode);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                // Locale.ROOT keeps the digits plain. For example, progress 42 shows the label
                // followed by "42%".
                runOnUiThread(() -> mBinding.text.setText(
                        String.format(Locale.ROOT, "%s %d%%", getString(R.string.space_render), progress)));
            }

            @Override
            public void onCancel() {
                runOnUiThread(() -> {
                    mBinding.text.setText(R.string.space_render);
                    ToastUtils.showShort(R.string.cancel);
                });
            }
        });
    }
}
