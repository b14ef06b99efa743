/*
 * Declares five methods an implementing view must provide; no order of calls between them is
 * defined here.
 */
package com.normevo.foxland.fragments.abstracts;

public interface BaseViewOperations {

    void initPresenters();

    void getArgumentsData();

    void showMessage(String message);

    void showLoaders();

    void hideLoaders();
}
