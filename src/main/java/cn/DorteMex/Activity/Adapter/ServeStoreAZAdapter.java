/*
 * Shows each shop from a growing list as one row of a nearby-shops list, with its name, address,
 * optional distance, certification badges, status icon, rating and image. Rows use the view-holder
 * pattern: each inflated row keeps a StoreItemViewHolder in its tag, so getView must reset every
 * widget it may have changed for an earlier shop. Output depends on adapter state that callers
 * set: setOrderMain switches the row between a price-only layout and a full layout with payment
 * icons, shop level and type badges, while setServiceType and the location state stored from
 * ScreenManager hide certification rows and the distance. Data arrives through addItemData, which
 * appends, and clear, which empties and redraws.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.ScreenManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Description:附近商家  adapter
 */
public class ServeStoreAZAdapter extends BaseAdapter {

	/**
	 * Rows in display order; getCount and getView read it directly, and it only grows through
	 * addItemData until clear empties it.
	 */
	private List<Shop> list = new ArrayList<Shop>();
	private Context context;
	private FinalBitmap fb;
	private Order order = null;
	/**
	 * When fing is true, getView shows the price block and hides the rating label, type badges and
	 * business type.
	 */
	private boolean fing = false, luntai;
	private int Locationstate;// 是否获取当前位置
	private int serviceType;

	private Double menyPrice = 0.0;

	/**
	 * Formats prices with exactly two decimals; for example 12.5 becomes "12.50" and 8 becomes
	 * "8.00".
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	/**
	 * Resource strings loaded once in the constructors; getView compares the shop classification
	 * against them to choose the business-type background.
	 */
	private String kxd, ssd, wxc;

	/**
	 * The loading and load-failure placeholder for shop images is the same drawable, so a failed
	 * download looks the same as one still in progress.
	 */
	public ServeStoreAZAdapter(Context context) {
		this.context = context;
		list = new ArrayList<Shop>();
		fb = FinalBitmap.create(context);
		fb.configLoadfailImage(R.drawable.ico_load_store);
		fb.configLoadingImage(R.drawable.ico_load_store);
		kxd = context.getResources().getString(R.string.kxd);
		ssd = context.getResources().getString(R.string.ssd);
		wxc = context.getResources().getString(R.string.wxc);
		Locationstate = ScreenManager.getInstance().getLocationstate();
	}

	/**
	 * Same setup as the one-argument constructor, and it also stores the luntai flag.
	 */
	public ServeStoreAZAdapter(Context context, boolean luntai) {
		this.luntai = luntai;
		this.context = context;
		list = new ArrayList<Shop>();
		fb = FinalBitmap.create(context);
		fb.configLoadfailImage(R.drawable.ico_load_store);
		fb.configLoadingImage(R.drawable.ico_load_store);
		kxd = context.getResources().getString(R.string.kxd);
		ssd = context.getResources().getString(R.string.ssd);
		wxc = context.getResources().getString(R.string.wxc);
		Locationstate = ScreenManager.getInstance().getLocationstate();
	}

	/**
	 * 设置商家服务类型
	 * 
	 * @param serviceType
	 */
	public void setServiceType(int serviceType) {
		// Read by getView on every draw: the value 78 keeps both the tire and install
		// certification rows hidden.
		this.serviceType = serviceType;
	}

	/**
	 * Re-reads the location state and redraws, so the distance text appears or disappears without
	 * reloading the data.
	 */
	public void notifyLocationstateChanged() {
		Locationstate = ScreenManager.getInstance().getLocationstate();
		notifyDataSetChanged();
	}

	/**
	 * Takes effect only on the next draw, so call notifyDataSetChanged afterwards if rows are
	 * already shown.
	 */
	public void setOrderMain(boolean fing) {
		this.fing = fing;
	}

