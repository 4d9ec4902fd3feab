package com.lanvato.mobile.helper;

import android.os.Handler;

import com.lanvato.mobile.bo.Engine;
import com.lanvato.mobile.bo.Make;
import com.lanvato.mobile.bo.Model;
import com.lanvato.mobile.bo.Vehicle;
import com.lanvato.mobile.bo.Year;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * This class represents a handler for Year, Make, Model, Engine and Vehicle XML.
 * </p>
 * 
 */
public final class YmmeXmlHandler extends XmlContentHandler {

	/**
	 * Request Type.
	 */
	public enum RequestType {
		/**
		 * Engines Request
		 */
		ENGINES,

		/**
		 * Makes Request
		 */
		MAKES,

		/**
		 * Models Request
		 */
		MODELS,

		/**
		 * Vehicles Request
		 */
		VEHICLES,

		/**
		 * Years Request
		 */
		YEARS
	};

	/** Sorts years in descending order. */
	private final Comparator<Year> mYearsComparator = new Comparator<Year>() {

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(final Year lhs, final Year rhs) {
			// Years are compared as numbers, not strings, so "10" sorts before "9". Non-numeric
			// year text throws NumberFormatException.
			int left = Integer.valueOf(lhs.text);
			int right = Integer.valueOf(rhs.text);
			if (left > right) {
				return -1;
			} else if (left < right) {
				return 1;
			} else {
				return 0;
			}
		}
	};

	/** The REVISION */
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%" + "$Id: YmmeXmlHandler.java,v 1.12.2.1 2010/06/29 22:35:33 jdoe Exp $"
			+ "%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Interface that represents the Vehicle elements. The values represent the
	 * expected element names for the different vehicle elements.
	 */
	protected interface VehicleElements {

		/** *aaia_id */
		String AAIA_ID = "aaia_id";

		/** *cyl_code */
		String CYL_CODE = "cyl_code";

		/** *engine */
		String ENGINE = "engine";

		/** *engine_cylinders */
		String ENGINE_CYLINDERS = "engine_cylinders";

		/** *engine_liter */
		String ENGINE_LITER = "engine_liter";

		/** *engine_type */
		String ENGINE_TYPE = "engine_type";

		/** *fuel */
		String FUEL = "fuel";

		/** *make */
		String MAKE = "make";

		/** *make_id */
		String MAKE_ID = "make_id";

		/** *model */
		String MODEL = "model";

		/** *model_description */
		String MODEL_DESCRIPTION = "model_description";

		/** *model_id */
		String MODEL_ID = "model_id";

		/** *percentage */
		String PERCENTAGE = "percentage";

		/** *sub_model */
		String SUB_MODEL = "sub_model";

		/** *value */
		String VALUE = "value";

		/** *vehicle */
		String VEHICLE = "vehicle";

		/** *vehicles */
		String VEHICLES = "vehicles";

		/** *year */
		String YEAR = "year";

		/** *years */
		String YEARS = "years";
	}

	/** The PERCENTAGE */
	private static final String PERCENTAGE = "percentage";

	/** The VALUE */
	private static final String VALUE = "value";

	/** The YEAR */
	private static final String YEAR = "year";

	/** The YEARS */
	private static final String YEARS = "years";

	/** The VEHICLE */
	private static final String VEHICLE = "vehicle";

	/** The VEHICLES */
	private static final String VEHICLES = "vehicles";

	/** The ENGINE */
	private static final String ENGINE = "engine";

	/** The mType */
	private final RequestType mType;

	/** The mEnginePercentage */
	private int mEnginePercentage = -1;

	/** The mEngineText */
	private String mEngineText;

	/** The mVehicleList */
	private ArrayList<Vehicle> mVehicleList;

	/** The mYearList */
	private ArrayList<Year> mYearList;
	
	/** The mElementId */
	private int mElementId;// We only have one so we can reuse this.

