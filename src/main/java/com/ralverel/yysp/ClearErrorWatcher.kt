/*
 * Clears the error shown on the edit-music dialog's text input layout whenever the watched text
 * changes, so it disappears as soon as the user types.
 */
package com.ralverel.yysp

import android.text.Editable
import android.text.TextWatcher
import com.ralverel.yysp.databinding.DialogEditMusicBinding

class ClearErrorWatcher(private val binding: DialogEditMusicBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.textInputLayout.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable) { }
}
