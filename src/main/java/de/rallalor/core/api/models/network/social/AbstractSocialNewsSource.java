package de.rallalor.core.api.models.network.social;

import java.io.Serializable;

/**
 * The network-specific part ("source") of a social news item: its text and its author.
 */
public abstract class AbstractSocialNewsSource implements Serializable {

    public abstract String getContentText();

    public abstract ISocialUser getSocialUser();
}
