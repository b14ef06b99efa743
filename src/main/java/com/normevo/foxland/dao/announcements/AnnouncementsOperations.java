package com.normevo.foxland.dao.announcements;

/**
 * The announcement operations that AnnouncementsManager holds; its callers call none yet.
 */
public interface AnnouncementsOperations {
}
