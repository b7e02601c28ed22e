/*
 * Binds the location fragment's views after its layout is inflated, and releases them later. bind
 * looks up each of the five views by id in the source, casts it, and stores it in the matching
 * field of the target fragment. unbind sets those same fields back to null.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.ralronor.aser.lite.R;

public class StudentLocationFragment$$ViewBinder<T extends StudentLocationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails when the id is absent from the source, and the quoted
   * field name is used in that error message. The fields must stay non-private for these direct
   * assignments to compile.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start_test, "field 'mStartTestButton'");
    target.mStartTestButton = finder.castView(view, R.id.btn_start_test, "field 'mStartTestButton'");
    view = finder.findRequiredView(source, R.id.auto_txt_state, "field 'mStateAutoCompleteTextView'");
    target.mStateAutoCompleteTextView = finder.castView(view, R.id.auto_txt_state, "field 'mStateAutoCompleteTextView'");
    view = finder.findRequiredView(source, R.id.auto_txt_block_name, "field 'mBlockNameAutoCompleteTextView'");
    target.mBlockNameAutoCompleteTextView = finder.castView(view, R.id.auto_txt_block_name, "field 'mBlockNameAutoCompleteTextView'");
    view = finder.findRequiredView(source, R.id.auto_txt_village, "field 'mVillageAutoCompleteTextView'");
    target.mVillageAutoCompleteTextView = finder.castView(view, R.id.auto_txt_village, "field 'mVillageAutoCompleteTextView'");
    view = finder.findRequiredView(source, R.id.auto_txt_district, "field 'mDistrictAutoCompleteTextView'");
    target.mDistrictAutoCompleteTextView = finder.castView(view, R.id.auto_txt_district, "field 'mDistrictAutoCompleteTextView'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment holds no view references once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mStartTestButton = null;
    target.mStateAutoCompleteTextView = null;
    target.mBlockNameAutoCompleteTextView = null;
    target.mVillageAutoCompleteTextView = null;
    target.mDistrictAutoCompleteTextView = null;
  }
}
