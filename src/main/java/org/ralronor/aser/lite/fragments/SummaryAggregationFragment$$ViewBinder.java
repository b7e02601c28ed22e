package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the twelve count views. Suffix 1 is the standards 3 to 5 group, 2 the standards 6 to 8
 * group and 3 the third group, as setView expects.
 */
public class SummaryAggregationFragment$$ViewBinder<T extends SummaryAggregationFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is missing from the layout, and castView fails if a view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, 2131624182, "field 'mCanReadStory1'");
    target.mCanReadStory1 = finder.castView(view, 2131624182, "field 'mCanReadStory1'");
    view = finder.findRequiredView(source, 2131624184, "field 'mCannotReadStory1'");
    target.mCannotReadStory1 = finder.castView(view, 2131624184, "field 'mCannotReadStory1'");
    view = finder.findRequiredView(source, 2131624186, "field 'mCanSubtract1'");
    target.mCanSubtract1 = finder.castView(view, 2131624186, "field 'mCanSubtract1'");
    view = finder.findRequiredView(source, 2131624188, "field 'mCannotSubtract1'");
    target.mCannotSubtract1 = finder.castView(view, 2131624188, "field 'mCannotSubtract1'");
    view = finder.findRequiredView(source, 2131624190, "field 'mCanReadStory2'");
    target.mCanReadStory2 = finder.castView(view, 2131624190, "field 'mCanReadStory2'");
    view = finder.findRequiredView(source, 2131624192, "field 'mCannotReadStory2'");
    target.mCannotReadStory2 = finder.castView(view, 2131624192, "field 'mCannotReadStory2'");
    view = finder.findRequiredView(source, 2131624194, "field 'mCanSubtract2'");
    target.mCanSubtract2 = finder.castView(view, 2131624194, "field 'mCanSubtract2'");
    view = finder.findRequiredView(source, 2131624196, "field 'mCannotSubtract2'");
    target.mCannotSubtract2 = finder.castView(view, 2131624196, "field 'mCannotSubtract2'");
    view = finder.findRequiredView(source, 2131624198, "field 'mCanReadStory3'");
    target.mCanReadStory3 = finder.castView(view, 2131624198, "field 'mCanReadStory3'");
    view = finder.findRequiredView(source, 2131624200, "field 'mCannotReadStory3'");
    target.mCannotReadStory3 = finder.castView(view, 2131624200, "field 'mCannotReadStory3'");
    view = finder.findRequiredView(source, 2131624202, "field 'mCanSubtract3'");
    target.mCanSubtract3 = finder.castView(view, 2131624202, "field 'mCanSubtract3'");
    view = finder.findRequiredView(source, 2131624204, "field 'mCannotSubtract3'");
    target.mCannotSubtract3 = finder.castView(view, 2131624204, "field 'mCannotSubtract3'");
  }

  @Override
  public void unbind(T target) {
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
