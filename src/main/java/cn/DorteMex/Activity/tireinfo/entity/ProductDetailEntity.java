/*
 * Holds one tire product as a mutable bean and fills it from a JsonWrapper in praseFromJson. That
 * method reads one JSON key per setter call and builds the nested Size, Image and
 * ProductStatistics objects and the Tabs list by handing fresh instances of their types to
 * getObject and getList. Several JSON keys differ from the field they fill, such as Price for
 * SalePrice and CouponPrice for GodCouponPrice. The expanded, selected and promotionTire flags are
 * never read from JSON and change only through their setters. Equality and hashing go by Pid,
 * falling back to object identity when Pid is empty.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import java.util.List;

/**
 * 轮胎产品实体类
 */
public class ProductDetailEntity implements ListItem {

	/**
	 * Product identifier read from the JSON key ProductID; unlike Pid, it plays no part in equals
	 * or hashCode.
	 */
	private String ProductID;// 行标识符
	private String Category;// 轮胎种类
	private String DefinitionName;// 商品名称
	private String DisplayName;// 品牌+商品名称
	private boolean IsOE;//是否是零售OE
	private int ProductRefer;// 商品归属
	/**
	 * Read as an int from the key DisplayCount; this class uses it only through its getter and
	 * setter.
	 */
	private int DisplayCount;
	private String Place;// 商品产地
	private String RootCategoryName;// 分类名称
	private boolean Onsale;// 是否对外出售
	private boolean HasVideo;// 是否有视频
	private boolean IsNewProduct;// 是否新品
	private boolean Stockout;// 是否缺货
	/**
	 * Structured size parsed from the nested Size object, kept apart from the plain PeltaVik
	 * string below, which is read from its own key.
	 */
	private PeltaVikEntity Size;// 尺寸
	private String PeltaVik;// 尺寸
	private String SpecialPeltaVik;// 特殊轮胎尺寸
	private String ProductCode;// 商品编码
	private String ProductColor;// 颜色
	private String ProductSize;// 规格
	private String Unit;// 单位
	private TireImageEntity Image;// 图片IamgeEntity
	private String Pattern;// 花纹
	/**
	 * Identity key for equals and hashCode: two entities with the same non-empty Pid are equal and
	 * hash alike, whatever their other fields hold.
	 */
	private String Pid;
	private String TextColor;
	private String Brand;// 品牌
	/**
	 * Normal price; getSalePrice returns it unchanged, with no BeijingPrice or coupon amount
	 * applied to it.
	 */
	private double SalePrice;// 正常价格 (对外销售价)
	private double BeijingPrice;// 北京仓附加价格
	private String SpeedRating;// 速度等级
	private String LoadIndex;// 负载指数
	/**
	 * Discounted price kept separate from SalePrice; nothing in this class derives one from the
	 * other.
	 */
	private double GodCouponPrice;// 折后价
	private String TireSnow;// 是否防滑
	private String SpecialMark;// 轮胎特殊标记

	private boolean Invoice;// 是否有发票:

	private double MarketingPrice;// 营销价

	private boolean ROF;

	private String Type;// 类型

	/**
	 * The CP_ strings are copied verbatim from JSON keys of the same names, and CP_Tab_New is
	 * parsed separately near the end of praseFromJson.
	 */
	private String CP_Tab;// 防爆胎
	private String CP_Install;// 小配件包免费安装
	private String CP_Remark;// 终身免费做四轮定位
	private String CP_Tab_New;
	private boolean IsUsedInAdaptation;

	/**
	 * Kept as one string straight from JSON; this class does not split or interpret it.
	 */
	private String AdditionalProperties;// 轮胎参数

	private String ProductService;// 商品服务标签

	private boolean IsActivityID;

	private String FlashSaleID;// 限时抢购ID

	private String VariantID;// 规格ID

	private boolean StockoutTires;

	private ProductStatisticEntity ProductStatistics;// 统计分析信息

	private String Remark;// 备注
	private String recommendReason;// 推荐理由

	private String ShuXing1;// 属性1
	private String Attribute5;// 属性5
	private String ShuXing3;// 属性3

	private boolean IsShow;// 是否在轮胎界面显示
	private boolean NextDayArrival;// 是否次日到货

	/**
	 * Filled element by element as ProductTab objects through getList; the setter stores the list
	 * reference it is given, so changes made through getTabs show up here.
	 */
	private List<ProductTab> Tabs;// 商品标签

	private String ActivityInfo;// 促销信息
	private String Advertisement;// 广告

	private boolean InstallImmediately;// 是否支持马上安装

	private String NodeNo;//节点编号

