/*
 * Holds typed references to the card, image and title views of the item_banner layout, whose root
 * is a RelativeLayout. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind looks each child up by id in a fixed order. If one is
 * absent, it throws a NullPointerException whose message is the stringDecrypt result followed by
 * the resource name of the first missing id.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemBannerBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; the public fields below are children found
   * under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView title;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, not the parent; attaching,
    // when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a break leaves this labeled block, id still
    // holds the first view found missing, checked in the order card, image, title.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemBannerBinding((RelativeLayout) rootView, cardview, imageview1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 80).concat(missingId));
  }

  // Decodes an obfuscated string with a seeded XOR chain.
  public static String stringDecrypt(String input, int seed) {
    try {
      // Two input characters yield one byte, so a trailing odd character is ignored.
      int length = input.length() / 2;
      char[] inputChars = input.toCharArray();
      byte[] inputBytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byte high = (byte) ("".indexOf(inputChars[pos]) << 4);
        byte low = (byte) "".indexOf(inputChars[pos + 1]);
        inputBytes[i] = (byte) (high | low);
      }
      // The seed is mixed with a per-class constant: for the seed 80 passed by bind, 80 ^ 89 gives
      // a key of 9.
      byte key = (byte) (seed ^ 89);
      byte prev = 0;
      for (int i = 0; i < length; i++) {
        if (i == 0) {
          prev = (byte) (57 ^ inputBytes[i]);
          inputBytes[i] = prev;
        } else {
          byte curr = inputBytes[i];
          // Every later byte is XORed with the key and the previous decoded byte, e.g. key 9,
          // previous 0x41, stored 0x4A gives 9 ^ 0x4A ^ 0x41 = 0x02, so one bad byte spoils all
          // that follow.
          prev = (byte) (key ^ curr ^ prev);
          inputBytes[i] = prev;
        }
      }
      return new String(inputBytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
