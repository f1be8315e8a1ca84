/*
 * Holds one question-and-answer list entry. praseFromJson copies a server JSON object into the
 * fields through the setters, and the helper methods then derive display values from those fields.
 * The tag getters filter the parsed tag list, and the image getters split the semicolon-joined
 * picture string. getPraise formats the like count as text, and the two grade helpers map
 * UserGrade to drawable ids. The helpers read only the current fields, so they reflect whatever
 * praseFromJson or a setter last stored; the grade helpers also replace a null UserGrade with an
 * empty string in the field itself.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.DorteMex.Activity.Found.domain.CategoryTags;
import android.text.TextUtils;

import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在答案列表和问题列表 加入 答案的 isBestAnswer 和 问题的IsHasBestAnswer
 * myAnswerId 是在答案 列表中 该问题对应的我的答案id
 * 发现 问答列表
 */
public class FoundBean  implements ListItem {

	private int foundId;	//编号
	/**
	 * Set from the JSON "PKID" key; the String overload of setPKID stores 0 when its text is not a
	 * valid integer.
	 */
	private int PKID;
	//用于判断是最新 还 最热
	private int type; //1 最新  2 最热 3 等待回答
	
	private String userPhone;		//手机号
	private String realName;		//真实姓名
	private String sex;				//性别,0女,1男
	
	private String userId;	//用户id
	private String userName;		//昵称
	private String userHead;		//用户头像
	private String UserIdentityName;	//用户身份名
	/**
	 * Starts at 0 and is overwritten when praseFromJson reads "UserIdentity".
	 */
	private int UserIdentity = 0;		//身份
	/**
	 * Read by getUserHeadID and getUserGradeNum, which accept either a V0 to V4 code or the
	 * matching member-level label for each grade.
	 */
	private String UserGrade;		//用户等级
	private int ParentId;			//问题编号
	private String publishDay;		//发布时间
	private String vehicle;			//绑定的车辆
	private String vehicleId;		//车辆ID，用于车辆的跳转
	private String vehicleImg;

	private String categoryId;		//分类id	 1 轮胎，6 电池，9 机油其他 0
	/**
	 * Assigned directly from the JSON "CommentTimeStr" key inside praseFromJson, not through its
	 * setter.
	 */
	private String CommentTimeStr;
	/**
	 * Tag list parsed from the "CategoryTags" JSON string; it is null when that string is empty or
	 * fails to parse. Both tag getters return a new filtered list or null, never this list itself.
	 */
	private List<CategoryTags> CategoryTags;

	/**
	 * Builds a new list of every tag whose Isshow is "1" and whose value is non-empty, keeping the
	 * original order. It returns null when no tag list was parsed, and an empty list when no tag
	 * qualifies.
	 */
	public List<CategoryTags> getAllCategoryTags(){
		List<CategoryTags> list_categoryTagse = null;
		if(this.CategoryTags != null){
			list_categoryTagse = new ArrayList<CategoryTags>();
			for(int i = 0; i<CategoryTags.size();i++){
			
				CategoryTags categoryTagse = CategoryTags.get(i);
				if("1".equals(categoryTagse.getIsshow())&&!TextUtils.isEmpty(categoryTagse.getValue())){
					list_categoryTagse.add(categoryTagse);
				}
			
				
			}
			
		}
		
		
		return list_categoryTagse;
	}
	/**
	 * Applies the same filter as getAllCategoryTags but stops after the third qualifying tag, so
	 * the result holds at most three; for example, five qualifying tags yield the first three.
	 * Null and empty results follow the same rules.
	 */
	public List<CategoryTags> getCategoryTags() {
		List<CategoryTags> list_categoryTagse = null;
		if(this.CategoryTags != null){
			list_categoryTagse = new ArrayList<CategoryTags>();
			int dex = 0;
			for(int i = 0; i<CategoryTags.size();i++){
				CategoryTags categoryTagse = CategoryTags.get(i);
				if("1".equals(categoryTagse.getIsshow())&&!TextUtils.isEmpty(categoryTagse.getValue())){
					list_categoryTagse.add(categoryTagse);
					dex++;
					// The counter rises only for tags that pass the filter, so skipped tags do not
					// use up the three slots.
					if(dex == 3){
						break;
					}
				}
				
				
			}
			
		}
		return list_categoryTagse;
	}



	/**
	 * Stores the given list as is; storing null makes both tag getters return null.
	 */
	public void setCategoryTags(List<CategoryTags> categoryTags) {
		CategoryTags = categoryTags;
	}

	private String question; //问题内容
	private String questionImg;	//问题图片
	private String ContentText;		//评论内容
	/**
	 * Semicolon-separated picture addresses from the JSON "CommentImage" key, split apart by
	 * getImageUrlList and getImageUrlListTwo.
	 */
	private String ContentPic;		//评论图片
	private String subject;