	private int Oid;

	private  String TirePattern_CN;
	private  String TirePattern_EN;

	/**
	 * UI state that is not in the JSON: it starts false, changes only through setExpanded, and
	 * keeps its value across a later praseFromJson call on the same object.
	 */
	private boolean expanded;
	private String TireInsuranceTab;
	public String getActivityInfo(){
		return ActivityInfo;
	}
	public String getAdditionalProperties(){
		return AdditionalProperties;
	}
	public String getAdvertisement(){
		return Advertisement;
	}
	public String getAttribute5(){
		return Attribute5;
	}
	public double getBeijingPrice(){
		return BeijingPrice;
	}
	public String getBrand(){
		return Brand;
	}
	public String getCategory(){
		return Category;
	}
	public String getCP_Install(){
		return CP_Install;
	}
	public String getCP_Remark(){
		return CP_Remark;
	}
	public String getCP_Tab(){
		return CP_Tab;
	}
	public String getCP_Tab_New(){return CP_Tab_New;};
	public String getDefinitionName(){
		return DefinitionName;
	}

	public String getUnit(){
		return Unit;
	}
	public String getDisplayName(){
		return DisplayName;
	}
	public int getDisplayCount(){
		return DisplayCount;
	}
	public String getFlashSaleID(){
		return FlashSaleID;
	}
	public ProductStatisticEntity getProductStatistics(){
		return ProductStatistics;
	}
	public boolean getIsActivityID(){
		return IsActivityID;
	}
	public TireImageEntity getImage(){
		return Image;
	}
	public String getLoadIndex(){
		return LoadIndex;
	}
	public double getMarketingPrice(){
		return MarketingPrice;
	}
	public String getNodeNo(){
		return NodeNo;
	}
	public int getOid(){
		return Oid;
	}
	public String getPattern(){
		return Pattern;
	}
	public String getPid(){
		return Pid;
	}
	public String getPlace(){
		return Place;
	}
	public String getProductCode(){
		return ProductCode;
	}
	public String getProductColor(){
		return ProductColor;
	}
	public String getProductID(){
		return ProductID;
	}
	public int getProductRefer(){
		return ProductRefer;
	}
	public String getProductService(){
		return ProductService;
	}
	public String getProductSize(){
		return ProductSize;
	}
	public String getRemark(){
		return Remark;
	}
	public String getRootCategoryName(){
		return RootCategoryName;
	}
	public double getSalePrice(){
		return SalePrice;
	}
	public String getShuXing1(){
		return ShuXing1;
	}
	public String getShuXing3(){
		return ShuXing3;
	}
	public PeltaVikEntity getSize(){
		return Size;
	}

	public String getSpecialMark(){
		return SpecialMark;
	}

	public String getSpecialPeltaVik(){
		return SpecialPeltaVik;
	}

	public String getSpeedRating(){
		return SpeedRating;
	}
	public List<ProductTab> getTabs(){
		return Tabs;
	}
	public String getTextColor(){
		return TextColor;
	}
	public String getTireInsuranceTab(){
		return TireInsuranceTab;
	}
	public String getTirePattern_CN(){
		return TirePattern_CN;
	}
	public String getTirePattern_EN(){
		return TirePattern_EN;
	}
	public String getPeltaVik(){
		return PeltaVik;
	}
	public String getTireSnow(){
		return TireSnow;
	}
	public String getType(){
		return Type;
	}
	public String getVariantID(){
		return VariantID;
	}
	/**
	 * Returns the CanUseCoupon field declared further down, which praseFromJson fills last from
	 * the key CanUseCoupon.
	 */
	public boolean isCanUseCoupon(){
		return CanUseCoupon;
	}
	public boolean isExpanded(){
		return expanded;
	}
	public boolean isHasVideo(){
		return HasVideo;
	}
	public boolean isInstallImmediately(){
		return InstallImmediately;
	}
	public boolean isInvoice(){
		return Invoice;
	}
	public boolean isIsOE(){
		return IsOE;
	}
	public boolean isIsShow(){
		return IsShow;
	}
	public boolean isIsUsedInAdaptation(){
		return IsUsedInAdaptation;
	}
	public boolean isNewProduct(){
		return IsNewProduct;
	}
	public boolean isNextDayArrival(){
		return NextDayArrival;
	}
	public boolean isOnsale(){
		return Onsale;
	}
	public boolean isROF(){
		return ROF;
	}
	public boolean isStockout(){
		return Stockout;
	}
	public boolean isStockoutTires(){
		return StockoutTires;
	}

