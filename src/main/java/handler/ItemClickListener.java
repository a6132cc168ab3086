/*
 * Turns a tap on a song row into playback. Every song in the list becomes a playable MediaItem
 * carrying its whole map as an extra. The resulting queue and the tapped position go into the
 * PlayListManager singleton. The session is then told to stop and play through the controller held
 * by media_buttonClick.
 */
package handler;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.notification.MediaServiceCallback;
import com.ralverel.yysp.notification.PlayListManager;
import com.ralverel.yysp.notification.media_buttonClick;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A song row's tap: the list becomes the play queue, the tapped row its current song, and it plays.
 */
public class ItemClickListener implements BaseAdapter.OnItemClickListener<HashMap<String, Object>> {
    private final ArrayList<HashMap<String, Object>> list;

    public ItemClickListener(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    public void onItemClick(View view, HashMap<String, Object> data, int position) {
        // Decoded once, then read for every description field of every item.
        String key = MusicAdapter.stringDecrypt("", 101);
        ArrayList<MediaItem> queue = new ArrayList<>();
        for (HashMap<String, Object> song : list) {
            Bundle extras = new Bundle();
            // The full song map travels with the item under MediaServiceCallback.SONG.
            extras.putSerializable(MediaServiceCallback.SONG, song);
            String id = String.valueOf(song.get(key));
            queue.add(new MediaItem(new MediaDescriptionCompat.Builder()
                    .setMediaId(id)
                    .setTitle(String.valueOf(song.get(key)))
                    .setSubtitle(String.valueOf(song.get(key)))
                    .setDescription(String.valueOf(song.get(key)))
                    .setIconUri(Uri.parse(String.valueOf(song.get(key))))
                    .setExtras(extras)
                    .build(), MediaItem.FLAG_PLAYABLE));
        }
        // A new list replaces the old queue rather than refilling it; position must index this
        // list, e.g. tapping the third of five rows stores 2.
        PlayListManager.getInstance().playList = queue;
        PlayListManager.getInstance().currentIndex = position;
        Object controller = media_buttonClick.getInstance().mediaController;
        // With no controller yet, the queue and index still change but nothing plays.
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = ((MediaControllerCompat) controller).getTransportControls();
            controls.stop();
            controls.play();
        }
    }
}
