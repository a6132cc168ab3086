/*
 * Wraps the item_music_list layout in one object, so callers reach each child view through a typed
 * final field instead of looking views up again. Callers either inflate the layout through
 * inflate, which passes the new root to bind, or hand an existing root straight to bind. bind
 * checks the required children by id in a fixed order and builds the instance only when all of
 * them exist. If one is absent, bind throws a NullPointerException whose message ends with the
 * resource name of the first missing id, prefixed with the output of stringDecrypt.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field rather
   * than finding a child.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView text;

  private ItemMusicListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.more = more;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card that bind received, which is the top view of the layout.
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // while leaving the attach to the addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this labeled block therefore
    // leaves id holding the first child that was not found, and the children after it are never
    // searched.
    missingId: {
      // The root must itself be a MaterialCardView. Any other view type fails here with a
      // ClassCastException before any child is searched.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemMusicListBinding((MaterialCardView) rootView, cardview, content, iconCard,
          more, name, text);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 26).concat(missingId));
  }
	/**
	 * Turns a string of character pairs into bytes. Each pair supplies a high and a low nibble,
	 * taken from the positions of the two characters in a lookup string, and an odd trailing
	 * character is dropped by the integer division.
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			byte[] data = new byte[str.length() / 2];
			char[] sArray = str.toCharArray();

			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (("".indexOf(sArray[i * 2]) << 4) | "".indexOf(sArray[i * 2 + 1]));
			}

			// With key 26 this XOR gives 0x73. Every byte after the first is XORed with this value
			// and with the byte before it, which has already been unscrambled, so each output byte
			// depends on all earlier ones.
			byte cryptKey = (byte) (key ^ 0x69);
			// The first byte has no predecessor, so it is XORed with a fixed value instead.
			data[0] = (byte) (data[0] ^ 0x50);

			for (int i = 1; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ data[i - 1] ^ cryptKey);
			}

			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
