/*
 * Collects the server endpoint strings the app requests as constants of an interface, so every
 * field is implicitly public, static and final, and any class can read or inherit them. The first
 * group holds full addresses with scheme, host and port. The rest start with a slash and carry no
 * host, so a caller has to put a base address in front before sending a request. The relative
 * paths are grouped by area: login, home and class work items, then personal and class settings.
 */
package cn.branonex.com.uibase.config;

/**
 * 接口地址配置
 */

public interface APPUrLConfig {

    //访问权限
    String ALLOW=" http://test.campus.example:2080/brandProtocol/allow/";
    String BRANDPRIVACY ="http://test.campus.example:2080/brandProtocol/privacy/";//私隐政策
    String USERLAWS ="http://test.campus.example:2080/brandProtocol/userlaw/";//用户协议
    String USEBOOK="http://test.campus.example:2080/brandProtocol/use/";//用户使用须知
    String CRASHEXIT="http://test.campus.example:2080/brandProtocol/crashexit/";//崩溃收集接口
    /**
     * Unlike the protocol pages above, this address uses HTTPS on a different port, so it can't be
     * built from the same prefix as them.
     */
    String SCHOOLLIST ="https://test.campus.example:2081/brandSchool/school/getSchoolList";//学校校区查询列表

    //登录信息--------------------------------------------------------------------------------
    String PRIVACY2="/privacy2";//隐私政策接口文档
    String USERLAW="/userlaw";//用户须知接口文档
    String LOGIN="/brand/web/login/app";//登录接口文档


    //首页信息--------------------------------------------------------------------------------
    String HOMEINFO="/brand/web/appHome/getHomeInfo";
    String NOTICELIST="/brand/web/notice/searchPageList";//校区通知列表
    String NOTICEMSG="/brand/web/notice/getById";//校区通知详情
    String NEWSLIST="/brand/web/news/searchPageList";//校区新闻列表
    String NEWSMSG="/brand/web/news/getById";//校区新闻详情
    String CLASSNEWSLSIT="/brand/web/classNews/searchPageList";//班级文化新闻
    String CLASSNEWSMSG="/brand/web/classNews/getById";//班级文化详情
    String CLASSNOTICELIST="/brand/web/classNotice/searchPageList";//班级通知
    String CLASSNOTICEMSG="/brand/web/classNotice/getById";//班级通知详情

    /**
     * Leave, binding and attendance each pair a getById detail path with a searchPageList listing
     * path, plus an action path such as approve or update.
     */
    String LEAVEMSG="/brand/web/leave/getById";//请假
    String LEAVELIST="/brand/web/leave/searchPageList";
    String LEAVEAPPROVE="/brand/web/leave/approve";

    String APPLYMSG="/brand/web/bind/getById";//家校绑定
    String APPLYLIST="/brand/web/bind/searchPageList";
    String APPLYAPPROVE="/brand/web/bind/approve";

    String ATTENDANCEMSG="/brand/web/attendance/getById";//点名记录
    String ATTENDANCELIST="/brand/web/attendance/searchPageList";
    String ATTENDANCEUPDATE="/brand/web/attendance/update";
    /**
     * Holds the same path as ATTENDANCEMSG, so either constant reaches one endpoint.
     */
    String GETATTENDANCE="/brand/web/attendance/getById";
    String GETSTATUS="/brand/web/attendance/getStatus";

    /**
     * Rankings are listed through getAppRankList rather than the searchPageList path the other
     * groups use.
     */
    String EVALUATMSG="/brand/web/classRank/getById";//班级评比
    String EVALUATLIST="/brand/web/classRank/getAppRankList";

    String DUTYSAVE="/brand/web/duty/save";//班干部
    String DUTYMSG="/brand/web/duty/getDetail";
    String STUDENTSELECTLIST="/brand/web/duty/getStudentSelect";

    //个人信息--------------------------------------------------------------------------------
    String STUDENTMSG="/brand/web/student/getById";//学生信息
    String STUDENTLIST="/brand/web/student/searchPageList";
    String STUDENTUPDATE="/brand/web/student/update";


    String USERINFO="/brand/web/teacher/getMyInfo";//教师信息
    String UPDATEMYINFO="/brand/web/teacher/updateMyInfo";
    String THELATESTVERSION="/brand/web/appVersion/theLatestVersion";
    String CHANGEPHONECODE="/brand/web/teacher/getCodeByChangePhone";
    String CHANGEPHONE="/brand/web/teacher/changePhone";
    String FEEDBACK="/brand/web/feedback/save";
    String PARENTUNBIND="/brand/web/bind/unbind";
    String RESETPASSWORD="/brand/web/teacher/resetPassword";
    String VERIFICATIONPHONE="/brand/web/teacher/verificationPhone";
    String UPDATEPASSWORD="/brand/web/teacher/updatePassword";
    String GETPHONECODEBYAPP="/brand/web/teacher/getPhoneCodeByApp";//获取手机验证码
    String CLASSLIST="/brand/web/class/getClassForChargeTeacher";//查询用户为班主任的班级
    String UPDATELOGO="/brand/web/class/updateLogo";
    String BINDCLASSIP="/brand/web/class/bindClassIp";
    String UPLOAD="/brand/web/file/upload";//file/upload

    String CLASSNEWSDEL="/brand/web/classNews/delete";//班级文化删除
    String CLASSNEWSADD="/brand/web/classNews/save";//班级文化添加
    String CLASSNEWSUPDATE="/brand/web/classNews/update";//班级文化修改

    String CLASSNOTICEADD="/brand/web/classNotice/save";//班级通知添加
    String CLASSNOTICEDELETE="/brand/web/classNotice/delete";//班级通知删除
    String CLASSNOTICEUPDATE="/brand/web/classNotice/update";//班级通知修改


}
