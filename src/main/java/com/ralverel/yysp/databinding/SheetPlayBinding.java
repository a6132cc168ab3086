/*
 * View binding for the play sheet layout: it holds the root card and direct references to eleven
 * child views (lyrics, seek slider, play and next buttons, progress indicators, icon and song
 * texts). Both inflate overloads build the view tree from R.layout.sheet_play and then hand it to
 * bind, which is the only place an instance is created. bind looks the children up one id at a
 * time in a fixed order. The first id that is not found stops the lookup and raises a
 * NullPointerException naming that resource, so a returned binding never holds a null view.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.ralverel.yysp.R;

import me.wcy.lrcview.LrcView;

public final class SheetPlayBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts whatever root it is given to this
   * type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatImageView sheetIcon;

  @NonNull
  public final MaterialCardView sheetIconCard;

  @NonNull
  public final ConstraintLayout sheetLayout;

  @NonNull
  public final MaterialButton sheetNextButton;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final LinearProgressIndicator sheetProgressBar;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView songName;

  /**
   * Private so that instances come only from bind, after every lookup has already succeeded.
   */
  private SheetPlayBinding(@NonNull MaterialCardView rootView, @NonNull LrcView lrcview,
      @NonNull CircularProgressIndicator progressCircular, @NonNull Slider seekbar,
      @NonNull AppCompatImageView sheetIcon, @NonNull MaterialCardView sheetIconCard,
      @NonNull ConstraintLayout sheetLayout, @NonNull MaterialButton sheetNextButton,
      @NonNull MaterialButton sheetPlayButton, @NonNull LinearProgressIndicator sheetProgressBar,
      @NonNull AppCompatTextView singerName, @NonNull AppCompatTextView songName) {
    this.rootView = rootView;
    this.lrcview = lrcview;
    this.progressCircular = progressCircular;
    this.seekbar = seekbar;
    this.sheetIcon = sheetIcon;
    this.sheetIconCard = sheetIconCard;
    this.sheetLayout = sheetLayout;
    this.sheetNextButton = sheetNextButton;
    this.sheetPlayButton = sheetPlayButton;
    this.sheetProgressBar = sheetProgressBar;
    this.singerName = singerName;
    this.songName = songName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params generated from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attach is
    // always false here. Attaching is done separately by addView, so bind sees the same root
    // either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sheet_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks to the throw after the block, and only the path
    // where all eleven lookups succeed reaches the return.
    missingId: {
      id = R.id.lrcview;
      // findChildViewById searches the root's descendants for the id, so the root view itself is
      // not a match.
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sheet_icon;
      AppCompatImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheet_icon_card;
      MaterialCardView sheetIconCard = ViewBindings.findChildViewById(rootView, id);
      if (sheetIconCard == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      ConstraintLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.sheet_next_button;
      MaterialButton sheetNextButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetNextButton == null) {
        break missingId;
      }

      id = R.id.sheet_play_button;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.sheet_progress_bar;
      LinearProgressIndicator sheetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetProgressBar == null) {
        break missingId;
      }

      id = R.id.singer_name;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.song_name;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a root of any other type throws
      // ClassCastException here.
      return new SheetPlayBinding((MaterialCardView) rootView, lrcview, progressCircular, seekbar,
          sheetIcon, sheetIconCard, sheetLayout, sheetNextButton, sheetPlayButton,
          sheetProgressBar, singerName, songName);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the missing view's resource name.
    throw new NullPointerException(stringDecrypt("", 126).concat(missingId));
  }
    // Decodes a hex string, then undoes a chained XOR keyed by the second argument.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two characters make one byte, and integer division drops an odd trailing character;
            // for example, 7 characters give 3 bytes.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The high nibble is the position of the first character in the digit alphabet,
                // shifted left by 4. The low nibble is the position of the second character.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask depends only on the key and is applied to every byte after the first.
            byte mask = (byte) (key ^ 0x44);
            // The first byte is XORed only with a fixed constant, not with the mask, and it seeds
            // the chain.
            byte previousByte = (byte) (bytes[0] ^ 0x55);
            bytes[0] = previousByte;

            for (int i = 1; i < length; i++) {
                // Each output byte is the previous output XOR the current input XOR the mask. For
                // example, previous 0x41, input 0x2C and mask 0x0F give 0x41^0x2C=0x6D, then
                // 0x6D^0x0F=0x62. So each byte depends on all the bytes before it.
                previousByte = (byte) (previousByte ^ bytes[i] ^ mask);
                bytes[i] = previousByte;
            }

            // The bytes become a String using the named charset; an unsupported name throws and is
            // caught below.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace(); // Print exception stack trace
            // Any failure is printed and turned into an empty result, so callers always receive a
            // non-null String.
            return "";
        }
    }

}
