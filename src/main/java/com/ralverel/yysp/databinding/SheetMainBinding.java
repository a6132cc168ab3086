/*
 * Binds the sheet_main layout, a MaterialCardView that holds 25 named child views, to one object
 * with a typed final field per child. inflate builds the layout from resources and optionally adds
 * it to a parent, then hands the root to bind. bind looks up every child by id in the same order
 * as the fields, stops at the first one that is missing, and only then checks that the root is a
 * MaterialCardView. A missing child produces a NullPointerException ending in the resource name of
 * that id. A successful bind passes the root and all children to the private constructor in one
 * call.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.ralverel.yysp.R;

import me.wcy.lrcview.LrcView;

public final class SheetMainBinding implements ViewBinding {
  /**
   * Unlike the item bindings, no public field exposes the root card here, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field below comes from a descendant found by id. Every field is final and non-null
   * once bind returns, so callers need no null checks.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialButton listButton;

  /**
   * The type comes from the me.wcy.lrcview library, not from the platform or the Material
   * components.
   */
  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final AppCompatTextView max;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final MaterialButton prevButton;

  /**
   * Two progress widgets exist: this circular indicator and the LinearProgressIndicator in
   * sheetProgressBar. They are separate views found under different ids.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * Declared as a Material Slider under the id seekbar, not the platform SeekBar, so its value and
   * listener API is the Slider one.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final ConstraintLayout sheetContent;

  @NonNull
  public final AppCompatImageView sheetIcon;

  @NonNull
  public final MaterialCardView sheetIconCard;

  @NonNull
  public final AppCompatImageView sheetImage;

  @NonNull
  public final MaterialCardView sheetImageCard;

  @NonNull
  public final ConstraintLayout sheetLayout;

  @NonNull
  public final MaterialButton sheetListButton;

  @NonNull
  public final AppCompatTextView sheetName;

  @NonNull
  public final ConstraintLayout sheetPlay;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final LinearProgressIndicator sheetProgressBar;

  @NonNull
  public final AppCompatTextView sheetSubname;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView songName;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Takes the root plus the 25 children in field order. Its only caller is bind, after every
   * lookup has succeeded, which is what makes the NonNull annotations hold.
   */
  private SheetMainBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull MaterialButton listButton,
      @NonNull LrcView lrcview, @NonNull AppCompatTextView max,
      @NonNull MaterialButton nextButton, @NonNull FloatingActionButton playFab,
      @NonNull MaterialButton prevButton,
      @NonNull CircularProgressIndicator progressCircular, @NonNull Slider seekbar,
      @NonNull ConstraintLayout sheetContent, @NonNull AppCompatImageView sheetIcon,
      @NonNull MaterialCardView sheetIconCard, @NonNull AppCompatImageView sheetImage,
      @NonNull MaterialCardView sheetImageCard, @NonNull ConstraintLayout sheetLayout,
      @NonNull MaterialButton sheetListButton, @NonNull AppCompatTextView sheetName,
      @NonNull ConstraintLayout sheetPlay, @NonNull MaterialButton sheetPlayButton,
      @NonNull LinearProgressIndicator sheetProgressBar,
      @NonNull AppCompatTextView sheetSubname, @NonNull AppCompatTextView singerName,
      @NonNull AppCompatTextView songName, @NonNull MaterialButton switchButton,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.listButton = listButton;
    this.lrcview = lrcview;
    this.max = max;
    this.nextButton = nextButton;
    this.playFab = playFab;
    this.prevButton = prevButton;
    this.progressCircular = progressCircular;
    this.seekbar = seekbar;
    this.sheetContent = sheetContent;
    this.sheetIcon = sheetIcon;
    this.sheetIconCard = sheetIconCard;
    this.sheetImage = sheetImage;
    this.sheetImageCard = sheetImageCard;
    this.sheetLayout = sheetLayout;
    this.sheetListButton = sheetListButton;
    this.sheetName = sheetName;
    this.sheetPlay = sheetPlay;
    this.sheetPlayButton = sheetPlayButton;
    this.sheetProgressBar = sheetProgressBar;
    this.sheetSubname = sheetSubname;
    this.singerName = singerName;
    this.songName = songName;
    this.switchButton = switchButton;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView that was passed to bind.
    return rootView;
  }

  @NonNull
  public static SheetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no parent to build params for, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the layout params match the parent while the attach
    // happens only through addView below. Calling this with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.sheet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. Each step writes its id first, so on a
    // break id holds the first child that was not found, and the children listed after it are not
    // searched at all.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the descendants of rootView only. The lookup result is assigned
      // without a checked type, so a view with this id but a different class would fail with a
      // ClassCastException rather than break out.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.list_button;
      MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_fab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.prev_button;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // Order matters only for which missing id gets reported. If both seekbar and time were
      // absent, the message would name seekbar, since it is checked first.
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sheet_content;
      ConstraintLayout sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.sheet_icon;
      AppCompatImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheet_icon_card;
      MaterialCardView sheetIconCard = ViewBindings.findChildViewById(rootView, id);
      if (sheetIconCard == null) {
        break missingId;
      }

      id = R.id.sheet_image;
      AppCompatImageView sheetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetImage == null) {
        break missingId;
      }

      id = R.id.sheet_image_card;
      MaterialCardView sheetImageCard = ViewBindings.findChildViewById(rootView, id);
      if (sheetImageCard == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      ConstraintLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.sheet_list_button;
      MaterialButton sheetListButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetListButton == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      AppCompatTextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_play;
      ConstraintLayout sheetPlay = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlay == null) {
        break missingId;
      }

      id = R.id.sheet_play_button;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.sheet_progress_bar;
      LinearProgressIndicator sheetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetProgressBar == null) {
        break missingId;
      }

      id = R.id.sheet_subname;
      AppCompatTextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubname == null) {
        break missingId;
      }

      id = R.id.singer_name;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.song_name;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast comes only after all 25 lookups. A root that is not a MaterialCardView therefore
      // fails with ClassCastException only when every child was found, and a missing child is
      // reported ahead of a wrong root type.
      return new SheetMainBinding((MaterialCardView) rootView, bottomLayout, listButton, lrcview,
          max, nextButton, playFab, prevButton, progressCircular, seekbar, sheetContent, sheetIcon,
          sheetIconCard, sheetImage, sheetImageCard, sheetLayout, sheetListButton, sheetName,
          sheetPlay, sheetPlayButton, sheetProgressBar, sheetSubname, singerName, songName,
          switchButton, time);
    }
    // getResourceName expands the integer id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 5).concat(missingId));
  }
	/**
	 * Rebuilds bytes from pairs of characters, taking each character's position in a lookup string
	 * as one nibble, high then low. An odd final character is ignored.
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			byte[] data = new byte[str.length() / 2];
			char[] sArray = str.toCharArray();

			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (("".indexOf(sArray[i * 2]) << 4) | "".indexOf(sArray[i * 2 + 1]));
			}

			// Key 5 gives 0x71 here. From the second byte on, each byte is XORed with this value
			// and with the previous byte after that byte was already decoded, which chains every
			// output byte to all earlier ones.
			byte cryptKey = (byte) (key ^ 0x74);
			// XOR with 0 leaves the first byte unchanged, so here only the later bytes are
			// transformed.
			data[0] = (byte) (data[0] ^ 0);

			for (int i = 1; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ data[i - 1] ^ cryptKey);
			}

			return new String(data, "");
		} catch (Exception e) {
			// A failure while decoding or while building the String is printed, and the method
			// then returns an empty string, so callers never see an exception from it.
			e.printStackTrace();
		}
		return "";
	}
}
