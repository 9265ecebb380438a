/*
 * A dialog that asks for a name, with an optional title. newInstance puts the title and name in
 * the arguments and keeps the listener in a plain field. onCreateView shows the title only when it
 * is not empty, pre-fills the name, and on confirm passes the trimmed text and the dialog itself
 * to the listener. The listener decides whether to dismiss. Cancel just closes the dialog.
 */
package c.plus.plan.audio.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import c.plus.plan.audio.databinding.FragmentEditDialogBinding;

/**
 * Asks for a name, e.g. a new one when the output file exists.
 */
public class EditDialogFragment extends DialogFragment {

    private static final String TITLE = "title";
    private static final String NAME = "name";
    private OnConfirmListener mListener;

    public static EditDialogFragment newInstance(String title, String name, OnConfirmListener listener) {
        EditDialogFragment fragment = new EditDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(NAME, name);
        fragment.setArguments(args);
        // The listener is held only in this field, not in the arguments, which is why onCreate
        // checks for it.
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener == null) {
            // recreated by the system without the screen's listener: nothing can take the name
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentEditDialogBinding binding = FragmentEditDialogBinding.inflate(inflater, container, false);
        String title = requireArguments().getString(TITLE);
        // A null or empty title, such as the "" that SpaceRenderActivity passes, leaves the
        // layout's own title.
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
        binding.etName.setText(requireArguments().getString(NAME));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            String text = binding.etName.getText().toString().trim();
            // Blank or whitespace-only input is ignored, and the dialog stays open.
            if (!text.isEmpty()) {
                mListener.onConfirm(text, this);
            }
        });
        return binding.getRoot();
    }

    public interface OnConfirmListener {
        void onConfirm(String text, EditDialogFragment dialog);
    }
}
