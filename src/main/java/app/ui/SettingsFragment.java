/*
 * Settings screen with three tappable entries. One asks the main activity to show the subscription
 * screen. The other two open the terms and privacy pages in whatever app handles a web link. The
 * subscription entry is hidden when the shared initialized flag is already set.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.MainActivity;
import com.callevex.melonmods2.R;

public class SettingsFragment extends Fragment {
    public FragmentActivity activity;

    public TextView subsInfoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        activity = getActivity();

        subsInfoView = (TextView) view.findViewById(R.id.settings_subs_info);
        // Taps are ignored when the host is not the main activity.
        subsInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && activity instanceof MainActivity) {
                    ((MainActivity)activity).showSubscription();
                }
            }
        });

        ((TextView) view.findViewById(R.id.settings_terms)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_VIEW hands the page to any installed app that can open it. If there
                    // is none, the ActivityNotFoundException is caught, so the tap does nothing
                    // instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pages.example/app-legal/terms.html")));
                } catch (android.content.ActivityNotFoundException anfe) {
                }
            }
        });
        ((TextView) view.findViewById(R.id.settings_privacy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pages.example/app-legal/privacy.html")));
                } catch (android.content.ActivityNotFoundException anfe) {
                }
            }
        });

        // The check runs only at view creation, so a later change to the flag takes effect when
        // the view is next created.
        if (ApplicationMods.initialized) {
            subsInfoView.setVisibility(View.GONE);
        }

        return view;
    }
}
