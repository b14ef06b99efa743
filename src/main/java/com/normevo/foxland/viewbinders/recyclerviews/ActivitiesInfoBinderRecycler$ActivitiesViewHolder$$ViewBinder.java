/*
 * Fills the view fields of an ActivitiesInfoBinderRecycler.ActivitiesViewHolder from a row's
 * layout and clears them again. bind finds each view by its resource id through the finder and
 * casts it to the field's type. unbind sets the same fourteen fields back to null. The two methods
 * cover the same field set, so they must be kept in step. txtResources and txtPlayerInfo are not
 * touched here; the holder's constructor looks those up itself.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * T is limited to the holder type so that the assignments below can reach its fields. Those fields
 * have no access modifier, so this class has to live in the same package.
 */
public class ActivitiesInfoBinderRecycler$ActivitiesViewHolder$$ViewBinder<T extends ActivitiesInfoBinderRecycler.ActivitiesViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.linGreenPart, "field 'linGreenPart'");
        target.linGreenPart = (LinearLayout)finder.castView(view, R.id.linGreenPart, "field 'linGreenPart'");
        view = (View)finder.findRequiredView(source, R.id.relParent, "field 'relParent'");
        target.relParent = (RelativeLayout)finder.castView(view, R.id.relParent, "field 'relParent'");
        view = (View)finder.findRequiredView(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'");
        target.linParentSingleTeeTime = (LinearLayout)finder.castView(view, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'");
        view = (View)finder.findRequiredView(source, R.id.linTextPart, "field 'linTextPart'");
        target.linTextPart = (LinearLayout)finder.castView(view, R.id.linTextPart, "field 'linTextPart'");
        view = (View)finder.findRequiredView(source, R.id.txtTimeFrom, "field 'txtTimeFrom'");
        target.txtTimeFrom = (TextView)finder.castView(view, R.id.txtTimeFrom, "field 'txtTimeFrom'");
        view = (View)finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = (TextView)finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = (View)finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
        target.txtDescription = (TextView)finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
        // The id and the field name differ here: the view with id txtReserveNow fills
        // btnReserveNow and must be a Button.
        view = (View)finder.findRequiredView(source, R.id.txtReserveNow, "field 'btnReserveNow'");
        target.btnReserveNow = (Button)finder.castView(view, R.id.txtReserveNow, "field 'btnReserveNow'");
        // viewDisable is a plain View field, so the view found is assigned without a castView
        // step.
        target.viewDisable = (View)finder.findRequiredView(source, R.id.viewDisable, "field 'viewDisable'");
        view = (View)finder.findRequiredView(source, R.id.txtTimeUnit, "field 'txtTimeUnit'");
        target.txtTimeUnit = (TextView)finder.castView(view, R.id.txtTimeUnit, "field 'txtTimeUnit'");
        view = (View)finder.findRequiredView(source, R.id.txtTimeTo, "field 'txtTimeTo'");
        target.txtTimeTo = (TextView)finder.castView(view, R.id.txtTimeTo, "field 'txtTimeTo'");
        // In the same way, the view with id viewGeneric fills layoutReservationStatus and must be
        // a LinearLayout.
        view = (View)finder.findRequiredView(source, R.id.viewGeneric, "field 'layoutReservationStatus'");
        target.layoutReservationStatus = (LinearLayout)finder.castView(view, R.id.viewGeneric, "field 'layoutReservationStatus'");
        view = (View)finder.findRequiredView(source, R.id.linNeedsPartner, "field 'linNeedsPartner'");
        target.linNeedsPartner = (LinearLayout)finder.castView(view, R.id.linNeedsPartner, "field 'linNeedsPartner'");
        view = (View)finder.findRequiredView(source, R.id.linResourceInfo, "field 'linResourceInfo'");
        target.linResourceInfo = (LinearLayout)finder.castView(view, R.id.linResourceInfo, "field 'linResourceInfo'");
    }

    @Override
    public void unbind(T target)
    {
        target.linGreenPart = null;
        target.relParent = null;
        target.linParentSingleTeeTime = null;
        target.linTextPart = null;
        target.txtTimeFrom = null;
        target.txtTitle = null;
        target.txtDescription = null;
        target.btnReserveNow = null;
        target.viewDisable = null;
        target.txtTimeUnit = null;
        target.txtTimeTo = null;
        target.layoutReservationStatus = null;
        target.linNeedsPartner = null;
        target.linResourceInfo = null;
    }
}
