/*
 * View binding for the activity_download layout. inflate builds the view tree, and bind looks up
 * each required child by id, returning an instance whose CoordinatorLayout root serves as both
 * getRoot and coordinator. If any child is absent, bind throws NullPointerException naming the
 * first missing id; stringDecrypt supplies the prefix of that message.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.ralverel.yysp.R;

public final class ActivityDownloadBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityDownloadBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull RecyclerView rv, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.ctl = ctl;
        this.rv = rv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so layout params still come from viewGroup. Passing
        // attachToParent as true requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_download, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View view) {
        // missingId is updated before each lookup, so on failure it holds the id of the first
        // child not found; for example, a missing rv leaves R.id.rv.
        int missingId = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            missingId = R.id.ctl;
            SubtitleCollapsingToolbarLayout collapsingToolbarLayout = (SubtitleCollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.ctl);
            if (collapsingToolbarLayout != null) {
                missingId = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (materialToolbar != null) {
                        return new ActivityDownloadBinding(coordinatorLayout, appBarLayout, coordinatorLayout, collapsingToolbarLayout, recyclerView, materialToolbar);
                    }
                }
            }
        }
        throw new NullPointerException(stringDecrypt("", 34).concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Each pair of input characters becomes one byte: the high four bits come from the first
     * character's position in the lookup string, and the low four from the second. Bytes are then
     * decoded with the given charset name. Any exception prints its stack trace and yields an
     * empty string.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bytes[i2] = (byte) ((("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1])));
            }
            // Mask example: seed 34 gives 34 ^ 85 = 119. The first byte is XORed with 22 instead
            // of the mask.
            byte mask = (byte) (seed ^ 85);
            byte firstByte = bytes[0];
            byte value = (byte) (firstByte ^ 22);
            bytes[0] = value;
            for (int i4 = 1; i4 < length; i4++) {
                // Each output byte depends on the one decoded before it, so a single wrong input
                // byte changes every byte after it.
                value = (byte) (value ^ (bytes[i4] ^ mask));
                bytes[i4] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
