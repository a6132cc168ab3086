/*
 * Closes the search dialog and opens SearchDetailActivity with the chip's text as the "name"
 * extra.
 */
package listener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.ralverel.yysp.activity.HotKeyCallback;
import com.ralverel.yysp.activity.SearchDetailActivity;

/**
 * A hot-key chip of the search dialog: closes the dialog and searches for the chip's text.
 */
public class ChipClickListener implements View.OnClickListener {
    private final HotKeyCallback callback;
    private final AlertDialog dialog;
    private final Chip chip;

    public ChipClickListener(HotKeyCallback callback, AlertDialog dialog, Chip chip) {
        this.callback = callback;
        this.dialog = dialog;
        this.chip = chip;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is gone before the next screen starts.
        dialog.dismiss();
        Intent intent = new Intent(chip.getContext(), SearchDetailActivity.class);
        // String.valueOf turns a null text into "null" rather than throwing.
        intent.putExtra("name", String.valueOf(chip.getText()));
        chip.getContext().startActivity(intent);
    }
}
