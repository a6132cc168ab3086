/*
 * Wraps the dialog_load layout in a typed holder for its circular progress indicator. inflate
 * expands the layout unattached, adds it to the parent only on request, then passes the root to
 * bind. bind looks up the indicator and casts the root to LinearLayoutCompat. If the child is not
 * found, it throws a NullPointerException whose text ends with the missing id's resource name;
 * stringDecrypt supplies the start of that message.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  private DialogLoadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircularProgressIndicator progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // params; when attachToParent is true the view is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(com.ralverel.yysp.R.layout.dialog_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the one error path below, with id still holding
    // the id that was being searched for.
    missingId: {
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DialogLoadBinding((LinearLayoutCompat) rootView, progressCircular);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",38).concat(missingId));
  }

    /**
     * Each pair of characters in src becomes one byte: the first character's index in a lookup
     * string gives the high nibble and the second gives the low nibble. Byte 0 is XORed with a
     * fixed mask, and each later byte is XORed with the byte before it and with key XOR 0x62. The
     * bytes are then built into a String with a named charset; any exception is printed and an
     * empty string is returned.
     */
    public static String stringDecrypt(String src,int key){
        try {
            int keyInt=key;
            // Integer division drops an odd trailing character: a 7-character src yields 3 bytes.
            byte[] bt= new byte[src.length()/2];
            char[] chars=src.toCharArray();
            for(int i=0;i<bt.length;i++){
                bt[i]=(byte) ("".indexOf(chars[i*2])<<4|"".indexOf(chars[i*2+1]));//一个byte长度是2位,一个字符是1位,所以在同样的长度下,一般byte是src的一半
            }
            // With the key 38 passed by bind, bt_key is 0x26 ^ 0x62 = 0x44.
            byte bt_key=(byte) (keyInt^0x62);
            bt[0]=(byte)(bt[0]^0x4d);  //将bt[0]异或0x4d
            // Each byte uses the already transformed byte before it, so the loop must run upward
            // from index 1.
            for (int y=1;y<bt.length;y++){
                bt[y]=(byte)(bt[y]^bt[y-1]);  //将这一位和上一位异或
                bt[y]=(byte)(bt[y]^bt_key);  //将这一位和密匙异或
            }
            return new String(bt,"");
        }catch (Exception e){e.printStackTrace();}
        return "";
    }
}