	private int Operation;  //从我的评论跳转问答列表   1为问题 2为精华帖

	private int QuestionType;  //发问题机型类型(0轮胎 1机油 2电池)  ,从我的问题跳转时候用到

	private int answerNum;			//回答的数量
	private int answerSupportNum;	//回答被赞数量
	private boolean isSupported;	//是否被用户赞过
	private int questionId;

	private int IsHasBestAnswer;//是否有最佳答案

	private int isBestAnswer = 0 ; //是否是最佳答案，可取1或者0
	
	private int Vote;		//语音时长

	private boolean isRemove=false;

	public boolean isRemove() {
		return isRemove;
	}

	public void setRemove(boolean remove) {
		isRemove = remove;
	}

	public int getMyAnswerId() {
		return myAnswerId;
	}

	public void setMyAnswerId(int myAnswerId) {
		this.myAnswerId = myAnswerId;
	}

	private  int myAnswerId; //我的答案id,用于判断是否是 我回答过的问题

	public void setIsHasBestAnswer(int isBestAnswer) {
		this.IsHasBestAnswer = isBestAnswer;
	}

	public int getIsHasBestAnswer() {
		return IsHasBestAnswer;
	}

	public void setIsBestAnswer(int isBestAnswer) {
		this.isBestAnswer = isBestAnswer;
	}

	public int getIsBestAnswer() {
		return isBestAnswer;
	}

