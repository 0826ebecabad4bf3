/*
 * Lists history records, one map per row, showing the values under FINAL_KEY1 and FINAL_KEY2 and a
 * serial number whose starting value depends on the command the adapter was built with.
 */
package com.evvinex.smartbattery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvinex.smartbattery.R;

import java.util.Map;

public class HistoryRecordAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
   String command;
    public HistoryRecordAdapter(String command,int layoutResId) {
        super(layoutResId);
        this.command=command;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Each of the six recognised commands offsets the row position by a block of ten: the
        // first adds 1, the next 11, and so on up to 51, so row 0 under the second command is
        // numbered 11. Any other command leaves the number view untouched.
        if (command.equals("DDA50700FFFA77")) {
            helper.setText(R.id.bainma_tv, helper.getAdapterPosition() + 1 + "");
        } else if (command.equals("DDA51700FFFA77")) {
            helper.setText(R.id.bainma_tv, helper.getAdapterPosition() + 11 + "");

        } else if (command.equals("DDA52700FFFA77")) {
            helper.setText(R.id.bainma_tv, helper.getAdapterPosition() + 21 + "");

        } else if (command.equals("DDA53700FFFA77")) {
            helper.setText(R.id.bainma_tv, helper.getAdapterPosition() + 31+ "");

        } else if (command.equals("DDA54700FFFA77")) {
            helper.setText(R.id.bainma_tv, helper.getAdapterPosition() + 41 + "");

        } else if (command.equals("DDA55700FFFA77")) {
            helper.setText(R.id.bainma_tv, helper.getAdapterPosition() + 51 + "");

        }
        helper.setText(R.id.code2_tv,item.get("FINAL_KEY1").trim());
        helper.setText(R.id.code1_tv,item.get("FINAL_KEY2").trim().replace("\n",""));
    }
}
