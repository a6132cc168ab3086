/*
 * Sets up an artist screen whose title, subtitle, header image and lookup id all come from the
 * launching intent's string extras. Once the translucent bars, toolbar, list layout and bottom
 * sheet are configured, getMusicList sends two asynchronous HTTP requests for the same id, one
 * handled by ResponseCallback with code 0 and one by ArtistMusicListCallback. The nested TypeToken
 * subclasses give Gson the full generic map and list types that erasure would otherwise lose.
 */
package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityArtistDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

public class ArtistDetailActivity extends BaseActivity<ActivityArtistDetailBinding> {

    // Hex-decodes the input, then undoes the chained XOR derived from the key.
    public static String stringDecrypt(String params, int key) {
        // Each pair of input characters forms one byte, the first giving the high four bits and
        // the second the low four. After that, each byte from the second on is XORed with the
        // already-decoded byte before it and with the adjusted key, so decoding has to run left to
        // right.
        try {
            // Integer division drops a trailing odd character, so 7 characters yield 3 bytes.
            final int length = params.length() / 2;
            final char[] hexChars = params.toCharArray();
            final byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(hexChars[2 * i]) << 4) | "".indexOf(hexChars[2 * i + 1]));
            }
            key = ((key ^ 63));
            // The first byte is unmasked with a fixed constant rather than the key, since it has
            // no predecessor to chain from.
            bytes[0] ^= 107;
            for (int i = 1; i < length; i++) {
                bytes[i] ^= bytes[i - 1] ^ key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Settings on ImmersionBar only take effect when init() runs at the end of this chain.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is night mode on a device of the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 34)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 34)));
        // The toolbar's navigation icon takes the same path as the system back action.
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));

        AppUtils.setVerticalLayout(binding.rv, 0);
        AppUtils.padBelowStatusBar(this, binding.sheet.getRoot());
        BottomSheetBehavior.from(binding.sheet.getRoot())
                .addBottomSheetCallback(new SheetSlideCallback(3, this));

        // SIZE_ORIGINAL skips downscaling, and the 300 ms cross-fade blends the loaded image over
        // whatever the view showed before.
        Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 34)))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);

        // The id is the extra with one substring removed, and if that extra is absent,
        // getStringExtra returns null and replace throws a NullPointerException.
        getMusicList(getIntent().getStringExtra(stringDecrypt("", 34)).replace(stringDecrypt("", 34), ""));
    }

    private void onBackClicked(final View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The loading dialog is shown before both requests are enqueued. Neither request waits for the
     * other, so their callbacks can arrive in either order.
     */
    public void getMusicList(String id) {
        AppUtils.showLoadingDialog(context);
        HttpRequest stringRequest = new HttpRequest(stringDecrypt("", 34) + id, null);
        new RequestCall(stringRequest).enqueue(new ResponseCallback(this, 0));
        HttpRequest musicRequest = new HttpRequest(stringDecrypt("", 34) + id + stringDecrypt("", 34), null);
        new RequestCall(musicRequest).enqueue(new ArtistMusicListCallback(this));
    }

    static class InfoResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class InfoType extends TypeToken<HashMap<String, Object>> {
    }

    static class SongsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class SongsDataType extends TypeToken<HashMap<String, Object>> {
    }

    static class SongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
