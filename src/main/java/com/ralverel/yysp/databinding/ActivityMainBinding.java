package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.ralverel.yysp.R;

import me.wcy.lrcview.LrcView;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayoutCompat bottom;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialCardView downCard;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final NavigationView drawerRoot;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final LrcView lrcview;

    @NonNull
    public final AppCompatTextView max;

    @NonNull
    public final AppCompatTextView nameOne;

    @NonNull
    public final AppCompatTextView nameTwo;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final AppCompatImageView play;

    @NonNull
    public final MaterialCardView playCard;

    @NonNull
    public final FloatingActionButton playFab;

    @NonNull
    public final ConstraintLayout playLayout;

    @NonNull
    public final MaterialButton prevButton;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final Slider seekbar;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar, @NonNull LinearLayoutCompat bottom, @NonNull ConstraintLayout bottomLayout, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialCardView downCard, @NonNull DrawerLayout drawer, @NonNull NavigationView drawerRoot, @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard, @NonNull LrcView lrcview, @NonNull AppCompatTextView max, @NonNull AppCompatTextView nameOne, @NonNull AppCompatTextView nameTwo, @NonNull MaterialButton nextButton, @NonNull AppCompatImageView play, @NonNull MaterialCardView playCard, @NonNull FloatingActionButton playFab, @NonNull ConstraintLayout playLayout, @NonNull MaterialButton prevButton, @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView rv, @NonNull Slider seekbar, @NonNull AppCompatTextView time, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottom = bottom;
        this.bottomLayout = bottomLayout;
        this.ctl = ctl;
        this.downCard = downCard;
        this.drawer = drawer;
        this.drawerRoot = drawerRoot;
        this.icon = icon;
        this.iconCard = iconCard;
        this.lrcview = lrcview;
        this.max = max;
        this.nameOne = nameOne;
        this.nameTwo = nameTwo;
        this.nextButton = nextButton;
        this.play = play;
        this.playCard = playCard;
        this.playFab = playFab;
        this.playLayout = playLayout;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.rv = rv;
        this.seekbar = seekbar;
        this.time = time;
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
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        int missingId = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            missingId = androidx.coordinatorlayout.R.id.bottom;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, androidx.coordinatorlayout.R.id.bottom);
            if (linearLayoutCompat != null) {
                missingId = R.id.bottom_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
                if (constraintLayout != null) {
                    missingId = R.id.ctl;
                    SubtitleCollapsingToolbarLayout collapsingToolbarLayout = (SubtitleCollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.ctl);
                    if (collapsingToolbarLayout != null) {
                        missingId = R.id.down_card;
                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.down_card);
                        if (materialCardView != null) {
                            DrawerLayout drawerLayout = (DrawerLayout) view;
                            missingId = R.id.drawer_root;
                            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.drawer_root);
                            if (navigationView != null) {
                                missingId = androidx.media.R.id.icon;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, androidx.media.R.id.icon);
                                if (appCompatImageView != null) {
                                    missingId = R.id.icon_card;
                                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.icon_card);
                                    if (materialCardView2 != null) {
                                        missingId = R.id.lrcview;
                                        LrcView lrcView = (LrcView) ViewBindings.findChildViewById(view, R.id.lrcview);
                                        if (lrcView != null) {
                                            missingId = R.id.max;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.max);
                                            if (appCompatTextView != null) {
                                                missingId = R.id.name_one;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name_one);
                                                if (appCompatTextView2 != null) {
                                                    missingId = R.id.name_two;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name_two);
                                                    if (appCompatTextView3 != null) {
                                                        missingId = R.id.next_button;
                                                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.next_button);
                                                        if (materialButton != null) {
                                                            missingId = R.id.play;
                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.play);
                                                            if (appCompatImageView2 != null) {
                                                                missingId = R.id.play_card;
                                                                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.play_card);
                                                                if (materialCardView3 != null) {
                                                                    missingId = R.id.play_fab;
                                                                    FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.play_fab);
                                                                    if (floatingActionButton != null) {
                                                                        missingId = R.id.play_layout;
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.play_layout);
                                                                        if (constraintLayout2 != null) {
                                                                            missingId = R.id.prev_button;
                                                                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.prev_button);
                                                                            if (materialButton2 != null) {
                                                                                missingId = 2131231130;
                                                                                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131231130);
                                                                                if (linearProgressIndicator != null) {
                                                                                    missingId = R.id.rv;
                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                                                                                    if (recyclerView != null) {
                                                                                        missingId = R.id.seekbar;
                                                                                        Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.seekbar);
                                                                                        if (slider != null) {
                                                                                            missingId = androidx.media.R.id.time;
                                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, androidx.media.R.id.time);
                                                                                            if (appCompatTextView4 != null) {
                                                                                                missingId = R.id.toolbar;
                                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                if (materialToolbar != null) {
                                                                                                    return new ActivityMainBinding(drawerLayout, appBarLayout, linearLayoutCompat, constraintLayout, collapsingToolbarLayout, materialCardView, drawerLayout, navigationView, appCompatImageView, materialCardView2, lrcView, appCompatTextView, appCompatTextView2, appCompatTextView3, materialButton, appCompatImageView2, materialCardView3, floatingActionButton, constraintLayout2, materialButton2, linearProgressIndicator, recyclerView, slider, appCompatTextView4, materialToolbar);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(stringDecrypt("", 7).concat(view.getResources().getResourceName(missingId)));
    }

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
