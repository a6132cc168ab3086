/*
 * Binds the item_home_rank layout: a ConstraintLayout root with a newGo card, a RecyclerView and a
 * nested title layout. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves each child by id and throws a NullPointerException naming the first missing one,
 * prefixed with stringDecrypt's output.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemHomeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested ConstraintLayout under the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemHomeRankBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView newGo,
      @NonNull RecyclerView rv, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; the parent is joined only on
    // request below.
    View root = inflater.inflate(R.layout.item_home_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order newGo, rv, title_layout; because id is set before each lookup,
    // a break leaves it pointing at the first id not found.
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

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // All three children exist at this point; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new ItemHomeRankBinding((ConstraintLayout) rootView, newGo, rv, titleLayout);
    }
    // getResourceName gives the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 17).concat(missingId));
  }

  // Decodes an obfuscated string with a seeded XOR chain.
  public static String stringDecrypt(String input, int seed) {
    try {
      // Byte count is half the character count, ignoring any odd last character.
      int length = input.length() / 2;
      char[] inputChars = input.toCharArray();
      byte[] inputBytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byte high = (byte) ("".indexOf(inputChars[pos]) << 4);
        byte low = (byte) "".indexOf(inputChars[pos + 1]);
        inputBytes[i] = (byte) (high | low);
      }
      // For bind's seed 17, 17 ^ 30 gives a key of 15.
      byte key = (byte) (seed ^ 30);
      byte prev = 0;
      for (int i = 0; i < length; i++) {
        if (i == 0) {
          prev = (byte) (31 ^ inputBytes[i]);
          inputBytes[i] = prev;
        } else {
          byte curr = inputBytes[i];
          // Each result feeds the next step, so out[i] = key ^ in[i] ^ out[i-1] for every byte
          // after the first.
          prev = (byte) (key ^ curr ^ prev);
          inputBytes[i] = prev;
        }
      }
      return new String(inputBytes, "");
    } catch (Exception e) {
      // Any exception is printed and turned into an empty string instead of propagating.
      e.printStackTrace();
      return "";
    }
  }
}
