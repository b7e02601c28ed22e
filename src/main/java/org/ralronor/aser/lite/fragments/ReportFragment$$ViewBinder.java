/*
 * Connects ReportFragment's five view fields to the widgets of the report layout and clears them
 * again. ReportFragment binds in onCreateView and unbinds in onDestroy, so the fields hold views
 * only in between.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.ralronor.aser.lite.R;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if the id is missing or the view has the wrong type, and the quoted
        // text names the field in the message.
        view = finder.findRequiredView(source, R.id.et_comments, "field 'mCommentsEditText'");
        target.mCommentsEditText = finder.castView(view, R.id.et_comments, "field 'mCommentsEditText'");
        view = finder.findRequiredView(source, R.id.tv_reading_level, "field 'mReadingLevelTextView'");
        target.mReadingLevelTextView = finder.castView(view, R.id.tv_reading_level, "field 'mReadingLevelTextView'");
        view = finder.findRequiredView(source, R.id.tv_maths_level, "field 'mMathsLevelTextView'");
        target.mMathsLevelTextView = finder.castView(view, R.id.tv_maths_level, "field 'mMathsLevelTextView'");
        view = finder.findRequiredView(source, R.id.bt_end_survey_reportscreen, "field 'mExitButton'");
        target.mExitButton = finder.castView(view, R.id.bt_end_survey_reportscreen, "field 'mExitButton'");
        view = finder.findRequiredView(source, R.id.iv_trophy_report, "field 'mTrophyImageView'");
        target.mTrophyImageView = finder.castView(view, R.id.iv_trophy_report, "field 'mTrophyImageView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind set.
        target.mCommentsEditText = null;
        target.mReadingLevelTextView = null;
        target.mMathsLevelTextView = null;
        target.mExitButton = null;
        target.mTrophyImageView = null;
    }
}
