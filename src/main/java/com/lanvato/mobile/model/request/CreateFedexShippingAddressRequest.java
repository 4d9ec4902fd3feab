package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Shipping address with fedex-prefixed keys and a single street line. Its keys differ from those
 * of AddressRequest, so one body cannot stand in for the other.
 */
public class CreateFedexShippingAddressRequest extends BaseModelRequest {
	@JsonProperty("fedexCity")
	private String fedexCity;
	/**
	 * Kept as a string, so leading zeros survive, e.g. "02134".
	 */
	@JsonProperty("fedexPostalCode")
	private String fedexPostalCode;
	@JsonProperty("fedexState")
	private String fedexState;
	/**
	 * This is the only street line the body carries.
	 */
	@JsonProperty("fedexStreet1")
	private String fedexStreet1;

	/**
	 * @return the fedexCity
	 */
	@JsonProperty("fedexCity")
	public String getFedexCity() {
		return fedexCity;
	}

	/**
	 * @return the fedexPostalCode
	 */
	@JsonProperty("fedexPostalCode")
	public String getFedexPostalCode() {
		return fedexPostalCode;
	}

	/**
	 * @return the fedexState
	 */
	@JsonProperty("fedexState")
	public String getFedexState() {
		return fedexState;
	}

	/**
	 * @return the fedexStreet1
	 */
	@JsonProperty("fedexStreet1")
	public String getFedexStreet1() {
		return fedexStreet1;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/CreateFedeXShippingAddress.svc";
	}

	/**
	 * @param fedexCity
	 *            the fedexCity to set
	 */
	@JsonProperty("fedexCity")
	public void setFedexCity(String fedexCity) {
		this.fedexCity = fedexCity;
	}

	/**
	 * @param fedexPostalCode
	 *            the fedexPostalCode to set
	 */
	@JsonProperty("fedexPostalCode")
	public void setFedexPostalCode(String fedexPostalCode) {
		this.fedexPostalCode = fedexPostalCode;
	}

	/**
	 * @param fedexState
	 *            the fedexState to set
	 */
	@JsonProperty("fedexState")
	public void setFedexState(String fedexState) {
		this.fedexState = fedexState;
	}

	/**
	 * @param fedexStreet1
	 *            the fedexStreet1 to set
	 */
	@JsonProperty("fedexStreet1")
	public void setFedexStreet1(String fedexStreet1) {
		this.fedexStreet1 = fedexStreet1;
	}

}
