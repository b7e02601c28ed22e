/*
 * Counts how many completed students of one survey can or cannot read a story and can or cannot
 * subtract, split into three groups, and shows the twelve totals. calculateAggregate runs in
 * onCreate, picks a group for each student and hands the student to one of three counting methods.
 * Later, onViewCreated writes the totals into the bound text views through setView. The student
 * list and survey code come only from newInstance.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.models.Student;

public class SummaryAggregationFragment extends Fragment {
    @Bind(R.id.cr1)
    TextView mCanReadStory1;
    @Bind(R.id.cnr1)
    TextView mCannotReadStory1;
    @Bind(R.id.s1)
    TextView mCanSubtract1;
    @Bind(R.id.cns1)
    TextView mCannotSubtract1;
    @Bind(R.id.cr2)
    TextView mCanReadStory2;
    @Bind(R.id.cnr2)
    TextView mCannotReadStory2;
    @Bind(R.id.s2)
    TextView mCanSubtract2;
    @Bind(R.id.cns2)
    TextView mCannotSubtract2;
    @Bind(R.id.cr3)
    TextView mCanReadStory3;
    @Bind(R.id.cnr3)
    TextView mCannotReadStory3;
    @Bind(R.id.s3)
    TextView mCanSubtract3;
    @Bind(R.id.cns3)
    TextView mCannotSubtract3;

    private List<Student> mStudentList;
    private String mSurveyCode;
    /**
     * Totals start at zero and only grow. Nothing here resets them, so calculateAggregate runs
     * once, from onCreate.
     */
    private int mClassThreeToFiveCanRead = 0;
    /**
     * Group one is standards 3 to 5 and group two is standards 6 to 8. Group three is any student
     * whose schooling status differs from the standard one. Each group has four counters.
     */
    private int mClassThreeToFiveCannotRead = 0;
    private int mClassThreeToFiveCanSubtract = 0;
    private int mClassThreeToFiveCannotSubtract = 0;
    private int mClassSixToEightCanRead = 0;
    private int mClassSixToEightCannotRead = 0;
    private int mClassSixToEightCanSubtract = 0;
    private int mClassSixToEightCannotSubtract = 0;
    private int mOtherCanRead = 0;
    private int mOtherCannotRead = 0;
    private int mOtherCanSubtract = 0;
    private int mOtherCannotSubtract = 0;

    /**
     * Counts only completed students whose survey code equals mSurveyCode. A student with the
     * standard schooling status whose standard is pre-school, the plain standard string or other
     * is skipped. Any other standard must parse as an integer, and 1, 2 or values above 8 fall
     * into no group. getString needs the fragment attached, which holds from onCreate on.
     */
    private void calculateAggregate() {
        for (Student student : mStudentList) {
            if (student.isCompleted() && student.getmSurveyCode().equals(mSurveyCode)) {
                if (student.getSchoolingStatus().equals(getString(R.string.standard_schooling_status))) {
                    if (!(student.getStandard().equals(getString(R.string.str_pre_school)) || student.getStandard().equals(getString(R.string.standard)) || student.getStandard().equals(getString(R.string.str_other_std))))
                    {
                        // Example: standard "4" parses to 4 and goes to calculateForClassOne, "7"
                        // goes to calculateForClassTwo, and "2" is counted nowhere.
                        int standard = Integer.parseInt(student.getStandard());
                        if (standard >= 3 && standard <= 5) {
                            calculateForClassOne(student);
                        } else if (standard >= 6 && standard <= 8) {
                            calculateForClassTwo(student);
                        }
                    }
                } else {
                    calculateForClassThree(student);
                }
            }
        }
    }

    /**
     * Adds one student to the three-to-five counters. Reading and math are counted independently,
     * and levels other than the two named ones add nothing, so can plus cannot may be fewer than
     * the students in the group. A student who reads a story but cannot subtract raises
     * mClassThreeToFiveCanRead and mClassThreeToFiveCannotSubtract by one each.
     */
    private void calculateForClassOne(Student student) {
        switch (student.getReadingLevel()) {
            case Constants.CAN_READ_STORY:
                mClassThreeToFiveCanRead++;
                break;
            case Constants.CANNOT_READ_STORY:
                mClassThreeToFiveCannotRead++;
                break;
            default:
        }
        switch (student.getMathLevel()) {
            case Constants.CAN_DO_SUBTRACTION:
                mClassThreeToFiveCanSubtract++;
                break;
            case Constants.CANNOT_DO_SUBTRACTION:
                mClassThreeToFiveCannotSubtract++;
                break;
        }
    }

    /**
     * Same counting as calculateForClassOne, into the counters for non-standard schooling status.
     */
    private void calculateForClassThree(Student student) {
        switch (student.getReadingLevel()) {
            case Constants.CAN_READ_STORY:
                mOtherCanRead++;
                break;
            case Constants.CANNOT_READ_STORY:
                mOtherCannotRead++;
                break;
            default:
        }
        switch (student.getMathLevel()) {
            case Constants.CAN_DO_SUBTRACTION:
                mOtherCanSubtract++;
                break;
            case Constants.CANNOT_DO_SUBTRACTION:
                mOtherCannotSubtract++;
                break;
        }
    }

    /**
     * Same counting as calculateForClassOne, into the six-to-eight counters.
     */
    private void calculateForClassTwo(Student student) {
        switch (student.getReadingLevel()) {
            case Constants.CAN_READ_STORY:
                mClassSixToEightCanRead++;
                break;
            case Constants.CANNOT_READ_STORY:
                mClassSixToEightCannotRead++;
                break;
            default:
        }
        switch (student.getMathLevel()) {
            case Constants.CAN_DO_SUBTRACTION:
                mClassSixToEightCanSubtract++;
                break;
            case Constants.CANNOT_DO_SUBTRACTION:
                mClassSixToEightCannotSubtract++;
                break;
        }
    }

    private void init() {
        setView();
    }

    /**
     * The list is stored as given and read once, in onCreate.
     */
    public static SummaryAggregationFragment newInstance(List<Student> studentList, String surveyCode) {
        SummaryAggregationFragment myFragment = new SummaryAggregationFragment();
        myFragment.mStudentList = studentList;
        myFragment.mSurveyCode = surveyCode;
        return myFragment;
    }

    /**
     * Row 1 shows standards 3 to 5, row 2 standards 6 to 8, and row 3 the non-standard schooling
     * group. The fields must be bound first, which onViewCreated ensures.
     */
    private void setView() {
        mCanReadStory1.setText(String.valueOf(mClassThreeToFiveCanRead));
        mCannotReadStory1.setText(String.valueOf(mClassThreeToFiveCannotRead));
        mCanSubtract1.setText(String.valueOf(mClassThreeToFiveCanSubtract));
        mCannotSubtract1.setText(String.valueOf(mClassThreeToFiveCannotSubtract));
        mCanReadStory2.setText(String.valueOf(mClassSixToEightCanRead));
        mCannotReadStory2.setText(String.valueOf(mClassSixToEightCannotRead));
        mCanSubtract2.setText(String.valueOf(mClassSixToEightCanSubtract));
        mCannotSubtract2.setText(String.valueOf(mClassSixToEightCannotSubtract));
        mCanReadStory3.setText(String.valueOf(mOtherCanRead));
        mCannotReadStory3.setText(String.valueOf(mOtherCannotRead));
        mCanSubtract3.setText(String.valueOf(mOtherCanSubtract));
        mCannotSubtract3.setText(String.valueOf(mOtherCannotSubtract));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps mStudentList and mSurveyCode, which exist only in fields,
        // and the counts made from them, across configuration changes.
        setRetainInstance(true);
        calculateAggregate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary_aggregation, container, false);
        ButterKnife.bind(SummaryAggregationFragment.this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, while the counts stay in their fields.
        ButterKnife.unbind(SummaryAggregationFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Display happens here, after onCreateView has bound the text views.
        init();
    }
}
