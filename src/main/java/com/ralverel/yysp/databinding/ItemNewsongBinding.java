/*
 * Holds typed references to the views of the item_newsong layout, so a caller finds each child
 * once and then uses plain fields. inflate creates the layout, optionally attaches it, and
 * delegates to bind. bind requires the root to be a MaterialCardView and requires four children by
 * id, checked in a fixed order. The first missing child stops the search and produces a
 * NullPointerException naming that id's resource name after the prefix from stringDecrypt.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemNewsongBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This refers to the root card itself, since bind casts rootView into it.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  private ItemNewsongBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull MaterialButton listencnt, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.listencnt = listencnt;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsongBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root keeps no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here defers attachment to the explicit addView, while parent still shapes the
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_newsong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsongBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the child that was missing. The
    // lookups after that one are skipped.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.icon_card;
      // Only descendants of rootView are searched. A matching id on the root itself would not
      // count.
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listencnt;
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemNewsongBinding((MaterialCardView) rootView, cardview, iconCard, image,
          listencnt, name);
    }
    // The resource name, not the raw integer, is what ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 24).concat(missingId));
  }
	/**
	 * Decodes pairs of characters into bytes, using each character's position in a lookup string
	 * as a nibble: high nibble first, then low.
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			byte[] data = new byte[str.length() / 2];
			char[] sArray = str.toCharArray();

			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (("".indexOf(sArray[i * 2]) << 4) | "".indexOf(sArray[i * 2 + 1]));
			}

			// Key 24 gives 0x6B here. Each later byte is XORed with this value and with the
			// already decoded byte before it, so decoding must run from left to right.
			byte cryptKey = (byte) (key ^ 0x73);
			// Only the first byte is XORed with a fixed value, because it has no earlier byte to
			// chain from.
			data[0] = (byte) (data[0] ^ 0x65);

			for (int i = 1; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ data[i - 1] ^ cryptKey);
			}

			return new String(data, "");
		} catch (Exception e) {
			// Exceptions are swallowed after printing, and the caller receives an empty string.
			e.printStackTrace();
		}
		return "";
	}
}
