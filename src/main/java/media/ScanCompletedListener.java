package media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Notified when the media scanner has picked up a downloaded file; nothing more is needed then.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final Context context;

    public ScanCompletedListener(Context context) {
        this.context = context;
    }

    /**
     * Empty: neither path nor uri is used.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
