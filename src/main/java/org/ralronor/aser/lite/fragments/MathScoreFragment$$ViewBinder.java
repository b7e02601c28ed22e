package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class MathScoreFragment$$ViewBinder<T extends MathScoreFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each bound view as required, then casts it into its field. A missing view fails
     * binding, and the quoted field name identifies which one.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id passed to castView must match the one just looked up, so the cast error names the
        // same view.
        view = finder.findRequiredView(source, 2131624087, "field 'mEndTestButton'");
        target.mEndTestButton = finder.castView(view, 2131624087, "field 'mEndTestButton'");
        view = finder.findRequiredView(source, 2131624133, "field 'mProblemOneTextView'");
        target.mProblemOneTextView = finder.castView(view, 2131624133, "field 'mProblemOneTextView'");
        view = finder.findRequiredView(source, 2131624134, "field 'mProblemOneResultTextView'");
        target.mProblemOneResultTextView = finder.castView(view, 2131624134, "field 'mProblemOneResultTextView'");
        view = finder.findRequiredView(source, 2131624136, "field 'mProblemOneRightAnswerTextView'");
        target.mProblemOneRightAnswerTextView = finder.castView(view, 2131624136, "field 'mProblemOneRightAnswerTextView'");
        view = finder.findRequiredView(source, 2131624139, "field 'mProblemOneChildAnswerTextView'");
        target.mProblemOneChildAnswerTextView = finder.castView(view, 2131624139, "field 'mProblemOneChildAnswerTextView'");
        view = finder.findRequiredView(source, 2131624141, "field 'mProblemOneTimeTakenTextView'");
        target.mProblemOneTimeTakenTextView = finder.castView(view, 2131624141, "field 'mProblemOneTimeTakenTextView'");
        view = finder.findRequiredView(source, 2131624145, "field 'mProblemTwoTextView'");
        target.mProblemTwoTextView = finder.castView(view, 2131624145, "field 'mProblemTwoTextView'");
        view = finder.findRequiredView(source, 2131624146, "field 'mProblemTwoResultTextView'");
        target.mProblemTwoResultTextView = finder.castView(view, 2131624146, "field 'mProblemTwoResultTextView'");
        view = finder.findRequiredView(source, 2131624148, "field 'mProblemTwoRightAnswerTextView'");
        target.mProblemTwoRightAnswerTextView = finder.castView(view, 2131624148, "field 'mProblemTwoRightAnswerTextView'");
        view = finder.findRequiredView(source, 2131624151, "field 'mProblemTwoChildAnswerTextView'");
        target.mProblemTwoChildAnswerTextView = finder.castView(view, 2131624151, "field 'mProblemTwoChildAnswerTextView'");
        view = finder.findRequiredView(source, 2131624153, "field 'mProblemTwoTimeTakenTextView'");
        target.mProblemTwoTimeTakenTextView = finder.castView(view, 2131624153, "field 'mProblemTwoTimeTakenTextView'");
        // The third-row layout is bound unconditionally. It must exist in the layout even when
        // only two problems are shown.
        view = finder.findRequiredView(source, 2131624154, "field 'mQuestionThreeLayout'");
        target.mQuestionThreeLayout = finder.castView(view, 2131624154, "field 'mQuestionThreeLayout'");
        view = finder.findRequiredView(source, 2131624157, "field 'mProblemThreeTextView'");
        target.mProblemThreeTextView = finder.castView(view, 2131624157, "field 'mProblemThreeTextView'");
        view = finder.findRequiredView(source, 2131624158, "field 'mProblemThreeResultTextView'");
        target.mProblemThreeResultTextView = finder.castView(view, 2131624158, "field 'mProblemThreeResultTextView'");
        view = finder.findRequiredView(source, 2131624160, "field 'mProblemThreeRightAnswerTextView'");
        target.mProblemThreeRightAnswerTextView = finder.castView(view, 2131624160, "field 'mProblemThreeRightAnswerTextView'");
        view = finder.findRequiredView(source, 2131624163, "field 'mProblemThreeChildAnswerTextView'");
        target.mProblemThreeChildAnswerTextView = finder.castView(view, 2131624163, "field 'mProblemThreeChildAnswerTextView'");
        view = finder.findRequiredView(source, 2131624165, "field 'mProblemThreeTimeTakenTextView'");
        target.mProblemThreeTimeTakenTextView = finder.castView(view, 2131624165, "field 'mProblemThreeTimeTakenTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mEndTestButton = null;
        target.mProblemOneTextView = null;
        target.mProblemOneResultTextView = null;
        target.mProblemOneRightAnswerTextView = null;
        target.mProblemOneChildAnswerTextView = null;
        target.mProblemOneTimeTakenTextView = null;
        target.mProblemTwoTextView = null;
        target.mProblemTwoResultTextView = null;
        target.mProblemTwoRightAnswerTextView = null;
        target.mProblemTwoChildAnswerTextView = null;
        target.mProblemTwoTimeTakenTextView = null;
        target.mQuestionThreeLayout = null;
        target.mProblemThreeTextView = null;
        target.mProblemThreeResultTextView = null;
        target.mProblemThreeRightAnswerTextView = null;
        target.mProblemThreeChildAnswerTextView = null;
        target.mProblemThreeTimeTakenTextView = null;
    }
}
