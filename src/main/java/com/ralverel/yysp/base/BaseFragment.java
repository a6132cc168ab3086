/*
 * Base for fragments whose typed view binding is inflated once per fragment instance. onCreateView
 * caches the root view and returns it again on later calls, running onInitView only on the first
 * inflation. lazyLoad runs on the first onResume only.
 */
package com.ralverel.yysp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected FragmentActivity context;
    protected T binding;
    protected View mRootView;

    /**
     * Cleared after the first onResume, so lazyLoad runs once per fragment instance rather than on
     * every resume.
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached root without re-inflating, so onInitView does not run
        // again.
        if (mRootView == null) {
            binding = (T) ViewBindingInflater.inflate(getClass(), inflater, container);
            mRootView = binding.getRoot();
            context = requireActivity();
            onInitView(savedInstanceState, binding, context);
        }
        // Refreshed on every call, so context follows the current host activity.
        context = requireActivity();
        return mRootView;
    }

    public abstract void onInitView(Bundle savedInstanceState, T binding, FragmentActivity context);

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    public abstract void lazyLoad();
}
