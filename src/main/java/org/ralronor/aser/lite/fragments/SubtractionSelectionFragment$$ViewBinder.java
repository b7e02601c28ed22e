/*
 * Connects the four views of SubtractionSelectionFragment to its fields. bind looks each one up by
 * id in the inflated layout and casts it to the field's type. unbind clears the same four fields,
 * so the fragment holds no views after ButterKnife.unbind.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class SubtractionSelectionFragment$$ViewBinder<T extends SubtractionSelectionFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_no_attempt, "field 'mNoAttemptButton'");
    target.mNoAttemptButton = finder.castView(view, R.id.btn_no_attempt, "field 'mNoAttemptButton'");
    view = finder.findRequiredView(source, R.id.sub_question_one, "field 'mQuestion1'");
    target.mQuestion1 = finder.castView(view, R.id.sub_question_one, "field 'mQuestion1'");
    view = finder.findRequiredView(source, R.id.sub_question_two, "field 'mQuestion2'");
    target.mQuestion2 = finder.castView(view, R.id.sub_question_two, "field 'mQuestion2'");
    view = finder.findRequiredView(source, R.id.sub_question_three, "field 'mQuestion3'");
    target.mQuestion3 = finder.castView(view, R.id.sub_question_three, "field 'mQuestion3'");
  }

  @Override
  public void unbind(T target) {
    target.mNoAttemptButton = null;
    target.mQuestion1 = null;
    target.mQuestion2 = null;
    target.mQuestion3 = null;
  }
}
