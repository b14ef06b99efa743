package com.normevo.foxland.dao.activities;

/**
 * A kind of equipment of an activity area, under which its resources are listed.
 */
public class ActivityResourceType {
}
