/*
 * Shows a column's audio materials in a RecyclerView: name, duration as mm:ss, and either a
 * download icon or a progress bar. Progress is kept apart from the items, in a map keyed by
 * content id. That lets setProgress show, update or clear a download's progress and rebind just
 * that row. A progress entry means the item is downloading, and a local path means it is
 * downloaded. The icon asks the listener for a download, and the row asks it to play once a local
 * path exists.
 */
package c.plus.plan.audio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.databinding.AdapterMaterialItemBinding;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The materials of a column: name, duration, and the download icon, or its progress while it downloads; a
 * downloaded one has its local path.
 */
public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.ViewHolder> {

    /** What the rows report. */
    public interface OnItemListener {
        void download(MaterialsCutContent content);

        void play(MaterialsCutContent content);
    }

    private final Context mContext;
    private final List<MaterialsCutContent> mItems = new ArrayList<>();
    /**
     * Keyed by content id, not position, so entries stay valid across setItems and addItems. An id
     * missing from the map means no download is shown.
     */
    private final Map<String, Integer> mProgress = new HashMap<>();
    /**
     * Must be set before rows are tapped, because the row clicks call it directly.
     */
    private OnItemListener mListener;

    public MaterialsAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemListener(OnItemListener listener) {
        mListener = listener;
    }

    public void setItems(List<MaterialsCutContent> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the inserted range: 20 rows plus 10 new ones inserts positions 20 to 29.
     */
    public void addItems(List<MaterialsCutContent> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Shows a download's progress (0..100), or none with -1. */
    public void setProgress(MaterialsCutContent content, int progress) {
        if (progress < 0) {
            mProgress.remove(content.getContentId());
        } else {
            mProgress.put(content.getContentId(), progress);
        }
        // The row is found with indexOf, which relies on the content's equals, so pass an item
        // from this list.
        notifyItemChanged(mItems.indexOf(content));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterMaterialItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialsCutContent content = mItems.get(position);
        AdapterMaterialItemBinding binding = holder.binding;
        binding.musicNameTv.setText(content.getContentName());
        // The duration string is read as milliseconds, and a missing one counts as 0.
        long ms = content.getDuration() == null ? 0 : Long.parseLong(content.getDuration());
        // Minutes aren't wrapped at 60: 3,725,000 ms gives 3725000 / 60000 = 62 and 3725 % 60 = 5,
        // so "62:05".
        binding.localDurationTv.setText(String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60));
        Integer progress = mProgress.get(content.getContentId());
        boolean downloaded = content.getLocalPath() != null;
        binding.musicDownloadProgressLayout.setVisibility(progress != null ? View.VISIBLE : View.GONE);
        binding.progressBar.setProgress(progress == null ? 0 : progress);
        binding.progressValueText.setText(progress == null ? "" : progress + "%");
        // The icon shows only when the item is neither downloading nor downloaded.
        binding.musicDownloadIcon.setVisibility(progress == null && !downloaded ? View.VISIBLE : View.GONE);
        binding.musicDownloadIcon.setOnClickListener(v -> mListener.download(content));
        binding.getRoot().setOnClickListener(v -> {
            // The path is checked at tap time, so a row becomes playable as soon as its content
            // carries a local path.
            if (content.getLocalPath() != null) {
                mListener.play(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterMaterialItemBinding binding;

        ViewHolder(AdapterMaterialItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
