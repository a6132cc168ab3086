/*
 * Binds the item_home_songlist layout, whose MaterialCardView root also serves as the cardview
 * field, plus an icon card, an image, a listen-count button and a name text. Both inflate
 * overloads pass the root to bind. bind casts the root first, then fetches the four children by
 * id. It fails with a NullPointerException naming the first missing id, prefixed by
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemHomeSonglistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root view itself, not a child; bind assigns the same object here and to rootView.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  /**
   * A MaterialButton, not a plain text view, looked up under the listencnt id.
   */
  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  private ItemHomeSonglistBinding(@NonNull MaterialCardView rootView,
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
  public static ItemHomeSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below if attachToParent is
    // set.
    View root = inflater.inflate(R.layout.item_home_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSonglistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for cardview since it is the root; a root that is not a
      // MaterialCardView throws ClassCastException before any child is searched.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // From here id is set before each lookup, so a break leaves it naming the first missing view
      // among icon_card, image, listencnt, name.
      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listencnt;
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView and cardview receive the same object, cast once more here.
      return new ItemHomeSonglistBinding((MaterialCardView) rootView, cardview, iconCard, image,
          listencnt, name);
    }
    // The missing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 25).concat(missingId));
  }

  // Decodes an obfuscated string with a seeded XOR chain.
  public static String stringDecrypt(String input, int seed) {
    try {
      // Pairs of characters become single bytes, so an odd trailing character is skipped.
      int length = input.length() / 2;
      char[] inputChars = input.toCharArray();
      byte[] inputBytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byte high = (byte) ("".indexOf(inputChars[pos]) << 4);
        byte low = (byte) "".indexOf(inputChars[pos + 1]);
        inputBytes[i] = (byte) (high | low);
      }
      // For the seed 25 used by bind, 25 ^ 64 gives a key of 89.
      byte key = (byte) (seed ^ 64);
      byte prev = 0;
      for (int i = 0; i < length; i++) {
        if (i == 0) {
          prev = (byte) (77 ^ inputBytes[i]);
          inputBytes[i] = prev;
        } else {
          byte curr = inputBytes[i];
          // Each byte after the first is XORed with the key and the previous decoded byte, so
          // order matters.
          prev = (byte) (key ^ curr ^ prev);
          inputBytes[i] = prev;
        }
      }
      return new String(inputBytes, "");
    } catch (Exception e) {
      // Failures print a stack trace and yield an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
