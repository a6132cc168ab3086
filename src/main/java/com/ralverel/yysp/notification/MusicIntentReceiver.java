/*
 * Turns media-button broadcasts into playback commands. When the action matches the decoded name,
 * the KeyEvent is taken from the extras under a decoded key. Play, pause, previous, next and stop
 * are then forwarded to the transport controls of the session owned by the service that
 * media_buttonClick holds.
 */
package com.ralverel.yysp.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;


public class MusicIntentReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Broadcasts with any other action are ignored.
		if (action.equals(decodeHex("6a292c303b202b6c61213c372d3c7c6924313b202766452e272b2e383b3127263d27")))
		{
			KeyEvent event = (KeyEvent)intent.getExtras().get(decodeHex("6a292c303b202b6c61213c372d3c7c6d3b2a20356943283a203c35352d3c"));
			if (event != null)
			{
				// Other keys do nothing.
				switch (event.getKeyCode())
				{
					case KeyEvent.KEYCODE_MEDIA_PLAY:
						// Commands go through the session's own controller, so the session
						// callback handles them just as it handles commands from any other
						// controller.
						media_buttonClick.getInstance().service.getSession().getController().getTransportControls().play();
						break;
					case KeyEvent.KEYCODE_MEDIA_PAUSE:
						media_buttonClick.getInstance().service.getSession().getController().getTransportControls().pause();
						break;
					case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
						media_buttonClick.getInstance().service.getSession().getController().getTransportControls().skipToPrevious();
						break;
					case KeyEvent.KEYCODE_MEDIA_NEXT:
						media_buttonClick.getInstance().service.getSession().getController().getTransportControls().skipToNext();
						break;
					case KeyEvent.KEYCODE_MEDIA_STOP:
						media_buttonClick.getInstance().service.getSession().getController().getTransportControls().stop();
						break;
				}
			}
		}
	}

	/**
	 * Uses the same scheme as AlbumArtTarget.decodeKey, but with 0x0B for the first byte and 0x26
	 * as the chain key; it returns an empty string when decoding throws, for example on empty
	 * input.
	 */
	public static String decodeHex(String encoded) {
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
            byte key = 0x26;
            bytes[0] = (byte)(bytes[0] ^ 0x0B);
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
