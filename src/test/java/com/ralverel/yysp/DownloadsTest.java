/*
 * Robolectric tests of the download path, from response to tagged file. DownloadCallback is driven
 * directly with a URL to check where Aria queues the task and what it stores with it.
 * PlayDetailCallback is fed a JSON body to check the format dialog, and DownloadActivity's adapter
 * is pushed through progress and state changes. DownloadReceiver is sent broadcasts about a
 * generated MP3. Each test starts from setUp's activity and showing loading dialog, so assertions
 * can check that a callback dismissed it.
 */
package com.ralverel.yysp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.ralverel.yysp.activity.DownloadActivity;
import com.ralverel.yysp.activity.SearchDetailActivity;
import com.ralverel.yysp.application.DownloadReceiver;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private SearchDetailActivity owner;

    @Before
    public void setUp() {
        TestHost.start();
        owner = Robolectric.buildActivity(SearchDetailActivity.class).setup().get();
        // Leaves AppUtils.loadingDialog showing; tests later expect a callback to have dismissed
        // it.
        AppUtils.showLoadingDialog(owner);
    }

    /**
     * A song map with its two fields under keys from DownloadCallback.decryptString; calling it
     * twice gives maps that are equal but distinct objects.
     */
    private HashMap<String, Object> song(String singer, String name) {
        HashMap<String, Object> song = new HashMap<>();
        song.put(DownloadCallback.decryptString("53617c7454527175"), singer);
        song.put(DownloadCallback.decryptString("416e7b60677a"), name);
        return song;
    }

    /**
     * Linear search of Aria's task list by exact URL; null means no task was queued for it.
     */
    private DownloadEntity task(String url) {
        for (DownloadEntity entity : Aria.download(owner).getTaskList()) {
            if (entity.getUrl().equals(url)) {
                return entity;
            }
        }
        return null;
    }

    @Test
    public void aChosenFormatIsQueuedInTheAppFolderWithTheSongAsExtendField() {
        HashMap<String, Object> params = song("周杰伦", "晴天");
        new DownloadCallback(owner, params, song("周杰伦", "晴天"), new String[]{"标准品质"}, 0)
                .onSuccess("http://127.0.0.1:9/qingtian.mp3");
        DownloadEntity entity = task("http://127.0.0.1:9/qingtian.mp3");
        assertNotNull(entity);
        String folder = new File(Environment.getExternalStorageDirectory(), owner.getString(R.string.app_name)).getAbsolutePath();
        // The file must sit under the external storage folder named after app_name; on failure the
        // message shows the actual path.
        assertTrue(entity.getFilePath(), entity.getFilePath().startsWith(folder));
        assertTrue(entity.getFilePath().contains("晴天"));
        // The extend field is the params map as JSON; Gson reads it back into a HashMap that must
        // equal the original.
        assertEquals(params, new Gson().fromJson(entity.getStr(), HashMap.class));
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void theDetailResponseOffersTheFormatsFoundInTheSong() {
        // The body is built from decryptString keys so that it matches what PlayDetailCallback
        // parses.
        String data = "{\"" + PlayDetailCallback.decryptString("0b233e3631383736") + "\":{},\""
                + PlayDetailCallback.decryptString("14212e303a2538") + "\":\"" + PlayDetailCallback.decryptString("1624263f") + "\"}";
        String content = PlayDetailCallback.decryptString("4a3d3f3f") + PlayDetailCallback.decryptString("193f3d");
        new PlayDetailCallback(owner, content).onSuccess("{\"" + PlayDetailCallback.decryptString("1c3a2a2a") + "\":" + data + "}");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two formats in this body give two rows in the dialog's list.
        assertEquals(2, dialog.getListView().getCount());
        // Confirming runs DialogChoiceListener; idling the main looper then runs whatever the
        // click posted to the main thread before the loading dialog is checked.
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aPathLeavingTheAppFolderIsRefused() {
        // The format name and song fields are made of parent-directory steps; the resulting path
        // must not lead to a queued task.
        new DownloadCallback(owner, new HashMap(), song("..", ".."), new String[]{"../../../../etc/x"}, 0)
                .onSuccess("http://127.0.0.1:9/escape.mp3");
        assertNull(task("http://127.0.0.1:9/escape.mp3"));
    }

    @Test
    public void theDownloadsScreenListsTasksAndFollowsTheirProgressAndState() {
        new DownloadCallback(owner, new HashMap(), song("a", "b"), new String[]{"x"}, 0).onSuccess("http://127.0.0.1:9/b.mp3");
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Aria's own reports on the task are handled first, so none lands between the updates below
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.binding.rv;
        int count = list.getAdapter().getItemCount();
        assertTrue(count >= 1);
        // The test's row is found by URL in Aria's total task list, and its index there is used as
        // the adapter position below.
        List<AbsEntity> tasks = Aria.download(screen).getTotalTaskList();
        DownloadEntity entity = null;
        for (AbsEntity each : tasks) {
            if (each instanceof DownloadEntity && ((DownloadEntity) each).getUrl().equals("http://127.0.0.1:9/b.mp3")) {
                entity = (DownloadEntity) each;
            }
        }
        // Half done: 500 of 1000 bytes, matching the 50 percent set next.
        entity.setFileSize(1000);
        entity.setCurrentProgress(500);
        entity.setPercent(50);
        // setProgress with state 4 is followed by updateState with state 1 and 100 percent;
        // neither call changes the row count.
        entity.setState(4);
        ((com.ralverel.yysp.adapter.DownAdapter) list.getAdapter()).setProgress(entity);
        entity.setState(1);
        entity.setPercent(100);
        ((com.ralverel.yysp.adapter.DownAdapter) list.getAdapter()).updateState(entity);
        assertEquals(count, list.getAdapter().getItemCount());
        // the finished row hides its bar; running again, the same row shows it
        int row = tasks.indexOf(entity);
        // findViewHolderForAdapterPosition sees only bound rows, so the list is laid out before
        // each lookup.
        TestHost.layout(list);
        assertEquals(android.view.View.INVISIBLE, list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.progress_bar).getVisibility());
        entity.setState(4);
        ((com.ralverel.yysp.adapter.DownAdapter) list.getAdapter()).setProgress(entity);
        TestHost.layout(list);
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.progress_bar).getVisibility());
        entity.setState(7);
        ((com.ralverel.yysp.adapter.DownAdapter) list.getAdapter()).updateState(entity);
        // updateState with state 7 removes the row, leaving one fewer than before.
        assertEquals(count - 1, list.getAdapter().getItemCount());
    }

    /** A small MP3 the test makes: silent MPEG-1 layer III frames. */
    private static File mp3() throws Exception {
        // A temporary file, so each run tags a fresh copy.
        File file = File.createTempFile("song", ".mp3");
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Forty identical 417-byte frames, 16680 bytes in all.
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    @Test
    public void theReceiverTagsAFinishedFileAndIgnoresOtherBroadcasts() throws Exception {
        File file = mp3();
        // Title, artist and album values that the assertions below read back from the file's tag.
        HashMap<String, Object> tags = new HashMap<>();
        tags.put(DownloadReceiver.Companion.decode("4a534e4666604347"), "晴天");
        tags.put(DownloadReceiver.Companion.decode("585c49525548"), "周杰伦");
        tags.put(DownloadReceiver.Companion.decode("5842415857"), "叶惠美");
        HashMap<String, Object> field = new HashMap<>();
        // The tags map is nested in an outer map and stored as JSON in the entity's extend field,
        // the same form DownloadCallback uses for its params.
        field.put(DownloadReceiver.Companion.decode("4a534e4641484746"), tags);
        DownloadEntity entity = new DownloadEntity();
        entity.setFilePath(file.getAbsolutePath());
        entity.setStr(new Gson().toJson(field));
        // The broadcast action and the names of the state and entity extras, all decoded by
        // DownloadReceiver's own decoder.
        String action = DownloadReceiver.Companion.decode("785c544751445a5d575b594847465f514d5852494e");
        String state = DownloadReceiver.Companion.decode("785c544751445a5d575b43485a5a5e");
        String key = DownloadReceiver.Companion.decode("785c544751445a5d575b554455525242");

        // With state 4 the receiver must leave the file untagged: either no tag or an empty title.
        new DownloadReceiver().onReceive(owner, new Intent(action).putExtra(state, 4).putExtra(key, (android.os.Parcelable) entity));
        assertTrue(AudioFileIO.read(file).getTag() == null
                || AudioFileIO.read(file).getTag().getFirst(FieldKey.TITLE).isEmpty());

        // The same broadcast with state 6 writes all three fields into the file.
        new DownloadReceiver().onReceive(owner, new Intent(action).putExtra(state, 6).putExtra(key, (android.os.Parcelable) entity));
        assertEquals("晴天", AudioFileIO.read(file).getTag().getFirst(FieldKey.TITLE));
        assertEquals("周杰伦", AudioFileIO.read(file).getTag().getFirst(FieldKey.ARTIST));
        assertEquals("叶惠美", AudioFileIO.read(file).getTag().getFirst(FieldKey.ALBUM));
    }
}
