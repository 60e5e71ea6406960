/*
 * Carries an invite ranking reply: an error code, the myinviteeCount and myrank values, and two
 * lists, one of MeBean and one of RankBean. Only myinviteeCount needs a JSONField annotation,
 * because its JSON key myinvitee_count differs from the field name.
 */
package com.free.base.bean.response;

import com.free.base.bean.MeBean;
import com.free.base.bean.RankBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InviteRankResponse {

    public int errcode;
    @JSONField(name = "myinvitee_count")
    public int myinviteeCount;
    /**
     * myrank is a String rather than an int, so the text in the reply is stored unchanged.
     */
    public String myrank;
    /**
     * me is a list despite its singular name, and it stays null when the reply leaves it out.
     */
    public List<MeBean> me;
    public List<RankBean> rank;

    public int getErrcode() {
        return errcode;
    }

    public int getMyinviteeCount() {
        return myinviteeCount;
    }

    public String getMyrank() {
        return myrank;
    }

    public List<MeBean> getMe() {
        return me;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setMyinviteeCount(int myinviteeCount) {
        this.myinviteeCount = myinviteeCount;
    }

    public void setMyrank(String myrank) {
        this.myrank = myrank;
    }

    public void setMe(List<MeBean> me) {
        this.me = me;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

}
