/*
 * Backs an expandable search-result list in which each group is a header string and its children
 * are Page objects looked up in a map by that header. For each child it cuts a snippet of the page
 * content around the search word. It then wraps every case-insensitive match in <b> tags through
 * convertToBold and renders the result with Html.fromHtml. Group rows show the header and a count
 * of its pages. Every header must have a map entry, or the count and child lookups throw a
 * NullPointerException.
 */
package seldanor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SearchExpandableListAdapt extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child pages
	int firstIndexOfWord;
	int lastIndexOfWord;
	int numOfItemWord;
	/**
	 * Pages per header; its keys must match the strings in _listDataHeader.
	 */
	private HashMap<String, List<Page>> _listDataChild;
	/**
	 * Search term, matched ignoring case; ToLORUCase and convertToBold both need it to be
	 * non-empty.
	 */
	private String _itemword;

	public SearchExpandableListAdapt(Context context, List<String> listDataHeader,
			HashMap<String, List<Page>> listChildData,String myWord) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		_itemword = myWord;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Returns the page's text content rather than the Page, so getChildView can cast it to
		// String.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon).getContentPage();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Uses the page id as the child id.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosition).getPageID();
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Inflates a row only when the list has no recycled view to reuse; a recycled row is
		// refilled below.
		if (convertView == null) 
		{
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);

		String childText = (String) getChild(groupPosition, childPosition);
		// Lowercased copies are used only to find positions; the snippet itself is cut from the
		// original-case text.
		String newA=childText.toUpperCase().toLowerCase();
		String myWord=_itemword.toUpperCase().toLowerCase();
		
		int FI = newA.indexOf(myWord); // firstIndexOfWord
		int LI= FI + _itemword.length(); // LastIndexOfWord
		if(FI==-1){ // retry with the case of the first letter flipped
			String Litext=ToLORUCase(_itemword);
			FI= newA.indexOf(Litext);
			LI= FI + Litext.length();
		}
		// Chooses the snippet window from FI to LI. For a 400-character text, a match at 10 gives
		// 0 to 80, a match at 100 gives 80 to 140, and a match at 350 (past 400 minus 80) gives
		// 320 to 400. A word that is not found leaves FI at -1, which falls into the beginning
		// case.
		if(childText.length()<150){ //if it's a short paragraph
			FI=0;
			LI= newA.length();
		}
		else if(newA.length()>150 && FI<30){ //if word is at the beginning of the paragraph
			FI=0;
			LI=80;
		}
		else if(newA.length()>150 && FI>=30 && FI <(newA.length()-80)) //if word is in the middle
		{
			FI=FI-20;
			LI=FI+60;
		}
		else if(childText.length()>150 && FI >= (childText.length()-80)){ //end of long
			FI= newA.length()-80;
			LI= newA.length();

		}
		
		// Only texts longer than 250 characters are cut, so for texts of 150 to 250 characters the
		// window computed above is ignored and the full text is shown.
		if(childText.length()>250){
			childText=childText.substring(FI,LI); 
		}
		
		// Ellipses are added on both sides whether or not the text was cut.
		childText="..." + childText + " ..." ; //add dot dot dot 
	
		String lastText=convertToBold(childText,_itemword);
		// Html.fromHtml turns the <b> tags from convertToBold into bold spans.
		Spanned sourceString = Html.fromHtml(lastText);
		txtListChild.setText(sourceString);
		LinearLayout linearLayout = (LinearLayout) convertView
				.findViewById(R.id.linear);
		int appColor = Color.rgb(250, 248, 239); // Background Color for all Pages
		linearLayout.setBackgroundColor(appColor);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are simply positions.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView numListHeader = (TextView) convertView
				.findViewById(R.id.numOfSearchListHeader);

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		
		int childrenCount =getChildrenCount(groupPosition);
		
		lblListHeader.setText(headerTitle);
		// The header row shows the title and a count such as "3 page found", taken from that
		// header's page list.
		numListHeader.setText(childrenCount +" page found");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// flips the case of the first letter of the word
	public String ToLORUCase(String word){
		// Codes above 96 ('a' is 97) are treated as lowercase and moved down by 32 to uppercase;
		// any other code moves up by 32. Example: "love" becomes "Love" and "Love" becomes "love".
		// charAt(0) throws on an empty word.
		char newch;
		String text= word;
		char ch = text.charAt(0);
		int chint= ch;
		if(chint>96){
			chint= chint-32;
			newch= (char) chint;
		}
		else {
			chint= chint + 32;
			newch= (char) chint;
		}
		
		String ToLOrUCaseWord="" + newch;
		// Copies the remaining characters unchanged.
		for(int i=1;i<text.length();i++){
			ToLOrUCaseWord= ToLOrUCaseWord+text.charAt(i);
		}
		return ToLOrUCaseWord;
		
	}
	
	/**
	 * Wraps each case-insensitive occurrence of wordS in <b> and </b>, keeping the original
	 * letters, and recurses on the text after each match. Example: "Love and love" with "love"
	 * gives "<b>Love</b>" followed by the recursive result " and <b>love</b>". Text with no match
	 * comes back unchanged.
	 */
	public String convertToBold(String text, String wordS){
		String newA = text.toUpperCase().toLowerCase();
		String myWord = wordS.toUpperCase().toLowerCase();
		
		int index1= newA.indexOf(myWord);
		if(index1==-1){
			return text;
		}
		String finalString=text.substring(0, index1);
		finalString=finalString+ "<b>"+text.substring(index1, wordS.length()+index1) + "</b>";
		
		if(newA.contains(myWord))
		{
			if(!newA.substring(wordS.length()+index1, text.length()).contains(myWord))
				finalString=finalString + text.substring(wordS.length()+index1, text.length());
			else if(newA.substring(wordS.length()+index1, text.length()).contains(myWord))
				finalString=finalString + convertToBold(text.substring(wordS.length()+index1, text.length()),wordS);
		}
		
		return finalString;
	}	
}
