/*
 * Clears the error shown on a dialog's text input as soon as the user edits the text.
 */
package com.ralverel.yysp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.yysp.databinding.DialogEditMusicBinding;
import com.ralverel.yysp.databinding.DialogEditTaskBinding;

public final class InputTextWatcher implements TextWatcher {

    public final TextInputLayout textInputLayout;

    /** index 0: the task dialog's binding; index 1: the search dialog's binding. */
    public InputTextWatcher(Object binding, int index) {
        // Any index other than 0 is taken as the search dialog; a binding of the other type throws
        // ClassCastException.
        this.textInputLayout = index == 0 ? ((DialogEditTaskBinding) binding).textInputLayout
                : ((DialogEditMusicBinding) binding).textInputLayout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on each edit, so an error set by validation disappears at the next keystroke
        // and must be set again after the text changes.
        textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable s) { }
}
