/*
 * Wires the subtraction fragment's widgets from an inflated view. bind looks up each required id
 * in the source, casts it to the field's type and stores it in the matching field. unbind clears
 * those same twelve fields, so the fragment holds no views after teardown. The quoted field name
 * in each call is only used in the error reported when a lookup or cast fails.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

/**
 * The bound on T lets one binder serve the fragment or any subclass, since it only touches fields
 * declared on SubtractionLevelFragment.
 */
public class SubtractionLevelFragment$$ViewBinder<T extends SubtractionLevelFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source. A
    // layout missing any of these ids therefore fails here, at bind time, instead of later at
    // first use.
    view = finder.findRequiredView(source, R.id.tv_minuend, "field 'mMinuendsTextView'");
    target.mMinuendsTextView = finder.castView(view, R.id.tv_minuend, "field 'mMinuendsTextView'");
    view = finder.findRequiredView(source, R.id.tv_subtrahend, "field 'mSubtrahendsTextView'");
    target.mSubtrahendsTextView = finder.castView(view, R.id.tv_subtrahend, "field 'mSubtrahendsTextView'");
    view = finder.findRequiredView(source, R.id.fab_start_stop, "field 'mStartStopButton'");
    target.mStartStopButton = finder.castView(view, R.id.fab_start_stop, "field 'mStartStopButton'");
    view = finder.findRequiredView(source, R.id.btn_no_attempt, "field 'mNoAttemptButton'");
    target.mNoAttemptButton = finder.castView(view, R.id.btn_no_attempt, "field 'mNoAttemptButton'");
    view = finder.findRequiredView(source, R.id.fab_save_and_continue, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, R.id.fab_save_and_continue, "field 'mSaveButton'");
    view = finder.findRequiredView(source, R.id.et_amountInteger, "field 'mChildInputEditText'");
    target.mChildInputEditText = finder.castView(view, R.id.et_amountInteger, "field 'mChildInputEditText'");
    view = finder.findRequiredView(source, R.id.sumInputLayout, "field 'mChildInputLayout'");
    target.mChildInputLayout = finder.castView(view, R.id.sumInputLayout, "field 'mChildInputLayout'");
    view = finder.findRequiredView(source, R.id.b_pen, "field 'mPenButton'");
    target.mPenButton = finder.castView(view, R.id.b_pen, "field 'mPenButton'");
    view = finder.findRequiredView(source, R.id.b_eraser, "field 'mEraserButton'");
    target.mEraserButton = finder.castView(view, R.id.b_eraser, "field 'mEraserButton'");
    view = finder.findRequiredView(source, R.id.pageView, "field 'mDrawingView'");
    target.mDrawingView = finder.castView(view, R.id.pageView, "field 'mDrawingView'");
    view = finder.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mAnswerLayout = finder.castView(view, R.id.answer_layout, "field 'mAnswerLayout'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'mFabMenu'");
    target.mFabMenu = finder.castView(view, R.id.fab_menu, "field 'mFabMenu'");
  }

  /**
   * Sets each field bound above to null and reads nothing from the views, so it does not depend on
   * the view tree still existing.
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
