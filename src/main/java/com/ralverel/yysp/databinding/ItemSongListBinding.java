/*
 * Gives typed access to the views of the item_song_list layout through an immutable holder. Either
 * inflate overload inflates the layout and passes its root to bind, which can also take a root
 * inflated elsewhere. bind casts the root to MaterialCardView, then looks up iconCard, image,
 * listencnt and name in that order. At the first missing child it throws a NullPointerException
 * whose message ends with that id's resource name.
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

public final class ItemSongListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private ItemSongListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull MaterialButton listencnt,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.listencnt = listencnt;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout params; the view is added below
    // only on request, and parent must not be null then.
    View root = inflater.inflate(R.layout.item_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A missing child breaks out of this labelled block to the throw; only the return at its end
    // succeeds.
    missingId: {
      // Happens before any lookup, so a root of another type throws ClassCastException before any
      // child is searched for.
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

      id = R.id.listencnt;
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, R.id.listencnt);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ItemSongListBinding((MaterialCardView) rootView, cardview, iconCard, image,
          listencnt, name);
    }
    // id holds the failed lookup's id; a missing listencnt gives R.id.listencnt, reported as
    // package:id/listencnt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                74).concat(missingId));
  }

    /**
     * Rebuilds bytes from character pairs, undoes a running XOR and returns them as text; any
     * exception is printed and an empty string returned.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {

            // Two characters form each byte; an odd trailing one is ignored.
            final int l = ciphertext.length() / 2;
            final char[] c = ciphertext.toCharArray();
            final byte[] b = new byte[l];

            for (int i = 0; i < l; i++) {
                b[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
            }

            final byte[] k = new byte[1];
            // For the 74 passed by bind, 0x4a ^ 0x57 gives the mask 0x1d.
            k[0] = (byte) (key ^ 0x57);
            // The first byte is unmasked by a constant alone since it has no predecessor.
            b[0] ^= 0x22;

            for (int i = 1; i < b.length; i++) {
                // Mixes in the previous byte after it has been unmasked, so the loop must run
                // forward from index 1.
                b[i] ^= b[i - 1] ^ k[0];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
