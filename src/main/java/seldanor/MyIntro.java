/*
 * Builds a seven-slide intro screen from layout resources and decides where Skip, Done and Back
 * lead, based on the intent's caller extra. All three handlers share one rule: caller MainActivity
 * starts MainActivity and finishes, a missing caller only finishes, and any other value leaves the
 * screen open. The fade2/hold2 transition is applied in every case.
 */
package seldanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.github.paolorotolo.appintro.AppIntro;

public class MyIntro extends AppIntro{
    String caller;
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // A missing extra becomes the text "null", so the equals checks in the handlers always
        // have a string to compare.
        caller = getIntent().getStringExtra("caller");
        if(caller==null){
            caller = "null";
        }
        // An exception in any step below is discarded and skips the remaining steps, leaving
        // whatever slides were already added.
        try {

            addSlide(SampleSlide.newInstance(R.layout.intro1));
            addSlide(SampleSlide.newInstance(R.layout.intro2));
            addSlide(SampleSlide.newInstance(R.layout.intro3));
            addSlide(SampleSlide.newInstance(R.layout.intro4));
            addSlide(SampleSlide.newInstance(R.layout.intro05));

            addSlide(SampleSlide.newInstance(R.layout.intro5));
            addSlide(SampleSlide.newInstance(R.layout.intro6));


            // Hide status bar, show Skip button.
            showStatusBar(false);
            showSkipButton(true);

            // Turns on vibration at intensity 30 and the depth animation between slides.
            setVibrate(true);
            setVibrateIntensity(30);
            setDepthAnimation();
        }catch (Exception e){

        }
    }

    @Override
    public void onSkipPressed() {

            // From MainActivity a new MainActivity is started and this screen is finished, so
            // back does not return to it.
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

    /**
     * Done follows the same caller rule as Skip.
     */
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
     * Replaces the default back handling; super is not called, so back follows the caller rule as
     * well.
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
