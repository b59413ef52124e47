/*
 * Wraps one SQLite database that holds categories, books, pages and a single-row Setting table,
 * and offers reads, writes and text searches over it. Callers get the shared object from
 * getInstance and call open to store a writable handle in database. They then run any of the query
 * methods and finally call close. Every query method uses that handle, so open has to come first.
 * Most reads pass SQL to rawQuery, walk the cursor and copy either one column into Strings or
 * whole rows into Book, Category and Page objects before closing the cursor. The search methods
 * wrap the word as %word% for a LIKE match on page text, and several updates also go through
 * rawQuery, where moveToFirst makes the statement run.
 */
package seldanor;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The constructor is private, so getInstance is the only way to obtain the object kept in the
 * static instance field.
 */
public class DatabaseAccess {
    /**
     * Built once in the constructor; open asks it for the writable database each time open is
     * called.
     */
    private SQLiteOpenHelper openHelper;
    private static DatabaseAccess instance;
    /**
     * Null until open runs; the query methods below use it without checking.
     */
    private SQLiteDatabase database;

    // FOR CATEGORY
    private static final String[] all_Category_Columns= {"Category_ID", "CategoryName"};
    /**
     * Column name arrays used with getColumnIndex when copying rows into objects;
     * all_LanguageType_Columns[0] doubles as the Language_id column of Book, read from SELECT *
     * results and written by UpdateBook.
     */
    private static final String[] all_LanguageType_Columns = {"Language_id","LanguageName"};
    private static final String[] all_Book_Columns = {"BookID", "BookName", "CategoryID", "Favorit"};
    private static final String[] all_Page_Columns = {"PageID", "Book_ID", "PageNum", "ContentPage"};

    /**
     * Query prefixes that callers finish by appending "=?", "?", or "=" plus a number, so the
     * trailing text of each string decides what may be appended.
     */
    private String SELECT_WORD_IN_PAGES_BOOK_ID_DISTINCT = "SELECT DISTINCT Book_ID FROM Page WHERE ContentPage LIKE";
    private String SELECT_BOOKS_ID_BY_BOOK_NAME = "SELECT BookID FROM Book WHERE BookName ";
    private String SELECT_BOOKS_BY_BOOK_ID = "SELECT BookName FROM Book WHERE BookID ";
    private String SELECT_WORD_IN_PAGES_BOOK_ID = " SELECT Book_ID FROM Page WHERE ContentPage LIKE ";
    private String SELECT_WORD_IN_PAGES_PAGE = " SELECT PageNum FROM Page WHERE ContentPage LIKE ";
    private String SELECT_WORD_IN_PAGES = " SELECT ContentPage FROM Page WHERE ContentPage LIKE ";
    private String SELECT_CATEGORY = "SELECT CategoryName FROM Category";
    /**
     * Ends with no space or operator: getBooksFromCategories appends "=" and the id, giving SELECT
     * BookName FROM Book WHERE CategoryId=4 for id 4.
     */
    private String SELECT_BOOK_FROM_CATEGORY = "SELECT BookName FROM Book WHERE CategoryId";
    private String SELECT_CATEGORY_ID_FROM_CATEGORY = "SELECT Category_ID FROM Category WHERE CategoryName =";
    private String VIEW_ALL_PAGES_OF_BOOK = "SELECT ContentPage FROM Page WHERE Book_ID=";
    private String GET_BOOK_ID_WITH_BOOK_NAME = "SELECT BookID FROM Book WHERE BookName=";


    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Only the first call's context is used to build the helper; later calls return the same
        // object whatever context they pass.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Must run before any query method, since they all dereference database.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // Guards against close being called before open; after closing, open has to be called
        // again before further queries.
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Read all category names from the database.
     *
     * @return a List of category names
     */