	public String getUserIdentityName() {
		return UserIdentityName;
	}
	public void setUserIdentityName(String userIdentityName) {
		this.UserIdentityName = userIdentityName;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public int getQuestionType() {
		return QuestionType;
	}
	public void setQuestionType(int questionType){
		this.QuestionType= questionType;
	}
	public int getOperation() {
		return Operation;
	}
	public void setOperation(int operation) {
		Operation = operation;
	}

	private boolean isShowZanView = false; //是否展示点赞view
	public boolean isShowZanView() {
		return isShowZanView;
	}
	public void setShowZanView(boolean isShowZanView) {
		this.isShowZanView = isShowZanView;
	}
	public int getUserIdentity() {
		return UserIdentity;
	}
	public void setUserIdentity(int userIdentity) {
		UserIdentity = userIdentity;
	}
	public int getVote() {
		return Vote;
	}
	public void setVote(int vote) {
		Vote = vote;
	}
	public String getCommentTimeStr() {
		return CommentTimeStr;
	}
	public void setCommentTimeStr(String commentTimeStr) {
		CommentTimeStr = commentTimeStr;
	}
	public String getVehicleImg() {
		return vehicleImg;
	}
	public void setVehicleImg(String vehicleImg) {
		this.vehicleImg = vehicleImg;
	}
	public int getQuestionId() {
		return questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	public boolean isSupported() {
		return isSupported;
	}
	public void setIsSupported(boolean isSupported) {
		this.isSupported = isSupported;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getQuestionImg() {
		return questionImg;
	}
	public void setQuestionImg(String questionImg) {
		this.questionImg = questionImg;
	}

	public String getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	/**
	 * Parses the text as a decimal integer; any exception, including one from a null or
	 * non-numeric argument, leaves the stored value at 0. For example, "42" stores 42 and "4a"
	 * stores 0.
	 */
	public void setPKID(String pKID) {
		int pkid = 0;
		try {
			pkid = Integer.parseInt(pKID);
		} catch (Exception e) {
		}
		PKID = pkid;
	}
	public int getFoundId() {
		return foundId;
	}
	public void setFoundId(int foundId) {
		this.foundId = foundId;
	}

	public String getPublishDay() {
		return publishDay;
	}
	public void setPublishDay(String publishDay) {
		this.publishDay = publishDay;
	}

	public int getAnswerNum() {
		return answerNum;
	}
	public void setAnswerNum(int answerNum) {
		this.answerNum = answerNum;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserHead() {
		return userHead;
	}
	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}
	public String getUserGrade() {
		return UserGrade;
	}
	public void setUserGrade(String userGrade) {
		UserGrade = userGrade;
	}
	public String getVehicle() {
		return vehicle;
	}
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	public String getContentText() {
		return ContentText;
	}
	public void setContentText(String contentText) {
		ContentText = contentText;
	}
	public String getContentPic() {
		return ContentPic;
	}
	/**
	 * Wraps each ';'-separated part of ContentPic in a CommentPictureBeen. It returns null, not an
	 * empty list, when ContentPic is null or only whitespace. String.split drops trailing empty
	 * parts but keeps inner ones, so "a;;b" gives three entries with an empty middle one, while
	 * "a;b;" gives two.
	 */
	public List<CommentPictureBeen> getImageUrlList(){
		List<CommentPictureBeen> imageUrlList = null;
		// The trim is used only for the emptiness check; the split below runs on the untrimmed
		// string, so surrounding spaces stay in the first and last entries.
		if((ContentPic == null) || ("".equals(ContentPic.trim()))){
		}else{
			String[] strList = ContentPic.split(";");
			imageUrlList = new ArrayList<CommentPictureBeen>();
			
			for(int i = 0;i<strList.length;i++){
				// Logs each part with its index before wrapping it.
				LogUtil.log("strList[i]==="+i+strList[i]);
				CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
				commentPictureBeen.setPicture(strList[i]);
				imageUrlList.add(commentPictureBeen);
			}
		}
		return imageUrlList;
	}

	/**
	 * list为String
	 * @return
	 */
	public List<String> getImageUrlListTwo(){
		// Uses the same splitting and null rule as getImageUrlList, but returns the raw strings
		// without wrapping or logging.
		List<String> imageUrlList = null;
		if((ContentPic == null) || ("".equals(ContentPic.trim()))){
		}else{
			String[] strList = ContentPic.split(";");
			imageUrlList = new ArrayList<String>();

			for(int i = 0;i<strList.length;i++){
				imageUrlList.add(strList[i]);
			}
		}
		return imageUrlList;
	}

	public void setContentPic(String contentPic) {
		ContentPic = contentPic;
	}
	
	public int getAnswerSupportNum() {
		return answerSupportNum;
	}
	
	/**
	 * 点赞数显示规则处理
	 * @return
	 */
	public String getPraise(){ 
		// Below 1000 the count is shown as is. From 1000 it becomes whole thousands, one truncated
		// decimal and "k"; from 10000 it becomes whole ten-thousands, one truncated decimal and
		// "w". For example, 1234 gives "1.2k" and 1999 gives "1.9k". For 15500, 15500/10000 = 1
		// and 5500/1000 = 5, giving "1.5w". Negative counts fall through to the plain number.
		String praiseText = answerSupportNum+"";
		
		if (answerSupportNum>=10000) {
			int tenThousands = answerSupportNum/10000;
			int str_minus = 0;
			str_minus = answerSupportNum%10000/1000;
			
			praiseText = tenThousands+"."+str_minus+"w";
			
		}else if(answerSupportNum>=1000){
			int thousands = answerSupportNum/1000;
			int str_minus = 0;
			str_minus = answerSupportNum%1000/100;
			
			praiseText = thousands+"."+str_minus+"k";
		}
		
		return praiseText;
	}
	public int getPraise_int(){ //int 的点赞数 用来 模拟点赞后数据 处理
		return answerSupportNum;
	}
	public void setAnswerSupportNum(int answerSupportNum) {
		this.answerSupportNum = answerSupportNum;
	}
	/**
	 * Checks V0 through V4 in order, accepting either form of each grade, and returns the matching
	 * tiger badge drawable; an unknown or empty grade returns 0. A null grade is replaced by an
	 * empty string in the field before matching.
	 */
	public int getUserHeadID(){
		int resid = 0;
		UserGrade = UserGrade==null?"":UserGrade;
		if("V0".equals(UserGrade)||"普通成员".equals(UserGrade)){ //等级显示为虎标
			resid = R.drawable.laohu_zhi;
		}else if("V1".equals(UserGrade)||"银卡会员".equals(UserGrade)){
			resid = R.drawable.laohu_bu;
		}else if("V2".equals(UserGrade)||"金卡会员".equals(UserGrade)){
			resid = R.drawable.laohu_mu;
		}else if("V3".equals(UserGrade)||"白金卡会员".equals(UserGrade)){
			resid = R.drawable.laohu_tie;
		}else if("V4".equals(UserGrade)||"黑金卡会员".equals(UserGrade)){
			resid = R.drawable.laohu_tong;
		}
		return resid;
	}

	/**
	 * Uses the same grade matching as getUserHeadID but returns a level icon drawable, and -1
	 * instead of 0 when no grade from V0 to V4 matches.
	 */
	public int getUserGradeNum(){
		int resid = -1;
		UserGrade = UserGrade==null?"":UserGrade;
		if("V0".equals(UserGrade)||"普通成员".equals(UserGrade)){
			resid = R.drawable.ico_dy_jb0;
		}else if("V1".equals(UserGrade)||"银卡会员".equals(UserGrade)){
			resid = R.drawable.ico_dy_jb1;
		}else if("V2".equals(UserGrade)||"金卡会员".equals(UserGrade)){
			resid = R.drawable.ico_dy_jb2;
		}else if("V3".equals(UserGrade)||"白金卡会员".equals(UserGrade)){
			resid = R.drawable.ico_dy_jb3;
		}else if("V4".equals(UserGrade)||"黑金卡会员".equals(UserGrade)){
			resid = R.drawable.ico_dy_jb4;
		}
		return resid;
	}

	/**
	 * Returns an empty FoundBean for the ListItem contract; no field of this instance is copied.
	 */
	@Override
	public FoundBean newObject() {
		return new FoundBean();
	}
	/**
	 * Fills the fields from one JSON object through the setters. Several keys differ from the
	 * field names: the like count comes from "Praise", ContentPic from "CommentImage", ContentText
	 * from "CommentContent", foundId from "ID", publishDay from "AnnotationTime", subject from
	 * "BigTitle" and isSupported from "VoteState".
	 */
	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setOperation(jsonReader.getInt("Operation"));
		// Calls the int overload of setPKID, so the String parsing fallback is not used here.
		setPKID(jsonReader.getInt("PKID"));
		setUserIdentityName(jsonReader.getString("UserIdentityName"));
		setCategoryId(jsonReader.getString("CategoryId"));
		setAnswerSupportNum(jsonReader.getInt("Praise"));			//有可能没有回答的点赞个数
		setContentPic(jsonReader.getString("CommentImage"));
		setContentText(jsonReader.getString("CommentContent"));
		setUserGrade(jsonReader.getString("UserGrade"));				//用户等级
		setVehicle(jsonReader.getString("Vehicle"));
		setUserHead(jsonReader.getString("UserHead"));
		setVote(jsonReader.getInt("Vote"));							//语音时长，时间为秒
		setFoundId(jsonReader.getInt("ID"));
		setUserName(jsonReader.getString("UserName"));
		setRealName(jsonReader.getString("RealName"));
		setParentId(jsonReader.getInt("ParentId"));
		setType(jsonReader.getInt("Type"));
		// Reads "UserID" first and falls back to "UserId" when that is null or empty, so either
		// key spelling fills userId.
		String UserID = jsonReader.getString("UserID");
		UserID = TextUtils.isEmpty(UserID)?jsonReader.getString("UserId"):UserID;
		setUserId(UserID);
		setSex(jsonReader.getString("Sex"));
		setAnswerNum(jsonReader.getInt("AnswerNumber"));
		setPublishDay(jsonReader.getString("AnnotationTime"));
		setIsSupported(jsonReader.getBoolean("VoteState"));
		
		String listCategoryTagsesStr = jsonReader.getString("CategoryTags");
		CommentTimeStr = jsonReader.getString("CommentTimeStr");
		List<CategoryTags> list_categoryTagse;
		// A null or empty tag string stores null, which makes both tag getters return null.
		if(listCategoryTagsesStr == null || listCategoryTagsesStr.length() == 0){
			list_categoryTagse = null;
			setCategoryTags(null);
		}else{
			// The tag array comes as a string, so it is wrapped as {"CategoryTags":[...]} to let
			// JsonHelper.getList parse it as a list field.
			String listCategoryTagsesStrTwo = "{\"CategoryTags\":"+listCategoryTagsesStr+"}";
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(listCategoryTagsesStrTwo);
				JsonHelper jsonReaderTwo = new JsonHelper(jsonObject);
				list_categoryTagse =  jsonReaderTwo.getList("CategoryTags", new CategoryTags());
				setCategoryTags(list_categoryTagse);
			} catch (JSONException e) {
				
				// When the wrapped text is not valid JSON, the trace is printed and the tags are
				// set to null; the exception is not rethrown, so the fields read below are still
				// parsed.
				e.printStackTrace();
				list_categoryTagse = null;//创建错误
				setCategoryTags(list_categoryTagse);
			}
		}
		
		setUserIdentity(jsonReader.getInt("UserIdentity"));
		setVehicleId(jsonReader.getString("VehicleId"));
		setQuestion(jsonReader.getString("Question"));
		setQuestionId(jsonReader.getInt("QuestionId"));
		setSubject(jsonReader.getString("BigTitle"));
		setVehicleImg(jsonReader.getString("VehicleImage"));
		setQuestionType(jsonReader.getInt("QuestionType"));
		
		setIsBestAnswer(jsonReader.getInt("IsBestAnswer"));//是否是最佳答案，可取1或者0（是的话，前端标记“最佳”）
		setIsHasBestAnswer(jsonReader.getInt("IsHasBestAnswer"));//是否有最佳答案，1表示有，0表示没有
		setMyAnswerId(jsonReader.getInt("MyAnswerId")); //我的答案id，此字段用于判断是否是我回答过的问题
	}

}
