/*
 * Connects every field of CreateNewRequestFragment that carries a view binding to its view in the
 * inflated layout, and clears those fields again when the view goes away. bind looks up each id in
 * source, checks that the view has the field's declared type, and stores it on the target. unbind
 * sets the same fields to null. The fragment's fetch callbacks rely on those nulls to tell whether
 * its view still exists.
 */
package com.normevo.foxland.fragments.myrequests;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;

public class CreateNewRequestFragment$$ViewBinder<T extends com.normevo.foxland.fragments.myrequests.CreateNewRequestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found in field declaration order. findRequiredView fails with the quoted field
   * description when the layout lacks the id, so a missing view shows up here rather than as a
   * null field later. castView converts the found view to the field's declared type and reports
   * the same description if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linImages, "field 'linImages'");
    target.linImages = (LinearLayout) finder.castView(view, R.id.linImages, "field 'linImages'");
    view = finder.findRequiredView(source, R.id.txtRequestAreaName, "field 'txtRequestAreaName'");
    target.txtRequestAreaName = (AnyTextView) finder.castView(view, R.id.txtRequestAreaName, "field 'txtRequestAreaName'");
    view = finder.findRequiredView(source, R.id.linRequestArea, "field 'linRequestArea'");
    target.linRequestArea = (LinearLayout) finder.castView(view, R.id.linRequestArea, "field 'linRequestArea'");
    view = finder.findRequiredView(source, R.id.picker_request_area, "field 'pickerRequestArea'");
    target.pickerRequestArea = (CustomNumberPicker) finder.castView(view, R.id.picker_request_area, "field 'pickerRequestArea'");
    view = finder.findRequiredView(source, R.id.linRequestAreaPicker, "field 'linRequestAreaPicker'");
    target.linRequestAreaPicker = (LinearLayout) finder.castView(view, R.id.linRequestAreaPicker, "field 'linRequestAreaPicker'");
    view = finder.findRequiredView(source, R.id.txtRequestTypeName, "field 'txtRequestTypeName'");
    target.txtRequestTypeName = (AnyTextView) finder.castView(view, R.id.txtRequestTypeName, "field 'txtRequestTypeName'");
    view = finder.findRequiredView(source, R.id.linRequestType, "field 'linRequestType'");
    target.linRequestType = (LinearLayout) finder.castView(view, R.id.linRequestType, "field 'linRequestType'");
    view = finder.findRequiredView(source, R.id.picker_request_type_picker, "field 'pickerRequestTypePicker'");
    target.pickerRequestTypePicker = (CustomNumberPicker) finder.castView(view, R.id.picker_request_type_picker, "field 'pickerRequestTypePicker'");
    view = finder.findRequiredView(source, R.id.linRequestTypePicker, "field 'linRequestTypePicker'");
    target.linRequestTypePicker = (LinearLayout) finder.castView(view, R.id.linRequestTypePicker, "field 'linRequestTypePicker'");
    view = finder.findRequiredView(source, R.id.txtLblComments, "field 'txtLblComments'");
    target.txtLblComments = (AnyTextView) finder.castView(view, R.id.txtLblComments, "field 'txtLblComments'");
    view = finder.findRequiredView(source, R.id.txtComments, "field 'txtComments'");
    target.txtComments = (AnyEditTextView) finder.castView(view, R.id.txtComments, "field 'txtComments'");
    view = finder.findRequiredView(source, R.id.linComments, "field 'linComments'");
    target.linComments = (LinearLayout) finder.castView(view, R.id.linComments, "field 'linComments'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = (AnyButtonView) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.imgCaptureImage, "field 'imgCaptureImage'");
    target.imgCaptureImage = (ImageView) finder.castView(view, R.id.imgCaptureImage, "field 'imgCaptureImage'");
    // The two dividers are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.viewCameraDivider, "field 'viewCameraDivider'");
    target.viewCameraDivider = view;
    view = finder.findRequiredView(source, R.id.scrollHorizontal, "field 'scrollHorizontal'");
    target.scrollHorizontal = (HorizontalScrollView) finder.castView(view, R.id.scrollHorizontal, "field 'scrollHorizontal'");
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'");
    target.imgDelete = (ImageView) finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
    view = finder.findRequiredView(source, R.id.imgCaptured, "field 'imgCaptured'");
    target.imgCaptured = (ImageView) finder.castView(view, R.id.imgCaptured, "field 'imgCaptured'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView. Clearing each field drops the
   * references to the old view tree. It also lets getRequestTypes and getRequestAreas see a null
   * picker and skip filling a view that no longer exists.
   */
  @Override public void unbind(T target) {
    target.linImages = null;
    target.txtRequestAreaName = null;
    target.linRequestArea = null;
    target.pickerRequestArea = null;
    target.linRequestAreaPicker = null;
    target.txtRequestTypeName = null;
    target.linRequestType = null;
    target.pickerRequestTypePicker = null;
    target.linRequestTypePicker = null;
    target.txtLblComments = null;
    target.txtComments = null;
    target.linComments = null;
    target.btnConfirm = null;
    target.imgCaptureImage = null;
    target.viewDivider = null;
    target.viewCameraDivider = null;
    target.scrollHorizontal = null;
    target.imgDelete = null;
    target.imgCaptured = null;
  }
}
