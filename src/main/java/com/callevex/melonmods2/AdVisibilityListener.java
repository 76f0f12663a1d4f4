package com.callevex.melonmods2;

import android.view.View;

import ads.AdListener;
import ads.LoadAdError;

// Hides the banner when it fails to load and shows it once loaded.
public final class AdVisibilityListener extends AdListener {
    public final MainActivity activity;

    public AdVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onAdClosed() {
        
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE also frees the banner's layout space.
        this.activity.adView.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdOpened() {
        
    }

}
