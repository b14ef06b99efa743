package com.normevo.foxland.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.LoadingDialogCustom;
import com.normevo.foxland.fragments.SideMenuFragment;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

/**
 * Base of the app's activities: docks fragments into the content frame with a back stack, shows
 * the loading dialog and the confirmation dialog. The first fragment docked is the root screen;
 * back on the root screen closes the activity.
 */
public abstract class DockActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    private LoadingDialogCustom loadingDialog;
    /** The back stack's height when it last changed. */
    private int backStackHeight;

    /**
     * After Back, the top fragment's name that the side menu compares against becomes the tag of
     * the screen now on top, or empty once no screen is stacked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager manager = getSupportFragmentManager();
                int height = manager.getBackStackEntryCount();
                if (height < backStackHeight) {
                    SideMenuFragment.currentTopFragment = height > 0 ? manager.getBackStackEntryAt(height - 1).getName() : "";
                }
                backStackHeight = height;
            }
        });
    }

    /**
     * The id of the frame that docked fragments go into.
     */
    public abstract int getContentFrameId();

    public void replaceFragment(BaseFragment frag) {
        replaceFragment(frag, frag.getClass().getSimpleName());
    }

    /**
     * Replaces the content with the fragment under the tag and puts it on the back stack, and
     * closes the side menu. The tag becomes the top fragment's name that the side menu compares
     * against.
     */
    public void replaceFragment(BaseFragment frag, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getContentFrameId(), frag, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        SideMenuFragment.currentTopFragment = tag;
        closeLeftMenu();
    }

    /** Closes the side menu, in an activity that has one. */
    public void closeLeftMenu() {
    }

    public BaseFragment getFragmentByTag(String tag) {
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Pops the back stack until only the first entryIndex entries are left.
     */
    public void popBackStackTillEntry(int entryIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > entryIndex) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(entryIndex).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void showLoader() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCustom(this);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoader() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * A confirmation dialog with a title, a message and two buttons; an empty cancel text shows
     * the okay button alone. Each button closes the dialog and calls its callback, if any, with
     * null.
     */
    public void showDialog(String strHeading, String bodyMessage, String okayText, String cancelText,
                           final OnItemClickCallback callBackOkay, final OnItemClickCallback callBackCancel) {
        GenericConfirmationDialog dialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString(GenericConfirmationDialog.KEY_TITLE, strHeading);
        bundle.putString(GenericConfirmationDialog.KEY_INFO, bodyMessage);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_OKAY_TEXT, okayText);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_CANCEL_TEXT, cancelText);
        dialog.setArguments(bundle);
        dialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (callBackOkay != null) {
                    callBackOkay.onItemClicked(null);
                }
            }

            @Override
            public void onCancelledPressed() {
                if (callBackCancel != null) {
                    callBackCancel.onItemClicked(null);
                }
            }

            @Override
            public void onCrossClicked() {
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
