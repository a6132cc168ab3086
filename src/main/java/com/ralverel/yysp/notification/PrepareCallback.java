/*
 * Loads a request's result into the service's MediaPlayer. The result is taken as a URL string and
 * passed through AppUtils.replace with two decoded arguments. It is then set as the player's data
 * source and prepared asynchronously, so onSuccess returns before the player is ready.
 */
package com.ralverel.yysp.notification;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;

import java.io.IOException;

import network.ResponseCallback;
import util.AppUtils;

public final class PrepareCallback extends ResponseCallback
{
	public final MediaServiceCallback owner;

	@SuppressLint({"ResourceAsColor"})
	@Override
	public final void onSuccess(Object result)
	{
		// A result that is not a String throws ClassCastException, which the catch below does not
		// cover.
		String url = (String) result;
		try
		{
			MediaPlayer player = MediaService.getPlayer(this.owner.mediaService);
			// MediaPlayer accepts setDataSource only in its idle state; otherwise the
			// IllegalStateException is caught below and the player is left as it was.
			player.setDataSource(AppUtils.replace(url, decodeArgument("1968713e"), decodeArgument("66")));
			MediaService.getPlayer(this.owner.mediaService).prepareAsync();
		}
		catch (IllegalStateException|IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A failed request leaves the player untouched.
	 */
	@Override
	public final void onFailure(Exception e)
	{
	}

	public PrepareCallback(MediaServiceCallback service)
	{
		super();
		this.owner = service;
	}

	/**
	 * Decodes with 0x6C for the first byte and 0x6F as the chain key; any error returns an empty
	 * string.
	 */
	public static String decodeArgument(String encoded) {
    try {
        String hexChars = "0123456789abcdef";

        int length = encoded.length() / 2;
        char[] hex = encoded.toCharArray();
        byte[] bytes = new byte[length];

        // 十六进制字符转字节
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte)((hexChars.indexOf(hex[i * 2]) << 4) |
                    hexChars.indexOf(hex[i * 2 + 1]));
        }

        // XOR解密
        byte key = 0x6F;
        bytes[0] = (byte)(bytes[0] ^ 0x6C);
        for (int i = 1; i < length; i++) {
            bytes[i] = (byte)(bytes[i] ^ key ^ bytes[i - 1]);
        }

        return new String(bytes, "UTF-8");
    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
}
}
