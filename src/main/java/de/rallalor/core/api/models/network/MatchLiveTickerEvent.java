package de.rallalor.core.api.models.network;

import java.io.Serializable;

/**
 * Response model of RallaLorApi; the app reads none of its values.
 */
public class MatchLiveTickerEvent implements Serializable {
}
