package com.normevo.foxland.dao.member.model;

/**
 * How the club tracks members' locations (app-configuration/get-member-location-properties).
 */
public class MemberLocationProperties {
}
