/*
 * Hosts a pager of five fragments that cannot be swiped (0 home, 1 favorites, 2 settings, 3
 * subscription, 4 mod info) and a bottom menu whose three entries switch between the first three
 * pages. Each show method resets the menu tints, highlights its own entry where it has one, and
 * moves the pager. The subscription and mod info pages record in ApplicationMods where back should
 * return. onCreate also starts the mobile ads SDK once per process, which loads the banner and
 * full-screen ads when ready, and starts the subscription check, whose answer lands in
 * ApplicationMods.initialized.
 */
package com.callevex.melonmods2;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.callevex.melonmods2.utils.NonSwipeableViewPager;

import adapters.MainPagerAdapter;

import ads.AdRequest;

import adsclient.AdClientSingletons;
import adsclient.BackgroundInitTask;
import adsclient.InitializationListenerBridge;
import adsclient.MobileAdsSettingManager;
import adsclient.SecondaryInitTask;

import adsinternal.AdExecutors;
import adsinternal.AdFlags;
import adsinternal.AdLog;
import adsinternal.AdapterCreator;
import adsinternal.InitFlags;

import app.billing.SubscriptionManager;

import androidx.core.content.ContextCompat;

import app.dialog.DownloadingDialog;

import app.ui.FavoritesFragment;
import app.ui.HomeFragment;
import app.ui.ModInfoFragment;
import app.ui.SettingsFragment;
import app.ui.SubscriptionFragment;

import initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Objects;

import navigation.FavoritesMenuClickListener;
import navigation.HomeMenuClickListener;
import navigation.MainPageChangeListener;
import navigation.SettingsMenuClickListener;

import androidx.core.widget.ImageViewCompat;

public class MainActivity extends AppCompatActivity implements SubscriptionManager.Listener {
    public NonSwipeableViewPager pager;
    public LinearLayout bottomMenu;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public static final int START_PAGE = 0;
    public LinearLayout homeMenu;
    public LinearLayout settingsMenu;
    public LinearLayout favMenu;

    public ImageView homeIcon;
    public ImageView settingsIcon;
    public ImageView favIcon;

    public TextView homeLabel;
    public TextView settingsLabel;
    public TextView favLabel;

    /**
     * resetMenuColors runs first and clears any earlier highlight, so only home ends up yellow;
     * page 0 is the home fragment.
     */
    public final void showHome() {
        try {
            this.bottomMenu.setVisibility(View.VISIBLE);

            resetMenuColors();

            int colorAccent = ContextCompat.getColor(this, R.color.yellow);
            ImageViewCompat.setImageTintList(this.homeIcon, ColorStateList.valueOf(colorAccent));
            this.homeLabel.setTextColor(colorAccent);

            this.pager.setCurrentItem(0, false);
        }
        catch (Exception e){}

    }

