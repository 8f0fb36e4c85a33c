package com.evlevik.widget.woshare.http;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestUtils 
{  
	
	public static final String HTTP_URL=WoSharePublicStaticVariable.getHttpBase()+"/wosharecompany_service/";
	public static final String SMS_HTTP_URL=WoSharePublicStaticVariable.getSmsWebUrl();
	
	public static HttpRequestUtils instance = null;  

	
    public static final String[] reqstrlist=
   {
      "searchShops",
      "shopClass",
      "showShop",
      "searchBankCard",
      "addOrder",
      "bank",
      "addBankCard",
      "delBankCard",
      "searchOrders",
      "checkcardno",
      "loadContacts",   	
      "uploadMsg",
      "historyContacts"   	
   };    
   
    public static synchronized HttpRequestUtils getInstance()
    {  
    	if (instance == null) 
    	{  
    		instance = new HttpRequestUtils();           
    	}          
    	return instance;  
    } 
    
    /**
	 * 获取url前缀
	 * @return
	 */
	public String getHttpPrefix(int action){
		return HTTP_URL+reqstrlist[action];
	}
	
	/**
	 * 获取短信url前缀
	 * @return
	 */
	public String getSmsHttpPrefix(int action){
		
		return SMS_HTTP_URL+reqstrlist[action];
	}
    
   public String getRequestStr(String url)throws Exception
   {
	   System.out.println("url  :" + url);
	   return HttpUtils.getRequest(url);
   }
   /**
    * post请求
    * @param url
    * @param map  post参数
    * @return
    * @throws Exception
    */
   public String postRequestStr(String url,Map<String, String> map)throws Exception
   {
	   System.out.println("url  :" + url);
	   return HttpUtils.postRequest(url,map);
   }
   
   /**
	 * 搜索商家列表
	 * @param lng 经度
	 * @param lat 纬度
	 * @param range 范围
	 * @param clsid 分类id
	 * @param keyword 关键字
	 * @param ulpage 本地库分页数
	 * @param owpage 另一库分页数
	 * @return
	 */
	public String getUserList(String lng, String lat, String range, String clsid, String keyword, String ulpage, String owpage)throws Exception{
		String url=getHttpPrefix(0)+"?lng="+lng;
		url+="&lat="+lat;
		url+="&range="+range;
		url+="&clsid="+clsid;
		
		url+="&keyword="+URLEncoder.encode(URLEncoder.encode(keyword,"UTF-8"),"UTF-8");
		url+="&ulpage="+ulpage;
		url+="&owpage="+owpage;
		
		return getRequestStr(url);
	}
   
   /**
    * 列表商家分类
    * @param pid 父级分类
    * @return
    */
   public String getShopClass(String pid)throws Exception{
	   
	   String url=getHttpPrefix(1)+"?pid="+pid;
	   
	   return getRequestStr(url);
   }
   
   /*
    * 商家详细
    * @param ulshopid 本地商家id
    * @param owshopid 另一库商家id
    * @return
    */
   public String getShowShop(String ulshopid, String owshopid)throws Exception{
	   String url=getHttpPrefix(2)+"?ulshopid="+ulshopid;
	   url+="&owshopid="+owshopid;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 搜索银行卡
    * @param userid 用户id
    * @return
    */
   public String getSearchBankCard(String userid)throws Exception{
	   
	   String url=getHttpPrefix(3)+"?userid="+userid;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 添加订单
    * @param userid 用户id
    * @param shopid 商家id
    * @param shopname 商家名称
    * @param clsname 父级分类名称
    * @param couid 优惠券id 
    * @param discount 优惠
    * @param mobile 商家电话号码
    * @param bankno 银行卡号码
    * @return
    */
   public String getAddOrder(String userid, String shopid, String shopname, String clsname, String couid, String discount, String mobile, String bankno)throws Exception{
	   String url=getHttpPrefix(4)+"?userid="+userid;
	   url+="&shopid="+shopid;
	   url+="&shopname="+URLEncoder.encode(URLEncoder.encode(shopname,"UTF-8"),"UTF-8");
	   url+="&clsname="+URLEncoder.encode(URLEncoder.encode(clsname,"UTF-8"),"UTF-8");
	   url+="&couid="+couid;
	   url+="&discount="+URLEncoder.encode(URLEncoder.encode(discount,"UTF-8"),"UTF-8");
	   url+="&mobile="+mobile;
	   url+="&bankno="+bankno;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 获取银行
    * @return
    */
   public String getOnewayShopServerBank()throws Exception{
	   
	   String url=getHttpPrefix(5);
	   
	   return getRequestStr(url);
   }
   
   /**
    * 添加银行卡
    * @param userid 用户id 
    * @param bankid 银行id
    * @param bankname 银行名称
    * @param cardno 银行卡号码
    * @return
    */
   public String getAddBankCard(String userid, String bankid, String bankname, String cardno)throws Exception{
	   String url=getHttpPrefix(6)+"?userid="+userid;
	   url+="&bankid="+bankid;
	   url+="&bankname="+URLEncoder.encode(URLEncoder.encode(bankname,"UTF-8"),"UTF-8");
	   url+="&cardno="+cardno;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 删除银行卡
    * @param id id
    * @return
    */
   public String getDeleteBankCard(String id)throws Exception{
	   
	   String url=getHttpPrefix(7)+"?id="+id;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 拉取用户订单
    * @param userid 用户id
    * @return
    */
   public String getSearchOrders(String userid)throws Exception{
	   
	   String url=getHttpPrefix(8)+"?userid="+userid;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 验证用户录入的银行卡
    * @param cardno 银行卡号码
    * @return
    */
   public String getCheckcardno(String cardno)throws Exception{
	   
	   String url=getHttpPrefix(9)+"?cardno="+cardno;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 获取已绑定联系人
    * @param phone 登陆名
    * @param token 用户id
    * @param sync 用于数据同步
    * @param page 分页数
    * @param pageSize 每页条数
    * @return
    */
   public String getLoadContacts(String phone, String token, String sync, String page, String pageSize)throws Exception{
	   
	   String url=getSmsHttpPrefix(10)+"?phone="+phone;
	   url+="&token="+token;
	   url+="&sync="+sync;
	   url+="&page="+page;
	   url+="&pageSize="+pageSize;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 上传短信
    * @param phone 登陆名 
    * @param token 用户id
    * @param sync 用于数据同步
    * @param data 短信数据
    * @return
    */
   public String getUploadMsg(String phone, String token, String sync, String  data)throws Exception{
	   
	   String url=getSmsHttpPrefix(11);
	   Map<String, String> parameter=new HashMap<String, String>();
	   parameter.put("phone", phone);
	   parameter.put("token", token);
	   parameter.put("sync", sync); 
	   parameter.put("data", data);
	   
	   return postRequestStr(url,parameter);
   }
   
   /**
    * 获取所有会话
    * @param phone 登陆名 
    * @param token 用户id
    * @param sync 用于数据同步
    * @param page 分页数
    * @param getCount 每页条数
    * @return
    */
   public String getDownLoadMsg(String phone, String token, String sync, String page, String getCount)throws Exception{
	   
	   String url=getSmsHttpPrefix(12)+"?phone="+phone;
	   url+="&token="+token;
	   url+="&sync="+sync;
	   url+="&page="+page;
	   url+="&pageSize="+getCount;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 获取某个人会话(详细)
    * @param phone 登陆名 
    * @param token 用户id
    * @param sync 用于数据同步
    * @param toPhone 会话联系人id
    * @param id 消息id
    * @param page 分页数
    * @param getCount 每页条数
    * @return
    */
   public String getDownLoadMsgDetial(String phone, String token, String sync, String toPhone, String id, String page, String getCount)throws Exception{
	   
	   String url=getSmsHttpPrefix(12)+"?phone="+phone;
	   url+="&token="+token;
	   url+="&sync="+sync;
	   url+="&toPhone="+toPhone;
	   url+="&id="+id;
	   url+="&page="+page;
	   url+="&pageSize="+getCount;
	   
	   return getRequestStr(url);
   }
   
   /**
    * 注册机构
    * @param loginname 用户名 
    * @param pwd 密码
    * @param phone 手机号码
    * @param code 邀请码
    * @param realname 真实姓名
    * @param companyname 公司名称
    * @param address 地址
    * @param type 用户类型
    * @return
    */
	public String getRegister(String loginname, String pwd, String phone, String code, String realname, String companyname, String address, String type)throws Exception{
		   
		   String url=getHttpPrefix(1);
		   Map<String, String> parameter=new HashMap<String, String>();
		   parameter.put("loginname", loginname);
		   parameter.put("pwd", pwd);
		   parameter.put("phone", phone);
		   parameter.put("code", code);
		   parameter.put("realname", realname); 
		   parameter.put("companyname", companyname);
		   parameter.put("address", address);
		   parameter.put("type", type);
		   
		   return postRequestStr(url,parameter);
	   }
}
