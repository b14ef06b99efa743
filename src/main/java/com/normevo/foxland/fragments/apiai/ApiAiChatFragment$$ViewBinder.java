/*
 * Connects the chat fragment's seven view fields to the views in its layout and clears them again.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target. unbind sets the same fields back to null, so bind must run before the fragment uses any
 * of these views.
 */
package com.normevo.foxland.fragments.apiai;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class ApiAiChatFragment$$ViewBinder<T extends com.normevo.foxland.fragments.apiai.ApiAiChatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife fails with the quoted field description if an id is
   * missing from the layout. Each id listed here must therefore exist in the inflated view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resultTextView, "field 'resultTextView'");
    target.resultTextView = finder.castView(view, R.id.resultTextView, "field 'resultTextView'");
    view = finder.findRequiredView(source, R.id.micButton, "field 'micButton'");
    target.micButton = finder.castView(view, R.id.micButton, "field 'micButton'");
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
    target.bottomContainer = finder.castView(view, R.id.bottom_container, "field 'bottomContainer'");
    view = finder.findRequiredView(source, R.id.imgCross, "field 'imgCross'");
    target.imgCross = finder.castView(view, R.id.imgCross, "field 'imgCross'");
    view = finder.findRequiredView(source, R.id.recyclerChat, "field 'recyclerChat'");
    target.recyclerChat = finder.castView(view, R.id.recyclerChat, "field 'recyclerChat'");
    view = finder.findRequiredView(source, R.id.edtChat, "field 'edtChat'");
    target.edtChat = finder.castView(view, R.id.edtChat, "field 'edtChat'");
    view = finder.findRequiredView(source, R.id.imgSend, "field 'imgSend'");
    target.imgSend = finder.castView(view, R.id.imgSend, "field 'imgSend'");
  }

  /**
   * After this runs, the fragment's view fields are null. Code that may still run later checks for
   * that before touching the views.
   */
  @Override public void unbind(T target) {
    target.resultTextView = null;
    target.micButton = null;
    target.bottomContainer = null;
    target.imgCross = null;
    target.recyclerChat = null;
    target.edtChat = null;
    target.imgSend = null;
  }
}
