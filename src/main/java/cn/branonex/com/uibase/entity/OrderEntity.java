/*
 * Serializable data holder for one order: identifiers, vehicle and pickup details, status,
 * cancellation and rejection text, delivery contact, GPS credentials, document checklist flags and
 * several photo lists. Most members are plain getters and setters over private fields. The two
 * string path setters, setStorageFilePath and setFilePath, also wrap each path in a new UploadRes
 * and append it to imageStoragefilePath or imagefilePath. The UploadRes lists therefore mirror the
 * string lists only when filled through those setters. Because they append rather than replace,
 * calling a path setter twice on one instance leaves entries from both calls in the derived list.
 */
package cn.branonex.com.uibase.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Default Java serialization of an instance also needs every element held in its lists to be
 * serializable, including ProcessEntity, UploadRes and OrderPhotoEntity.
 */
public class OrderEntity implements Serializable {
    private String orderNo;//订单编号
    private String carNumber;//车牌号
    private String orderId;
    private String carType;//车辆类型
    private String carOwner;//车主姓名
    private String trailProvince;//提车地省份
    private String trailAddress;//提车地地址
    /**
     * Kept as text, and nothing here parses it or counts it down.
     */
    private String countDown;//剩余倒计时
    private String commission;//佣金
    private String cancelReason;//取消原因
    private String cancelReasonOther;//其他原因
    private String orderStatus;//状态描述
    private String orderStatusCode;//状态

    /**
     * Has no initializer, so getOrderFlow returns null until setOrderFlow is called, unlike the
     * list fields that start empty.
     */
    private List<ProcessEntity> orderFlow;//订单轨迹
    private String frameNumber;//车架号
    private String deliveryAddress;//交车地址
    private String deliveryName;//交车人名字
    private String deliveryPhone;//交车人电话
    private String gpsNo;
    private String gpsAccount;
    private String gpsPassword;
    private String gpsBrand;
    /**
     * Checklist flags default to false until a setter or deserialization sets them.
     */
    private boolean carSpareKeyStatus;//车钥匙情况
    private boolean photographs;//车辆照片
    private boolean entrustmentContract;//委托合同
    private boolean registrationCertificate;//行驶证
    private boolean drivingLicense;//驾驶证
    private boolean loanContract;//借款合同
    private boolean mortgageContract;//抵押合同
    private boolean idCard;//身份证
    private String warehousingNotes;//入库备注
    /**
     * Raw path strings, null until setStorageFilePath runs; they are the source for
     * imageStoragefilePath.
     */
    private List<String> storageFilePath;
    private List<String> filePath;
    /**
     * Created eagerly so the path setters can append without a null check; if
     * setImageStoragefilePath stores null here, a later non-empty setStorageFilePath throws
     * NullPointerException.
     */
    private List<UploadRes> imageStoragefilePath = new ArrayList<>();
    private List<UploadRes> imagefilePath = new ArrayList<>();

    private String reasonsForRejection;//拒绝理由
    private String remark;//备注
    /**
     * Starts as an empty list, so the getter returns an empty list rather than null unless the
     * setter is given null.
     */
    private List<OrderPhotoEntity> pictureClassification = new ArrayList<>();//分组照片

    public String getGpsBrand() {
        return gpsBrand;
    }

    public void setGpsBrand(String gpsBrand) {
        this.gpsBrand = gpsBrand;
    }

    public String getGpsAccount() {
        return gpsAccount;
    }

    public void setGpsAccount(String gpsAccount) {
        this.gpsAccount = gpsAccount;
    }

    public String getGpsPassword() {
        return gpsPassword;
    }

