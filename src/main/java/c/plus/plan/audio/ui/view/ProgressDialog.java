/*
 * Dialog that shows a message and a percentage while the HMS audio editor SDK extracts audio. The
 * message travels in the arguments bundle set by newInstance. Progress is kept in a field, so
 * setProgress may be called before the view exists and is applied once onCreateView builds it. The
 * cancel button stops the SDK's extraction and then dismisses the dialog.
 */
package c.plus.plan.audio.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import c.plus.plan.audio.databinding.ProgressDialogBinding;

import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;

/**
 * Shows a message and the progress of an audio extraction; its cancel stops the extraction.
 */
public class ProgressDialog extends DialogFragment {

    private static final String MESSAGE = "message";
    private ProgressDialogBinding mBinding;
    private int mProgress;

    public static ProgressDialog newInstance(String message) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Back and outside taps don't close it; only the cancel button does.
        setCancelable(false);
        mBinding = ProgressDialogBinding.inflate(inflater, container, false);
        mBinding.tvMessage.setText(requireArguments().getString(MESSAGE));
        // Applies any progress that arrived before the view existed.
        setProgress(mProgress);
        mBinding.tvCancel.setOnClickListener(v -> {
            HAEAudioExpansion.getInstance().cancelExtractAudio();
            dismiss();
        });
        return mBinding.getRoot();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // Before onCreateView the value is only stored, to be shown later.
        if (mBinding != null) {
            mBinding.pbProgress.setProgress(progress);
            mBinding.tvProgress.setText(progress + "%");
        }
    }
}
