package com.norletia.partner.base;

import java.io.Serializable;

/**
 * Parent of the app's beans (request and response bodies, EventBus events). Serializable, so a
 * bean can travel in a Bundle or an Intent.
 */
public class BaseEntity implements Serializable {
}
