/*
 * Menu dialog for a saved audio with four rows: delete, edit name, download and share. Each row
 * passes its tap to the matching listener method. The dialog never dismisses itself, so closing it
 * is left to the listener.
 */
package c.plus.plan.audio.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import c.plus.plan.audio.databinding.DialogShareBinding;

/**
 * The menu of a saved audio: delete, edit name, download, share.
 */
public class ShareDialog extends DialogFragment {

    /**
     * Must be set before the dialog is shown, since each row calls it without a check.
     */
    private OnClickListener mListener;

    public void setClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void show(Context context) {
        // Casts the context to FragmentActivity, so it needs an activity context.
        show(((FragmentActivity) context).getSupportFragmentManager(), "ShareDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogShareBinding binding = DialogShareBinding.inflate(inflater, container, false);
        binding.llDelete.setOnClickListener(v -> mListener.delete());
        binding.llEditName.setOnClickListener(v -> mListener.editName());
        binding.llDownload.setOnClickListener(v -> mListener.download());
        binding.llShare.setOnClickListener(v -> mListener.share());
        return binding.getRoot();
    }

    public interface OnClickListener {
        void delete();

        void editName();

        void download();

        void share();
    }
}
