/*
 * Copies views from the inflated layout into the fragment's package-private fields, and clears
 * them again. bind finds each of four view ids in the source, casts it to the field's widget type
 * and stores it. The quoted text names the field in the error raised when a view is missing or has
 * the wrong type. unbind nulls the same four fields, so a field added to one method belongs in
 * both.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.ralronor.aser.lite.R;

public class SurveyCodeFragment$$ViewBinder<T extends SurveyCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mEnterButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.enterButton, "field 'mEnterButton'"), R.id.enterButton, "field 'mEnterButton'");
    target.mSurveyTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.surveyDetailsTextView, "field 'mSurveyTextView'"), R.id.surveyDetailsTextView, "field 'mSurveyTextView'");
    target.mSurveyCodeEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.surveyCodeEditText, "field 'mSurveyCodeEditText'"), R.id.surveyCodeEditText, "field 'mSurveyCodeEditText'");
    target.mMessageTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messageTextview, "field 'mMessageTextView'"), R.id.messageTextview, "field 'mMessageTextView'");
  }

  @Override public void unbind(T target) {
    target.mEnterButton = null;
    target.mSurveyTextView = null;
    target.mSurveyCodeEditText = null;
    target.mMessageTextView = null;
  }
}
