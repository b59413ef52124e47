package seldanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows which books contain a searched word, one row per match, as book names looked up from the
 * matched page rows.
 */
public class Search extends ActionBarActivity {
    DatabaseAccess databaseAccess;
    private ListView listView;
    List<String> searchList;
    List<String> stringListPages;
    List<String> booksIdInSearch;
    List<String> booksNameList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        //get the searched word from the intent
        Intent intent = getIntent();
        // Throws if the intent has no extras; a missing "word" yields null, which is passed on to
        // the queries.
        String word = intent.getExtras().getString("word");

        listView = (ListView)findViewById(R.id.search_list);
        // Create an instance of database adapter
        databaseAccess = DatabaseAccess.getInstance(this);
        // Open a connection to database.
        databaseAccess.open();
        //Find pages that contain this word
        searchList = databaseAccess.searchInPages(word);
        stringListPages = databaseAccess.searchInPagesForPage(word);

        booksIdInSearch = databaseAccess.searchInPagesForBookId(word);
        //create finalist of string that has page num and content of that page
        List<String> finalList = new ArrayList<>();
        for (int j=0;j<searchList.size();j++){
            // Assumes the two query results have the same order and length; a shorter page list
            // throws IndexOutOfBounds here.
            String s = searchList.get(j)+"\n"+"Page "+stringListPages.get(j);
            finalList.add(s);
        }
        List<String> booksList = new ArrayList<>();
        for(String element: booksIdInSearch){
            booksList.add(element);
        }
        List<String> bookNamesList = new ArrayList<>();
        for (int s=0;s<booksList.size();s++){
            int id = Integer.parseInt(booksList.get(s));
            // Takes the first name returned for each id, so an id with no book row throws;
            // duplicate ids give duplicate rows.
            bookNamesList.add(databaseAccess.selectBooksById(id).get(0));
        }

        // close the connection to database
        databaseAccess.close();
        //Add the book names to adapter to create list of search result
        SearchListAdapter adapterBook = new SearchListAdapter(this,bookNamesList,word);
        listView.setAdapter(adapterBook);
    }

    /**
     * replaceAll reads myWord as a regex, so characters like "." or "(" in the word change the
     * matching or throw.
     */
    List<String> convertToBold(List<String> myList,String myWord){
        List<String> newList = new ArrayList<>();
        for(int i=0;i<myList.size(); i++){
            String s = myList.get(i);
            Log.i("test s: ",s);
            String b = s.replaceAll(myWord,"***"+myWord+"***");
            newList.add(b);
        }
        return newList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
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
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
