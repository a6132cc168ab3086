/*
 * Opens DownloadActivity from the owner activity of a DownloadCallback, only when built with index
 * 3; any other index makes the click do nothing.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.yysp.DownloadCallback;
import com.ralverel.yysp.activity.DownloadActivity;

/**
 * The download snackbar's action (index 3): opens the downloads screen.
 */
public class OpenDownloadsListener implements View.OnClickListener {
    private final int index;
    private final Object target;

    public OpenDownloadsListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (index == 3) {
            // With index 3 the target must be a DownloadCallback, or this cast throws.
            DownloadCallback callback = (DownloadCallback) target;
            callback.owner.startActivity(new Intent(callback.owner, DownloadActivity.class));
        }
    }
}
