package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * The top-level user bean; nested classes named UserInfoBean in other files shadow it there.
 */
public class UserInfoBean {

    /**
     * id : 35
     * salt : null
     * birthday : null
     * age : 0
     * sex : 1
     * userType : 1
     * status : 0
     * district : 北京市市辖区东城区
     * districtCode : 110101
     * idCard : null
     * type : 0
     * subject : false
     * agentAccVo : {"id":15,"userId":35,"directIncome":0,"indirectIncome":0,"totalIncome":0,"redEnvelope":0,"deposits":0,"withdrawalsRecord":0,"status":1}
     * rank : null
     * isFirstOrder : true
     */

    public long id;
    public String loginName;
    public String userName;
    public String phone;
    public String birthday;
    /**
     * age is a String here, unlike the int age in the other user beans.
     */
    public String age;
    public int sex;
    public String headImg;
    public String address;
    public int status;
    public String district;
    public String districtCode;
    public String idCard;
    public int type;
    public boolean subject;
    public String salt;
    /**
     * The field name matches the JSON key agentAccVo; the class name differs only in case.
     */
    public AgentAccvo agentAccVo;

    public static class AgentAccvo {
        /**
         * id : 15
         * userId : 35
         * directIncome : 0.0
         * indirectIncome : 0.0
         * totalIncome : 0.0
         * redEnvelope : 0.0
         * deposits : 0.0
         * withdrawalsRecord : 0.0
         * status : 1
         */

        public long id;
        /**
         * userId is an int here while the outer id is a long.
         */
        public int userId;
        public float directIncome;
        public float indirectIncome;
        public float totalIncome;
        public float redEnvelope;
        public float deposits;
        public float withdrawalsRecord;
        public int status;
    }
}
