/*
 * Binds each coin-history record to one row of a recycler list, showing an amount, a label, a
 * formatted time and a logo. The constructor gives BaseQuickAdapter the row layout and the list,
 * and the base adapter then calls convert with a view holder and the matching Metric for each row
 * it binds. convert first writes the three text views. It then picks a drawable by matching the
 * record name, sometimes replacing the label as well. Last, it applies that drawable to the logo
 * view, using daily_check when no drawable was chosen.
 */
package com.altarel.money.easy.module.getcoinhistory;

import android.widget.ImageView;

import com.XorStringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.List;

/**
 * Keeps no fields of its own, so every row is built only from its Metric and from views looked up
 * by id through the holder.
 */
public final class GetCoinHistoryAdapter extends BaseQuickAdapter<Report.Metric, BaseViewHolder> {

    /**
     * Takes a list of any Metric subtype; the unchecked cast on the next line lets that list be
     * stored as List<Metric>, which is sound for reading but would let a different subtype be
     * added to a list whose real element type is narrower.
     */
    public GetCoinHistoryAdapter(List<? extends Report.Metric> data) {
        // The base adapter inflates this layout for every item, and the view ids used in convert
        // are looked up inside it.
        super(R.layout.rcv_item_get_coin_gistory, (List<Report.Metric>) data);
    }

    /**
     * Runs every time a row is bound or rebound, so each view is written on each call and a
     * recycled row does not keep its previous item's text or logo.
     */
    @Override
    protected void convert(BaseViewHolder helper, Report.Metric item) {
        // name keeps the record name for both the null test and the switch, and imageView is
        // assigned inside the condition before the logo is set.
        String name;
        ImageView imageView;
        if (helper != null) {
            // The amount is narrowed to int before String.valueOf, so if getLow returns a floating
            // value its fraction is dropped toward zero: 12.9 shows as "12" and -3.7 as "-3". A
            // null item writes null text.
            helper.setText(R.id.historyNumTv, (CharSequence) (item != null ? String.valueOf((int) item.getLow()) : null));
        }
        if (helper != null) {
            // Writes the raw name first; several matches in the switch below overwrite this label,
            // so this step must stay before the switch.
            helper.setText(R.id.historyNameTv, (CharSequence) (item != null && item.getName() != null ? item.getName().toString() : null));
        }
        if (helper != null) {
            // high holds the time in seconds, and casting it to long drops any fractional part
            // before the conversion on the next line.
            long timeSeconds = (long) item.getHigh();
            // Multiplying by 1000 turns seconds into the milliseconds formatDate expects; for
            // example, 1700000000 becomes 1700000000000, and the arithmetic stays in long.
            helper.setText(R.id.historyTimeTv, (CharSequence) DisplayUtils.formatDate(timeSeconds * ((long) 1000)));
        }
        // Pick the logo (and for some record types a display name) by the record's name
        Integer integer = null;
        // When the item or its name is null, the whole switch is skipped and integer stays null,
        // so the logo later falls back to daily_check.
        if (!(item == null || (name = item.getName()) == null)) {
            // hashCode only selects a candidate branch, and equals then confirms the exact text; a
            // different name that shares the hash fails equals and takes that branch's else,
            // which, like default, picks daily_check.
            switch (name.hashCode()) {
                case -1993889503:
                    // Branches that call setText also replace the label from the earlier step with
                    // the xorDecode result, while the others change only the logo.
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        // The holder is checked again here because the earlier null checks guarded
                        // only their own statements.
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.ic_memo_game_history);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -1851021892:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.ic_redeem_present);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -1241993980:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        // monster is also chosen for a second hash further down, so several names
                        // can share one logo; editing one branch changes the logo for that name
                        // only.
                        integer = Integer.valueOf(R.drawable.monster);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -1230816528:
                    // The equals result is discarded and integer is left null, so for this hash
                    // the logo always comes from the daily_check fallback, whatever the name is.
                    name.equals(XorStringDecoder.xorDecode(new byte[] {}));
                    break;
                case -1207687212:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.monster);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -1027002582:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        // digger_cd_shovel is shared with a later branch that also replaces the
                        // label, so both names get the same logo but may get different labels.
                        integer = Integer.valueOf(R.drawable.digger_cd_shovel);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -929001135:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.ic_memo_game_history);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -687824535:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.icon_ghost);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -641466790:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.digger_cd_shovel);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case -533946490:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.ic_history_money_claw);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 86917267:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        // This branch both relabels the row and picks ic_history_coin_tree, which
                        // no other branch uses.
                        integer = Integer.valueOf(R.drawable.ic_history_coin_tree);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 184676488:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.history_shoot);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 491737782:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.ic_history_money_claw);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 511815888:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.icon_frog);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 735210986:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.ic_history_lucky_spin);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 788772768:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.icon_frog);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 893735225:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.icon_ghost);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 1007158546:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.ic_history_invite);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 1444185921:
                    // As with the other discarded comparison, integer stays null here, so the row
                    // ends up with daily_check.
                    name.equals(XorStringDecoder.xorDecode(new byte[] {}));
                    break;
                case 1536972378:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        if (helper != null) {
                            helper.setText(R.id.historyNameTv, (CharSequence) XorStringDecoder.xorDecode(new byte[] {}));
                        }
                        integer = Integer.valueOf(R.drawable.icon_frog);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 1640509114:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.ic_history_lucky_spin);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                case 1926005176:
                    if (name.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
                        integer = Integer.valueOf(R.drawable.history_shoot);
                        break;
                    } else {
                        integer = Integer.valueOf(R.drawable.daily_check);
                        break;
                    }
                default:
                    // Any name whose hash matches no case gets daily_check directly, keeping the
                    // logo in step with the unmatched else branches.
                    integer = Integer.valueOf(R.drawable.daily_check);
                    break;
            }
        }
        // getView can return null when the layout lacks the id, so the logo is set only when both
        // the holder and the view exist.
        if (!(helper == null || (imageView = (ImageView) helper.getView(R.id.historyLogoIv)) == null)) {
            // A null integer, from a skipped switch or a discarded comparison, falls back to
            // daily_check, the same drawable the else and default branches pick, so every
            // unmatched name ends with that logo.
            imageView.setImageResource(integer != null ? integer.intValue() : R.drawable.daily_check);
        }
    }
}