    public final void showSettings() {
        try {
            this.bottomMenu.setVisibility(View.VISIBLE);

            resetMenuColors();

            int colorAccent = ContextCompat.getColor(this, R.color.yellow);
            ImageViewCompat.setImageTintList(this.settingsIcon, ColorStateList.valueOf(colorAccent));
            this.settingsLabel.setTextColor(colorAccent);

            this.pager.setCurrentItem(2, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFavorites() {
        try {
            this.bottomMenu.setVisibility(View.VISIBLE);

            this.resetMenuColors();

            int colorAccent = ContextCompat.getColor(this, R.color.yellow);
            ImageViewCompat.setImageTintList(this.favIcon, ColorStateList.valueOf(colorAccent));
            this.favLabel.setTextColor(colorAccent);

            this.pager.setCurrentItem(1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on the first call in the process; later activities see adsInitStarted and skip, so
     * only the first MainActivity gets its banner set up.
     */
    public final void initAds(){
        if(!ApplicationMods.adsInitStarted)
        {
            Log.e("qqq", "init ads");
            ApplicationMods.adsInitStarted = true;
            OnInitializationCompleteListener initCallback = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete() {
                    // The banner is looked up only once the SDK is ready; until then adView stays
                    // null and no AdVisibilityListener is attached.
                    MainActivity.this.adView = (AdView) findViewById(R.id.adView);
                    MainActivity.this.adView.setAdListener(new AdVisibilityListener(MainActivity.this));
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    MainActivity.this.adView.loadAd(adRequest);
                    ApplicationMods.loadRewardedAd();
                    ApplicationMods.loadInterstitialAd();
                }
            };
            // Mobile Ads SDK start-up: queue the callback while it is running, call it at once when already done
            MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
            // The caller that gets past this block claims start-up by setting initializing before
            // releasing the lock, so a second caller cannot start it again.
            synchronized (manager.lock) {
                if (manager.initializing) {
                    manager.listeners.add(initCallback);
                    return;
                }
                if (manager.initialized) {
                    manager.getInitializationStatus();
                    initCallback.onInitializationComplete();
                    return;
                }
                manager.initializing = true;
                manager.listeners.add(initCallback);
            }
            synchronized (manager.settingLock) {
                try {
                    // A RemoteException from the setting service is only logged, and start-up
                    // still goes on to pick a thread below.
                    manager.ensureSettingManager(this);
                    manager.settingService.setInitializationListener(new InitializationListenerBridge(manager));
                    manager.settingService.setAdapterCreator(new AdapterCreator());
                    Objects.requireNonNull(manager.requestConfiguration);
                    Objects.requireNonNull(manager.requestConfiguration);
                } catch (RemoteException e) {
                    AdLog.warn("MobileAdsSettingManager initialization failed", e);
                }
                AdFlags.initialize(this);
                // With both the background flag and the stored backgroundInitFlag set, start-up
                // runs on the background executor. Otherwise, with the secondary flag and that
                // same stored flag set, it runs on the secondary executor. In every other case it
                // runs here on the calling thread. Each executor task is also handed initCallback.
                if (!InitFlags.backgroundInit.get() || !AdClientSingletons.instance.flagStore.get(AdFlags.backgroundInitFlag)) {
                    if (!InitFlags.secondaryInit.get() || !AdClientSingletons.instance.flagStore.get(AdFlags.backgroundInitFlag)) {
                        AdLog.info("Initializing on calling thread");
                        manager.startInitialization(this);
                    } else {
                        AdExecutors.secondary.execute(new SecondaryInitTask(manager, this, initCallback));
                    }
                } else {
                    AdLog.info("Initializing on bg thread");
                    AdExecutors.background.execute(new BackgroundInitTask(manager, this, initCallback));
                }
            }
        }
    }

    /**
     * onBackPressed looks for the tag Dialog, so while this dialog is showing, back goes to the
     * default handling instead of switching pages.
     */
    public final void openUrlDialog(String url)
    {
        DownloadingDialog dialog = new DownloadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * Hides the bottom menu and records the current page in lastPage before moving, so back can
     * return to it; called from settings, for example, lastPage becomes 2.
     */
    public final void showSubscription() {
        try {

            this.bottomMenu.setVisibility(View.GONE);

            this.resetMenuColors();

            ApplicationMods.lastPage = pager.getCurrentItem();

            // The countdown has its own try, so a failure there still lets the pager move to page
            // 3.
            try {
                ((SubscriptionFragment) fragments.get(3)).startCountdown();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            this.pager.setCurrentItem(3, false);
        } catch (Exception e) {

        }

    }

    public final void showModInfo()
    {
        try {
            this.resetMenuColors();

            // Back from page 3 keeps the page that mod info was first opened from.
            if (pager.getCurrentItem() != 3)
                ApplicationMods.modInfoLastPage = pager.getCurrentItem();
            // Worked case: opened from favorites, modInfoLastPage and lastPage become 1. Opening
            // subscription from mod info then sets lastPage to 4. Back sees page 3 with lastPage 4
            // and calls showModInfo, which keeps modInfoLastPage at 1 because the pager is on page
            // 3. A second back returns to favorites.
            ApplicationMods.lastPage = ApplicationMods.modInfoLastPage;

            this.pager.setCurrentItem(4, false);
            ((ModInfoFragment) fragments.get(4)).bindModInfo();
        } catch (Exception e) {

        }

    }

    /**
     * Paints all three menu icons and labels white; the show methods then tint one of them yellow,
     * while pages 3 and 4 leave all three white.
     */
    public final void resetMenuColors(){
        try {
            int navIconColor = ContextCompat.getColor(this, R.color.white);
            ImageViewCompat.setImageTintList(this.homeIcon, ColorStateList.valueOf(navIconColor));
            ImageViewCompat.setImageTintList(this.settingsIcon, ColorStateList.valueOf(navIconColor));
            ImageViewCompat.setImageTintList(this.favIcon, ColorStateList.valueOf(navIconColor));

            this.homeLabel.setTextColor(navIconColor);
            this.settingsLabel.setTextColor(navIconColor);
            this.favLabel.setTextColor(navIconColor);
        }catch (Exception e){}
    }




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.bottomMenu = (LinearLayout)findViewById(R.id.ll_bottom_menu);

        this.pager = (NonSwipeableViewPager) findViewById(R.id.pager);
        // With five pages, a limit of 5 keeps every page within range of any other, so the pager
        // retains all five fragments instead of destroying distant ones on jumps such as 0 to 4.
        this.pager.setOffscreenPageLimit(5);
        this.pager.setOnPageChangeListener(new MainPageChangeListener(this));

        this.homeMenu = (LinearLayout) findViewById(R.id.ll_menu_home);
        this.settingsMenu = (LinearLayout) findViewById(R.id.ll_menu_settings);
        this.favMenu = (LinearLayout) findViewById(R.id.ll_menu_fav);

        this.homeIcon = (ImageView) findViewById(R.id.iv_menu_home);
        this.settingsIcon = (ImageView) findViewById(R.id.iv_menu_settings);
        this.favIcon = (ImageView) findViewById(R.id.iv_menu_fav);

        this.homeLabel = (TextView) findViewById(R.id.tv_menu_home);
        this.settingsLabel = (TextView) findViewById(R.id.tv_menu_settings);
        this.favLabel = (TextView) findViewById(R.id.tv_menu_fav);

        this.homeMenu.setOnClickListener(new HomeMenuClickListener(this));
        this.settingsMenu.setOnClickListener(new SettingsMenuClickListener(this));
        this.favMenu.setOnClickListener(new FavoritesMenuClickListener(this));

        // This call must follow setContentView: when the SDK has already started, the init
        // callback runs at once and looks up R.id.adView.
        initAds();

        try {

            // The order of these adds fixes the page numbers that every show method and
            // onBackPressed use.
            this.fragments.add(new HomeFragment());
            this.fragments.add(new FavoritesFragment());
            this.fragments.add(new SettingsFragment());
            this.fragments.add(new SubscriptionFragment());
            this.fragments.add(new ModInfoFragment());

            MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), this.fragments);
            this.pager.setAdapter(adapter);
            // The app opens on the subscription page with the bottom menu hidden; while lastPage
            // holds its default of 0, back from here goes home.
            this.pager.setCurrentItem(3, false);
            this.bottomMenu.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        // Once a subscription has been reported active in this process, later activities skip the
        // billing check.
        if(!ApplicationMods.initialized){
            ApplicationMods.initializer = new SubscriptionManager(this, this);
            ApplicationMods.initializer.start();
        }

    }
    /**
     * Banner view, null until the ads SDK reports that start-up is complete; AdVisibilityListener
     * shows or hides it by load result.
     */
    public AdView adView;

    // The billing manager's answer: an active subscription unlocks downloads.
    @Override
    public final void onSubscriptionActive(boolean active) {
        ApplicationMods.initialized = active;
    }

    // Pages 3 and 4 return to the page they were opened from; pages 1 and 2 return home.
    @Override
    public final void onBackPressed() {
        try {
            if (getSupportFragmentManager().findFragmentByTag("Dialog") == null) {
                // lastPage 2 leads to settings and 1 to favorites. A value of 4 leads back to mod
                // info, but only from the subscription page. Zero and any other value lead home.
                if (this.pager.getCurrentItem() > 2) {
                    if (ApplicationMods.lastPage == 2)
                        showSettings();
                    else if (ApplicationMods.lastPage == 1)
                        showFavorites();
                    else if (ApplicationMods.lastPage == 4 &&  pager.getCurrentItem() == 3)
                        showModInfo();
                    else
                        showHome();
                    return;
                } else if (this.pager.getCurrentItem() > 0 && this.pager.getCurrentItem() <= 2) {
                    showHome();
                    return;
                }
            }
            // This is reached on page 0 or while the dialog is open; an exception during routing
            // also falls back to the default handling.
            super.onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
