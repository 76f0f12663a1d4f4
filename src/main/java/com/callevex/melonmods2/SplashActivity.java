package com.callevex.melonmods2;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    public Timer timer;

    public SplashActivity() {
        this.timer = new Timer();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        try {
            // After 1500 ms the timer thread hands off to the UI thread, which starts the main
            // screen. The splash then finishes, so back will not return to it, and the timer's
            // thread ends.
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            SplashActivity.this.startActivity(intent);
                            SplashActivity.this.finish();
                            SplashActivity.this.timer.cancel();
                        }
                    });
                }
            }, 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
