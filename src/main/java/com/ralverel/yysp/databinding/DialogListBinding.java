/*
 * Inflates the dialog_song_list layout into a binding holding its root LinearLayoutCompat and five
 * required views. bind looks each view up in order and throws a NullPointerException naming the
 * first one missing. The message prefix is built by stringDecrypt, which rebuilds bytes from
 * character pairs and reverses a chained XOR using key-derived constants.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ralverel.yysp.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButtonToggleGroup group;

  @NonNull
  public final MaterialButton hotList;

  @NonNull
  public final MaterialButton newList;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleLayout;

  private DialogListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButtonToggleGroup group, @NonNull MaterialButton hotList,
      @NonNull MaterialButton newList, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.group = group;
    this.hotList = hotList;
    this.newList = newList;
    this.rv = rv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.dialog_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming that view; success returns from
    // inside it.
    missingId: {
      id = R.id.group;
      MaterialButtonToggleGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hot_list;
      MaterialButton hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.new_list;
      MaterialButton newList = ViewBindings.findChildViewById(rootView, id);
      if (newList == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast.
      return new DialogListBinding((LinearLayoutCompat) rootView, group, hotList, newList, rv,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is produced by stringDecrypt with key 60.
    throw new NullPointerException(stringDecrypt("",60).concat(missingId));
  }

    public static String stringDecrypt(String src,int key){
        // Any exception in these steps is printed and an empty string is returned.
        try {
            int keyInt=key;
            // Integer division: an odd trailing character adds no byte.
            byte[] bt= new byte[src.length()/2];
            char[] chars=src.toCharArray();
            for(int i=0;i<bt.length;i++){
                bt[i]=(byte) ("".indexOf(chars[i*2])<<4|"".indexOf(chars[i*2+1]));//一个byte长度是2位,一个字符是1位,所以在同样的长度下,一般byte是src的一半
            }
            // For key 60 this is 0x3C ^ 0x6B = 0x57.
            byte bt_key=(byte) (keyInt^0x6b);
            bt[0]=(byte)(bt[0]^0x36);  //将bt[0]异或0x36
            // Each byte uses its already transformed predecessor, so the order is fixed, left to
            // right.
            for (int y=1;y<bt.length;y++){
                bt[y]=(byte)(bt[y]^bt[y-1]);  //将这一位和上一位异或
                bt[y]=(byte)(bt[y]^bt_key);  //将这一位和密匙异或
            }
            return new String(bt,"");
        }catch (Exception e){e.printStackTrace();}
        return "";
    }
}
