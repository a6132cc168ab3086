/*
 * Acts as a startup screen that styles the system bars and then requests data from the first entry
 * in urls. makeHttpRequest builds the request URL through a static helper, adds the device's
 * default WebView user agent, and hands the response to ResponseCallback with code 1. If building
 * the URL fails, a browser is opened on a fixed page instead. switchUrl lets the user choose
 * another server, and confirming a choice records its index in tries and repeats the request.
 */
package com.ralverel.yysp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityFirstBinding;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Because this map is static, it belongs to the class rather than to any one activity
     * instance.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    /**
     * switchUrl copies this many entries from titles and urls, so a value above their length of
     * six throws ArrayIndexOutOfBoundsException.
     */
    int max_tries = 6;
    /**
     * Holds the index of the server the user last confirmed.
     */
    int tries = 0;
    String[] urls = {
        "",
        "",
        "",
        "",
        "",
        ""
    };
    private String[] titles = {
        "",
        "",
        "",
        "",
        "",
        ""
    };

    // Hex-decodes the input, then undoes the chained XOR derived from the key.
    public static String stringDecrypt(String params, int key) {
        try {
            final int length = params.length() / 2;
            final char[] hexChars = params.toCharArray();
            final byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(hexChars[2 * i]) << 4) | "".indexOf(hexChars[2 * i + 1]));
            }
            key = ((key ^ 72));
            bytes[0] ^= 102;
            for (int i = 1; i < length; i++) {
                bytes[i] ^= bytes[i - 1] ^ key;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.fitsSystemWindows(true);
        // uiMode 33 is night mode on a device of the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Startup always begins with the first server, whatever was chosen in an earlier session.
        makeHttpRequest(urls[0]);
    }

    public void makeHttpRequest(String url) {
        AppUtils.showLoadingDialog(context);
        try {
            String requestUrl = com.bumptech.glide.u628ufe99u630u646_2.ﻝجﻭق(url, "", "");
            String userAgent = WebSettings.getDefaultUserAgent(context);
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<>();
            headerMap.put("User-Agent", userAgent);
            HttpRequest stringRequest = new HttpRequest(requestUrl, headerMap);
            new RequestCall(stringRequest).enqueue(new ResponseCallback(this, 1));
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://baidu.com"));
                startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the field and only sets which row starts out checked.
     */
    void switchUrl(final int tries) {
        String[] dialogTitles = new String[max_tries];
        String[] dialogUrls = new String[max_tries];
        for (int i = 0; i < max_tries; i++) {
            dialogTitles[i] = titles[i];
            dialogUrls[i] = urls[i];
        }
        AlertDialog dlg = new MaterialAlertDialogBuilder(context)
                .setTitle("")
                .setCancelable(false)
                .setPositiveButton("", null)
                .setNegativeButton("", null)
                .setNeutralButton("", null)
                .setSingleChoiceItems(dialogTitles, tries, null)
                .create();
        dlg.setOnShowListener(dialogInterface -> onDialogShown(dialogInterface, dlg, dialogUrls));
        dlg.show();
    }

    private void onDialogShown(final DialogInterface dlg, final AlertDialog dialog, final String[] dialogUrls) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> confirmServerChoice(dlg, dialog, dialogUrls, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> exitApp(v));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> openBrowser(v));
    }

    private void confirmServerChoice(final DialogInterface dlg, final AlertDialog dialog, final String[] dialogUrls, final View v) {
        dialog.dismiss();
        // The dialog is dismissed first, and a position of -1, meaning no row is checked, closes
        // it without sending any request.
        int position = ((AlertDialog) dlg).getListView().getCheckedItemPosition();
        if (position != -1) {
            tries = position;
            makeHttpRequest(dialogUrls[position]);
        }
    }

    private void exitApp(final View v) {
        // finishAffinity closes this activity together with every activity below it in the same
        // task.
        finishAffinity();
    }

    private void openBrowser(final View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://baidu.com"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ConfigType extends TypeToken<HashMap<String, Object>> {
    }
}
