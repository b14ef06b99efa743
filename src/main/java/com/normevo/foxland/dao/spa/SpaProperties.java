package com.normevo.foxland.dao.spa;

/**
 * The spa module's settings as the club sends them.
 */
public class SpaProperties {
}
