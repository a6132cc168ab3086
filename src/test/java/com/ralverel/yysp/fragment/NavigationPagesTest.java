/*
 * Robolectric tests of the home navigation graph and its pages. setUp hosts a NavHostFragment for
 * R.xml.home_graph in a plain AppCompatActivity, and each test feeds JSON built by rows into a
 * page's network callbacks, then checks the lists' item counts and where navigation lands. current
 * reads the shown page from the host's child fragment manager, and idle advances the main looper
 * one second so fragment transactions and navigation finish before the assertions.
 */
package com.ralverel.yysp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralverel.yysp.R;
import com.ralverel.yysp.TestHost;
import com.ralverel.yysp.activity.MusicListCallback;
import com.ralverel.yysp.activity.PlayListCallback;
import com.ralverel.yysp.activity.RcmTagListCallback;
import com.ralverel.yysp.adapter.HomeListAdapter;
import com.ralverel.yysp.databinding.FragmentHomeOneBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationPagesTest {
    private NavHostFragment host;
    private NavController nav;

    @Before
    public void setUp() {
        TestHost.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A bare FrameLayout with the id R.id.sheet gives the host fragment a container to be
        // added to.
        activity.setContentView(new android.widget.FrameLayout(activity) {{
            setId(R.id.sheet);
        }});
        host = NavHostFragment.create(R.xml.home_graph);
        // commitNow adds the host synchronously and makes it the primary navigation fragment, so
        // its NavController is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.sheet, host).setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Fragment current() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Builds a JSON array of n objects, each mapping key to a string counting from 100, e.g.
     * rows("k", 2) gives [{"k":"100"},{"k":"101"}]; n of 0 gives [].
     */
    private static String rows(String key, int n) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            json.append(i == 0 ? "" : ",").append("{\"").append(key).append("\":\"").append(100 + i).append("\"}");
        }
        return json.append("]").toString();
    }

    @Test
    public void homeOneShowsItsRowsAndGoesOnToTheTagsPage() {
        // The graph's start page is a HomeOneFragment, so the cast holds right after setUp.
        HomeOneFragment page = (HomeOneFragment) current();
        String key = HomeOneFragment.stringDecrypt("", 43);
        String list = PlayListCallback.decodeHexXorString();
        // The playlist JSON nests the list key twice: an object under the key holds the array
        // under the same key.
        new PlayListCallback(new HomePlaylistListener(page, FragmentHomeOneBinding.bind(page.requireView())))
                .onSuccess("{\"" + list + "\":{\"" + list + "\":" + rows(HomeListAdapter.stringDecrypt("", 31), 3) + "}}");
        new ListCallback(page).onSuccess("{\"" + key + "\":" + rows(key, 2) + "}");
        new HotArtistCallback(page).onSuccess("{\"" + key + "\":" + rows(key, 4) + "}");
        new NewSongCallback(page).onSuccess("{\"" + key + "\":" + rows(key, 5) + "}");
        assertEquals(3, ((RecyclerView) page.requireView().findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.requireView().findViewById(R.id.list_rv)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) page.requireView().findViewById(R.id.artist_rv)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) page.requireView().findViewById(R.id.new_song_rv)).getAdapter().getItemCount());

        // newGo leads to songListDetailsFragment, whose page is a HomeTwoFragment.
        page.requireView().findViewById(R.id.newGo).performClick();
        idle();
        assertEquals(R.id.songListDetailsFragment, nav.getCurrentDestination().getId());
        assertTrue(current() instanceof HomeTwoFragment);
    }

    @Test
    public void homeTwoShowsOneTabPerTagAndGoesBack() throws Exception {
        nav.navigate(R.id.songListDetailsFragment);
        idle();
        HomeTwoFragment page = (HomeTwoFragment) current();
        String key = HomeTwoFragment.stringDecrypt("", 6);
        // The tag response is an array with one object whose key holds three rows, so three tabs
        // are expected.
        new RcmTagListCallback(page).onSuccess("{\"" + key + "\":[{\"" + key + "\":" + rows(key, 3) + "}]}");
        idle();
        assertEquals(3, ((TabLayout) page.requireView().findViewById(R.id.tab)).getTabCount());
        HomeTwoFragment.navigateBack(page.requireView());
        idle();
        assertTrue(current() instanceof HomeOneFragment);
        // the page's view comes back from the back stack: its binding is still the shown one
        java.lang.reflect.Field binding = com.ralverel.yysp.base.BaseFragment.class.getDeclaredField("binding");
        // binding is private in BaseFragment, so reflection reads it to compare its root with the
        // page's current view.
        binding.setAccessible(true);
        assertSame(current().requireView(), ((androidx.viewbinding.ViewBinding) binding.get(current())).getRoot());
    }

    @Test
    public void playListPageShowsItsHeaderAndSongsAndGoesBack() {
        Bundle arguments = new Bundle();
        // The same key names the argument and, below, the song rows in the response.
        arguments.putString(PlayListDetailFragment.stringDecrypt("", 50), "精选");
        nav.navigate(R.id.playListDetailFragment, arguments);
        idle();
        PlayListDetailFragment page = (PlayListDetailFragment) current();
        com.google.android.material.appbar.SubtitleCollapsingToolbarLayout header = page.requireView().findViewById(R.id.ctl);
        assertEquals("精选", String.valueOf(header.getSubtitle()));
        String key = PlayListDetailFragment.stringDecrypt("", 50);
        new MusicListCallback(page).onSuccess("{\"" + key + "\":" + rows(key, 6) + "}");
        assertEquals(6, ((RecyclerView) page.requireView().findViewById(R.id.rv)).getAdapter().getItemCount());
        nav.navigateUp();
        idle();
        assertTrue(current() instanceof HomeOneFragment);
    }

    @Test
    public void sheetPageShowsItsEmptyLayout() {
        nav.navigate(R.id.sheetFragment);
        idle();
        // The sheet page's layout has no children.
        assertEquals(0, ((ViewGroup) current().requireView()).getChildCount());
    }
}
