/*
 * Picks its work by index and dismisses the shared loading dialog before either path. For index 1,
 * a config that parses opens MainActivity, and a failure walks on through the activity's URL list.
 * Otherwise the artist screen's subtitle is set from a nested field.
 */
package com.ralverel.yysp.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import util.AppUtils;

/**
 * Handles the splash screen's config response (index 1) and the artist's info (index 0).
 */
public class ResponseCallback extends network.ResponseCallback {
    private final Object owner;
    private final int index;

    public ResponseCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onSuccess(Object body) {
        dismissLoading();
        if (index == 1) {
            FirstActivity activity = (FirstActivity) owner;
            try {
                FirstActivity.config = new Gson().fromJson((String) body, new FirstActivity.ConfigType().getType());
            } catch (JsonSyntaxException e) {
                // A malformed config counts as a failed request, so it takes the same retry path
                // as a network failure.
                onFailure(e);
                return;
            }
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            ArtistDetailActivity activity = (ArtistDetailActivity) owner;
            try {
                HashMap<String, Object> response = new Gson().fromJson((String) body, new ArtistDetailActivity.InfoResponseType().getType());
                HashMap<String, Object> info = new Gson().fromJson(
                        new Gson().toJson(response.get(ArtistDetailActivity.stringDecrypt("", 34))),
                        new ArtistDetailActivity.InfoType().getType());
                // The subtitle comes from the same key inside the nested map; a missing nested map
                // throws NullPointerException, which is printed.
                activity.binding.ctl.setSubtitle(String.valueOf(info.get(ArtistDetailActivity.stringDecrypt("", 34))));
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        dismissLoading();
        if (index == 1) {
            FirstActivity activity = (FirstActivity) owner;
            // tries advances before the check: from tries 0 with max_tries 3, failures request
            // urls[1], then urls[2], and the third failure calls switchUrl(2).
            if (++activity.tries < activity.max_tries) {
                activity.makeHttpRequest(activity.urls[activity.tries]);
            } else {
                activity.switchUrl(activity.tries - 1);
            }
        }
    }

    private static void dismissLoading() {
        if (AppUtils.loadingDialog != null) {
            AppUtils.loadingDialog.dismiss();
        }
    }
}
