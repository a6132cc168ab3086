/*
 * Binds the item_home_list layout: a MaterialCardView root holding an image, a further card and a
 * title text. Both inflate overloads funnel into bind, which fetches the three children by id in
 * order. bind throws a NullPointerException naming the first id it cannot find, prefixed by
 * stringDecrypt's output.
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

public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Looked up below the root by id, so it is a different card from rootView even though both are
   * MaterialCardViews.
   */
  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final AppCompatTextView title;

  private ItemHomeListBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image,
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
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; it is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it naming the
    // missing view; image is checked first, then layout, then title.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a MaterialCardView, or the cast throws ClassCastException.
      return new ItemHomeListBinding((MaterialCardView) rootView, image, layout, title);
    }
    // The numeric id is turned into a readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 65).concat(missingId));
  }

  // Decodes an obfuscated string with a seeded XOR chain.
  public static String stringDecrypt(String input, int seed) {
    try {
      // Each pair of characters becomes one byte, so odd-length input loses its last character.
      int length = input.length() / 2;
      char[] inputChars = input.toCharArray();
      byte[] inputBytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byte high = (byte) ("".indexOf(inputChars[pos]) << 4);
        byte low = (byte) "".indexOf(inputChars[pos + 1]);
        inputBytes[i] = (byte) (high | low);
      }
      // For the seed 65 passed by bind, 65 ^ 25 gives a key of 88.
      byte key = (byte) (seed ^ 25);
      byte prev = 0;
      for (int i = 0; i < length; i++) {
        if (i == 0) {
          prev = (byte) (66 ^ inputBytes[i]);
          inputBytes[i] = prev;
        } else {
          byte curr = inputBytes[i];
          // Each byte is unmasked with the key and the previously decoded byte, so bytes cannot be
          // decoded independently.
          prev = (byte) (key ^ curr ^ prev);
          inputBytes[i] = prev;
        }
      }
      return new String(inputBytes, "");
    } catch (Exception e) {
      // Exceptions are printed and an empty string is returned, so the thrown message then holds
      // only the resource name.
      e.printStackTrace();
      return "";
    }
  }
}
