/*
 * Second home screen: onInitView makes the status and navigation bars transparent, picks the bar
 * icon color from the night-mode state, and sets the toolbar titles. It also wires the back arrow
 * and posts a request for the recommended tag list. lazyLoad does nothing, so all loading starts
 * from onInitView. The fragments and strings lists are exposed only through static accessors that
 * take the fragment, as is loadRcmTags, which starts the request.
 */
package com.ralverel.yysp.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.RcmTagListCallback;
import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.base.BaseFragment;
import com.ralverel.yysp.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import network.HttpRequest;
import network.RequestCall;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    /**
     * Exposed through getFragments; nothing in this class adds to it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Exposed through getStrings; nothing in this class adds to it.
     */
    private ArrayList<String> strings = new ArrayList<>();
    public MusicAdapter musicAdapter;

    public void getRcmTagList(){

        // The URL and the header name are both decoded with the same key.
        String string = stringDecrypt("", 6);
        String key = stringDecrypt("", 6);
        String value = WebSettings.getDefaultUserAgent(requireContext());
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put(key, value);
        HttpRequest request = new HttpRequest(string, header);
        // RcmTagListCallback receives this fragment so the response can be applied to it.
        new RequestCall(request).enqueue(new RcmTagListCallback(this));


    }




  @Override
  public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity activity) {

      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.transparentBar();

      // titleBar pads the toolbar so it sits below the transparent status bar.
      immersionBar.titleBar(binding.toolbar);
      // Dark fonts are used unless uiMode equals exactly NIGHT_YES|TYPE_NORMAL (0x20|0x01=0x21).
      // Any other value, including night mode with another UI type, still gives dark fonts.
      immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode
              != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)) );
      immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode
              != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
      // init applies the settings above, so it has to come after all the setters.
      immersionBar.init();
      
      binding.ctl.setTitle(stringDecrypt("", 6));
      binding.ctl.setSubtitle(stringDecrypt("", 6) + getString(R.string.app_name));
      binding.toolbar.setNavigationOnClickListener(HomeTwoFragment::navigateBack);
      // post defers the request until the view's message queue runs, after onInitView has
      // returned.
      binding.getRoot().post(() -> loadRcmTags(this));
      

  }
    private void requestRcmTags() {
        getRcmTagList();


    }
  @Override
  public void lazyLoad() {

      
  }
    public static void navigateBack(View container) {
        // Pops back to the previous destination in the navigation graph.
        Navigation.findNavController(container).navigateUp();
    }

    /**
     * Returns the fragment's own list as a raw ArrayList, not a copy.
     */
    public static ArrayList getStrings(HomeTwoFragment homeTwoFragment) {
        return homeTwoFragment.strings;
    }

    public static void loadRcmTags(HomeTwoFragment homeTwoFragment) {
        homeTwoFragment.requestRcmTags();
    }

    /**
     * Returns the fragment's own fragments list as a raw ArrayList.
     */
    public static ArrayList getFragments(HomeTwoFragment  homeTwoFragment) {
        return homeTwoFragment.fragments;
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
            // The mask comes from the key XOR this file's constant, and the first byte uses a
            // different fixed constant.
            byte mask = (byte) (key ^ 0x1d);
            byte previousByte = (byte) (bytes[0] ^ 0x44);
            bytes[0] = previousByte;

            for (int i = 1; i < length; i++) {
                // Each output byte chains on the previous output and the mask.
                previousByte = (byte) (previousByte ^ bytes[i] ^ mask);
                bytes[i] = previousByte;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace(); // Print exception stack trace
            // Failures are printed and an empty String is returned.
            return "";
        }
    }
}