	/**
	 * False unless setPromotionTire was called, since parsing never touches this flag.
	 */
	public boolean isPromotionTire() {
		return promotionTire;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	/**
	 * Client-side selection flag, false until setSelected is called; praseFromJson leaves it
	 * unchanged.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setActivityInfo(String ActivityInfo){
		this.ActivityInfo=ActivityInfo;
	}
	public void setAdditionalProperties(String AdditionalProperties){
		this.AdditionalProperties=AdditionalProperties;
	}
	public void setAdvertisement(String Advertisement){
		this.Advertisement=Advertisement;
	}
	public void setAttribute5(String Attribute5){
		this.Attribute5=Attribute5;
	}
	public void setBeijingPrice(double BeijingPrice){
		this.BeijingPrice=BeijingPrice;
	}
	public void setBrand(String Brand){
		this.Brand=Brand;
	}
	public void setCategory(String Category){
		this.Category=Category;
	}
	public void setCP_Install(String CP_Install){
		this.CP_Install=CP_Install;
	}
	public void setCP_Remark(String CP_Remark){
		this.CP_Remark=CP_Remark;
	}
	public void setCP_Tab(String CP_Tab){
		this.CP_Tab=CP_Tab;
	}
	public void setCP_Tab_New(String CP_Tab_New){this.CP_Tab_New=CP_Tab_New;};
	public void setCanUseCoupon(boolean canUseCoupon){
		this.CanUseCoupon=canUseCoupon;
	}
	public void setDefinitionName(String DefinitionName){
		this.DefinitionName=DefinitionName;
	}

	public void setUnit(String Unit){
		this.Unit=Unit;
	}

	public void setDisplayName(String DisplayName){
		this.DisplayName=DisplayName;
	}
	public void setDisplayCount(int DisplayCount){
		this.DisplayCount=DisplayCount;
	}
	public void setFlashSaleID(String FlashSaleID){
		this.FlashSaleID=FlashSaleID;
	}
	public void setProductStatistics(ProductStatisticEntity productStatistics){
		ProductStatistics=productStatistics;
	}
	public void setIsActivityID(boolean isActivityID){
		this.IsActivityID=isActivityID;
	}
	public void setHasVideo(boolean hasVideo){
		this.HasVideo=hasVideo;
	}
	public void setImage(TireImageEntity image){
		Image=image;
	}
	public void setInstallImmediately(boolean installImmediately){
		this.InstallImmediately=installImmediately;
	}
	public void setInvoice(boolean invoice){
		this.Invoice=invoice;
	}
	public void setIsOE(boolean isOE){
		this.IsOE=isOE;
	}
	public void setIsShow(boolean isShow){
		this.IsShow=isShow;
	}
	public void setIsUsedInAdaptation(boolean isUsedInAdaptation){
		this.IsUsedInAdaptation=isUsedInAdaptation;
	}
	public void setLoadIndex(String loadIndex){
		this.LoadIndex=loadIndex;
	}
	public void setMarketingPrice(double marketingPrice){
		this.MarketingPrice=marketingPrice;
	}
	public void setNewProduct(boolean newProduct){
		this.IsNewProduct=newProduct;
	}
	public void setNextDayArrival(boolean nextDayArrival){
		this.NextDayArrival=nextDayArrival;
	}
	public void setNodeNo(String nodeNo){
		this.NodeNo=nodeNo;
	}
	public void setOid(int oid){
		this.Oid=oid;
	}
	public void setOnsale(boolean onsale){
		this.Onsale=onsale;
	}
	public void setPattern(String pattern){
		this.Pattern=pattern;
	}
	public void setPid(String pid){
		this.Pid=pid;
	}
	public void setPlace(String place){
		this.Place=place;
	}
	public void setProductCode(String productCode){
		this.ProductCode=productCode;
	}
	public void setProductColor(String productColor){
		this.ProductColor=productColor;
	}
	public void setProductID(String productID){
		this.ProductID=productID;
	}
	public void setProductRefer(int productRefer){
		this.ProductRefer=productRefer;
	}
	public void setProductService(String productService){
		this.ProductService=productService;
	}
	public void setProductSize(String productSize){
		this.ProductSize=productSize;
	}
	public void setROF(boolean rof){
		this.ROF=rof;
	}
	public void setRemark(String remark){
		this.Remark=remark;
	}
	public void setRootCategoryName(String rootCategoryName){
		this.RootCategoryName=rootCategoryName;
	}
	public void setSalePrice(double salePrice){
		this.SalePrice=salePrice;
	}
	public void setShuXing1(String s1){
		this.ShuXing1=s1;
	}
	public void setShuXing3(String s3){
		this.ShuXing3=s3;
	}
	public void setSize(PeltaVikEntity size){
		Size=size;
	}

	public void setSpecialMark(String specialMark){
		this.SpecialMark=specialMark;
	}

	public void setSpecialPeltaVik(String specialPeltaVik){
		this.SpecialPeltaVik=specialPeltaVik;
	}

	public void setSpeedRating(String speedRating){
		this.SpeedRating=speedRating;
	}
	public void setStockout(boolean stockout){
		this.Stockout=stockout;
	}
	public void setStockoutTires(boolean stockoutTires){
		StockoutTires=stockoutTires;
	}
	public void setTabs(List<ProductTab> tabs){
		this.Tabs=tabs;
	}
	public void setTextColor(String textColor){
		this.TextColor=textColor;
	}

	public void setTireInsuranceTab(String TireInsuranceTab){
		this.TireInsuranceTab=TireInsuranceTab;
	}

	public void setTirePattern_CN(String TirePattern_CN){
		this.TirePattern_CN=TirePattern_CN;
	}
	public void setTirePattern_EN(String TirePattern_EN){
		this.TirePattern_EN=TirePattern_EN;
	}
	public void setPeltaVik(String peltaVik){
		this.PeltaVik=peltaVik;
	}
	public void setTireSnow(String tireSnow){
		this.TireSnow=tireSnow;
	}
	public void setType(String type){
		this.Type=type;
	}
	public void setVariantID(String variantID){
		this.VariantID=variantID;
	}
	public void setGodCouponPrice(double godCouponPrice) {
		this.GodCouponPrice = godCouponPrice;
	}
	public double getGodCouponPrice() {
		return GodCouponPrice;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	/**
	 * Declared after the methods that use it, which Java allows for fields; it stays false until
	 * parsing or setCanUseCoupon assigns it.
	 */
	private boolean CanUseCoupon;

	/**
	 * Returns a new instance of this type to satisfy the ListItem contract; the new object holds
	 * only default values until praseFromJson runs on it.
	 */
	@Override
	public ProductDetailEntity newObject() {
		return new ProductDetailEntity();
	}

	/**
	 * Copies the JSON into this object one key per setter. Each setter touches only its own field,
	 * so the calls may run in any order, and each one overwrites whatever that field held before.
	 * The value stored for an absent or mistyped key is whatever JsonWrapper returns for it. Size,
	 * ProductStatistics and Image each receive a fresh prototype on every call.
	 */
	@Override
	public void praseFromJson(JsonWrapper jsonObject) {
		// 尺寸
		setSize(jsonObject.getObject("Size", new PeltaVikEntity()));
		setPeltaVik(jsonObject.getString("PeltaVik"));

		setSpecialPeltaVik(jsonObject.getString("SpecialPeltaVik"));

		// 速度等级
		setSpeedRating(jsonObject.getString("SpeedRating"));

		// 负载指数
		setLoadIndex(jsonObject.getString("LoadIndex"));

		setROF(jsonObject.getBoolean("ROF"));

		setType(jsonObject.getString("Type"));

		// 花纹
		setPattern(jsonObject.getString("Pattern"));

		// 基本标签字体颜色
		setTextColor(jsonObject.getString("TextColor"));

		setRemark(jsonObject.getString("Remark"));
		// The recommendation text arrives under the JSON key Reason, not recommendReason.
		setRecommendReason(jsonObject.getString("Reason"));
		// 是否防滑
		setTireSnow(jsonObject.getString("TireSnow"));

		// StockoutTires is a separate flag from Stockout, which is read later from its own key;
		// nothing here keeps the two in step.
		setStockoutTires(jsonObject.getBoolean("StockoutTires"));

		setInstallImmediately(jsonObject.getBoolean("InstallImmediately"));

		setAdditionalProperties(jsonObject.getString("AdditionalProperties"));

		setProductService(jsonObject.getString("ProductService"));

		setIsActivityID(jsonObject.getBoolean("IsActivityID"));

		setFlashSaleID(jsonObject.getString("FlashSaleID"));

		setVariantID(jsonObject.getString("VariantID"));

		// The nested ProductStatistics object is parsed by ProductStatisticEntity, which maps its
		// numbered comment keys onto named fields.
		setProductStatistics(jsonObject.getObject("ProductStatistics",
				new ProductStatisticEntity()));

		setShuXing1(jsonObject.getString("ShuXing1"));
		// Attribute5 is read from the key ShuXing5, so getAttribute5 returns that value.
		setAttribute5(jsonObject.getString("ShuXing5"));
		setShuXing3(jsonObject.getString("ShuXing3"));

		// 防爆胎
		setCP_Tab(jsonObject.getString("CP_Tab"));
		// 小配件包免费安装
		setCP_Install(jsonObject.getString("CP_Install"));
		// 终身免费做四轮定位
		setCP_Remark(jsonObject.getString("CP_Remark"));

		setIsUsedInAdaptation(jsonObject.getBoolean("IsUsedInAdaptation"));

		setIsShow(jsonObject.getBoolean("IsShow"));

		// 次日到达
		setNextDayArrival(jsonObject.getBoolean("NextDayArrival"));

		// 标签列表
		setTabs(jsonObject.getList("Tabs", new ProductTab()));

		// 分类名称
		setRootCategoryName(jsonObject.getString("RootCategoryName"));
		// 购物券折扣后的价格
		setGodCouponPrice(jsonObject.getDouble("CouponPrice"));

		setOid(jsonObject.getInt("Oid"));
		setProductID(jsonObject.getString("ProductID"));
		setPid(jsonObject.getString("Pid"));
		setCategory(jsonObject.getString("Category"));

		setDefinitionName(jsonObject.getString("DefinitionName"));
		setDisplayName(jsonObject.getString("DisplayName"));
		setIsOE(jsonObject.getBoolean("IsOE"));
		setProductRefer(jsonObject.getInt("ProductRefer"));
		setInvoice(jsonObject.getBoolean("Invoice"));
		// SalePrice is filled from the key Price; this method does not read any key named
		// SalePrice.
		setSalePrice(jsonObject.getDouble("Price"));
		setBeijingPrice(jsonObject.getDouble("BeijingPrice"));
		setMarketingPrice(jsonObject.getDouble("MarketingPrice"));
		setBrand(jsonObject.getString("Brand"));
		setUnit(jsonObject.getString("Unit"));

		setPlace(jsonObject.getString("Place"));
		setOnsale(jsonObject.getBoolean("Onsale"));
		setStockout(jsonObject.getBoolean("Stockout"));

		setProductCode(jsonObject.getString("ProductCode"));
		setProductColor(jsonObject.getString("ProductColor"));
		setProductSize(jsonObject.getString("ProductSize"));
		// The nested Image object is parsed by TireImageEntity.
		setImage(jsonObject.getObject("Image", new TireImageEntity()));
		setDisplayCount(jsonObject.getInt("DisplayCount"));

		// 促销信息
		setActivityInfo(jsonObject.getString("ActivityInfo"));
		setAdvertisement(jsonObject.getString("Advertisement"));
        //轮胎视频字段
		setHasVideo(jsonObject.getBoolean("HasVideo"));
		// 是否新产品
		setNewProduct(jsonObject.getBoolean("IsNewProduct"));
		//轮胎花纹中文名字
		setTirePattern_CN(jsonObject.getString("TirePattern_CN"));
		//轮胎花纹英文名字
		setTirePattern_EN(jsonObject.getString("TirePattern_EN"));

		setSpecialMark(jsonObject.getString("SpecialMark"));
		setCP_Tab_New(jsonObject.getString("CP_Tab_New"));

		setTireInsuranceTab(jsonObject.getString("TireInsuranceTab"));

		// Read last, into the CanUseCoupon field declared after the getters.
		setCanUseCoupon(jsonObject.getBoolean("CanUseCoupon"));
	}

	private boolean promotionTire; // 降价通知轮胎

	public void setPromotionTire(boolean promotionTire) {
		this.promotionTire = promotionTire;
	}

	//本地变量
	private  boolean selected;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}


	/**
	 * Keeps hashing in line with equals. A non-empty Pid hashes by its string value, so two
	 * products with Pid "A" get the same hash. An empty or null Pid uses the identity hash, which
	 * matches the identity fallback in equals.
	 */
	@Override
	public int hashCode() {
		if(!TextUtils.isEmpty(Pid)) {
			return Pid.hashCode();
		}else {
			return super.hashCode();
		}
	}

	/**
	 * Two products are equal when the other one's Pid is non-empty and matches this Pid. If the
	 * other Pid is empty, equality falls back to identity. For example, two objects both with Pid
	 * "A" are equal even if every other field differs. Null or an object of another type is never
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ProductDetailEntity)) {
			return false;
		}
		ProductDetailEntity p= (ProductDetailEntity)o;
		String opid = p.getPid();
		// Only the other object's Pid is tested for emptiness: if this Pid is empty or null while
		// the other's is set, TextUtils.equals returns false.
		if(!TextUtils.isEmpty(opid)) {
			return TextUtils.equals(Pid, opid);
		}else {
			return super.equals(o);
		}
	}

}
