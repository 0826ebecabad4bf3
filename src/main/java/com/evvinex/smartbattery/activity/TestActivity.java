/*
 * Shows the activity_device_details2 layout and binds three of its views through ButterKnife, and
 * calls WifiAccountHelper's onDestory when destroyed. The nested TestAdapter fills scan rows from
 * Model items. It picks a signal icon from each item's getImage value and resets the image when a
 * row is recycled, and setList2 replaces its contents in place.
 */
package com.evvinex.smartbattery.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.bean.Model;
import com.evvinex.smartbattery.event.TestIEvent;
import com.evvinex.smartbattery.utils.WifiAccountHelper;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.evvinex.smartbattery.weight.view.title.DensityUtil;
import com.vise.xsnow.event.Subscribe;

import java.util.List;

public class TestActivity extends AppCompatActivity {
    @BindView(R.id.connect_state_tv)
    TextView connectStateTv;
    @BindView(R.id.unconnect_iv)
    ImageView unconnectIv;
    @BindView(R.id.connect_charger_state_tv)
    TextView connect_charger_state_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details2);
        // Binding comes after setContentView because ButterKnife finds the views in the content
        // that was just set.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WifiAccountHelper.getInstance().onDestory();
    }
    private void showConnectChargerHintDialog() {
        // The callback is empty, so the button does nothing beyond what CommonHintDialog does on
        // its own.
        CommonHintDialog mCommonHintDialog = new CommonHintDialog(this, getString(R.string.attention), getString(R.string.connect_charger_hint), getString(R.string.menu_connect), () -> {
        });
        mCommonHintDialog.show();
    }
    @Subscribe
    public void receiveData(final TestIEvent event) {
    }

    /**
     * Being static, the adapter holds no reference to the activity; it gets a Context through
     * getContext() instead.
     */
    private static class TestAdapter extends BaseQuickAdapter<Model, BaseViewHolder> {
        public TestAdapter() {
            super(R.layout.item_scan2_layout);
        }
        @Override
        protected void convert(BaseViewHolder holder, Model item) {
            // The value named rssiNumber is getImage(). Bands are: below 60 ble_signal_very_good,
            // 61–80 general, 81–90 very_poor, 91–100 ruo, and above 100 ble_signal_no. For
            // example, 85 shows very_poor.
            int rssiNumber = item.getImage();
            ImageView imageView = holder.getView(R.id.device_mac);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ble_signal_no)
                    .error(R.mipmap.ble_signal_no)
                    .override(DensityUtil.dip2px(getContext(), 17), DensityUtil.dip2px(getContext(), 17))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            if (rssiNumber < 60) {
                imageView.setImageResource(R.mipmap.ble_signal_very_good);
            } else if (rssiNumber > 60 && rssiNumber <= 80) {
                imageView.setImageResource(R.mipmap.ble_signal_general);
            } else if (rssiNumber > 80 && rssiNumber <= 90) {
                imageView.setImageResource(R.mipmap.ble_signal_very_poor);
            } else if (rssiNumber > 90 && rssiNumber <= 100) {
                imageView.setImageResource(R.mipmap.ble_signal_ruo);
            } else {
                imageView.setImageResource(R.mipmap.ble_signal_no);
            }
            // The position is whatever getAdapterPosition reports when the row is bound.
            holder.setText(R.id.device_name, "rssiNumber:" + rssiNumber + "  position:" + holder.getAdapterPosition());
        }

        public void setList2(List<Model> list2) {
            // If the caller passes the adapter's own list, clearing would also empty the input, so
            // the copy is skipped and only the notify runs.
            if (list2 != getData()) {
                getData().clear();
                // An empty input leaves the adapter's data cleared.
                if (!list2.isEmpty()) {
                    getData().addAll(list2);
                }
            }
            // The whole list is signalled as changed, so rows added or removed are redrawn too.
            notifyDataSetChanged();
        }

        @Override
        public void onViewRecycled(BaseViewHolder holder) {
            if (holder != null) {
                ImageView imageView = holder.getView(R.id.device_mac);
                // Glide's clear cancels any load still pending for this ImageView, and a fixed
                // icon is set so a reused row does not show its previous image.
                Glide.with(getContext()).clear(imageView);
                imageView.setImageResource(R.mipmap.ble_signal_ruo);
            }
            super.onViewRecycled(holder);
        }
    }
}
