/*
 * Looks up the activation screen's button, two text views and key edit text by id in the source
 * view, casts each to its field's type, and fails with the quoted field name if one is missing;
 * unbind sets the same four fields back to null.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class ActivationFragment$$ViewBinder<T extends ActivationFragment> implements ViewBinder<T> {

	@Override
	public void bind(Finder finder, T target, Object source) {
		// The ids here mirror the @Bind annotations on ActivationFragment, so changing one means
		// changing both.
		target.mEnterButton = finder.castView((View) finder.findRequiredView(source, R.id.activity_partner_activation_button_next, "field 'mEnterButton'"), R.id.activity_partner_activation_button_next, "field 'mEnterButton'");
		target.mActivationTextView = finder.castView((View) finder.findRequiredView(source, R.id.activity_partner_activation_textview_activate, "field 'mActivationTextView'"), R.id.activity_partner_activation_textview_activate, "field 'mActivationTextView'");
		target.mActivationKeyEditText = finder.castView((View) finder.findRequiredView(source, R.id.activity_partner_activation_edittext, "field 'mActivationKeyEditText'"), R.id.activity_partner_activation_edittext, "field 'mActivationKeyEditText'");
		target.mMessageTextView = finder.castView((View) finder.findRequiredView(source, R.id.textview_message, "field 'mMessageTextView'"), R.id.textview_message, "field 'mMessageTextView'");
	}

	@Override
	public void unbind(T target) {
		target.mEnterButton = null;
		target.mActivationTextView = null;
		target.mActivationKeyEditText = null;
		target.mMessageTextView = null;
	}
}
