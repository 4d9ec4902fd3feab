package com.lanvato.mobile.bo;

import java.io.Serializable;

/**
 * Engine choice with a display percentage.
 */
public final class Engine implements Serializable {
	/** For Serialization. */
	private static final long serialVersionUID = -4055122344146675055L;

	/** The description. Simple text display. */
	public String description;

	/** The id. */
	public int id;

	/** The percentage field. */
	public int percentage;

	/**
	 * Constructor.
	 * 
	 * @param id - The id
	 * @param description - The description
	 */
	public Engine(final int id, final String description) {
		// Percentage defaults to 0. Such an engine equals a three-argument one only when that one
		// was given 0.
		this(id, description, 0);
	}

	/**
	 * Constructor.
	 * 
	 * @param id - The id
	 * @param description - The description
	 * @param percentage - The percent integer to use for display.
	 */
	public Engine(final int id, final String description, final int percentage) {
		this.id = id;
		this.description = description;
		this.percentage = percentage;
	}

	@Override
	public boolean equals(final Object obj) {
		final boolean isEquals;

		if (this == obj) {
			isEquals = true;
		} else if (obj == null) {
			isEquals = false;
		} else if (getClass() != obj.getClass()) {
			isEquals = false;
		} else {
			final Engine other = (Engine) obj;
			// Equality needs the same description, id and percentage. hashCode mixes the same
			// three, so equal engines hash alike.
			if (description == null) {
				if (other.description != null) {
					return false;
				}
			} else if (!description.equals(other.description)) {
				return false;
			}
			if (id != other.id) {
				isEquals = false;
			} else if (percentage != other.percentage) {
				isEquals = false;
			} else {
				isEquals = true;
			}
		}

		return isEquals;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + id;
		result = prime * result + percentage;
		return result;
	}

	@Override
	public String toString() {
		return "Engine [description=" + description + ", id=" + id + ", percentage=" + percentage + "]";
	}
}