	/**
	 * Appends without calling notifyDataSetChanged, so callers must refresh the list themselves
	 * after adding; a null list is ignored.
	 */
	public void addItemData(List<Shop> list) {
		if (list != null)
			this.list.addAll(list);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change once clear and a new addItemData reorder the rows.
		return position;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		StoreItemViewHolder holder = null;
		// Only a newly inflated row looks up its views; a recycled row reuses the holder saved in
		// its tag.
		if (view == null) {
			holder = new StoreItemViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_servestoreaz, null);
			holder.lineLayout = view.findViewById(R.id.line_layout);
			holder.tireCertificationLayout = view.findViewById(R.id.rl_item_server_store_tire_certification);
			holder.tireCertificationIcon = (ImageView) view.findViewById(R.id.iv_item_server_store_tire_certification);
			holder.tireCertificationDesc = (TextView) view.findViewById(R.id.tv_item_server_store_tire_certification_desc);
			holder.installCertificationLayout = view.findViewById(R.id.rl_item_server_store_install_certification);
			holder.installCertificationIcon = (ImageView) view.findViewById(R.id.iv_item_server_store_install_certification);
			holder.installCertificationDesc = (TextView) view.findViewById(R.id.tv_item_server_store_install_certification_desc);
			holder.shopName = (TextView) view.findViewById(R.id.tv_shop_name);
			holder.shopAddress = (TextView) view.findViewById(R.id.tv_shop_address);
			holder.shopDistance = (TextView) view.findViewById(R.id.tv_shop_juli);
			holder.shopPoints = (TextView) view.findViewById(R.id.tv_shop_points);
			holder.xingIcon = (ImageView) view.findViewById(R.id.tv_shop_xing);
			holder.hsIcon = (ImageView) view.findViewById(R.id.tv_shop_hs);
			holder.zsIcon = (ImageView) view.findViewById(R.id.tv_shop_zs);
			holder.evaluateText = (TextView) view.findViewById(R.id.tv_evaluate_text);
			holder.evaluateLabel = (TextView) view.findViewById(R.id.tv_evaluate);
			holder.shopImage = (ImageView) view.findViewById(R.id.tv_shop_img);
			holder.businessType = (TextView) view.findViewById(R.id.shopbusinesstype);
			holder.priceText = (TextView) view.findViewById(R.id.shop_ordermain_meny);
			holder.youHuiLayout = (LinearLayout) view.findViewById(R.id.LinearYouHu);
			holder.originalPriceText = (TextView) view.findViewById(R.id.shop_ordermain_OlPrec);
			holder.wechatIcon = (ImageView) view.findViewById(R.id.wx);
			holder.cashIcon = (ImageView) view.findViewById(R.id.xj);
			holder.cardIcon = (ImageView) view.findViewById(R.id.yhk);
			holder.alipayIcon = (ImageView) view.findViewById(R.id.zfb);
			holder.shopLevelIcon = (ImageView) view.findViewById(R.id.shop_jb);
			holder.statusIcon = (ImageView) view.findViewById(R.id.Status);
			holder.inspectionLayout = view.findViewById(R.id.jiance_layout);
			holder.inspectionText = (TextView) view.findViewById(R.id.jiance_tv);
			view.setTag(holder);
		} else {
			holder = (StoreItemViewHolder) view.getTag();
		}
		Shop shop = list.get(position);

		// The divider row starts hidden and is shown only when at least one certification row
		// below becomes visible.
		holder.lineLayout.setVisibility(View.GONE);

		String shopCertificationName = shop.getShopCertificationName();
		String brand = shop.getBrand();

		holder.tireCertificationLayout.setVisibility(View.GONE);
		holder.installCertificationLayout.setVisibility(View.GONE);
		// Reset on every draw, because the branch that shows both certifications makes this icon
		// INVISIBLE and a recycled row would keep that.
		holder.installCertificationIcon.setVisibility(View.VISIBLE);

		// When serviceType is 78, both certification rows stay hidden as reset above.
		if (serviceType != 78) {
			// With both brand and certification name present, both rows show and the install icon
			// is hidden; otherwise each row shows on its own when its text is non-empty.
			if (!TextUtils.isEmpty(shopCertificationName)
					&& !TextUtils.isEmpty(brand)) {
				holder.lineLayout.setVisibility(View.VISIBLE);
				// 轮胎认证
				holder.tireCertificationLayout.setVisibility(View.VISIBLE);
				holder.tireCertificationDesc.setText(brand);
				// 商家认证
				holder.installCertificationIcon.setVisibility(View.INVISIBLE);
				holder.installCertificationLayout.setVisibility(View.VISIBLE);
				holder.installCertificationDesc.setText(shopCertificationName);
			} else {
				if (!TextUtils.isEmpty(shopCertificationName)) {
					holder.lineLayout.setVisibility(View.VISIBLE);
					// 商家认证
					holder.installCertificationLayout.setVisibility(View.VISIBLE);
					holder.installCertificationDesc.setText(shopCertificationName);
				}
				if (!TextUtils.isEmpty(brand)) {
					holder.lineLayout.setVisibility(View.VISIBLE);
					// 轮胎认证
					holder.tireCertificationLayout.setVisibility(View.VISIBLE);
					holder.tireCertificationDesc.setText(brand);
				}
			}
		}

