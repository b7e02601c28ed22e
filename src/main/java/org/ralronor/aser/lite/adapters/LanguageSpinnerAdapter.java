/*
 * Supplies spinner rows for a list of language names, drawing both the closed spinner and its
 * drop-down through one helper that inflates the platform's simple drop-down item and fills in its
 * text. Entries after index 4 use a typeface loaded from an app asset, and earlier ones use the
 * default. One index, fixed at construction, is hidden only in the drop-down, so it can still
 * appear as the selected value.
 */
package org.ralronor.aser.lite.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.ralronor.aser.lite.Constants;

public class LanguageSpinnerAdapter extends ArrayAdapter<String> {
	private Context mContext;
	private ArrayList<String> mValues;
	@NonNull
	private LayoutInflater mLayoutInflater;
	private Typeface mCustomTypeFace;

	/**
	 * Index whose drop-down row is replaced by an empty view; a value that matches no position
	 * hides nothing.
	 */
	private int mHidingItemIndex;

	public LanguageSpinnerAdapter(@NonNull Context context, int resource,
			@NonNull ArrayList<String> objects, int hidingItemIndex) {
		super(context, resource, objects);
		mHidingItemIndex = hidingItemIndex;
		mContext = context;
		mValues = objects;
		mCustomTypeFace = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_INDIC);
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@NonNull
	private View getCustomView(int position,  @Nullable ViewGroup parent) {

		View view = mLayoutInflater.inflate(
				android.R.layout.simple_spinner_dropdown_item, parent, false);
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		// Example: position 4 keeps Typeface.DEFAULT, and position 5 switches to the asset font.
		if (position > 4) {
			textView.setTypeface(mCustomTypeFace);
		} else {
			textView.setTypeface(Typeface.DEFAULT);
		}

		textView.setText(mValues.get(position));
		textView.setTextColor(Color.BLACK);

		return view;
	}

	@NonNull
	@Override
	public View getDropDownView(int position, @Nullable View convertView,
			@NonNull ViewGroup parent) {

		View returnView;

		if (position == mHidingItemIndex) {
			// Hiding the specific item from drop down
			TextView tv = new TextView(mContext);
			returnView = tv;
			// A zero-height GONE view takes no room, so the entry disappears from the list while
			// getView still renders it.
			tv.setHeight(0);
			tv.setVisibility(View.GONE);
		} else {

			returnView = getCustomView(position, parent);
		}

		return returnView;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView,
			@NonNull ViewGroup parent) {
		return getCustomView(position, parent);
	}
}
