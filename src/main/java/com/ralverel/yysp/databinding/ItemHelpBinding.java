/*
 * Gives typed access to the views of the item_help layout so callers need no lookups of their own.
 * Either inflate overload builds the layout and passes its root to bind, which can also be called
 * directly on a root that is already inflated. bind finds each required child by id and fills an
 * immutable holder; the first missing child stops the lookups and raises a NullPointerException
 * naming that id. The root must be a MaterialCardView because bind casts it, and stringDecrypt
 * supplies only the prefix of the exception message.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView go;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded, which keeps every field non-null.
   */
  private ItemHelpBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView cardview1, @NonNull MaterialCardView go,
      @NonNull AppCompatImageView img, @NonNull AppCompatTextView subTitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cardview1 = cardview1;
    this.go = go;
    this.img = img;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and no container is available to build layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params; the view is
    // added separately below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; the return at its
    // end is the only normal exit.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      // The root serves as cardview1 without a lookup; a root that is not a MaterialCardView
      // throws ClassCastException here, after cardview was found but before go is looked up.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.go;
      MaterialCardView go = ViewBindings.findChildViewById(rootView, R.id.go);
      if (go == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ItemHelpBinding((MaterialCardView) rootView, cardview, cardview1, go, img,
          subTitle, title);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; if go is absent,
    // id is R.id.go and getResourceName gives its full package:id/go name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                66).concat(missingId));
  }

    /**
     * Turns pairs of characters into bytes, unmasks them with a running XOR and returns them as
     * text; any exception is printed and an empty string returned instead of being thrown.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {

            // Two characters make one byte, so an odd trailing character is ignored.
            final int l = ciphertext.length() / 2;
            final char[] c = ciphertext.toCharArray();
            final byte[] b = new byte[l];

            for (int i = 0; i < l; i++) {
                // The first character's position in the lookup string gives the high four bits and
                // the second character's position gives the low four bits.
                b[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
            }

            final byte[] k = new byte[1];
            // The key is mixed with a fixed constant; for the 66 passed by bind, 0x42 ^ 0x55 gives
            // 0x17.
            k[0] = (byte) (key ^ 0x55);
            // The first byte has no predecessor, so only a fixed constant unmasks it.
            b[0] ^= 0x69;

            for (int i = 1; i < b.length; i++) {
                // b[i - 1] has already been unmasked when it is used, so each byte depends on
                // every byte before it and the loop must run from the start.
                b[i] ^= b[i - 1] ^ k[0];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
