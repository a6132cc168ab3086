/*
 * Inflates the dialog_edit layout and binds its root LinearLayoutCompat and four required
 * children. It throws a NullPointerException named after the first child that is missing. The
 * message's prefix is built at run time by stringDecrypt, which turns a character string into
 * bytes and undoes a chained XOR over them.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.yysp.R;

public final class DialogEditMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ChipGroup group;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private DialogEditMusicBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button,
      @NonNull ChipGroup group, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.group = group;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMusicBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the labeled block at the first missing view, with id still set to that view.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new DialogEditMusicBinding((LinearLayoutCompat) rootView, button, group,
          textInputEditText, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from stringDecrypt with key 82 rather than from a literal.
    throw new NullPointerException(stringDecrypt("",82).concat(missingId));
  }

    public static String stringDecrypt(String src,int key){
        // Any exception in these steps is printed and an empty string is returned instead.
        try {
            int keyInt=key;
            // Two source characters make one byte; an odd final character is dropped by the
            // integer division.
            byte[] bt= new byte[src.length()/2];
            char[] chars=src.toCharArray();
            for(int i=0;i<bt.length;i++){
                bt[i]=(byte) ("".indexOf(chars[i*2])<<4|"".indexOf(chars[i*2+1]));//一个byte长度是2位,一个字符是1位,所以在同样的长度下,一般byte是src的一半
            }
            // For key 82 the per-byte key is 0x52 ^ 0x70 = 0x22.
            byte bt_key=(byte) (keyInt^0x70);
            // The first byte has no predecessor, so it is XORed with a fixed constant instead.
            bt[0]=(byte)(bt[0]^0x6a);  //将bt[0]异或0x6a
            // bt[y-1] has already been transformed when byte y is processed, so the loop must run
            // left to right.
            for (int y=1;y<bt.length;y++){
                bt[y]=(byte)(bt[y]^bt[y-1]);  //将这一位和上一位异或
                bt[y]=(byte)(bt[y]^bt_key);  //将这一位和密匙异或
            }
            return new String(bt,"");
        }catch (Exception e){e.printStackTrace();}
        return "";
    }
}
