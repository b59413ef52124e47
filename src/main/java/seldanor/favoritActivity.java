/*
 * Lists the user's favourite books for the stored language and opens a page-by-page view of a book
 * when it is tapped. The language becomes a code for selectFavoriveBook: 1 for English, 2 for
 * Persian and 0 otherwise. With no favourites, the screen switches to a second layout, which shows
 * a Persian heading and message when the language is Persian.
 */
package seldanor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import seldanor.widget.CanaroTextView;

import java.util.List;

public class favoritActivity extends AppCompatActivity {

	List<Book> bookList;
	BooKListAdapter bookListAdapter;
	private ListView listView ;
	DatabaseAccess databaseAccess;
	CanaroTextView canaroTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorit);
		databaseAccess = DatabaseAccess.getInstance(this);
		databaseAccess.open();

		canaroTextView = (CanaroTextView)	findViewById(R.id.CanaroTextView);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		String lang =databaseAccess.getLanguage();
		int numberLang=0;
		if (lang.equals("English"))
			numberLang =1;
		else
			if (lang.equals("Persian"))
			{
				numberLang =2;
				canaroTextView.setText("علاقه مندی ها");
			}
		bookList = databaseAccess.selectFavoriveBook(numberLang);
		if (bookList.size() > 0)
		{
		
		listView = (ListView) findViewById(R.id.listView);
		// Create the adapter with the favourite books

		bookListAdapter = new BooKListAdapter(this, bookList);
		// Set The Adapter
		listView.setAdapter(bookListAdapter);

		//On click the listview item
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Book selectedBook =  (Book)listView.getItemAtPosition(position);
				// The tapped row's Book comes from the adapter, and its id is passed on as an int.
				startPagesFromBook((int) selectedBook.getBookID());
			}
		});
		}
		else
		{
			//No fav Book
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Replacing the content view discards the first layout, so the heading is looked up
			// again as CanaroTextView2.
			setContentView(R.layout.favoritactivity2);
			if (lang.equals("Persian")) {

				((CanaroTextView) findViewById(R.id.CanaroTextView2)).setText("علاقه مندی ها");
				TextView nothingText = (TextView) findViewById(R.id.lblListItem);
				nothingText.setText("هیچ کتابی در لیست علاقه مندی ها وجود ندارد.");
			}

		}
		
	}

	void startPagesFromBook(int ID)
	{
		Intent in = new Intent(this, BookDetialPageByPage.class);
		// BookDetialPageByPage receives the book id under the "bookid" extra.
		in.putExtra("bookid", ID);
		startActivity(in);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.fade2,R.anim.hold2);
	}
}
