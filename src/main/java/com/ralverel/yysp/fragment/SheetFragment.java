/*
 * A fragment bound to FragmentSheetBinding whose setup and lazy-load hooks are empty, so it shows
 * only its layout and loads nothing.
 */
package com.ralverel.yysp.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.yysp.base.BaseFragment;
import com.ralverel.yysp.databinding.FragmentSheetBinding;

public class SheetFragment extends BaseFragment<FragmentSheetBinding> {

  private String id;



  @Override
  public void onInitView(Bundle savedInstanceState, FragmentSheetBinding binding, FragmentActivity activity) {

  }

  @Override
  public void lazyLoad() {

  }


}
