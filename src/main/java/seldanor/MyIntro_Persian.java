/*
 * Same flow as MyIntro but with slides intro10 to intro16: seven layouts are shown in order, then
 * Skip, Done and Back each route by the intent's caller extra. Caller MainActivity starts
 * MainActivity and finishes, a missing caller only finishes, and any other value keeps the screen
 * open. The fade2/hold2 transition runs each time.
 */
package seldanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.github.paolorotolo.appintro.AppIntro;

public class MyIntro_Persian extends AppIntro{
    String caller;
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Null is replaced by the string "null", which the handlers compare against.
        caller = getIntent().getStringExtra("caller");
        if(caller==null){
            caller = "null";
        }
        // An exception in any setup call is swallowed, and the later calls are skipped.
        try {

            addSlide(SampleSlide.newInstance(R.layout.intro10));
            addSlide(SampleSlide.newInstance(R.layout.intro11));
            addSlide(SampleSlide.newInstance(R.layout.intro12));
            addSlide(SampleSlide.newInstance(R.layout.intro13));
            addSlide(SampleSlide.newInstance(R.layout.intro14));
            addSlide(SampleSlide.newInstance(R.layout.intro15));
            addSlide(SampleSlide.newInstance(R.layout.intro16));


            // Hide status bar, show Skip button.
            showStatusBar(false);
            showSkipButton(true);

            setVibrate(true);
            setVibrateIntensity(30);
            setDepthAnimation();
        }catch (Exception e){

        }
    }

    /**
     * Skip from a MainActivity caller opens a fresh MainActivity before finishing.
     */
    @Override
    public void onSkipPressed() {

        if(caller.equals("MainActivity")){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }else if(caller.equals("null")){
            finish();
        }
        overridePendingTransition(R.anim.fade2,R.anim.hold2);

    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onDonePressed() {
        if(caller.equals("MainActivity")){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }else if(caller.equals("null")){
            finish();
        }
        overridePendingTransition(R.anim.fade2,R.anim.hold2);
    }

    @Override
    public void onSlideChanged() {
    }
    /**
     * super is not called, so the default back action never runs here.
     */
    @Override public void onBackPressed()
    {
        if(caller.equals("MainActivity")){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }else if(caller.equals("null")) {
            finish();
        }
        overridePendingTransition(R.anim.fade2, R.anim.hold2);
    }

}
