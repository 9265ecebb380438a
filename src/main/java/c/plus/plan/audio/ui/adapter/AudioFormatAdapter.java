/*
 * Lists picked audio files for format conversion in a RecyclerView. Each row shows the file name,
 * a selection mark, a progress bar and a status text. Paths come in through addPaths and become
 * Items that start selected, and a tap on a row flips its selection. The caller reads getSelected,
 * writes progress and status straight into those Item objects, then calls update so the row is
 * rebound. Item doesn't override equals, so rows are matched by object identity.
 */
package c.plus.plan.audio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.AudioFormatItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The audio files of the format screen: each with its selection mark, progress and result.
 */
public class AudioFormatAdapter extends RecyclerView.Adapter<AudioFormatAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Item> mItems = new ArrayList<>();

    public AudioFormatAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends and never replaces, so the same path passed twice gives two rows. A full refresh
     * follows.
     */
    public void addPaths(List<String> paths) {
        for (String path : paths) {
            mItems.add(new Item(path));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live Item objects, not copies, so changes made to them show after update.
     */
    public List<Item> getSelected() {
        List<Item> selected = new ArrayList<>();
        for (Item item : mItems) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void update(Item item) {
        // indexOf matches the same Item instance, so pass an object taken from getSelected.
        notifyItemChanged(mItems.indexOf(item));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AudioFormatItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = mItems.get(position);
        AudioFormatItemBinding binding = holder.binding;
        binding.audioName.setText(new File(item.path).getName());
        binding.statusSelectRecyclerViewLayoutAudioFormatItem.setImageResource(item.selected
                ? R.drawable.audio_bg_audio_format_radio_button_selected
                : R.drawable.audio_bg_audio_format_radio_button_unselected);
        binding.progressRecyclerViewLayoutAudioFormatItem.setProgress(item.progress);
        // Status 0 means nothing to report: the bar is hidden but keeps its space and the text is
        // emptied. Any other value is used as a string resource id.
        binding.progressRecyclerViewLayoutAudioFormatItem.setVisibility(item.status == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.statusRecyclerViewLayoutAudioFormatItem.setText(item.status == 0 ? "" : mContext.getString(item.status));
        binding.getRoot().setOnClickListener(v -> {
            item.selected = !item.selected;
            // Uses the holder's current position, since the row may have moved after it was bound.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** A picked file: selected for conversion, its progress and status text (a string resource, 0 none). */
    public static class Item {
        public final String path;
        /**
         * New items start selected, so every picked file is marked for conversion by default.
         */
        public boolean selected = true;
        public int progress;
        public int status;

        Item(String path) {
            this.path = path;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AudioFormatItemBinding binding;

        ViewHolder(AudioFormatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
