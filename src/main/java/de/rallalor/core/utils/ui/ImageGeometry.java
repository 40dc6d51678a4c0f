/*
 * Holds an image's width and height as floats, which the factory copies from an activity item's
 * image dimensions; toString prints them as GEOM [WxH].
 */
package de.rallalor.core.utils.ui;

import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;

public class ImageGeometry
{

	public float width;

	public float height;

	public static ImageGeometry fromActivityItem(AbstractActivityItem activityItem)
	{
		ImageGeometry geom = new ImageGeometry();

		geom.width = activityItem.imageWidth;
		geom.height = activityItem.imageHeight;

		return geom;
	}

	@Override
	public String toString()
	{
		return "GEOM [" + width + "x" + height + "]";
	}
}
