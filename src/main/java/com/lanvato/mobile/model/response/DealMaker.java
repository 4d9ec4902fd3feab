/*
 * Deal-maker result grouping constraint info, a list of items, an STH flag and message, and a
 * store pickup flag and message. JSON names are set on the fields; the accessors are unannotated.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealMaker extends BaseModelResponse {


    /**
     * _class has no accessor; only the field annotation binds it to "class".
     */
    @JsonProperty("class")
    private String _class;
    @JsonProperty("constraintInfoVO")
    private DealMakerConstraintInfoVO constraintInfoVO;
    /**
     * The wire key is "mItemList" while the Java field and accessors use itemList. The list starts
     * empty, so getItemList is non-null until a setter is given null.
     */
    @JsonProperty("mItemList")
    private List<DealMakerItem> itemList = new ArrayList<>();
    /**
     * The key is "STHAvailable" with capitals, while the field is sTHAvailable and its accessors
     * are getsTHAvailable and setsTHAvailable. Renaming any of these requires the annotation to be
     * kept as it is.
     */
    @JsonProperty("STHAvailable")
    private boolean sTHAvailable;
    @JsonProperty("sthMessage")
    private String sthMessage;
    /**
     * Primitive flags read as false when absent and are always written, whereas null message
     * strings are omitted.
     */
    @JsonProperty("storePickUpAvailable")
    private boolean storePickUpAvailable;
    @JsonProperty("storePickUpMessage")
    private String storePickUpMessage;


    public DealMakerConstraintInfoVO getConstraintInfoVO() {
        return constraintInfoVO;
    }

    public List<DealMakerItem> getItemList() {
        return itemList;
    }

    public String getSthMessage() {
        return sthMessage;
    }

    public boolean getStorePickUpAvailable() {
        return storePickUpAvailable;
    }

    public String getStorePickUpMessage() {
        return storePickUpMessage;
    }

    public boolean getsTHAvailable() {
        return sTHAvailable;
    }

    public void setConstraintInfoVO(DealMakerConstraintInfoVO constraintInfoVO) {
        this.constraintInfoVO = constraintInfoVO;
    }

    public void setItemList(List<DealMakerItem> itemList) {
        this.itemList = itemList;
    }

    public void setSthMessage(String sthMessage) {
        this.sthMessage = sthMessage;
    }

    public void setStorePickUpAvailable(boolean storePickUpAvailable) {
        this.storePickUpAvailable = storePickUpAvailable;
    }

    public void setStorePickUpMessage(String storePickUpMessage) {
        this.storePickUpMessage = storePickUpMessage;
    }

    public void setsTHAvailable(boolean sTHAvailable) {
        this.sTHAvailable = sTHAvailable;
    }
}
