/*
 * Handles the confirm click of a single-choice format dialog. It reads the checked row, shows the
 * loading dialog, and builds request parameters from a copy of the song map. It then sends a GET,
 * and DownloadCallback handles the result.
 */
package handler;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.yysp.DownloadCallback;
import com.ralverel.yysp.PlayDetailCallback;
import com.ralverel.yysp.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

/**
 * The format dialog's confirm button: asks for the download link of the checked format and hands
 * it to DownloadCallback.
 */
public class DialogChoiceListener implements DialogInterface.OnClickListener {
    private final PlayDetailCallback callback;
    private final ArrayList<String> keys;
    private final String[] items;
    private final Map item;
    private final Map data;

    public DialogChoiceListener(PlayDetailCallback callback, ArrayList<String> keys, String[] items, Map item, Map data) {
        this.callback = callback;
        this.keys = keys;
        this.items = items;
        this.item = item;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The checked row picks the format, not which; with nothing checked this is -1.
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // A row outside keys ends the click with no loading dialog and no request.
        if (position < 0 || position >= keys.size()) {
            return;
        }
        AppUtils.showLoadingDialog(callback.getContext());
        // A copy, so the added entry never lands in the caller's map.
        HashMap params = new HashMap(item);
        if (callback.builder != null) {
            params.put(PlayDetailCallback.decryptString(""), callback.builder.toString());
        }
        // The URL is a fixed prefix plus the chosen key; the callback's context must be a
        // BaseActivity or the cast throws.
        new RequestCall(new HttpRequest(
                PlayDetailCallback.decryptString("") + keys.get(position), null))
                .enqueue(new DownloadCallback((BaseActivity<?>) callback.getContext(), params, new HashMap(data), items, position));
    }
}
