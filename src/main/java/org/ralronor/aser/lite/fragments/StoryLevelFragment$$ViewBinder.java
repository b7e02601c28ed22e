package org.ralronor.aser.lite.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StoryLevelFragment$$ViewBinder<T extends StoryLevelFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks a view, so every bound view must exist in
   * story_level_fragment.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624128, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, 2131624128, "field 'mSaveButton'");
    view = finder.findRequiredView(source, 2131624127, "field 'mStartStopButton'");
    target.mStartStopButton = finder.castView(view, 2131624127, "field 'mStartStopButton'");
    view = finder.findRequiredView(source, 2131624223, "field 'mPlayPauseButton'");
    target.mPlayPauseButton = finder.castView(view, 2131624223, "field 'mPlayPauseButton'");
    view = finder.findRequiredView(source, 2131624129, "field 'mNoAttemptButton'");
    target.mNoAttemptButton = finder.castView(view, 2131624129, "field 'mNoAttemptButton'");
    view = finder.findRequiredView(source, 2131624084, "field 'mParagraphTextView'");
    target.mParagraphTextView = finder.castView(view, 2131624084, "field 'mParagraphTextView'");
    view = finder.findRequiredView(source, 2131624227, "field 'mFontSeekbar'");
    target.mFontSeekbar = finder.castView(view, 2131624227, "field 'mFontSeekbar'");
    view = finder.findRequiredView(source, 2131624126, "field 'mFabMenu'");
    target.mFabMenu = finder.castView(view, 2131624126, "field 'mFabMenu'");
    view = finder.findRequiredView(source, 2131624083, "field 'mParagraphScrollView'");
    target.mParagraphScrollView = finder.castView(view, 2131624083, "field 'mParagraphScrollView'");
  }

  /**
   * Clears every bound field; the fragment calls this through ButterKnife.unbind in onDestroy.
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
