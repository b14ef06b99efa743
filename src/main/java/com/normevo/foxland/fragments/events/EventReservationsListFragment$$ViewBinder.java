/*
 * Binds the six views of the reservations list screen to the fragment's fields on bind and clears
 * them on unbind. findRequiredView fails at bind time if the layout lacks any of the six ids.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class EventReservationsListFragment$$ViewBinder<T extends EventReservationsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    target.txtLblWelcome = finder.castView(view, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    view = finder.findRequiredView(source, R.id.txtLblDate, "field 'txtLblDate'");
    target.txtLblDate = finder.castView(view, R.id.txtLblDate, "field 'txtLblDate'");
    view = finder.findRequiredView(source, R.id.txtLblname, "field 'txtLblname'");
    target.txtLblname = finder.castView(view, R.id.txtLblname, "field 'txtLblname'");
    view = finder.findRequiredView(source, R.id.txtLblStatus, "field 'txtLblStatus'");
    target.txtLblStatus = finder.castView(view, R.id.txtLblStatus, "field 'txtLblStatus'");
    view = finder.findRequiredView(source, R.id.listResrvations, "field 'listResrvations'");
    target.listResrvations = finder.castView(view, R.id.listResrvations, "field 'listResrvations'");
    view = finder.findRequiredView(source, R.id.linHeader, "field 'linHeader'");
    target.linHeader = finder.castView(view, R.id.linHeader, "field 'linHeader'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the fragment drop its views after onDestroyView.
    target.txtLblWelcome = null;
    target.txtLblDate = null;
    target.txtLblname = null;
    target.txtLblStatus = null;
    target.listResrvations = null;
    target.linHeader = null;
  }
}
