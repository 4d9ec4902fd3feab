/*
 * Holds one vehicle's year, make, model and engine details as public fields, filled by one of two
 * constructors; the longer one runs the shorter one first and then adds sub-model, fuel type,
 * cylinder code and aaiaId. toString turns the engine parts into the text of a list row.
 */
package com.lanvato.mobile.bo;

/**
 * A vehicle from the YMME service. id is the service's vehicle id.
 */
public final class Vehicle {
	public int id;
	public int year;
	public int makeId;
	public String makeName;
	public int modelId;
	public String modelName;
	public int cylinders;
	public String engineLiters;
	public String engineType;
	public String subModel;
	public String fuelType;
	public String cylinderCode;
	/**
	 * Stays -1 unless the longer constructor sets it.
	 */
	public int aaiaId = -1;

	public Vehicle(final int id, final int year, final int makeId, final String makeName, final int modelId,
			final String modelName, final int cylinders, final String engineLiters, final String engineType) {
		this.id = id;
		this.year = year;
		this.makeId = makeId;
		this.makeName = makeName;
		this.modelId = modelId;
		this.modelName = modelName;
		this.cylinders = cylinders;
		this.engineLiters = engineLiters;
		this.engineType = engineType;
	}

	public Vehicle(final int id, final int year, final int makeId, final String makeName, final int modelId,
			final String modelName, final int cylinders, final String engineLiters, final String engineType,
			final String subModel, final String fuelType, final String cylinderCode, final int aaiaId,
			final boolean selected) {
		this(id, year, makeId, makeName, modelId, modelName, cylinders, engineLiters, engineType);
		this.subModel = subModel;
		this.fuelType = fuelType;
		this.cylinderCode = cylinderCode;
		this.aaiaId = aaiaId;
	}

	/** The list row: sub-model and engine, the parts that tell vehicles of one model apart. */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// engineLiters gets its "L" only when not null, so a missing value adds nothing instead of
		// "nullL"; null or blank parts are skipped and the rest are trimmed and joined by single
		// spaces, e.g. "LX", "2.4", null, " " gives "LX 2.4L".
		for (final String s : new String[] { subModel, engineLiters == null ? null : engineLiters + "L", engineType,
				cylinderCode }) {
			if (s != null && s.trim().length() > 0) {
				sb.append(sb.length() > 0 ? " " : "").append(s.trim());
			}
		}
		// With no usable part, the row is the year, make name and model name, e.g. 2004 followed
		// by both names.
		return sb.length() > 0 ? sb.toString() : year + " " + makeName + " " + modelName;
	}
}
