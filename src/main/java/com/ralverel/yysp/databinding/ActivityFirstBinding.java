/*
 * Wraps the activity_first layout, whose root is a CoordinatorLayout, and binds no child views.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind only checks
 * for null and casts the root.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.R;

public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityFirstBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand when attachToParent is set. parent
    // must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // This check guards only against a null root, since there are no children to look up. Its
    // message comes from stringDecrypt.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",66));
    }

    // A root that is not a CoordinatorLayout throws ClassCastException here.
    return new ActivityFirstBinding((CoordinatorLayout) rootView);
  }

  // Decodes a hex-encoded, XOR-chained string.
  public static  String stringDecrypt(String encodeStr,int keyCode){try{int len=encodeStr.length()/2;char[]chars=encodeStr.toCharArray();byte[]bytes=new byte[len];int indexLow;for(int i=0,indexHigh=0;i<len;i++,indexHigh+=2){indexLow=indexHigh+1;bytes[i]=(byte)(("").indexOf(chars[indexHigh])<<4|("").indexOf(chars[indexLow]));}byte key=(byte)(keyCode^0x48);byte enc=(byte)(bytes[0]^0x3d);bytes[0]=enc;for(int i=1;i<len;i++){enc=(byte)(bytes[i]^key^enc);bytes[i]=enc;}String finalDec=new String(bytes,"");return finalDec;}catch(Exception ex){ex.printStackTrace();return"";}}
}
