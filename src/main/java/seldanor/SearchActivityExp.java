/*
 * Runs a word search on a background thread, shows a waiting dialog meanwhile, and lists the hits
 * in an expandable list grouped by book name. The received word is kept as-is for display and
 * escaped, with each single quote doubled, for the DatabaseAccess queries. A category id, then a
 * book id, then the language alone choose which query runs. Found pages are split into runs of
 * consecutive same-book pages, each run stored under its book name. A child tap opens
 * BookDetialPageByPage, and an empty result swaps in a no-result layout.
 */
package seldanor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import seldanor.widget.CanaroTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SearchActivityExp extends ActionBarActivity {
    /**
     * Maps a book name to that book's found pages; it is read by the child-click listener. Two
     * runs of one book share a key, so only the later run stays.
     */
    HashMap<String, List<Page>> _ChildHashmap;
    DatabaseAccess databaseAccess;
    /**
     * Index in foundPages of the last page of each same-book run; when more than one page was
     * found, the final entry is foundPages.size() - 1.
     */
    List<Integer> numberList;
    int count2;
    int count;
    int second;
    List<String> booksIdInSearch;
    List<String> booksNameList;
    HashSet<Long> BookIdies;
    private ExpandableListView listView;
    List<String> searchList;
    List<String> stringListPages;
    CanaroTextView title;
    ProgressDialog progressDialog;
    List<Page> foundPages;
    Boolean lastQout;
    /**
     * word is escaped for the queries; wordToExpandable keeps the received text for the adapter
     * and the detail screen.
     */
    String word,wordToExpandable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_activity_exp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        databaseAccess = DatabaseAccess.getInstance(SearchActivityExp.this);

        // Open a connection to database.
        databaseAccess.open();
        //We select the language here
        String lang = databaseAccess.getLanguage();
        // 0 stays for any language other than English (1) or Persian (2); with 0 the dialog gets
        // no title.
        int numberLang = 0;
        if(lang.equals("English")){
            numberLang = 1;
        }else if(lang.equals("Persian")){
            numberLang = 2;
        }
        // Copied to a final local so the search thread can read it.
        final int finalNumberLang = numberLang;


        //Show waiting dialog
        progressDialog = new ProgressDialog(SearchActivityExp.this);
        if(numberLang == 2){
            progressDialog.setTitle("لطفا صبر کنید...");
        }else if(numberLang == 1){
            progressDialog.setTitle("Waiting...");
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show(); // Display Progress Dialog


        //get the searched word from the intent
        Intent intent = getIntent();
        word = intent.getExtras().getString("word");
        wordToExpandable = word;
        // Read before escaping, because split drops a trailing quote; the word must hold at least
        // one character.
        if(word.charAt(word.length()-1)=='\''){
            Log.i("Sam-FixBug","true");
            lastQout = true;
        }else{
            lastQout = false;
        }

        // Double every single quote in the word
        if(word.contains("'")){
            // Example: it's splits into [it, s], the first part gains two quotes, giving it''s.
            // dog' splits into just [dog], so the one-part check appends the pair, giving dog''.
            // For a'b', lastQout yields a''b''.
            String finalWord="";
            String[] myWord = word.split("'");
            for(int g=0; g<myWord.length-1; g++) {
                myWord[g]=myWord[g]+"''";
            }
            for(int g=0; g<myWord.length; g++){
               finalWord=finalWord+myWord[g];
            }
            word= finalWord;
            if(myWord.length == 1 || lastQout){
                word = word +"''";
            }

        }


        // Bundle.getInt gives 0 for a missing key, so a positive category id wins over a book id;
        // with neither, the whole language is searched.
        final int catId = intent.getExtras().getInt("c");
        final int bookId = intent.getExtras().getInt("b");

        listView = (ExpandableListView)findViewById(R.id.list_id);


        title = (CanaroTextView)findViewById(R.id.bahae_title);
        if(numberLang == 2){
            title.setText("کتابخانه بهائی");
        }
        // The queries and grouping run off the UI thread while the dialog shows; the adapter is
        // set back on the UI thread.
        Thread mThread = new Thread() {
            @Override
            public void run() {
                if(catId >0){
                      foundPages = databaseAccess.selectPagesWithWordAndCategory(word, catId, finalNumberLang);
                }else if(bookId>0){
                     foundPages = databaseAccess.f_selectPagesWithWordAndBookIdAndLanguage(word, bookId, finalNumberLang);
                }else {
                    Log.i("Search For time-: "," started from SerachActivityExp");
                    foundPages = databaseAccess.f_selectPagesWithWordAndLanguage(word, finalNumberLang);
                }

                // Distinct book ids, in order of first appearance; this local set shadows the
                // BookIdies field, which stays unset.
                List<Long> BookIdList = new ArrayList<>();
                HashSet<Long> BookIdies = new HashSet<>();

                List<String> newBookNameList = new ArrayList<>();
                for (int j = 0; j < foundPages.size(); j++) {
                    // A growing set size marks the first page of a new book, so each id enters
                    // BookIdList once.
                    int sizeBefore = BookIdies.size();
                    BookIdies.add(foundPages.get(j).getBook_ID());
                    int sizeAfter = BookIdies.size();
                    if (sizeAfter > sizeBefore) {
                        BookIdList.add(foundPages.get(j).getBook_ID());
                    }
                }
                // The order of newBookNameList becomes the group order of the list.
                for (int m = 0; m < BookIdList.size(); m++) {
                    String bookname = databaseAccess.getBookName(BookIdList.get(m));
                    newBookNameList.add(bookname);
                }
                _ChildHashmap = new HashMap<>();
                numberList = new ArrayList<>();

                count = 0;
                count2 = 0;
                // A single hit goes straight into the map and leaves numberList empty, so neither
                // grouping loop runs.
                if (foundPages.size() == 1) {
                    _ChildHashmap.put(databaseAccess.getBookName(foundPages.get(0).getBook_ID()), foundPages);
                }
                if (foundPages.size() > 1) {
                    // Example: book ids [5, 5, 7, 7, 7] differ between indices 1 and 2, so
                    // numberList becomes [1, 4].
                    for (int k = 0; k < foundPages.size() - 1; k++) {
                        if (foundPages.get(k).getBook_ID() != foundPages.get(k + 1).getBook_ID()) {
                            numberList.add(k);

                        }
                    }
                    numberList.add(foundPages.size() - 1);
                }
                // All pages belong to one book, so indices 0 through the only end index form one
                // group.
                if (numberList.size() == 1) {
                    List<Page> newPages3 = new ArrayList<>();
                    for (int s = 0; s <= numberList.get(0); s++) {
                        newPages3.add(foundPages.get(s));
                        if (s == numberList.get(0)) {
                            _ChildHashmap.put(databaseAccess.getBookName(foundPages.get(numberList.get(0)).getBook_ID()), newPages3);
                        }

                    }
                }
                // Each pass stores the run ending at numberList.get(j + 1), and the first pass
                // also stores the run 0..numberList.get(0). For [1, 4], pages 0-1 go to book 5 and
                // pages 2-4 go to book 7.
                for (int j = 0; j < numberList.size() - 1; j++) {

                    List<Page> newPages = new ArrayList<>();
                    if (j == 0) {
                        for (int s = 0; s <= numberList.get(0); s++) {
                            newPages.add(foundPages.get(s));
                            if (s == numberList.get(0)) {
                                _ChildHashmap.put(databaseAccess.getBookName(foundPages.get(numberList.get(0)).getBook_ID()), newPages);
                            }

                        }
                    }
                    List<Page> newPages2 = new ArrayList<>();
                    for (int k = numberList.get(j) + 1; k <= numberList.get(j + 1); k++) {
                        newPages2.add(foundPages.get(k));
                        // The list is stored once its last page is added, keyed by that page's
                        // book name.
                        if (k == numberList.get(j + 1)) {
                            _ChildHashmap.put(databaseAccess.getBookName(foundPages.get(numberList.get(j + 1)).getBook_ID()), newPages2);
                        }

                    }
                }

                listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // groupPosition indexes newBookNameList, whose names are the map keys, so
                        // each group finds its own child list.
                        String bookName = newBookNameList.get(groupPosition);
                        second = 0;
                        String s = _ChildHashmap.get(newBookNameList.get(groupPosition)).get(childPosition).getContentPage();
                        String pageNum = _ChildHashmap.get(newBookNameList.get(groupPosition)).get(childPosition).getPageNum() + "";
                        // Packs the book name, page text and page number into one '@'-separated
                        // string, such as Name@text@12.
                        String sendToIntent = bookName + "@" + s + "@" + pageNum;
                        Intent intent = new Intent(SearchActivityExp.this, BookDetialPageByPage.class);
                        intent.putExtra("searchedWord", sendToIntent);
                        //send word to show in bookdetailActivity
                        intent.putExtra("word", wordToExpandable);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return false;
                    }


                });


                final SearchExpandableListAdapt searchExpandableListAdapt = new SearchExpandableListAdapt(SearchActivityExp.this, newBookNameList, _ChildHashmap,wordToExpandable);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(searchExpandableListAdapt);
                    }
                });
                // No book names means foundPages was empty; the no-result layout replaces the
                // list, and only Persian rewrites its title and message.
                if(newBookNameList.size()==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setContentView(R.layout.serachactivity2);

                            //We select the language here
                            String lang = databaseAccess.getLanguage();
                            int numberLang = 0;
                            if(lang.equals("English")){
                                numberLang = 1;
                            }else if(lang.equals("Persian")){
                                numberLang = 2;
                            }
                            if(numberLang == 2){
                                title = (CanaroTextView)findViewById(R.id.header);
                                title.setText("کتابخانه بهائی");
                                TextView noResult  =(TextView)findViewById(R.id.lblListItemMi);
                                noResult.setText("نتیجه ای یافت نشد");

                            }


                        }
                    });

                }
                // Reached on both paths, so the dialog closes whether or not anything was found.
                progressDialog.dismiss();

            }
        };
        mThread.start();
        // Logged as soon as the thread starts, not when the search ends.
        Log.i("Search For time-: "," finished from SearchActivityExp");

    }


    //Distance of the point (x, y) from the origin
    static float distance(int x, int y) {
        // Euclidean length; for example, (3, 4) gives 5.0.
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }
}
