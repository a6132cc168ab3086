/*
 * Gives typed access to the three child views of the item_list layout through an immutable holder.
 * Inflation goes through either inflate overload into bind, and bind alone accepts a root inflated
 * elsewhere. bind finds image, layout and title by id in that order, stops at the first that is
 * missing and throws a NullPointerException naming it. The root must be a MaterialCardView because
 * the constructor call casts it.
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

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private ItemListBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView layout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that attaching stays under the flag below; parent must be
    // non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw after this labelled block; success returns from inside
    // it.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a MaterialCardView
      // fails here with ClassCastException.
      return new ItemListBinding((MaterialCardView) rootView, image, layout, title);
    }
    // id is the one whose lookup failed; a missing title leaves it at R.id.title, reported as
    // package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                106).concat(missingId));
  }

    /**
     * Converts character pairs to bytes, undoes a chained XOR and returns the text; any exception
     * is printed and an empty string returned.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {

            // Each byte takes two characters; an odd last character is ignored.
            final int l = ciphertext.length() / 2;
            final char[] c = ciphertext.toCharArray();
            final byte[] b = new byte[l];

            for (int i = 0; i < l; i++) {
                b[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
            }

            final byte[] k = new byte[1];
            // With the 106 passed by bind, 0x6a ^ 0x6e gives the mask 0x04.
            k[0] = (byte) (key ^ 0x6e);
            // The first byte has no predecessor and is unmasked by a constant alone.
            b[0] ^= 0x77;

            for (int i = 1; i < b.length; i++) {
                // Relies on the previous byte already being unmasked, so bytes must be handled in
                // order from the start.
                b[i] ^= b[i - 1] ^ k[0];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
