/*
 * Empty row type with no fields, so only its type carries meaning.
 */
package de.rallalor.core.api.models.rows;

public class StandingFooterRow {

    public StandingFooterRow() {

    }
}
