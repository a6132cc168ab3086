/*
 * Shows the loading dialog, then requests a song's details with a GET whose URL ends in a value
 * read from the row's map. PlayDetailCallback receives the result along with the activity.
 */
package listener;

import android.app.Activity;

import com.ralverel.yysp.PlayDetailCallback;
import com.ralverel.yysp.adapter.MusicAdapter;

import java.util.HashMap;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

/**
 * A song row's more button: asks for the song's details, whose formats PlayDetailCallback offers
 * for download.
 */
public class MoreClickListener implements MusicAdapter.OnMoreClickListener {
    private final Activity activity;

    public MoreClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(HashMap data) {
        AppUtils.showLoadingDialog(activity);
        // A missing map entry becomes the text "null" in the URL rather than an error.
        String id = String.valueOf(data.get(MusicAdapter.stringDecrypt("", 101)));
        new RequestCall(new HttpRequest(
                MusicAdapter.stringDecrypt("", 101) + id, null))
                .enqueue(new PlayDetailCallback(activity, String.valueOf(data.get(MusicAdapter.stringDecrypt("", 101)))));
    }
}
