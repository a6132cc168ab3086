/*
 * Shows one playlist's details under a collapsing toolbar. onInitView styles the system bars,
 * wires the back button, and only when an arguments bundle exists fills the subtitle and header
 * image from it and queues the track load. That load is posted to the root view's message queue
 * rather than run inline, then loadMusicList reads the list id and getMusicList builds a URL
 * around it. The response goes asynchronously to a MusicListCallback holding this fragment.
 * stringDecrypt supplies every argument key, title and URL piece, and lazyLoad does nothing.
 */
package com.ralverel.yysp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.yysp.activity.MusicListCallback;
import com.ralverel.yysp.base.BaseFragment;
import com.ralverel.yysp.databinding.FragmentPlaylistDetailBinding;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

public class PlayListDetailFragment extends BaseFragment<FragmentPlaylistDetailBinding> {



  /**
   * Pops the back stack of the NavController found from the clicked view.
   */
  private static void goBack(View v){
    Navigation.findNavController(v).navigateUp();
  }

  @Override
  public void onInitView(Bundle savedInstanceState, FragmentPlaylistDetailBinding binding, FragmentActivity activity) {
    // Both dark-icon flags compare the whole uiMode value, so icons turn light only when it equals
    // 0x21 exactly.
    ImmersionBar.with(this)
            .transparentBar()
            .titleBar(binding.toolbar)
            .statusBarDarkFont(getResources().getConfiguration().uiMode!=0x21)
            .navigationBarDarkIcon(getResources().getConfiguration().uiMode!=0x21)
            .init();
    binding.ctl.setTitle(stringDecrypt("", 50));
    binding.toolbar.setNavigationOnClickListener(view -> goBack(view));
    // Gives the header image a transition name so a shared-element transition can match it.
    binding.image.setTransitionName(stringDecrypt("", 50));
    AppUtils.setVerticalLayout(binding.rv, 0);
    // loadMusicList reads the arguments again without a null check, so it depends on this guard.
    if (getArguments() != null) {
      binding.ctl.setSubtitle(getArguments().getString(stringDecrypt("", 50)));
      // Glide treats Integer.MIN_VALUE as "original size", so the image loads unscaled before
      // center-cropping, with a 300 ms crossfade.
      com.bumptech.glide.Glide.with(this.context).load(getArguments().getString(stringDecrypt("", 50))).centerCrop()
              .override(Integer.MIN_VALUE,Integer.MIN_VALUE)
              .priority(Priority.IMMEDIATE)
              .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
      binding.getRoot().post(()->{
        loadMusicList();
      });
    }
  }

  @Override
  public void lazyLoad() {

  }

  private void loadMusicList(){
    getMusicList(getArguments().getString(stringDecrypt("", 50)));
  }

  public void getMusicList(String listid){
    // The list id is inserted between a prefix and a suffix as-is, with no URL encoding.
    String url = stringDecrypt("", 50) + listid + stringDecrypt("", 50);
    HttpRequest stringRequest = new HttpRequest(url, null);
    new RequestCall(stringRequest)
            .enqueue(new MusicListCallback(this));
  }

  // Decodes an encoded string constant.
  public static String stringDecrypt(String secKey, int n){
    try{
      // Each pair of characters yields one byte, so an odd trailing character is ignored.
      int kDerivationTimer = secKey.length()/2;
      byte[] kDerivationIter = new byte[kDerivationTimer];
      char[] kDerivationSalt = secKey.toCharArray();
      // The first byte is XORed with a fixed value, and each later byte is XORed with the previous
      // result and a byte derived from n. Any exception prints its trace and returns an empty
      // string.
      for (int kDerivationKeylen = 0; kDerivationKeylen < kDerivationTimer; kDerivationKeylen++) kDerivationIter[kDerivationKeylen] = (byte)("".indexOf(kDerivationSalt[kDerivationKeylen*2]) << 4 | "".indexOf(kDerivationSalt[kDerivationKeylen*2+1]));  byte pa = (byte) (n ^ 93 );byte pad = (byte) (kDerivationIter[0] ^ 88);kDerivationIter[0] = pad; for (int keylength = 1; keylength < kDerivationTimer; keylength++) {pad = (byte) (pad ^ kDerivationIter[keylength] ^ pa);kDerivationIter[keylength] = pad;} return new String(kDerivationIter,""); }catch (Exception e){e.printStackTrace();return "";}
  }
}
