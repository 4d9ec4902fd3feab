/*
 * Holds the detail sheet of one product as read from JSON: text attributes, a list of feature
 * strings, a list of SpecificationsResponse entries and a weight. The keys mix casings and one
 * contains spaces, so every field is tied to its key by @JsonProperty, and the getters and setters
 * carry the same names. Unknown keys are skipped, and each accessor just returns or replaces its
 * field.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Ignoring unknown keys lets the payload carry attributes that this class does not model without
 * failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailsResponse implements Serializable {
	private static final long serialVersionUID = 1L;
@JsonProperty("antiSqueal")
private String antiSqueal;
/**
 * The key is Application with a capital A while the field is lowercase. Jackson matches names
 * case-sensitively, so this annotation is what binds it.
 */
@JsonProperty("Application")
private String application;
/**
 * breakPadMaterial is spelled as in the payload; changing the key string would stop the value from
 * binding.
 */
@JsonProperty("breakPadMaterial")
private String breakPadMaterial;
/**
 * featuresAndBenefits is a single string, kept apart from the list under Features and Benefits
 * Values. The two are read from different keys, and nothing here keeps them in step.
 */
@JsonProperty("featuresAndBenefits")
private String featuresAndBenefits;
/**
 * The key contains spaces, so only this annotation can bind it. The list starts empty, so a
 * payload without the key yields an empty list, while an explicit null replaces it with null.
 */
@JsonProperty("Features and Benefits Values")
private List<String> features_and_Benefits_Values = new ArrayList<String>();
@JsonProperty("installationHardware")
private String installationHardware;
@JsonProperty("msdsPdfUrl")
private String msdsPdfUrl;
/**
 * The key Notes is capitalized, unlike the field.
 */
@JsonProperty("Notes")
private String notes;
@JsonProperty("packageContents")
private String packageContents;
/**
 * Kept as a string, so callers must parse it before doing arithmetic.
 */
@JsonProperty("packageQuantity")
private String packageQuantity;
@JsonProperty("partNumber")
private String partNumber;
@JsonProperty("shippingInformation")
private String shippingInformation;
/**
 * Starts as an empty list, and Jackson binds each JSON element to a SpecificationsResponse; a
 * missing key leaves the list empty.
 */
@JsonProperty("Specifications")
private List<SpecificationsResponse> specifications = new ArrayList<SpecificationsResponse>();
@JsonProperty("warranty")
private String warranty;
@JsonProperty("wearSensorFeatured")
private String wearSensorFeatured;
@JsonProperty("wearSensorType")
private String wearSensorType;
/**
 * A boxed Double, so a missing weight stays null instead of 0.0, and unboxing it without a null
 * check throws NullPointerException.
 */
@JsonProperty("weightInPounds")
private Double weightInPounds;

/**
* 
* @return
* The antiSqueal
*/
@JsonProperty("antiSqueal")
public String getAntiSqueal() {
return antiSqueal;
}

/**
* 
* @param antiSqueal
* The antiSqueal
*/
@JsonProperty("antiSqueal")
public void setAntiSqueal(String antiSqueal) {
this.antiSqueal = antiSqueal;
}

/**
* 
* @return
* The application
*/
@JsonProperty("Application")
public String getApplication() {
return application;
}

/**
* 
* @param application
* The Application
*/
@JsonProperty("Application")
public void setApplication(String application) {
this.application = application;
}

/**
* 
* @return
* The breakPadMaterial
*/
@JsonProperty("breakPadMaterial")
public String getBreakPadMaterial() {
return breakPadMaterial;
}

/**
* 
* @param breakPadMaterial
* The breakPadMaterial
*/
@JsonProperty("breakPadMaterial")
public void setBreakPadMaterial(String breakPadMaterial) {
this.breakPadMaterial = breakPadMaterial;
}

/**
* 
* @return
* The featuresAndBenefits
*/
@JsonProperty("featuresAndBenefits")
public String getFeaturesAndBenefits() {
return featuresAndBenefits;
}

/**
* 
* @param featuresAndBenefits
* The featuresAndBenefits
*/
@JsonProperty("featuresAndBenefits")
public void setFeaturesAndBenefits(String featuresAndBenefits) {
this.featuresAndBenefits = featuresAndBenefits;
}

/**
* 
* @return
* The features_and_Benefits_Values
*/
@JsonProperty("Features and Benefits Values")
public List<String> getFeatures_and_Benefits_Values() {
// Returns the field itself, not a copy, so changes made through the returned list alter this
// object.
return features_and_Benefits_Values;
}

