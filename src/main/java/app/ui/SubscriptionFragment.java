/*
 * Subscription screen that shows the product price, a rotating cover image, and a close button
 * held back behind a progress ring. At view creation it registers a SubscriptionListener on the
 * shared initializer so price data can reach priceView, and it wires the subscribe, terms and
 * privacy taps. It then starts two CountDownTimers: one swaps the cover to a random mod image, the
 * other fills the ring. The close button appears only when the ring timer ends or fails, and
 * closing goes through the main activity's back handling.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.MainActivity;
import com.callevex.melonmods2.R;

import java.util.Random;

import app.loading.LoadListener;

public class SubscriptionFragment extends Fragment {
    public FragmentActivity activity;

    public ImageView coverImage;
    public CircularProgressIndicator progressIndicator;
    public TextView activateButton;
    public TextView priceView;
    public ImageView closeButton;

    /**
     * startCountdown divides this by 100 for the tick interval: 70000 / 100 = 700 ms per progress
     * step.
     */
    public int totalTimeMillis = 70000; // Total time for the timer in milliseconds
    /**
     * Goes up by one per tick, so over one run it climbs from 0 to about 100.
     */
    public int progress = 0; // Current progress

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subscription, container, false);

        activity = getActivity();

        coverImage = (ImageView) v.findViewById(R.id.image);

        progressIndicator = (CircularProgressIndicator) v.findViewById(R.id.progress);
        activateButton = (TextView) v.findViewById(R.id.tv_activate_subs);
        priceView = (TextView) v.findViewById(R.id.tv_subs_price);

        // Registration is skipped when there is no initializer, and any exception is caught, so
        // the screen still opens and priceView keeps its layout state.
        try {
            if (ApplicationMods.initializer != null) {
                ApplicationMods.initializer.addListener(new SubscriptionListener(this));
            }
        } catch (Exception e) {}

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The purchase flow gets the host activity. A null initializer or any failure
                    // is caught, so the tap then does nothing.
                    ApplicationMods.initializer.subscribe(activity);
                } catch (Exception e) {
                }
            }
        });

        ((TextView) v.findViewById(R.id.tv_terms)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pages.example/app-legal/terms.html")));
                } catch (android.content.ActivityNotFoundException anfe) {
                }
            }
        });
        ((TextView) v.findViewById(R.id.tv_privacy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pages.example/app-legal/privacy.html")));
                } catch (android.content.ActivityNotFoundException anfe) {
                }
            }
        });

        // Shows a random mod image every 2.5 seconds
        new CountDownTimer(600000, 2500) {
            public void onTick(long millisUntilFinished) {
                try {
                    // This runs up to 240 times (600000 / 2500) over ten minutes. An empty mod
                    // list makes nextInt throw, and the catch leaves the current cover in place.
                    int modIndex = (new Random()).nextInt(ApplicationMods.mods.size());
                    com.bumptech.glide.Glide.with(activity).load(ApplicationMods.mods.get(modIndex).imageUrl).listener(new LoadListener<Drawable>() {
                        @Override
                        public void onLoaded(Object object) {
                            coverImage.setImageDrawable((Drawable) object);
                        }

                        @Override
                        public void onFailed() {
                            // A failed load shows the bundled subs_image drawable instead.
                            coverImage.setImageResource(R.drawable.subs_image);
                        }
                    }).into(coverImage);
                } catch (Exception e) {
                }
            }
            public void onFinish() {}

        }.start();

        closeButton = (ImageView) v.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && activity instanceof MainActivity) {
                    ((MainActivity)activity).onBackPressed();
                }
            }
        });

        startCountdown();

        return v;
    }

    /**
     * Resets progress to 0, shows the ring and hides the close button, so the close button stays
     * hidden until the timer below reveals it.
     */
    public final void startCountdown() {
        progressIndicator.setVisibility(View.VISIBLE);

        closeButton.setVisibility(View.GONE);

        progress = 0;

        new CountDownTimer(totalTimeMillis, totalTimeMillis / 100) {
            public void onTick(long millisUntilFinished) {
                try {
                    progressIndicator.setProgress(progress);
                    progress++;
                } catch (Exception e) {
                    progressIndicator.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                }
            }

            public void onFinish() {
                try {
                    progressIndicator.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        }.start();
    }
}
