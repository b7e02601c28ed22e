/*
 * Looks up each of the fragment's nine annotated views in an inflated view tree by id, casts it to
 * the field's declared type and stores it on the fragment, then clears those fields again on
 * unbind. The fragment's ButterKnife.bind call reaches bind right after its layout is inflated,
 * and ButterKnife.unbind reaches unbind from onDestroy.
 */
package org.ralronor.aser.lite.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

/**
 * The type bound T lets the same binder serve the fragment class and any subclass, since every
 * field it writes is declared on StoryLevelScorecardFragment.
 */
public class StoryLevelScorecardFragment$$ViewBinder<T extends StoryLevelScorecardFragment>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Each view is required: if the layout has no view with this id, or the view cannot be
        // cast to the field type, ButterKnife fails with a message carrying the field description
        // string, so renaming an id in the layout or in the annotation must be matched here.
        target.mTimeTakenTextView = finder
                .castView(finder.findRequiredView(source, R.id.time_taken_textview,
                        "field 'mTimeTakenTextView'"), R.id.time_taken_textview,
                        "field 'mTimeTakenTextView'");
        target.mMistakesTextView = finder
                .castView(finder.findRequiredView(source, R.id.no_of_mistakes_textview,
                        "field 'mMistakesTextView'"), R.id.no_of_mistakes_textview,
                        "field 'mMistakesTextView'");
        target.mTimeTakenLableTextView = finder
                .castView(finder.findRequiredView(source, R.id.time_taken_lable_textview,
                        "field 'mTimeTakenLableTextView'"), R.id.time_taken_lable_textview,
                        "field 'mTimeTakenLableTextView'");
        target.mEndTestButton = finder
                .castView(finder.findRequiredView(source, R.id.end_test_button,
                        "field 'mEndTestButton'"), R.id.end_test_button, "field 'mEndTestButton'");
        target.mBeginnerLevelRadioButton = finder
                .castView(finder.findRequiredView(source, R.id.beginner_level_radio_button,
                        "field 'mBeginnerLevelRadioButton'"), R.id.beginner_level_radio_button,
                        "field 'mBeginnerLevelRadioButton'");
        target.mStoryLevelRadioButton = finder
                .castView(finder.findRequiredView(source, R.id.story_level_radio_button,
                        "field 'mStoryLevelRadioButton'"), R.id.story_level_radio_button,
                        "field 'mStoryLevelRadioButton'");
        target.mSelectLevelTextView = finder
                .castView(finder.findRequiredView(source, R.id.select_level_text_view,
                        "field 'mSelectLevelTextView'"), R.id.select_level_text_view,
                        "field 'mSelectLevelTextView'");
        target.mLevelSelectionRadioGroup = finder
                .castView(finder.findRequiredView(source, R.id.level_selection_radio_group,
                        "field 'mLevelSelectionRadioGroup'"), R.id.level_selection_radio_group,
                        "field 'mLevelSelectionRadioGroup'");
        target.mTrophyImageView = finder
                .castView(finder.findRequiredView(source, R.id.trophy_Image_view,
                        "field 'mTrophyImageView'"), R.id.trophy_Image_view,
                        "field 'mTrophyImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mTimeTakenTextView = null;
        target.mMistakesTextView = null;
        target.mTimeTakenLableTextView = null;
        target.mEndTestButton = null;
        target.mBeginnerLevelRadioButton = null;
        target.mStoryLevelRadioButton = null;
        target.mSelectLevelTextView = null;
        target.mLevelSelectionRadioGroup = null;
        target.mTrophyImageView = null;
    }
}
