/*
 * Holds process-wide state: on start it parses the bundled mods.json asset into the shared mods
 * list, and it loads the interstitial and rewarded ads into static fields. Both loaders read their
 * ad unit ids through instance, so they work only after onCreate has set it. A successful load
 * attaches a callback that starts the next load once that ad is dismissed. A failed load leaves
 * the field null, so callers must check for null before showing.
 */
package com.callevex.melonmods2;

import android.app.Application;

import ads.AdRequest;
import ads.LoadAdError;

import app.billing.SubscriptionManager;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationMods extends Application {
    public static ArrayList<app.model.ModItem> mods = new ArrayList<>();
    public static ApplicationMods instance = null;
    public static app.model.ModItem selectedMod = null;
    /**
     * Set by MainActivity.initAds so that ads SDK start-up runs once per process, even when the
     * activity is recreated.
     */
    public static boolean adsInitStarted = false;
    public static boolean shareRequested = false;
    public static rewarded.AdController rewardedAd = null;
    public static InterstitialAd interstitialAd = null;
    /**
     * While initialized is false, each MainActivity.onCreate creates and starts a new manager
     * here.
     */
    public static SubscriptionManager initializer;
    public static boolean initialized;
    /**
     * These are the pages the back button returns to from pages 3 and 4; modInfoLastPage keeps the
     * page that mod info was opened from.
     */
    public static int lastPage;
    public static int modInfoLastPage;

    public static void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(instance, instance.getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                ApplicationMods.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(Object obj) {
                ApplicationMods.interstitialAd = (InterstitialAd) obj;
                ApplicationMods.interstitialAd.setFullScreenContentCallback(new InterstitialRetryCallback());
            }
        });
    }

    public static void loadRewardedAd() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        rewarded.AdController.load(instance, instance.getResources().getString(R.string.admob_rewarded_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                ApplicationMods.rewardedAd = null;
            }

            @Override
            public final void onAdLoaded(Object obj) {
                ApplicationMods.rewardedAd = (rewarded.AdController) obj;
                ApplicationMods.rewardedAd.setFullScreenContentCallback(new RewardedRetryCallback());
            }
        });
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // If the asset cannot be read, json stays null, the JSONArray parse below throws, and
            // the outer catch leaves mods empty.
            String json = null;
            try {
                InputStream is = getAssets().open("mods.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each entry is parsed on its own, so an entry with a missing key is skipped while
                // the rest are still added; the file key is stored as the item id.
                try {
                    JSONObject obj = array.getJSONObject(i);
                    app.model.ModItem item = new app.model.ModItem();
                    item.name = obj.getString("name");
                    item.description = obj.getString("desc");
                    item.category = obj.getString("category");
                    item.imageUrl = obj.getString("image");
                    item.id = obj.getString("file");
                    mods.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
