/*
 * Feeds a list of Book objects to an Android list view, one row per book showing only its name;
 * count, item and row id all read the same list passed to the constructor.
 */
package seldanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class BooKListAdapter extends BaseAdapter {

    BooksView booksView;
    Book book;
    DatabaseAccess databaseAccess;
    private List<Book> BookList;
    private Context context;
    private LayoutInflater inflater;

    public BooKListAdapter(Context context, List<Book> BookList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.BookList = BookList;
    }

    @Override
    public int getCount() {
        return BookList.size();
    }

    @Override
    public Object getItem(int position) {
        return BookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are each book's BookID, not its position, so an id follows its book if the list
        // is reordered.
        return BookList.get(position).getBookID();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        book = (Book) getItem(position);

        Holder holder = new Holder();
        // A recycled row is reused as is and only its text is replaced; otherwise a fresh row is
        // inflated from list_adapter.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.list_adapter, null);
        }



        TextView t = (TextView) convertView.findViewById(R.id.Textview);
        t.setText(book.getBookName());

        return convertView;
    }


    public class Holder {
        TextView tv;
        ImageView img;


    }
}
