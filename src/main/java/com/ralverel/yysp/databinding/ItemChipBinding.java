/*
 * Wraps the item_chip layout, whose root view is itself the Chip, so bind performs no child lookup
 * and just casts the root. inflate expands the layout unattached, adds it to the parent when
 * asked, and calls bind. A null root makes bind throw a NullPointerException with a message from
 * stringDecrypt.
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

public final class ItemChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * chip and the root are the same object, because the layout has no separate child to find.
   */
  @NonNull
  public final Chip chip;

  private ItemChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at inflation and the view is added manually only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",21));
    }

    // The cast throws ClassCastException if the layout root is anything other than a Chip.
    Chip chip = (Chip) rootView;

    return new ItemChipBinding((Chip) rootView, chip);
  }

    /**
     * Converts each pair of characters of src into one byte through nibble lookups in a lookup
     * string. Byte 0 is XORed with 0x77, and each later byte is XORed with its transformed
     * predecessor and with key XOR 0x50. A String is then built with a named charset; any
     * exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String src,int key){
        try {
            int keyInt=key;
            byte[] bt= new byte[src.length()/2];
            char[] chars=src.toCharArray();
            for(int i=0;i<bt.length;i++){
                bt[i]=(byte) ("".indexOf(chars[i*2])<<4|"".indexOf(chars[i*2+1]));//一个byte长度是2位,一个字符是1位,所以在同样的长度下,一般byte是src的一半
            }
            // With the key 21 passed by bind, bt_key is 0x15 ^ 0x50 = 0x45.
            byte bt_key=(byte) (keyInt^0x50);
            bt[0]=(byte)(bt[0]^0x77);  //将bt[0]异或0x77
            for (int y=1;y<bt.length;y++){
                bt[y]=(byte)(bt[y]^bt[y-1]);  //将这一位和上一位异或
                bt[y]=(byte)(bt[y]^bt_key);  //将这一位和密匙异或
            }
            return new String(bt,"");
        }catch (Exception e){e.printStackTrace();}
        return "";
    }
}
