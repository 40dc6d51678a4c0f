/*
 * Subclass of AbstractActivityItem that adds no fields or methods of its own.
 */
package de.rallalor.core.api.models.network.matchday.activityItems

class SelfieTeaserItem : AbstractActivityItem()
