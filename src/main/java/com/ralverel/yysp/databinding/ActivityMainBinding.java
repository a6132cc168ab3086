/*
 * View binding for the activity_main layout, whose DrawerLayout root serves as both getRoot and
 * drawer. bind checks the six required children in a fixed order inside a labeled block and breaks
 * out at the first one missing. The sheet child is wrapped in its own SheetMainBinding. Only when
 * all six are found is the binding built; otherwise a NullPointerException ending in the missing
 * resource name is thrown.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ralverel.yysp.R;


public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final NavigationView drawerRoot;

    @NonNull
    public final RecyclerView newRv;

    /**
     * Nested binding created by SheetMainBinding.bind on the child view with id sheet.
     */
    @NonNull
    public final SheetMainBinding sheet;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull DrawerLayout drawer,
            @NonNull NavigationView drawerRoot, @NonNull RecyclerView newRv, @NonNull SheetMainBinding sheet,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ctl = ctl;
        this.drawer = drawer;
        this.drawerRoot = drawerRoot;
        this.newRv = newRv;
        this.sheet = sheet;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so layout params still come from viewGroup. Passing
        // attachToParent as true requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        int missingId;
        // Every failed lookup breaks out of this block to the throw below, leaving missingId set
        // to the id that was being searched.
        missingId: {
            missingId = R.id.appbar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, missingId);
            if (appBarLayout == null) {
                break missingId;
            }
            missingId = R.id.ctl;
            SubtitleCollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, missingId);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }
            // Cast only after appbar and ctl are found. A root that is not a DrawerLayout throws
            // ClassCastException here.
            DrawerLayout drawerLayout = (DrawerLayout) view;
            missingId = R.id.drawer_root;
            NavigationView navigationView = ViewBindings.findChildViewById(view, missingId);
            if (navigationView == null) {
                break missingId;
            }
            missingId = R.id.new_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, missingId);
            if (recyclerView == null) {
                break missingId;
            }
            missingId = R.id.sheet;
            View sheet = ViewBindings.findChildViewById(view, missingId);
            if (sheet == null) {
                break missingId;
            }
            // The sheet is bound before the toolbar lookup, so any failure inside
            // SheetMainBinding.bind surfaces from this call rather than as the missing-id
            // exception.
            SheetMainBinding binding_sheet = SheetMainBinding.bind(sheet);
            missingId = R.id.toolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, missingId);
            if (materialToolbar == null) {
                break missingId;
            }
            return new ActivityMainBinding(drawerLayout, appBarLayout, collapsingToolbarLayout, drawerLayout,
                    navigationView, recyclerView, binding_sheet, materialToolbar);
        }
        // The message is the decoded prefix followed by the full resource name of the missing id;
        // for example, it ends in ":id/new_rv" when new_rv is absent.
        throw new NullPointerException(stringDecrypt("", 7).concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Same pair-to-byte decoding as the download binding, but with different constants: the mask
     * is seed ^ 119 and the first byte is XORed with 15. For seed 7, the mask is 7 ^ 119 = 112.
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
            byte mask = (byte) (seed ^ 119);
            byte firstByte = bytes[0];
            byte value = (byte) (firstByte ^ 15);
            bytes[0] = value;
            for (int i4 = 1; i4 < length; i4++) {
                // Chained on the previous decoded byte, so one wrong input byte changes every byte
                // after it.
                value = (byte) (value ^ (bytes[i4] ^ mask));
                bytes[i4] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On any failure the stack trace is printed and an empty string is returned, so the
            // exception above still carries the resource name.
            e.printStackTrace();
            return "";
        }
    }
}
