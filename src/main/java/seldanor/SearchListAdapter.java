/*
 * Array adapter for plain search-result strings that shows each row with the first occurrence of
 * the search word in bold and italic.
 */
package seldanor;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SearchListAdapter extends ArrayAdapter<String> {
	
	private final Activity mycontext;
	private final List<String> itemname; 
	private final String itemword;
	private Intent intent;

	public SearchListAdapter(Activity context, List<String> names, String word) {
		super(context, R.layout.serach_layout_adapter, names);
		mycontext=context;
		itemname= names;
		itemword= word;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		
		LayoutInflater inflater=mycontext.getLayoutInflater();
		// Inflates a fresh row on every call instead of reusing the view passed in.
		View rowView=inflater.inflate(R.layout.serach_layout_adapter, null, true);
		
		TextView txtTitle=(TextView) rowView.findViewById(R.id.search_result);
		
		// Now we will work on bold the search word
		SpannableStringBuilder sb = new SpannableStringBuilder(itemname.get(position));
		
		String a=itemname.get(position);
		// Case-sensitive match of the first occurrence only. Example: "Hidden Words" with "Words"
		// gives 7 to 12. A missing word gives an empty 0 to 0 span, so nothing is styled.
		int firstIndexOfWord = a.indexOf(itemword);
		int lastIndexOfWord = firstIndexOfWord + itemword.length();
		
		if (firstIndexOfWord == -1)
		{
			firstIndexOfWord = 0;
			lastIndexOfWord = 0;

		}
		StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD); 
		StyleSpan italicSpan = new StyleSpan(android.graphics.Typeface.ITALIC); 
		sb.setSpan(boldSpan, firstIndexOfWord, lastIndexOfWord, Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
		sb.setSpan(italicSpan, firstIndexOfWord, lastIndexOfWord, 24); 
		
		txtTitle.setText(sb);	
	
		
		return rowView;
	}
	
}
