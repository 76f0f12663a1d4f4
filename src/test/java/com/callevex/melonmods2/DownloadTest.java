/*
 * Exercises the download flow end to end. A local HttpServer serves a small byte array, a
 * subscriber's download and share buttons are tapped, and the started intents and saved file are
 * checked; a dead port then checks the failure message. A second test walks the locked dialog's
 * branches for the rewarded ad, the interstitial, no ad and the subscription page.
 */
package com.callevex.melonmods2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DownloadingDialog;
import app.dialog.ModLockedDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends AppTestBase {
    /**
     * The bytes served for every /mods/ request, later compared with the saved file.
     */
    public static final byte[] MOD = "mod file".getBytes();

    @Test
    public void aSubscriberDownloadsTheModAndOpensOrSharesIt() throws IOException, InterruptedException {
        // Port 0 lets the OS pick a free port, which is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mods/", exchange -> {
            exchange.sendResponseHeaders(200, MOD.length);
            exchange.getResponseBody().write(MOD);
            exchange.close();
        });
        server.start();
        // With this flag set before start, the taps below reach DownloadingDialog directly. The
        // locked-dialog test leaves it false and gets ModLockedDialog instead.
        ApplicationMods.initialized = true;
        startMain();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/mods/tank.zip";
            Intent view = tap(url, R.id.tv_download);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The file saved as files/mods/tank.zip is exposed under the ".files" authority with
            // the path mods/tank.zip.
            assertEquals(Uri.parse("content://com.callevex.melonmods2.files/mods/tank.zip"), view.getData());
            assertArrayEquals(MOD, Files.readAllBytes(new File(main.getFilesDir(), "mods/tank.zip").toPath()));

            // The second download rewrites the same file, and the chooser's wrapped ACTION_SEND
            // must carry the same content URI.
            Intent share = tap(url, R.id.tv_share);
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        } finally {
            server.stop(0);
        }
        // Nothing listens on loopback port 1, so the download throws, no activity starts and the
        // spinner is hidden.
        assertNull(tap("http://127.0.0.1:1/tank.zip", R.id.tv_download));
        assertEquals(View.GONE, ((DownloadingDialog) dialog()).progressBar.getVisibility());
    }

    /**
     * Clicks a button of the ModLockedDialog; the cast fails if a different dialog is showing.
     */
    public void choose(int button) {
        ((AlertDialog) ((ModLockedDialog) dialog()).requireDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void theLockedDialogUnlocksThroughAnAdOrLeadsToTheSubscription() throws InterruptedException {
        startMain();
        // initialized is left false here, so the tap shows ModLockedDialog instead of downloading.
        tap("http://127.0.0.1:1/tank.zip", R.id.tv_download);
        choose(DialogInterface.BUTTON_POSITIVE);
        // The rewarded slot was filled by startMain, and its reward path has opened a
        // DownloadingDialog.
        assertTrue(dialog() instanceof DownloadingDialog);

        // Emptying the rewarded slot sends watchAd to the interstitial branch.
        ApplicationMods.rewardedAd = null;
        tap("http://127.0.0.1:1/tank.zip", R.id.tv_share);
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog() instanceof DownloadingDialog);

        // With both slots empty, only the no-ad toast remains and no dialog is left open.
        ApplicationMods.interstitialAd = null;
        tap("http://127.0.0.1:1/tank.zip", R.id.tv_download);
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog() == null);
        assertEquals(main.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());

        tap("http://127.0.0.1:1/tank.zip", R.id.tv_download);
        // The negative button opens the subscription page, page 3.
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, main.pager.getCurrentItem());
    }
}
