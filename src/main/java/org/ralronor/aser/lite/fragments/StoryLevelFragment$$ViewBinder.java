/*
 * Connects each of the fragment's eight view fields to a view looked up by resource ID in a
 * layout, and later drops those references. ButterKnife.bind in the fragment's onCreateView leads
 * to bind here, and ButterKnife.unbind in its onDestroy leads to unbind, so the fields can only be
 * used between those two calls.
 */
package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.ralronor.aser.lite.R;

public class StoryLevelFragment$$ViewBinder<T extends StoryLevelFragment> implements ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description when the
   * ID is absent from source, and castView then converts the view to the field's declared type,
   * failing on a mismatch. The order of the eight pairs does not matter, since each pair writes
   * only its own field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab_save_and_continue, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, R.id.fab_save_and_continue, "field 'mSaveButton'");
    view = finder.findRequiredView(source, R.id.fab_start_stop, "field 'mStartStopButton'");
    target.mStartStopButton = finder.castView(view, R.id.fab_start_stop, "field 'mStartStopButton'");
    view = finder.findRequiredView(source, R.id.play_pause_story_level_button, "field 'mPlayPauseButton'");
    target.mPlayPauseButton = finder.castView(view, R.id.play_pause_story_level_button, "field 'mPlayPauseButton'");
    view = finder.findRequiredView(source, R.id.btn_no_attempt, "field 'mNoAttemptButton'");
    target.mNoAttemptButton = finder.castView(view, R.id.btn_no_attempt, "field 'mNoAttemptButton'");
    view = finder.findRequiredView(source, R.id.story_level_paragraph_text_view, "field 'mParagraphTextView'");
    target.mParagraphTextView = finder.castView(view, R.id.story_level_paragraph_text_view, "field 'mParagraphTextView'");
    view = finder.findRequiredView(source, R.id.font_seekbar_in_story_level, "field 'mFontSeekbar'");
    target.mFontSeekbar = finder.castView(view, R.id.font_seekbar_in_story_level, "field 'mFontSeekbar'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'mFabMenu'");
    target.mFabMenu = finder.castView(view, R.id.fab_menu, "field 'mFabMenu'");
    view = finder.findRequiredView(source, R.id.story_level_scroll_view, "field 'mParagraphScrollView'");
    target.mParagraphScrollView = finder.castView(view, R.id.story_level_scroll_view, "field 'mParagraphScrollView'");
  }

  /**
   * Setting every field to null lets the views be collected once the fragment is gone, so the
   * target must not touch them after this call.
   */
  @Override public void unbind(T target) {
    target.mSaveButton = null;
    target.mStartStopButton = null;
    target.mPlayPauseButton = null;
    target.mNoAttemptButton = null;
    target.mParagraphTextView = null;
    target.mFontSeekbar = null;
    target.mFabMenu = null;
    target.mParagraphScrollView = null;
  }
}
