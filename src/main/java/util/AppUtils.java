package util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.yysp.databinding.DialogLoadBinding;

import java.util.Locale;

/**
 * The app's utilities: the loading dialog, list and player-sheet set-up, and text helpers.
 */
public final class AppUtils {
    /** The loading dialog last shown; callbacks dismiss it when their request ends. */
    public static AlertDialog loadingDialog;

    private AppUtils() {
    }

    /** Shows a modal loading dialog. */
    public static void showLoadingDialog(Context context) {
        DialogLoadBinding binding = DialogLoadBinding.inflate(LayoutInflater.from(context));
        // Each call replaces this field, so only the latest dialog can be dismissed through it.
        loadingDialog = new MaterialAlertDialogBuilder(context)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        loadingDialog.show();
    }

    /** Gives a list a vertical layout manager. */
    public static void setVerticalLayout(RecyclerView recyclerView, int itemSpacing) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /** Keeps the expanded player sheet's content below the status bar. */
    public static void padBelowStatusBar(Activity activity, View sheetRoot) {
        // Only the top padding changes; the other sides keep their values.
        sheetRoot.setPadding(sheetRoot.getPaddingLeft(), ImmersionBar.getStatusBarHeight(activity),
                sheetRoot.getPaddingRight(), sheetRoot.getPaddingBottom());
    }

    /** Milliseconds as m:ss. */
    public static String formatDuration(int ms) {
        // Negative input counts as 0. For example, 125000 ms is 125 s, which gives "2:05".
        // Locale.ROOT keeps the digits ASCII.
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The text with each occurrence of target replaced. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** The MIME type that a file's extension stands for, or null. */
    public static String getMimeType(String path) {
        // The extension is "" when none is found, and the lookup then gives null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /** The text between the first start marker and the end marker after it, or "" if either is absent. */
    public static String extractBetween(String text, String start, String end) {
        // Example: ("a[b]c", "[", "]") gives "b". The end marker is only searched for after the
        // start marker.
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }
}
