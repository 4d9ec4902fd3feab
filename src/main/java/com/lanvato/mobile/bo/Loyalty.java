package com.lanvato.mobile.bo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * This business object represents a loyalty account. The map simply needs extracting.
 * 
 */
public final class Loyalty implements Serializable {
	/** CVS instruction. Don't remove it. */
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: Loyalty.java,v 1.3.2.3 2010/07/22 22:17:14 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/** Serialization flag. */
	private static final long serialVersionUID = 5088332251430967423L;

	/** The address of this record holder. */
	public String address1;

	/** The address of this record holder. */
	public String address2;

	/** The address of this record holder. */
	public String city;

	/** The amount of dollars to expire. */
	public double expireAmount;

	/** The date for the dollars to expire. */
	public Date expireDate;

	/** The address of this record holder. */
	public String country;

	/** The email address of this account holder. */
	public String email;

	/** The first name of this record holder. */
	public String firstName;

	/** The home store record holder picked. */
	public int homeStore;

	/** The last name of this account holder. */
	public String lastName;

	/** The loyalty account number assigned to the user. */
	public String loyaltyNumber;

	/** The loyalty account password of the auser. */
	public String password;

	/** The phone number of this account holder. */
	public String phoneNumber;

	/** The plan id text code. */
	public String planCode;

	/** The plan description. */
	public String planDescription;

	/** The qualifying amount. Relevant if there is a PB plan. */
	public double qualifyingAmount;

	/** The qualifying count. Relevant if there is an FR plan. */
	public int qualifyingCount;

	/** The balance field for numbers if there is a PB or PT plan. */
	public double rewardBalance;

	/** The balance field for numbers if there is a PT plan. */
	public double rewardBalancePoints;

	/** The state of this record holder. */
	public String state;

	/** The code indicating this user's status. A means active. */
	public String statusCode;

	/** The amount of dollars redeemed. */
	public double totalRedeemed;

	/** The points redeemed. */
	public double totalRedeemedPoints;

	/** The point balance field for numbers if there is a PT plan. */
	public double totalRewardPoints;

	/** The balance field for numbers if there is a PB or PT plan. */
	public double totalRewards;

	/** The zip code of this record holder. */
	public String zip;

	/**
	 * Constructor. Creates an inactive loyalty business object.
	 * 
	 * @param isTEST Unused.
	 */
	public Loyalty(final boolean isTEST) {
		// make this inactive
		statusCode = "I";
	}

	/**
	 * Constructor. Turns a map into a loyalty business object.
	 * 
	 * @param loyaltyMap The map that represents a loyalty object (from WS).
	 */
	public Loyalty(final Map<String, Object> loyaltyMap) {

		// Each value is cast to String, so a value of another type throws ClassCastException.
		// Missing keys leave the String fields null.
		firstName = (String) loyaltyMap.get("first_name");
		lastName = (String) loyaltyMap.get("last_name");
		password = (String) loyaltyMap.get("password");
		loyaltyNumber = (String) loyaltyMap.get("loyalty_number");
		phoneNumber = (String) loyaltyMap.get("phone_number");
		planDescription = (String) loyaltyMap.get("plan_description");
		planCode = (String) loyaltyMap.get("plan_code");
		// home_store and qualifying_count must be integer text. A missing key or non-numeric text
		// throws NumberFormatException, which is not caught below.
		homeStore = Integer.valueOf((String) loyaltyMap.get("home_store"));
		address1 = (String) loyaltyMap.get("address_1");
		address2 = (String) loyaltyMap.get("address_2");
		city = (String) loyaltyMap.get("city");
		state = (String) loyaltyMap.get("state");
		zip = (String) loyaltyMap.get("zip");
		country = (String) loyaltyMap.get("country");
		email = (String) loyaltyMap.get("email");
		statusCode = (String) loyaltyMap.get("status_code");
		qualifyingCount = Integer.valueOf((String) loyaltyMap.get("qualifying_count"));
		// These six amounts must be present as decimal text. A null value throws
		// NullPointerException, and bad text throws NumberFormatException. Neither is caught
		// below.
		qualifyingAmount = Double.valueOf((String) loyaltyMap.get("qualifying_amount"));
		rewardBalance = Double.valueOf((String) loyaltyMap.get("reward_balance"));
		totalRewards = Double.valueOf((String) loyaltyMap.get("total_rewards"));
		totalRedeemed = Double.valueOf((String) loyaltyMap.get("total_redeemed"));
		rewardBalancePoints = Double.valueOf((String) loyaltyMap.get("reward_balance_points"));
		totalRewardPoints = Double.valueOf((String) loyaltyMap.get("total_reward_points"));
		totalRedeemedPoints = Double.valueOf((String) loyaltyMap.get("total_redeemed_points"));
		/** Parse dates if given. */
		try {
			// The date and the amount share one try block. A malformed date skips the amount
			// parse, leaving expireDate null and expireAmount 0.0.
			Object expDate = loyaltyMap.get("expire_date");
			// Text of three characters or fewer is treated as no date. Longer text must match the
			// pattern, including the literal T.
			if (expDate != null && ((String) expDate).length() > 3) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				this.expireDate = dateFormat.parse((String) expDate);
			}

			// try parsing the expire amount
			final Object expAmount = loyaltyMap.get("expire_amount");
			// A missing or empty expire_amount leaves expireAmount at 0.0.
			if (expAmount != null && ((String) expAmount).length() > 0) {
				expireAmount = Double.valueOf((String) expAmount);
			}
		} catch (ParseException pe) {
			// do nothing at all
		}
	}

	/**
	 * Property that indicates whether the loyalty account is an active one.
	 * 
	 * @return true if the status code indicates that the loyalty account is active.
	 */
	public boolean isActive() {
		// A null statusCode gives false. The boolean constructor sets "I", so those objects are
		// never active.
		return "A".equalsIgnoreCase(statusCode);
	}

	@Override
	public String toString() {
		return "Loyalty [address1=" + address1 + ", address2=" + address2 + ", city=" + city + ", country="
				+ country + ", email=" + email + ", firstName=" + firstName + ", homeStore=" + homeStore
				+ ", lastName=" + lastName + ", loyaltyNumber=" + loyaltyNumber + ", password=" + password
				+ ", phoneNumber=" + phoneNumber + ", planCode=" + planCode + ", planDescription="
				+ planDescription + ", qualifyingAmount=" + qualifyingAmount + ", qualifyingCount="
				+ qualifyingCount + ", rewardBalance=" + rewardBalance + ", rewardBalancePoints="
				+ rewardBalancePoints + ", state=" + state + ", statusCode=" + statusCode
				+ ", totalRedeemed=" + totalRedeemed + ", totalRedeemedPoints=" + totalRedeemedPoints
				+ ", totalRewardPoints=" + totalRewardPoints + ", totalRewards=" + totalRewards + ", zip="
				+ zip + ", expireAmount=" + expireAmount + ", expireDate=" + expireDate + "]";
	}

	/** Checks for PT plan. */
	public boolean isPointsBased() {
		// The plan checks ignore case, and a null planCode makes all three return false.
		return "PT".equalsIgnoreCase(planCode);
	}

	/** Checks for FR plan. */
	public boolean isFrequencyBased() {
		return "FR".equalsIgnoreCase(planCode);
	}

	/** Checks for PB plan. */
	public boolean isQualifiedDollarsBased() {
		return "PB".equalsIgnoreCase(planCode);
	}
}
