package de.rallalor.core.api.models.network.matchday;

import java.io.Serializable;

/**
 * Response model of the match-day api; the app reads none of its values.
 */
public class Page implements Serializable {
}
