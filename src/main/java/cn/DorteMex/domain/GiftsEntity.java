/*
 * Plain holder for a code and a list of promotion rules. Unlike the other beans here, it does not
 * implement ListItem and has no JSON parsing, so its fields are filled only through the setters.
 */
package cn.DorteMex.domain;

import java.util.List;

public class GiftsEntity {
	private String Code;

	/**
	 * The field has the same name as the inner type ProductGetRule. In the generic parameter, the
	 * name still refers to the type.
	 */
	private List<ProductGetRule> ProductGetRule;

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getCode() {
		return this.Code;
	}

	public void setProductGetRule(List<ProductGetRule> ProductGetRule) {
		this.ProductGetRule = ProductGetRule;
	}

	public List<ProductGetRule> getProductGetRule() {
		return this.ProductGetRule;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing GiftsEntity. Outside this
	 * class it is created as outer.new ProductGetRule(), and reflective construction must supply
	 * the outer instance as the first constructor argument.
	 */
	public class ProductGetRule {
		private String Description;

		private double Discount;

		private String GetRuleGUID;

		private boolean IsGet;

		private String PromtionName;

		private String Rule;

		private String Time;

		public void setDescription(String Description) {
			this.Description = Description;
		}

		public String getDescription() {
			return this.Description;
		}

		public void setDiscount(double Discount) {
			this.Discount = Discount;
		}

		public double getDiscount() {
			return this.Discount;
		}

		public void setGetRuleGUID(String GetRuleGUID) {
			this.GetRuleGUID = GetRuleGUID;
		}

		public String getGetRuleGUID() {
			return this.GetRuleGUID;
		}

		public void setIsGet(boolean IsGet) {
			this.IsGet = IsGet;
		}

		public boolean getIsGet() {
			return this.IsGet;
		}

		public void setPromtionName(String PromtionName) {
			this.PromtionName = PromtionName;
		}

		public String getPromtionName() {
			return this.PromtionName;
		}

		public void setRule(String Rule) {
			this.Rule = Rule;
		}

		public String getRule() {
			return this.Rule;
		}

		public void setTime(String Time) {
			this.Time = Time;
		}

		public String getTime() {
			return this.Time;
		}

	}
}
