/*
 * Wraps one boolean, done, given at construction and readable or replaceable afterward through
 * isDone and setDone.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class CacheDoneEvent extends BaseEntity {

    public boolean done;

    public CacheDoneEvent(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
