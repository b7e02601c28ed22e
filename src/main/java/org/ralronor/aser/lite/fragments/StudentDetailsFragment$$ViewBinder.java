/*
 * Binds the student details fragment's six annotated views from an inflated view tree by id,
 * casting each to its field type, and sets those fields back to null on unbind; the fragment's
 * ButterKnife.bind and ButterKnife.unbind calls reach these two methods.
 */
package org.ralronor.aser.lite.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class StudentDetailsFragment$$ViewBinder<T extends StudentDetailsFragment>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Every view is required, so a missing id or a view of another type makes ButterKnife fail
        // with a message naming the field from the description string.
        target.mStartTestButton = finder
                .castView(finder.findRequiredView(source, R.id.start_test_button,
                        "field 'mStartTestButton'"), R.id.start_test_button,
                        "field 'mStartTestButton'");
        target.mChildNameEditText = finder
                .castView(finder.findRequiredView(source, R.id.child_name_editText,
                        "field 'mChildNameEditText'"), R.id.child_name_editText,
                        "field 'mChildNameEditText'");
        target.mFacilitatorsNameEditText = finder
                .castView(finder.findRequiredView(source, R.id.facilitators_name_editText,
                        "field 'mFacilitatorsNameEditText'"), R.id.facilitators_name_editText,
                        "field 'mFacilitatorsNameEditText'");
        target.mAgeEditText = finder
                .castView(finder.findRequiredView(source, R.id.age_editText,
                        "field 'mAgeEditText'"), R.id.age_editText, "field 'mAgeEditText'");
        target.mFemaleImageView = finder
                .castView(finder.findRequiredView(source, R.id.female_image_view,
                        "field 'mFemaleImageView'"), R.id.female_image_view,
                        "field 'mFemaleImageView'");
        target.mMaleImageView = finder
                .castView(finder.findRequiredView(source, R.id.male_image_view,
                        "field 'mMaleImageView'"), R.id.male_image_view,
                        "field 'mMaleImageView'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's bound fields are null until bind runs again, so no code may
        // use them in between.
        target.mStartTestButton = null;
        target.mChildNameEditText = null;
        target.mFacilitatorsNameEditText = null;
        target.mAgeEditText = null;
        target.mFemaleImageView = null;
        target.mMaleImageView = null;
    }
}
