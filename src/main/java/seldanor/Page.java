/*
 * Holds one page row: its id, its owning book id, its page number and its text, all mutable.
 * SearchActivityExp groups these pages by book id and reads the number and text for display.
 */
package seldanor;

/**
 * Entities for page table
 */

public class Page {

    private long PageID;
    private long Book_ID;
    private long PageNum;
    private String ContentPage;

    /**
     * The empty constructor leaves the numbers at 0 and the content null.
     */
    public Page() {
    }

    public Page(long pageID, long book_ID, long pageNum, String contentPage) {
        PageID = pageID;
        Book_ID = book_ID;
        PageNum = pageNum;
        ContentPage = contentPage;
    }

    public long getPageID() {
        return PageID;
    }

    public void setPageID(long pageID) {
        PageID = pageID;
    }

    public long getBook_ID() {
        return Book_ID;
    }

    public void setBook_ID(long book_ID) {
        Book_ID = book_ID;
    }

    public long getPageNum() {
        return PageNum;
    }

    public void setPageNum(long pageNum) {
        PageNum = pageNum;
    }

    public String getContentPage() {
        return ContentPage;
    }

    public void setContentPage(String contentPage) {
        ContentPage = contentPage;
    }

    /**
     * E.g. new Page(3, 7, 12, "abc") prints Page{PageID=3, Book_ID=7, PageNum=12,
     * ContentPage='abc'}.
     */
    @Override
    public String toString() {
        return "Page{" +
                "PageID=" + PageID +
                ", Book_ID=" + Book_ID +
                ", PageNum=" + PageNum +
                ", ContentPage='" + ContentPage + '\'' +
                '}';
    }
}
