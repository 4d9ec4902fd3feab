package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unlike the other response models here, this class itself declares neither ignoreUnknown nor
 * NON_NULL, so on write its null fields appear as JSON nulls.
 */
public class DefaultVehicle extends BaseModelResponse implements Serializable{
	
	/**
	 * Java serialization of this object only succeeds while the values held in its Object fields
	 * are themselves Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Typed as Object, so Jackson binds whatever JSON shape arrives. An object becomes a Map, an
	 * array a List, and a scalar a String, number or Boolean; null stays null. Callers must check
	 * the runtime type, and the same applies to color, maintenance and vin.
	 */
	@JsonProperty("alias")
	private Object alias;
	
	@JsonProperty("color")
	private Object color;
	
	/**
	 * Ids and engine data are strings as well, so compare them as text, not as numbers.
	 */
	@JsonProperty("engineCylinder")
	private String engineCylinder;
	
	@JsonProperty("engineId")
	private String engineId;
	
	@JsonProperty("maintenance")
	private Object maintenance;
	
	@JsonProperty("make")
	private String make;
	
	@JsonProperty("makeId")
	private String makeId;
	
	@JsonProperty("model")
	private String model;
	
	@JsonProperty("modelId")
	private String modelId;
	
	@JsonProperty("repositoryId")
	private String repositoryId;
	
	@JsonProperty("vehicleDisplayName")
	private String vehicleDisplayName;
	
	@JsonProperty("vehicleId")
	private String vehicleId;
	
	@JsonProperty("vin")
	private Object vin;
	
	/**
	 * Kept as text. A numeric JSON year such as 2010 is read as "2010".
	 */
	@JsonProperty("year")
	private String year;

	/**
	* 
	* @return
	*     The alias
	*/
	@JsonProperty("alias")
	public Object getAlias() {
		return alias;
	}

	/**
	* 
	* @param alias
	*     The alias
	*/
	@JsonProperty("alias")
	public void setAlias(Object alias) {
		this.alias = alias;
	}

	/**
	* 
	* @return
	*     The color
	*/
	@JsonProperty("color")
	public Object getColor() {
		return color;
	}

	/**
	* 
	* @param color
	*     The color
	*/
	@JsonProperty("color")
	public void setColor(Object color) {
		this.color = color;
	}

	/**
	* 
	* @return
	*     The engineCylinder
	*/
	@JsonProperty("engineCylinder")
	public String getEngineCylinder() {
		return engineCylinder;
	}

	/**
	* 
	* @param engineCylinder
	*     The engineCylinder
	*/
	@JsonProperty("engineCylinder")
	public void setEngineCylinder(String engineCylinder) {
		this.engineCylinder = engineCylinder;
	}

	/**
	* 
	* @return
	*     The engineId
	*/
	@JsonProperty("engineId")
	public String getEngineId() {
		return engineId;
	}

	/**
	* 
	* @param engineId
	*     The engineId
	*/
	@JsonProperty("engineId")
	public void setEngineId(String engineId) {
		this.engineId = engineId;
	}

	/**
	* 
	* @return
	*     The maintenance
	*/
	@JsonProperty("maintenance")
	public Object getMaintenance() {
		return maintenance;
	}

	/**
	* 
	* @param maintenance
	*     The maintenance
	*/
	@JsonProperty("maintenance")
	public void setMaintenance(Object maintenance) {
		this.maintenance = maintenance;
	}

	/**
	* 
	* @return
	*     The make
	*/
	@JsonProperty("make")
	public String getMake() {
		return make;
	}

	/**
	* 
	* @param make
	*     The make
	*/
	@JsonProperty("make")
	public void setMake(String make) {
		this.make = make;
	}

	/**
	* 
	* @return
	*     The makeId
	*/
	@JsonProperty("makeId")
	public String getMakeId() {
		return makeId;
	}

	/**
	* 
	* @param makeId
	*     The makeId
	*/
	@JsonProperty("makeId")
	public void setMakeId(String makeId) {
		this.makeId = makeId;
	}

	/**
	* 
	* @return
	*     The model
	*/
	@JsonProperty("model")
	public String getModel() {
		return model;
	}

	/**
	* 
	* @param model
	*     The model
	*/
	@JsonProperty("model")
	public void setModel(String model) {
		this.model = model;
	}

	/**
	* 
	* @return
	*     The modelId
	*/
	@JsonProperty("modelId")
	public String getModelId() {
		return modelId;
	}

	/**
	* 
	* @param modelId
	*     The modelId
	*/
	@JsonProperty("modelId")
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	/**
	* 
	* @return
	*     The repositoryId
	*/
	@JsonProperty("repositoryId")
	public String getRepositoryId() {
		return repositoryId;
	}

	/**
	* 
	* @param repositoryId
	*     The repositoryId
	*/
	@JsonProperty("repositoryId")
	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	/**
	* 
	* @return
	*     The vehicleDisplayName
	*/
	@JsonProperty("vehicleDisplayName")
	public String getVehicleDisplayName() {
		return vehicleDisplayName;
	}

	/**
	* 
	* @param vehicleDisplayName
	*     The vehicleDisplayName
	*/
	@JsonProperty("vehicleDisplayName")
	public void setVehicleDisplayName(String vehicleDisplayName) {
		this.vehicleDisplayName = vehicleDisplayName;
	}

	/**
	* 
	* @return
	*     The vehicleId
	*/
	@JsonProperty("vehicleId")
	public String getVehicleId() {
		return vehicleId;
	}

	/**
	* 
	* @param vehicleId
	*     The vehicleId
	*/
	@JsonProperty("vehicleId")
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	* 
	* @return
	*     The vin
	*/
	@JsonProperty("vin")
	public Object getVin() {
		return vin;
	}

	/**
	* 
	* @param vin
	*     The vin
	*/
	@JsonProperty("vin")
	public void setVin(Object vin) {
		this.vin = vin;
	}

	/**
	* 
	* @return
	*     The year
	*/
	@JsonProperty("year")
	public String getYear() {
		return year;
	}

	/**
	* 
	* @param year
	*     The year
	*/
	@JsonProperty("year")
	public void setYear(String year) {
		this.year = year;
	}

}
