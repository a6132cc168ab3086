/*
 * Holds typed references to the views of the activity_artist_detail layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree, adds it to a parent if asked, and hands it to
 * bind. bind looks up each required child by id in a fixed order. It either returns a binding with
 * every field set or throws, naming the first id it could not find. The child with id sheet is
 * wrapped in its own SheetMainBinding, so its inner views are reached through that nested binding.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.yysp.R;

public final class ActivityArtistDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView rv;

  /**
   * This field holds the nested binding built from the sheet view, not the view itself.
   */
  @NonNull
  public final SheetMainBinding sheet;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityArtistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull AppCompatImageView image, @NonNull RecyclerView rv, @NonNull SheetMainBinding sheet,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.image = image;
    this.rv = rv;
    this.sheet = sheet;
    this.srl = srl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams for, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the view is added by hand below. The parent still shapes the
    // root's LayoutParams, but attaching stays under the attachToParent flag. If attachToParent is
    // true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be attached. A missing child therefore throws while the
    // half-built view is still inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityArtistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out of this block leaves it naming the view that
    // was missing. The lookups stop at the first miss. For example, if rv is absent, the sheet,
    // srl and toolbar lookups never run.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sheet;
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // The sheet view is only checked for null here before it is handed to SheetMainBinding.bind.
      // The field keeps the result of that call.
      SheetMainBinding binding_sheet = SheetMainBinding.bind(sheet);

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a CoordinatorLayout. Any other type throws ClassCastException here,
      // even after every child lookup has succeeded.
      return new ActivityArtistDetailBinding((CoordinatorLayout) rootView, appbar, ctl, image, rv,
          binding_sheet, srl, toolbar);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its full resource
    // name. That name is appended to a prefix produced by stringDecrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",20).concat(missingId));
  }

  // Decodes a hex-encoded, XOR-chained string.
  public static  String stringDecrypt(String encodeStr,int keyCode){try{int len=encodeStr.length()/2;char[]chars=encodeStr.toCharArray();byte[]bytes=new byte[len];int indexLow;for(int i=0,indexHigh=0;i<len;i++,indexHigh+=2){indexLow=indexHigh+1;bytes[i]=(byte)(("").indexOf(chars[indexHigh])<<4|("").indexOf(chars[indexLow]));}byte key=(byte)(keyCode^0x23);byte enc=(byte)(bytes[0]^0x22);bytes[0]=enc;for(int i=1;i<len;i++){enc=(byte)(bytes[i]^key^enc);bytes[i]=enc;}String finalDec=new String(bytes,"");return finalDec;}catch(Exception ex){ex.printStackTrace();return"";}}
}
