package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each report view is looked up as required and cast into its field. Binding fails if any one
     * is missing from the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624079, "field 'mCommentsEditText'");
        target.mCommentsEditText = finder.castView(view, 2131624079, "field 'mCommentsEditText'");
        view = finder.findRequiredView(source, 2131624077, "field 'mReadingLevelTextView'");
        target.mReadingLevelTextView = finder.castView(view, 2131624077, "field 'mReadingLevelTextView'");
        view = finder.findRequiredView(source, 2131624078, "field 'mMathsLevelTextView'");
        target.mMathsLevelTextView = finder.castView(view, 2131624078, "field 'mMathsLevelTextView'");
        view = finder.findRequiredView(source, 2131624080, "field 'mExitButton'");
        target.mExitButton = finder.castView(view, 2131624080, "field 'mExitButton'");
        view = finder.findRequiredView(source, 2131624076, "field 'mTrophyImageView'");
        target.mTrophyImageView = finder.castView(view, 2131624076, "field 'mTrophyImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mCommentsEditText = null;
        target.mReadingLevelTextView = null;
        target.mMathsLevelTextView = null;
        target.mExitButton = null;
        target.mTrophyImageView = null;
    }
}
