/*
 * Screen paths whose name() is sent as the path value of tracked events.
 */
package de.rensavo.hsv.common.tracking;

public enum EventPath {
    splash,
    home,
    matchcenter,
    anker_area,
    mehr,
    spieltag,
    umfragen,
    push,
    share,
}
