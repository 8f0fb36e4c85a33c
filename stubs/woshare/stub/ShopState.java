package woshare.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement server: the state behind ShopRoutes (stand-in for the shop, bank-card,
 * offer and top-up servers). Shops with their categories, places, pictures and coupons; the banks;
 * the cards and claimed coupons of each user; the offers of each number segment; the top-up
 * orders. Tests put content in, read what the app sent and reset it; the server answers from it.
 */
public final class ShopState {

	/** Top-up order states: not paid yet, paid and being credited, credited. */
	public static final String UNPAID = "unpaid", PAID = "paid", CREDITED = "credited";

	public static final class Shop {
		public String shopid, type, shopname, clsid, bname = "", tel = "", address = "", openhours = "", intro = "";
		public double lat, lng;
		public int pictures = 1;
		public final List<Coupon> coupons = new ArrayList<>();
	}

	public static final class Coupon {
		public String couid, couname, discount, effect, expired, bankid = "", bankname = "";
	}

	public static final class Card {
		public String id, userid, bankid, bankname, cardno, cardtype, addtime;
	}

	public static final class Order {
		public String orderid, userid, shopid, shopname, clsname, couid, discount, effect, expired, bankno;
		public boolean used;
	}

	public static final class Offer {
		public String segment, actionname, initmoney, depositmoney, limitmoney;
		public int months;
	}

	public static final class TopUp {
		public String mOrderId, mobile, time, state = UNPAID;
		public int money;
	}

	static final Map<String, String[]> categories = new LinkedHashMap<>();
	static final Map<String, Shop> shops = new LinkedHashMap<>();
	static final Map<String, String> banks = new LinkedHashMap<>();
	static final List<Card> cards = new ArrayList<>();
	static final List<Order> orders = new ArrayList<>();
	static final List<Offer> offers = new ArrayList<>();
	static final Map<String, TopUp> topUps = new LinkedHashMap<>();
	static final List<String> received = new ArrayList<>();
	static int lastId;

	private ShopState() {
	}

	public static synchronized void reset() {
		categories.clear();
		shops.clear();
		banks.clear();
		cards.clear();
		orders.clear();
		offers.clear();
		topUps.clear();
		received.clear();
	}

	public static synchronized void addCategory(String clsid, String clsname, String pid) {
		categories.put(clsid, new String[] { clsname, pid });
	}

	/** A shop of library type "1" or "2"; set its other fields on the result. */
	public static synchronized Shop addShop(String shopid, String type, String shopname, String clsid, double lat,
			double lng) {
		Shop shop = new Shop();
		shop.shopid = shopid;
		shop.type = type;
		shop.shopname = shopname;
		shop.clsid = clsid;
		shop.lat = lat;
		shop.lng = lng;
		shops.put(shopid, shop);
		return shop;
	}

	/** A coupon of a shop, valid between the two times ("yyyy-MM-dd HH:mm:ss"). */
	public static synchronized Coupon addCoupon(String shopid, String couid, String discount, String effect,
			String expired) {
		Coupon coupon = new Coupon();
		coupon.couid = couid;
		coupon.couname = discount + "优惠";
		coupon.discount = discount;
		coupon.effect = effect;
		coupon.expired = expired;
		shops.get(shopid).coupons.add(coupon);
		return coupon;
	}

	public static synchronized void addBank(String bankid, String bankname) {
		banks.put(bankid, bankname);
	}

	/** A card bound to a user, of a bank added before. */
	public static synchronized Card addCard(String userid, String bankid, String cardno) {
		Card card = new Card();
		card.id = nextId();
		card.userid = userid;
		card.bankid = bankid;
		card.bankname = banks.get(bankid);
		card.cardno = cardno;
		card.cardtype = cardno.length() == 16 ? "1" : "0";
		card.addtime = NetworkState.now();
		cards.add(card);
		return card;
	}

	public static synchronized void addOffer(String segment, String actionname, String initmoney,
			String depositmoney, int months, String limitmoney) {
		Offer offer = new Offer();
		offer.segment = segment;
		offer.actionname = actionname;
		offer.initmoney = initmoney;
		offer.depositmoney = depositmoney;
		offer.months = months;
		offer.limitmoney = limitmoney;
		offers.add(offer);
	}

	public static synchronized List<Card> cards(String userid) {
		List<Card> list = new ArrayList<>();
		for (Card card : cards) {
			if (card.userid.equals(userid)) {
				list.add(card);
			}
		}
		return list;
	}

	public static synchronized List<Order> orders(String userid) {
		List<Order> list = new ArrayList<>();
		for (Order order : orders) {
			if (order.userid.equals(userid)) {
				list.add(order);
			}
		}
		return list;
	}

	public static synchronized List<TopUp> topUps() {
		return new ArrayList<>(topUps.values());
	}

	/** Moves a top-up order on, as the payment platform and the crediting would. */
	public static synchronized void setTopUpState(String mOrderId, String state) {
		topUps.get(mOrderId).state = state;
	}

	/** The requests the app sent, as "path?query" with the query decoded once. */
	public static synchronized List<String> received() {
		return new ArrayList<>(received);
	}

	static synchronized String nextId() {
		return String.valueOf(++lastId);
	}

	/** A coupon is current from its effect time until its expiry time. */
	static boolean current(Coupon coupon) {
		String now = NetworkState.now();
		return coupon.effect.compareTo(now) <= 0 && now.compareTo(coupon.expired) <= 0;
	}
}
