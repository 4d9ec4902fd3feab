/*
 * Wraps a cart's details under the key "currentShoppingCartDetailsNew". A copy constructor builds
 * a reduced cart that keeps, group by group, only each item's quantity and shipping method. A
 * static deepCopy duplicates any object through Java serialization. Neither one changes its
 * source.
 */
package com.lanvato.mobile.model.response;

import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)

public class CartModelResponse extends BaseModelResponse {
	
	@JsonProperty("currentShoppingCartDetailsNew")
	private CartDetailsResponse currentShoppingCartDetailsNew;
	
	public CartModelResponse() {}
	
    /**
     * Creates a copy of another CartModelResponse that keeps, for each item,
     * only its quantity and shipping method.
     * 
     * @param  anotherResponse instance of CartModelResponse object to copy.
     */
	
public CartModelResponse(CartModelResponse anotherResponse) {

		// The copy always gets a details object, even when the source has none, so its details
		// getter does not return null after this constructor.
		setCurrentShoppingCartDetailsNew(new CartDetailsResponse());

		List<CartItemGroupResponse> groups = new ArrayList<CartItemGroupResponse>();

		CartItemGroupResponse newGroup = null;

		// If the source has no details or no group list, the loop is skipped and the copy ends
		// with an empty group list.
		if (anotherResponse.getCurrentShoppingCartDetailsNew() != null && anotherResponse.getCurrentShoppingCartDetailsNew().getItem() != null) {

			for (CartItemGroupResponse group : anotherResponse.getCurrentShoppingCartDetailsNew().getItem()) {

				// Group type and vehicle are not carried over; each new group holds only the
				// reduced items.
				newGroup = new CartItemGroupResponse();

				List<CartItemResponse> items = new ArrayList<CartItemResponse>();

				CartItemResponse newItem = null;

				// A source group whose item list is null becomes a group with an empty list in the
				// copy.
				if (group.getItems() != null) {

					for (CartItemResponse item : group.getItems()) {

						newItem = new CartItemResponse();						

						// getQuantity hands back the int as text, so 2 becomes "2" and is parsed
						// back to 2 here. Every other field of the new item keeps its default,
						// such as a null price.
						if (AZUtils.isNotNull(item.getQuantity())) {

							newItem.setQuantity(Integer.parseInt(item.getQuantity()));
						}
						
						//set shipping method so that we can compare later
						newItem.setShippingMethod(item.getShippingMethod());						

						items.add(newItem);
					}
				} 

				newGroup.setItems(items);

				groups.add(newGroup);
			}
		} 

		getCurrentShoppingCartDetailsNew().setItem(groups);

	}
	
	/**
	 * Copies an object by writing it with ObjectOutputStream into a byte array and reading it
	 * back, so the object and everything it references must implement Serializable. Any exception,
	 * including one from a member that is not serializable, is passed to AZLogger.exceptionLog and
	 * null is returned. A null input also gives null. The result is typed Object and needs a cast.
	 */
	public static Object deepCopy(Object object) {
		ObjectOutputStream outputStream = null;
		ObjectInputStream objectInputStream = null;
		Object returnObj = null;
		
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			outputStream = new ObjectOutputStream(bos);
			outputStream.writeObject(object);
			// Flushes before toByteArray so that every buffered byte is in the array the reader
			// sees.
			outputStream.flush();
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			objectInputStream = new ObjectInputStream(bis);
			returnObj = objectInputStream.readObject();
		} catch (Exception e) {

			AZLogger.exceptionLog(e);
		} finally {

			// Each close has its own try, so a failure closing one stream does not skip closing
			// the other.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					AZLogger.exceptionLog(e);
				}
			} 				

			if (objectInputStream != null) {

				try {
					objectInputStream.close();
				} catch (IOException e) {
					AZLogger.exceptionLog(e);
				}
			}
		}

		return returnObj;
	}


	/**
     * 
     * @return
     *     The currentShoppingCartDetailsNew
     */
	public CartDetailsResponse getCurrentShoppingCartDetailsNew() {
		return currentShoppingCartDetailsNew;
	}
	
	/**
     * 
     * @param currentShoppingCartDetailsNew
     *     The CurrentShoppingCartDetailsNew
     */
	
	public void setCurrentShoppingCartDetailsNew(
	CartDetailsResponse currentShoppingCartDetailsNew) {
		this.currentShoppingCartDetailsNew = currentShoppingCartDetailsNew;
	}
}
