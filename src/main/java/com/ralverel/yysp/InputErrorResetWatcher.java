package com.ralverel.yysp;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralverel.yysp.databinding.DialogBindBinding;

/**
 * Hides the input layout's error as soon as the user edits the text, so an old validation message
 * does not stay shown.
 */
public final class InputErrorResetWatcher implements TextWatcher {

    public final DialogBindBinding binding;

    public InputErrorResetWatcher(DialogBindBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable s) { }
}
