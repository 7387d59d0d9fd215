/*
 * Holds the key names under which login, user, settings and sign-in values are saved, as shared
 * static strings so readers and writers spell them alike. Only the string value reaches storage.
 * Renaming a field is therefore harmless, but changing a value leaves anything saved under the old
 * string unreachable.
 */
package cn.cyveren.com.liblibrary.utils;

/**
 * 储存用户标识符名称
 */
public class ShareName {

    /*保存的键名*/
    public static String IsLogin = "IsLogin", IsTodayFirst = "IsTodayFirst", IsFirst = "IsFirst", PassWord = "PassWord", UserId = "UserId", UserNickName = "UserNickName", PicUrl = "PicUrl", Token = "Token";
    /**
     * This key and the ones declared beside it are not final. Any code can reassign them at
     * runtime, which moves every later read and write to a different key.
     */
    public static String IsHasManyTrainingInstitution = "IsHasManyTrainingInstitution";
    public static String UserPhone = "UserPhone", RealName = "RealName", Age = "Age", CardNo = "CardNo", Birthday = "Birthday", HasSignIn = "HasSignIn", Sex = "Sex", EasemobName = "EasemobName", EasemobPwd = "EasemobPwd";
    public static final String IsMobilePlay = "IsMobilePlay", IsWifiDownload = "IsWifiDownload", IsPushOn = "IsPushOn"; //设置中的开启
    public static final String IsJumpHead = "IsJumpHead";//是否跳过片头
    public static final String IsAutoPlay = "IsAutoPlay";//是否自动播放下一集
    public static final String ClassId = "ClassId";//getui科目ID
    public static final String InstitutionList = "InstitutionList";//机构列表
    public static final String ClassName = "ClassName";//getui科目名字
    public static final String InstitutionId = "InstitutionId";//机构id
    public static final String InstitutionName = "InstitutionName";//对于类别名字
    public static final String SaveClass = "SaveClass";//保存课程列表
    public static final String Definition = "Definition";//当前清晰度

    /**
     * ON_FILTER and BACK_FILTER are separate keys with separate stored values, although they carry
     * the same comment.
     */
    public static final String ON_FILTER = "ON_FILTER";//当前过滤范围
    public static final String BACK_FILTER = "BACK_FILTER";//当前过滤范围

    /**
     * The stored key is the value string, whose spelling and case differ from the field name. Data
     * written elsewhere under the field's name would not be found here.
     */
    public static final String HAS_CHANGE_JPUSH = "HasChangeJPush";//是否已经修改过了


    public static final String HAS_CHANGE_WIFI_DOWN = "HasChangeWIFIDown";//是否已经修改过了

    /*********************** 签到部分签到*********************/
    public static final String SignMonth = "SignMonth";//签到月份
    public static final String SignDate = "SignDate";//签到日
    public static final String SignDateListSize = "SignDateListSize";//签到数量
}
