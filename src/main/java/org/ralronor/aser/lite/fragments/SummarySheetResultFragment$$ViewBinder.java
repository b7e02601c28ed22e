package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the list and the no-data text. Both ids are required, and unbind clears the two
 * references.
 */
public class SummarySheetResultFragment$$ViewBinder<T extends SummarySheetResultFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624217, "field 'mStudentRecyclerView'");
    target.mStudentRecyclerView = finder.castView(view, 2131624217, "field 'mStudentRecyclerView'");
    view = finder.findRequiredView(source, 2131624218, "field 'mNoDataTextView'");
    target.mNoDataTextView = finder.castView(view, 2131624218, "field 'mNoDataTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mStudentRecyclerView = null;
    target.mNoDataTextView = null;
  }
}
