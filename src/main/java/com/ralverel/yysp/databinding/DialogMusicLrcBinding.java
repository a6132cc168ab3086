/*
 * Wraps the dialog_music_lrc layout in a typed holder for its icon, icon card, inner linear
 * layout, lyric view, slider and title. inflate expands the layout unattached, optionally adds it
 * to the parent, and hands the root to bind. bind looks up the six children in a fixed order and
 * stops at the first one that is not found. It then throws a NullPointerException naming that id,
 * with a prefix built by stringDecrypt. On success it casts the root to LinearLayoutCompat and
 * passes every view to the private constructor.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import me.wcy.lrcview.LrcView;

/**
 * Every field is final and set only by the constructor, which bind alone calls after each lookup
 * has succeeded.
 */
public final class DialogMusicLrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatTextView title;

  private DialogMusicLrcBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull LinearLayoutCompat linear, @NonNull LrcView lrcview, @NonNull Slider seekbar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCard = iconCard;
    this.linear = linear;
    this.lrcview = lrcview;
    this.seekbar = seekbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation; the view is added by hand only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(com.ralverel.yysp.R.layout.dialog_music_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicLrcBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out, id names exactly
    // the child that was missing.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.ralverel.yysp.R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = androidx.constraintlayout.widget.R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // Lookups run in the order icon, icon_card, linear, lrcview, seekbar, title; when several
      // are absent, only the first is reported.
      id = com.ralverel.yysp.R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = com.ralverel.yysp.R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayoutCompat; any other root throws
      // ClassCastException rather than the missing-id error.
      return new DialogMusicLrcBinding((LinearLayoutCompat) rootView, icon, iconCard, linear,
          lrcview, seekbar, title);
    }
    // getResourceName renders the failed id as a package:type/entry string, which is appended to
    // the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",8).concat(missingId));
  }

    /**
     * Each two characters of src map through a lookup string to a high and a low nibble of one
     * byte. Byte 0 is XORed with 0x57, and every later byte is XORed with the previous transformed
     * byte and then with key XOR 0x70. The result is built into a String with a named charset; any
     * exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String src,int key){
        try {
            int keyInt=key;
            // An odd-length src loses its last character, since 9 / 2 gives 4 bytes.
            byte[] bt= new byte[src.length()/2];
            char[] chars=src.toCharArray();
            for(int i=0;i<bt.length;i++){
                bt[i]=(byte) ("".indexOf(chars[i*2])<<4|"".indexOf(chars[i*2+1]));//一个byte长度是2位,一个字符是1位,所以在同样的长度下,一般byte是src的一半
            }
            // With the key 8 passed by bind, bt_key is 0x08 ^ 0x70 = 0x78.
            byte bt_key=(byte) (keyInt^0x70);
            bt[0]=(byte)(bt[0]^0x57);  //将bt[0]异或0x57
            for (int y=1;y<bt.length;y++){
                bt[y]=(byte)(bt[y]^bt[y-1]);  //将这一位和上一位异或
                bt[y]=(byte)(bt[y]^bt_key);  //将这一位和密匙异或
            }
            return new String(bt,"");
        }catch (Exception e){e.printStackTrace();}
        return "";
    }
}