    public List<String> getCategories() {
        List<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery(SELECT_CATEGORY, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;

    }

    public int getCategoryIdFromCatName(String categoryName) {
        // Starts at 10, so a name with no matching row returns 10; with several matching rows the
        // last one read wins.
        int categoryId = 10;
        Cursor cursor = database.rawQuery(SELECT_CATEGORY_ID_FROM_CATEGORY + "?", new String[]{String.valueOf(categoryName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Category_ID is read as text and parsed, so the column value must be a plain integer
            // string.
            categoryId = Integer.parseInt(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return categoryId;

    }

    public List<String> getBooksFromCategories(int CatID) {
        List<String> list = new ArrayList<>();
        // The id is concatenated into the SQL text rather than bound to a placeholder.
        Cursor cursor = database.rawQuery(SELECT_BOOK_FROM_CATEGORY + "=" + CatID, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;

    }
    public void SetLanguage(String language){
        // The language is bound to the ? and only the Setting row with ID 1 is changed.
        Cursor cursor = database.rawQuery("UPDATE Setting SET Language = ? WHERE ID = 1;", new String[]{String.valueOf(language)});
        // rawQuery only prepares the UPDATE; the statement runs when the cursor is first moved, so
        // this call is what applies it before close.
        cursor.moveToFirst();
        cursor.close();
    }
    public List<String> getBooksIDFromBookName(String bookName) {
        List<String> list = new ArrayList<>();
        // Exact match on the name; each book sharing that name contributes one ID string.
        Cursor cursor = database.rawQuery(GET_BOOK_ID_WITH_BOOK_NAME + "?", new String[]{String.valueOf(bookName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public List<String> getPagesFromBookID(int BookID) {
        List<String> list = new ArrayList<>();
        // The id is wrapped in quotes, giving WHERE Book_ID='7' for 7; with no ORDER BY, pages
        // come back in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery(VIEW_ALL_PAGES_OF_BOOK + "'" + BookID + "'", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;

    }
    /**
     * No WHERE clause: reads Language from every Setting row and keeps the last, or returns the
     * empty string when the table has no rows.
     */
    public String getLanguage(){
        String language = "";
         Cursor cursor = database.rawQuery("Select Language From Setting ;",null);
         cursor.moveToFirst();
         while (!cursor.isAfterLast()){
             language = cursor.getString(0);
             cursor.moveToNext();
         }
         cursor.close();
         return language;
    }
    /**
     * Each row's HavePageNum is compared as text: "1" sets true, "0" sets false, any other value
     * keeps the previous result, and no row gives false.
     */
    public Boolean isBookNumbered(int Id){
        Boolean numbered = false;
        Cursor cursor =database.rawQuery("SELECT HavePageNum FROM Book WHERE BookID = " + Id + " ", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            String st = cursor.getString(0);
            if(st.equals("1") ){
                numbered = true;
            }else if (st.equals("0")){
                numbered = false;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return numbered ;
    }
    public void setBookLast(int last , long id){
        // Stores last on the book row; as with the Setting updates, the following moveToFirst is
        // what makes the UPDATE run.
        Cursor cursor = database.rawQuery("UPDATE Book SET last = " + last + " WHERE BookID =" + id + ";", null);
        cursor.moveToFirst();
        cursor.close();
        Log.i("SetBook Last", "done");
    }
    /**
     * Returns 0 when no book has this id, otherwise the last value of the last matching row.
     */
    public int getBookLast(long i){
        int last = 0;
        Cursor cursor = database.rawQuery("SELECT last FROM Book WHERE BookID =" + i + ";", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            last = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return last;
    }
    public List<Book> F_selectBookByCategoryAndLanguage(long ID,int language){
        List<Book> list = new ArrayList<>();
        // Filters on both columns, e.g. ID 2 and language 1 give SELECT * FROM Book WHERE
        // CategoryID = 2 AND Language_id =1.
        String selectQuery = "SELECT *  FROM " + "Book" + " WHERE "+"CategoryID" + " = " + ID+" AND " + "Language_id" +" ="+language;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,null);
        // The cursor starts before the first row, so moveToNext visits each row exactly once.
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Book c = new Book();
                c.setBookID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[0])));
                c.setBookName(cursor.getString(cursor.getColumnIndex(all_Book_Columns[1])));
                c.setCategoryID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[2])));
                c.setFavorit(cursor.getInt(cursor.getColumnIndex(all_Book_Columns[3])));
                // Reads Book's Language_id through the language column array; SELECT * includes
                // that column.
                c.setLanguage_id(cursor.getInt(cursor.getColumnIndex(all_LanguageType_Columns[0])));
                list.add(c);
            }
        }
        cursor.close();

        return list;
    }
    public List<String> searchInPages(String word) {
        List<String> list = new ArrayList<>();
        // The word is wrapped as %word%, so "sun" matches any page whose text contains sun
        // anywhere; % or _ inside the word also act as wildcards.
        Cursor cursor = database.rawQuery(SELECT_WORD_IN_PAGES + "?", new String[]{"%" + word + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;

    }

    public List<String> searchInPagesForPage(String word) {
        List<String> list = new ArrayList<>();
        // Returns the PageNum of each matching page as text, with no book id beside it, so numbers
        // from different books can repeat in the list.
        Cursor cursor = database.rawQuery(SELECT_WORD_IN_PAGES_PAGE + "?", new String[]{"%" + word + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;

    }

    public List<String> searchInPagesForBookId(String word) {
        List<String> list = new ArrayList<>();
        // DISTINCT and ORDER BY make each matching book appear once, lowest Book_ID first.
        Cursor cursor = database.rawQuery(SELECT_WORD_IN_PAGES_BOOK_ID_DISTINCT + " ? ORDER BY Book_ID ASC", new String[]{"%" + word + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public List<String> searchInPagesForBookIdlist(String word) {
        List<String> list = new ArrayList<>();
        // Without DISTINCT, a book appears once per matching page, so a book with three matching
        // pages yields its id three times.
        Cursor cursor = database.rawQuery(SELECT_WORD_IN_PAGES_BOOK_ID + "?", new String[]{"%" + word + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public List<String> selectBooksById(int book_id) {
        List<String> list = new ArrayList<>();
        // An id with no book yields an empty list.
        Cursor cursor = database.rawQuery(SELECT_BOOKS_BY_BOOK_ID + "=" + book_id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;

    }

    public List<String> getBookIdByName(String bookName) {
        List<String> list = new ArrayList<>();
        // Binds the name to "=?" for an exact match, giving one ID string per book with that name.
        Cursor cursor = database.rawQuery(SELECT_BOOKS_ID_BY_BOOK_NAME + "=?", new String[]{String.valueOf(bookName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
    public List<String> getSettingSize(){
        List<String> list = new ArrayList<>();
        // Returns TextSize as text inside a list, which is empty when Setting has no row with ID
        // 1.
        Cursor cursor = database.rawQuery("SELECT TextSize FROM Setting WHERE ID = 1;",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
    public void SetSize(int size){
        // The size is spliced in as a number; moveToFirst then runs the update.
        Cursor cursor = database.rawQuery("UPDATE Setting SET TextSize = " + size + " WHERE ID = 1;",null);
        cursor.moveToFirst();
        cursor.close();
    }
    public String getStayOn(){
        String stayOn = "";
        // The empty string comes back when there is no Setting row with ID 1.
        Cursor cursor = database.rawQuery("SELECT StayOn FROM Setting WHERE ID = 1;",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            stayOn = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return stayOn;
    }
    public void SetStayOn(int i){
        // The value is spliced in as a number and applied by the moveToFirst call.
        Cursor cursor =   database.rawQuery("UPDATE Setting SET StayOn = " + i + " WHERE ID = 1;",null);
        cursor.moveToFirst();
        cursor.close();
    }
    public String getTheme(){
        String theme = "";
        Cursor cursor = database.rawQuery("SELECT Theme FROM Setting WHERE ID = 1;",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            theme = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return theme;
    }
    public void SetTheme(String theme){
        // The theme is bound to the ? and applied when the cursor is first moved.
        Cursor cursor =  database.rawQuery("UPDATE Setting SET Theme = ? WHERE ID = 1;", new String[]{String.valueOf(theme)});
        cursor.moveToFirst();
        cursor.close();
    }
    /**
     * Returns the empty string when no book has this id; selectPagesWithWord uses it to key its
     * map.
     */
    public String getBookName(long i){
        String bookName = "";
        Cursor cursor = database.rawQuery("SELECT BookName FROM Book WHERE BookID =" + i + ";",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            bookName = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return bookName;
    }
    public List<Category> selectAllCategory(){
        List<Category> list = new ArrayList<>();
        // Fetches only the two listed columns, which are all that the setters below read.
        Cursor cursor = database.query("Category",all_Category_Columns,null,null,null,null,null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Category c = new Category();
                c.setCategory_ID(cursor.getLong(cursor.getColumnIndex(all_Category_Columns[0])));
                c.setCategoryName(cursor.getString(cursor.getColumnIndex(all_Category_Columns[1])));
                list.add(c);
            }
        }
        cursor.close();
        return list;
    }
    /**
     * Puts the generated row id on the passed object and returns that same object;
     * SQLiteDatabase.insert returns -1 on failure, and that value then becomes the ID.
     */
    public Category insertCategory(Category p){
        ContentValues cv = new ContentValues();
        cv.put("CategoryName",p.getCategoryName());
        long id = database.insert("Category",null,cv);
        p.setCategory_ID(id);
        return p;
    }
    /**
     * BookID is not written, so SQLite assigns it and the new id is copied back into p.
     */
    public Book insertBook(Book p){
        ContentValues cv = new ContentValues();
        cv.put("BookName",p.getBookName());
        cv.put("CategoryID",p.getCategoryID());
        cv.put("Favorit",p.getFavorit());
        cv.put("Language_id",p.getLanguage_id());
        long id = database.insert("Book",null,cv);
        p.setBookID(id);
        return p;
    }

    /**
     * Rewrites every column of the row matched by p's BookID, including BookID itself with its own
     * value, and returns how many rows changed, which is 0 when no book has that id.
     */
    public long UpdateBook( Book p ){
        ContentValues cv = new ContentValues();
        cv.put(all_Book_Columns[1], p.getBookName());
        cv.put(all_Book_Columns[2], p.getCategoryID());
        cv.put(all_Book_Columns[3], p.getFavorit());
        cv.put(all_LanguageType_Columns[0], p.getLanguage_id());
        cv.put(all_Book_Columns[0] , p.getBookID());
        return database.update("Book",cv,"BookID" + " = ?",new String[]{String.valueOf(p.getBookID())});
    }
    public List<Book> selectAllBook(){
        List<Book> list = new ArrayList<>();
        // query() with no column list fetches every column, as SELECT * does, so Language_id is
        // there for getColumnIndex below.
        Cursor cursor = database.query("Book",null,null,null,null,null,null);
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Book c = new Book();
                c.setBookID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[0])));
                c.setBookName(cursor.getString(cursor.getColumnIndex(all_Book_Columns[1])));
                c.setCategoryID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[2])));
                c.setFavorit(cursor.getInt(cursor.getColumnIndex(all_Book_Columns[3])));
                c.setLanguage_id(cursor.getInt(cursor.getColumnIndex(all_LanguageType_Columns[0])));
                list.add(c);
            }
        }
        cursor.close();

        return  list;
    }
    /**
     * Always returns a Book: a fresh, unfilled one when the name matches nothing, otherwise one
     * holding the fields of the last matching row, since each row overwrites the same object.
     */
    public Book selectBookByname(String n){
        String selectQuery = "SELECT *  FROM " + "Book" + " WHERE "+"BookName" + " = ?";
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{String.valueOf(n)});
        Book c = new Book();
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                c.setBookID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[0])));
                c.setBookName(cursor.getString(cursor.getColumnIndex(all_Book_Columns[1])));
                c.setCategoryID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[2])));
                c.setFavorit(cursor.getInt(cursor.getColumnIndex(all_Book_Columns[3])));
                c.setLanguage_id(cursor.getInt(cursor.getColumnIndex(all_LanguageType_Columns[0])));
            }
        }
        cursor.close();

        return  c;
    }
    /**
     * Like selectBookByname, but matches BookID: an unknown id returns a fresh, unfilled Book.
     */
    public Book selectBookById(int n){
        String selectQuery = "SELECT *  FROM " + "Book" + " WHERE "+"BookID" + " = " + n;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,null);
        Book c = new Book();
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                c.setBookID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[0])));
                c.setBookName(cursor.getString(cursor.getColumnIndex(all_Book_Columns[1])));
                c.setCategoryID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[2])));
                c.setFavorit(cursor.getInt(cursor.getColumnIndex(all_Book_Columns[3])));
                c.setLanguage_id(cursor.getInt(cursor.getColumnIndex(all_LanguageType_Columns[0])));
            }
        }
        cursor.close();

        return  c;
    }
    /**
     * Filters on category only, so books of every language are returned.
     */
    public List<Book> selectBookByCategory(long ID){
        List<Book> list = new ArrayList<>();
        String selectQuery = "SELECT *  FROM " + "Book" + " WHERE "+"CategoryID" + " = " + ID;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,null);
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Book c = new Book();
                c.setBookID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[0])));
                c.setBookName(cursor.getString(cursor.getColumnIndex(all_Book_Columns[1])));
                c.setCategoryID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[2])));
                c.setFavorit(cursor.getInt(cursor.getColumnIndex(all_Book_Columns[3])));
                c.setLanguage_id(cursor.getInt(cursor.getColumnIndex(all_LanguageType_Columns[0])));
                list.add(c);
            }
        }
        cursor.close();

        return list;
    }
    /**
     * PageNum is stored as a Long and PageID is left to SQLite; the new id is copied back into p.
     */
    public Page insertPage(Page p){
        ContentValues cv = new ContentValues();
        cv.put(all_Page_Columns[3],p.getContentPage());
        cv.put(all_Page_Columns[2],Long.valueOf(p.getPageNum()));
        cv.put(all_Page_Columns[1],p.getBook_ID());
        long id = database.insert("Page",null,cv);
        p.setPageID(id);
        return p;
    }

    public List<Page> selectAllPageByBookID(long ID){
        List<Page> list = new ArrayList<>();
        // No ORDER BY, so pages are not guaranteed to come back sorted by PageNum.
        String selectQuery = "SELECT *  FROM " + "Page" + " WHERE "+"Book_ID" + " = " + ID;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Page c = new Page();
                c.setPageID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[0])));
                c.setBook_ID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[1])));
                c.setPageNum(cursor.getInt(cursor.getColumnIndex(all_Page_Columns[2])));
                c.setContentPage(cursor.getString(cursor.getColumnIndex(all_Page_Columns[3])));
                list.add(c);
            }
        }
        cursor.close();

        return  list;
    }
    /**
     * Groups matching pages into lists keyed by book name. Rows come sorted by Book_ID, so each
     * book's pages arrive together. For Book_IDs 3, 3, 5, book 3's list is stored on reaching 5,
     * and book 5's one-page list is stored at the last row. No match gives an empty map, and two
     * books with the same name share one key, so the later list replaces the earlier.
     */
    public HashMap<String,List<Page>> selectPagesWithWord(String word){
        HashMap<String, List<Page>> hashList = new HashMap<>();
        List<Page> pageList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + "Page" + " WHERE "+"ContentPage" + " LIKE " + "?" +" ORDER BY Book_ID ASC";
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{"%" + word + "%"});
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Page c = new Page();
                c.setPageID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[0])));
                c.setBook_ID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[1])));
                c.setPageNum(cursor.getInt(cursor.getColumnIndex(all_Page_Columns[2])));
                c.setContentPage(cursor.getString(cursor.getColumnIndex(all_Page_Columns[3])));

                // Pages are grouped per book name; a new book starts a new list
                if( pageList.size() > 0 && pageList.get(pageList.size()-1).getBook_ID() != c.getBook_ID()){
                    // getBookName runs a second query while this cursor is still open, once per
                    // finished book.
                    hashList.put(getBookName(pageList.get(pageList.size()-1).getBook_ID()),pageList) ;
                    pageList = new ArrayList<>();

                }
                pageList.add(c);
                // The last row has no following row to trigger the store above, so the final list
                // is stored here.
                if (cursor.isLast())
                    hashList.put(getBookName(pageList.get(pageList.size()-1).getBook_ID()),pageList) ;
            }
        }
        cursor.close();

        return  hashList;

    }
    /**
     * Joins Page to Book to filter on the book's Language_id. SELECT * returns both tables'
     * columns; since Page uses Book_ID and Book uses BookID, the lookups below pick Page's
     * columns, and ORDER BY Book_ID refers to Page alone.
     */
    public List<Page> f_selectPagesWithWordAndLanguage(String word  , int number){
        Log.i("Search For time-: "," started from DatabaseAccess");
        List<Page> pageList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + "Page" +" Join "+ "Book"+" ON "+"[Page].[Book_ID]"+ " = "+"[Book].[BookID]"+ " WHERE "+"ContentPage"+ " LIKE ?"+ " And "+"[Book].[Language_id]" + " = "+number+" ORDER BY Book_ID ASC";
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{"%" + word + "%"});
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Page c = new Page();
                c.setPageID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[0])));
                c.setBook_ID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[1])));
                c.setPageNum(cursor.getInt(cursor.getColumnIndex(all_Page_Columns[2])));
                c.setContentPage(cursor.getString(cursor.getColumnIndex(all_Page_Columns[3])));
                pageList.add(c);
            }
        }
        Log.i("Search For time-: "," finished from DatabaseAccess");
        cursor.close();
        return  pageList;
    }
    /**
     * Same join with an extra CategoryID filter but no ORDER BY, so pages come back in no set
     * order.
     */
    public List<Page> selectPagesWithWordAndCategory(String word,int Category,int numberLang){
        List<Page> pageList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + "Page" +" Join "+ "Book"+" on "+"[Page].[Book_ID]"+ " = "+"[Book].[BookID]\n"+ " WHERE "+"[Book].[CategoryID]"+ "="+Category+ " AND"+" ContentPage LIKE "+"?"+ " And "+"[Book].[Language_id]" + " =  "+numberLang;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{"%" + word + "%"});
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Page c = new Page();
                c.setPageID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[0])));
                c.setBook_ID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[1])));
                c.setPageNum(cursor.getInt(cursor.getColumnIndex(all_Page_Columns[2])));
                c.setContentPage(cursor.getString(cursor.getColumnIndex(all_Page_Columns[3])));
                pageList.add(c);
            }
        }
        cursor.close();

        return  pageList;
    }
    public List<Page> f_selectPagesWithWordAndBookIdAndLanguage(String word , int BookId , int numberLang){
        List<Page> pageList = new ArrayList<>();
        // With BookId 7 and language 1 the filter reads Book_ID = 7 AND ContentPage LIKE ? And
        // [Book].[Language_id] =  1, so only pages of that one book are searched.
        String selectQuery = "SELECT * FROM "+" Page" +" Join "+ "Book"+" ON "+"[Page].[Book_ID]"+ " = "+"[Book].[BookID]"+ " WHERE " + "Book_ID"+ " = "+BookId+ " AND"+" ContentPage LIKE"+ " ?"+ " And "+"[Book].[Language_id]" + " =  "+numberLang;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{"%" + word + "%"});
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Page c = new Page();
                c.setPageID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[0])));
                c.setBook_ID(cursor.getLong(cursor.getColumnIndex(all_Page_Columns[1])));
                c.setPageNum(cursor.getInt(cursor.getColumnIndex(all_Page_Columns[2])));
                c.setContentPage(cursor.getString(cursor.getColumnIndex(all_Page_Columns[3])));
                pageList.add(c);
            }
        }
        cursor.close();

        return  pageList;
    }
    public List<String> selectBookNameWithWord(String word){
        List<String> list = new ArrayList<>();
        // DISTINCT gives each book name once even when many of its pages match; there is no
        // language filter here.
        String selectQuery ="SELECT DISTINCT "+" BookName\nFROM Page\nINNER JOIN Book\nON Book.[BookID]= Page.Book_ID Where "+"ContentPage"+" LIKE" +" ?"+" ;";
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{"%" + word + "%"});
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                String c = cursor.getString(0);
                list.add(c);
            }
        }
        cursor.close();
        return  list;
    }
    @SuppressLint("LongLogTag")
    public int selectcategoryByBookID(int id){
         int c = 0 ;
        String selectQuery = "SELECT "+"Category_ID "+"\nFROM Book\nINNER JOIN Category\nON Category.[Category_ID]= Book.CategoryID Where "+"BookID=" + id +" ;";
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()){

                c = cursor.getInt( cursor.getColumnIndex("Category_ID"));
            }
        }
        cursor.close();
        return  c;
    }
    public List<Book> selectFavoriveBook(int numberLang){
        List<Book> list = new ArrayList<>();
        // SQLite matches table and column names without regard to case, so BOOK and FAVORIT refer
        // to Book and Favorit.
        String selectQuery = "SELECT * FROM " + "BOOK"+ " WHERE "+"FAVORIT" + " = 1 "+ " And "+"[Book].[Language_id]" + " = "+numberLang;
        System.out.println(selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,null);
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                Book c = new Book();
                c.setBookID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[0])));
                c.setBookName(cursor.getString(cursor.getColumnIndex(all_Book_Columns[1])));
                c.setCategoryID(cursor.getLong(cursor.getColumnIndex(all_Book_Columns[2])));
                c.setFavorit(cursor.getInt(cursor.getColumnIndex(all_Book_Columns[3])));
                c.setLanguage_id(cursor.getInt(cursor.getColumnIndex(all_LanguageType_Columns[0])));
                list.add(c);
            }
        }
        cursor.close();

        return  list;
    }
    public void deleteCategory(long ID){
        // Removes the Category row with this Category_ID.
        database.delete("Category","Category_ID"+ " = ?",new String[]{String.valueOf(ID)});
    }
    public void deletePage(long ID){
        // Matches on Book_ID rather than PageID, so every page of the given book is removed.
        database.delete("Page","Book_ID"+" = ?",new String[]{String.valueOf(ID)});
    }
    public void deleteBook(long ID){
        // Removes the Book row by BookID; deletePage takes the same id to remove that book's
        // pages.
        database.delete("Book","BookID"+" = ?",new String[]{String.valueOf(ID)});

    }


}
