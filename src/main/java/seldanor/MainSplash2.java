package seldanor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Splash screen that stays portrait and fullscreen for two seconds, then opens MainActivity and
 * finishes itself.
 */
public class MainSplash2 extends AppCompatActivity {
    private Thread background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //setting the splash page
        setContentView(R.layout.activity_main_splash_screen);

        //this thread will run for 2 seconds and then calls the MainActivity
        background = new Thread() {
            public void run() {
                try {
                    // Thread will sleep for 2 seconds
                    sleep(2 * 1000);
                    // After 2 seconds redirect to another intent
                    Intent i = new Intent(getBaseContext(), MainActivity.class);
                    // Runs from the background thread; the catch swallows every exception,
                    // including an interrupt, so a failure leaves the splash on screen.
                    startActivity(i);
                    //Remove activity
                    finish();
                } catch (Exception e) {
                }
            }
        };
        background.start();

    }

    @Override
    protected void onDestroy(){
        background.interrupt();
        super.onDestroy();
    }
}
