package com.ralverel.yysp.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralverel.yysp.databinding.SheetMainBinding;

/**
 * While the player sheet slides, fades the mini player out and the full player in
 * (index 3: ArtistDetailActivity's sheet, index 4: MainActivity's).
 */
public class SheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final int index;
    private final Object owner;

    public SheetSlideCallback(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Index 3 picks ArtistDetailActivity's sheet; any other index is read as MainActivity's.
        SheetMainBinding sheet = index == 3 ? ((ArtistDetailActivity) owner).binding.sheet
                : ((MainActivity) owner).binding.sheet;
        // The two alphas always add up to 1. At slideOffset 0.25 the mini player is at 0.75 and
        // the full content at 0.25.
        sheet.sheetPlay.setAlpha(1 - slideOffset);
        sheet.sheetContent.setAlpha(slideOffset);
    }
}
