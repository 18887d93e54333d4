/*
 * Adds nothing to BaseViewModel; LoginActivity names it as its view model type.
 */
package com.altarel.money.easy.module.login;

import com.altarel.money.easy.baselib.basefram.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
}
