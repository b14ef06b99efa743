package com.normevo.foxland.model;

/**
 * A row of the profile's info list.
 */
public class UserInfoList {
}
