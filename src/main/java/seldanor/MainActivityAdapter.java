/*
 * Adapts a list of category name strings for a list view, inflating R.layout.category_adapter and
 * writing each name into its cat_name text view. The list is held by reference, so its current
 * size and order are what the view shows.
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

public class MainActivityAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call with the name at that position.
     */
    String catName;
    private List<String> categoryList;
    private LayoutInflater inflater;
    public class Holder
    {
        TextView tv;
        ImageView img;
    }
    private Context context;
    public MainActivityAdapter(Context context, List<String> categoryL) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        categoryList = categoryL;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        catName = (String)getItem(position);

        Holder holder = new Holder();
        // A recycled row is reused as it is; only its text is replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_adapter,null);

        }
        TextView t = convertView.findViewById(R.id.cat_name);
        t.setText(catName);

        return convertView;
    }
}
