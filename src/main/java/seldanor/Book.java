/*
 * Holds one book's record: its id, its category id, its name, an int Favorit value and a language
 * id, with a getter and a setter for each field.
 */
package seldanor;

public class Book {

    private long BookID;
    private long CategoryID;
    private String BookName;
    private int Favorit;
    private int Language_id;

    /**
     * Leaves the ids and int fields at 0 and the name at null until setters fill them.
     */
    public Book(){}
    public Book(long bookID, long categoryID, String bookName, int favorit, int language_id) {
        this.BookID = bookID;
        CategoryID = categoryID;
        BookName = bookName;
        Favorit=favorit;
        Language_id=language_id;
    }

    public int getFavorit() {
        return Favorit;
    }

    public void setFavorit(int favorit) {
        Favorit = favorit;
    }

    public long getBookID() {
        return BookID;
    }

    public void setBookID(long bookID) {
        this.BookID = bookID;
    }

    public long getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(long categoryID) {
        CategoryID = categoryID;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public int getLanguage_id() {
        return Language_id;
    }

    public void setLanguage_id(int language_id) {
        Language_id = language_id;
    }

    /**
     * Only the id, category and name are printed; Favorit and Language_id are left out, and the
     * name is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "Book{" +
                "BookID=" + BookID +
                ", CategoryID=" + CategoryID +
                ", BookName='" + BookName + '\'' +
                '}';
    }
}
