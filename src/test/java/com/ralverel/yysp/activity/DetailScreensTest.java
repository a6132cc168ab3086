/*
 * Opens the song and play-list detail screens under Robolectric and feeds their network callbacks
 * canned JSON directly. rows and wrap build the payloads, using keys read from the classes
 * themselves, and open passes the id "42" as each screen's extra. Tests then lay out the lists,
 * tap rows, and check that the shared PlayListManager, the adapter selection, the refresh layout
 * and the started activities follow.
 */
package com.ralverel.yysp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.yysp.R;
import com.ralverel.yysp.TestHost;
import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.fragment.PlayListFragment;
import com.ralverel.yysp.fragment.PlayListLoadMoreCallback;
import com.ralverel.yysp.fragment.PlayListRefreshCallback;
import com.ralverel.yysp.notification.PlayListManager;
import com.ralverel.yysp.notification.media_buttonClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Created fresh by setUp; its session token lets a test build a controller on the same session
     * the screens use.
     */
    private com.ralverel.yysp.notification.MediaService service;

    @Before
    public void setUp() {
        service = TestHost.start();
    }

    /** A JSON array of n objects, each with one field under the given key. */
    private static String rows(String key, int n) {
        // rows("k", 2) builds [{"k":"100"},{"k":"101"}]; values start at 100, and n = 0 gives [].
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            json.append(i == 0 ? "" : ",").append("{\"").append(key).append("\":\"").append(100 + i).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * wrap("k", "[]") gives {"k":[]}; the value is inserted raw, so it must already be valid JSON.
     */
    private static String wrap(String key, String value) {
        return "{\"" + key + "\":" + value + "}";
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, String key) {
        // Every screen gets "42" under its own key, which the header checks later read back as a
        // title or subtitle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, "42");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() {
        // Two simulated seconds on the main looper, so posted work and short animations can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void searchResultsLoadMoreMarkThePlayingSongAndPlayARow() {
        String key = SearchDetailActivity.stringDecrypt("", 43);
        SearchDetailActivity activity = open(SearchDetailActivity.class, key);
        idle();
        // The first page holds two songs, so the adapter starts with two rows.
        new MusicListCallback(activity).onSuccess(wrap(key, rows(MusicAdapter.stringDecrypt("", 101), 2)));
        RecyclerView list = activity.binding.rv;
        assertEquals(2, list.getAdapter().getItemCount());
        // A further page appends to the list: 2 + 1 = 3 rows.
        new MusicListMoreCallback(activity).onSuccess(wrap(key, rows(MusicAdapter.stringDecrypt("", 101), 1)));
        assertEquals(3, list.getAdapter().getItemCount());
        // An empty page adds nothing and must stop the load-more spinner, which is checked after
        // idling.
        new MusicListMoreCallback(activity).onSuccess(wrap(key, "[]"));
        idle();
        assertFalse(activity.binding.srl.isLoading());
        assertEquals(3, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition finds only bound rows, so the list is laid out first;
        // the 4000-pixel height fits all three rows.
        TestHost.layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping row 2 loads all three rows into the play list and makes that row current.
        assertEquals(3, PlayListManager.getInstance().playList.size());
        assertEquals(2, PlayListManager.getInstance().currentIndex);
        // The metadata is unused here: the callback carries index 2, and the adapter selects that
        // row.
        new MediaStateCallback(activity, 2).onMetadataChanged(null);
        assertEquals(2, SearchDetailActivity.getMusicAdapter(activity).getSelection());
    }

    @Test
    public void aFailedRefreshEndsTheSpinner() {
        SearchDetailActivity activity = open(SearchDetailActivity.class, SearchDetailActivity.stringDecrypt("", 43));
        SmartRefreshLayout refresh = activity.binding.srl;
        // The spinner is started first so the failing callbacks have something to end.
        refresh.autoRefresh();
        idle();
        new MusicListCallback(activity).onFailure(new IOException("offline"));
        idle();
        assertFalse(refresh.isRefreshing());
        new MusicListMoreCallback(activity).onFailure(new IOException("offline"));
        idle();
        assertFalse(refresh.isLoading());
    }

    @Test
    public void playListDetailShowsItsHeaderAndSongsAndMarksThePlayingOne() {
        String key = PlayListDetailActivity.stringDecrypt("", 13);
        PlayListDetailActivity activity = open(PlayListDetailActivity.class, key);
        // The header subtitle shows the "42" extra passed by open.
        assertEquals("42", String.valueOf(activity.binding.ctl.getSubtitle()));
        // created after AppCompat's own onCreate, the screen's bar helper gets its lifecycle fragment
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        new PlayListMusicCallback(activity).onSuccess(wrap(key, rows(MusicAdapter.stringDecrypt("", 101), 4)));
        assertEquals(4, activity.binding.rv.getAdapter().getItemCount());
        TestHost.layout(activity.binding.rv);
        activity.binding.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 of the four becomes the current play-list index.
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        new MediaCallback(activity, 1).onMetadataChanged(null);
        assertEquals(1, PlayListDetailActivity.getMusicAdapter(activity).getSelection());
    }

    @Test
    public void closedSongScreensLeaveThePlayersController() {
        // Built on the service's own session so that the shadow can list every callback registered
        // on it.
        android.support.v4.media.session.MediaControllerCompat controller = new android.support.v4.media.session.MediaControllerCompat(
                RuntimeEnvironment.getApplication(), service.getSession().getSessionToken());
        media_buttonClick.getInstance().mediaController = controller;
        // Each screen is created and destroyed while the shared controller is set; after both,
        // none of their callbacks may remain.
        Robolectric.buildActivity(PlayListDetailActivity.class).setup().destroy();
        Robolectric.buildActivity(SearchDetailActivity.class).setup().destroy();
        // media_buttonClick is a shared instance, so the controller is cleared before the check.
        media_buttonClick.getInstance().mediaController = null;
        assertTrue(shadowOf((android.media.session.MediaController) controller.getMediaController()).getCallbacks().isEmpty());
    }

    @Test
    public void listDetailShowsItsNumberedSongsAndGoesBack() {
        String key = ListDetailActivity.stringDecrypt("", 70);
        ListDetailActivity activity = open(ListDetailActivity.class, key);
        assertEquals("42", String.valueOf(activity.binding.ctl.getTitle()));
        // Three rows keyed like the screen; row 0 is then checked to show the number 1.
        new ListDetailMusicCallback(activity).onSuccess(wrap(key, rows(key, 3)));
        assertEquals(3, activity.binding.rv.getAdapter().getItemCount());
        TestHost.layout(activity.binding.rv);
        assertEquals("1", ((android.widget.TextView) activity.binding.rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text)).getText().toString());
        // The back handler receives the toolbar view and must finish the screen.
        ListDetailActivity.handleBackClick(activity, activity.binding.toolbar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void artistDetailShowsTheArtistsInfoAndSongs() {
        String key = ArtistDetailActivity.stringDecrypt("", 34);
        ArtistDetailActivity activity = open(ArtistDetailActivity.class, key);
        // Nesting wrap gives {"k":{"k":"歌手简介"}}; the inner string ends up as the header subtitle.
        new ResponseCallback(activity, 0).onSuccess(wrap(key, wrap(key, "\"歌手简介\"")));
        assertEquals("歌手简介", String.valueOf(activity.binding.ctl.getSubtitle()));
        // The songs sit one level deeper too: {"k":{"k":[five rows]}}.
        new ArtistMusicListCallback(activity).onSuccess(wrap(key, wrap(key, rows(key, 5))));
        assertEquals(5, activity.binding.rv.getAdapter().getItemCount());
        // Once the song list arrives, the shared loading dialog in AppUtils must be hidden.
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void allPlayListsShowOneTabPerTagWithItsGridOfPlayLists() {
        String key = PlayListAllActivity.stringDecrypt("", 5);
        PlayListAllActivity activity = Robolectric.buildActivity(PlayListAllActivity.class).setup().get();
        // Two tag groups holding 2 and 1 tags produce 2 + 1 = 3 tabs; the first tab takes the
        // first row's value, 100.
        new RcmTagListCallback(activity).onSuccess(wrap(key, "[" + wrap(key, rows(key, 2)) + "," + wrap(key, rows(key, 1)) + "]"));
        idle();
        assertEquals(3, activity.binding.tab.getTabCount());
        assertEquals("100", String.valueOf(activity.binding.tab.getTabAt(0).getText()));

        PlayListFragment fragment = (PlayListFragment) ((java.util.List<Fragment>) PlayListAllActivity.getFragments(activity)).get(0);
        idle();
        RecyclerView grid = fragment.requireView().findViewById(R.id.rv);
        com.ralverel.yysp.databinding.FragmentPlaylistBinding binding =
                com.ralverel.yysp.databinding.FragmentPlaylistBinding.bind(fragment.requireView());
        String fragmentKey = PlayListFragment.stringDecrypt("", 22);
        // Refresh fills the grid with six play lists, then load more appends three: 6 + 3 = 9.
        new PlayListRefreshCallback(fragment, binding).onSuccess(wrap(fragmentKey, rows(fragmentKey, 6)));
        assertEquals(6, grid.getAdapter().getItemCount());
        new PlayListLoadMoreCallback(fragment, binding).onSuccess(wrap(fragmentKey, rows(fragmentKey, 3)));
        assertEquals(9, grid.getAdapter().getItemCount());
        TestHost.layout(grid);
        // Tapping a play list opens its detail screen.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PlayListDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
