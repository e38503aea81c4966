package com.pelvavex.photosuit.filters;

/**
 * The adjustment state of the photo editor. DashActivity only creates one and keeps it in a field;
 * the adjustments themselves go to the photo through ColorFilters.
 */
public class ColorFilterState {
}
