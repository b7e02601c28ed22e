/*
 * Connects a summary-sheet row holder to the views in its item layout. bind looks up each of ten
 * ids in the source view, fails with the quoted field name if an id is absent, and casts each
 * match to the type of the field it is assigned to. unbind clears the same ten fields. The ids
 * mirror the @Bind annotations on SummarySheetAdapter.ViewHolder, so a field added or renamed
 * there needs a matching line in both methods here.
 */
package org.ralronor.aser.lite.adapters;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class SummarySheetAdapter$ViewHolder$$ViewBinder<T extends SummarySheetAdapter.ViewHolder> implements ViewBinder<T> {

	@Override
	public void bind(Finder finder, T target, Object source) {
		// The string argument is used only in the error text when the view is missing or has the
		// wrong type, naming which field failed.
		target.mChildNameTextView = finder.castView(finder.findRequiredView(source, R.id.textview_children_name, "field 'mChildNameTextView'"), R.id.textview_children_name, "field 'mChildNameTextView'");
		target.mTypeOfSchoolTextView = finder.castView(finder.findRequiredView(source, R.id.textview_type_of_school, "field 'mTypeOfSchoolTextView'"), R.id.textview_type_of_school, "field 'mTypeOfSchoolTextView'");
		target.mLocationTextView = finder.castView(finder.findRequiredView(source, R.id.textview_location, "field 'mLocationTextView'"), R.id.textview_location, "field 'mLocationTextView'");
		target.mSampleNoTextView = finder.castView(finder.findRequiredView(source, R.id.textview_sample_no, "field 'mSampleNoTextView'"), R.id.textview_sample_no, "field 'mSampleNoTextView'");
		target.mClassTextView = finder.castView(finder.findRequiredView(source, R.id.textview_class, "field 'mClassTextView'"), R.id.textview_class, "field 'mClassTextView'");
		target.mTestLanguageTextView = finder.castView(finder.findRequiredView(source, R.id.textview_test_language, "field 'mTestLanguageTextView'"), R.id.textview_test_language, "field 'mTestLanguageTextView'");
		target.mReadingLevelTextView = finder.castView(finder.findRequiredView(source, R.id.textview_reading_level, "field 'mReadingLevelTextView'"), R.id.textview_reading_level, "field 'mReadingLevelTextView'");
		target.mMathLevelTextView = finder.castView(finder.findRequiredView(source, R.id.textview_math_level, "field 'mMathLevelTextView'"), R.id.textview_math_level, "field 'mMathLevelTextView'");
		// mClassLayout is cast to RelativeLayout and mSchoolingStatusImageView to ImageView, so
		// the layout must use those widget types, or subclasses of them, at these ids.
		target.mClassLayout = finder.castView(finder.findRequiredView(source, R.id.layout_class, "field 'mClassLayout'"), R.id.layout_class, "field 'mClassLayout'");
		target.mSchoolingStatusImageView = finder.castView(finder.findRequiredView(source, R.id.imageview_schooling_status, "field 'mSchoolingStatusImageView'"), R.id.imageview_schooling_status, "field 'mSchoolingStatusImageView'");
	}

	@Override
	public void unbind(T target) {
		// Clears the references set in bind, one field per line in the same order.
		target.mChildNameTextView = null;
		target.mTypeOfSchoolTextView = null;
		target.mLocationTextView = null;
		target.mSampleNoTextView = null;
		target.mClassTextView = null;
		target.mTestLanguageTextView = null;
		target.mReadingLevelTextView = null;
		target.mMathLevelTextView = null;
		target.mClassLayout = null;
		target.mSchoolingStatusImageView = null;
	}
}