/**
* 
* @param features_and_Benefits_Values
* The Features and Benefits Values
*/
@JsonProperty("Features and Benefits Values")
public void setFeatures_and_Benefits_Values(List<String> features_and_Benefits_Values) {
// Replaces the list reference outright; a null argument makes later getter calls return null.
this.features_and_Benefits_Values = features_and_Benefits_Values;
}

/**
* 
* @return
* The installationHardware
*/
@JsonProperty("installationHardware")
public String getInstallationHardware() {
return installationHardware;
}

/**
* 
* @param installationHardware
* The installationHardware
*/
@JsonProperty("installationHardware")
public void setInstallationHardware(String installationHardware) {
this.installationHardware = installationHardware;
}

/**
* 
* @return
* The msdsPdfUrl
*/
@JsonProperty("msdsPdfUrl")
public String getMsdsPdfUrl() {
return msdsPdfUrl;
}

/**
* 
* @param msdsPdfUrl
* The msdsPdfUrl
*/
@JsonProperty("msdsPdfUrl")
public void setMsdsPdfUrl(String msdsPdfUrl) {
this.msdsPdfUrl = msdsPdfUrl;
}

/**
* 
* @return
* The notes
*/
@JsonProperty("Notes")
public String getNotes() {
return notes;
}

/**
* 
* @param notes
* The notes
*/
@JsonProperty("Notes")
public void setNotes(String notes) {
this.notes = notes;
}

/**
* 
* @return
* The packageContents
*/
@JsonProperty("packageContents")
public String getPackageContents() {
return packageContents;
}

/**
* 
* @param packageContents
* The packageContents
*/
@JsonProperty("packageContents")
public void setPackageContents(String packageContents) {
this.packageContents = packageContents;
}

/**
* 
* @return
* The packageQuantity
*/
@JsonProperty("packageQuantity")
public String getPackageQuantity() {
return packageQuantity;
}

/**
* 
* @param packageQuantity
* The packageQuantity
*/
@JsonProperty("packageQuantity")
public void setPackageQuantity(String packageQuantity) {
this.packageQuantity = packageQuantity;
}

/**
* 
* @return
* The partNumber
*/
@JsonProperty("partNumber")
public String getPartNumber() {
return partNumber;
}

/**
* 
* @param partNumber
* The partNumber
*/
@JsonProperty("partNumber")
public void setPartNumber(String partNumber) {
this.partNumber = partNumber;
}

/**
* 
* @return
* The shippingInformation
*/
@JsonProperty("shippingInformation")
public String getShippingInformation() {
return shippingInformation;
}

/**
* 
* @param shippingInformation
* The shippingInformation
*/
@JsonProperty("shippingInformation")
public void setShippingInformation(String shippingInformation) {
this.shippingInformation = shippingInformation;
}

/**
* 
* @return
* The specifications
*/
@JsonProperty("Specifications")
public List<SpecificationsResponse> getSpecifications() {
// Like the features list, this hands out the live list, so callers that add or remove entries
// change this response.
return specifications;
}

/**
* 
* @param specifications
* The Specifications
*/
@JsonProperty("Specifications")
public void setSpecifications(List<SpecificationsResponse> specifications) {
// Setting null here undoes the empty-list default.
this.specifications = specifications;
}

/**
* 
* @return
* The warranty
*/
@JsonProperty("warranty")
public String getWarranty() {
return warranty;
}

/**
* 
* @param warranty
* The warranty
*/
@JsonProperty("warranty")
public void setWarranty(String warranty) {
this.warranty = warranty;
}

/**
* 
* @return
* The wearSensorFeatured
*/
@JsonProperty("wearSensorFeatured")
public String getWearSensorFeatured() {
return wearSensorFeatured;
}

/**
* 
* @param wearSensorFeatured
* The wearSensorFeatured
*/
@JsonProperty("wearSensorFeatured")
public void setWearSensorFeatured(String wearSensorFeatured) {
this.wearSensorFeatured = wearSensorFeatured;
}

/**
* 
* @return
* The wearSensorType
*/
@JsonProperty("wearSensorType")
public String getWearSensorType() {
return wearSensorType;
}

/**
* 
* @param wearSensorType
* The wearSensorType
*/
@JsonProperty("wearSensorType")
public void setWearSensorType(String wearSensorType) {
this.wearSensorType = wearSensorType;
}

/**
* 
* @return
* The weightInPounds
*/
@JsonProperty("weightInPounds")
public Double getWeightInPounds() {
return weightInPounds;
}

/**
* 
* @param weightInPounds
* The weightInPounds
*/
@JsonProperty("weightInPounds")
public void setWeightInPounds(Double weightInPounds) {
this.weightInPounds = weightInPounds;
}

}
