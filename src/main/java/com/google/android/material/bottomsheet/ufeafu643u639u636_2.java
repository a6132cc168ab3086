package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralverel.yysp.activity.ArtistDetailActivity;
import com.ralverel.yysp.activity.MainActivity;
import com.ralverel.yysp.databinding.SheetMainBinding;

/**
 * While the player sheet slides, fades the mini player out and the full player in
 * (index 3: ArtistDetailActivity's sheet, index 4: MainActivity's).
 */
public class ufeafu643u639u636_2 extends BottomSheetBehavior.BottomSheetCallback {
    private final int index;
    private final Object owner;

    public ufeafu643u639u636_2(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        SheetMainBinding sheet = index == 3 ? ((ArtistDetailActivity) owner).binding.sheet
                : ((MainActivity) owner).binding.sheet;
        sheet.sheetPlay.setAlpha(1 - slideOffset);
        sheet.sheetContent.setAlpha(slideOffset);
    }
}
