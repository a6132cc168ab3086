/*
 * Base for activities that own a typed view binding: onCreate inflates the binding for the
 * concrete subclass, makes its root the content view, stores the activity as context and only then
 * calls initActivity. On Android 10 and later, onStop forces a state save into a throwaway bundle
 * while the activity is not finishing.
 */
package com.ralverel.yysp.base;

import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The concrete subclass is passed so the inflater can pick its binding. No parent is
        // given, and the cast to T is unchecked.
        binding = (T) ViewBindingInflater.inflate(getClass(), LayoutInflater.from(this), null);
        setContentView(binding.getRoot());
        this.context = this;
        // Runs last, so subclasses can rely on binding and context already being set.
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this finishes through supportFinishAfterTransition so a
        // shared-element return transition can play.
        supportFinishAfterTransition();
    }

    @Override
    public void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only while not finishing, onSaveInstanceState is invoked directly with a fresh
            // bundle that nothing keeps, before super.onStop runs.
            if (!isFinishing()) {
                final Instrumentation instrumentation = new Instrumentation();
                instrumentation.callActivityOnSaveInstanceState(this, new Bundle());
            }
        }
        super.onStop();
    }
}
