/*
 * Confirmation dialog shown before a saved audio is deleted. Cancel dismisses it. Confirm only
 * calls the listener, which must be set before the dialog is shown and is left to dismiss the
 * dialog itself.
 */
package c.plus.plan.audio.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import c.plus.plan.audio.databinding.DialogDeleteBinding;

/**
 * Asks before a saved audio is deleted.
 */
public class DeleteDialog extends DialogFragment {

    /**
     * Held only in this instance, so a recreated fragment starts without it.
     */
    private OnClickListener mListener;

    public void setClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void show(FragmentActivity activity) {
        // Added under the tag "DeleteDialog" in the activity's support fragment manager.
        show(activity.getSupportFragmentManager(), "DeleteDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogDeleteBinding binding = DialogDeleteBinding.inflate(inflater, container, false);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> mListener.confirm());
        return binding.getRoot();
    }

    public interface OnClickListener {
        void confirm();
    }
}
