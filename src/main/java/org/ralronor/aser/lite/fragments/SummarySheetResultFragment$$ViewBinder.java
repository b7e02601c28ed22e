/*
 * Connects SummarySheetResultFragment's list view and empty-message view to its fields by id,
 * casting each to the field's type; unbind nulls both.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class SummarySheetResultFragment$$ViewBinder<T extends SummarySheetResultFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.student_summary_list, "field 'mStudentRecyclerView'");
    target.mStudentRecyclerView = finder.castView(view, R.id.student_summary_list, "field 'mStudentRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_student_text_view, "field 'mNoDataTextView'");
    target.mNoDataTextView = finder.castView(view, R.id.no_student_text_view, "field 'mNoDataTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mStudentRecyclerView = null;
    target.mNoDataTextView = null;
  }
}
