/*
 * Request parameters for a paged list: page number, rows per page defaulting to 15, a commission
 * type, and delivery and pickup city filters by both name and code. There are only plain getters
 * and setters, with no validation and no link between a city name list and its code list.
 */
package cn.branonex.com.uibase.entity;

import java.util.List;

/**
 * Unlike the other request and entity types here, it does not implement Serializable.
 */
public class RewardOrderListReq {
    /**
     * Has no initializer, so it starts at 0, while PageReq starts its page count at 1.
     */
    private int pageNumber;
    private int pageRow =15;
    /**
     * Defaults to 0 when never set.
     */
    private int commisonType;
    /**
     * The city lists start as null, and the setters store the caller's list itself, so later
     * changes by the caller show up here.
     */
    private List<String> deliveryCity;
    private List<String> trailCity;
    private List<String> deliveryCityCode;
    private List<String> trailCityCode;

    public void setDeliveryCityCode(List<String> deliveryCityCode) {
        this.deliveryCityCode = deliveryCityCode;
    }

    public void setTrailCityCode(List<String> trailCityCode) {
        this.trailCityCode = trailCityCode;
    }

    public List<String> getDeliveryCityCode() {
        return deliveryCityCode;
    }

    public List<String> getTrailCityCode() {
        return trailCityCode;
    }

    public List<String> getTrailCity() {
        return trailCity;
    }

    public void setTrailCity(List<String> trailCity) {
        this.trailCity = trailCity;
    }

    public List<String> getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(List<String> deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public int getCommisonType() {
        return commisonType;
    }

    public void setCommisonType(int commisonType) {
        this.commisonType = commisonType;
    }

    public int getPageRow() {
        return pageRow;
    }

    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
