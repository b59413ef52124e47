/*
 * Settings screen that loads the font size, the stay-on flag and the language from DatabaseAccess
 * and labels itself in Persian or English. It preloads a slider, a switch and a two-item language
 * spinner with those values. The save button writes all three back. When the chosen language
 * differs from the one loaded at start, it finishes and starts MainActivity; otherwise it just
 * leaves with a fade transition.
 */
package seldanor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import seldanor.widget.CanaroTextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.Slider;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends ActionBarActivity {
	Switch stayOnCheckBox;
	Button saveButton;
	android.widget.Spinner spinnerTheme;
	String language;
	Slider numberPicker;
	String theme;
	Spinner spinner;
	CanaroTextView header;
	TextView  fontSize,themeTextView,languageTextview;
	TextView checkboxStay, setSize;
	int sizeSubmitted,themeObject,textSize;
	/**
	 * Language read when the screen opened; save compares against it to detect a change.
	 */
	String languageInDatabase;
	DatabaseAccess databaseAccess;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		databaseAccess = DatabaseAccess.getInstance(this);
		databaseAccess.open();
		fontSize = (TextView)findViewById(R.id.size_text_view);
		header = (CanaroTextView)findViewById(R.id.headerTextSetting);

		languageTextview = (TextView)findViewById(R.id.lang_textview);
		checkboxStay = (TextView)findViewById(R.id.chekBoxTextView) ;


		if(databaseAccess.getLanguage().equals("Persian"))
		{
			fontSize.setText("سایز فونت");
			checkboxStay.setText("صفحه روشن بماند");
			languageTextview.setText("زبان");
			header.setText("تنظیمات");
		}

		else
		{
			fontSize.setText("Font Size");
			checkboxStay.setText("Screen Always On");
			languageTextview.setText("Language");
			header.setText("SETTINGS");
		}


		List<String> TextSize;
		String StayOn;
		
		TextSize = databaseAccess.getSettingSize();
		 StayOn = databaseAccess.getStayOn();
		 theme = databaseAccess.getTheme();
		 // Only the first entry of the size list is used; parseInt throws on non-numeric text.
		 textSize = Integer.parseInt(TextSize.get(0));


		stayOnCheckBox =(Switch) findViewById(R.id.stayOnCheckBox);
		checkboxStay.setTextSize(20);

		// Same view as fontSize, looked up again under another name.
		setSize=(TextView)findViewById(R.id.size_text_view);
		setSize.setTextSize(20);

		numberPicker =(Slider) findViewById(R.id.size_number_picker);
		numberPicker.setValue(textSize,false);

		// Stay-on is stored as a number string: 1 means on, anything else means off.
		int status = Integer.parseInt(StayOn);
		if (status == 1)
		{
			stayOnCheckBox.setChecked(true);
		}
		else
			stayOnCheckBox.setChecked(false);

		languageTextview.setTextSize(20);
		spinner =(Spinner) findViewById(R.id.languages_spinner);
		languageInDatabase= databaseAccess.getLanguage();
		Log.i("test Language", "Language in database " + languageInDatabase);

		List<String> languageList = new ArrayList<String>();
		languageList.add("English");languageList.add("Persian");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageList);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		// Spinner position follows list order, so English selects 0 and Persian selects 1.
		int select =languageList.indexOf(languageInDatabase);
		spinner.setSelection(select);

		saveButton=(Button)findViewById(R.id.save_button);
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switch state is saved as 1 or 0, matching how it is read back in onCreate.
				int stayOnValue;
				if (stayOnCheckBox.isChecked())
					stayOnValue = 1;
				else
					stayOnValue = 0;
				sizeSubmitted = numberPicker.getValue();
				databaseAccess.SetSize( sizeSubmitted);
				databaseAccess.SetStayOn(stayOnValue);
				language=  (String) spinner.getSelectedItem();
				Log.i("Test", "Language" + language);
				databaseAccess.SetLanguage(language);
				// Compares with the language loaded in onCreate, not with a value reread after
				// saving.
				if(languageInDatabase.equals(language))
				{
					onBackPressed();
				}
				else
				{
					// Finishes this screen and starts a new MainActivity after the new language
					// has been saved, using the fade transition.
					finish();
					Intent in = new Intent(SettingActivity.this, MainActivity.class);

					startActivity(in);
					overridePendingTransition(R.anim.fade2,R.anim.hold2);
				}
				// Runs after either branch, calling finish again and reapplying the fade
				// transition.
				onBackPressed();


			}
		});
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_setting, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Consumes the settings menu item without doing anything.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onBackPressed() {
		 // Leaves with the fade2/hold2 animation pair instead of the default transition.
		 finish();
		overridePendingTransition(R.anim.fade2,R.anim.hold2);
	}
	

}
