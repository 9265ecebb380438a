/*
 * DiffUtil callback that compares two lists only with equals. Two items count as the same, and as
 * unchanged, exactly when they are equal. An edited item that is no longer equal to its old form
 * is therefore reported as a removal plus an insertion, not a change.
 */
package c.plus.plan.common.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class EqualsDiffCallBack<T> extends DiffUtil.Callback {

    private final List<T> mOldList;
    private final List<T> mNewList;

    public EqualsDiffCallBack(List<T> oldList, List<T> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses Objects.equals, so two nulls match.
        return Objects.equals(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }
}