		// 检测认证
		holder.inspectionLayout.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(shop.getShopCertification())) {
			// The certification string is parsed as an integer and only bit 8 is tested; for
			// example "12" gives 12 & 8 = 8 and shows the inspection row, while "4" leaves it
			// hidden.
			if ((Integer.parseInt(shop.getShopCertification()) & 8) == 8) {
				holder.lineLayout.setVisibility(View.VISIBLE);
				// 检测认证
				holder.inspectionLayout.setVisibility(View.VISIBLE);
			}
		}

		// Statuses other than "0" to "3" leave the icon cleared, so a recycled row does not keep
		// the previous shop's status image.
		holder.statusIcon.setImageBitmap(null);
		if (TextUtils.equals(shop.getStatus(), "0")
				|| TextUtils.equals(shop.getStatus(), "1"))
			holder.statusIcon.setImageResource(R.drawable.xian);
		if (TextUtils.equals(shop.getStatus(), "2"))
			holder.statusIcon.setImageResource(R.drawable.busy);
		if (TextUtils.equals(shop.getStatus(), "3"))
			holder.statusIcon.setImageResource(R.drawable.man);

		holder.shopName.setText(shop.getCarParName());
		holder.shopAddress.setText(shop.getAddress());
		// The distance shows only when the location state is exactly 1, as "<distance>km"; any
		// other value hides it.
		if (Locationstate != 1) {
			holder.shopDistance.setVisibility(View.GONE);
		} else {
			holder.shopDistance.setVisibility(View.VISIBLE);
			holder.shopDistance.setText(shop.getDistance() + "km");
		}
		// The order count always shows, with the unit character appended to the install quantity.
		holder.shopPoints.setText(shop.getInstallQuantity() + "单");
		// Price-only mode: the evaluation label, the three type icons and the business type are
		// hidden and the price block is shown.
		if (fing) {
			holder.evaluateLabel.setVisibility(View.GONE);
			holder.xingIcon.setVisibility(View.GONE);
			holder.hsIcon.setVisibility(View.GONE);
			holder.zsIcon.setVisibility(View.GONE);
			holder.businessType.setVisibility(View.GONE);

			holder.youHuiLayout.setVisibility(View.VISIBLE);
			// For example, price "12.5" shows "¥12.50" and "0" shows "¥0". A price that fails to
			// parse, such as "abc" or "0.0" (where Integer.parseInt throws), falls into the catch
			// and is shown raw with the yen sign.
			try {
				if (shop.getPrice() != null
						&& !"".equals(shop.getPrice())) {
					holder.priceText.setVisibility(View.VISIBLE);
					if (Double.parseDouble(shop.getPrice()) != 0) {
						holder.priceText.setText("¥" + df.format(Double.parseDouble(shop.getPrice())));
					} else {
						holder.priceText.setText("¥"
								+ Integer
										.parseInt(shop.getPrice()));
					}
				} else {
					// A null or empty price hides the price text and leaves the price block
					// visible.
					holder.priceText.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				holder.priceText.setVisibility(View.VISIBLE);
				holder.priceText.setText("¥" + shop.getPrice());
			}

			holder.originalPriceText.setVisibility(View.GONE);
		} else {
			holder.evaluateLabel.setVisibility(View.VISIBLE);
			holder.evaluateText.setVisibility(View.VISIBLE);
			holder.originalPriceText.setVisibility(View.GONE);

			// POS is a comma-separated list of payment method names; all four icons are first
			// cleared and hidden so a recycled row shows only this shop's methods.
			String[] ss = shop.getPOS().split(",");
			holder.wechatIcon.setImageBitmap(null);
			holder.cashIcon.setImageBitmap(null);
			holder.cardIcon.setImageBitmap(null);
			holder.alipayIcon.setImageBitmap(null);
			holder.wechatIcon.setVisibility(View.GONE);
			holder.cashIcon.setVisibility(View.GONE);
			holder.cardIcon.setVisibility(View.GONE);
			holder.alipayIcon.setVisibility(View.GONE);

			holder.xingIcon.setVisibility(View.VISIBLE);
			holder.hsIcon.setVisibility(View.VISIBLE);
			holder.zsIcon.setVisibility(View.VISIBLE);
			holder.businessType.setVisibility(View.VISIBLE);
			holder.youHuiLayout.setVisibility(View.GONE);
			int shopLevel = shop.getShopLevel();

			// Levels 1 to 5 each map to an icon; 0 hides it, and any other value leaves resId at 0
			// and hides it as well. For example, level 7 hides the icon.
			if (shopLevel == 0) {
				holder.shopLevelIcon.setVisibility(View.GONE);
			} else {
				holder.shopLevelIcon.setVisibility(View.VISIBLE);
				int resId = 0;
				switch (shopLevel) {
				case 1:
					resId = R.drawable.ico_store_1;
					break;
				case 2:
					resId = R.drawable.ico_store_2;
					break;
				case 3:
					resId = R.drawable.ico_store_3;
					break;
				case 4:
					resId = R.drawable.ico_store_4;
					break;
				case 5:
					resId = R.drawable.ico_store_5;
					break;
				default:

					break;
				}
				if (resId != 0) {
					holder.shopLevelIcon.setImageResource(resId);
				} else {
					holder.shopLevelIcon.setVisibility(View.GONE);
				}
			}

			// Each token is compared exactly, so a token with a space beside the comma matches no
			// icon; repeated tokens only set the same icon again.
			if (ss != null && ss.length > 0) {
				for (int i = 0; i < ss.length; i++) {
					if ("支付宝".equals(ss[i])) {
						holder.alipayIcon.setImageResource(R.drawable.ico_zf_zfb);
						holder.alipayIcon.setVisibility(View.VISIBLE);
					}
					if ("微信".equals(ss[i])) {
						holder.wechatIcon.setImageResource(R.drawable.ico_zf_wx);
						holder.wechatIcon.setVisibility(View.VISIBLE);
					}
					if ("现金".equals(ss[i])) {
						holder.cashIcon.setImageResource(R.drawable.ico_zf_xj);
						holder.cashIcon.setVisibility(View.VISIBLE);
					}
					if ("刷卡".equals(ss[i])) {
						holder.cardIcon.setImageResource(R.drawable.ico_zf_yhk);
						holder.cardIcon.setVisibility(View.VISIBLE);
					}
				}
			}

			// shopType is parsed as an integer bit set and decides the three badge icons below.
			int shopType = Integer.parseInt(shop.getShopType());
			holder.businessType.setText(shop.getShopClassification());
			// The background is chosen by exact equality with the kxd, wxc and ssd strings loaded
			// in the constructor.
			if (kxd.equals(shop.getShopClassification())) {
				holder.businessType.setBackgroundResource(R.drawable.shop_typekxd);
			} else if (wxc.equals(shop.getShopClassification())) {
				holder.businessType.setBackgroundResource(R.drawable.shop_typewxc);
			} else if (ssd.equals(shop.getShopClassification())) {
				holder.businessType.setBackgroundResource(R.drawable.shop_type4s);
			}

			// Each badge tests one bit on its own; for example 152 (128+16+8) shows all three
			// icons and 24 shows only hsIcon and zsIcon.
			if ((shopType & 0x80) == 128) {
				holder.xingIcon.setVisibility(View.VISIBLE);
			} else {
				holder.xingIcon.setVisibility(View.GONE);
			}
			if ((shopType & 0x10 ) == 16) {
				holder.hsIcon.setVisibility(View.VISIBLE);
			} else {
				holder.hsIcon.setVisibility(View.GONE);
			}
			if ((shopType & 8) == 8) {
				holder.zsIcon.setVisibility(View.VISIBLE);
			} else {
				holder.zsIcon.setVisibility(View.GONE);
			}
		}
		String commentRate = shop.getCommentRate();
		// The placeholder is set first, so a rate of exactly "0.00" keeps it; any other string,
		// including "0", is shown as given.
		holder.evaluateText.setText("暂无评分");
		if (!commentRate.equals("0.00")) {
			holder.evaluateText.setText(commentRate);
		}

		// Only the first image is shown; a shop with no images passes an empty URL, which leaves
		// the loader with the configured placeholder drawables.
		fb.display(holder.shopImage, shop.getImages().size() > 0 ? (String) shop.getImages().get(0) : "");
		return view;
	}

	/**
	 * Caches every row widget so getView avoids repeated findViewById calls on recycled rows.
	 */
	class StoreItemViewHolder {
		TextView shopName, shopAddress, shopDistance, shopPoints, evaluateText, evaluateLabel, businessType, priceText, originalPriceText, tireCertificationDesc, installCertificationDesc, inspectionText;
		ImageView shopImage, wechatIcon, cashIcon, cardIcon, alipayIcon, hsIcon, zsIcon, xingIcon, shopLevelIcon, statusIcon, tireCertificationIcon, installCertificationIcon;
		LinearLayout youHuiLayout;
		View tireCertificationLayout, installCertificationLayout, lineLayout, inspectionLayout;
	}
}
