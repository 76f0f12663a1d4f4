/*
 * Builds an AlertDialog holding a spinner and runs the download on a new thread. The result is
 * posted to the UI thread, where handOn starts a view or share intent through a FileProvider URI,
 * or replaces the spinner with a failure message. The share flag is read from ApplicationMods
 * once, when the dialog is created, so changing it later does not affect a download already
 * running.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the mod file at the "url" argument into the app's storage, then opens it, or offers it
 * to share when ApplicationMods.shareRequested is true (the share button sets it, download clears it).
 */
public class DownloadingDialog extends DialogFragment {
    /**
     * Kept in fields so handOn can change the message and hide the spinner after the download
     * ends.
     */
    public AlertDialog dialog;
    public ProgressBar progressBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final String url = requireArguments().getString("url");
        final boolean share = ApplicationMods.shareRequested;
        progressBar = new ProgressBar(activity);
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.downloading).setView(progressBar)
                .setNegativeButton(R.string.close, null).create();
        // Network I/O runs off the main thread. An IOException leaves file null, which handOn
        // treats as a failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = download(activity, url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final File downloaded = file;
                // Starting activities and changing views must happen on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handOn(activity, downloaded, share);
                    }
                });
            }
        }).start();
        return dialog;
    }

    /**
     * Saves to files/mods under the URL's last path segment, or under "mod" if there is none. For
     * example, .../mods/tank.zip becomes files/mods/tank.zip, and an earlier file of that name is
     * overwritten.
     */
    public static File download(Context context, String url) throws IOException {
        File dir = new File(context.getFilesDir(), "mods");
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(dir, name == null ? "mod" : name);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read blocks until it has at least one byte or returns -1 at end of stream, so the
            // loop stops only at the end of the response.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public final void handOn(FragmentActivity activity, File file, boolean share) {
        // The download can finish after the dialog was dismissed or the activity left. Without
        // this check, startActivity and getString would throw on a detached fragment.
        if (!isAdded()) {
            return;
        }
        if (file != null) {
            try {
                // The authority is the package name plus ".files". A FileProvider declared with
                // that authority must cover the mods directory, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", file);
                String type = activity.getContentResolver().getType(uri);
                Intent intent = share
                        ? Intent.createChooser(new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri), null)
                        : new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
                // The read grant lets the receiving app open a file that lives in this app's
                // private storage.
                startActivity(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                dismiss();
                return;
            } catch (ActivityNotFoundException e) {
            }
        }
        progressBar.setVisibility(View.GONE);
        dialog.setMessage(getString(R.string.download_failed));
    }
}
