/*
 * Base type for imprint page components that Gson reads from JSON. Each component carries its
 * position and its type. The nested enum maps the lowercase "heading", "text" and "gallery"
 * strings to constants.
 */
package de.rallalor.core.api.models.network.imprint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImprintComponent implements Serializable
{
	/** Variables */
	@SerializedName("position")
	private int mPosition;

	@SerializedName("type")
	private Type mType;

	/**
	 * Getters & Setters
	 */
	public int getPosition()
	{
		return mPosition;
	}

	public Type getType()
	{
		return mType;
	}

	public void setType(Type type)
	{
		this.mType = type;
	}

	public enum Type implements Serializable
	{
		@SerializedName("heading")
		HEADING,
		@SerializedName("text")
		TEXT,
		@SerializedName("gallery")
		GALLERY;


		/**
		 * Returns the same lowercase string that each constant's SerializedName maps. Printing a
		 * constant therefore gives its JSON value.
		 */
		public String toString()
		{
			switch(this) {
				case HEADING:
					return "heading";
				case TEXT:
					return "text";
				case GALLERY:
					return "gallery";
				default:
					return null;
			}
		}
	}
}