    public void setGpsPassword(String gpsPassword) {
        this.gpsPassword = gpsPassword;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity.
     */
    public List<OrderPhotoEntity> getPictureClassification() {
        return pictureClassification;
    }

    public void setPictureClassification(List<OrderPhotoEntity> pictureClassification) {
        this.pictureClassification = pictureClassification;
    }

    public String getReasonsForRejection() {
        return reasonsForRejection;
    }

    public void setReasonsForRejection(String reasonsForRejection) {
        this.reasonsForRejection = reasonsForRejection;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getTrailProvince() {
        return trailProvince;
    }

    public void setTrailProvince(String trailProvince) {
        this.trailProvince = trailProvince;
    }

    public String getTrailAddress() {
        return trailAddress;
    }

    public void setTrailAddress(String trailAddress) {
        this.trailAddress = trailAddress;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelReasonOther() {
        return cancelReasonOther;
    }

    public void setCancelReasonOther(String cancelReasonOther) {
        this.cancelReasonOther = cancelReasonOther;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public List<ProcessEntity> getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(List<ProcessEntity> orderFlow) {
        this.orderFlow = orderFlow;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getGpsNo() {
        return gpsNo;
    }

    public void setGpsNo(String gpsNo) {
        this.gpsNo = gpsNo;
    }

    /**
     * Boolean fields use is-prefixed getters, the JavaBean form for boolean properties.
     */
    public boolean isCarSpareKeyStatus() {
        return carSpareKeyStatus;
    }

    public void setCarSpareKeyStatus(boolean carSpareKeyStatus) {
        this.carSpareKeyStatus = carSpareKeyStatus;
    }

    public boolean isPhotographs() {
        return photographs;
    }

    public void setPhotographs(boolean photographs) {
        this.photographs = photographs;
    }

    public boolean isEntrustmentContract() {
        return entrustmentContract;
    }

    public void setEntrustmentContract(boolean entrustmentContract) {
        this.entrustmentContract = entrustmentContract;
    }

    public boolean isRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(boolean registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public boolean isDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(boolean drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public boolean isLoanContract() {
        return loanContract;
    }

    public void setLoanContract(boolean loanContract) {
        this.loanContract = loanContract;
    }

    public boolean isMortgageContract() {
        return mortgageContract;
    }

    public void setMortgageContract(boolean mortgageContract) {
        this.mortgageContract = mortgageContract;
    }

    public boolean isIdCard() {
        return idCard;
    }

    public void setIdCard(boolean idCard) {
        this.idCard = idCard;
    }

    public String getWarehousingNotes() {
        return warehousingNotes;
    }

    public void setWarehousingNotes(String warehousingNotes) {
        this.warehousingNotes = warehousingNotes;
    }

    public List<String> getStorageFilePath() {
        return storageFilePath;
    }

    /**
     * Example: on a fresh entity, ["a.jpg", "b.jpg"] yields two UploadRes whose path and imgPath
     * are "a.jpg" and "b.jpg". A null argument is stored first, then the loop throws
     * NullPointerException.
     */
    public void setStorageFilePath(List<String> storageFilePath) {
        this.storageFilePath = storageFilePath;
        for (String p : storageFilePath) {
            UploadRes model = new UploadRes();
            // UploadRes.setPath ignores null or empty text, so such an entry is still appended but
            // its path and imgPath stay null.
            model.setPath(p);
            // Appends to whatever list the field holds and never clears it, so earlier entries
            // remain.
            imageStoragefilePath.add(model);
        }
    }

    public List<UploadRes> getImageStoragefilePath() {
        return imageStoragefilePath;
    }

    /**
     * Replaces the derived list outright; later setStorageFilePath calls append into this
     * replacement.
     */
    public void setImageStoragefilePath(List<UploadRes> imageStoragefilePath) {
        this.imageStoragefilePath = imageStoragefilePath;
    }

    public List<String> getFilePath() {
        return filePath;
    }

    /**
     * Works like setStorageFilePath but fills imagefilePath; a null argument throws in the loop
     * after being stored.
     */
    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
        for (String p : filePath) {
            UploadRes model = new UploadRes();
            model.setPath(p);
            // Also appends without clearing, so a repeated call duplicates earlier entries.
            imagefilePath.add(model);
        }

    }

    public List<UploadRes> getImagefilePath() {
        return imagefilePath;
    }

    /**
     * Replaces the list wholesale; filePath is left unchanged, so the two lists may no longer
     * match.
     */
    public void setImagefilePath(List<UploadRes> imagefilePath) {
        this.imagefilePath = imagefilePath;
    }
}
