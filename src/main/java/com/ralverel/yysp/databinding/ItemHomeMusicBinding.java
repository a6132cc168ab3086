/*
 * Gives typed access to the views of the item_home_music layout through an immutable holder.
 * Either inflate overload inflates the layout and passes its root to bind, which callers can also
 * use on a root that is already inflated. bind casts the root to MaterialCardView, then looks up
 * each child by id and stops at the first one that is missing. It then throws a
 * NullPointerException whose message joins a prefix from stringDecrypt with that id's resource
 * name.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemHomeMusicBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView artist;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Only bind calls this, and only after every child has been found, so no field can be null.
   */
  private ItemHomeMusicBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView artist, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull MaterialButton more, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.artist = artist;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and no container is available to supply layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params; it is attached below
    // only on request, and parent must not be null then.
    View root = inflater.inflate(R.layout.item_home_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each missing child leaves this labelled block early through a break and reaches the throw;
    // only the return at its end completes normally.
    missingId: {
      id = R.id.artist;
      AppCompatTextView artist = ViewBindings.findChildViewById(rootView, R.id.artist);
      if (artist == null) {
        break missingId;
      }

      // The root doubles as cardview; the cast throws ClassCastException if the root is not a
      // MaterialCardView, which happens after artist is found.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, R.id.iconCard);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, R.id.more);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // rootView and cardview receive the same object.
      return new ItemHomeMusicBinding((MaterialCardView) rootView, artist, cardview, iconCard, image,
          more, name);
    }
    // id holds the id of the lookup that failed; if more is missing, id is R.id.more and
    // getResourceName returns package:id/more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                45).concat(missingId));
  }

    /**
     * Builds bytes from character pairs, reverses a chained XOR over them and returns the result
     * as a String; on any exception it prints the stack trace and returns an empty string.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {

            // Every byte needs two characters, so a leftover odd character is dropped.
            final int l = ciphertext.length() / 2;
            final char[] c = ciphertext.toCharArray();
            final byte[] b = new byte[l];

            for (int i = 0; i < l; i++) {
                // The position of the first character in the lookup string becomes the upper four
                // bits and the position of the second becomes the lower four bits.
                b[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
            }

            final byte[] k = new byte[1];
            // Derives the per-byte mask from the key; with the 45 passed by bind, 0x2d ^ 0x4a is
            // 0x67.
            k[0] = (byte) (key ^ 0x4a);
            // The first byte is unmasked by a constant alone because nothing precedes it.
            b[0] ^= 0xd;

            for (int i = 1; i < b.length; i++) {
                // Uses the previous byte after it has been unmasked, so the result for each
                // position depends on all earlier ones and the order cannot change.
                b[i] ^= b[i - 1] ^ k[0];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
