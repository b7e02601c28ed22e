/*
 * Binds six views of a StudentEducationalDetailsFragment layout to that fragment's fields, and
 * clears them again. bind looks up each view id in the given source, casts the view to the field's
 * type and stores it on the target. unbind nulls the same six fields. Under ButterKnife's naming
 * convention, ButterKnife.bind and ButterKnife.unbind in the fragment reach this class, so the
 * fields are usable only between those two calls.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class StudentEducationalDetailsFragment$$ViewBinder<T extends StudentEducationalDetailsFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Each id is passed with a description naming its field, so a view missing from the layout
    // makes findRequiredView fail with a message naming that field rather than leaving the field
    // null.
    View view;
    view = finder.findRequiredView(source, R.id.schoolingStatusSpinner, "field 'mSchoolingStatusSpinner'");
    target.mSchoolingStatusSpinner = finder.castView(view, R.id.schoolingStatusSpinner, "field 'mSchoolingStatusSpinner'");
    view = finder.findRequiredView(source, R.id.typeOfSchoolSpinner, "field 'mTypeOfSchoolSpinner'");
    target.mTypeOfSchoolSpinner = finder.castView(view, R.id.typeOfSchoolSpinner, "field 'mTypeOfSchoolSpinner'");
    view = finder.findRequiredView(source, R.id.standardSpinner, "field 'mStandardSpinner'");
    target.mStandardSpinner = finder.castView(view, R.id.standardSpinner, "field 'mStandardSpinner'");
    view = finder.findRequiredView(source, R.id.languageSpinner, "field 'mLanguageSpinner'");
    target.mLanguageSpinner = finder.castView(view, R.id.languageSpinner, "field 'mLanguageSpinner'");
    view = finder.findRequiredView(source, R.id.startTestButton, "field 'mStartTestButton'");
    target.mStartTestButton = finder.castView(view, R.id.startTestButton, "field 'mStartTestButton'");
    view = finder.findRequiredView(source, R.id.str_Level_header, "field 'mStandardTextView'");
    target.mStandardTextView = finder.castView(view, R.id.str_Level_header, "field 'mStandardTextView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the old view tree, so the retained fragment does
    // not keep stale views after its view is destroyed.
    target.mSchoolingStatusSpinner = null;
    target.mTypeOfSchoolSpinner = null;
    target.mStandardSpinner = null;
    target.mLanguageSpinner = null;
    target.mStartTestButton = null;
    target.mStandardTextView = null;
  }
}
