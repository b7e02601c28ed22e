/*
 * Shows a scrollable list of students as summary rows in a RecyclerView. onCreateViewHolder
 * inflates one summary_sheet_item_view per holder, and the holder binds its views through
 * ButterKnife. onBindViewHolder then copies one Student's fields into those views each time a row
 * is shown or reused. The adapter reads the list reference it was given, without copying it.
 */
package org.ralronor.aser.lite.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.models.Student;

public class SummarySheetAdapter extends RecyclerView.Adapter<SummarySheetAdapter.ViewHolder> {

    private List<Student> mStudentsList;

    public SummarySheetAdapter(List<Student> studentsList) {

        mStudentsList = studentsList;
    }

    @Override
    public int getItemCount() {

        return mStudentsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Student student = mStudentsList.get(position);
        holder.mChildNameTextView.setText(student.getStudentName());
        String location = student.getVillage() + ", " + student.getState();
        holder.mLocationTextView.setText(location);
        // Shows the 1-based position of the student's test sample in Constants.SAMPLES after a
        // leading space: the third entry (index 2) shows " 3", and a sample absent from the list
        // gives indexOf -1 and shows " 0".
        holder.mSampleNoTextView.setText(String.format(" %s", String.valueOf(Constants.SAMPLES.indexOf(student.getTestSample()) + 1)));
        holder.mTestLanguageTextView.setText(student.getTestLanguage());
        holder.mReadingLevelTextView.setText(student.getReadingLevel());
        holder.mMathLevelTextView.setText(student.getMathLevel());
        // equals is called on the status itself, so it must not be null.
        String schoolingStatus = student.getSchoolingStatus();
        // Each branch sets the visibility of both optional views explicitly, because a reused
        // holder keeps whatever the previous student left. Enrolled shows school type and class,
        // drop-out shows only class, and any other status hides both.
        if (schoolingStatus.equals(Constants.CURRENTLY_ENROLLED)) {

            holder.mSchoolingStatusImageView.setImageResource(R.drawable.ic_static_enrolled_picture);
            holder.mTypeOfSchoolTextView.setVisibility(View.VISIBLE);
            holder.mClassLayout.setVisibility(View.VISIBLE);
            holder.mTypeOfSchoolTextView.setText(student.getTypeOfSchool());
            holder.mClassTextView.setText(String.format(" %s", student.getStandard()));
        }
        else if (schoolingStatus.equals(Constants.DROP_OUT)) {
            
            holder.mSchoolingStatusImageView.setImageResource(R.drawable.ic_static_dropout_picture);
            holder.mTypeOfSchoolTextView.setVisibility(View.GONE);
            holder.mClassLayout.setVisibility(View.VISIBLE);
            holder.mClassTextView.setText(String.format(" %s", student.getStandard()));
        }
        else {
            
            // The class and school-type texts are not updated here because both views are hidden.
            holder.mSchoolingStatusImageView.setImageResource(R.drawable.ic_static_never_enrolled_picture);
            holder.mTypeOfSchoolTextView.setVisibility(View.GONE);
            holder.mClassLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_sheet_item_view, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textview_children_name)
        TextView mChildNameTextView;
        @Bind(R.id.textview_type_of_school)
        TextView mTypeOfSchoolTextView;
        @Bind(R.id.textview_location)
        TextView mLocationTextView;
        @Bind(R.id.textview_sample_no)
        TextView mSampleNoTextView;
        @Bind(R.id.textview_class)
        TextView mClassTextView;
        @Bind(R.id.textview_test_language)
        TextView mTestLanguageTextView;
        @Bind(R.id.textview_reading_level)
        TextView mReadingLevelTextView;
        @Bind(R.id.textview_math_level)
        TextView mMathLevelTextView;
        @Bind(R.id.layout_class)
        RelativeLayout mClassLayout;
        @Bind(R.id.imageview_schooling_status)
        ImageView mSchoolingStatusImageView;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
