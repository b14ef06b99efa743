package com.normevo.foxland.dao.member.model;

/**
 * A beacon of the club that the member's device is tracked by.
 */
public class Beacon {
}
