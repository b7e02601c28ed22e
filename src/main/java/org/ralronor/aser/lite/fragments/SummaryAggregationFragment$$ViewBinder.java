/*
 * Connects the twelve count views of SummaryAggregationFragment to its fields: three rows of four,
 * each row holding can-read, cannot-read, can-subtract and cannot-subtract views, with ids cr,
 * cnr, s and cns suffixed 1 to 3. bind looks each id up in the inflated layout and casts it to the
 * field's type. unbind clears all twelve fields when ButterKnife.unbind runs from the fragment's
 * onDestroy.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class SummaryAggregationFragment$$ViewBinder<T extends SummaryAggregationFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted field description if the id is missing, so
    // the layout must contain all twelve ids. Row 1 views receive the standard three-to-five
    // totals.
    view = finder.findRequiredView(source, R.id.cr1, "field 'mCanReadStory1'");
    target.mCanReadStory1 = finder.castView(view, R.id.cr1, "field 'mCanReadStory1'");
    view = finder.findRequiredView(source, R.id.cnr1, "field 'mCannotReadStory1'");
    target.mCannotReadStory1 = finder.castView(view, R.id.cnr1, "field 'mCannotReadStory1'");
    view = finder.findRequiredView(source, R.id.s1, "field 'mCanSubtract1'");
    target.mCanSubtract1 = finder.castView(view, R.id.s1, "field 'mCanSubtract1'");
    view = finder.findRequiredView(source, R.id.cns1, "field 'mCannotSubtract1'");
    target.mCannotSubtract1 = finder.castView(view, R.id.cns1, "field 'mCannotSubtract1'");
    // Row 2 views; setView fills them with the standard six-to-eight totals.
    view = finder.findRequiredView(source, R.id.cr2, "field 'mCanReadStory2'");
    target.mCanReadStory2 = finder.castView(view, R.id.cr2, "field 'mCanReadStory2'");
    view = finder.findRequiredView(source, R.id.cnr2, "field 'mCannotReadStory2'");
    target.mCannotReadStory2 = finder.castView(view, R.id.cnr2, "field 'mCannotReadStory2'");
    view = finder.findRequiredView(source, R.id.s2, "field 'mCanSubtract2'");
    target.mCanSubtract2 = finder.castView(view, R.id.s2, "field 'mCanSubtract2'");
    view = finder.findRequiredView(source, R.id.cns2, "field 'mCannotSubtract2'");
    target.mCannotSubtract2 = finder.castView(view, R.id.cns2, "field 'mCannotSubtract2'");
    // Row 3 views receive the totals for students whose schooling status is not the standard one.
    view = finder.findRequiredView(source, R.id.cr3, "field 'mCanReadStory3'");
    target.mCanReadStory3 = finder.castView(view, R.id.cr3, "field 'mCanReadStory3'");
    view = finder.findRequiredView(source, R.id.cnr3, "field 'mCannotReadStory3'");
    target.mCannotReadStory3 = finder.castView(view, R.id.cnr3, "field 'mCannotReadStory3'");
    view = finder.findRequiredView(source, R.id.s3, "field 'mCanSubtract3'");
    target.mCanSubtract3 = finder.castView(view, R.id.s3, "field 'mCanSubtract3'");
    view = finder.findRequiredView(source, R.id.cns3, "field 'mCannotSubtract3'");
    target.mCannotSubtract3 = finder.castView(view, R.id.cns3, "field 'mCannotSubtract3'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the views of the destroyed layout; the fragment must not touch
    // them afterward.
    target.mCanReadStory1 = null;
    target.mCannotReadStory1 = null;
    target.mCanSubtract1 = null;
    target.mCannotSubtract1 = null;
    target.mCanReadStory2 = null;
    target.mCannotReadStory2 = null;
    target.mCanSubtract2 = null;
    target.mCannotSubtract2 = null;
    target.mCanReadStory3 = null;
    target.mCannotReadStory3 = null;
    target.mCanSubtract3 = null;
    target.mCannotSubtract3 = null;
  }
}
