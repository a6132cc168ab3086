/*
 * Home tab fragment that only starts network requests and wires navigation; the callback classes
 * it passes in handle the responses. onInitView requests one playlist by a decoded id and attaches
 * a click handler that moves to the song-list details screen. lazyLoad then starts three more
 * requests: a list, hot artists and new songs. Each request is built from a decoded URL, and every
 * request except the hot-artist one also carries a header whose value is the WebView default user
 * agent. Each callback is given this fragment, or a listener holding it, so results can reach the
 * fragment's views.
 */
package com.ralverel.yysp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.PlayListCallback;
import com.ralverel.yysp.activity.PlayListListener;
import com.ralverel.yysp.base.BaseFragment;
import com.ralverel.yysp.databinding.FragmentHomeOneBinding;

import java.util.LinkedHashMap;

import network.HttpRequest;
import network.RequestCall;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {
   /**
    * The request URL is the decoded base string with listId appended. The listener is wrapped in a
    * PlayListCallback that receives the response.
    */
   private void getPlayList(String listId, PlayListListener onResponse) {
 String str = stringDecrypt("", 43);
  String result = str + listId;

  String str2 = stringDecrypt("", 43);
    // Uses the inherited context, while the other request builders call requireContext().
    String value = WebSettings.getDefaultUserAgent(context);
    // LinkedHashMap keeps the headers in the order they were put.
    LinkedHashMap<String, String> header = new LinkedHashMap<>();
    header.put(str2, value);
    HttpRequest request = new HttpRequest(result, header);

    new RequestCall(request).enqueue(new PlayListCallback(onResponse));
  }
    private void getList() {

        String string = stringDecrypt("", 43);

        String key = stringDecrypt("", 43);
        String value = WebSettings.getDefaultUserAgent(requireContext());
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put(key, value);
        HttpRequest request = new HttpRequest(string, header);
        // The callback holds this fragment so the parsed list can be applied to it.
        new RequestCall(request).enqueue(new ListCallback(this));



    }

    private void getHotArtist() {
        String string = stringDecrypt("", 43);
        // This request passes null instead of a header map, so no user-agent header is added here.
        HttpRequest request = new HttpRequest(string, null);

        new RequestCall(request).enqueue(new HotArtistCallback(this));
    }


    private void getNewSongList() {


        String string = stringDecrypt("", 43);

        String key = stringDecrypt("", 43);
        String value = WebSettings.getDefaultUserAgent(requireContext());
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put(key, value);
        HttpRequest request = new HttpRequest(string, header);
        // Builds the request the same way getList does, with a user-agent header, but with its own
        // decoded URL and NewSongCallback.
        new RequestCall(request).enqueue(new NewSongCallback(this));

    }


  @Override
  public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding viewBinding, FragmentActivity activity) {
   
    // The listener receives the binding as well as the fragment, so it can fill views when the
    // playlist arrives.
    getPlayList(stringDecrypt("", 43), new HomePlaylistListener(this, viewBinding));
    viewBinding.newGo.setOnClickListener(HomeOneFragment::navigateForward);
  }

  @Override
  public void lazyLoad() {
    // The three requests are started in this order, and nothing here waits for one to finish
    // before starting the next.
    getList();
    getHotArtist();
    getNewSongList();
  }
  public static void navigateForward(View view) {
        // Finds the NavController from the clicked view and moves to the songListDetailsFragment
        // destination.
        Navigation.findNavController(view).navigate(R.id.songListDetailsFragment);
    }


    // Decodes a hex string, then undoes a chained XOR keyed by the second argument.
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from the key XOR this file's own constant.
            byte mask = (byte) (key ^ 0x5);
            byte previousByte = (byte) (bytes[0] ^ 0x2d);
            bytes[0] = previousByte;

            for (int i = 1; i < length; i++) {
                // Chained step: previous output XOR current input XOR mask.
                previousByte = (byte) (previousByte ^ bytes[i] ^ mask);
                bytes[i] = previousByte;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace(); // Print exception stack trace
            // Errors are printed and an empty String is returned.
            return "";
        }
    }

}
