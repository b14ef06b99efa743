package com.normevo.foxland.dao.announcements;

/**
 * The announcement operations (WebServices announcement endpoints); its callers call none yet.
 */
public class AnnouncementsOperationsImpl implements AnnouncementsOperations {
}
