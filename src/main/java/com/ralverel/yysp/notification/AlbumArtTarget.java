/*
 * Turns a finished Glide bitmap load into a playable media item in the play list. The list and its
 * current index are read from PlayListManager when the target is built, so the finished load
 * writes into the slot that was current at that time, even if playback has moved on since. Text
 * values come from the params map and the art URI comes from the owning service, each stored under
 * metadata keys produced by decodeKey.
 */
package com.ralverel.yysp.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image-load target that rebuilds the media item that was current when the load started, once its
 * album art bitmap arrives.
 */
public final class AlbumArtTarget extends CustomTarget<Bitmap>
{
	public final HashMap params;
	public final MediaServiceCallback owner;
	/**
	 * The same list object PlayListManager held at construction, so writing here changes that list
	 * directly.
	 */
	private final ArrayList<MediaBrowserCompat.MediaItem> queue = PlayListManager.getInstance().playList;
	/**
	 * A snapshot of the current index; set in onResourceReady throws IndexOutOfBoundsException if
	 * the list has since shrunk below it.
	 */
	private final int index = PlayListManager.getInstance().currentIndex;
	private final Object artUri;

	@Override
	public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
	{
		// String.valueOf turns a missing params entry into the text "null" instead of failing.
		MediaMetadataCompat.Builder temp = new MediaMetadataCompat.Builder();
		temp.putString(decodeKey("3415100c071c175059121b17125559120b0f1f1f0f0f55701700190617021c1107070213"), String.valueOf(params.get(decodeKey("26061b1333351612"))));
		temp.putString(decodeKey("3415100c071c175059121b17125559120b0f1f1f0f0f55701700190617021c161c0d0c07070213"), String.valueOf(params.get(decodeKey("34091c07001d"))));
		temp.putBitmap(decodeKey("3415100c071c175059121b17125559120b0f1f1f0f0f55701700190617021c0c10161b"), resource);
		temp.putString(decodeKey("3415100c071c175059121b17125559120b0f1f1f0f0f5579121b1712040c17"), String.valueOf(params.get(decodeKey("3c17"))));
		temp.putString(decodeKey("3415100c071c175059121b17125559120b0f1f1f0f0f55701700190617021c011b0c0a0b01031e071c1b"), this.artUri.toString());
		MediaMetadataCompat metadata = temp.build();
		// Only the description of the built metadata is kept, and the item is marked playable.
		MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
		// Replaces the entry of the queue and index that this load was started for.
		queue.set(index, item);
	}

	/**
	 * The queue is left as it is when Glide clears the load.
	 */
	@Override
	public final void onLoadCleared(@Nullable Drawable drawable)
	{
	}

	public AlbumArtTarget(MediaServiceCallback service, HashMap params)
	{
		super();
		this.owner = service;
		this.params = params;
		// The URI reference is read now, so later changes to service.artUri do not affect this
		// load.
		this.artUri = service.artUri;
	}

	/**
	 * Pairs of lowercase hex digits become bytes, the first byte is XORed with 0x55, and each
	 * later byte is XORed with 0x1A and with the byte already decoded before it; the result is
	 * read as UTF-8.
	 */
	public static String decodeKey(String encoded) {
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
        byte key = 0x1A;
        bytes[0] = (byte)(bytes[0] ^ 0x55);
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
