/*
 * View binding for a layout whose root is itself a MaterialSwitch. Both inflate overloads inflate
 * R.layout.switch_item and pass the result to bind. bind does no child lookup; it casts the root
 * and stores that same view as both the root and the color field.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralverel.yysp.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  @NonNull
  public final MaterialSwitch color;

  private SwitchItemBinding(@NonNull MaterialSwitch rootView, @NonNull MaterialSwitch color) {
    this.rootView = rootView;
    this.color = color;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a decoded message before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 52));
    }

    // A root that is not a MaterialSwitch throws ClassCastException here.
    MaterialSwitch materialSwitch = (MaterialSwitch) rootView;

    // The root and color refer to the same view object.
    return new SwitchItemBinding((MaterialSwitch) rootView, materialSwitch);
  }
  // Decodes a hex string, then undoes a chained XOR keyed by the second argument.
  public static String stringDecrypt(String str, int key) {
    try {
      // Two characters make one byte; an odd trailing character is ignored.
      int length = str.length() / 2;
      char[] chars = str.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      // The same chained decoding as in the other classes, but with this file's own constants for
      // the mask and the first byte.
      byte mask = (byte) (key ^ 0x7);
      byte previousByte = (byte) (bytes[0] ^ 0x21);
      bytes[0] = previousByte;

      for (int i = 1; i < length; i++) {
        // Each byte is the previous output XOR the current input XOR the mask.
        previousByte = (byte) (previousByte ^ bytes[i] ^ mask);
        bytes[i] = previousByte;
      }

      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace(); // Print exception stack trace
      // Failures are printed and an empty String is returned instead of null.
      return "";
    }
  }

}
