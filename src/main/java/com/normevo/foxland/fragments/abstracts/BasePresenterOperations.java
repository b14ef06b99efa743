/*
 * Declares no methods, so implementing it adds no obligations; it only serves as a shared type.
 */
package com.normevo.foxland.fragments.abstracts;

public interface BasePresenterOperations {

}
