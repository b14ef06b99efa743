package com.normevo.foxland.dao.events;

/**
 * The item type of the tee sheet's dates list (TeeTimeDatesBinder); it carries no data.
 */
public class TempClass {
}