	/**
	 * Constructor
	 * 
	 * @param handler
	 *            The Handler.
	 * @param type
	 *            The Request Type.
	 */
	public YmmeXmlHandler(final Handler handler, final RequestType type) {
		super(handler);
		mType = type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(final char[] ch, final int start, final int length) throws SAXException {
		// SAX may split one text node over several calls, so chunks are appended rather than
		// assigned. The whole text is trimmed in endElement, keeping spaces inside the text.
		mCharacterBuffer.append(ch, start, length);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(final String uri, final String localName, final String qName) throws SAXException {
		mCharacterBuffer.replace(0, mCharacterBuffer.length(), mCharacterBuffer.toString().trim());
		switch (mType) {
			case ENGINES: 
				//e) When parsing an engine setting the engine text and percentage.
				if (VALUE.equalsIgnoreCase(localName)) {
					mEngineText = mCharacterBuffer.toString();
					
				} else if (PERCENTAGE.equalsIgnoreCase(localName)) {
					// Non-integer percentage text throws NumberFormatException and stops the
					// parse.
					mEnginePercentage = Integer.valueOf(mCharacterBuffer.toString());
					
				} else if (ENGINE.equalsIgnoreCase(localName)) {
					// A value of -1 means no percentage element was seen for this engine. It is
					// reset after use so the next engine without one takes the two-argument
					// constructor.
					if (mEnginePercentage > -1) {
						mHandler.obtainMessage(YmmeHelper.YMME_ROW_ID, new Engine(mElementId, mEngineText, mEnginePercentage)).sendToTarget();
						mEnginePercentage = -1;
					} else {
						mHandler.obtainMessage(YmmeHelper.YMME_ROW_ID, new Engine(mElementId, mEngineText)).sendToTarget();
					}
					// Text is cleared so an engine without a value element does not inherit the
					// previous engine's text.
					mEngineText = "";
				}
				break;
				
			case MAKES:
				//d) Send message back with the make name as the message value.
				if (VALUE.equalsIgnoreCase(localName)) {
					// One message is sent per value element, each tagged with the id of its
					// enclosing make element.
					mHandler.obtainMessage(YmmeHelper.YMME_ROW_ID, new Make(mElementId, mCharacterBuffer.toString())).sendToTarget();
				}
				break;

			case MODELS:
				if (VALUE.equalsIgnoreCase(localName)) {
					//d) Send message back with the model name as the message value
					mHandler.obtainMessage(YmmeHelper.YMME_ROW_ID, new Model(mElementId, mCharacterBuffer.toString())).sendToTarget();
				}
				break;

			case VEHICLES:
				if (VEHICLES.equalsIgnoreCase(localName)) {
					// a) Send empty message if the vehicle Arraylist is empty
					if (mVehicleList.size() == 0) {
						// An empty result is sent as 303 with no object, and a non-empty one as
						// 304 with the whole list.
						mHandler.sendEmptyMessage(YmmeHelper.EMPTY_VEHICLE); 
					} else {// b) Send message with all available events.
						mHandler.obtainMessage(YmmeHelper.VEHICLE_ROWS_ID, mVehicleList).sendToTarget();
					}
				} else if (VEHICLE.equalsIgnoreCase(localName)) {
					// Vehicle records come in two shapes, counted by distinct accepted element
					// names: all 13 names from isValidVehicleElement, or an 8-name record that
					// goes to the shorter constructor. Any other count adds no vehicle and leaves
					// the collected entries in place for the next record.
					if (mElements.size() == 13) {
						// Get all available vehicle specs & add them to the
						// Arraylist as part of vehicle object.
						mVehicleList.add(new Vehicle(mElementId,// Add element Id
								Integer.valueOf((String) mElements.get(VehicleElements.YEAR)), 
								Integer.valueOf((String) mElements.get(VehicleElements.MAKE_ID)),
								(String) mElements.get(VehicleElements.MAKE), 
								Integer.valueOf((String) mElements.get(VehicleElements.MODEL_ID)),
								(String) mElements.get(VehicleElements.MODEL_DESCRIPTION), 
								Integer.valueOf((String) mElements.get(VehicleElements.ENGINE_CYLINDERS)), 
								(String) mElements.get(VehicleElements.ENGINE_LITER),
								(String) mElements.get(VehicleElements.ENGINE_TYPE), 
								(String) mElements.get(VehicleElements.SUB_MODEL),
								(String) mElements.get(VehicleElements.FUEL), 
								(String) mElements.get(VehicleElements.CYL_CODE),
								Integer.valueOf((String) mElements.get(VehicleElements.AAIA_ID)),
								false));
						mElements.clear();
						
					} else if (mElements.size() == 8) {
						// Get all available vehicle specs & add them to the
						// Arraylist as part of vehicle object.
						mVehicleList.add(new Vehicle(mElementId,// Add element Id
								Integer.valueOf((String) mElements.get(VehicleElements.YEAR)), 
								Integer.valueOf((String) mElements.get(VehicleElements.MAKE_ID)),
								(String) mElements.get(VehicleElements.MAKE), 
								Integer.valueOf((String) mElements.get(VehicleElements.MODEL_ID)),
								(String) mElements.get(VehicleElements.MODEL_DESCRIPTION), 
								Integer.valueOf((String) mElements.get(VehicleElements.ENGINE_CYLINDERS)), 
								(String) mElements.get(VehicleElements.ENGINE_LITER),
								(String) mElements.get(VehicleElements.ENGINE_TYPE)));
						mElements.clear();
					}
				} else if (isValidVehicleElement(localName)) {
					mElements.put(localName, mCharacterBuffer.toString());
				}
				break;

			case YEARS:
				//c) Send message back with the year as the message value
				if (VALUE.equalsIgnoreCase(localName)) {
					mYearList.add(new Year(mElementId, mCharacterBuffer.toString()));
				
				} else if (YEARS.equalsIgnoreCase(localName)) {
					// The list is sorted only once, when the closing years tag arrives, and then
					// sent as a single message.
					Collections.sort(mYearList, mYearsComparator);
					mHandler.obtainMessage(YmmeHelper.YMME_ROW_ID, mYearList).sendToTarget();
				}
				break;

			default:
				// This is reached only if a RequestType constant has no case here.
				throw new IllegalArgumentException("Unknown Content Handler Type: " + mType);
		} 
		// The buffer is emptied after every end tag, so a child's text never runs into the text of
		// the element that closes next.
		mCharacterBuffer.delete(0, mCharacterBuffer.length());
	}

	/**
	 * This method determines if a given element name is one of the Vehicle
	 * elements defined in the interface {@link VehicleElements}
	 * 
	 * @param elementName
	 *            The element name
	 * @return true if the given element name is one of the Vehicle elements
	 *         defined in {@link VehicleElements}; otherwise false
	 */
	private final boolean isValidVehicleElement(final String elementName) {
		return VehicleElements.AAIA_ID.equalsIgnoreCase(elementName)
				|| VehicleElements.CYL_CODE.equalsIgnoreCase(elementName)
				|| VehicleElements.ENGINE_CYLINDERS.equalsIgnoreCase(elementName)
				|| VehicleElements.ENGINE_LITER.equalsIgnoreCase(elementName)
				|| VehicleElements.ENGINE_TYPE.equalsIgnoreCase(elementName) 
				|| VehicleElements.FUEL.equalsIgnoreCase(elementName)
				|| VehicleElements.MAKE.equalsIgnoreCase(elementName) 
				|| VehicleElements.MAKE_ID.equalsIgnoreCase(elementName)
				|| VehicleElements.MODEL.equalsIgnoreCase(elementName)
				|| VehicleElements.MODEL_ID.equalsIgnoreCase(elementName)
				|| VehicleElements.MODEL_DESCRIPTION.equalsIgnoreCase(elementName) 
				|| VehicleElements.SUB_MODEL.equalsIgnoreCase(elementName)
				|| VehicleElements.YEAR.equalsIgnoreCase(elementName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	@Override
	public void startDocument() throws SAXException {
		// This resets all per-parse state so the same handler can parse another document. New
		// lists mean lists already sent to the handler are not changed by later parses.
		mEnginePercentage = -1;
		mEngineText = "";
		mYearList = new ArrayList<Year>();
		mVehicleList = new ArrayList<Vehicle>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		String value;
		switch (mType) {
		case ENGINES:
			value = ENGINE;
			break;
		case MAKES:
			value = VehicleElements.MAKE;
			break;
		case MODELS:
			value = VehicleElements.MODEL;
			break;
		case VEHICLES:
			value = VEHICLE;
			break;
		case YEARS:
			value = YEAR;
			break;
		default:
			// This must stay in step with the switch in endElement.
			throw new IllegalArgumentException("Unknown Content Handler Type: " + mType);
		}
		if (value.equalsIgnoreCase(localName)) {
			// The id is read only from the element named for this request type and is reused for
			// every child until the next such element. A missing or non-numeric id makes
			// Integer.valueOf throw NumberFormatException.
			mElementId = Integer.valueOf(attributes.getValue("id"));
		}
	}
}
