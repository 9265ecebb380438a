package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.databinding.AiDubbingLanguageItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the editor UI's list of AI dubbing languages: a row per language, the chosen one selected; a click
 * goes through {@link LanguageClickListener}.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final List<String> languageList;
    final Map<Integer, Boolean> selectedMap = new HashMap<>();
    final OnItemClickListener onItemClickListener;

    public LanguageAdapter(List<String> languageList, int selected, OnItemClickListener onItemClickListener) {
        this.languageList = languageList;
        this.onItemClickListener = onItemClickListener;
        selectedMap.put(selected, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(AiDubbingLanguageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AiDubbingLanguageItemBinding binding = AiDubbingLanguageItemBinding.bind(holder.itemView);
        binding.dubbingLanguage.setText(languageList.get(position));
        binding.dubbingLanguage.setSelected(Boolean.TRUE.equals(selectedMap.get(position)));
        holder.itemView.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
