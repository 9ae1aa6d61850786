/*
 * Holds the backend host addresses, a phone-number pattern and the relative endpoint paths that
 * the Retrofit annotations in MUserService and MOrderService refer to; they are compile-time
 * constants, which annotations require. The paths have no leading slash, so Retrofit resolves them
 * beneath the base URL's own path rather than the host root.
 */
package com.obrefen.base.http;

public class UrlConfig {

    /**
     * HTTPS host address ending in a slash, the form Retrofit requires of a base URL.
     */
    public static final String IP="https://s.api-host.example/";
    public static final String IMG="http://image.api-host.example/";

    /**
     * Anchored pattern for exactly 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more;
     * 13812345678 matches, while 12812345678 and the ten-digit 1381234567 do not.
     */
    public static final String PHONE_MATCH="^1[34578]\\d{9}$";//手机号匹配

    //添加用户 POST
    public static final String RIGUSER="appMyuser/addUser";

    //获取验证码    	POST
    public static final String MSCODE="appMyBusiness/code";

    //用户验证码    	POST
    public static final String USCODE="appMyuser/code";

    //注册  	POST
    public static final String MTJS="appMyBusiness/register";




    //商家登陆      	POST
    public static final String MLOGIN="appLand/dl";

    //注册详情
    public static final String MBUSTECH_LIST="appMyBusiness/getBusTech";

    //查询店铺服务列表接口        	POST
    public static final String MSER_LIST="appMyBusiness/getBusSer";

    //获得同城预约列表
    public static final String ORFERLIST="appMakeupService/getOrderListByBusinessId";


    /**
     * Service-type list path, used by MOrderService.Ser_Type.
     */
    public static final String SERTYPE="appMyBusSer/getSerType";

    //上传商户头像 POST
    public static final String MSPHO="appMyBusiness/imgPhoto";

    //上传营业执照 POST
    public static final String MSIMG="appMyBusiness/imgBus";

    //上传健康证 POST
    public static final String MSJIMG="appMyBusiness/imgTech";

    //删除服务和技师        	POST
    public static final String DELSER="appMyBusSer/delSer";
    /**
     * Technician delete path; Http.delTech picks it for any state other than 0.
     */
    public static final String DELTECH="appMyBusTech/delTech";


    //消息列表  POST
    public static final String MESS_TYPE="appMessage/messageType.do";

    //提交接口
    public static final String Add_MESS="appMessage/goMassage";

    //修改密码
    public static final String UpdataPwd="appLand/bp";

    //资讯信息列表
    public static final String ZX_LIST="appMessage/list.do";

    //修改预约状态
    public static final String YUYUE_STATUS="appMakeupService/updateServiceOrderStatus";

    //商户钱包
    public static final String BUS_QB="appMyBusiness/getBusQB";

    //提交提现
    public static final String TX_MOENY="appWithdrawals/addWith";

    //技师证书添加与修改
    public static final String MADDTECHY ="appMyBusTech/addTechImg";
    /**
     * Update counterpart of MADDTECHY; both take multipart bodies, through Updata_Tec and
     * MAddTecg.
     */
    public static final String UPDATA_TEC ="appMyBusTech/updTechImg";


    //查询商铺详情完善信息      	POST
    public static final String MSERVICE="appMakeupService/getServiceListByServiceId";

    //我的体验商品
    public static final String MY_EXPER_LIST="appOfflineExperience/getOfflineOrderByBusinessId";

    //体验订单状态提交
    public static final String EXPER_STATUS="appOfflineExperience/updateOfflineOrderStatus";

    //订单列表
    public static final String Order_List="appMyBusiness/getBusSO";

    //订单状态提交
    public static final String Updata_OrderStatus="appMyBusiness/updSO";



    //添加服务项目和图片    	POST
    public static final String MADDSER="appMyBusSer/addSerImg";

    //修改服务项目和图片        	POST
    public static final String UPDSER="appMyBusSer/updSerImg";

    //删除服务图片
    public static final String DEl_SERIMG="appMyBusSer/delSerImg";

}
