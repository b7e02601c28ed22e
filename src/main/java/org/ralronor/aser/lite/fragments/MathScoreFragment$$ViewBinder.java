/*
 * Connects MathScoreFragment's view fields to the widgets of an inflated layout, and later clears
 * them. bind fills each field by finding the required view by resource id inside source and
 * casting it to the field's type. unbind sets the same seventeen fields back to null.
 * MathScoreFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroy, so
 * the fields hold views only between those two calls.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.ralronor.aser.lite.R;

/**
 * The type parameter T lets this binder serve MathScoreFragment or any subclass of it, with the
 * fields reached directly on target.
 */
public class MathScoreFragment$$ViewBinder<T extends MathScoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The end-test button, which MathScoreFragment listens to only between onResume and
        // onPause.
        view = finder.findRequiredView(source, R.id.bt_end_math_test, "field 'mEndTestButton'");
        target.mEndTestButton = finder.castView(view, R.id.bt_end_math_test, "field 'mEndTestButton'");
        // The five views for the first problem, in this order: the problem text, the result label,
        // the right answer, the child's answer and the time taken.
        view = finder.findRequiredView(source, R.id.tv_problem_one, "field 'mProblemOneTextView'");
        target.mProblemOneTextView = finder.castView(view, R.id.tv_problem_one, "field 'mProblemOneTextView'");
        view = finder.findRequiredView(source, R.id.tv_first_attempt_result, "field 'mProblemOneResultTextView'");
        target.mProblemOneResultTextView = finder.castView(view, R.id.tv_first_attempt_result, "field 'mProblemOneResultTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_one_right_ans, "field 'mProblemOneRightAnswerTextView'");
        target.mProblemOneRightAnswerTextView = finder.castView(view, R.id.tv_problem_one_right_ans, "field 'mProblemOneRightAnswerTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_one_child_ans, "field 'mProblemOneChildAnswerTextView'");
        target.mProblemOneChildAnswerTextView = finder.castView(view, R.id.tv_problem_one_child_ans, "field 'mProblemOneChildAnswerTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_one_time, "field 'mProblemOneTimeTakenTextView'");
        target.mProblemOneTimeTakenTextView = finder.castView(view, R.id.tv_problem_one_time, "field 'mProblemOneTimeTakenTextView'");
        // The same five roles for the second problem, bound in the same order.
        view = finder.findRequiredView(source, R.id.tv_problem_two, "field 'mProblemTwoTextView'");
        target.mProblemTwoTextView = finder.castView(view, R.id.tv_problem_two, "field 'mProblemTwoTextView'");
        view = finder.findRequiredView(source, R.id.tv_second_attempt_result, "field 'mProblemTwoResultTextView'");
        target.mProblemTwoResultTextView = finder.castView(view, R.id.tv_second_attempt_result, "field 'mProblemTwoResultTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_two_right_ans, "field 'mProblemTwoRightAnswerTextView'");
        target.mProblemTwoRightAnswerTextView = finder.castView(view, R.id.tv_problem_two_right_ans, "field 'mProblemTwoRightAnswerTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_two_child_ans, "field 'mProblemTwoChildAnswerTextView'");
        target.mProblemTwoChildAnswerTextView = finder.castView(view, R.id.tv_problem_two_child_ans, "field 'mProblemTwoChildAnswerTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_two_time, "field 'mProblemTwoTimeTakenTextView'");
        target.mProblemTwoTimeTakenTextView = finder.castView(view, R.id.tv_problem_two_time, "field 'mProblemTwoTimeTakenTextView'");
        // The container of the third problem, which MathScoreFragment hides when only two problems
        // were solved. Its five child views are still bound below, so the layout must contain them
        // in either case.
        view = finder.findRequiredView(source, R.id.rl_question_three, "field 'mQuestionThreeLayout'");
        target.mQuestionThreeLayout = finder.castView(view, R.id.rl_question_three, "field 'mQuestionThreeLayout'");
        view = finder.findRequiredView(source, R.id.tv_problem_three, "field 'mProblemThreeTextView'");
        target.mProblemThreeTextView = finder.castView(view, R.id.tv_problem_three, "field 'mProblemThreeTextView'");
        view = finder.findRequiredView(source, R.id.tv_attempt_three_result, "field 'mProblemThreeResultTextView'");
        target.mProblemThreeResultTextView = finder.castView(view, R.id.tv_attempt_three_result, "field 'mProblemThreeResultTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_three_right_ans, "field 'mProblemThreeRightAnswerTextView'");
        target.mProblemThreeRightAnswerTextView = finder.castView(view, R.id.tv_problem_three_right_ans, "field 'mProblemThreeRightAnswerTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_three_child_ans, "field 'mProblemThreeChildAnswerTextView'");
        target.mProblemThreeChildAnswerTextView = finder.castView(view, R.id.tv_problem_three_child_ans, "field 'mProblemThreeChildAnswerTextView'");
        view = finder.findRequiredView(source, R.id.tv_problem_three_time, "field 'mProblemThreeTimeTakenTextView'");
        target.mProblemThreeTimeTakenTextView = finder.castView(view, R.id.tv_problem_three_time, "field 'mProblemThreeTimeTakenTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, in the same order, so the fragment keeps no references
        // to a view hierarchy that is being torn down.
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
