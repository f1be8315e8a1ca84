/*
 * Holds review and sales statistics for one product, filled by praseFromJson from a JSON object;
 * ProductDetailEntity parses its nested ProductStatistics object into this class. Five rated
 * aspects each get an int score and a double rate, read from the numbered keys CommentR1 to
 * CommentR5 and CommentRate1 to CommentRate5. Every field is plain state with a getter and a
 * setter, and no value is derived from another.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

/**
 * 轮胎统计实体类
 */
public class ProductStatisticEntity implements ListItem {

	/**
	 * Each aspect pairs an int score with a double rate; nothing here checks that the two agree or
	 * computes one from the other.
	 */
	private double comfortRate; // 舒适性比率
	private int comfortScore;// 舒适性得分
	private double commentRate;// 用户评论比率
	private int commentTimes;// 用户评论次数
	private int commentTimesNews;// 用户评论次数近10天

	private double controlRate;// 操控性比率
	private int controlScore;// 操控性得分

	private double oilSaveRate;// 省油性比率
	private int oilSaveScore;// 省油性得分

	private int orderQuantity;// 订单数量

	/**
	 * Product identifier as a string, read from the key ProductID; it is not compared with the
	 * owning product's ID.
	 */
	private String productID;

	private int salesQuantity;// 销量

	private double silenceRate;// 静音性比率
	private int silenceScore;// 静音性得分
	private int wearResistanceScore;// 耐磨性得分
	/**
	 * Filled from CommentRate4; its getter and setter keep the Rata spelling, so callers must use
	 * getWearResistanceRata.
	 */
	private double wearResistanceRata;// 耐磨性得分比率

	public double getComfortRate(){
		return comfortRate;
	}
	public int getComfortScore(){
		return comfortScore;
	}
	public double getCommentRate(){
		return commentRate;
	}
	public int getCommentTimes(){
		return commentTimes;
	}
	public int getCommentTimesNews(){
		return commentTimesNews;
	}
	public double getControlRate(){
		return controlRate;
	}
	public int getControlScore(){
		return controlScore;
	}
	public double getOilSaveRate(){
		return oilSaveRate;
	}
	public int getOilSaveScore(){
		return oilSaveScore;
	}
	public int getOrderQuantity(){
		return orderQuantity;
	}
	public String getProductID(){
		return productID;
	}
	public int getSalesQuantity(){
		return salesQuantity;
	}
	public double getSilenceRate(){
		return silenceRate;
	}
	public int getSilenceScore(){
		return silenceScore;
	}
	public double getWearResistanceRata(){
		return wearResistanceRata;

	}
	public int getWearResistanceScore(){
		return wearResistanceScore;
	}
	public void setComfortRate(double comfortRate){
		this.comfortRate=comfortRate;
	}
	public void setComfortScore(int comfortScore){
		this.comfortScore=comfortScore;
	}

	public void setCommentRate(double commentRate){
		this.commentRate=commentRate;
	}
	public void setCommentTimes(int commentTimes){
		this.commentTimes=commentTimes;
	}
	public void setCommentTimesNews(int commentTimesNews){
		this.commentTimesNews=commentTimesNews;
	}
	public void setControlRate(double controlRate){
		this.controlRate=controlRate;
	}
	public void setControlScore(int controlScore){
		this.controlScore=controlScore;
	}
	public void setOilSaveRate(double oilSaveRate){
		this.oilSaveRate=oilSaveRate;
	}
	public void setOilSaveScore(int oilSaveScore){
		this.oilSaveScore=oilSaveScore;
	}
	public void setOrderQuantity(int orderQuantity){
		this.orderQuantity=orderQuantity;
	}
	public void setProductID(String productID){
		this.productID=productID;
	}
	public void setSalesQuantity(int salesQuantity){
		this.salesQuantity=salesQuantity;
	}
	public void setSilenceRate(double silenceRate){
		this.silenceRate=silenceRate;
	}
	public void setSilenceScore(int silenceScore){
		this.silenceScore=silenceScore;
	}
	public void setWearResistanceRata(double wearResistanceRata){
		this.wearResistanceRata=wearResistanceRata;
	}
	public void setWearResistanceScore(int wearResistanceScore){
		this.wearResistanceScore=wearResistanceScore;
	}

	/**
	 * Returns an empty instance for the ListItem contract; ProductDetailEntity passes a new
	 * ProductStatisticEntity to getObject when it parses.
	 */
	@Override
	public ProductStatisticEntity newObject() {
		return new ProductStatisticEntity();
	}

	/**
	 * The number in each key selects the field: 1 is comfort, 2 silence, 3 control, 4 wear
	 * resistance and 5 oil saving. So CommentR3 becomes controlScore and CommentRate3 becomes
	 * controlRate. CommentRate with no number fills commentRate.
	 */
	@Override
	public void praseFromJson(JsonWrapper jsonObject) {
		setProductID(jsonObject.getString("ProductID"));
		setOrderQuantity(jsonObject.getInt("OrderQuantity"));
		setSalesQuantity(jsonObject.getInt("SalesQuantity"));
		setCommentTimes(jsonObject.getInt("CommentTimes"));
		// 近10日内评论总数
		setCommentTimesNews(jsonObject.getInt("CommentTimesNews"));
		// 舒适性得分
		setComfortScore(jsonObject.getInt("CommentR1"));
		// 舒适性得分 百分比
		setComfortRate(jsonObject.getDouble("CommentRate1"));
		// 静音性 得分
		setSilenceScore(jsonObject.getInt("CommentR2"));
		// 静音性 得分 百分比
		setSilenceRate(jsonObject.getDouble("CommentRate2"));
		// 操控性 得分
		setControlScore(jsonObject.getInt("CommentR3"));
		// 操控性 得分 百分比
		setControlRate(jsonObject.getDouble("CommentRate3"));
		// 耐磨性 得分
		setWearResistanceScore(jsonObject.getInt("CommentR4"));
		// 耐磨性 得分 百分比
		setWearResistanceRata(jsonObject.getDouble("CommentRate4"));
		// 省油性 得分
		setOilSaveScore(jsonObject.getInt("CommentR5"));
		// 省油性 得分 百分比
		setOilSaveRate(jsonObject.getDouble("CommentRate5"));
		// 用户评论的用户百分比
		setCommentRate(jsonObject.getDouble("CommentRate"));

	}

}
