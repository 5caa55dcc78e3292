package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

/**
 * Coin layout parameters of a reward response. No field of it is read, so it declares none.
 */
public class CoinLayoutParams extends BaseEntity {
}
