// Stand-in for the mobile ads SDK (not rebuilt here): the banner, a plain bar with the word "Ad" that loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import ads.AdListener;
import ads.AdRequest;

public class AdView extends TextView {
    public AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // This reports loaded at once; the real SDK loads asynchronously.
        adListener.onAdLoaded();
    }
}
