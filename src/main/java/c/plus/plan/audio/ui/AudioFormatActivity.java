/*
 * Converts picked audio files to a chosen format, one file at a time, saving the results in the
 * app's audio folder. On creation the screen shows the save folder, sets up the list and opens the
 * picker right away. The picked paths go into the adapter. transfer() copies the selected items
 * into a queue and reads the extension from the radio group. convertNext() polls one item per
 * call, and each success or failure callback posts the next call to the UI thread, so only one
 * conversion runs at a time. show() carries every status and progress change back to the adapter
 * on the UI thread.
 */
package c.plus.plan.audio.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivityAudioFormatBinding;
import c.plus.plan.audio.ui.adapter.AudioFormatAdapter;
import c.plus.plan.audio.utils.AudioPicker;
import c.plus.plan.audio.utils.FileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Format conversion (route /audio/format/activity): the picked audio files are converted, one after another, to
 * the chosen format in the app's audio folder.
 */
public class AudioFormatActivity extends AppCompatActivity {

    private ActivityAudioFormatBinding mBinding;
    private AudioFormatAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAudioFormatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.backFragmentAudioFormat.setOnClickListener(v -> finish());
        mBinding.pathFragmentAudioFormat.setText(getString(R.string.save_path, FileUtils.getAudioPath()));
        mAdapter = new AudioFormatAdapter(this);
        mBinding.recyclerViewFragmentAudioFormat.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerViewFragmentAudioFormat.setAdapter(mAdapter);
        mBinding.transferFragmentAudioFormat.setOnClickListener(v -> transfer());
        pickAudio();
    }

    private void pickAudio() {
        // The picker is limited to 9 files, and whatever it returns is appended to the list
        // through addPaths.
        AudioPicker.pick(this, 9, mAdapter::addPaths);
    }

    /**
     * Maps the checked radio button to an extension. When no button is checked, the group returns
     * -1, nothing matches, and the result is null.
     */
    private String targetExtension() {
        int checked = mBinding.radioGroupFragmentAudioFormat.getCheckedRadioButtonId();
        if (checked == R.id.radio_button_1_fragment_audio_format) {
            return "mp3";
        } else if (checked == R.id.radio_button_2_fragment_audio_format) {
            return "wav";
        } else if (checked == R.id.radio_button_3_fragment_audio_format) {
            return "flac";
        } else if (checked == R.id.radio_button_4_fragment_audio_format) {
            return "m4a";
        }
        return null;
    }

    private void transfer() {
        List<AudioFormatAdapter.Item> selected = mAdapter.getSelected();
        String extension = targetExtension();
        // The empty selection is checked first, so with no items and no format only the "select
        // none" toast appears.
        if (selected.isEmpty()) {
            ToastUtils.showShort(R.string.select_none_audio);
        } else if (extension == null) {
            ToastUtils.showShort(R.string.not_select_type);
        } else {
            // The selection is copied into a deque of its own, which the callbacks then drain.
            convertNext(new ArrayDeque<>(selected), extension);
        }
    }

    private void convertNext(Deque<AudioFormatAdapter.Item> queue, String extension) {
        AudioFormatAdapter.Item item = queue.poll();
        // An empty queue ends the chain. The finishing toast appears even if some items failed.
        if (item == null) {
            ToastUtils.showShort(R.string.audio_format_transfer_toast);
            return;
        }
        // Strips only the last extension, so "live.take.wav" becomes "live.take". A name without a
        // dot stays as it is.
        String name = new File(item.path).getName().replaceFirst("\\.[^.]*$", "");
        String out = new File(FileUtils.getAudioPath(), name + "." + extension).getPath();
        // another output or the input itself may hold the name
        for (int i = 1; new File(out).exists(); i++) {
            out = new File(FileUtils.getAudioPath(), name + "_" + i + "." + extension).getPath();
        }
        show(item, R.string.in_progress, 0);
        HAEAudioExpansion.getInstance().transformAudio(this, item.path, out, new OnTransformCallBack() {
            @Override
            public void onProgress(int progress) {
                show(item, R.string.in_progress, progress);
            }

            @Override
            public void onSuccess(String outPutPath) {
                show(item, R.string.suc, 100);
                // The next conversion starts only after this one ends, and it is posted to the UI
                // thread whichever thread the callback runs on.
                runOnUiThread(() -> convertNext(queue, extension));
            }

            @Override
            public void onFail(int errorCode) {
                // A failed item keeps the last progress it reported.
                show(item, R.string.fail, item.progress);
                runOnUiThread(() -> convertNext(queue, extension));
            }

            @Override
            public void onCancel() {
                // A cancelled item is treated like a failure with code 0, so the rest of the queue
                // still runs.
                onFail(0);
            }
        });
    }

    private void show(AudioFormatAdapter.Item item, int status, int progress) {
        // The item fields are written on the UI thread, right before the adapter is told to
        // refresh that item.
        runOnUiThread(() -> {
            item.status = status;
            item.progress = progress;
            mAdapter.update(item);
        });
    }
}
