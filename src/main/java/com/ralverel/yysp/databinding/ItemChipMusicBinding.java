/*
 * Wraps the item_chip_music layout, whose root view is itself a Material Chip, so there are no
 * child lookups. inflate builds the layout, optionally attaches it, and passes the root to bind.
 * bind rejects null, casts the root, and stores the same object both as rootView and as chip.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ralverel.yysp.R;

public final class ItemChipMusicBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * The same object as rootView, exposed as a named field next to getRoot.
   */
  @NonNull
  public final Chip chip;

  private ItemChipMusicBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.item_chip_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipMusicBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException carrying the stringDecrypt text before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 74));
    }

    // The root must itself be a Chip, otherwise a ClassCastException is thrown.
    Chip chip = (Chip) rootView;

    return new ItemChipMusicBinding((Chip) rootView, chip);
  }

  // Decodes an obfuscated string with a seeded XOR chain.
  public static String stringDecrypt(String input, int seed) {
    try {
      // Characters are read in pairs, each pair giving one byte built from a high and a low
      // four-bit half.
      int length = input.length() / 2;
      char[] inputChars = input.toCharArray();
      byte[] inputBytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byte high = (byte) ("".indexOf(inputChars[pos]) << 4);
        byte low = (byte) "".indexOf(inputChars[pos + 1]);
        inputBytes[i] = (byte) (high | low);
      }
      // For the seed 74 used above, 74 ^ 20 gives a key of 94.
      byte key = (byte) (seed ^ 20);
      byte prev = 0;
      for (int i = 0; i < length; i++) {
        if (i == 0) {
          prev = (byte) (63 ^ inputBytes[i]);
          inputBytes[i] = prev;
        } else {
          byte curr = inputBytes[i];
          // Each output byte depends on the one decoded before it, chaining the whole string.
          prev = (byte) (key ^ curr ^ prev);
          inputBytes[i] = prev;
        }
      }
      return new String(inputBytes, "");
    } catch (Exception e) {
      // On failure the method prints the trace and returns an empty string, so the null check
      // still throws, just with an empty message.
      e.printStackTrace();
      return "";
    }
  }
}
