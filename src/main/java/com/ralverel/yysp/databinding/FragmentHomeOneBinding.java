/*
 * Inflates the fragment_home_one layout into a binding for its root NestedScrollView, one card and
 * four lists. bind finds the five views by id in a fixed order inside a labeled block. The first
 * view not found ends in a NullPointerException carrying its resource name.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class FragmentHomeOneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final RecyclerView artistRv;

  @NonNull
  public final RecyclerView newSongRv;

  private FragmentHomeOneBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView newGo, @NonNull RecyclerView rv, @NonNull RecyclerView listRv, @NonNull RecyclerView artistRv, @NonNull RecyclerView newSongRv) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.listRv = listRv;
    this.artistRv = artistRv;
    this.newSongRv = newSongRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_home_one, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOneBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the block at the first missing view with id still pointing at it; only full
    // success returns inside.
    missingId: {
      id = R.id.newGo;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.artist_rv;
      RecyclerView artistRv = ViewBindings.findChildViewById(rootView, id);
      if (artistRv == null) {
        break missingId;
      }

      id = R.id.new_song_rv;
      RecyclerView newSongRv = ViewBindings.findChildViewById(rootView, id);
      if (newSongRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentHomeOneBinding((NestedScrollView) rootView, newGo, rv, listRv, artistRv, newSongRv);
    }
    // getResourceName gives the package:type/name form, ending in id/new_song_rv when only that
    // list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
