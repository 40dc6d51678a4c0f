package de.rallalor.core.api.models.network.social;

/**
 * The author of a social post as each network names it.
 */
public interface ISocialUser {

    String getScreenName();

    String getUserName();
}
