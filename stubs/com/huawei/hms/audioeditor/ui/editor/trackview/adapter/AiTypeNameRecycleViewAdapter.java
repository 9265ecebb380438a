package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.databinding.AiDubbingStyleItemBinding;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

import java.util.List;

/**
 * Stand-in for the editor UI's list of AI dubbing speakers: a row per speaker under its shown name, the selected
 * speaker marked; a click goes through {@link AiTypeNameClickListener}.
 */
public class AiTypeNameRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final List<HAEAiDubbingSpeaker> dataList;
    final List<String> names;
    final LanguageAdapter.OnItemClickListener onItemClickListener;

    public AiTypeNameRecycleViewAdapter(List<HAEAiDubbingSpeaker> dataList, List<String> names,
            LanguageAdapter.OnItemClickListener onItemClickListener) {
        this.dataList = dataList;
        this.names = names;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(AiDubbingStyleItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AiDubbingStyleItemBinding binding = AiDubbingStyleItemBinding.bind(holder.itemView);
        binding.aiStyle.setText(names.get(position));
        binding.aiStyle.setSelected(dataList.get(position).isSelected());
        holder.itemView.setOnClickListener(new AiTypeNameClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
