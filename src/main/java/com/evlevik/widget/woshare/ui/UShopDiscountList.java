/*
 * Shows the coupons of one shop in a list and opens a detail screen for the tapped coupon. The
 * shop comes in as the serializable "mShopInfo" intent extra. onCreate must call initView before
 * initData, because initData attaches the adapter to the ListView that initView looks up. A row
 * tap copies the shop's type, id and class name, plus the coupon at that row's position, into
 * extras for UShopDetialInfo. The back button finishes the activity.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;
import com.evlevik.widget.woshare.ui.adapter.ShopDiscountListAdapter;

public class UShopDiscountList extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener {
    private Context mContext;
    
    private ListView mList;
    private ShopDiscountListAdapter adapter;
    private BusInfo.ShopType.ShopInfo mShopInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
    }
    
    private void initView(){
        // requestWindowFeature has to be called before setContentView, so the no-title request
        // comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_u_shop_discount_list);
        
        TextView title = (TextView) findViewById(R.id.textview_detail_title);
        title.setText(getResources().getString(R.string.discount));
        ImageButton img = (ImageButton)findViewById(R.id.imagebutton_back_public);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(this);
        
        mList = (ListView)findViewById(R.id.u_shop_discount_list);
        mList.setOnItemClickListener(this);
    }
    
    private void initData(){
        // Everything later reads mShopInfo, so the launching intent must carry this extra.
        mShopInfo = (BusInfo.ShopType.ShopInfo) ((Activity)mContext).getIntent().getSerializableExtra("mShopInfo");
        // onItemClick indexes getCouponslist() by row position, so the adapter must show this same
        // list in the same order for a tap to match its coupon.
        adapter = new ShopDiscountListAdapter(mContext, mShopInfo.getCouponslist(),mShopInfo.getShopname(),mShopInfo.getClsname());
        mList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(mContext, UShopDetialInfo.class);
        
        intent.putExtra("shopType", mShopInfo.getShopType());
        intent.putExtra("shopId", mShopInfo.getShopid());
        intent.putExtra("clsName", mShopInfo.getClsname());
        // Each coupon field is read from the coupon at the tapped position, e.g. tapping the third
        // row passes the fields of coupon index 2.
        intent.putExtra("couid", mShopInfo.getCouponslist().get(position).getCouid());
        intent.putExtra("discount", mShopInfo.getCouponslist().get(position).getDiscount());
        intent.putExtra("effect", mShopInfo.getCouponslist().get(position).getEffect());
        intent.putExtra("expired", mShopInfo.getCouponslist().get(position).getExpired());
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view fall through to default and
        // do nothing.
        switch(v.getId()){
        case R.id.imagebutton_back_public:
            ((Activity)mContext).finish();
            break;
        default:
            break;
        }
    }
}
