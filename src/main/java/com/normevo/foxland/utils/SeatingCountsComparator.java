package com.normevo.foxland.utils;

import com.normevo.foxland.model.event.EventSeatingCounts;

import java.util.Comparator;

/**
 * Orders seating counts by the places still free, fewest first, so the first entry is the day that
 * limits a reservation over several days.
 */
public class SeatingCountsComparator implements Comparator<EventSeatingCounts> {

    @Override
    public int compare(EventSeatingCounts first, EventSeatingCounts second) {
        return Integer.compare(first.getAvailable(), second.getAvailable());
    }
}
