/*
 * Runs the activation-key screen for one Student. onCreateView inflates and binds the views.
 * onViewCreated then calls init, which sets texts, logs the visit, fetches offline keys and
 * prefills the last accepted key. onResume and onPause attach and detach the click and key
 * listeners, and the student is saved on pause. Pressing the Enter button validates the key
 * through WebSync: a valid key is stored in TinyDB and the activity moves on to the survey-code
 * screen, while an invalid one raises an alert.
 */
package org.ralronor.aser.lite.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.ralronor.aser.lite.AserLite;
import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.TinyDB;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.ralronor.aser.lite.webservice.WebSync;

public class ActivationFragment extends Fragment implements
        View.OnClickListener {

    @Bind(R.id.activity_partner_activation_button_next)
    Button mEnterButton;
    @Bind(R.id.activity_partner_activation_textview_activate)
    TextView mActivationTextView;
    @Bind(R.id.activity_partner_activation_edittext)
    EditText mActivationKeyEditText;
    @Bind(R.id.textview_message)
    TextView mMessageTextView;
    private WebSync mWebSync;
    private Student mStudent;
    private static final String TAG = ActivationFragment.class.getSimpleName();
    /**
     * Set in init and used by the listeners and by onDestroy, so those rely on init having run.
     */
    MainActivity mParentActivity;
    private TinyDB mTinyDb;

    /**
     * Needs the views bound and mStudent set, which onCreateView and newInstance provide before
     * onViewCreated calls this.
     */
    private void init() {

        mParentActivity = (MainActivity) getActivity();
        mWebSync = new WebSync(AserLite.getContext());
        mActivationTextView.setText(R.string.txt_activation);
        mMessageTextView.setText(R.string.partner_app_activation_dialog_message);
        AserHelperMethods.addEvent(Constants.ACTIVATION, Constants.PAGE_VISITED, "Activation page shown", mStudent);
        // Runs on every view creation, ahead of any Enter press, since listeners are attached only
        // later in onResume.
        mWebSync.getOfflineKeys();
        // The device reported by WebSync is stored on the student, so it is persisted with the
        // student on pause.
        mStudent.setDevice(mWebSync.getMobileDevice());
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.welcome_page_title));
        // Getting last known activation key from Tiny DB
        mTinyDb = new TinyDB(mParentActivity);
        String lastKnownKey = mTinyDb.getString("last_known_activation_code");
        // Prefills the key stored after the last successful activation and moves the cursor past
        // its last character; with nothing stored, the field stays empty.
        if (lastKnownKey != null && !lastKnownKey.isEmpty()) {

            mActivationKeyEditText.setText(lastKnownKey);
            mActivationKeyEditText.setSelection(mActivationKeyEditText.getText().length());

        }

    }

    /**
     * The student is kept in a plain field rather than in arguments; setRetainInstance(true) in
     * onCreate keeps this same object across activity recreation, so the field survives it.
     */
    public static ActivationFragment newInstance(Student student) {

        ActivationFragment fragment = new ActivationFragment();
        fragment.mStudent = student;
        return fragment;

    }

    public ActivationFragment() {

        // Required empty public constructor
    }

    /**
     * Called from onPause so that no click or key event is handled while the fragment is not
     * resumed.
     */
    private void releaseListeners() {

        mEnterButton.setOnClickListener(null);
        mActivationKeyEditText.setOnKeyListener(null);
    }

    private void setListeners() {

        mEnterButton.setOnClickListener(ActivationFragment.this);
        mActivationKeyEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Passes the key event, the Enter button and the activity to the helper; the
                // returned boolean tells the view whether the event was consumed.
                return AserHelperMethods.hideKeyboardAndSubmit(keyCode, event, mEnterButton, mParentActivity);
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view == mEnterButton) {

            AserHelperMethods.addEvent(Constants.ACTIVATION, Constants.CLICK_EVENT, Constants.NEXT_BUTTON_PRESSED,
                    mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NEXT_BUTTON_PRESSED);
            // The entered text is checked against mStudent through WebSync, and only a true result
            // advances the flow.
            if (mWebSync.isActivationKeyValid(mActivationKeyEditText.getText().toString(),
                    mStudent)) {

                AserHelperMethods.addTracker(Constants.ACTIVATION, Constants.EMPTY_TIME);
                AserHelperMethods.hideInputKeyboard(mParentActivity);
                // Storing last known key in Tiny DB
                mTinyDb = new TinyDB(mParentActivity.getBaseContext());
                mTinyDb.putString("last_known_activation_code", mActivationKeyEditText.getText().toString());

                mParentActivity.showNewFragment(
                        SurveyCodeFragment.newInstance(mStudent), Constants.SURVEY_CODE);
            } else {

                // For an invalid key, shows a cancelable alert whose single OK button just
                // dismisses it, leaving the entered text in place for correction.
                AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
                builder.setMessage(getString(R.string.partner_app_activation_dialog_invalid_key_message)).setCancelable(
                        true).setTitle(getString(R.string.partner_app_activation_dialog_invalid_key
                )).setIconAttribute(android.R.attr.alertDialogIcon).setPositiveButton(
                        getString(R.string.general_button_ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Uses mParentActivity from init, so this depends on the view having been created at least
        // once.
        mParentActivity.removeFromGamePath(Constants.ACTIVATION);
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        mStudent.save();
        releaseListeners();

    }

    @Override
    public void onResume() {

        super.onResume();
        setListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        init();

    }

}
