package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds each annotated field of the fragment to its view in the inflated layout. findRequiredView
 * fails when a view is absent, so fragment_subtraction_level must contain every one of these
 * views. Each view is cast to the field's declared type.
 */
public class SubtractionLevelFragment$$ViewBinder<T extends SubtractionLevelFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624118, "field 'mMinuendsTextView'");
    target.mMinuendsTextView = finder.castView(view, 2131624118, "field 'mMinuendsTextView'");
    view = finder.findRequiredView(source, 2131624119, "field 'mSubtrahendsTextView'");
    target.mSubtrahendsTextView = finder.castView(view, 2131624119, "field 'mSubtrahendsTextView'");
    view = finder.findRequiredView(source, 2131624127, "field 'mStartStopButton'");
    target.mStartStopButton = finder.castView(view, 2131624127, "field 'mStartStopButton'");
    view = finder.findRequiredView(source, 2131624129, "field 'mNoAttemptButton'");
    target.mNoAttemptButton = finder.castView(view, 2131624129, "field 'mNoAttemptButton'");
    view = finder.findRequiredView(source, 2131624128, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, 2131624128, "field 'mSaveButton'");
    view = finder.findRequiredView(source, 2131624123, "field 'mChildInputEditText'");
    target.mChildInputEditText = finder.castView(view, 2131624123, "field 'mChildInputEditText'");
    view = finder.findRequiredView(source, 2131624122, "field 'mChildInputLayout'");
    target.mChildInputLayout = finder.castView(view, 2131624122, "field 'mChildInputLayout'");
    view = finder.findRequiredView(source, 2131624124, "field 'mPenButton'");
    target.mPenButton = finder.castView(view, 2131624124, "field 'mPenButton'");
    view = finder.findRequiredView(source, 2131624125, "field 'mEraserButton'");
    target.mEraserButton = finder.castView(view, 2131624125, "field 'mEraserButton'");
    view = finder.findRequiredView(source, 2131624120, "field 'mDrawingView'");
    target.mDrawingView = finder.castView(view, 2131624120, "field 'mDrawingView'");
    view = finder.findRequiredView(source, 2131624121, "field 'mAnswerLayout'");
    target.mAnswerLayout = finder.castView(view, 2131624121, "field 'mAnswerLayout'");
    view = finder.findRequiredView(source, 2131624126, "field 'mFabMenu'");
    target.mFabMenu = finder.castView(view, 2131624126, "field 'mFabMenu'");
  }

  /**
   * Clears every bound field so the fragment holds no views after ButterKnife.unbind runs in
   * onDestroy. Any later access to these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mMinuendsTextView = null;
    target.mSubtrahendsTextView = null;
    target.mStartStopButton = null;
    target.mNoAttemptButton = null;
    target.mSaveButton = null;
    target.mChildInputEditText = null;
    target.mChildInputLayout = null;
    target.mPenButton = null;
    target.mEraserButton = null;
    target.mDrawingView = null;
    target.mAnswerLayout = null;
    target.mFabMenu = null;
  }
}
