/*
 * Fetches a playlist listing in pages into a pull-to-refresh list. lazyLoad calls autoRefresh,
 * which fires the refresh listener registered in onInitView. That listener exists only when
 * arguments were supplied. refreshList resets the page counter and loadMoreList advances it. Both
 * build a URL from page and id, attach the default WebView user agent as a header, and enqueue the
 * request to PlayListRefreshCallback or PlayListLoadMoreCallback with this fragment and its
 * binding. Static accessors taking a fragment instance let other code read or replace its two
 * result lists.
 */
package com.ralverel.yysp.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.yysp.base.BaseFragment;
import com.ralverel.yysp.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.HttpRequest;
import network.RequestCall;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {

  /**
   * Stays null without arguments, and string concatenation would then put "null" into the URL.
   */
  private String id;


  /**
   * Starts at 1, is reset to 1 by refresh and grows by 30 per load-more, giving 1, 31, 61 and so
   * on.
   */
  private int page = 1;

  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

  private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

  /**
   * The setters swap the list reference, so the old list is no longer visible through the getters.
   */
  public static ArrayList getListmap1(PlayListFragment fragment) {
    return fragment.listmap1;
  }

  public static void setListmap(PlayListFragment fragment, ArrayList listmap) {
    fragment.listmap = listmap;
  }

  public static ArrayList getListmap(PlayListFragment fragment) {
    return fragment.listmap;
  }

  public static void setListmap1(PlayListFragment fragment, ArrayList listmap1) {
    fragment.listmap1 = listmap1;
  }

  @Override
  public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity activity) {
    if (getArguments() != null) {
      id = getArguments().getString(stringDecrypt("", 22));
      // Lets up to 9999 off-screen item views stay cached instead of being recycled.
      binding.rv.setItemViewCacheSize(9999);
      binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding,refreshLayout)).setOnLoadMoreListener(refreshLayout -> loadMoreList(binding,refreshLayout));
    }
  }

  @Override
  public void lazyLoad() {
    binding.srl.autoRefresh();
  }


  private void refreshList(FragmentPlaylistBinding binding, RefreshLayout refreshLayout){
        page = 1;
            String url = stringDecrypt("", 22) + page+stringDecrypt("", 22)+id;
            LinkedHashMap<String, String> headers = new LinkedHashMap<>();
            // requireContext throws if the fragment is no longer attached when the refresh fires.
            headers.put(
                    stringDecrypt("", 22),
                    WebSettings.getDefaultUserAgent(requireContext())
            );
            HttpRequest request = new HttpRequest(url, headers);

            new RequestCall(request).enqueue(
                    new PlayListRefreshCallback(this, binding));
  }

  // Decodes an encoded string constant.
  public static String stringDecrypt(String secKey, int n){
    try{
      int kDerivationTimer = secKey.length()/2;
      byte[] kDerivationIter = new byte[kDerivationTimer];
      char[] kDerivationSalt = secKey.toCharArray();
      // Uses the same pairing and XOR chaining as the detail screen, with different fixed values.
      for (int kDerivationKeylen = 0; kDerivationKeylen < kDerivationTimer; kDerivationKeylen++) kDerivationIter[kDerivationKeylen] = (byte)("".indexOf(kDerivationSalt[kDerivationKeylen*2]) << 4 | "".indexOf(kDerivationSalt[kDerivationKeylen*2+1]));  byte pa = (byte) (n ^ 89 );byte pad = (byte) (kDerivationIter[0] ^ 93);kDerivationIter[0] = pad; for (int keylength = 1; keylength < kDerivationTimer; keylength++) {pad = (byte) (pad ^ kDerivationIter[keylength] ^ pa);kDerivationIter[keylength] = pad;} return new String(kDerivationIter,""); }catch (Exception e){e.printStackTrace();return "";}
  }

  private void loadMoreList(FragmentPlaylistBinding binding, RefreshLayout refreshLayout){
    // The counter changes before the request is sent, so the value used is the advanced one.
    page+=30;
            String url = stringDecrypt("", 22) + page+stringDecrypt("", 22)+id;
            LinkedHashMap<String, String> headers = new LinkedHashMap<>();
            headers.put(
                    stringDecrypt("", 22),
                    WebSettings.getDefaultUserAgent(requireContext())
            );
            HttpRequest request = new HttpRequest(url, headers);
            new RequestCall(request).enqueue(
                    new PlayListLoadMoreCallback(this, binding));
  }
}
