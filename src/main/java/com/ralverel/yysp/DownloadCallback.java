/*
 * Turns a successful response carrying a download link into a queued Aria download, then shows a
 * Snackbar whose action opens the downloads view. The target path is built under external storage
 * from decoded fragments, two values from resultMap and the chosen name, and is dropped unless it
 * stays inside that directory. The loading dialog is dismissed on success and on failure.
 */
package com.ralverel.yysp;

import android.os.Environment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import listener.OpenDownloadsListener;
import network.ResponseCallback;
import util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.ralverel.yysp.base.BaseActivity;

public final class DownloadCallback extends ResponseCallback {


    /**
     * names[index] gives the file's last path segment, params is stored as JSON on the task, and
     * resultMap supplies two folder levels.
     */
    public final String[] names;
    public final int index;
    public final BaseActivity<?> owner;
    public final HashMap params;
    public final HashMap resultMap;

    /**
     * Reads pairs of lowercase hex digits into bytes, then chains each byte with the one before;
     * any exception, including empty input failing on data[0], returns an empty string.
     */
    public static String decryptString(String encoded) {
        try {
            final String hexChars = "0123456789abcdef";
            // An odd trailing hex digit is ignored because of integer division.
            final int len = encoded.length() / 2;
            final char[] encodedChars = encoded.toCharArray();
            byte[] data = new byte[len];

            // For example, the digits '4','1' give (4 << 4) | 1 = 0x41.
            for (int i = 0; i < len; i++) {
                // Convert hex string to byte
                data[i] = (byte) ((hexChars.indexOf(encodedChars[i * 2]) << 4) |
                        hexChars.indexOf(encodedChars[i * 2 + 1]));
            }

            final byte key = (byte) 0x7D; // 解密密钥

            // Each byte is XORed with the previously decoded byte and the key
            byte lastByte = (byte) (data[0] ^ 0x20);
            data[0] = lastByte;
            for (int i = 1; i < len; i++) {
                lastByte = (byte) (lastByte ^ data[i] ^ key);
                data[i] = lastByte;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace(); // Log the exception for debugging
            return "";
        }
    }

    /**
     * Compares canonical forms so that ".." segments and links cannot move the path outside
     * prefix; an I/O error counts as outside.
     */
    private static boolean isWithin(String prefix, String path) {
        try {
            String base = new File(prefix).getCanonicalPath();
            // Keeps the trailing separator so prefix "/a/b/" does not match "/a/bc/x".
            if (prefix.endsWith(File.separator) && !base.endsWith(File.separator)) {
                base += File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public DownloadCallback(BaseActivity<?> owner, HashMap params, HashMap resultMap, String[] names, int index) {
        this.owner = owner;
        this.params = params;
        this.resultMap = resultMap;
        this.names = names;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object link) {
        // A non-String link throws ClassCastException here, before the try, so the catch below
        // does not handle it.
        link = (String) link;
        AppUtils.loadingDialog.dismiss();
        try {
            String dirPrefix = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    decryptString("0f") +
                    owner.getString(R.string.app_name) +
                    decryptString("0fbb0b5127364ec3");
            // Any separator inside names[index] is replaced first, so the name adds no extra
            // folder level.
            String filePath = dirPrefix +
                    String.valueOf(resultMap.get(decryptString("53617c7454527175"))) +
                    decryptString("0d") +
                    String.valueOf(resultMap.get(decryptString("416e7b60677a"))) +
                    decryptString("0e")+
                    AppUtils.replace(names[index], decryptString("0d"), decryptString("cf2e49"));
            // A path that escapes dirPrefix is dropped without any message.
            if (!isWithin(dirPrefix, filePath)) {
                return;
            }
            // A missing parent would fail the download, so the folders are made first.
            new File(filePath).getParentFile().mkdirs();
            DownloadReceiver downloadReceiver = Aria.download(owner.context);
            HttpBuilderTarget httpBuilderTarget = downloadReceiver
                    .load(AppUtils.replace((String) link, decryptString("557a632c"), decryptString("2a")))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(new Gson().toJson(params));
            // create() queues the task only after the path is set.
            httpBuilderTarget
                    .setFilePath(filePath).create();
            Snackbar
                    .make(owner.binding.getRoot(), decryptString("c52f78292c7123125738104529214e1e287d251062023474"), Snackbar.LENGTH_LONG)
                    .setAction(
                            decryptString("c51179152643"),
                            new OpenDownloadsListener(3, this))
                    .show();
        } catch (JsonIOException | NullPointerException e) {
            // Covers a null getParentFile(), null owner parts, or a Gson failure; no Snackbar is
            // then shown.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception error) {
        AppUtils.loadingDialog.dismiss();
    }
}
