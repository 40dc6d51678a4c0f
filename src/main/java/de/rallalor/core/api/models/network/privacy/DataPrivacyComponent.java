/*
 * Serializable base for privacy-page blocks, holding a position and a Type read from JSON; the
 * heading and text subclasses add the HTML content.
 */
package de.rallalor.core.api.models.network.privacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entity of all possible data privacy components.
 */
public class DataPrivacyComponent implements Serializable {

		@SerializedName("position")
		private int            mPosition;

		@SerializedName("type")
		private Type           mType;

		public int getPosition() { return mPosition; }

		public Type getType() { return mType; }

		public void setType(Type type) { mType = type; }

		/**
		 * An entity of a data privacy component type.
		 */
		public enum Type implements Serializable {

				@SerializedName("heading")
				HEADING,
				@SerializedName("text")
				TEXT;

				@Override
				public String toString() {
						// Returns the same lowercase strings as the serialized names, so HEADING
						// gives "heading"; no constant reaches the final return of null.
						switch(this) {

								case HEADING:
										return "heading";
								case TEXT:
										return "text";

						}
						return null;
				}

		}

}
