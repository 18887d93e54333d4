/*
 * Empty view model type for SettingActivity; it adds no state or behaviour beyond BaseViewModel.
 */
package com.altarel.money.easy.module.setting;

import com.altarel.money.easy.baselib.basefram.BaseViewModel;

public final class SettingViewModel extends BaseViewModel {
}
