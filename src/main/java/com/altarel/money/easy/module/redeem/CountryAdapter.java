/*
 * Shows each Account as one rcv_item_country row: the account's email goes into countryNameTv, and
 * its getAge() value is used as the image resource id for countryNameIv.
 */
package com.altarel.money.easy.module.redeem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model.Account;

import java.util.List;

public final class CountryAdapter extends BaseQuickAdapter<Account, BaseViewHolder> {
    public CountryAdapter(List<Account> list) {
        super(R.layout.rcv_item_country, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Account account) {
        if (helper != null) {
            helper.setText(R.id.countryNameTv, account != null ? account.getEmail() : null);
        }
        // With a null account, the text is set to null and the image is left as it was.
        if (account != null) {
            int age = account.getAge();
            if (helper != null) {
                helper.setImageResource(R.id.countryNameIv, age);
            }
        }
    }
}
