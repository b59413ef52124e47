/*
 * Full-screen activity that shows the text from the "textselect" extra at the font size stored in
 * the database. The text is right-aligned and right-to-left when the stored language is Persian. A
 * long snackbar prompts the user, in Persian or English, to select text. Selecting text opens a
 * custom action menu whose two items copy the selection to the clipboard or send it through a
 * share chooser. mActionMode links the callback and onActionModeFinished: the callback inflates
 * the custom menu only while no mode is tracked, and finishing a mode resets it.
 */
package seldanor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class SelectQoutes extends ActionBarActivity {
	TextView textView;
	/**
	 * Tracks the selection mode that received the custom menu; null means the next selection will
	 * get it.
	 */
	private ActionMode mActionMode = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_select_qoutes);
		
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		databaseAccess.open();
		// get textsize from database
		List<String> fontList = databaseAccess.getSettingSize();
		// Takes the first stored size; parseInt throws if it is not a plain integer.
		int textSize = Integer.parseInt(fontList.get(0));
		
		textView=(TextView) findViewById(R.id.myText);
		textView.setTextSize(textSize);

		Intent intent = getIntent();
		// getExtras() returns null when the launching intent carries no extras, so callers must
		// always supply "textselect".
		String text=intent.getExtras().getString("textselect");
		
		
		
		textView.setText(text);

		String setLang= databaseAccess.getLanguage();
		if (setLang.equals("Persian"))
		{
			textView.setGravity(Gravity.RIGHT);

			// setLayoutDirection exists only from API 17; on older devices the NoSuchMethodError
			// is caught and only the gravity change applies.
			try{
				textView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			}
			catch(Exception | NoSuchMethodError e){}
		}
		
		RelativeLayout r=(RelativeLayout)findViewById(R.id.rooot);	
		int appColor = Color.rgb(250, 248, 239); 
		r.setBackgroundColor(appColor);
		
		//SNACK BAR FOR When  Text selected
		RelativeLayout linear_forSnack = (RelativeLayout) findViewById(R.id.rooot);

		Snackbar snackbar;
		if(databaseAccess.getLanguage().equals("Persian"))
		{
			snackbar= Snackbar.make(linear_forSnack, "لطفا متن مورد نظر خود را انتخاب کنید.", Snackbar.LENGTH_LONG);
		}
		else
		{
			snackbar =Snackbar.make(linear_forSnack, "Please select/highlight the text you wish to share.", Snackbar.LENGTH_LONG);

		}

		snackbar.show(); // Don’t forget to show!
		View sbView = snackbar.getView();
		sbView.setBackgroundColor(Color.parseColor("#FFFFF2A5"));
		// The design library's own text view inside the snackbar, restyled here as centered black
		// text.
		TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

		txt_snack.setGravity(Gravity.CENTER);
		txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		txt_snack.setTextColor(Color.parseColor("#FF000000"));
		//SNACK BAR FINISH
		
		
		
		
		
		textView.setCustomSelectionActionModeCallback(new ActionMode.Callback()

		{
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                
                // Only the first mode since the last reset gets its menu cleared and replaced by
                // first_menu; returning true still lets the mode start.
                if (mActionMode == null) {
                	mActionMode = mode;
                	menu.clear();
                    mode.getMenuInflater().inflate(R.menu.first_menu, menu);
                    
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                
            	
            	String stringYouExtracted = textView.getText().toString();
                int startIndex = textView.getSelectionStart(); 
                int endIndex = textView.getSelectionEnd();
                	// A selection made backwards has its start after its end, so the two are put in
                	// order first.
                	stringYouExtracted = stringYouExtracted.substring(Math.min(startIndex, endIndex), Math.max(startIndex, endIndex));
                
                switch (item.getItemId()) {
                    case R.id.example_item_1:
                    	
                    	// Below Honeycomb only the older text ClipboardManager exists; newer
                    	// versions store a ClipData labelled "Copied Text".
                    	if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB) 
                    	{
                    	    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    	    clipboard.setText(stringYouExtracted);
                    	} 
                    	else 
                    	{
                    	    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    	    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", stringYouExtracted);
                    	    clipboard.setPrimaryClip(clip);
                    	}
                    	
                    	break;
                    case R.id.example_item_2:
                    	// Sends the selection as plain text through a chooser, so the user picks
                    	// the receiving app.
                    	Intent sharing = new Intent(Intent.ACTION_SEND);
                    	sharing.setType("text/plain");
                    	// inform the Share Activity about the data to share:
                    	sharing.putExtra(Intent.EXTRA_TEXT, stringYouExtracted);
                    	// start the Share Activity:
                    	startActivity(Intent.createChooser(sharing, "  Bahai Qoutes"));
                    	break;
                }
                // Closing the mode hides the menu after either action; onActionModeFinished then
                // clears mActionMode.
                if (mActionMode != null)
                	mActionMode.finish();
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
 	}

    @Override
    public void onActionModeFinished(ActionMode mode){
        // Reset so the next text selection inflates the custom menu again.
        mActionMode=null;
        super.onActionModeFinished(mode);
    }
}
