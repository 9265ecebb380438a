/*
 * Base fragment that keeps its host activity from onAttach and gets ViewModels scoped to that
 * activity, so fragments of one activity share the same instance.
 */
package c.plus.plan.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    protected <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        // Call only after onAttach, since mActivity is null before it.
        return new ViewModelProvider(mActivity).get(modelClass);
    }
}
