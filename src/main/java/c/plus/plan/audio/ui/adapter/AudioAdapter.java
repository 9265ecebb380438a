/*
 * Shows a list of Audio entries, each with its name, creation time and a mm:ss duration. One row
 * is highlighted, tracked by mCurrentPosition. Tapping a row moves the highlight and reports
 * select() to the listener. Tapping its menu icon reports menu(). setAudioList only swaps the
 * backing list; the caller must tell the adapter what changed.
 */
package c.plus.plan.audio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ItemAudioBinding;
import c.plus.plan.audio.db.entity.Audio;

import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    private final Context mContext;
    private List<Audio> mAudioList = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * -1 means no row is highlighted.
     */
    private int mCurrentPosition = -1;

    public AudioAdapter(Context context) {
        mContext = context;
    }

    /** Sets the list; the caller dispatches the changes (a DiffUtil result). */
    public void setAudioList(List<Audio> audioList) {
        mAudioList = audioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        // Rebinds every row, so the old highlight clears and the new one draws.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAudioBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Audio audio = mAudioList.get(position);
        ItemAudioBinding binding = holder.binding;
        binding.tvName.setText(audio.getName());
        binding.tvData.setText(TimeUtils.millis2String(audio.getCreateAt(), "yyyy-MM-dd HH:mm"));
        // For example, 125500 ms gives 125 s, shown as "02:05". Minutes are not capped, so 3725 s
        // shows as "62:05".
        long seconds = audio.getDuration() / 1000;
        binding.tvDur.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        // 0 removes the background, which matters when a recycled row was highlighted before.
        binding.getRoot().setBackgroundResource(position == mCurrentPosition ? R.drawable.bg_audio_item_select : 0);
        binding.getRoot().setOnClickListener(v -> {
            // Reads the position at click time, since the row may have moved after it was bound.
            // If the row has left the adapter, the position is -1 (NO_POSITION), which clears the
            // highlight.
            int current = holder.getAdapterPosition();
            setCurrentPosition(current);
            if (mListener != null) {
                mListener.select(current, audio);
            }
        });
        binding.ivMenu.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.menu(holder.getAdapterPosition(), audio);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAudioList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAudioBinding binding;

        ViewHolder(ItemAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void select(int position, Audio audio);

        void menu(int position, Audio audio);
    }
}
