/*
 * Connects the reservation fragment's annotated view fields to the views of its inflated layout,
 * and clears them again. ButterKnife.bind(this, view) in the fragment's onCreateView reaches bind,
 * which resolves each resource id under the source view and stores the typed result in the
 * matching package-private field. ButterKnife.unbind(this) in onDestroyView reaches unbind, which
 * nulls the same 32 fields. Both methods must stay in step with the fragment's @Bind declarations:
 * a field added there needs a lookup here and a null-out below.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

/**
 * The bound on T lets this binder serve the fragment or any subclass of it, because it only writes
 * fields declared on EventReservationScreen2Fragment. Those fields have no access modifier, so
 * this class can reach them only because it sits in the same package.
 */
public class EventReservationScreen2Fragment$$ViewBinder<T extends com.normevo.foxland.fragments.events.EventReservationScreen2Fragment> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup here is required, so the layout the fragment inflates,
	 * R.layout.fragment_reservationscreentwo, must contain all 32 ids with views of compatible
	 * types, or binding fails before the fragment can use any field.
	 */
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup, and each view is held only long enough to be cast
		// and stored.
		View view;
		// Each field takes two steps: findRequiredView locates the view by id under source and
		// fails with the quoted field description when the id is absent, then castView checks the
		// view against the field's declared type and reports the same description on a mismatch.
		view = finder.findRequiredView(source, R.id.txtEventName, "field 'txtEventName'");
		target.txtEventName = (AnyTextView) finder.castView(view, R.id.txtEventName, "field 'txtEventName'");
		view = finder.findRequiredView(source, R.id.txtSelectDays, "field 'txtSelectDays'");
		target.txtSelectDays = (AnyTextView) finder.castView(view, R.id.txtSelectDays, "field 'txtSelectDays'");
		view = finder.findRequiredView(source, R.id.lblSelectDays, "field 'lblSelectDays'");
		target.lblSelectDays = (AnyTextView) finder.castView(view, R.id.lblSelectDays, "field 'lblSelectDays'");
		view = finder.findRequiredView(source, R.id.linParent, "field 'linParent'");
		target.linParent = (LinearLayout) finder.castView(view, R.id.linParent, "field 'linParent'");
		view = finder.findRequiredView(source, R.id.linRoot, "field 'linRoot'");
		target.linRoot = (LinearLayout) finder.castView(view, R.id.linRoot, "field 'linRoot'");
		view = finder.findRequiredView(source, R.id.txtLblName, "field 'txtLblName'");
		target.txtLblName = (AnyTextView) finder.castView(view, R.id.txtLblName, "field 'txtLblName'");
		view = finder.findRequiredView(source, R.id.txtLblType, "field 'txtLblType'");
		target.txtLblType = (AnyTextView) finder.castView(view, R.id.txtLblType, "field 'txtLblType'");
		view = finder.findRequiredView(source, R.id.txtLblCharges, "field 'txtLblCharges'");
		target.txtLblCharges = (AnyTextView) finder.castView(view, R.id.txtLblCharges, "field 'txtLblCharges'");
		view = finder.findRequiredView(source, R.id.linPanel, "field 'linPanel'");
		target.linPanel = (LinearLayout) finder.castView(view, R.id.linPanel, "field 'linPanel'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.scrollBottom, "field 'scrollBottom'");
		target.scrollBottom = (ScrollView) finder.castView(view, R.id.scrollBottom, "field 'scrollBottom'");
		view = finder.findRequiredView(source, R.id.linBottom, "field 'linBottom'");
		target.linBottom = (LinearLayout) finder.castView(view, R.id.linBottom, "field 'linBottom'");
		// listMyGuests is cast to the custom ScrollListenerListView, so a plain ListView in the
		// layout would make castView fail here rather than later in the fragment.
		view = finder.findRequiredView(source, R.id.listMyGuests, "field 'listMyGuests'");
		target.listMyGuests = (ScrollListenerListView) finder.castView(view, R.id.listMyGuests, "field 'listMyGuests'");
		view = finder.findRequiredView(source, R.id.txtTotalCharges, "field 'txtTotalCharges'");
		target.txtTotalCharges = (AnyTextView) finder.castView(view, R.id.txtTotalCharges, "field 'txtTotalCharges'");
		view = finder.findRequiredView(source, R.id.txtCharges, "field 'txtCharges'");
		target.txtCharges = (AnyTextView) finder.castView(view, R.id.txtCharges, "field 'txtCharges'");
		view = finder.findRequiredView(source, R.id.linPanelBottom, "field 'linPanelBottom'");
		target.linPanelBottom = (LinearLayout) finder.castView(view, R.id.linPanelBottom, "field 'linPanelBottom'");
		view = finder.findRequiredView(source, R.id.linPanelSecond, "field 'linPanelSecond'");
		target.linPanelSecond = (LinearLayout) finder.castView(view, R.id.linPanelSecond, "field 'linPanelSecond'");
		view = finder.findRequiredView(source, R.id.txtComments, "field 'txtComments'");
		target.txtComments = (AnyEditTextView) finder.castView(view, R.id.txtComments, "field 'txtComments'");
		view = finder.findRequiredView(source, R.id.linCheckBox, "field 'linCheckBox'");
		target.linCheckBox = (LinearLayout) finder.castView(view, R.id.linCheckBox, "field 'linCheckBox'");
		view = finder.findRequiredView(source, R.id.linCheckBoxPublish, "field 'linCheckBoxPublish'");
		target.linCheckBoxPublish = (LinearLayout) finder.castView(view, R.id.linCheckBoxPublish, "field 'linCheckBoxPublish'");
		view = finder.findRequiredView(source, R.id.checkBoxPublish, "field 'checkBoxPublish'");
		target.checkBoxPublish = (CheckBox) finder.castView(view, R.id.checkBoxPublish, "field 'checkBoxPublish'");
		view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
		target.checkBox = (CheckBox) finder.castView(view, R.id.checkBox, "field 'checkBox'");
		view = finder.findRequiredView(source, R.id.txtAddNew, "field 'txtAddNew'");
		target.txtAddNew = (AnyButtonView) finder.castView(view, R.id.txtAddNew, "field 'txtAddNew'");
		view = finder.findRequiredView(source, R.id.txtCreateBtn, "field 'txtCreateBtn'");
		target.txtCreateBtn = (AnyButtonView) finder.castView(view, R.id.txtCreateBtn, "field 'txtCreateBtn'");
		view = finder.findRequiredView(source, R.id.txtCancel, "field 'txtCancel'");
		target.txtCancel = (AnyButtonView) finder.castView(view, R.id.txtCancel, "field 'txtCancel'");
		view = finder.findRequiredView(source, R.id.linBottomButtons, "field 'linBottomButtons'");
		target.linBottomButtons = (LinearLayout) finder.castView(view, R.id.linBottomButtons, "field 'linBottomButtons'");
		view = finder.findRequiredView(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'");
		target.imgBtnAddGuests = (ImageView) finder.castView(view, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'");
		view = finder.findRequiredView(source, R.id.txtLabelInfo, "field 'txtLabelInfo'");
		target.txtLabelInfo = (AnyTextView) finder.castView(view, R.id.txtLabelInfo, "field 'txtLabelInfo'");
		view = finder.findRequiredView(source, R.id.lblComments, "field 'lblComments'");
		target.lblComments = (AnyTextView) finder.castView(view, R.id.lblComments, "field 'lblComments'");
		// linH2QuickSelect is cast to RelativeLayout, while the other lin fields are
		// LinearLayouts; each cast type here has to match both the layout and the field
		// declaration.
		view = finder.findRequiredView(source, R.id.linH2QuickSelect, "field 'linH2QuickSelect'");
		target.linH2QuickSelect = (RelativeLayout) finder.castView(view, R.id.linH2QuickSelect, "field 'linH2QuickSelect'");
		view = finder.findRequiredView(source, R.id.txtPublishLabelInfo, "field 'txtPublishLabelInfo'");
		target.txtPublishLabelInfo = (AnyTextView) finder.castView(view, R.id.txtPublishLabelInfo, "field 'txtPublishLabelInfo'");
		view = finder.findRequiredView(source, R.id.imgShadown, "field 'imgShadown'");
		target.imgShadown = (ImageView) finder.castView(view, R.id.imgShadown, "field 'imgShadown'");
	}

	/**
	 * Nulls every field that bind assigned, so the fragment keeps no references to the destroyed
	 * view hierarchy; after this runs, fragment code that touches these fields sees null until the
	 * next bind.
	 */
	@Override
	public void unbind(T target) {
		target.txtEventName = null;
		target.txtSelectDays = null;
		target.lblSelectDays = null;
		target.linParent = null;
		target.linRoot = null;
		target.txtLblName = null;
		target.txtLblType = null;
		target.txtLblCharges = null;
		target.linPanel = null;
		target.scrollView = null;
		target.scrollBottom = null;
		target.linBottom = null;
		target.listMyGuests = null;
		target.txtTotalCharges = null;
		target.txtCharges = null;
		target.linPanelBottom = null;
		target.linPanelSecond = null;
		target.txtComments = null;
		target.linCheckBox = null;
		target.linCheckBoxPublish = null;
		target.checkBoxPublish = null;
		target.checkBox = null;
		target.txtAddNew = null;
		target.txtCreateBtn = null;
		target.txtCancel = null;
		target.linBottomButtons = null;
		target.imgBtnAddGuests = null;
		target.txtLabelInfo = null;
		target.lblComments = null;
		target.linH2QuickSelect = null;
		target.txtPublishLabelInfo = null;
		target.imgShadown = null;
	}
}
