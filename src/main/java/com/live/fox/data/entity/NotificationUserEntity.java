/*
 * Stores only the two user ids of an entry or gift notice; it does no comparison itself, so the
 * caller decides which of the two display cases applies.
 */
package com.live.fox.data.entity;

/**
 * 进场通知
 * <p>
 * uid       srcUid         destUid
 * 用户id      srcUid         destUid  用户id和destUid 相同，则为进房间，显示该用户进入房间，否则,显示xxxx赠送了xxx礼物给uuuu
 *
 **/
public class NotificationUserEntity {

    private long srcUid;
    private long destUid;

    public long getDestUid() {
        return destUid;
    }

    public long getSrcUid() {
        return srcUid;
    }

    public void setDestUid(long destUid) {
        this.destUid = destUid;
    }

    public void setSrcUid(long srcUid) {
        this.srcUid = srcUid;
    }
}
