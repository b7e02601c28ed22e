/*
 * Lists the completed students of one survey, or shows a no-data message when there are none.
 * newInstance stores the full student list and the survey code, and the retained instance keeps
 * them. Each time onViewCreated runs, after onCreateView has bound the views, init filters the
 * list and displays the result.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.adapters.SummarySheetAdapter;
import org.ralronor.aser.lite.models.Student;

public class SummarySheetResultFragment extends Fragment {
    @Bind(R.id.student_summary_list)
    RecyclerView mStudentRecyclerView;

    @Bind(R.id.no_student_text_view)
    TextView mNoDataTextView;
    private List<Student> mStudentList;
    private String mSurveyCode;

    /**
     * A student is kept only when completed and when its survey code equals mSurveyCode, in list
     * order; for example, three matching students with one incomplete give a two-row list.
     * Afterward exactly one of the list and the message is visible.
     */
    private void init() {
        List<Student> studentList = new ArrayList<>();
        for (Student student: mStudentList) {
            if(student.isCompleted() && student.getmSurveyCode().equals(mSurveyCode)) {
                studentList.add(student);
            }
        }
        // The adapter gets the filtered copy, so mStudentList itself is not changed.
        if(studentList.size() > 0) {
            SummarySheetAdapter summarySheetAdapter = new SummarySheetAdapter(studentList);
            mStudentRecyclerView.setAdapter(summarySheetAdapter);
            mStudentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mStudentRecyclerView.setVisibility(View.VISIBLE);
            mNoDataTextView.setVisibility(View.GONE);
        } else {
            mStudentRecyclerView.setVisibility(View.GONE);
            mNoDataTextView.setVisibility(View.VISIBLE);
        }
    }

    public static SummarySheetResultFragment newInstance(List<Student> studentList, String surveyCode) {
        SummarySheetResultFragment myFragment = new SummarySheetResultFragment();
        myFragment.mStudentList = studentList;
        myFragment.mSurveyCode = surveyCode;
        return myFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the list and survey code, which only newInstance sets, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary_sheet_result, container, false);
        ButterKnife.bind(SummarySheetResultFragment.this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(SummarySheetResultFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
