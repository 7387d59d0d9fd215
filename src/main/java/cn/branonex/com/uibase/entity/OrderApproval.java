/*
 * Holds the data of one order, grouped into order and vehicle details, amounts and commissions,
 * cancellation details, a history list and payee account details. Each field is private with a
 * plain getter and setter and no validation, so any value, including null, is stored as given. It
 * implements Serializable, so instances can go through Java serialization.
 */
package cn.branonex.com.uibase.entity;

import java.io.Serializable;
import java.util.List;

public class OrderApproval implements Serializable {
    //基础信息
    private String orderNo;
    private String carNumber;
    private String carType;
    private String trailProvince;
    private String deliveryAddress;
    private String companyName;
    private String carOwner;
    /*
    金额、提成
     */
    private String dueAmountChars;
    /**
     * The amount and commission fields are held as text, not numbers, so nothing here parses,
     * rounds or sums them, and any formatting is kept exactly as set.
     */
    private String contractAmountChars;
    private String trailCommissionChars;
    private String commissionChars;
    //撤单信息
    private String cancelClass;
    private String cancelReason;
    private String remark;//备注
    private String trailMan;//跟单员
    /**
     * Java serialization of this object also writes this list, so when it holds entries, each
     * ProcessEntity must be serializable for that to succeed.
     */
    private List<ProcessEntity> historyList;
    /**
     * Defaults to false until setKey(true) is called, and is read through isKey(), the boolean
     * getter form.
     */
    private boolean key;
    /*
    账户信息
     */
    private String paymentBank;
    private String payee;
    private String depositBank;
    private String trailManAccount;//跟单人账号

    public String getPaymentBank() {
        return paymentBank;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public boolean isKey() {
        return key;
    }

    public void setKey(boolean key) {
        this.key = key;
    }

    public String getDueAmountChars() {
        return dueAmountChars;
    }

    public void setDueAmountChars(String dueAmountChars) {
        this.dueAmountChars = dueAmountChars;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Like the other String getters here, returns null until its setter is called, because the
     * class declares no constructor and Java's default one leaves every field null.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getTrailProvince() {
        return trailProvince;
    }

    public void setTrailProvince(String trailProvince) {
        this.trailProvince = trailProvince;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getContractAmountChars() {
        return contractAmountChars;
    }

    public void setContractAmountChars(String contractAmountChars) {
        this.contractAmountChars = contractAmountChars;
    }

    public String getTrailCommissionChars() {
        return trailCommissionChars;
    }

    public void setTrailCommissionChars(String trailCommissionChars) {
        this.trailCommissionChars = trailCommissionChars;
    }

    public String getCommissionChars() {
        return commissionChars;
    }

    public void setCommissionChars(String commissionChars) {
        this.commissionChars = commissionChars;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTrailMan() {
        return trailMan;
    }

    public void setTrailMan(String trailMan) {
        this.trailMan = trailMan;
    }

    public String getCancelClass() {
        return cancelClass;
    }

    public void setCancelClass(String cancelClass) {
        this.cancelClass = cancelClass;
    }

    public String getTrailManAccount() {
        return trailManAccount;
    }

    public void setTrailManAccount(String trailManAccount) {
        this.trailManAccount = trailManAccount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * history. It is null until setHistoryList is called.
     */
    public List<ProcessEntity> getHistoryList() {
        return historyList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * also show up here.
     */
    public void setHistoryList(List<ProcessEntity> historyList) {
        this.historyList = historyList;
    }
}
