/*
 * Binds the final scorecard screen. bind resolves ten ids in the source view, nine text views and
 * the exit button, casting each to the type of its target field and failing with the quoted field
 * name when an id is missing or has the wrong type. unbind clears the same ten fields. The ids
 * mirror the @Bind annotations in FinalScorecardFragment, so a field added, removed or renamed
 * there needs matching lines in both methods here.
 */
package org.ralronor.aser.lite.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class FinalScorecardFragment$$ViewBinder<T extends FinalScorecardFragment> implements ViewBinder<T> {

	@Override
	public void bind(Finder finder, T target, Object source) {
		// The exit button is the only field here that is not a TextView; it receives its click
		// listener in onResume.
		target.mExitAppButton = finder.castView(finder.findRequiredView(source, R.id.activity_partner_culmination_button_exit, "field 'mExitAppButton'"), R.id.activity_partner_culmination_button_exit, "field 'mExitAppButton'");
		// The text views are filled from the Student in the fragment's init, which runs after this
		// bind has been triggered from onCreateView.
		target.mVillageIDTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_village_id, "field 'mVillageIDTextView'"), R.id.textview_activity_partner_culmination_village_id, "field 'mVillageIDTextView'");
		target.mSampleNoTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_sample_no, "field 'mSampleNoTextView'"), R.id.textview_activity_partner_culmination_sample_no, "field 'mSampleNoTextView'");
		target.mLanguageOfTestingTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_language_of_testing, "field 'mLanguageOfTestingTextView'"), R.id.textview_activity_partner_culmination_language_of_testing, "field 'mLanguageOfTestingTextView'");
		target.mLanguageLevelTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_language_level, "field 'mLanguageLevelTextView'"), R.id.textview_activity_partner_culmination_language_level, "field 'mLanguageLevelTextView'");
		target.mMathLevelTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_math_level, "field 'mMathLevelTextView'"), R.id.textview_activity_partner_culmination_math_level, "field 'mMathLevelTextView'");
		target.mAgeTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_age, "field 'mAgeTextView'"), R.id.textview_activity_partner_culmination_age, "field 'mAgeTextView'");
		target.mGenderTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_gender, "field 'mGenderTextView'"), R.id.textview_activity_partner_culmination_gender, "field 'mGenderTextView'");
		target.mFacilitatorTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_facilitator, "field 'mFacilitatorTextView'"), R.id.textview_activity_partner_culmination_facilitator, "field 'mFacilitatorTextView'");
		// Each lookup throws when its view is missing, so a failure earlier in this method leaves
		// the later fields unassigned.
		target.mChildNameTextView = finder.castView(finder.findRequiredView(source, R.id.textview_activity_partner_culmination_child_name, "field 'mChildNameTextView'"), R.id.textview_activity_partner_culmination_child_name, "field 'mChildNameTextView'");
	}

	@Override
	public void unbind(T target) {
		// Fields are nulled in the same order they were set in bind; the fragment reaches this
		// through ButterKnife.unbind in onDestroy.
		target.mExitAppButton = null;
		target.mVillageIDTextView = null;
		target.mSampleNoTextView = null;
		target.mLanguageOfTestingTextView = null;
		target.mLanguageLevelTextView = null;
		target.mMathLevelTextView = null;
		target.mAgeTextView = null;
		target.mGenderTextView = null;
		target.mFacilitatorTextView = null;
		target.mChildNameTextView = null;
	}
}
