/*
 * Feeds the Home tab's function tiles to an AdapterView, taking each tile's icon and name from
 * MainFun. A recycled row is rebound rather than inflated again. A tap on a tile passes its
 * position to the listener, and the tap is ignored while no listener is set.
 */
package c.plus.plan.audio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import c.plus.plan.audio.databinding.ItemMainFunBinding;
import c.plus.plan.audio.ui.entity.MainFun;

import java.util.List;

public class MainFunAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MainFun> mList;
    private OnItemClickListener mListener;

    public MainFunAdapter(Context context, List<MainFun> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MainFun getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bind assumes the recycled view was inflated from this same layout.
        ItemMainFunBinding binding = convertView == null
                ? ItemMainFunBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemMainFunBinding.bind(convertView);
        MainFun mainFun = mList.get(position);
        binding.iv.setImageResource(mainFun.getIcon());
        binding.tvName.setText(mainFun.getName());
        // The listener is read at tap time, so one set after rendering still applies.
        binding.getRoot().setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
        return binding.getRoot();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
