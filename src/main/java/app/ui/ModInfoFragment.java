/*
 * Shows the shared selected mod and offers download and share buttons. onCreateView only looks up
 * views and wires the buttons. The name, description and image are filled by bindModInfo, which
 * needs those views and a non-null selection, so it must run after the view exists. Each button
 * opens the main activity's URL dialog for the selected mod's id when the shared initialized flag
 * is set, and shows the locked-mod dialog otherwise. Taps do nothing if the host is not the main
 * activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ModLockedDialog;

import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.MainActivity;
import com.callevex.melonmods2.R;

public class ModInfoFragment extends Fragment {
    public FragmentActivity activity;

    public TextView nameView;
    public TextView downloadButton;
    public TextView shareButton;
    public TextView descView;

    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mod_info, container, false);

        activity = getActivity();

        nameView = (TextView) v.findViewById(R.id.tv_name);
        downloadButton = (TextView) v.findViewById(R.id.tv_download);
        shareButton = (TextView) v.findViewById(R.id.tv_share);
        descView = (TextView) v.findViewById(R.id.tv_desc);
        imageView = (ImageView) v.findViewById(R.id.iv_mod_image);

        // Both buttons set shareRequested before acting: download sets it false, share sets it true,
        // and the rest of the two paths is the same.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ApplicationMods.initialized) {
                    if (activity != null && activity instanceof MainActivity) {
                        ApplicationMods.shareRequested = false;
                        ((MainActivity)activity).openUrlDialog(ApplicationMods.selectedMod.id);
                    }
                } else {
                    if (activity != null && activity instanceof MainActivity) {
                        ApplicationMods.shareRequested = false;
                        // The locked dialog goes through the activity's fragment manager, not this
                        // fragment's child manager, under the tag "Dialog".
                        ModLockedDialog dialog = new ModLockedDialog();
                        dialog.show(((MainActivity) activity).getSupportFragmentManager(), "Dialog");
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ApplicationMods.initialized) {
                    if (activity != null && activity instanceof MainActivity) {
                        ApplicationMods.shareRequested = true;
                        ((MainActivity)activity).openUrlDialog(ApplicationMods.selectedMod.id);
                    }
                } else {
                    if (activity != null && activity instanceof MainActivity) {
                        ApplicationMods.shareRequested = true;
                        ModLockedDialog dialog = new ModLockedDialog();
                        dialog.show(((MainActivity) activity).getSupportFragmentManager(), "Dialog");
                    }
                }
            }
        });

        return v;
    }

    /**
     * Glide loads the image into imageView without blocking. The try means a failure to start that
     * load still lets the text fields below be filled.
     */
    public final void bindModInfo() {
        try {
            com.bumptech.glide.Glide.with(activity).load(ApplicationMods.selectedMod.imageUrl).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // selectedMod is read again on each call, so calling this after a new selection refreshes
        // all three views.
        nameView.setText(ApplicationMods.selectedMod.name);
        descView.setText(ApplicationMods.selectedMod.description);
    }
}
