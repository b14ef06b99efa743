/*
 * Binds the layout's views to the fields of a MyAccountsFragment and clears them again. bind looks
 * up each id in source through the ButterKnife finder and assigns the result, casting it to the
 * field's type where needed. unbind nulls the same twelve fields. bind must run after the layout
 * is inflated, and unbind when the view is torn down, so the fragment holds no view references
 * past its view's lifetime.
 */
package com.normevo.foxland.fragments.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;

public class MyAccountsFragment$$ViewBinder<T extends MyAccountsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
        target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
        view = finder.findRequiredView(source, R.id.txtRecentTab, "field 'txtRecentTab'");
        target.txtRecentTab = finder.castView(view, R.id.txtRecentTab, "field 'txtRecentTab'");
        view = finder.findRequiredView(source, R.id.txtStatementsTab, "field 'txtStatementsTab'");
        target.txtStatementsTab = finder.castView(view, R.id.txtStatementsTab, "field 'txtStatementsTab'");
        view = finder.findRequiredView(source, R.id.txtPayTab, "field 'txtPayTab'");
        target.txtPayTab = finder.castView(view, R.id.txtPayTab, "field 'txtPayTab'");
        view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
        target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
        view = finder.findRequiredView(source, R.id.frame_child_content, "field 'frameChildContent'");
        target.frameChildContent = finder.castView(view, R.id.frame_child_content, "field 'frameChildContent'");
        view = finder.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
        // viewTab and the three underline views are declared as plain View, so no castView step is
        // needed before storing them.
        target.viewTab = view;
        view = finder.findRequiredView(source, R.id.linH1Bg, "field 'linH1Bg'");
        target.linH1Bg = finder.castView(view, R.id.linH1Bg, "field 'linH1Bg'");
        view = finder.findRequiredView(source, R.id.viewRecentTab, "field 'viewRecentTab'");
        target.viewRecentTab = view;
        view = finder.findRequiredView(source, R.id.viewTxtStatementsTab, "field 'viewTxtStatementsTab'");
        target.viewTxtStatementsTab = view;
        view = finder.findRequiredView(source, R.id.viewPaymentTab, "field 'viewPaymentTab'");
        target.viewPaymentTab = view;
        view = finder.findRequiredView(source, R.id.relPayment, "field 'relPayment'");
        target.relPayment = finder.castView(view, R.id.relPayment, "field 'relPayment'");
    }

    @Override
    public void unbind(T target) {
        target.swipeToRefresh = null;
        target.txtRecentTab = null;
        target.txtStatementsTab = null;
        target.txtPayTab = null;
        target.viewScroll = null;
        target.frameChildContent = null;
        target.viewTab = null;
        target.linH1Bg = null;
        target.viewRecentTab = null;
        target.viewTxtStatementsTab = null;
        target.viewPaymentTab = null;
        target.relPayment = null;
    }
}
